/*
 * Lists cities grouped by letter, with a letter header on the first city of each group, a fixed
 * label above the first row, and a check icon on the row whose name equals the selected city.
 * setCities replaces both the list and the selected name, then redraws all rows. Each bind reads
 * the city by position from that list. A row tap passes the city name and its row position to the
 * registered CitySelectListener.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.CityInfo;

public class AddressAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CityInfo> cities;
    private String selectedCity;
    /**
     * Package-private and set through setListener; while it is null, row taps are ignored.
     */
    CitySelectListener listener;

    public AddressAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to it appear on the next
     * bind. An empty selectedCity means no row gets the check icon.
     */
    public void setCities(List<CityInfo> cities, String selectedCity) {
        this.cities = cities;
        this.selectedCity = selectedCity;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCityHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCity((AddressViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind runs before setCities has been called.
        return cities != null ? cities.size() : 0;
    }

    public AddressViewHolder createCityHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        AddressViewHolder addressViewHolder = new AddressViewHolder(view);
        return addressViewHolder;
    }

    public void bindCity(AddressViewHolder holder, final int position) {
        final CityInfo city = cities.get(position);
        updateLetterIndex(city, position, holder.indexText);
        holder.nameText.setText(city.getCityName());
        // Only row 0 shows the label. Other rows set it to GONE explicitly because a recycled
        // holder may still show it from an earlier bind as row 0.
        if (position == 0) {
            holder.choosingTypeText.setVisibility(View.VISIBLE);
            holder.choosingTypeText.setText("选择城市");
        } else {
            holder.choosingTypeText.setVisibility(View.GONE);
        }

        // The check icon needs a non-empty selection that matches the city name exactly.
        if (!TextUtils.isEmpty(selectedCity) && TextUtils.equals(selectedCity, city.getCityName())) {
            holder.chooseIcon.setVisibility(View.VISIBLE);
        } else {
            holder.chooseIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is the one captured at bind time, not looked up again when the
                    // tap happens.
                    listener.onCitySelected(city.getCityName(), position);
                }
            }
        });
    }

    // only the first city of each letter group shows the letter header
    private void updateLetterIndex(CityInfo city, int position, TextView indexText) {
        // For sort letters A, A, B, row 1 finds 'A' first at 0, so its header is hidden. Row 2
        // finds 'B' at 2, so its header shows. INVISIBLE keeps the header's space, so rows in a
        // group stay aligned.
        if (position == findPositionForLetter(city.getSortLetters().charAt(0))) {
            indexText.setVisibility(View.VISIBLE);
            indexText.setText(city.getSortLetters());
        } else {
            indexText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Scans linearly from the start, so each bind costs O(n). It compares the uppercased first
     * sort letter and returns -1 when nothing matches. Every city needs non-empty sort letters, or
     * charAt(0) throws.
     */
    public int findPositionForLetter(int letter) {
        for (int i = 0; i < cities.size(); i++) {
            String sortLetter = cities.get(i).getSortLetters();
            char firstChar = sortLetter.toUpperCase().charAt(0);
            if (firstChar == letter) {
                return i;
            }
        }
        return -1;
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView choosingTypeText, indexText, nameText;
        ImageView chooseIcon;

        public AddressViewHolder(View itemView) {
            super(itemView);
            choosingTypeText = itemView.findViewById(R.id.tv_choose_type);
            indexText = itemView.findViewById(R.id.tv_address_index);
            nameText = itemView.findViewById(R.id.tv_address_name);
            chooseIcon = itemView.findViewById(R.id.iv_address_choose);
        }
    }

    public void setListener(CitySelectListener listener) {
        this.listener = listener;
    }

    public interface CitySelectListener {
        void onCitySelected(String city, int position);
    }
}

/*
 * Lists counties for an address picker. It shows an alphabet header on the first row of each sort
 * letter, a heading above the first row, and a check mark on the county whose name matches the
 * selection. setCounties replaces the list and the selection together, then redraws. Tapping a row
 * passes its name to the listener; the adapter does not move the check mark itself, so a new
 * selection shows only after setCounties is called again.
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
import xyz.calderix.www.bean.CountyInfo;

public class CountyAdapter extends RecyclerView.Adapter<CountyAdapter.CountyViewHolder> {

    private Context context;
    private List<CountyInfo> counties;
    private String selectedCounty;

    public CountyAdapter(Context context) {
        this.context = context;
    }

    public void setCounties(List<CountyInfo> counties, String selectedCounty) {
        this.counties = counties;
        this.selectedCounty = selectedCounty;
        notifyDataSetChanged();
    }

    @Override
    public CountyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new CountyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountyViewHolder holder, int position) {
        final CountyInfo county = counties.get(position);
        updateIndexLetter(county, position, holder.indexText);
        holder.nameText.setText(county.getCountyName());
        // Only row 0 carries the heading; the others hide it with GONE, which matters when a
        // recycled holder had it shown.
        if (position == 0) {
            holder.chooseTypeText.setVisibility(View.VISIBLE);
            holder.chooseTypeText.setText("选择区/县");
        } else {
            holder.chooseTypeText.setVisibility(View.GONE);
        }
        // The check mark follows the name, not the position, so rows with equal names are all
        // marked.
        if (TextUtils.equals(county.getCountyName(), selectedCounty)) {
            holder.chooseIcon.setVisibility(View.VISIBLE);
        } else {
            holder.chooseIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCountySelected(county.getCountyName());
                }
            }
        });
    }

    /**
     * Finds the first row whose sort letter matches this row's and shows the letters only when
     * that row is this one, e.g. letters A, A, B put headers on rows 0 and 2. INVISIBLE rather
     * than GONE keeps the space, so names stay aligned.
     */
    private void updateIndexLetter(CountyInfo dataBean, int position, TextView indexText) {
        int indexLetter = getPositionForLetter(dataBean.getSortLetters().charAt(0));
        if (position == indexLetter) {
            indexText.setVisibility(View.VISIBLE);
            indexText.setText(dataBean.getSortLetters());
        } else {
            indexText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return counties != null ? counties.size() : 0;
    }

    class CountyViewHolder extends RecyclerView.ViewHolder {
        TextView chooseTypeText, indexText, nameText;
        ImageView chooseIcon;

        public CountyViewHolder(View itemView) {
            super(itemView);
            chooseTypeText = (TextView) itemView.findViewById(R.id.tv_choose_type);
            indexText = (TextView) itemView.findViewById(R.id.tv_address_index);
            nameText = (TextView) itemView.findViewById(R.id.tv_address_name);
            chooseIcon = (ImageView) itemView.findViewById(R.id.iv_address_choose);
        }
    }

    /**
     * A linear scan that compares the uppercased first character of each row's sort letters and
     * returns -1 when no row matches. It runs once for every bound row.
     */
    public int getPositionForLetter(int letter) {
        for (int i = 0; i < counties.size(); i++) {
            if (counties.get(i).getSortLetters().toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 监听
     */
    CountySelectListener listener;

    public void setCountySelectListener(CountySelectListener listener) {
        this.listener = listener;
    }

    public interface CountySelectListener {
        void onCountySelected(String countyName);
    }
}

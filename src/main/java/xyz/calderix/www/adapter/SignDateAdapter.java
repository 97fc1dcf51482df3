/*
 * Draws a run of day cells numbered 1 to dayCount, where dayCount is fixed at construction and
 * alone sets the item count. An optional list of strings set through setData marks each day. The
 * value "0" paints a cell with the unselected shape and grey text, and any other value uses the
 * selected shape and white text. While data is null or empty, cells get their numbers but no
 * styling.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import xyz.calderix.www.R;

public class SignDateAdapter extends RecyclerView.Adapter<SignDateAdapter.DateViewHolder> {

    private int dayCount;
    private Context context;
    /**
     * One entry per day position, read by index in bindHolder; may be null.
     */
    private List<String> data;

    public SignDateAdapter(Context context,int dayCount) {
        this.context = context;
        this.dayCount=dayCount;
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @NonNull
    public DateViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sign_date, parent, false);
        return new DateViewHolder(view);
    }

    public void bindHolder(@NonNull DateViewHolder holder, int position) {
        // Position is zero-based, so the first cell reads 1.
        holder.dateText.setText("" + (position+1));
        // When data is null or empty this block is skipped, so no background or text color is set
        // for the cell.
        if (data != null && data.size() > 0) {
            // TextUtils.equals treats a null entry as different from "0", so a null entry gets the
            // selected styling.
            if (TextUtils.equals(data.get(position), "0")) {
                holder.dateText.setBackgroundResource(R.drawable.shape_sign_unselect);
                holder.dateText.setTextColor(ContextCompat.getColor(context, R.color.c999999));
            } else {
                holder.dateText.setBackgroundResource(R.drawable.shape_sign_select);
                holder.dateText.setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes only from the constructor, never from the size of data.
        return dayCount;
    }

    class DateViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_sign_date);
        }
    }

}

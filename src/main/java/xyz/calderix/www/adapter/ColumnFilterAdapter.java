/*
 * Lays out a row of radio-style column filter buttons, keeps a single selected index, and reports
 * the chosen column's id and name to a listener. setColumns resets the selection to the first
 * column. Binding writes the checked state both to the button and to the ColumnInfo, and a tap
 * redraws the previous selection before moving the index.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.ColumnInfo;
import xyz.calderix.www.utils.DisplayUtils;

/**
 * Description : 专栏 栏目
 */
public class ColumnFilterAdapter extends RecyclerView.Adapter<ColumnFilterAdapter.ColumnViewHolder> {
    private Context context;
    private List<ColumnInfo> columns;

    /**
     * Index into columns of the checked item; it starts at 0, so the first column is selected
     * before any tap.
     */
    private int selectedPosition;

    public ColumnFilterAdapter(Context context) {
        this.context = context;
        selectedPosition = 0;
    }

    public void setColumns(List<ColumnInfo> columns) {
        selectedPosition = 0;
        this.columns = columns;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ColumnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_btn, parent, false);
        return new ColumnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ColumnViewHolder holder, final int position) {
        final ColumnInfo column = columns.get(position);

        // This fits three buttons across with four 15dp gaps: if 15dp is 45px on a 1080px-wide
        // screen, each button is (1080 − 4 × 45) / 3 = 300px wide.
        int itemWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 15.0F) * 4) / 3;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.radioButton.getLayoutParams();
        layoutParams.width = itemWidth;
        holder.radioButton.setLayoutParams(layoutParams);

        holder.radioButton.setText(column.getColumnName());

        // The item at selectedPosition is drawn checked; every other item is drawn unchecked.
        if (position == selectedPosition) {
            holder.radioButton.setChecked(true);
            column.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
            column.setChecked(false);
        }

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap leaves a RadioButton checked, so this runs on every tap, including a tap
                // on the already selected item, which is then redrawn and reported again.
                if (holder.radioButton.isChecked()) {
                    columns.get(selectedPosition).setChecked(false);
                    // The old item must be rebound to be drawn unchecked; the tapped button
                    // already shows checked from its own click.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = position;

                    if (listener != null) {
                        listener.onColumnSelected(column.getColumnId(), column.getColumnName());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return columns != null && columns.size() > 0 ? columns.size() : 0;
    }

    class ColumnViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.rb_recommend);
        }
    }

    /**
     * Set through setOnColumnSelectedListener; while it is null, a tap still moves the selection
     * but reports nothing.
     */
    OnColumnSelectedListener listener;

    public interface OnColumnSelectedListener {
        public void onColumnSelected(String columnId, String columnName);
    }

    public void setOnColumnSelectedListener(OnColumnSelectedListener listener) {
        this.listener = listener;
    }
}

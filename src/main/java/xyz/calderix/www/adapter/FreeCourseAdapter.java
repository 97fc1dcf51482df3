/*
 * Shows a fixed list of rows built only from layouts: one top layout at position 0 followed by
 * course layouts, with nothing bound into them.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import xyz.calderix.www.R;

public class FreeCourseAdapter extends RecyclerView.Adapter<FreeCourseAdapter.FreeCourseViewHolder> {
    public int TYPE_TOP = 0;
    public int TYPE_COURSE = 1;
    private Context context;

    public FreeCourseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public FreeCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type chooses the layout: only TYPE_TOP gets the top layout, and every other
        // value gets the course one.
        View view = viewType == TYPE_TOP ? LayoutInflater.from(context).inflate(R.layout.item_free_top, parent, false) :
                LayoutInflater.from(context).inflate(R.layout.item_free_course, parent, false);
        return new FreeCourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FreeCourseViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always twelve rows: position 0 is the top and positions 1 to 11 are courses, whatever
        // data exists.
        return 12;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TOP : TYPE_COURSE;
    }

    class FreeCourseViewHolder extends RecyclerView.ViewHolder {

        public FreeCourseViewHolder(View itemView) {
            super(itemView);
        }
    }
}

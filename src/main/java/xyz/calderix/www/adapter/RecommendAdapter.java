/*
 * Fills a RecyclerView with ten copies of the news detail recommend row layout. No data is held or
 * bound, and the holder keeps no view references, so every row shows the inflated layout as it is.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import xyz.calderix.www.R;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {

    private Context context;

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_detail_recommend, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A constant row count; only changing this value changes how many rows appear.
        return 10;
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {

        public RecommendViewHolder(View itemView) {
            super(itemView);
        }
    }
}

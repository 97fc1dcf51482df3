/*
 * Shows a fixed three course cards in a RecyclerView, each given the default head image, with an
 * extra right margin on the last card. The RecyclerView callbacks delegate to inflateViewHolder
 * and bindItem, and no course data is bound.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import xyz.calderix.www.R;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageLoader;

public class MineCourseAdapter extends RecyclerView.Adapter<MineCourseAdapter.MineCourseViewHolder> {

    private Context context;
    private ImageLoader imageLoader;

    public MineCourseAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @Override
    public MineCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MineCourseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public MineCourseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_course, parent, false);
        return new MineCourseViewHolder(view);
    }

    public void bindItem(MineCourseViewHolder holder, int position) {
        // Only the last card, position 2, gets a 10 dp right margin. The other cards keep whatever
        // margins their layout params already hold.
        if (position == getItemCount() - 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.rightMargin = DisplayUtils.dp2px(context, 10);
            holder.itemView.setLayoutParams(layoutParams);
        }
        // The header always shows the bundled default image rather than loaded content.
        holder.header.setImageResource(R.drawable.ic_default_head);
    }

    class MineCourseViewHolder extends RecyclerView.ViewHolder {
        /**
         * title, nickName and playCount are looked up but left as the layout defines them.
         */
        TextView title, nickName, playCount;
        ImageView header;

        public MineCourseViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_mine_course_title);
            header = (ImageView) itemView.findViewById(R.id.iv_mine_course_header);
            nickName = (TextView) itemView.findViewById(R.id.tv_mine_couse_name);
            playCount = (TextView) itemView.findViewById(R.id.tv_mine_course_play);
        }
    }
}

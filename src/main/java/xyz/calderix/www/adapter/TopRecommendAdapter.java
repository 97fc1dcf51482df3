/*
 * Shows the top recommendation banners as a list of rounded images. The list is set at once with
 * setRecommends. A tap on a banner reads that banner's type, value and name and hands them to
 * openRecommend, which picks the page to open by type.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.TopRecommend;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;

public class TopRecommendAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TopRecommend> recommends;
    private ImageLoader imageLoader;

    public TopRecommendAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    /**
     * Stores the given list reference and redraws every row. Null shows nothing.
     */
    public void setRecommends(List<TopRecommend> recommends) {
        this.recommends = recommends;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TopRecommendViewHolder) holder, position);
    }

    public TopRecommendViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_child_top, parent, false);
        return new TopRecommendViewHolder(view);
    }

    public void bindItem(TopRecommendViewHolder holder, final int position) {
        // The corner radius is 5dp, converted to pixels for the current density before it is
        // passed to loadRoundedImage.
        imageLoader.loadRoundedImage(recommends.get(position).getRecommendImg(), holder.imageView, DisplayUtils.dp2px(context, 5));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads type, value and name at tap time, using the position captured when the row
                // was bound.
                openRecommend(recommends.get(position).getRecommendType(),
                        recommends.get(position).getRecommendValue(),
                        recommends.get(position).getRecommendName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list is null or empty.
        return (recommends != null && recommends.size() > 0) ? recommends.size() : 0;
    }

    // 按推荐类型打开对应页面
    private void openRecommend(String type, String value, String title) {
        // Type "1" opens a news detail, "2" a course detail with the flag false, and "3" a web
        // page, each given the value, plus the title where taken. Any other type does nothing, and
        // a null type makes the string switch throw NullPointerException.
        switch (type) {
            case "1":
                IntentLauncher.openNewsDetail(context, value, title);
                break;
            case "2":
                IntentLauncher.openCourseDetail(context, value, false);
                break;
            case "3":
                IntentLauncher.openWeb(context, value, title);
                break;
        }
    }

    /**
     * Holds the single banner image view, looked up once per created row.
     */
    class TopRecommendViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public TopRecommendViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_course_top_img);
        }
    }
}

/*
 * Shows news items as rows with a cover image, title, author and click count, and opens a news
 * detail screen when a row is tapped. addNews fills the list, replacing it on refresh and
 * appending otherwise. The first call must be a refresh, because that is where the list is
 * created.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.NewsInfo;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;

public class NewsAdapter2 extends RecyclerView.Adapter<NewsAdapter2.NewsViewHolder> {
    private Context context;
    private ImageLoader imageLoader;
    private List<NewsInfo> news;

    public NewsAdapter2(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    public void addNews(List<NewsInfo> news, boolean isRefresh) {
        if (isRefresh) {
            this.news = new ArrayList<>();
        }
        this.news.addAll(news);
        notifyDataSetChanged();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_video, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        final NewsInfo item = news.get(position);
        // Passes course_default as the placeholder drawable for the cover.
        imageLoader.loadImageWithPlaceholder(item.getNewsImg(), holder.coverImage, R.drawable.course_default);
        holder.descText.setText(item.getNewsTitle());
        // The view held as titleText receives the author, while descText receives the news title.
        holder.titleText.setText(item.getAuthor());
        holder.browseText.setText(item.getClickNum());
        // Each bind replaces the row's click listener, so a recycled row opens the item it now
        // shows; the detail screen gets both the news id and its type.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openNewsDetail(context, item.getNewsId(), item.getType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return (news != null && news.size() > 0) ? news.size() : 0;
    }

    class NewsViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        TextView descText;
        TextView titleText;
        TextView browseText;


        public NewsViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_news_img);
            descText = (TextView) itemView.findViewById(R.id.tv_news_desc);
            titleText = (TextView) itemView.findViewById(R.id.tv_news_name);
            browseText = (TextView) itemView.findViewById(R.id.tv_news_browse);
        }
    }
}

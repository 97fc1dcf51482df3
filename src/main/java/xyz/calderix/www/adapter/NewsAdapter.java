/*
 * Backs a news list with one item_news_study row per NewsInfo. Data comes in through addData,
 * which clears or extends an adapter-owned list, or setData, which adopts the caller's list as is;
 * both refresh the whole view. Each row shows an image, a title with an optional coloured column
 * prefix, the description, author, click count and time. Tapping a row opens the news detail by id
 * and type. A long press goes to the optional OnNewsLongClickListener.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import xyz.calderix.www.utils.TimeUtils2;

//用于新闻，资讯 列表
public class NewsAdapter extends RecyclerView.Adapter {

    private Context context;
    private ImageLoader imageLoader;
    private List<NewsInfo> newsList;

    public NewsAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    /**
     * The list is created only when isClear is true, unless setData already supplied one, so the
     * first call must clear or follow setData.
     */
    public void addData(List<NewsInfo> newsList, boolean isClear) {
        if (isClear) {
            this.newsList = new ArrayList<>();
        }
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference, so later addData calls with isClear false add into the
     * caller's list; passing null leaves the view empty.
     */
    public void setData(List<NewsInfo> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNewsViewHolder(parent, viewType);
    }

    public NewsViewHolder createNewsViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_news_study, parent, false);
        return new NewsViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNews((NewsViewHolder) holder, position);
    }

    public void bindNews(NewsViewHolder holder, int position) {
        final NewsInfo newsInfo = newsList.get(position);
        // course_default stands in until the news image loads.
        imageLoader.loadImageWithPlaceholder(newsInfo.getNewsImg(), holder.imageView, R.drawable.course_default);

        // Without a column name the plain title is shown, with no brackets and no colour.
        if (!TextUtils.isEmpty(newsInfo.getColumnName())) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan
                    (ContextCompat.getColor(context, R.color.c347776));
            // No space follows the bracket here: column "Tech" and title "News" give "[Tech]News",
            // where indexOf("]") is 5, so the span colours indices 0 to 5.
            String title = "[" + newsInfo.getColumnName() + "]" + newsInfo.getNewsTitle();
            SpannableString ss = new SpannableString(title);
            ss.setSpan(foregroundColorSpan, 0, title.indexOf("]") + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.titleView.setText(ss);
        } else {
            holder.titleView.setText(newsInfo.getNewsTitle());
        }
        holder.descView.setText(newsInfo.getDescription());
        holder.authorView.setText(newsInfo.getAuthor());
        holder.clickNumView.setText(newsInfo.getClickNum());
        holder.timeView.setText(TimeUtils2.formatTime(newsInfo.getAddTime()));

        // newsInfo is final so both listeners act on this row's item; each bind replaces them.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openNewsDetail(context, newsInfo.getNewsId(), newsInfo.getType());
            }
        });
        // Returns true only when a listener is set, so the press is consumed; with no listener it
        // returns false and the long press is not consumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null)
                    listener.onNewsLongClick(newsInfo.getNewsId());
                return listener != null;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list is null or empty.
        return newsList != null && newsList.size() > 0 ? newsList.size() : 0;
    }

    class NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView, descView, authorView, clickNumView, timeView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_news_img);
            titleView = itemView.findViewById(R.id.tv_news_title);
            descView = itemView.findViewById(R.id.tv_news_desc);
            authorView = itemView.findViewById(R.id.tv_news_name);
            clickNumView = itemView.findViewById(R.id.tv_news_browse);
            timeView = itemView.findViewById(R.id.tv_news_time);
        }
    }

    /**
     * Optional and package-private; it is read when the long press happens, so it may be set after
     * rows are bound.
     */
    OnNewsLongClickListener listener;

    public void setListener(OnNewsLongClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the id of the long-pressed news item.
     */
    public interface OnNewsLongClickListener {
        void onNewsLongClick(String newsId);
    }
}

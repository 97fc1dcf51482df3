/*
 * Builds a home feed whose first item is a header and whose other items are news entries. The
 * header shows the user's avatar, name and identity badge, a nested two-column grid of up to four
 * classes through StudyClassAdapter, and a nested list of blog posts through CircleBlogAdapter,
 * each with its own empty-state label. setUser, setClasses and setBlogs store their data and
 * refresh only item 0, while addNews rebuilds or extends the news list and refreshes everything.
 * Header buttons go through onClick to navigation pages, and blog actions are relayed to a
 * HomeClickListener.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.bean.MineClassInfo;
import xyz.calderix.www.bean.NewsInfo;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

public class StudyHomeAdapter extends
        RecyclerView.Adapter<StudyHomeAdapter.HomeViewHolder> implements View.OnClickListener {
    private Context context;
    private UserInfo user;
    private List<NewsInfo> newsList;
    private List<MineClassInfo> classList;
    private List<BlogInfo> blogList;
    /**
     * View types returned by getItemViewType: position 0 is the header and every other position is
     * news.
     */
    private int typeHeader = 1, typeNews = 2;
    private ImageLoader imageLoader;

    public StudyHomeAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
    }

    public void setUser(UserInfo user) {
        this.user = user;
        // Rebinding item 0 rebuilds the whole header, including both nested adapters.
        notifyItemChanged(0);
    }

    public void setClasses(List<MineClassInfo> classes) {
        this.classList = classes;
        notifyItemChanged(0);
    }

    public void setBlogs(List<BlogInfo> blogs) {
        this.blogList = blogs;
        notifyItemChanged(0);
    }

    /**
     * isFirst starts a fresh list. A call without it appends, so it needs a list from an earlier
     * first call.
     */
    public void addNews(List<NewsInfo> newsList, boolean isFirst) {
        if (isFirst) {
            this.newsList = new ArrayList<>();
        }
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public HomeViewHolder createHolder(ViewGroup parent, int viewType) {
        // The header inflates item_study_top, and every other type inflates item_news_study.
        View view = viewType == typeHeader ? LayoutInflater.from(context).inflate(R.layout
                .item_study_top, parent, false) : LayoutInflater.from(context).inflate(R.layout
                .item_news_study, parent, false);
        return new HomeViewHolder(view);
    }

    public void bindHolder(HomeViewHolder holder, final int position) {
        // The header branch reads user fields directly, so setUser must be called before item 0 is
        // bound.
        if (getItemViewType(position) == typeHeader) {
            imageLoader.loadHeadImage(holder.headerImage, user.getHeadImg());
            holder.nameText.setText(user.getNickName());
            // Identity "1" selects the artist badge; any other value, null included, selects the
            // fans badge.
            if (TextUtils.equals(user.getIdentity(), "1")) {
                holder.identityImage.setImageResource(R.drawable.ic_identity_artist);
            } else {
                holder.identityImage.setImageResource(R.drawable.ic_identity_fans);
            }

            // A new grid manager and class adapter are built on every header bind, replacing the
            // previous ones.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager
                    .VERTICAL, false);
            holder.classRecycler.setLayoutManager(gridLayoutManager);
            holder.classRecycler.setHasFixedSize(true);
            //最多显示4个课程
            StudyClassAdapter adapter = new StudyClassAdapter(context, true);
            holder.classRecycler.setAdapter(adapter);
            //判断是否有课程
            if (classList != null && classList.size() > 0) {
                adapter.setClasses(classList);
                holder.noClassText.setVisibility(View.GONE);
            } else {
                holder.noClassText.setVisibility(View.VISIBLE);
            }

            // All four header buttons share this adapter's onClick, which tells them apart by view
            // id.
            holder.moreStudyButton.setOnClickListener(this);
            holder.moreNewsButton.setOnClickListener(this);
            holder.headerImage.setOnClickListener(this);
            holder.moreBlogButton.setOnClickListener(this);

            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager
                    .VERTICAL, false);
            holder.circleRecycler.setLayoutManager(manager);
            final CircleBlogAdapter blogAdapter = new CircleBlogAdapter(context,true,user.getUserId(),false);
            holder.circleRecycler.setAdapter(blogAdapter);
            if (blogList != null && blogList.size() > 0) {
                blogAdapter.setBlogs(blogList);
                holder.noWorkText.setVisibility(View.GONE);
                // The listener is attached only when blogs exist. Each blog callback is relayed to
                // a differently named HomeClickListener method: video to onItemClick, zan to
                // onBlogClick, image to onWorkClick and forward to onCommentClick.
                blogAdapter.setListener(new CircleBlogAdapter.BlogActionListener() {
                    @Override
                    public void onVideoClick(View image, String url) {
                        if (listener != null) {
                            listener.onItemClick(image, url);
                        }
                    }

                    @Override
                    public void onZanClick(String serId) {
                        if (listener != null) {
                            listener.onBlogClick(serId);
                        }
                    }

                    @Override
                    public void onImageClick(String serId) {
                        if (listener != null) {
                            listener.onWorkClick(serId);
                        }
                    }

                    @Override
                    public void onForwardClick(String serId) {
                        if (listener != null) {
                            listener.onCommentClick(serId);
                        }
                    }
                });
            } else {
                //没有作品
                holder.noWorkText.setVisibility(View.VISIBLE);
            }
        } else {
            // News rows begin at position 1. That first row gets zero padding, and later rows get
            // a 10dp top padding, converted to pixels by DisplayUtils.dp2px.
            if(position==1){
                holder.itemView.setPadding(0,0,0,0);
            }else{
                holder.itemView.setPadding(0,DisplayUtils.dp2px(context,10.0F),0,0);
            }
            // Offset by one because position 0 is the header, so position 3 reads newsList index
            // 2.
            final NewsInfo news = newsList.get(position - 1);
            imageLoader.loadImageWithPlaceholder(news.getNewsImg(), holder.newsImage,R.drawable.course_default);
            //两种样式的新闻，一种是前面部分颜色，一种是纯文字
            if(!TextUtils.isEmpty(news.getColumnName())){
                ForegroundColorSpan colorSpan=new ForegroundColorSpan(ContextCompat.getColor
                        (context,R.color.c347776));
                String str="["+news.getColumnName()+"]"+news.getNewsTitle();
                SpannableString sp=new SpannableString(str);
                // Tints from the opening bracket through the first "]". No space is put between
                // the bracket and the title here.
                sp.setSpan(colorSpan,0,str.indexOf("]")+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.newsTitle.setText(sp);
            }else{
                holder.newsTitle.setText(news.getNewsTitle());
            }

            holder.newsDesc.setText(news.getDescription());
            holder.newsAuthor.setText(news.getAuthor());
            holder.newsViews.setText(news.getClickNum());
            // The add time goes through TimeUtils2.formatTime before it is shown.
            holder.newsTime.setText(TimeUtils2.formatTime(news.getAddTime()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes both the news id and its type to the detail page.
                    IntentLauncher.openNewsDetail(context, news.getNewsId(), news.getType());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One header plus one row per news item. With no news the feed is the header alone, and 5
        // news items give 6 items.
        return newsList != null && newsList.size() > 0 ? newsList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? typeHeader : typeNews;
    }

    /**
     * One holder type serves both layouts; each field is non-null only for the layout that
     * contains its id, because findViewById returns null for an id it cannot find.
     */
    class HomeViewHolder extends RecyclerView.ViewHolder {
        ImageView headerImage, identityImage, classImage1, classImage2, classImage3,
                moreStudyButton, moreNewsButton, moreBlogButton, newsImage;
        TextView nameText, numText, noClassText, noWorkText, newsTitle,
                newsDesc, newsAuthor, newsViews, newsTime;
        RecyclerView classRecycler, circleRecycler;

        public HomeViewHolder(View itemView) {
            super(itemView);
            headerImage = itemView.findViewById(R.id.iv_study_header);
            nameText = itemView.findViewById(R.id.tv_study_name);
            identityImage = itemView.findViewById(R.id.iv_study_identity);
            classImage1 = itemView.findViewById(R.id.iv_class_header1);
            classImage2 = itemView.findViewById(R.id.iv_class_header2);
            classImage3 = itemView.findViewById(R.id.iv_class_header3);
            numText = itemView.findViewById(R.id.tv_study_num);
            classRecycler = itemView.findViewById(R.id.rv_study_class);

            moreStudyButton = itemView.findViewById(R.id.iv_study_more);
            moreNewsButton = itemView.findViewById(R.id.iv_news_more);
            noClassText = itemView.findViewById(R.id.tv_class_nodata);
            circleRecycler = itemView.findViewById(R.id.rv_study_circle);
            moreBlogButton = itemView.findViewById(R.id.iv_blog_more);
            noWorkText = itemView.findViewById(R.id.tv_work_nodata);

            newsImage = itemView.findViewById(R.id.iv_news_img);
            newsTitle = itemView.findViewById(R.id.tv_news_title);
            newsDesc = itemView.findViewById(R.id.tv_news_desc);
            newsAuthor = itemView.findViewById(R.id.tv_news_name);
            newsViews = itemView.findViewById(R.id.tv_news_browse);
            newsTime = itemView.findViewById(R.id.tv_news_time);
        }
    }

    /**
     * Receives blog actions relayed from the nested CircleBlogAdapter; its method names differ
     * from the blog callbacks they carry.
     */
    public interface HomeClickListener {
        void onBlogClick(String serId);

        void onItemClick(View image, String url);

        void onWorkClick(String serId);

        void onCommentClick(String serId);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.iv_study_header:
                IntentLauncher.openPersonalPage(context);
                break;
            case R.id.iv_blog_more:
                IntentLauncher.openWorkList(context);
                break;
            case R.id.iv_news_more:
                IntentLauncher.openNewsMore(context);
                break;
            case R.id.iv_study_more:
                IntentLauncher.openMineClassMore(context);
                break;
            default:
                break;
        }
    }

    /**
     * Public and read when a callback fires; each relay checks it for null first.
     */
    public HomeClickListener listener;

    public void setListener(HomeClickListener listener) {
        this.listener = listener;
    }

}

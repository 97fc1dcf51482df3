/*
 * Feeds a course list whose position 0 is a header row with a horizontal list of top
 * recommendations, and whose later positions each show one course from classList at position minus
 * one. setTopRecommends and updateClasses change the data and then refresh everything.
 * getItemViewType and onCreateViewHolder choose between the header layout and the course layout,
 * while one holder type looks up the views of both. Each course title is prefixed with its
 * top-level column name in color, and no card margins are set.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.TopRecommend;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

public class LevelCourseAdapter2 extends RecyclerView.Adapter<LevelCourseAdapter2.LevelViewHolder> {

    private Context context;
    /**
     * Four thirds of 102dp, applied as the cover image width; at density 3 that is 306 * 4 / 3 =
     * 408 pixels.
     */
    private int itemHeight;

    /**
     * View type codes from getItemViewType: 1 for the header at position 0 and 2 for course rows.
     */
    private int viewTypeHeader = 1;
    private int viewTypeItem = 2;
    private List<TopRecommend> topRecommendList;
    private List<ClassInfo> classList;  //课程列表

    private ImageLoader imageLoader;
    private int itemWidth;

    public LevelCourseAdapter2(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
        itemHeight = DisplayUtils.dp2px(context, 102) * 4 / 3;
    }

    //设置头部推荐数据
    public void setTopRecommends(List<TopRecommend> topRecommends) {
        topRecommendList = topRecommends;
        notifyDataSetChanged();
    }

    //设置列表数据
    public void updateClasses(boolean shouldClean, List<ClassInfo> classes) {
        // shouldClean true starts a new list before appending. classList starts unset, so the
        // first call needs shouldClean true.
        if (shouldClean) {
            classList = new ArrayList<>();
        }
        classList.addAll(classes);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LevelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == viewTypeHeader) {
            view = LayoutInflater.from(context).inflate(R.layout.item_child_course, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_level_course, parent, false);
        }
        return new LevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LevelViewHolder holder, int position) {
        if (position == 0) {
            //第一条数据为热门推荐
            LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.topRecycler.setLayoutManager(lm);
            // A new TopRecommendAdapter is created on each bind of the header and given whatever
            // recommendation list is current.
            TopRecommendAdapter topAdapter = new TopRecommendAdapter(context);
            holder.topRecycler.setAdapter(topAdapter);
            topAdapter.setRecommends(topRecommendList);
        } else {
            //真正的课程列表
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.levelImage.getLayoutParams();
            layoutParams.width = itemHeight;
            holder.levelImage.setLayoutParams(layoutParams);

            // Course rows are offset by one because position 0 is the header.
            final ClassInfo info = classList.get(position - 1);
            imageLoader.loadImageWithPlaceholder(info.getClassImg(), holder.levelImage,
                    R.drawable.course_default);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.c347776));
            String compName = "[" + info.getTopColumnName() + "] " + info.getClassName();
            SpannableString spannableString = new SpannableString(compName);
            // The span ends just past the first ']', so only the bracketed column name is colored.
            // For column Art and class Sketch the text is [Art] Sketch and indexes 0 to 5 are
            // colored.
            spannableString.setSpan(colorSpan, 0, compName.indexOf("]") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.titleText.setText(spannableString);
            holder.nameText.setText(info.getNickName());
            // While today lies within the start/end window, only the end date is shown, after
            // the enroll-now label.
            if (TimeUtils2.isInPeriod(TimeUtils2.formatDate(info.getStartTime()), TimeUtils2.formatDate(info.getEndTime()))) {
                holder.endTimeText.setText("报名即学 至 " + TimeUtils2.formatDate(info.getEndTime()));
            } else {
                holder.endTimeText.setText(TimeUtils2.formatDate(info.getStartTime()) + " - " + TimeUtils2.formatDate(info.getEndTime()));
            }
            // Level code 2 shows intermediate and 3 shows advanced; any other value shows
            // beginner.
            if (TextUtils.equals(info.getClassLevel(), "2")) {
                holder.levelText.setText("中级");
            } else if (TextUtils.equals(info.getClassLevel(), "3")) {
                holder.levelText.setText("高级");
            } else {
                holder.levelText.setText("初级");
            }

            holder.numText.setText(info.getClassNum() + "课");
            // Only the exact price string 0 counts as free: it shows the free label and hides the
            // currency sign.
            if (!TextUtils.equals(info.getPrice(), "0")) {
                holder.rmbLogo.setVisibility(View.VISIBLE);
                holder.priceText.setText(info.getPrice());
            } else {
                holder.priceText.setText(context.getString(R.string.free));
                holder.rmbLogo.setVisibility(View.GONE);
            }

            // Tapping the row opens the course detail for this course's id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开课程详情
                    IntentLauncher.openCourseDetail(context, info.getClassId(), false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The header row is always counted, so with no courses the list still shows one row, even
        // before any recommendations are set.
        if (classList != null && classList.size() > 0) {
            return classList.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? viewTypeHeader : viewTypeItem;
    }

    class LevelViewHolder extends RecyclerView.ViewHolder {
        RecyclerView topRecycler;
        TextView titleText;
        TextView nameText;
        TextView levelText;
        TextView numText;
        TextView priceText;
        TextView rmbLogo;
        ImageView levelImage;
        TextView endTimeText;

        public LevelViewHolder(View itemView) {
            super(itemView);

            topRecycler = itemView.findViewById(R.id.rv_course_top);
            titleText = itemView.findViewById(R.id.tv_level_course_title);
            nameText = itemView.findViewById(R.id.tv_level_course_name);
            levelText = itemView.findViewById(R.id.tv_level_course_level);
            numText = itemView.findViewById(R.id.tv_level_course_num);
            priceText = itemView.findViewById(R.id.tv_level_course_price);
            rmbLogo = itemView.findViewById(R.id.tv_rmb_logo);
            levelImage = itemView.findViewById(R.id.iv_level_img);
            endTimeText = itemView.findViewById(R.id.tv_end_time);
        }
    }

}

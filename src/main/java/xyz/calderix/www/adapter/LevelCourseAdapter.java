/*
 * Binds course records into a RecyclerView list of cards, each showing a fixed-width cover, a
 * coloured title prefix, dates, level and price. Tapping a card opens the course detail screen.
 * The list is set or extended through setClasses and addClasses, which notify the view, and the
 * RecyclerView callbacks delegate to inflateViewHolder and bindItem. An optional flag clears the
 * top margin of the first card and restores the inflated margin on every other card.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

public class LevelCourseAdapter extends RecyclerView.Adapter<LevelCourseAdapter.LevelCourseViewHolder> {

    private Context context;
    private List<ClassInfo> classes;
    private ImageLoader imageLoader;
    private int itemWidth;
    /**
     * When true, bindItem rewrites the top margin of every card, not just the first.
     */
    private boolean firstItemTopMargin;

    public LevelCourseAdapter(Context context,  boolean firstItemTopMargin) {
        this.context = context;
        this.firstItemTopMargin = firstItemTopMargin;
        imageLoader = new ImageLoader(context);
        // The value from dp2px(context, 102) is scaled by 4/3, multiplying first to limit integer
        // truncation. A result of 306 px gives a cover width of 408 px.
        itemWidth = DisplayUtils.dp2px(context, 102) * 4 / 3;
    }

    @Override
    public int getItemCount() {
        return classes != null && classes.size() > 0 ? classes.size() : 0;
    }

    public void setClasses(List<ClassInfo> classes) {
        this.classes = classes;
        notifyDataSetChanged();
    }

    /**
     * With isRefresh the old items are discarded before the new list is appended; otherwise
     * records are added to the end of the current list.
     */
    public void addClasses(boolean isRefresh, List<ClassInfo> list) {
        if (isRefresh)
            classes = new ArrayList<>();
        classes.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public LevelCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(LevelCourseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public LevelCourseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_level_course, parent, false);
        return new LevelCourseViewHolder(view);
    }

    public void bindItem(LevelCourseViewHolder holder, int position) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.cover.getLayoutParams();
        params.width = itemWidth;
        holder.cover.setLayoutParams(params);

        final ClassInfo info = classes.get(position);
        imageLoader.loadImageWithPlaceholder(info.getClassImg(), holder.cover, R.drawable.course_default);

        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c347776));
        // Titles here always use the top column name as their bracketed prefix.
        String string = "[" + info.getTopColumnName() + "] " + info.getClassName();

        SpannableString spannableString = new SpannableString(string);
        // Colours from index 0 through the first ']'. In "[Music] Piano" the ']' is at 6, so the
        // span covers 0 to 6.
        spannableString.setSpan(span, 0, string.indexOf("]") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.title.setText(spannableString);

        holder.nickName.setText(info.getNickName());
        // When isInPeriod accepts the formatted start and end, only the end date follows a fixed
        // prefix; otherwise the start - end range is shown.
        if (TimeUtils2.isInPeriod(TimeUtils2.formatDate(info.getStartTime()), TimeUtils2.formatDate(info.getEndTime()))) {
            holder.endTime.setText("报名即学 至 " + TimeUtils2.formatDate(info.getEndTime()));
        } else {
            holder.endTime.setText(TimeUtils2.formatDate(info.getStartTime()) + " - " +
                    TimeUtils2.formatDate(info.getEndTime()));
        }
        // Codes "2" and "3" get their own labels; any other value, null included, takes the
        // entry-level label.
        if (TextUtils.equals(info.getClassLevel(), "2"))
            holder.level.setText("中级");
        else if (TextUtils.equals(info.getClassLevel(), "3"))
            holder.level.setText("高级");
        else holder.level.setText("初级");

        holder.classNum.setText(info.getClassNum() + "课");
        // Only the exact string "0" shows the free text and hides the currency sign.
        if (!TextUtils.equals(info.getPrice(), "0")) {
            holder.rmbLogo.setVisibility(View.VISIBLE);
            holder.price.setText(info.getPrice());
        } else {
            holder.price.setText(context.getString(R.string.free));
            holder.rmbLogo.setVisibility(View.GONE);
        }

        // Only clears the first row's top margin; other rows get the layout's own margin back.
        if (firstItemTopMargin) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Writing the saved margin back on non-zero positions matters because a holder once
            // shown at position 0 comes back from recycling with a zero top margin.
            layoutParams.topMargin = position == 0 ? 0 : holder.defaultTopMargin;
            holder.itemView.setLayoutParams(layoutParams);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentLauncher.openCourseDetail(context, info.getClassId(), false);
            }
        });
    }

    class LevelCourseViewHolder extends RecyclerView.ViewHolder {
        TextView title, nickName, level, classNum, price, rmbLogo, endTime;
        ImageView cover;
        int defaultTopMargin;

        public LevelCourseViewHolder(View itemView) {
            super(itemView);
            // Read right after inflation, before bindItem changes anything, so it holds the margin
            // the layout declared. Inflating with a RecyclerView parent yields
            // RecyclerView.LayoutParams, which this cast relies on.
            defaultTopMargin = ((RecyclerView.LayoutParams) itemView.getLayoutParams()).topMargin;
            title = (TextView) itemView.findViewById(R.id.tv_level_course_title);
            nickName = (TextView) itemView.findViewById(R.id.tv_level_course_name);
            level = (TextView) itemView.findViewById(R.id.tv_level_course_level);
            classNum = (TextView) itemView.findViewById(R.id.tv_level_course_num);
            price = (TextView) itemView.findViewById(R.id.tv_level_course_price);
            rmbLogo = (TextView) itemView.findViewById(R.id.tv_rmb_logo);
            cover = (ImageView) itemView.findViewById(R.id.iv_level_img);
            endTime = (TextView) itemView.findViewById(R.id.tv_end_time);
        }
    }
}

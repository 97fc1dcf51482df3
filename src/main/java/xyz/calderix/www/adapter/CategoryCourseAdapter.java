/*
 * Binds course records into a two-column grid of cards for a RecyclerView. It sizes each card from
 * the screen width and gives the first row, the last item and each column different margins. Data
 * arrives through setClasses or addClasses, which replace or extend the list and notify the view.
 * onCreateViewHolder and onBindViewHolder only delegate to inflateViewHolder and bindItem. Each
 * bound card opens the course detail screen for its class id when tapped.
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

public class CategoryCourseAdapter extends RecyclerView.Adapter<CategoryCourseAdapter.CategoryCourseViewHolder> {

    private Context context;
    private List<ClassInfo> classes;
    private ImageLoader imageLoader;
    /**
     * When true, titles are prefixed with the record's column name; otherwise they use its top
     * column name.
     */
    private boolean showColumnName;
    private int itemWidth, itemHeight;

    public CategoryCourseAdapter(Context context, boolean showColumnName) {
        this.context = context;
        this.showColumnName = showColumnName;
        imageLoader = new ImageLoader(context);
        // Each card gets half of the screen width left after removing 30 dp. With a 1080 px screen
        // and dp2px(context, 30) giving 90, each card is (1080 - 90) / 2 = 495 px wide.
        itemWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 30)) / 2;
        // Multiplies before dividing so integer division loses less. If dp2px(context, 94) is 282,
        // the value is 282 * 4 / 3 = 376. bindItem applies it to the cover's width.
        itemHeight = DisplayUtils.dp2px(context, 94) * 4 / 3;
    }

    public void setClasses(List<ClassInfo> classes) {
        this.classes = classes;
        notifyDataSetChanged();
    }

    /**
     * With isRefresh the current items are dropped into a fresh list before appending; without it
     * the new records follow those already held.
     */
    public void addClasses(boolean isRefresh, List<ClassInfo> list) {
        if (isRefresh)
            classes = new ArrayList<>();
        classes.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public CategoryCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CategoryCourseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return classes != null && classes.size() > 0 ? classes.size() : 0;
    }

    public CategoryCourseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_course, parent, false);
        return new CategoryCourseViewHolder(view);
    }

    public void bindItem(CategoryCourseViewHolder holder, int position) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.itemLayout.getLayoutParams();
        params.width = itemWidth;
        holder.itemLayout.setLayoutParams(params);

        // The cover width takes itemHeight, the 4:3-scaled value, not itemWidth.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.cover.getLayoutParams();
        params2.width = itemHeight;
        holder.cover.setLayoutParams(params2);

        final ClassInfo info = classes.get(position);
        imageLoader.loadImageWithPlaceholder(info.getClassImg(), holder.cover, R.drawable.course_default);

        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c347776));
        if (showColumnName) {
            String string = "[" + info.getColumnName() + "] " + info.getClassName();
            SpannableString spannableString = new SpannableString(string);
            // The colour span runs from 0 through the first ']', covering only the bracketed
            // prefix. For "[Art] Sketching", indexOf gives 4, so characters 0 to 4 are coloured. A
            // column name containing ']' ends the span at that character.
            spannableString.setSpan(span, 0, string.indexOf("]") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.title.setText(spannableString);
        } else {
            String string = "[" + info.getTopColumnName() + "] " + info.getClassName();
            SpannableString spannableString = new SpannableString(string);
            spannableString.setSpan(span, 0, string.indexOf("]") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.title.setText(spannableString);
        }

        // When isInPeriod accepts the formatted start and end, only the end date is shown after a
        // fixed prefix; otherwise the full start - end range is shown.
        if (TimeUtils2.isInPeriod(TimeUtils2.formatDate(info.getStartTime()), TimeUtils2.formatDate(info.getEndTime()))) {
            holder.endTime.setText("报名即学 至 " + TimeUtils2.formatDate(info.getEndTime()));
        } else {
            holder.endTime.setText(TimeUtils2.formatDate(info.getStartTime()) + " - " +
                    TimeUtils2.formatDate(info.getEndTime()));
        }

        holder.nickName.setText(info.getNickName());

        // TextUtils.equals accepts null, so a null or unknown level falls to the last, entry-level
        // label.
        if (TextUtils.equals(info.getClassLevel(), "2"))
            holder.level.setText("中级");
        else if (TextUtils.equals(info.getClassLevel(), "3"))
            holder.level.setText("高级");
        else holder.level.setText("初级");

        holder.classNum.setText(info.getClassNum() + "课");
        // Only the exact string "0" counts as free and hides the currency sign. Any other value,
        // such as "0.00", is shown as a price.
        if (!TextUtils.equals(info.getPrice(), "0")) {
            holder.price.setText(info.getPrice());
            holder.rmbLogo.setVisibility(View.VISIBLE);
        } else {
            holder.price.setText(context.getString(R.string.free));
            holder.rmbLogo.setVisibility(View.GONE);
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Positions 0 and 1 form the first row and lose their top margin, and the last item gains
        // a 10 dp bottom margin. The first-row check runs first, so with two items position 1 gets
        // no bottom margin.
        if (position > 1 && position != getItemCount() - 1) { //中间项
        } else {
            if (position <= 1) { //第一排
                layoutParams.topMargin = 0;
            } else if (position == getItemCount() - 1) { //最后一排
                layoutParams.bottomMargin = DisplayUtils.dp2px(context, 10);
            }
        }

        // Odd positions sit in the right column with 5 dp on each side. Even positions, in the
        // left column, get a 10 dp left margin.
        if (position % 2 != 0) { // 右列
            layoutParams.rightMargin = DisplayUtils.dp2px(context, 5);
            layoutParams.leftMargin = DisplayUtils.dp2px(context, 5);
        } else {
            layoutParams.leftMargin = DisplayUtils.dp2px(context, 10);
        }
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentLauncher.openCourseDetail(context, info.getClassId(), false);
            }
        });
    }

    class CategoryCourseViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title, nickName, level, classNum, price, rmbLogo, endTime;
        RelativeLayout itemLayout;

        public CategoryCourseViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_category_img);
            title = (TextView) itemView.findViewById(R.id.tv_category_title);
            nickName = (TextView) itemView.findViewById(R.id.tv_category_name);
            level = (TextView) itemView.findViewById(R.id.tv_category_level);
            classNum = (TextView) itemView.findViewById(R.id.tv_category_num);
            rmbLogo = (TextView) itemView.findViewById(R.id.tv_category_rmb);
            price = (TextView) itemView.findViewById(R.id.tv_category_price);
            endTime = (TextView) itemView.findViewById(R.id.tv_end_time);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_grid_view);
        }
    }
}

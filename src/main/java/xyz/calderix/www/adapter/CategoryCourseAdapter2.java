/*
 * Feeds a course list whose position 0 is a header row holding a horizontal list of top
 * recommendations, and whose later positions each show one course from classList at position minus
 * one. setTopRecommends replaces the header data, and updateClasses clears or appends courses;
 * both then refresh the whole list. getItemViewType and onCreateViewHolder choose the header
 * layout or the course layout. One holder type looks up the views of both layouts, so fields whose
 * ids are absent from the inflated layout are null. Card widths, margins and the colored column
 * prefix in each title are worked out in onBindViewHolder.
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

public class CategoryCourseAdapter2 extends RecyclerView.Adapter<CategoryCourseAdapter2.CategoryViewHolder> {

    private Context context;
    /**
     * Card width in pixels: half of the screen width after 30dp is taken off. For a 1080px screen
     * at density 3 that is (1080 - 90) / 2 = 495.
     */
    private int itemWidth;
    /**
     * Four thirds of 94dp, applied as the cover image width in onBindViewHolder; at density 3 that
     * is 282 * 4 / 3 = 376 pixels.
     */
    private int itemHeight;
    private boolean useColumnName;  //是否显示二级专栏名称

    /**
     * View type codes returned by getItemViewType: 1 for the header row at position 0 and 2 for
     * every course row.
     */
    private int viewTypeHeader = 1;
    private int viewTypeItem = 2;
    private List<TopRecommend> topRecommendList;
    private List<ClassInfo> classList;

    private ImageLoader imageLoader;

    public CategoryCourseAdapter2(Context context, boolean useColumnName) {
        this.context = context;
        this.useColumnName = useColumnName;
        imageLoader = new ImageLoader(context);
        itemWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 30)) / 2;
        itemHeight = DisplayUtils.dp2px(context, 94) * 4 / 3;
    }

    //设置热门推荐的课程数据
    public void setTopRecommends(List<TopRecommend> recommends) {
        topRecommendList = recommends;
        notifyDataSetChanged();
    }

    /**
     * Passing isClean true starts a fresh list before the new classes are appended, and false
     * appends to the current list. classList starts unset, so the first call needs isClean true
     * for addAll to have a list.
     */
    public void updateClasses(boolean isClean, List<ClassInfo> classes) {
        if (isClean) {
            classList = new ArrayList<>();
        }
        classList.addAll(classes);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == viewTypeHeader) {
            view = LayoutInflater.from(context).inflate(R.layout.item_child_course, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_category_course, parent, false);
        }
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // The header row builds a new horizontal layout manager and a new TopRecommendAdapter on
        // each bind, and hands it whatever recommendation list is current.
        if (position == 0) {
            LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.topRecycler.setLayoutManager(lm);
            TopRecommendAdapter topAdapter = new TopRecommendAdapter(context);
            holder.topRecycler.setAdapter(topAdapter);
            topAdapter.setRecommends(topRecommendList);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.gridLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            holder.gridLayout.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.categoryImage.getLayoutParams();
            layoutParams2.width = itemHeight;
            holder.categoryImage.setLayoutParams(layoutParams2);

            // Course rows are offset by one because position 0 is the header.
            final ClassInfo info = classList.get(position - 1);
            imageLoader.loadImageWithPlaceholder(info.getClassImg(), holder.categoryImage,
                    R.drawable.course_default);

            //标题前的专栏名称用颜色标出
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.c347776));
            // useColumnName chooses the second-level column name for the bracketed prefix;
            // otherwise the top-level column name is used.
            if (useColumnName) {
                String compName = "[" + info.getColumnName() + "] " + info.getClassName();
                SpannableString spannableString = new SpannableString(compName);
                // The span runs from 0 to just past the first ']', so only the bracketed prefix is
                // colored. For column Art and class Sketch the text is [Art] Sketch and indexes 0
                // to 5 are colored.
                spannableString.setSpan(colorSpan, 0, compName.indexOf("]") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.titleText.setText(spannableString);
            } else {
                String compName = "[" + info.getTopColumnName() + "] " + info.getClassName();
                SpannableString spannableString = new SpannableString(compName);
                spannableString.setSpan(colorSpan, 0, compName.indexOf("]") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.titleText.setText(spannableString);
            }

            // While today lies within the start/end window, only the end date is shown;
            // otherwise the full range is shown.
            if (TimeUtils2.isInPeriod(TimeUtils2.formatDate(info.getStartTime()), TimeUtils2.formatDate(info.getEndTime()))) {
                holder.endTimeText.setText("报名即学 至 " + TimeUtils2.formatDate(info.getEndTime()));
            } else {
                holder.endTimeText.setText(TimeUtils2.formatDate(info.getStartTime()) + " - " + TimeUtils2.formatDate(info.getEndTime()));
            }
            holder.nameText.setText(info.getNickName());
            // Level code 2 shows intermediate and 3 shows advanced; any other value, null
            // included, shows beginner.
            if (TextUtils.equals(info.getClassLevel(), "2")) {
                holder.levelText.setText("中级");
            } else if (TextUtils.equals(info.getClassLevel(), "3")) {
                holder.levelText.setText("高级");
            } else {
                holder.levelText.setText("初级");
            }
            holder.numText.setText(info.getClassNum() + "课");

            // Only a price of exactly the string 0 shows the free label and hides the currency
            // sign; any other string is shown as the price.
            if (!TextUtils.equals(info.getPrice(), "0")) {
                holder.priceText.setText(info.getPrice());
                holder.rmbText.setVisibility(View.VISIBLE);
            } else {
                holder.priceText.setText(context.getString(R.string.free));
                holder.rmbText.setVisibility(View.GONE);
            }

            RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Only the last row gets a 10dp bottom margin.
            if (position == getItemCount() - 1) {
                itemParams.bottomMargin = DisplayUtils.dp2px(context, 10);
            }
            // Margins alternate by course index (position minus one). Even indexes, starting with
            // the first course at position 1, get a 10dp left margin, and odd indexes, such as
            // position 2, get 5dp on both sides.
            if ((position - 1) % 2 != 0) {
                itemParams.rightMargin = DisplayUtils.dp2px(context, 5);
                itemParams.leftMargin = DisplayUtils.dp2px(context, 5);
            } else {
                itemParams.leftMargin = DisplayUtils.dp2px(context, 10);
            }
            holder.itemView.setLayoutParams(itemParams);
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
        // Courses are counted with one extra row for the header. With no courses, a single header
        // row appears only if there are recommendations, and with neither the list is empty.
        if (classList != null && classList.size() > 0) {
            return classList.size() + 1;
        } else if (topRecommendList != null && topRecommendList.size() > 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? viewTypeHeader : viewTypeItem;
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        RecyclerView topRecycler;
        ImageView categoryImage;
        TextView titleText;
        TextView nameText;
        TextView levelText;
        TextView numText;
        TextView rmbText;
        TextView priceText;
        TextView endTimeText;
        RelativeLayout gridLayout;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            topRecycler = itemView.findViewById(R.id.rv_course_top);
            categoryImage = itemView.findViewById(R.id.iv_category_img);
            titleText = itemView.findViewById(R.id.tv_category_title);
            nameText = itemView.findViewById(R.id.tv_category_name);
            levelText = itemView.findViewById(R.id.tv_category_level);
            numText = itemView.findViewById(R.id.tv_category_num);
            rmbText = itemView.findViewById(R.id.tv_category_rmb);
            priceText = itemView.findViewById(R.id.tv_category_price);
            endTimeText = itemView.findViewById(R.id.tv_end_time);
            gridLayout = itemView.findViewById(R.id.rl_grid_view);
        }
    }
}

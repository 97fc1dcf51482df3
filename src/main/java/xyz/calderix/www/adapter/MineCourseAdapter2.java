/*
 * Shows the user's classes as a RecyclerView list, one item_course_child row per MineClassInfo.
 * The caller fills the list through addData, which rebuilds or extends it and refreshes the whole
 * view. onCreateViewHolder and onBindViewHolder pass straight to createCourseViewHolder and
 * bindCourse. Each bound row gets a fixed cover width, a title with a coloured column prefix, the
 * nickname and study time. Its play button opens the class page only while the class's period is
 * current.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import xyz.calderix.www.bean.MineClassInfo;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;
import xyz.calderix.www.utils.ToastUtils;

public class MineCourseAdapter2 extends RecyclerView.Adapter {

    private Context context;
    /**
     * Cover width shared by every row, computed once in the constructor and applied on each bind.
     */
    private int itemWidth;
    private ImageLoader imageLoader;
    private List<MineClassInfo> classList;

    public MineCourseAdapter2(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(context);
        // Multiplies before dividing, so integer division drops only the final remainder; for
        // example, a dp2px result of 306 gives 306 * 4 / 3 = 408.
        itemWidth = DisplayUtils.dp2px(context, 102.0F) * 4 / 3;
    }

    /**
     * With isClear true the list is replaced by a fresh empty one before the new items are
     * appended; with false they are added to the current list, so the first call must pass true
     * because the list starts out null.
     */
    public void addData(List<MineClassInfo> classList, boolean isClear) {
        if (isClear) {
            this.classList = new ArrayList<>();
        }
        this.classList.addAll(classList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCourseViewHolder(parent, viewType);
    }

    public CourseViewHolder createCourseViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_course_child, parent, false);
        return new CourseViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCourse((CourseViewHolder) holder, position);
    }

    /**
     * Fills one recycled holder from the class at this position; every view is set on each call,
     * so nothing from an earlier class is left behind except the listener it replaces.
     */
    public void bindCourse(CourseViewHolder holder, int position) {
        final MineClassInfo classInfo = classList.get(position);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                holder.cover.getLayoutParams();
        // Forces the cover to itemWidth on every bind; the cast requires the cover to sit in a
        // RelativeLayout.
        layoutParams.width = itemWidth;
        holder.cover.setLayoutParams(layoutParams);
        // course_default is shown until the class image loads.
        imageLoader.loadImageWithPlaceholder(classInfo.getClassImg(), holder.cover, R.drawable.course_default);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan
                (ContextCompat.getColor(context, R.color.c347776));
        // Only the bracketed column prefix is coloured: column "Art" and class "Sketch" give
        // "[Art] Sketch", where indexOf("]") is 4, so the span covers indices 0 to 4. A column
        // name that itself contains "]" ends the colouring at that first bracket.
        String title = "[" + classInfo.getColumnName() + "] " + classInfo.getClassName();
        SpannableString ss = new SpannableString(title);
        ss.setSpan(foregroundColorSpan, 0, title.indexOf("]") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.titleView.setText(ss);
        holder.nameView.setText(classInfo.getNickName());
        // Labels the study time as a number of minutes.
        holder.studyTimeView.setText("学习时长：" + classInfo.getStudyTime() + "分钟");
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class page opens only when TimeUtils2.isInPeriod accepts the formatted start
                // and end times; otherwise a toast says the class has not started yet. classInfo
                // is final so this listener keeps this row's class.
                if(TimeUtils2.isInPeriod(TimeUtils2.formatTime(classInfo.getStartTime())
                        ,TimeUtils2.formatTime(classInfo.getEndTime()))) {
                    IntentLauncher.openClassPage(context, classInfo.getClassId());
                }
                else {
                    ToastUtils.show(context,"班级尚未开始，请等待开班");
                }
            }
        });
        // Gives only the last row an extra bottom margin of dp2px(12), after the cast to
        // RecyclerView.LayoutParams.
        if (position == getItemCount() - 1) {
            RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams)
                    holder.itemView.getLayoutParams();
            layoutParams1.bottomMargin = DisplayUtils.dp2px(context, 12.0F);
            holder.itemView.setLayoutParams(layoutParams1);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list is null, before the first addData, or empty.
        return classList != null && classList.size() > 0 ? classList.size() : 0;
    }

    /**
     * Looks up the row's views once when the row is created, so binding only sets their contents.
     */
    class CourseViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView titleView, nameView, numView, priceView, studyTimeView, playButton;

        public CourseViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_course_img);
            titleView = itemView.findViewById(R.id.tv_course_title);
            nameView = itemView.findViewById(R.id.tv_course_name);
            numView = itemView.findViewById(R.id.tv_course_num);
            priceView = itemView.findViewById(R.id.tv_course_price);
            studyTimeView = itemView.findViewById(R.id.tv_course_study_num);
            playButton = itemView.findViewById(R.id.tv_course_play);
        }
    }
}

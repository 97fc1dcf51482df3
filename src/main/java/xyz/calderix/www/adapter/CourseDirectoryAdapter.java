/*
 * Shows a course's lessons as a list of items, each labelled with a 1-based number and the lesson
 * name. The whole list is set at once with setCourseDirectories. Each row passes its
 * CourseDirectory to an optional click listener, and bindItem adds a 10dp right margin to the last
 * item.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.CourseDirectory;
import xyz.calderix.www.utils.DisplayUtils;

public class CourseDirectoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CourseDirectory> courseDirectories;
    OnCourseDirectoryClickListener listener;

    public CourseDirectoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list reference and redraws all rows. A null list is allowed and shows
     * nothing.
     */
    public void setCourseDirectories(List<CourseDirectory> courseDirectories) {
        this.courseDirectories = courseDirectories;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CourseDirectoryViewHolder) holder, position);
    }

    public CourseDirectoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course, parent, false);
        return new CourseDirectoryViewHolder(view);
    }

    public void bindItem(CourseDirectoryViewHolder holder, final int position) {
        // Positions count from 0, so the first row reads 课程1 and the fifth reads 课程5.
        holder.numView.setText("课程" + (position + 1));
        holder.titleView.setText(courseDirectories.get(position).getCourseName());
        // The tap looks up the item by the position captured at bind time, and it notifies the
        // listener only if one is set when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDirectoryClick(courseDirectories.get(position));
                }
            }
        });
        // 最后一项右侧留出间距
        if (position == getItemCount() - 1) {
            // The cast works because the row was inflated with the RecyclerView as parent, so it
            // carries RecyclerView layout params. The 10dp margin is converted to pixels for the
            // current screen density.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.rightMargin = DisplayUtils.dp2px(context, 10);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set or the list is empty.
        return (courseDirectories != null && courseDirectories.size() > 0) ? courseDirectories.size() : 0;
    }

    /**
     * Replaces any earlier listener. With null, row taps do nothing.
     */
    public void setOnCourseDirectoryClickListener(OnCourseDirectoryClickListener listener) {
        this.listener = listener;
    }

    public interface OnCourseDirectoryClickListener {
        void onDirectoryClick(CourseDirectory info);
    }

    /**
     * Holds the number and title views, looked up once per created row.
     */
    class CourseDirectoryViewHolder extends RecyclerView.ViewHolder {

        TextView numView;
        TextView titleView;

        public CourseDirectoryViewHolder(View itemView) {
            super(itemView);
            numView = (TextView) itemView.findViewById(R.id.tv_course_num);
            titleView = (TextView) itemView.findViewById(R.id.tv_course_title);
        }
    }
}

/*
 * Lists CourseDirectory lessons by name in item_class rows, and how the adapter was constructed
 * decides what a tap does. In preview mode rows show no play icon and get no click listener.
 * Otherwise a tap either reports the lesson id and name to CourseListener, when useCallback is
 * set, or opens the class detail screen for courseId and the lesson id. setCourses swaps in the
 * whole list and refreshes it.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.CourseDirectory;
import xyz.calderix.www.utils.IntentLauncher;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {

    private Context context;
    private List<CourseDirectory> courses;
    private boolean preview;
    /**
     * Used only when opening class detail; it stays null when the first constructor was used.
     */
    private String courseId;
    private boolean useCallback;
    CourseListener listener;

    /**
     * Not a preview: with useCallback a tap reports the lesson to the listener.
     */
    public CourseAdapter(Context context,boolean useCallback) {
        this.context = context;
        this.useCallback = useCallback;
    }

    /**
     * With this constructor useCallback stays false, so a tap on a non-preview row always opens
     * class detail for courseId.
     */
    public CourseAdapter(Context context, boolean preview, String courseId) {
        this.context = context;
        this.preview = preview;
        this.courseId = courseId;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up only after another
     * notify.
     */
    public void setCourses(List<CourseDirectory> data) {
        this.courses = data;
        notifyDataSetChanged();
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_class, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, final int position) {
        holder.nameText.setText(courses.get(position).getCourseName());
        if (preview) {
            holder.playIcon.setVisibility(View.GONE);
        } else {
            holder.playIcon.setVisibility(View.VISIBLE);
        }

        // Preview rows get no click listener at all, so taps on them do nothing.
        if(!preview){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(useCallback){
                        if(listener!=null){
                            listener.onLessonSelected(courses.get(position).getLessonId(),courses.get(position).getCourseName());
                        }
                    }else {
                        IntentLauncher.openClassDetail(context, courseId,courses.get(position).getLessonId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set or the list is empty.
        return courses != null && courses.size() > 0 ? courses.size() : 0;
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView playIcon;

        public CourseViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_class_name);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_class_play);
        }
    }

    public void setListener(CourseListener listener) {
        this.listener = listener;
    }

    public interface CourseListener{
        void onLessonSelected(String lessonId,String lessonName);
    }
}

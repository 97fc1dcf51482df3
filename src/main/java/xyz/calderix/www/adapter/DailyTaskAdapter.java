/*
 * Lists daily tasks with a progress bar, a current/total count, the reward score and a status
 * area, and lets the user claim a finished task's reward. Binding picks one of three styles from
 * the counts and the isFinish flag. Only in the claimable style does the claim button show and
 * forward the task id to the OnTaskClickListener. setTasks swaps in a whole new list and redraws
 * all rows.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.DailyTask;

/**
 * Description : 日常任务
 */
public class DailyTaskAdapter extends RecyclerView.Adapter<DailyTaskAdapter.DailyTaskViewHolder> {
    private Context context;
    private List<DailyTask> tasks;

    public DailyTaskAdapter(Context context) {
        this.context = context;
    }

    public void setTasks(List<DailyTask> tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    @Override
    public DailyTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_daily_task, parent, false);

        return new DailyTaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DailyTaskViewHolder holder, int position) {
        final DailyTask task = tasks.get(position);

        holder.title.setText(task.getTaskName());
        // Max is set before progress because ProgressBar clamps progress to its current max;
        // setting progress first could cut it to a max left over from a recycled row.
        holder.progressBar.setMax(task.getTaskTotalNum());
        holder.progressBar.setProgress(task.getCurrNum());
        holder.progressText.setText(task.getCurrNum() + "/" + task.getTaskTotalNum());

        // Examples: 3/5 gives style 1, in progress; 5/5 with isFinish "0" gives style 2, reward
        // ready to claim; 5/5 with any other isFinish gives style 3, done. Only exact equality
        // counts as complete, so a count above the total is drawn as in progress.
        if (task.getCurrNum() == task.getTaskTotalNum()) {
            if (TextUtils.equals(task.getIsFinish(), "0")) {
                setStatusStyle(2, holder);

                // The listener is attached only here; in the other styles the claim button is
                // GONE, so a listener left on a recycled row can't be tapped.
                holder.getButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTaskClick(task.getTaskId());
                        }
                    }
                });
            } else {
                setStatusStyle(3, holder);
            }
        } else {
            setStatusStyle(1, holder);
        }

        holder.addNumText.setText(task.getTaskScore());

        // The last row hides its divider; every other row shows it, which also restores the
        // divider on a recycled holder.
        if (position == getItemCount() - 1) {
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes status 1, 2 or 3 as chosen in onBindViewHolder; any other value changes nothing. Each
     * case sets every recoloured view and the button's visibility, so a recycled row keeps no
     * colour from its previous state.
     */
    private void setStatusStyle(int status, DailyTaskViewHolder holder) {
        switch (status) {
            case 1:
                holder.progressText.setTextColor(ContextCompat.getColor(context, R.color.c347776));
                holder.plusText.setTextColor(ContextCompat.getColor(context, R.color.c999999));
                holder.scoreText.setTextColor(ContextCompat.getColor(context, R.color.c999999));
                holder.addNumText.setTextColor(ContextCompat.getColor(context, R.color.c999999));
                holder.getButton.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.af7b39));
                holder.statusText.setText("进行中");
                break;

            case 2:
                holder.progressText.setTextColor(ContextCompat.getColor(context, R.color.af7b39));
                holder.plusText.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
                holder.scoreText.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
                holder.addNumText.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
                holder.getButton.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the status text's space in the layout while the
                // claim button shows.
                holder.statusText.setVisibility(View.INVISIBLE);
                break;

            case 3:
                holder.progressText.setTextColor(ContextCompat.getColor(context, R.color.af7b39));
                holder.plusText.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
                holder.scoreText.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
                holder.addNumText.setTextColor(ContextCompat.getColor(context, R.color.c970c0c));
                holder.getButton.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.c347776));
                holder.statusText.setText("已完成");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A list that is still null counts as empty, so the adapter can be attached before
        // setTasks.
        return tasks != null && tasks.size() > 0 ? tasks.size() : 0;
    }

    class DailyTaskViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ProgressBar progressBar;
        TextView progressText;
        TextView plusText;
        TextView addNumText;
        TextView scoreText;
        TextView statusText;
        View dividerLine;
        TextView getButton;

        public DailyTaskViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_task_name);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_progress);
            progressText = (TextView) itemView.findViewById(R.id.tv_task_progress);
            plusText = (TextView) itemView.findViewById(R.id.tv_plus);
            addNumText = (TextView) itemView.findViewById(R.id.tv_add_num);
            scoreText = (TextView) itemView.findViewById(R.id.tv_task_fen);
            statusText = (TextView) itemView.findViewById(R.id.tv_task_status);
            dividerLine = itemView.findViewById(R.id.view_line);
            getButton = (TextView) itemView.findViewById(R.id.tv_task_get);
        }
    }

    OnTaskClickListener listener;

    public interface OnTaskClickListener {
        /**
         * Receives the id of the task whose claim button was tapped.
         */
        public void onTaskClick(int taskId);
    }

    public void setOnTaskClickListener(OnTaskClickListener listener) {
        this.listener = listener;
    }
}

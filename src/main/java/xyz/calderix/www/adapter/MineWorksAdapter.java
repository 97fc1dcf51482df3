/*
 * Backs the user's works list with item_mine_works rows. Each row gets a WorksViewHolder that
 * looks up a header image, four images and name, time, title, zan, comment and delete text views.
 * The adapter keeps only the Context and holds no data list. The row count is fixed at five,
 * whatever else is on screen.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import xyz.calderix.www.R;

//我的作品适配器
public class MineWorksAdapter extends RecyclerView.Adapter {

    private Context context;

    public MineWorksAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindWorks((WorksViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWorksViewHolder(parent, viewType);
    }

    /**
     * Inflates with attachToRoot false so RecyclerView, not the inflater, adds the row to the
     * parent.
     */
    public WorksViewHolder createWorksViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_works, parent, false);
        return new WorksViewHolder(view);
    }

    public void bindWorks(WorksViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed count, not tied to any data.
        return 5;
    }

    /**
     * Finds every view of a works row once, when the row is created.
     */
    class WorksViewHolder extends RecyclerView.ViewHolder {
        ImageView headerImage, image1, image2, image3, image4;
        TextView nameView, timeView, titleView, zanView, commentView, deleteView;

        public WorksViewHolder(View itemView) {
            super(itemView);
            headerImage = itemView.findViewById(R.id.iv_work_header);
            nameView = itemView.findViewById(R.id.tv_work_name);
            timeView = itemView.findViewById(R.id.tv_work_time);
            titleView = itemView.findViewById(R.id.tv_work_title);
            image1 = itemView.findViewById(R.id.iv_work_img1);
            image2 = itemView.findViewById(R.id.iv_work_img2);
            image3 = itemView.findViewById(R.id.iv_work_img3);
            image4 = itemView.findViewById(R.id.iv_work_img4);
            zanView = itemView.findViewById(R.id.tv_work_zan);
            commentView = itemView.findViewById(R.id.tv_work_comment);
            deleteView = itemView.findViewById(R.id.tv_work_delete);
        }
    }
}

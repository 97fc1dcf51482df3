/*
 * Shows a paged list of QuestionInfo entries in item_class_question rows: asker avatar, name and
 * identity icon, an optional question image, the description, the formatted time and the answer
 * count. addItems restarts the list on the first page and appends later pages. A row tap opens the
 * question detail for the question id, and an avatar tap opens the viewer's own page or the
 * asker's page.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.QuestionInfo;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;
import xyz.calderix.www.utils.TimeUtils2;

/**
 * 问题列表
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    private Context context;
    /**
     * Id of the viewing user, compared with the asker's id when an avatar is tapped.
     */
    private String userId;
    /**
     * Null until the first addItems call; getItemCount reports 0 until then.
     */
    private List<QuestionInfo> items;
    private ImageLoader imageLoader;

    public QuestionAdapter(Context context, String userId) {
        this.context = context;
        this.userId = userId;
        imageLoader = new ImageLoader(context);
    }

    /**
     * The first call must pass isFirstPage true, because only that branch creates the list;
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void addItems(List<QuestionInfo> data, boolean isFirstPage) {
        if (isFirstPage) {
            items = new ArrayList<>();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_question, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        final QuestionInfo info = items.get(position);
        imageLoader.loadHeadImage(holder.headImage, info.getHeadImg());
        holder.nameText.setText(info.getNickName());
        // Identity "1" gets ic_artist; any other value gets ic_fans.
        if (TextUtils.equals(info.getIdentity(), "1")) {
            holder.identityImage.setImageResource(R.drawable.ic_artist);
        } else {
            holder.identityImage.setImageResource(R.drawable.ic_fans);
        }
        // The image view is shown only for a non-empty image URL. Otherwise it is set to GONE, so
        // a recycled row neither shows the previous question's image nor keeps its space.
        if (!TextUtils.isEmpty(info.getQuesImg())) {
            holder.questionImage.setVisibility(View.VISIBLE);
            imageLoader.loadImage(info.getQuesImg(), holder.questionImage);
        } else {
            holder.questionImage.setVisibility(View.GONE);
        }
        holder.descText.setText(info.getQuesDesc());
        holder.timeText.setText(TimeUtils2.formatTime(info.getQuesTime()));
        // The answer label appends a fixed suffix to the stored count, so "3" shows as "3个回答".
        holder.answerText.setText(info.getCommentNum() + "个回答");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openQuesDetail(context, false, info.getQuesId());
            }
        });

        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison uses the question's asker id, so tapping your own question's
                // avatar opens the personal page.
                if (TextUtils.equals(userId, info.getQuesUserId())) {
                    IntentLauncher.openPersonalPage(context);
                } else {
                    IntentLauncher.openOtherPage(context, info.getQuesUserId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list is null or empty.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        ImageView identityImage;
        TextView nameText;
        TextView attentionText;
        TextView descText;
        ImageView questionImage;
        TextView timeText;
        TextView answerText;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.iv_ques_header);
            identityImage = (ImageView) itemView.findViewById(R.id.iv_ques_identity);
            nameText = (TextView) itemView.findViewById(R.id.tv_ques_name);
            attentionText = (TextView) itemView.findViewById(R.id.tv_ques_attention);
            descText = (TextView) itemView.findViewById(R.id.tv_ques_desc);
            questionImage = (ImageView) itemView.findViewById(R.id.iv_ques_img);
            timeText = (TextView) itemView.findViewById(R.id.tv_ques_time);
            answerText = (TextView) itemView.findViewById(R.id.tv_ques_answer);
        }
    }
}

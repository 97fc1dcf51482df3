/*
 * Binds a list of ChatMsg to item_chat rows in a RecyclerView, one row per message. setData stores
 * the list and redraws; onBindViewHolder shows a time header only when a message's formatted time
 * differs from the one before it, loads both avatars, and puts the message on the right side when
 * its sender equals the logged-in userId. setMsgType then shows that side's bubble and the text or
 * image view for the message type. ChatHolder finds each row's child views once, so recycled rows
 * are rebound without new lookups.
 */
package cn.qualerel.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualerel.chat.R;
import cn.qualerel.chat.bean.ChatMsg;
import cn.qualerel.chat.util.ImageUtil;
import cn.qualerel.chat.util.MoonUtil;
import cn.qualerel.chat.util.PhoneUtils;
import cn.qualerel.chat.util.TimeUtils;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatHolder>{

    /**
     * Held by reference from setData, not copied; while it is null, getItemCount reports zero
     * rows.
     */
    private List<ChatMsg> msgList;
    private Context context;
    private String userId;//当前登录userID
    /**
     * Avatar sources for the other party and the logged-in user; every row loads both, and
     * onBindViewHolder hides the unused one.
     */
    private String otherHead;
    private String mineHead;
    /**
     * One loader built from the constructor's context and reused by every bind.
     */
    private ImageUtil imageUtil;

    public ChatAdapter(Context context, String userId, String otherHead, String mineHead){
        this.context = context;
        this.userId = userId;
        this.otherHead = otherHead;
        this.mineHead = mineHead;
        imageUtil = new ImageUtil(context);
    }

    /**
     * @param list    数据源
     */
    public void setData(List<ChatMsg> list) {
        // Replaces the list reference and rebinds all rows, since no single changed range is
        // reported.
        msgList = list;
        notifyDataSetChanged();
    }

    @Override
    public ChatAdapter.ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params while RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat, parent, false);
        return new ChatHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatAdapter.ChatHolder holder, final int position) {
        final ChatMsg msg = msgList.get(position);
        // Formatted time of the first message; only row 0 displays it.
        String firstTime = TimeUtils.dateTime(msgList.get(0).getMsg().getTimestamp());

        // Both avatars are loaded on every bind with 10 dp converted to pixels; the side branch
        // below then hides one of them.
        imageUtil.loadRound(otherHead, holder.ivChatLeftHead, PhoneUtils.dp2px(context, 10));
        imageUtil.loadRound(mineHead, holder.ivChatRightHead, PhoneUtils.dp2px(context, 10));

        //显示时间
        if (position == 0) {//首位显示时间
            holder.tvMsgTime.setVisibility(View.VISIBLE);
            holder.tvMsgTime.setText(firstTime);
        } else {
            // Headers compare formatted strings, not raw timestamps: if messages 4 and 5 format to
            // the same text, row 5 hides its header, and any difference in the formatted text
            // shows it.
            String msgTime = TimeUtils.dateTime(msg.getMsg().getTimestamp());
            String prevTime = TimeUtils.dateTime(msgList.get(position - 1).getMsg().getTimestamp());
            if (TextUtils.equals(prevTime, msgTime)) {//与上次的时间相同
                holder.tvMsgTime.setVisibility(View.GONE);
            } else {
                holder.tvMsgTime.setVisibility(View.VISIBLE);
                holder.tvMsgTime.setText(msgTime);
            }
        }

        // TextUtils.equals tolerates nulls, so a null sender matches only a null userId. The
        // unused avatar is INVISIBLE rather than GONE, so it still keeps its space in the row.
        if (TextUtils.equals(msg.getFromAccount(), userId)) {//消息发送方为自己
            holder.ivChatLeftHead.setVisibility(View.INVISIBLE);
            holder.ivChatRightHead.setVisibility(View.VISIBLE);
            setMsgType(holder, msg, true);
        } else {
            holder.ivChatLeftHead.setVisibility(View.VISIBLE);
            holder.ivChatRightHead.setVisibility(View.INVISIBLE);
            setMsgType(holder, msg, false);
        }

    }

    /**
     * @param mine  消息来自己
     */
    private void setMsgType(ChatHolder holder, ChatMsg msg, boolean mine) {
        // The content is turned into a String before the side is chosen; only text messages use
        // it.
        String msg_text = new String(msg.getMsg().getContent());
        // Exactly one bubble container stays visible after this step, so a recycled row never
        // shows both sides.
        if (mine) {//消息是自己的
            holder.flRightChatLayout.setVisibility(View.VISIBLE);
            holder.flLeftChatLayout.setVisibility(View.GONE);
        } else {
            holder.flLeftChatLayout.setVisibility(View.VISIBLE);
            holder.flRightChatLayout.setVisibility(View.GONE);
        }

        // Rows are recycled. Each case resets the text and image views of the shown side, so a view
        // shown for one type does not stay visible when the row is rebound for another type.
        switch (msg.getMsg().getMsgType()) {
            case 1://文字
                if (mine) {
                    holder.tvRightMsgText.setVisibility(View.VISIBLE);
                    holder.ivRightChatImg.setVisibility(View.GONE);
                    // Text is handed to MoonUtil together with the target TextView rather than set
                    // on the view here.
                    MoonUtil.identifyFaceExpression(context, holder.tvRightMsgText, msg_text, 0);
                } else {
                    holder.tvLeftMsgText.setVisibility(View.VISIBLE);
                    holder.ivLeftChatImg.setVisibility(View.GONE);
                    MoonUtil.identifyFaceExpression(context, holder.tvLeftMsgText, msg_text, 0);
                }
                break;
            case 2://图片
                if (mine) {
                    holder.tvRightMsgText.setVisibility(View.GONE);
                    holder.ivRightChatImg.setVisibility(View.VISIBLE);
                } else {
                    holder.tvLeftMsgText.setVisibility(View.GONE);
                    holder.ivLeftChatImg.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                //语音
                if (mine) {
                    // Voice messages hide both the text and the image view of that side, leaving
                    // only the bubble container.
                    holder.tvRightMsgText.setVisibility(View.GONE);
                    holder.ivRightChatImg.setVisibility(View.GONE);
                } else {
                    holder.tvLeftMsgText.setVisibility(View.GONE);
                    holder.ivLeftChatImg.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list, so RecyclerView requests no rows before setData.
        return (msgList != null && msgList.size() > 0) ? msgList.size() : 0;
    }

    /**
     * Looks up each child view once per inflated row; binds reuse these references when the row is
     * recycled.
     */
    class ChatHolder extends RecyclerView.ViewHolder {
        TextView tvMsgTime;
        ImageView ivChatLeftHead;
        ImageView ivChatRightHead;
        TextView tvLeftMsgText;
        ImageView ivLeftChatImg;
        FrameLayout flLeftChatLayout;
        TextView tvRightMsgText;
        ImageView ivRightChatImg;
        FrameLayout flRightChatLayout;

        public ChatHolder(View view) {
            super(view);
            tvMsgTime = (TextView) view.findViewById(R.id.tv_msg_time);
            ivChatLeftHead = (ImageView) view.findViewById(R.id.iv_chat_left_head);
            ivChatRightHead = (ImageView) view.findViewById(R.id.iv_chat_right_head);
            tvLeftMsgText = (TextView) view.findViewById(R.id.tv_left_msg_text);
            ivLeftChatImg = (ImageView) view.findViewById(R.id.iv_left_chat_img);
            flLeftChatLayout = (FrameLayout) view.findViewById(R.id.fl_left_chat_layout);
            tvRightMsgText = (TextView) view.findViewById(R.id.tv_right_msg_text);
            ivRightChatImg = (ImageView) view.findViewById(R.id.iv_right_chat_img);
            flRightChatLayout = (FrameLayout) view.findViewById(R.id.fl_right_chat_layout);
        }
    }
}

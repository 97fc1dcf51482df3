/*
 * Binds conversation summaries to item_chat_list rows: each row shows a time, a circular avatar,
 * the other party's name and a last-message preview chosen by message type. A tap opens the chat
 * screen through StartActivityUtil, passing the other party's account, name and avatar together
 * with the userId and own avatar given to the constructor. A long press hands the item to the
 * registered DeleteChatListener. Both listeners are set again on every bind, so a recycled row
 * always acts on the item it currently shows.
 */
package cn.qualerel.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualerel.chat.R;
import cn.qualerel.chat.dao.ChatListInfo;
import cn.qualerel.chat.util.ImageUtil;
import cn.qualerel.chat.util.StartActivityUtil;
import cn.qualerel.chat.util.TimeUtils;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatListHolder> {

    private List<ChatListInfo> infoList;

    private Context context;
    private String userId;
    private String mineHead;
    private ImageUtil imageUtil;
    /**
     * 长按删除会话列表项的监听事件
     */
    public interface DeleteChatListener {
        public void onDeleteChatClick(ChatListInfo info);
    }

    /**
     * Public and also set through setOnDeleteChatListener; it may stay null, and then long presses
     * are consumed with no effect.
     */
    public DeleteChatListener listener;

    public ChatListAdapter(Context context, String userId, String mineHead){
        this.context = context;
        this.userId = userId;
        this.mineHead = mineHead;
        imageUtil = new ImageUtil(context);
    }

    /**
     * @param list    数据源
     */
    public void setData(List<ChatListInfo> list) {
        infoList = list;
        notifyDataSetChanged();
    }

    @Override
    public ChatListAdapter.ChatListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_list, parent, false);
        return new ChatListHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChatListAdapter.ChatListHolder holder, int position) {
        final ChatListInfo listInfo = infoList.get(position);

        holder.tvListTime.setText(TimeUtils.dateTime(listInfo.getTime()));
        imageUtil.loadCircle(holder.ivListHeader, listInfo.getHeadImg());

        holder.tvListName.setText(listInfo.getToName());

        // Type 1 previews the stored last message as text; types 2 and 3 show a fixed placeholder
        // instead of the content.
        if (listInfo.getMsgType() == 1) {//文字
            String snash = new String(listInfo.getLastMsg());
            holder.tvListContent.setText(snash);
        } else if (listInfo.getMsgType() == 2) {//图片
            holder.tvListContent.setText("[图片]");
        } else if (listInfo.getMsgType() == 3) {//语音
            holder.tvListContent.setText("[语音]");
        }

        // listInfo is captured for this bind, so the click opens the conversation the row shows
        // now, not the one it first showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转聊天界面
                StartActivityUtil.startChatActivity(context, listInfo.getToAccount(),
                        userId, listInfo.getToName(), listInfo.getHeadImg(), mineHead);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    listener.onDeleteChatClick(listInfo);
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire when the finger lifts.
                return true;
            }
        });
    }

    public void setOnDeleteChatListener(DeleteChatListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list, so no row is bound before setData.
        return (infoList != null && infoList.size() > 0) ? infoList.size() : 0;
    }


    /**
     * Holds the four child views, looked up once per inflated row.
     */
    class ChatListHolder extends RecyclerView.ViewHolder {
        ImageView ivListHeader;
        TextView tvListName;
        TextView tvListContent;
        TextView tvListTime;

        public ChatListHolder(View view) {
            super(view);
            ivListHeader = (ImageView) view.findViewById(R.id.iv_list_header);
            tvListName = (TextView) view.findViewById(R.id.tv_list_name);
            tvListContent = (TextView) view.findViewById(R.id.tv_list_content);
            tvListTime = (TextView) view.findViewById(R.id.tv_list_time);
        }
    }
}

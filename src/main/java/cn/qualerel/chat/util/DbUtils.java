/*
 * Keeps chat data in a local SQLite database named chat_db through greenDAO, with one table of
 * conversation summaries (ChatListInfo) and one of messages (ChatMessage). The single instance
 * opens the database once and keeps both DAOs for its lifetime. Rows are keyed by the logged-in
 * user's id (SelfUserId) and the other party's account (ToAccount). updateAllMsgInfo inserts or
 * updates a summary by that pair, and deleteMsgInfo removes a summary together with that pair's
 * messages.
 */
package cn.qualerel.chat.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.qualerel.chat.dao.ChatListInfo;
import cn.qualerel.chat.dao.ChatListInfoDao;
import cn.qualerel.chat.dao.ChatMessage;
import cn.qualerel.chat.dao.ChatMessageDao;
import cn.qualerel.chat.dao.DaoMaster;
import cn.qualerel.chat.dao.DaoMaster.SQLiteOpenHelper;
import cn.qualerel.chat.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DbUtils {

    private ChatListInfoDao mChatListInfoDao;

    private ChatMessageDao mChatMessageDao;

    private static DbUtils mDbUtil;

    private static final String TAG = DbUtils.class.getSimpleName();

    private static final String DB_NAME = "chat_db";

    private DbUtils(Context context) {
        //创建数据库chat_db
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, DB_NAME, null);
        //获取可写数据库
        SQLiteDatabase db = helper.getWritableDatabase();
        //获取数据库对象
        DaoSession daoSession = new DaoMaster(db).newSession();
        //获取Dao对象，对表进行CRUD操作
        mChatListInfoDao = daoSession.getChatListInfoDao();
        // Both DAOs share one session over one writable connection, which stays open as long as
        // the instance lives.
        mChatMessageDao = daoSession.getChatMessageDao();
    }

    /**
     * Lazily created; synchronized because messages arrive on the chat SDK's threads while the UI
     * sends, so the database is opened once, with the first caller's context.
     */
    public static synchronized DbUtils getInstance(Context context) {

        if (mDbUtil == null) {
            mDbUtil = new DbUtils(context);
        }
        return mDbUtil;
    }

    /**
     * 查询所有信息
     */
    public List<ChatListInfo> selectChatListInfo() {

        // Returns every summary of every user, with no filter or order.
        return mChatListInfoDao.loadAll();
    }

    /**
     * 查询当前登录所有信息
     *
     * @return From:{@link ChatListInfo}
     */
    public List<ChatListInfo> selectChatListById(String loginAccount) {

        // Returns one user's conversations, newest Time first; the loop below then drops the entry
        // whose ToAccount is the user's own account.
        List<ChatListInfo> chatListInfos = mChatListInfoDao.queryBuilder().where(ChatListInfoDao.Properties.SelfUserId.eq(loginAccount)).orderDesc(ChatListInfoDao.Properties.Time).list();

        if (chatListInfos != null && chatListInfos.size() > 0) {

            for (int i = 0; i < chatListInfos.size(); i++) {

                if (TextUtils.equals(chatListInfos.get(i).getToAccount(), loginAccount)) {

                    // break ends the loop right after the removal, so the index shift caused by
                    // remove never affects a later step, and at most one entry is removed.
                    chatListInfos.remove(i);

                    break;

                }
            }
        }
        return chatListInfos;
    }

    /**
     * 插入或更新数据
     *
     * @param chatListInfo {@link ChatListInfo}
     */
    public void updateAllMsgInfo(ChatListInfo chatListInfo) {

        QueryBuilder<ChatListInfo> qb = mChatListInfoDao.queryBuilder();

        // Looks up the existing summary for the same SelfUserId and ToAccount pair.
        List<ChatListInfo> chatListInfos = qb.where(qb.and(ChatListInfoDao.Properties.SelfUserId.eq(chatListInfo.getSelfUserId()), ChatListInfoDao.Properties.ToAccount.eq(chatListInfo.getToAccount()))).list();

        if (chatListInfos != null && chatListInfos.size() > 0) {

            // Copying the stored id makes update() overwrite that row. The stored head image and
            // name replace whatever the caller set, so only the caller's other fields change.
            chatListInfo.setId(chatListInfos.get(0).getId());
            chatListInfo.setHeadImg(chatListInfos.get(0).getHeadImg());
            chatListInfo.setToName(chatListInfos.get(0).getToName());


            mChatListInfoDao.update(chatListInfo);
        } else {
            // No row exists for the pair yet, so a new summary is inserted.
            mChatListInfoDao.insert(chatListInfo);

        }
    }

    /**
     * 删除该会话信息
     */
    public void deleteMsgInfo(ChatListInfo chatListInfo) {

        mChatListInfoDao.delete(chatListInfo);

        QueryBuilder<ChatMessage> qb = mChatMessageDao.queryBuilder();

        // Messages are matched by the same user and account pair as the deleted summary.
        List<ChatMessage> chatMessages = qb.where(qb.and(ChatMessageDao.Properties.SelfUserId.eq(chatListInfo.getSelfUserId()), ChatMessageDao.Properties.ToAccount.eq(chatListInfo.getToAccount()))).list();

        List<ChatMessage> chatMessageList = selectChatMessage();

        // Nothing is deleted unless the pair has at least one message and the message table is not
        // empty.
        if (chatMessageList != null && chatMessageList.size() > 0 && chatMessages != null && chatMessages.size() > 0) {

            // The conversation's message rows are deleted from the table and dropped from the list
            // loaded into memory.
            mChatMessageDao.deleteInTx(chatMessages);
            chatMessageList.removeAll(chatMessages);

        }
    }


    /**
     * 分页查询与通话人的聊天信息
     *
     * @param selfUserId 当前登录人
     * @param toAccount  通话人
     * @param skip       页码
     */
    public List<ChatMessage> selectChatMessageById(String selfUserId, String toAccount, int skip) {

        QueryBuilder<ChatMessage> qb = mChatMessageDao.queryBuilder();

        // skip is a page index with 20 rows per page, newest first. skip 0 gives the 20 newest
        // rows; skip 2 gives offset 40, which is rows 41 to 60.
        return qb.where(qb.and(ChatMessageDao.Properties.SelfUserId.eq(selfUserId), ChatMessageDao.Properties.ToAccount.eq(toAccount))).orderDesc(ChatMessageDao.Properties.Time).offset(skip * 20).limit(20).list();
    }

    /**
     * 查询所有信息
     */
    public List<ChatMessage> selectChatMessage() {

        return mChatMessageDao.loadAll();
    }

    /**
     * 插入数据
     *
     * @param chatMessage {@link ChatMessage}
     */
    public void insertChatMsgInfo(ChatMessage chatMessage) {

        // Adds a new row on each call, with no check for an existing one.
        mChatMessageDao.insert(chatMessage);

    }

    /**
     * 删除当前所收到的信息
     */
    public void deleteChatMsgInfo(ChatMessage chatMessage) {

        mChatMessageDao.delete(chatMessage);

    }
}

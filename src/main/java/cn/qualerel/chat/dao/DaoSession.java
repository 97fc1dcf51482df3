/*
 * Gives access to one instance of each chat DAO, all sharing one database. The constructor copies
 * each DAO's config from the master's map and sets up its identity scope. It then builds the DAOs
 * and registers them by entity class, so the session's generic methods can find the right DAO.
 */
package cn.qualerel.chat.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

// Generated form (greenDAO 3.2.2) for the chat schema; keep in step with the entities.

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatListInfoDaoConfig;
    private final DaoConfig chatMessageDaoConfig;

    private final ChatListInfoDao chatListInfoDao;
    private final ChatMessageDao chatMessageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Clones the config so this session's identity cache stays separate from other sessions
        // and leaves the master's map untouched.
        chatListInfoDaoConfig = daoConfigMap.get(ChatListInfoDao.class).clone();
        chatListInfoDaoConfig.initIdentityScope(type);

        chatMessageDaoConfig = daoConfigMap.get(ChatMessageDao.class).clone();
        chatMessageDaoConfig.initIdentityScope(type);

        chatListInfoDao = new ChatListInfoDao(chatListInfoDaoConfig, this);
        chatMessageDao = new ChatMessageDao(chatMessageDaoConfig, this);

        // Registration by entity class lets calls such as insert(entity) on the session reach the
        // matching DAO.
        registerDao(ChatListInfo.class, chatListInfoDao);
        registerDao(ChatMessage.class, chatMessageDao);
    }

    public ChatListInfoDao getChatListInfoDao() {
        return chatListInfoDao;
    }

    public ChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }

}

/*
 * Maps ChatListInfo objects to rows of the CHAT_LIST_INFO table. createTable and dropTable handle
 * the table's SQL. The two bindValues methods write an entity into an insert or update statement.
 * readEntity turns a cursor row back into an object. Columns share one order everywhere: the
 * Properties ordinal is the cursor offset and, plus one, the bind index. After an insert,
 * updateKeyAfterInsert writes the new row id into the entity.
 */
package cn.qualerel.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// Generated form (greenDAO 3.2.2) for the ChatListInfo entity; keep in step with the entity.

/**
 * DAO for table "CHAT_LIST_INFO".
 */
public class ChatListInfoDao extends AbstractDao<ChatListInfo, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "CHAT_LIST_INFO";

    /**
     * Properties of entity ChatListInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the "_id" primary key. For example, SelfUserId at ordinal 1 is read at
         * offset + 1 and bound at index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SelfUserId = new Property(1, String.class, "selfUserId", false, "SELF_USER_ID");
        public final static Property ToAccount = new Property(2, String.class, "toAccount", false, "TO_ACCOUNT");
        public final static Property ToName = new Property(3, String.class, "toName", false, "TO_NAME");
        public final static Property HeadImg = new Property(4, String.class, "headImg", false, "HEAD_IMG");
        public final static Property LastMsg = new Property(5, String.class, "lastMsg", false, "LAST_MSG");
        public final static Property MsgType = new Property(6, int.class, "msgType", false, "MSG_TYPE");
        public final static Property Time = new Property(7, long.class, "time", false, "TIME");
    }


    public ChatListInfoDao(DaoConfig config) {
        super(config);
    }

    public ChatListInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_LIST_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SELF_USER_ID\" TEXT," + // 1: selfUserId
                "\"TO_ACCOUNT\" TEXT," + // 2: toAccount
                "\"TO_NAME\" TEXT," + // 3: toName
                "\"HEAD_IMG\" TEXT," + // 4: headImg
                "\"LAST_MSG\" TEXT," + // 5: lastMsg
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 6: msgType
                "\"TIME\" INTEGER NOT NULL );"); // 7: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_LIST_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatListInfo entity) {
        // Clearing first matters because null fields below are skipped, not bound. Without it, a
        // reused statement would keep the previous entity's value in those columns instead of
        // writing NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite's AUTOINCREMENT assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String selfUserId = entity.getSelfUserId();
        if (selfUserId != null) {
            stmt.bindString(2, selfUserId);
        }

        String toAccount = entity.getToAccount();
        if (toAccount != null) {
            stmt.bindString(3, toAccount);
        }

        String toName = entity.getToName();
        if (toName != null) {
            stmt.bindString(4, toName);
        }

        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(5, headImg);
        }

        String lastMsg = entity.getLastMsg();
        if (lastMsg != null) {
            stmt.bindString(6, lastMsg);
        }
        // msgType and time are primitives, so they are always bound. This matches their NOT NULL
        // columns.
        stmt.bindLong(7, entity.getMsgType());
        stmt.bindLong(8, entity.getTime());
    }

    /**
     * Does the same job for the platform statement type, so its index order must stay identical to
     * the method above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatListInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String selfUserId = entity.getSelfUserId();
        if (selfUserId != null) {
            stmt.bindString(2, selfUserId);
        }

        String toAccount = entity.getToAccount();
        if (toAccount != null) {
            stmt.bindString(3, toAccount);
        }

        String toName = entity.getToName();
        if (toName != null) {
            stmt.bindString(4, toName);
        }

        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(5, headImg);
        }

        String lastMsg = entity.getLastMsg();
        if (lastMsg != null) {
            stmt.bindString(6, lastMsg);
        }
        stmt.bindLong(7, entity.getMsgType());
        stmt.bindLong(8, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin. Column 0 of the entity is
        // the key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatListInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before they are read. The two NOT NULL integer
        // columns are read directly into primitives.
        ChatListInfo entity = new ChatListInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // selfUserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toAccount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // toName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headImg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastMsg
            cursor.getInt(offset + 6), // msgType
            cursor.getLong(offset + 7) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatListInfo entity, int offset) {
        // Fills an existing instance in place in the same column order, rather than creating a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSelfUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastMsg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsgType(cursor.getInt(offset + 6));
        entity.setTime(cursor.getLong(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(ChatListInfo entity, long rowId) {
        // Puts the row id SQLite just assigned into the entity, so later updates and deletes of
        // the same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatListInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatListInfo entity) {
        // Unlike getKey, this assumes entity is not null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() write changed fields of loaded entities back to their rows.
        return true;
    }

}

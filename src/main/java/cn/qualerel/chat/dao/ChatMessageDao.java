/*
 * Maps ChatMessage objects to rows of the CHAT_MESSAGE table. Each row holds one stored message:
 * the two accounts, the sender, a time value, the payload as a BLOB, and the type. The binding and
 * reading methods follow the column order of the Properties list. The bind index is the ordinal
 * plus one, and the cursor offset equals the ordinal. Inserting with a null id lets SQLite number
 * the row, and updateKeyAfterInsert copies that number back.
 */
package cn.qualerel.chat.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// Generated form (greenDAO 3.2.2) for the ChatMessage entity; keep in step with the entity.

/**
 * DAO for table "CHAT_MESSAGE".
 */
public class ChatMessageDao extends AbstractDao<ChatMessage, Long> {

    /**
     * Must stay equal to the quoted name used in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "CHAT_MESSAGE";

    /**
     * Properties of entity ChatMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SelfUserId = new Property(1, String.class, "selfUserId", false, "SELF_USER_ID");
        public final static Property ToAccount = new Property(2, String.class, "toAccount", false, "TO_ACCOUNT");
        public final static Property SendFromAccount = new Property(3, String.class, "sendFromAccount", false, "SEND_FROM_ACCOUNT");
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
        /**
         * The payload column stores the raw bytes unchanged, as a BLOB.
         */
        public final static Property Msg = new Property(5, byte[].class, "msg", false, "MSG");
        public final static Property MsgType = new Property(6, int.class, "msgType", false, "MSG_TYPE");
    }


    public ChatMessageDao(DaoConfig config) {
        super(config);
    }

    public ChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only TIME and MSG_TYPE are NOT NULL, because they come from primitive fields. The text
        // columns and MSG accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SELF_USER_ID\" TEXT," + // 1: selfUserId
                "\"TO_ACCOUNT\" TEXT," + // 2: toAccount
                "\"SEND_FROM_ACCOUNT\" TEXT," + // 3: sendFromAccount
                "\"TIME\" INTEGER NOT NULL ," + // 4: time
                "\"MSG\" BLOB," + // 5: msg
                "\"MSG_TYPE\" INTEGER NOT NULL );"); // 6: msgType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessage entity) {
        // Needed because null fields are skipped rather than bound. Without clearing, a reused
        // statement would keep the previous message's values.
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

        String sendFromAccount = entity.getSendFromAccount();
        if (sendFromAccount != null) {
            stmt.bindString(4, sendFromAccount);
        }
        // time sits between the nullable text columns and the BLOB. It is always bound because it
        // is a primitive.
        stmt.bindLong(5, entity.getTime());

        byte[] msg = entity.getMsg();
        if (msg != null) {
            // A null payload leaves column 6 unbound, so the row stores NULL, and reading it gives
            // back null.
            stmt.bindBlob(6, msg);
        }
        stmt.bindLong(7, entity.getMsgType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessage entity) {
        // Mirror of the method above for the platform statement; any change to the column order
        // must be made in both.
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

        String sendFromAccount = entity.getSendFromAccount();
        if (sendFromAccount != null) {
            stmt.bindString(4, sendFromAccount);
        }
        stmt.bindLong(5, entity.getTime());

        byte[] msg = entity.getMsg();
        if (msg != null) {
            stmt.bindBlob(6, msg);
        }
        stmt.bindLong(7, entity.getMsgType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatMessage readEntity(Cursor cursor, int offset) {
        // Column 5 is read with getBlob, which returns the stored bytes. The isNull check keeps a
        // missing payload as null rather than an empty array.
        ChatMessage entity = new ChatMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // selfUserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toAccount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sendFromAccount
            cursor.getLong(offset + 4), // time
            cursor.isNull(offset + 5) ? null : cursor.getBlob(offset + 5), // msg
            cursor.getInt(offset + 6) // msgType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSelfUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendFromAccount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
        // Refills an existing instance in place. It assigns a fresh array from the cursor, so it
        // does not reuse the old one.
        entity.setMsg(cursor.isNull(offset + 5) ? null : cursor.getBlob(offset + 5));
        entity.setMsgType(cursor.getInt(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(ChatMessage entity, long rowId) {
        // Copies the SQLite row id into the entity so the same object can later be updated or
        // deleted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMessage entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMessage entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

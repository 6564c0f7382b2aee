/*
 * Maps ChatMessage to the CHAT_MESSAGE table through greenDAO, keyed by an auto-incremented
 * integer _id that is written back into the entity after insert. Properties, createTable, both
 * bindValues overloads and both readEntity overloads share one column order, ordinals 0 to 9, and
 * must change together. The Long id and the String columns are bound only when non-null. type,
 * duration, both timestamps and sendState are primitives, are bound every time, and are declared
 * NOT NULL.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.ChatMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_MESSAGE".
 */
public class ChatMessageDao extends AbstractDao<ChatMessage, Long> {

    public static final String TABLENAME = "CHAT_MESSAGE";

    /**
     * Properties of entity ChatMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column is named "_id", not "ID". Ordinal 0 means statement slot 1 and cursor
         * position 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Message_id = new Property(1, String.class, "message_id", false, "MESSAGE_ID");
        public final static Property SenderID = new Property(2, String.class, "senderID", false, "SENDER_ID");
        public final static Property Groupid = new Property(3, String.class, "groupid", false, "GROUPID");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        /**
         * A float stored as REAL: bindDouble widens it and getFloat narrows it back. 2.5
         * round-trips exactly, and 0.1f widens to about 0.10000000149 but reads back as the same
         * 0.1f.
         */
        public final static Property Duration = new Property(6, float.class, "duration", false, "DURATION");
        /**
         * Both timestamps are doubles in REAL columns, so a fractional value such as 1.5 keeps its
         * fraction and is not rounded to a whole number.
         */
        public final static Property Timestamp = new Property(7, double.class, "timestamp", false, "TIMESTAMP");
        public final static Property Timestamp_d = new Property(8, double.class, "timestamp_d", false, "TIMESTAMP_D");
        public final static Property SendState = new Property(9, int.class, "sendState", false, "SEND_STATE");
    }


    public ChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY stops SQLite from reusing the id of a deleted
        // row, so new ids keep growing.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE_ID\" TEXT," + // 1: message_id
                "\"SENDER_ID\" TEXT," + // 2: senderID
                "\"GROUPID\" TEXT," + // 3: groupid
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"CONTENT\" TEXT," + // 5: content
                "\"DURATION\" REAL NOT NULL ," + // 6: duration
                "\"TIMESTAMP\" REAL NOT NULL ," + // 7: timestamp
                "\"TIMESTAMP_D\" REAL NOT NULL ," + // 8: timestamp_d
                "\"SEND_STATE\" INTEGER NOT NULL);"); // 9: sendState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error; every stored message is lost either
        // way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessage entity) {
        // The statement is reused, so old bindings must be cleared; otherwise a null id or string
        // would keep the previous message's value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound and becomes NULL, and SQLite then assigns a new row id on
        // insert. A set id is inserted as given and conflicts if that row already exists.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String message_id = entity.getMessage_id();
        if (message_id != null) {
            stmt.bindString(2, message_id);
        }

        String senderID = entity.getSenderID();
        if (senderID != null) {
            stmt.bindString(3, senderID);
        }

        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(4, groupid);
        }
        // type is a primitive, so it is always bound, at slot 5 for ordinal 4.
        stmt.bindLong(5, entity.getType());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        // Slots 7 to 10 hold the primitive columns. A message built with the no-args constructor
        // stores 0 in each of them.
        stmt.bindDouble(7, entity.getDuration());
        stmt.bindDouble(8, entity.getTimestamp());
        stmt.bindDouble(9, entity.getTimestamp_d());
        stmt.bindLong(10, entity.getSendState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessage entity) {
        // Same binding as the DatabaseStatement overload, for the Android SQLiteStatement path;
        // the two bodies must stay identical.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String message_id = entity.getMessage_id();
        if (message_id != null) {
            stmt.bindString(2, message_id);
        }

        String senderID = entity.getSenderID();
        if (senderID != null) {
            stmt.bindString(3, senderID);
        }

        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(4, groupid);
        }
        stmt.bindLong(5, entity.getType());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindDouble(7, entity.getDuration());
        stmt.bindDouble(8, entity.getTimestamp());
        stmt.bindDouble(9, entity.getTimestamp_d());
        stmt.bindLong(10, entity.getSendState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is SQL NULL at this offset; otherwise returns the row id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatMessage readEntity(Cursor cursor, int offset) {
        // The argument order must match ordinals 0 to 9 and the ChatMessage constructor. The
        // offset shifts every position when these columns do not start at column 0.
        ChatMessage entity = new ChatMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // message_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // senderID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupid
            cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.getFloat(offset + 6), // duration
            cursor.getDouble(offset + 7), // timestamp
            cursor.getDouble(offset + 8), // timestamp_d
            cursor.getInt(offset + 9) // sendState
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatMessage entity, int offset) {
        // Overwrites every field of an existing instance in place, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessage_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSenderID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDuration(cursor.getFloat(offset + 6));
        entity.setTimestamp(cursor.getDouble(offset + 7));
        entity.setTimestamp_d(cursor.getDouble(offset + 8));
        entity.setSendState(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChatMessage entity, long rowId) {
        // Copies the SQLite row id into the entity, so after insert the same object carries its
        // key. For example, the first insert into an empty table gives id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChatMessage entity) {
        // Returns null for a null entity and for a message that has not been stored yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMessage entity) {
        // A message with a null id is treated as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update calls on these entities.
        return true;
    }
    
}

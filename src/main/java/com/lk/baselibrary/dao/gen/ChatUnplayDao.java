/*
 * Maps ChatUnplay entities to the one-column CHAT_UNPLAY table through greenDAO. The audio_url
 * string is both the only column and the primary key. createTable and dropTable manage the schema.
 * bindValues copies an entity into a write statement, and readKey and the readEntity overloads
 * turn a cursor row back into a key or an entity. DaoSession builds the instance from a cloned
 * DaoConfig, and the inherited AbstractDao methods call these overrides.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.ChatUnplay;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_UNPLAY".
 */
public class ChatUnplayDao extends AbstractDao<ChatUnplay, String> {

    public static final String TABLENAME = "CHAT_UNPLAY";

    /**
     * Properties of entity ChatUnplay.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the column position relative to the cursor offset; the statement parameter
         * index is the ordinal plus one. The true flag marks audio_url as the primary key.
         */
        public final static Property Audio_url = new Property(0, String.class, "audio_url", true, "AUDIO_URL");
    }


    public ChatUnplayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenated SQL valid. With false the plain CREATE TABLE
        // fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_UNPLAY\" (" + //
                "\"AUDIO_URL\" TEXT PRIMARY KEY NOT NULL);"); // 0: audio_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_UNPLAY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatUnplay entity) {
        // Clearing first means a null audio_url leaves parameter 1 as NULL instead of a value left
        // over from the previous entity. The NOT NULL primary key then rejects the write.
        stmt.clearBindings();
        String audio_url = entity.getAudio_url();
        if (audio_url != null) {
            stmt.bindString(1, audio_url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatUnplay entity) {
        stmt.clearBindings();
        String audio_url = entity.getAudio_url();
        if (audio_url != null) {
            stmt.bindString(1, audio_url);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ChatUnplay readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start anywhere in the row: with offset 2,
        // audio_url is read from column 2.
        ChatUnplay entity = new ChatUnplay( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // audio_url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatUnplay entity, int offset) {
        entity.setAudio_url(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ChatUnplay entity, long rowId) {
        // The key is the text column, not the SQLite row id, so rowId is ignored and the entity's
        // existing audio_url stays its key.
        return entity.getAudio_url();
    }
    
    @Override
    public String getKey(ChatUnplay entity) {
        if(entity != null) {
            return entity.getAudio_url();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatUnplay entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // one.
        return entity.getAudio_url() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps ChatGroupContactInfo to the CHAT_GROUP_CONTACT_INFO table through greenDAO, keyed by the
 * openid text column. Properties fixes each field's column index and name. createTable writes the
 * columns in that same order, the two bindValues overloads bind them to 1-based statement slots,
 * and the two readEntity overloads read them back from 0-based cursor positions plus an offset.
 * Adding a field means changing all of these in step. The key comes from the caller, so insert
 * never generates one.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.ChatGroupContactInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_GROUP_CONTACT_INFO".
 */
public class ChatGroupContactInfoDao extends AbstractDao<ChatGroupContactInfo, String> {

    public static final String TABLENAME = "CHAT_GROUP_CONTACT_INFO";

    /**
     * Properties of entity ChatGroupContactInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks openid as the primary key. Each ordinal is the cursor
         * position used in readEntity, and the statement slot is always the ordinal plus one.
         */
        public final static Property Openid = new Property(0, String.class, "openid", true, "OPENID");
        public final static Property Groupid = new Property(1, String.class, "groupid", false, "GROUPID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Avator = new Property(3, String.class, "avator", false, "AVATOR");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        /**
         * TYPE is NOT NULL and is read with getInt without a null check, matching the primitive
         * int field.
         */
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
    }


    public ChatGroupContactInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS", so running it
        // on an existing database does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_GROUP_CONTACT_INFO\" (" + //
                "\"OPENID\" TEXT PRIMARY KEY NOT NULL ," + // 0: openid
                "\"GROUPID\" TEXT," + // 1: groupid
                "\"NAME\" TEXT," + // 2: name
                "\"AVATOR\" TEXT," + // 3: avator
                "\"PHONE\" TEXT," + // 4: phone
                "\"TYPE\" INTEGER NOT NULL);"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error; all stored members are lost either
        // way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_GROUP_CONTACT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatGroupContactInfo entity) {
        // The statement is reused across entities, and a null field skips its bind. Without
        // clearBindings that slot would keep the previous entity's value instead of becoming SQL
        // NULL.
        stmt.clearBindings();
        String openid = entity.getOpenid();
        // A null openid leaves slot 1 unbound, so an insert of that entity fails the NOT NULL key
        // constraint.
        if (openid != null) {
            stmt.bindString(1, openid);
        }

        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(2, groupid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(4, avator);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
        // A primitive int is always bound; slot 6 corresponds to ordinal 5.
        stmt.bindLong(6, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatGroupContactInfo entity) {
        // Same binding as the DatabaseStatement overload, for the Android SQLiteStatement path;
        // the two bodies must stay identical.
        stmt.clearBindings();
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(1, openid);
        }

        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(2, groupid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(4, avator);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
        stmt.bindLong(6, entity.getType());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns at the given offset, or null when that
        // column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ChatGroupContactInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the six-argument constructor, so the argument order must
        // match ordinals 0 to 5. The offset shifts every position, so the same mapping works when
        // these columns do not start at column 0.
        ChatGroupContactInfo entity = new ChatGroupContactInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // openid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avator
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.getInt(offset + 5) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatGroupContactInfo entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, including the key,
        // instead of creating a new object.
        entity.setOpenid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroupid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvator(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ChatGroupContactInfo entity, long rowId) {
        // The caller-supplied openid is the key, so the SQLite rowId is ignored and nothing is
        // written back into the entity.
        return entity.getOpenid();
    }
    
    @Override
    public String getKey(ChatGroupContactInfo entity) {
        // Returns null both for a null entity and for an entity without openid.
        if(entity != null) {
            return entity.getOpenid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatGroupContactInfo entity) {
        // An entity counts as keyed only when its openid is set.
        return entity.getOpenid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update calls on these entities.
        return true;
    }
    
}

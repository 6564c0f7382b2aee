/*
 * Maps UserInfo objects to the USER_INFO table for greenDAO, keyed by the openid string rather
 * than by a generated row id. Its twelve columns keep one order across Properties, createTable,
 * both bindValues overloads and both readEntity methods, so column n is bound at parameter n+1 and
 * read at offset+n. String fields are bound only when non-null and come back null from NULL
 * columns. The three int fields and isAdmin are always bound, so their columns carry NOT NULL.
 * Because the key comes from the entity, an insert needs openid set beforehand, and
 * updateKeyAfterInsert just returns it.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Openid carries the primary-key flag and is a String, so the DAO's key type is String;
         * ordinals run 0 to 11 and must match createTable's columns and the bind indices minus
         * one, e.g. Phone at ordinal 3 is parameter 4.
         */
        public final static Property Openid = new Property(0, String.class, "openid", true, "OPENID");
        public final static Property Accesstoken = new Property(1, String.class, "accesstoken", false, "ACCESSTOKEN");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property Avator = new Property(4, String.class, "avator", false, "AVATOR");
        public final static Property WxName = new Property(5, String.class, "wxName", false, "WX_NAME");
        /**
         * The int and boolean properties map to INTEGER NOT NULL columns; a primitive can never be
         * null, so no null branch is needed when binding or reading them.
         */
        public final static Property WxStatus = new Property(6, int.class, "wxStatus", false, "WX_STATUS");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        public final static Property AccountStatus = new Property(8, int.class, "accountStatus", false, "ACCOUNT_STATUS");
        public final static Property Groupid = new Property(9, String.class, "groupid", false, "GROUPID");
        public final static Property Creatorid = new Property(10, String.class, "creatorid", false, "CREATORID");
        public final static Property IsAdmin = new Property(11, boolean.class, "isAdmin", false, "IS_ADMIN");
    }


    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // OPENID is TEXT PRIMARY KEY NOT NULL, so a row whose openid was left unbound is rejected
        // by the constraint instead of being given a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"OPENID\" TEXT PRIMARY KEY NOT NULL ," + // 0: openid
                "\"ACCESSTOKEN\" TEXT," + // 1: accesstoken
                "\"NAME\" TEXT," + // 2: name
                "\"PHONE\" TEXT," + // 3: phone
                "\"AVATOR\" TEXT," + // 4: avator
                "\"WX_NAME\" TEXT," + // 5: wxName
                "\"WX_STATUS\" INTEGER NOT NULL ," + // 6: wxStatus
                "\"STATUS\" INTEGER NOT NULL ," + // 7: status
                "\"ACCOUNT_STATUS\" INTEGER NOT NULL ," + // 8: accountStatus
                "\"GROUPID\" TEXT," + // 9: groupid
                "\"CREATORID\" TEXT," + // 10: creatorid
                "\"IS_ADMIN\" INTEGER NOT NULL);"); // 11: isAdmin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // The statement is reused, so bindings are cleared first; otherwise a null name or phone
        // would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(1, openid);
        }

        String accesstoken = entity.getAccesstoken();
        if (accesstoken != null) {
            stmt.bindString(2, accesstoken);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }

        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(5, avator);
        }

        String wxName = entity.getWxName();
        if (wxName != null) {
            stmt.bindString(6, wxName);
        }
        // These three are primitives widened to long and bound without a null check, matching
        // their NOT NULL columns.
        stmt.bindLong(7, entity.getWxStatus());
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getAccountStatus());

        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(10, groupid);
        }

        String creatorid = entity.getCreatorid();
        if (creatorid != null) {
            stmt.bindString(11, creatorid);
        }
        // isAdmin is stored as 1 or 0 since SQLite has no boolean type.
        stmt.bindLong(12, entity.getIsAdmin() ? 1L: 0L);
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw Android statement; any change to the
     * column list must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(1, openid);
        }

        String accesstoken = entity.getAccesstoken();
        if (accesstoken != null) {
            stmt.bindString(2, accesstoken);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }

        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(5, avator);
        }

        String wxName = entity.getWxName();
        if (wxName != null) {
            stmt.bindString(6, wxName);
        }
        stmt.bindLong(7, entity.getWxStatus());
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getAccountStatus());

        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(10, groupid);
        }

        String creatorid = entity.getCreatorid();
        if (creatorid != null) {
            stmt.bindString(11, creatorid);
        }
        stmt.bindLong(12, entity.getIsAdmin() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow constructor order, which matches the column order; with offset 0,
        // accountStatus comes from column 8 and isAdmin from column 11.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // openid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accesstoken
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avator
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // wxName
            cursor.getInt(offset + 6), // wxStatus
            cursor.getInt(offset + 7), // status
            cursor.getInt(offset + 8), // accountStatus
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // groupid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // creatorid
            cursor.getShort(offset + 11) != 0 // isAdmin
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refills an existing entity from the same columns as the constructing readEntity, so the
        // two must read fields at the same positions.
        entity.setOpenid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccesstoken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvator(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWxName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWxStatus(cursor.getInt(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setAccountStatus(cursor.getInt(offset + 8));
        entity.setGroupid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreatorid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Any nonzero stored value reads as true, e.g. 1 or 2, and only 0 reads as false.
        entity.setIsAdmin(cursor.getShort(offset + 11) != 0);
     }
    
    @Override
    protected final String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The key is the caller-supplied openid, not the SQLite row id, so rowId is ignored and
        // the entity is left unchanged.
        return entity.getOpenid();
    }
    
    @Override
    public String getKey(UserInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getOpenid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // True only when an openid has been set; entity must be non-null, since getOpenid is
        // called on it directly.
        return entity.getOpenid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update calls rewrite existing USER_INFO rows matched by
        // openid.
        return true;
    }
    
}

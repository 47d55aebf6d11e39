/*
 * Moves dbbean rows in and out of table DBBEAN. Properties fixes each field's column index, and
 * that index drives both directions: bindValues writes field i to statement parameter i+1, and
 * readEntity reads it from cursor column offset+i. createTable and dropTable hold the SQL that
 * DaoMaster runs. After an insert, the row id is written back into the entity.
 */
package com.lordalor.lcbsj.cn.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBBEAN", in the form greenDAO's generator gives.
 */
public class dbbeanDao extends AbstractDao<dbbean, Long> {

    /**
     * Table name, matching the quoted name in the SQL below.
     */
    public static final String TABLENAME = "DBBEAN";

    /**
     * The first Property argument is the column's ordinal; the statement bindings and cursor
     * offsets below depend on this order.
     */
    public static class Properties {
        /**
         * The primary key; its column is "_id", unlike the upper-case names of the other fields.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Price = new Property(2, String.class, "price", false, "PRICE");
        public final static Property TemplateName = new Property(3, String.class, "templateName", false, "TEMPLATE_NAME");
        public final static Property CompanyId = new Property(4, String.class, "companyId", false, "COMPANY_ID");
        public final static Property UserCard = new Property(5, String.class, "userCard", false, "USER_CARD");
        public final static Property Time = new Property(6, String.class, "time", false, "TIME");
        public final static Property UserPhone = new Property(7, String.class, "userPhone", false, "USER_PHONE");
        public final static Property Hphm = new Property(8, String.class, "hphm", false, "HPHM");
        public final static Property Hpzl = new Property(9, String.class, "hpzl", false, "HPZL");
    }

    public dbbeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted row for a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"DBBEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_NAME\" TEXT," +
                "\"PRICE\" TEXT," +
                "\"TEMPLATE_NAME\" TEXT," +
                "\"COMPANY_ID\" TEXT," +
                "\"USER_CARD\" TEXT," +
                "\"TIME\" TEXT," +
                "\"USER_PHONE\" TEXT," +
                "\"HPHM\" TEXT," +
                "\"HPZL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table fails.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBBEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, dbbean entity) {
        // Cleared first, so a reused statement keeps no value from the previous entity; any
        // parameter left unbound then goes in as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id NULL, and SQLite then assigns the next id.
        if (id != null) stmt.bindLong(1, id);
        bindString(stmt, 2, entity.getUserName());
        bindString(stmt, 3, entity.getPrice());
        bindString(stmt, 4, entity.getTemplateName());
        bindString(stmt, 5, entity.getCompanyId());
        bindString(stmt, 6, entity.getUserCard());
        bindString(stmt, 7, entity.getTime());
        bindString(stmt, 8, entity.getUserPhone());
        bindString(stmt, 9, entity.getHphm());
        bindString(stmt, 10, entity.getHpzl());
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        // A null field is skipped, so the column is stored as NULL.
        if (value != null) stmt.bindString(index, value);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, dbbean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        // Must stay in Properties order: values[i] binds to parameter i+2, so userName (i=0) goes
        // to 2 and hpzl (i=8) goes to 10, matching the other bindValues.
        String[] values = {entity.getUserName(), entity.getPrice(), entity.getTemplateName(), entity.getCompanyId(),
                entity.getUserCard(), entity.getTime(), entity.getUserPhone(), entity.getHphm(), entity.getHpzl()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) stmt.bindString(i + 2, values[i]);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public dbbean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's ten columns begin in the cursor; a joined query may place
        // them after other columns.
        return new dbbean(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                readString(cursor, offset + 1), readString(cursor, offset + 2), readString(cursor, offset + 3),
                readString(cursor, offset + 4), readString(cursor, offset + 5), readString(cursor, offset + 6),
                readString(cursor, offset + 7), readString(cursor, offset + 8), readString(cursor, offset + 9));
    }

    private static String readString(Cursor cursor, int index) {
        // A NULL column comes back as null, not an empty string.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public void readEntity(Cursor cursor, dbbean entity, int offset) {
        // Refills an existing object in place, with the same column order as the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserName(readString(cursor, offset + 1));
        entity.setPrice(readString(cursor, offset + 2));
        entity.setTemplateName(readString(cursor, offset + 3));
        entity.setCompanyId(readString(cursor, offset + 4));
        entity.setUserCard(readString(cursor, offset + 5));
        entity.setTime(readString(cursor, offset + 6));
        entity.setUserPhone(readString(cursor, offset + 7));
        entity.setHphm(readString(cursor, offset + 8));
        entity.setHpzl(readString(cursor, offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(dbbean entity, long rowId) {
        // The new row id becomes the entity's id, so a later update or delete of this object
        // targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(dbbean entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(dbbean entity) {
        // A null id means the entity has never been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Updates of stored rows are allowed.
        return true;
    }
}

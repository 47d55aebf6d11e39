/*
 * Binds greenDAO to the database at schema version 1, with one DAO, dbbeanDao. The constructor
 * registers that DAO's class. newSession builds a DaoSession from the registered configs.
 * DevOpenHelper creates the table on first open and rebuilds it on upgrade.
 */
package com.lordalor.lcbsj.cn.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the local database (schema version 1), in the form greenDAO's generator gives.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /**
     * ifNotExists=false, as onCreate passes, issues a plain CREATE TABLE, which fails if DBBEAN
     * already exists.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        dbbeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        dbbeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's StandardDatabase.
        this(new org.greenrobot.greendao.database.StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering the class puts its DaoConfig in daoConfigMap, where DaoSession looks it up.
        registerDaoClass(dbbeanDao.class);
    }

    /**
     * Session scope: within one session, loading the same key again returns the same cached dbbean
     * object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open; a newer schema drops and creates them again.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every stored row is lost on upgrade, because the table is dropped and created empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}

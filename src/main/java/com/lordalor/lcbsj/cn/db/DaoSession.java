/*
 * One unit of work over the database. The constructor clones the DaoConfig registered by
 * DaoMaster, gives the clone the requested identity scope and builds the single dbbeanDao on it.
 * The DAO is registered for dbbean, so session-level calls on that entity class reach it.
 */
package com.lordalor.lcbsj.cn.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The session of the local database, in the form greenDAO's generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dbbeanDaoConfig;
    private final dbbeanDao dbbeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so each session has its own identity scope. If dbbeanDao was not registered, get
        // returns null and this line throws NullPointerException.
        dbbeanDaoConfig = daoConfigMap.get(dbbeanDao.class).clone();
        dbbeanDaoConfig.initIdentityScope(type);
        dbbeanDao = new dbbeanDao(dbbeanDaoConfig, this);
        registerDao(dbbean.class, dbbeanDao);
    }

    public void clear() {
        // Empties the cached entities, so later loads read fresh objects from the database.
        dbbeanDaoConfig.clearIdentityScope();
    }

    public dbbeanDao getDbbeanDao() {
        return dbbeanDao;
    }
}

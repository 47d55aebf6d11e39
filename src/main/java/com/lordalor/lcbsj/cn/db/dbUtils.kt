/*
 * Stores dbbean rows through the DAO session from AppProject. On insert, insertDb loads every
 * stored row, and hasDb deletes the first one whose user name and company id match the new record.
 * The new record is then inserted, so it replaces an earlier match.
 */
package com.lordalor.lcbsj.cn.db

import com.lordalor.lcbsj.cn.base.AppProject

class dbUtils {
    fun insertDb(info: dbbean) {
        val daoSession = AppProject().getDaoSession()
        val list = loadAllDb()
        // The return value of hasDb is ignored; when a match was found it has already been deleted
        // by key.
        if (list != null) {
            hasDb(list, info, daoSession)
            daoSession.dbbeanDao.insert(info)
        } else {
            daoSession.insert(info)
        }
    }

    fun hasDb(dbList: List<dbbean>, info: dbbean, daoSession: DaoSession): Boolean {
        var i: Int = 0
        val size: Int = dbList.size
        while (i < size) {
            // Only the first match is deleted: if rows with ids 3 and 7 both match, only id 3
            // goes.
            if (dbList.get(i).getUserName() == info.getUserName() && dbList.get(i)
                    .getCompanyId() == info.getCompanyId()
            ) {
                // Throws if a matching stored row has a null id.
                val id: Long = dbList.get(i).getId()!!
                delDb(id)
                return true
            }
            i++
        }
        return false
    }

    fun loadAllDb(): List<dbbean>? {
        val list = AppProject().getDaoSession().getDbbeanDao().loadAll()
        if (list != null) {
            return list
        }
        return null
    }

    fun delDb(key: Long) {
        AppProject().getDaoSession().getDbbeanDao().deleteByKey(key)
    }

    fun loadOneDb(key: Long): dbbean? {
        return AppProject().getDaoSession().getDbbeanDao().loadByRowId(key)
    }
}

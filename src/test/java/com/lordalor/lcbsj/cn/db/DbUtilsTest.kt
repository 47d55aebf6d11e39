/*
 * Checks dbUtils' record table through insert, load and delete. A second insert for the same user
 * and company replaces the earlier row instead of adding one, and delDb removes a row by the id
 * that loadAllDb returned.
 */
package com.lordalor.lcbsj.cn.db

import com.lordalor.lcbsj.cn.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The local query records.
 */
class DbUtilsTest : AppTest() {

    private fun record(user: String, company: String, phone: String) =
        dbbean(null, user, "9.9", "个人信用报告", company, "110101199001011234", "2026-12-17 10:00:00", phone, "", "")

    @Test
    fun insertReplacesTheRowOfTheSameUserAndCompany() {
        val db = dbUtils()
        db.insertDb(record("张三", "2001", "13800000001"))
        db.insertDb(record("张三", "2001", "13800000002"))
        db.insertDb(record("张三", "2002", "13800000003"))
        val rows = db.loadAllDb()!!
        // The first phone is gone: the second insert replaced the first, and the third insert adds
        // a row because its company differs.
        assertEquals(listOf("13800000002", "13800000003"), rows.map { it.userPhone })
        db.delDb(rows[0].id)
        assertEquals(listOf("13800000003"), db.loadAllDb()!!.map { it.userPhone })
    }
}

/*
 * Drives the invite-partner screen and its details screen. invite() stores a login with a chosen
 * account type and opens the screen. Each test then checks the requests the server received and
 * the rows and buttons that were drawn. The first test walks through the templates, then the
 * records on the pager's second page, then one record's details screen and a refused refresh. The
 * second test answers the records request with an empty list and checks the layout for account
 * type 5.
 */
package com.lordalor.lcbsj.cn.ui.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.home.activity.InvitePartnerActivity
import com.lordalor.lcbsj.cn.ui.home.activity.InvitePartnerDetailsActivity
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Invite partners.
 */
class InvitePartnerTest : AppTest() {

    /** Logged in as this account type, then the screen as the home tab's 邀请合伙人 button opens it. */
    private fun invite(accountType: Int): InvitePartnerActivity {
        // The stored user and company ids come back in request fields below, as userId 1001 and
        // companyId 2001.
        SpUserInfoPut.putLogin(true)
        SpUserInfoPut.putUserId("1001")
        SpUserInfoPut.putcompanyId("2001")
        SpUserInfoPut.putaccountType(accountType)
        intentUtils.intentInvitePartnerActivity()
        // The preferences are written before the intent call, because the first template request
        // already carries them.
        return next(InvitePartnerActivity::class.java)
    }

    /**
     * Only VISIBLE counts as shown, so INVISIBLE and GONE both read as hidden.
     */
    private fun shown(activity: InvitePartnerActivity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun templatesAndRecordsShowAndARecordOpensItsTemplates() {
        val invite = invite(1)
        // The template request must carry the stored company and user ids, page 1 and an empty
        // keyword.
        assertEquals(listOf("2001", "1", "", "1001"), request("report/company-template").let { r -> listOf("companyId", "pageNo", "keyword", "userId").map { r.field(it) } })
        assertTrue(texts(invite.findViewById<RecyclerView>(R.id.generalizeList)).containsAll(listOf("个人信用报告", "5", "征信", "企业信用报告")))
        assertTrue(shown(invite, R.id.putomng) && shown(invite, R.id.sq_btn) && !shown(invite, R.id.cjdl))

        // The records request is checked only after the pager moves to its second page.
        invite.findViewById<ViewPager>(R.id.ipPager).currentItem = 1
        assertEquals("2001", request("business-user/subordinate-proxy").field("companyId"))
        val records = invite.findViewById<RecyclerView>(R.id.agencyList)
        assertTrue(texts(records).containsAll(listOf("13600000000", "合伙人甲公司", "2024-04-01", "合伙人乙公司")))
        // The second row's contact view opens that record's details. Its request pairs parent
        // company 2001 with sub-company 2102.
        click(records.getChildAt(1).findViewById(R.id.contact))

        val details = next(InvitePartnerDetailsActivity::class.java)
        val sent = request("report/sub-company-template")
        assertEquals(listOf("2001", "2102"), listOf(sent.field("parentCompanyId"), sent.field("subCompanyId")))
        assertTrue(texts(details.findViewById<RecyclerView>(R.id.detailList)).containsAll(listOf("个人信用报告", "5", "工商", "8")))

        // A refused pull stops its spinner.
        server.answer("report/sub-company-template", """{"returnCode":1,"returnMsg":"服务繁忙","result":null}""")
        val refresh = details.findViewById<SwipeRefreshLayout>(R.id.detailsRefresh)
        pull(refresh)
        // Waits for the second request to this path, so the refused answer has arrived before the
        // spinner is checked.
        request("report/sub-company-template", 2)
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun aType5AccountSeesOnlyTheAgentCardAndNoRecordsShowsTheEmptyRow() {
        // This answer is set before the screen opens, so the records page gets an empty list.
        server.answer("business-user/subordinate-proxy", """{"returnCode":0,"returnMsg":"成功","result":[]}""")
        val invite = invite(5)
        request("report/company-template")
        assertTrue(!shown(invite, R.id.putomng) && !shown(invite, R.id.sq_btn) && shown(invite, R.id.cjdl))
        invite.findViewById<ViewPager>(R.id.ipPager).currentItem = 1
        request("business-user/subordinate-proxy")
        // With no records, the list holds only a single placeholder row.
        assertEquals(listOf("暂无数据"), texts(invite.findViewById<RecyclerView>(R.id.agencyList)))
    }
}

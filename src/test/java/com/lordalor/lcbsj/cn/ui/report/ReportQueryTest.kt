/*
 * Tests the report query form and the My reports screens under Robolectric against a scripted
 * server. Before each test, shared preferences hold a logged-in user 1001 of company 2001.
 * `mainTab` launches from the splash screen and taps a bottom tab. `query()` opens the first home
 * template card and waits for its template and module loads. The tests check form validation, the
 * order of the three-element check and the query request, the local record kept in the database,
 * the error answers that lead to recharge or correction, and paging and search in the
 * completed-reports list.
 */
package com.lordalor.lcbsj.cn.ui.report

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.androidkun.xtablayout.XTabLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.CommonTabLayout
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.db.dbUtils
import com.lordalor.lcbsj.cn.db.dbbean
import com.lordalor.lcbsj.cn.ui.SplashActivity
import com.lordalor.lcbsj.cn.ui.home.MainActivity
import com.lordalor.lcbsj.cn.ui.home.activity.InconformityActivity
import com.lordalor.lcbsj.cn.ui.home.activity.InquireReportActivity
import com.lordalor.lcbsj.cn.ui.home.fragment.NewHomeFragment
import com.lordalor.lcbsj.cn.ui.home.fragment.ReportOneFragment
import com.lordalor.lcbsj.cn.ui.home.fragment.ReportTwoFragment
import com.lordalor.lcbsj.cn.ui.user.activity.RechargeActivity
import com.lordalor.lcbsj.cn.ui.user.fragment.UserFragment
import com.lordalor.lcbsj.cn.utils.sp.SpHelp
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoKey
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Report query and My reports.
 */
class ReportQueryTest : AppTest() {
    @Before
    fun loggedIn() {
        SpHelp.putBoolean(SpUserInfoKey.AGREEMENT, true)
        SpUserInfoPut.putLogin(true)
        SpUserInfoPut.putUserId("1001")
        SpUserInfoPut.putcompanyId("2001")
    }

    /** The main screen on this tab, from the launcher. */
    private fun mainTab(index: Int): MainActivity {
        // Starts from the splash screen as the launcher does, and takes the main screen it goes on
        // to.
        start(SplashActivity::class.java)
        val main = next(MainActivity::class.java)
        // The tab layout's first child holds the tab views, so its child at `index` is that tab.
        tap((main.findViewById<CommonTabLayout>(R.id.commonTabLayout).getChildAt(0) as ViewGroup).getChildAt(index))
        return main
    }

    /**
     * `single()` fails if the fragment is missing or added twice.
     */
    private fun <T : Fragment> page(activity: FragmentActivity, cls: Class<T>): View =
        activity.supportFragmentManager.fragments.filterIsInstance(cls).single().requireView()

    /** The query screen of the first template card on the home tab. */
    private fun query(): InquireReportActivity {
        val main = mainTab(0)
        // Waits for the home data so the template cards exist before the tap.
        request("home/biz-index")
        tap(page(main, NewHomeFragment::class.java).findViewById(R.id.home_one_layout))
        val query = next(InquireReportActivity::class.java)
        // The query screen loads its template and module list as it opens, and the form depends on
        // both.
        request("report/getTemplate")
        request("report/template-module")
        return query
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Fills a valid form. The consent box must be checked, or the submit stops before any request.
     */
    private fun fill(query: InquireReportActivity) {
        query.type(R.id.reportName, "张三")
        query.type(R.id.reportCard, "110101199003071233")
        query.type(R.id.reportPhone, "13900000000")
        query.type(R.id.reportCodeNum, "1234")
        query.findViewById<CheckBox>(R.id.reportCheck).isChecked = true
    }

    /** The row of the list at this position, laid out as on a screen of this height. */
    private fun row(list: RecyclerView, position: Int, height: Int = 2000): View {
        // Measures and lays the list out at 1080 wide by `height`, so view holders exist only for
        // rows that fit. A position that does not fit gives null, and the `!!` fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, height)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aQueryFromATemplateCardKeepsTheRecordAndOpensMyReports() {
        val query = query()
        // For this template, the ID and code rows show, while the bank card and car number rows
        // stay hidden.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
            listOf(R.id.reportCard, R.id.yzmlayout, R.id.reportYhkNum, R.id.carNum).map { query.findViewById<View>(it).visibility })
        assertEquals(3, query.findViewById<RecyclerView>(R.id.reportList).adapter!!.itemCount)
        // The submit button shows the template's price.
        assertEquals("支付29.9个贝壳", query.findViewById<TextView>(R.id.reportBtn).text.toString())

        fill(query)
        tap(query.findViewById(R.id.reportCodeBtn))
        // Asking for a code sends type 10.
        assertEquals("10", request("home/getSmsCode").field("type"))
        tap(query.findViewById(R.id.reportBtn))
        // Submitting first checks the three elements with the form's values, and only then sends
        // the query.
        val check = request("user/user3ElementsVerify")
        assertEquals(listOf("张三", "110101199003071233", "13900000000"), listOf("name", "identityNo", "mobile").map { check.field(it) })
        val sent = request("report/queryReportForComp")
        assertEquals(listOf("张三", "11", "1234", "1001", "2001"),
            listOf("trueName", "templateId", "smsCode", "userId", "companyId").map { sent.field(it) })
        // A successful query keeps exactly one local record.
        assertEquals("张三", dbUtils().loadAllDb()!!.single().userName)
        val reports = next(ReportActivity::class.java)
        // My reports opens on tab index 1.
        assertEquals(1, reports.findViewById<XTabLayout>(R.id.reportLayout).selectedTabPosition)
    }

    @Test
    fun theFormRefusesBadInputAndA10007AnswerOffersRecharge() {
        val query = query()
        val submit = query.findViewById<View>(R.id.reportBtn)
        fill(query)
        // Each case refills the whole form, so only one field is wrong at a time.
        query.type(R.id.reportName, " ")
        tap(submit)
        assertEquals("请输入正确姓名", ShadowToast.getTextOfLatestToast())
        fill(query)
        // The same ID number with a different last character must be refused.
        query.type(R.id.reportCard, "110101199003071234")
        tap(submit)
        assertEquals("请输入正确身份证号码", ShadowToast.getTextOfLatestToast())
        fill(query)
        query.findViewById<CheckBox>(R.id.reportCheck).isChecked = false
        tap(submit)
        assertEquals("请阅读并同意授权书", ShadowToast.getTextOfLatestToast())
        // None of the three refused forms reached the element check.
        assertTrue(server.requests("user/user3ElementsVerify").isEmpty())

        // Answer code 10007 brings up an alert. Its positive button starts the recharge screen,
        // and the query screen stays open.
        server.answer("report/queryReportForComp", """{"returnCode":10007,"returnMsg":"余额不足","result":null}""")
        fill(query)
        tap(submit)
        request("report/queryReportForComp")
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("当前贝壳余额不足请充值", shadowOf(alert).message.toString())
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(RechargeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(query.isFinishing)
    }

    @Test
    fun aFailedCheckOpensInconformityWhoseCorrectedSubmitQueriesAgain() {
        // With the check answering 10010, the query is not sent. The correction screen opens
        // instead, carrying the form's ID number.
        server.answer("user/user3ElementsVerify", """{"returnCode":10010,"returnMsg":"三要素不一致","result":false}""")
        val query = query()
        fill(query)
        tap(query.findViewById(R.id.reportBtn))
        request("user/user3ElementsVerify")
        assertTrue(server.requests("report/queryReportForComp").isEmpty())
        val fix = next(InconformityActivity::class.java)
        assertEquals("110101199003071233", fix.findViewById<EditText>(R.id.cardNum).text.toString())
        fix.type(R.id.name, "张珊")
        tap(fix.findViewById(R.id.next_btn))
        val sent = request("report/queryReportForComp")
        // The corrected submit sends the new name with the mobile from the original form.
        assertEquals(listOf("张珊", "13900000000"), listOf("trueName", "mobile").map { sent.field(it) })
        next(ReportActivity::class.java)
    }

    @Test
    fun myReportsListsLocalRecordsForRequeryAndOpensAFinishedReport() {
        // This local record becomes the single entry of the in-effect tab.
        dbUtils().insertDb(dbbean(null, "王五", "29.9", "个人信用报告", "11", "110101199003074565", "2025-01-03 09:00:00", "13900000002", "", ""))
        val main = mainTab(2)
        tap(page(main, UserFragment::class.java).findViewById(R.id.report_btn))
        val reports = next(ReportActivity::class.java)
        request("report/company-report")
        val tabs = reports.findViewById<XTabLayout>(R.id.reportLayout)
        assertEquals("生效中报告(1份)", tabs.getTabAt(0)!!.text.toString())
        // The first tab's count comes from the local database and the second from the server's
        // answer.
        assertEquals("已完成报告(2份)", tabs.getTabAt(1)!!.text.toString())

        val done = page(reports, ReportTwoFragment::class.java).findViewById<RecyclerView>(R.id.reportList)
        assertEquals("张三", (row(done, 0).findViewById<TextView>(R.id.reportPeople)).text.toString())
        click(row(done, 1))
        // Tapping the second completed row starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
        click(row(done, 0))
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The first row opens the web screen with its report id in the URL.
        assertTrue(web.getStringExtra("url")!!.contains("reportId=R202501010001"))

        val local = page(reports, ReportOneFragment::class.java).findViewById<RecyclerView>(R.id.reportList)
        click(row(local, 0))
        val again = next(InquireReportActivity::class.java)
        assertEquals("王五", again.findViewById<EditText>(R.id.reportName).text.toString())
        // A local record opens the query form again, filled from that record.
        assertEquals("13900000002", again.findViewById<EditText>(R.id.reportPhone).text.toString())
    }

    @Test
    fun completedReportsSearchAndLoadTheNextPage() {
        // Answers 12 rows with a total of 14, so there is a next page to ask for.
        val rows = (1..12).joinToString(",") { """{"status":"0","templateName":"报告","reportId":"R$it","name":"客户$it","mobile":"139"}""" }
        server.answer("report/company-report", """{"returnCode":0,"result":{"total":14,"dataList":[$rows]}}""")
        // Opened directly with the `number` extra set to 1.
        val screen = Robolectric.buildActivity(ReportActivity::class.java, android.content.Intent(app, ReportActivity::class.java).putExtra("number", 1)).setup()
        val reports = screen.get()
        // The page asks on creation and once more 800 ms after it resumes.
        val title = { reports.findViewById<XTabLayout>(R.id.reportLayout).getTabAt(1)!!.text.toString() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        // Waits for the request on creation and the one after resuming.
        request("report/company-report", 2)
        waitFor("the first page") { title() == "已完成报告(14份)" }
        val completed = page(reports, ReportTwoFragment::class.java)
        val list = completed.findViewById<RecyclerView>(R.id.reportList)
        // At a height of 600, only the top rows are laid out. Scrolling to row 11 and laying out
        // again reaches the end and asks for page 2.
        row(list, 0, 600)
        idle()
        list.scrollToPosition(11)
        row(list, 11, 600)
        assertEquals("2", request("report/company-report").field("pageNo"))
        // The server answers the same 12 rows again, so the list reaches 12 + 12 = 24.
        waitFor("the next page") { list.adapter!!.itemCount >= 24 }
        // Back on the screen, the list starts again from page 1 instead of adding page 2 twice.
        screen.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        // The fourth request asks for page 1, and the list is back to one page of 12 rows.
        assertEquals("1", request("report/company-report", 4).field("pageNo"))
        assertEquals(12, (list.adapter as BaseQuickAdapter<*, *>).data.size)

        tap(completed.findViewById(R.id.soushuoBtn))
        // An empty search is refused with a prompt.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        completed.findViewById<EditText>(R.id.textEdit).setText("张三")
        tap(completed.findViewById(R.id.soushuoBtn))
        val search = request("report/company-report")
        // A search sends the keyword and starts again from page 1.
        assertEquals(listOf("张三", "1"), listOf("keyword", "pageNo").map { search.field(it) })
    }
}

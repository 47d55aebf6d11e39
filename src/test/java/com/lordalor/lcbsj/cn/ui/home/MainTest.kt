/*
 * Covers the main screen, reached from the launcher with a stored login and agreement. The tests
 * check the upgrade notice and its clipboard copy, and the time and connect calls. They switch
 * tabs by click, by event and by the discover button. They also cover an expired login, the
 * version dialog's download and install intent, and the home tab's templates, notice, refresh and
 * retry. The helpers open the main screen, click a tab by index, fetch one fragment's view, and
 * build a biz-index answer with a given number of templates. A test that needs a different server
 * answer sets it before main(), so the first requests receive it.
 */
package com.lordalor.lcbsj.cn.ui.home

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.flyco.tablayout.CommonTabLayout
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.event.TabNumEvent
import com.lordalor.lcbsj.cn.ui.SplashActivity
import com.lordalor.lcbsj.cn.ui.discover.DiscoverFragment
import com.lordalor.lcbsj.cn.ui.home.activity.HomeMoreActivity
import com.lordalor.lcbsj.cn.ui.home.activity.InquireReportActivity
import com.lordalor.lcbsj.cn.ui.home.dialog.NoticeHomeDialog
import com.lordalor.lcbsj.cn.ui.home.dialog.VersionUpdatingDialog
import com.lordalor.lcbsj.cn.ui.home.fragment.NewHomeFragment
import com.lordalor.lcbsj.cn.ui.login.activity.LoginActivity
import com.lordalor.lcbsj.cn.ui.user.fragment.UserFragment
import com.lordalor.lcbsj.cn.utils.dialog.AppToastDialog
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpHelp
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoKey
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.math.abs

/**
 * The main screen, the version check and the home tab.
 */
class MainTest : AppTest() {

    /** A stored login, then the launcher, which opens the main screen. */
    private fun main(): MainActivity {
        // With the agreement set and a login stored, the launcher leads to MainActivity. LoginTest
        // sets only the agreement and lands on LoginActivity instead.
        SpHelp.putBoolean(SpUserInfoKey.AGREEMENT, true)
        SpUserInfoPut.putLogin(true)
        SpUserInfoPut.putUserId("1001")
        SpUserInfoPut.putcompanyId("2001")
        start(SplashActivity::class.java)
        return next(MainActivity::class.java)
    }

    private fun tab(main: MainActivity, index: Int) {
        val tabs = main.findViewById<CommonTabLayout>(R.id.commonTabLayout)
        // The tab views sit inside the layout's first child. Index 0 reaches the home fragment and
        // index 2 the user fragment.
        click((tabs.getChildAt(0) as ViewGroup).getChildAt(index))
    }

    /**
     * single() fails the test if the fragment manager holds no fragment of the class, or more than
     * one.
     */
    private fun <T : Fragment> page(main: MainActivity, cls: Class<T>): View =
        main.supportFragmentManager.fragments.filterIsInstance(cls).single().requireView()

    /**
     * Template n gets the name 报告n, cost price n.5 and inside price n.0. For example, template 2
     * has costPrice 2.5 and insidePrice 2.0, and the home card shows it as 成本价:2.0元. The notice
     * text is spliced unchanged into the importantNotice array and is empty by default.
     */
    private fun homeAnswer(templates: Int, notice: String = "") = """{"returnCode":0,"returnMsg":"成功","result":{
        "bizTemplateList":[${(1..templates).joinToString(",") { """{"templateId":$it,"templateName":"报告$it","description":"征信,借贷","costPrice":$it.5,"insidePrice":$it.0,"companyId":"2001"}""" }}],
        "host":"https://h5.example/","importantNotice":[$notice],"enableB2B":false,"enableFriend":true}}"""

    @Test
    fun mainScreenSwitchesTabsShowsTheUpgradeNoticeAndStoresTimeAndConfig() {
        val main = main()
        val tabs = main.findViewById<CommonTabLayout>(R.id.commonTabLayout)
        // The notice dialog appears by itself once the main screen opens. Its cancel button puts a
        // service name on the clipboard.
        val notice = dialog(main, AppToastDialog::class.java)!!.requireView()
        assertTrue(texts(notice).any { it.startsWith("产品已全面升级") })
        click(notice.findViewById(R.id.cancel_btn))
        val clipboard = main.getSystemService(ClipboardManager::class.java)
        assertEquals("示例服务号", clipboard.primaryClip!!.getItemAt(0).text)

        request("common/getSysTime")
        // The stored time is compared with the device clock minus a fixed offset, allowing one
        // minute of slack.
        assertTrue(abs(SpUserInfoGet.getTime() - (System.currentTimeMillis() - 1765000000000L)) < 60_000)
        assertEquals("1001", request("common/connect").field("userId"))
        // The connect answer sets the SDK flag, the same flag PayTest writes directly through
        // putSDK.
        assertTrue(SpUserInfoGet.SDK)

        tab(main, 2)
        assertEquals(2, tabs.currentTab)
        assertFalse(main.supportFragmentManager.fragments.filterIsInstance<UserFragment>().single().isHidden)
        // idle() runs the pending main-looper work, so the event has switched the tab before
        // currentTab is read.
        EventBus.getDefault().post(TabNumEvent(1))
        idle()
        assertEquals(1, tabs.currentTab)
        click(page(main, DiscoverFragment::class.java).findViewById(R.id.bgcx_btn))
        assertEquals(0, tabs.currentTab)
        assertFalse(main.supportFragmentManager.fragments.filterIsInstance<NewHomeFragment>().single().isHidden)
    }

    @Test
    fun anExpiredLoginOnConnectClearsItAndOpensLogin() {
        // Set before main(), so the very first connect call receives the expired-login code.
        server.answer("common/connect", """{"returnCode":10014,"returnMsg":"登录已失效","result":null}""")
        main()
        request("common/connect")
        assertFalse(SpUserInfoGet.getLogin())
        assertTrue(ShadowToast.showedToast("登录已失效"))
        next(LoginActivity::class.java)
    }

    @Test
    fun versionDialogDownloadsThePackageAndHandsItToTheInstaller() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = main()
        request("common/getLastAppVersion")
        val version = dialog(main, VersionUpdatingDialog::class.java)!!.requireView()
        assertEquals("2.0.0", version.findViewById<TextView>(R.id.newVersion).text.toString())
        assertTrue(version.findViewById<TextView>(R.id.newVersionContent).text.startsWith("1.报告查询更快"))
        val button = version.findViewById<TextView>(R.id.updatingBtn)
        click(button)
        // The button text turning to 安装 marks the finished download. Only after that are the file
        // size and the install intent checked.
        waitFor("the download") { button.text == "安装" }

        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update_2.0.0.apk")
        // The saved file must have the same byte count as the package the server serves.
        assertEquals(File("stubs/server/data/files/lcbsj-2.0.0.apk").length(), file.length())
        // The install goes out as a VIEW intent with the package MIME type and a content uri under
        // the app's file provider authority.
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.lordalor.lcbsj.cn.fileprovider", install.data!!.authority)
        assertTrue(install.data!!.path!!.endsWith("/update_2.0.0.apk"))

        // The user tab's button shows the same version.
        tab(main, 2)
        click(page(main, UserFragment::class.java).findViewById(R.id.userUpdataBtn))
        // Both version dialogs are still attached: the one from the version check and the one
        // opened by the user tab's button.
        assertEquals(2, main.supportFragmentManager.fragments.filterIsInstance<VersionUpdatingDialog>().size)
    }

    @Test
    fun homeTabShowsTheTemplatesTickerAndTheNoticeOnce() {
        // The notice with id n1 is set in the biz-index answer before the main screen opens.
        server.answer("home/biz-index", homeAnswer(2, """{"noticeId":"n1","detailUrl":"https://notice.example/1","noticeTitle":"重要通知"}"""))
        val main = main()
        tab(main, 0)
        request("home/biz-index")
        // The recent-query log feeds the ticker, whose single line starts with a masked name.
        request("report/recent-query-log")
        val home = page(main, NewHomeFragment::class.java)
        assertEquals("报告1", home.findViewById<TextView>(R.id.one_tag_name).text.toString())
        assertEquals("报告2", home.findViewById<TextView>(R.id.two_tag_name).text.toString())
        assertEquals("成本价:2.0元", home.findViewById<TextView>(R.id.two_tag_money).text.toString())
        assertTrue(texts(home.findViewById<View>(R.id.v_text_view)).single().startsWith("张**"))
        assertEquals("https://h5.example/", SpUserInfoGet.getHost())
        // With enableB2B false in the answer, the discover tab's promotion button is expected to
        // be GONE.
        assertEquals(View.GONE, page(main, DiscoverFragment::class.java).findViewById<View>(R.id.promotion_btn).visibility)

        val notice = dialog(main, NoticeHomeDialog::class.java)!!
        assertTrue(texts(notice.requireView()).contains("重要通知"))
        click(notice.requireView().findViewById(R.id.noticeBtn))
        // The notice button stores the notice's id. After the pull-to-refresh at the end, no
        // NoticeHomeDialog appears again.
        assertEquals("n1", SpUserInfoGet.getnoticeId())
        click(home.findViewById(R.id.home_one_layout))
        val query = shadowOf(app).nextStartedActivity
        assertEquals(InquireReportActivity::class.java.name, query.component!!.className)
        // The first card passes template id 1 under the extra key companyId.
        assertEquals(1, query.getIntExtra("companyId", 0))
        assertEquals("报告1", query.getStringExtra("templateName"))

        val refresh = home.findViewById<SwipeRefreshLayout>(R.id.home_refresh)
        pull(refresh)
        waitFor("the reload") { !refresh.isRefreshing }
        // There are two biz-index requests: the first load and the pull.
        assertEquals(2, server.requests("home/biz-index").size)
        assertTrue(dialog(main, NoticeHomeDialog::class.java) == null)
    }

    @Test
    fun moreThanThreeTemplatesFillTheThreeCardsAndTheListAndAnErrorOffersRetry() {
        // Code 500 puts the home tab on its error layout. Clicking that layout retries and gets
        // whatever answer the server holds next.
        server.answer("home/biz-index", """{"returnCode":500,"returnMsg":"服务繁忙","result":null}""")
        val main = main()
        tab(main, 0)
        request("home/biz-index")
        val home = page(main, NewHomeFragment::class.java)
        val error = home.findViewById<View>(R.id.errorLayout)
        assertEquals(View.VISIBLE, error.visibility)

        server.answer("home/biz-index", homeAnswer(4))
        click(error)
        waitFor("the retry") { error.visibility == View.GONE }
        // With four templates, the first three fill the three cards and the fourth becomes the
        // only item in the list.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.three_layout).visibility)
        assertEquals(listOf("报告1", "报告2", "报告3"),
            listOf(R.id.more_one_name, R.id.more_two_name, R.id.more_three_name).map { home.findViewById<TextView>(it).text.toString() })
        assertEquals(1, home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.more_recycler).adapter!!.itemCount)
    }

    @Test
    fun theTemplatesListShowsEachRolesMargin() {
        SpUserInfoPut.putLogin(true)
        SpUserInfoPut.putUserId("1001")
        SpUserInfoPut.putcompanyId("2001")
        intentUtils.intentHomeMoreActivity()
        val more = next(HomeMoreActivity::class.java)
        request("home/biz-index")
        val list = more.findViewById<RecyclerView>(R.id.homeMoreList)
        // The row's holder exists only after the adapter has bound it, so the test waits for it.
        waitFor("the rows") { list.findViewHolderForAdapterPosition(0) != null }
        // 29.9 less the inside price 19.9; the company's super admin sees 29.9 less the cost price 15.0.
        assertEquals("10.0", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_yonggong).text.toString())
        // The row shows the super-admin figure only after it is rebound with the flag set: 29.9 −
        // 15.0 = 14.9.
        SpUserInfoPut.putenname(true)
        list.adapter!!.notifyItemChanged(0)
        waitFor("the row again") { list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_yonggong).text.toString() == "14.9" }
    }
}

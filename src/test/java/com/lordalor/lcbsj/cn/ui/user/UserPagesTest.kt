/*
 * Exercises the pages reached from the user and discover tabs: notices, loan calculators, the
 * credit-office map, company logo and name, settings and account cancellation, the invite poster,
 * real-name authentication and loan-agent onboarding. ok() wraps a result in a success answer, and
 * home() and main() start the main screen behind a stored login. pick(), row(), toast() and
 * nextAfterAnswer() wait for, or feed, the asynchronous parts: the picture picker, list binding,
 * toasts and screens started after a server reply. Each test sets server answers first, drives the
 * screens, then reads back the recorded requests and the texts shown. server.clear() between
 * stages makes later lookups see only the newest calls.
 */
package com.lordalor.lcbsj.cn.ui.user

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.Manifest
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.example.shadow.heartrecreation.utils.QRCodeUtil
import com.flyco.tablayout.CommonTabLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.RGBLuminanceSource
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.db.NoticeDBUtils
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.acquisition.AcquisitionActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.PayDetailsActivity
import com.lordalor.lcbsj.cn.ui.discover.DiscoverFragment
import com.lordalor.lcbsj.cn.ui.home.MainActivity
import com.lordalor.lcbsj.cn.ui.login.activity.LoginActivity
import com.lordalor.lcbsj.cn.ui.pay.WebPayActivity
import com.lordalor.lcbsj.cn.ui.user.activity.CalculatorActivity
import com.lordalor.lcbsj.cn.ui.user.activity.CreditActivity
import com.lordalor.lcbsj.cn.ui.user.activity.CreditMapActivity
import com.lordalor.lcbsj.cn.ui.user.activity.EnterActivity
import com.lordalor.lcbsj.cn.ui.user.activity.EnterTwoActivity
import com.lordalor.lcbsj.cn.ui.user.activity.HelpActivity
import com.lordalor.lcbsj.cn.ui.user.activity.MyNoticeActivity
import com.lordalor.lcbsj.cn.ui.user.activity.PassWordOneActivity
import com.lordalor.lcbsj.cn.ui.user.activity.PassWordTwoActivity
import com.lordalor.lcbsj.cn.ui.user.activity.RelstionActivity
import com.lordalor.lcbsj.cn.ui.user.activity.SetActivity
import com.lordalor.lcbsj.cn.ui.user.activity.SetNickNameActivity
import com.lordalor.lcbsj.cn.ui.user.activity.SetPhoneActivity
import com.lordalor.lcbsj.cn.ui.user.activity.SetUserInfoActivity
import com.lordalor.lcbsj.cn.ui.user.activity.ShareActivity
import com.lordalor.lcbsj.cn.ui.user.activity.ToolActivity
import com.lordalor.lcbsj.cn.ui.user.activity.WriteAccountActivity
import com.lordalor.lcbsj.cn.ui.user.activity.WriteAgreementActivity
import com.lordalor.lcbsj.cn.ui.user.adapter.BannerAdapter
import com.lordalor.lcbsj.cn.ui.user.authentication.AuthenticationActivity
import com.lordalor.lcbsj.cn.ui.user.dialog.chengshuDialog
import com.lordalor.lcbsj.cn.ui.user.dialog.ExitDialog
import com.lordalor.lcbsj.cn.ui.user.dialog.FangshiDialog
import com.lordalor.lcbsj.cn.ui.user.dialog.LocationDialog
import com.lordalor.lcbsj.cn.ui.user.dialog.ModeTypeDialog
import com.lordalor.lcbsj.cn.ui.user.dialog.NavigationDialog
import com.lordalor.lcbsj.cn.ui.user.dialog.WriteAccountDialog
import com.lordalor.lcbsj.cn.ui.user.dialog.WriteOkDialog
import com.lordalor.lcbsj.cn.ui.user.fragment.AssemblyFragment
import com.lordalor.lcbsj.cn.ui.user.fragment.CalcuatorFragment
import com.lordalor.lcbsj.cn.ui.user.fragment.ReservedFragment
import com.lordalor.lcbsj.cn.ui.user.fragment.UserFragment
import com.lordalor.lcbsj.cn.utils.loans.LoansUtils
import com.lordalor.lcbsj.cn.utils.sp.SpHelp
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoKey
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.web.BrowserActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The user tab's pages: notices, calculators, the credit-office map,
 * company logo and name, settings, the invite poster, real-name authentication and loan-agent
 * onboarding.
 */
class UserPagesTest : AppTest() {

    /**
     * Every answer built here has returnCode 0, which the screens treat as success. result is
     * inserted raw, so it may be an object, an array, a quoted string or null.
     */
    private fun ok(path: String, result: String) =
        server.answer(path, """{"returnCode":0,"returnMsg":"成功","result":$result}""")

    /** The main screen behind a stored login, on its discover tab. */
    private fun home(): ActivityController<MainActivity> {
        // Only the login fields the main screen reads are stored; account type and campaign flags
        // are left as the store already holds them.
        SpHelp.putBoolean(SpUserInfoKey.AGREEMENT, true)
        SpUserInfoPut.putLogin(true)
        SpUserInfoPut.putUserId("1001")
        SpUserInfoPut.putcompanyId("2001")
        SpUserInfoPut.putUserPhone("13800000000")
        // setup() takes the activity through create, start and resume. The controller is returned
        // so that a test can pause and resume the screen later.
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * For tests that need only the activity and not its lifecycle.
     */
    private fun main() = home().get()

    /** The personal centre as the server answers it. */
    private fun center(company: String = "示例公司", authenticated: Boolean = false, avatar: String = "/logo/old.png") =
        ok("home/personalCenter", """{"userName":"张经理","companyName":"$company","avatar":"$avatar","authentication":$authenticated}""")

    /**
     * Taps the view and picks a small picture in the picker it opens. The picker lets one tap
     * through each 600 ms of the clock, which every test starts again.
     */
    private fun pick(view: View, name: String) {
        // The picker's static last-click time is set to -600 so that the first tap, with the clock
        // starting from zero, lands a full guard window later and opens the picker.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -600L)
        click(view)
        // The tap must open the picture picker; reading nextStartedActivity also removes that
        // intent from the queue.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The 64-byte file in the cache directory is returned as both path and compressed path
        // through the picker's result callback, which the screen then uploads.
        val file = File(app.cacheDir, name).apply { writeBytes(ByteArray(64)) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { path = file.path; compressPath = file.path }))
    }

    /**
     * Fails unless exactly one fragment of type T is attached to the activity.
     */
    private inline fun <reified T : Fragment> page(activity: FragmentActivity): View =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().single().requireView()

    /** The 我的 tab, as tapping it shows it. */
    private fun userTab(main: MainActivity): View {
        // The tab is selected through the layout instead of a tap, and idle() lets the fragment
        // attach before it is looked up.
        main.findViewById<CommonTabLayout>(R.id.commonTabLayout).currentTab = 2
        idle()
        return page<UserFragment>(main)
    }

    private fun type(view: View, id: Int, text: String) = view.findViewById<EditText>(id).setText(text)

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The texts of row i of the list. */
    private fun row(list: RecyclerView, i: Int): List<String> {
        // Scrolling first makes row i bound, so its holder exists for the non-null assertion.
        list.scrollToPosition(i)
        idle()
        return texts(list.findViewHolderForAdapterPosition(i)!!.itemView)
    }

    /** Waits for a toast with this text (others, as of requests the screens make, may come between). */
    private fun toast(text: String) = waitFor(text) { ShadowToast.showedToast(text) }

    /** Waits for the screen the app starts once the server has answered, then starts it. */
    private fun <T : Activity> nextAfterAnswer(cls: Class<T>): T {
        // Unlike started(), this waits for the named class, so an intent for another screen queued
        // first does not end the wait.
        waitFor(cls.simpleName) { shadowOf(app).peekNextStartedActivity()?.component?.className == cls.name }
        return next(cls)
    }

    // ---- notices ----

    @Test
    fun theBellListsTheNoticesStoresThemAsReadAndOpensOne() {
        // Two notices, whose ids are the ones the list is expected to store as read.
        ok("notice/list", """[{"noticeId":"n1","noticeTitle":"系统升级公告","detailUrl":"https://app.example/notice/n1","createTime":"2024-05-01 10:00:00"},
            {"noticeId":"n2","noticeTitle":"春节放假通知","detailUrl":"https://app.example/notice/n2","createTime":"2024-02-01 09:00:00"}]""")
        click(userTab(main()).findViewById(R.id.messageBtn))
        val notices = next(MyNoticeActivity::class.java)
        val list = notices.findViewById<RecyclerView>(R.id.noticeList)
        waitFor { list.adapter?.itemCount == 2 }
        // createTime 2024-05-01 10:00:00 is shown split into "05-01" and "2024", followed by the
        // title.
        assertEquals(listOf("05-01", "2024", "系统升级公告"), row(list, 0))
        // The bell asks for notices of type 2.
        assertEquals("2", server.last("notice/list")!!.field("noticeType"))
        // The two ids just shown are stored as read, which setNotice reports as true.
        assertTrue(NoticeDBUtils.setNotice(arrayListOf("n1", "n2")))
        // Row 1 is the second notice, and its detailUrl goes to the browser screen as the url
        // extra.
        click(list.findViewHolderForAdapterPosition(1)!!.itemView)
        val page = shadowOf(app).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, page.component!!.className)
        assertEquals("https://app.example/notice/n2", page.getStringExtra("url"))
    }

    @Test
    fun aFullPageOfNoticesBringsTheNextWhenScrolledToItsEnd() {
        // Ten notices make a full first page, which is what allows paging on.
        ok("notice/list", (1..10).joinToString(",", "[", "]") {
            """{"noticeId":"p$it","noticeTitle":"公告$it","detailUrl":"u","createTime":"2024-05-01 10:00:00"}""" })
        val list = start(MyNoticeActivity::class.java).findViewById<RecyclerView>(R.id.noticeList)
        waitFor { list.adapter!!.itemCount >= 10 }
        // Clearing the recorded calls and answers lets the second page's answer and request stand
        // alone.
        server.clear()
        ok("notice/list", """[{"noticeId":"p11","noticeTitle":"公告11","detailUrl":"u","createTime":"2024-04-01 10:00:00"}]""")
        // Reaching row 9, the end of the full page, asks for page 2.
        list.scrollToPosition(9)
        assertEquals("2", request("notice/list").field("pageNo"))
        waitFor { list.adapter!!.itemCount >= 11 }
        // The eleventh notice is appended after the first ten, and its title is the row's last
        // text.
        assertEquals("公告11", row(list, 10).last())
    }

    // ---- calculators ----

    private fun choose(activity: FragmentActivity, view: View, method: Int) {
        // Opens the repayment-method dialog and taps the option with the given id.
        click(view.findViewById(R.id.fangshiBtn))
        click(dialog(activity, FangshiDialog::class.java)!!.requireView().findViewById(method))
    }

    @Test
    fun theLoanCalculatorShowsTheScheduleAndTotalsOfEqualPrincipal() {
        click(page<DiscoverFragment>(main()).findViewById(R.id.fangdaiBtn))
        val calculator = next(CalculatorActivity::class.java)
        val tab = page<CalcuatorFragment>(calculator)
        type(tab, R.id.moneyNum, "120000")
        type(tab, R.id.timeNum, "12")
        type(tab, R.id.lilvNum, "6")
        // Option two is equal principal, as the totals below work out.
        choose(calculator, tab, R.id.two)
        click(tab.findViewById(R.id.calculateBtn))
        // 120000 over 12 months at 0.5% a month repays 10000 principal each month, and the
        // interest falls from 600 to 50 in steps of 50: 50 × (12 + 11 + … + 1) = 50 × 78 = 3900.
        assertEquals("累计利息：3900.00元", text(tab, R.id.allLixi))
        assertEquals("累计还款：123900.00元", text(tab, R.id.totalMoney))
        val list = tab.findViewById<RecyclerView>(R.id.calculatorList)
        assertEquals(12, list.adapter!!.itemCount)
        // Month 1 pays 10000 of principal plus 600 of interest; month 12 pays 10000 plus 50, the
        // interest on the last 10000.
        assertEquals(listOf("1", "10600.00", "600.00", "10000.00"), row(list, 0))
        assertEquals(listOf("12", "10050.00", "50.00", "10000.00"), row(list, 11))
        // A decimal amount is calculated on its whole yuan.
        type(tab, R.id.moneyNum, "60000.5")
        // 60000.5 is calculated as 60000, which halves the earlier interest to 1950.
        tap(tab.findViewById(R.id.calculateBtn))
        assertEquals("累计利息：1950.00元", text(tab, R.id.allLixi))
    }

    @Test
    fun theFundTabLendsTheMortgageShareOfThePriceAndTheCombinedTabAddsBothLoans() {
        click(page<DiscoverFragment>(main()).findViewById(R.id.fangdaiBtn))
        val calculator = next(CalculatorActivity::class.java)
        val tabs = calculator.findViewById<CommonTabLayout>(R.id.calculateTab)
        // Child 1 of the tab strip opens the fund-loan tab.
        click((tabs.getChildAt(0) as ViewGroup).getChildAt(1))
        val fund = page<ReservedFragment>(calculator)
        click(fund.findViewById(R.id.modeBtn))
        // The yuelilv option is taken in the mode dialog before the share is picked.
        click(dialog(calculator, ModeTypeDialog::class.java)!!.requireView().findViewById(R.id.yuelilv))
        click(fund.findViewById(R.id.anjieBtn))
        val shares = dialog(calculator, chengshuDialog::class.java)!!.requireView().findViewById<RecyclerView>(R.id.chengshuRecycler)
        idle()
        // Position 1 in the share list sets the button to 2成, a 20% share.
        click(shares.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("2成", text(fund, R.id.anjieBtn))
        type(fund, R.id.danjiaNum, "10000")
        type(fund, R.id.mianjiNum, "100")
        type(fund, R.id.timeNum, "12")
        type(fund, R.id.lilvNum, "6")
        // Option four pays interest monthly and repays the whole principal in the last month.
        choose(calculator, fund, R.id.four)
        click(fund.findViewById(R.id.calculateBtn))
        // 2成 of 10000 × 100 on mortgage: 200000 at 6%, interest only, 1000 a month
        assertEquals("累计利息：12000.00元", text(fund, R.id.allLixi))
        assertEquals("累计还款：212000.00元", text(fund, R.id.totalMoney))
        // The last row repays the 200000 principal with that month's 1000 of interest: 201000.
        assertEquals(listOf("12", "201000.00", "1000.00", "200000.00"), row(fund.findViewById(R.id.calculatorList), 11))

        // Child 2 opens the combined tab.
        click((tabs.getChildAt(0) as ViewGroup).getChildAt(2))
        val both = page<AssemblyFragment>(calculator)
        type(both, R.id.shangyeMoney, "120000")
        type(both, R.id.shangyelilv, "6")
        type(both, R.id.timeNum, "12")
        // Without the fund loan there is nothing to add up yet.
        click(both.findViewById(R.id.calculateBtn))
        // With the fund fields empty, nothing is calculated and the result area stays hidden.
        assertEquals(View.GONE, both.findViewById<View>(R.id.resultLayout).visibility)
        later()
        type(both, R.id.gongjijinMoney, "60000")
        type(both, R.id.gjjlilv, "3")
        type(both, R.id.timeNum, "12")
        choose(calculator, both, R.id.two)
        click(both.findViewById(R.id.calculateBtn))
        // 3900 on the commercial loan, 60000 × 0.0025 × 78 = 975 on the fund loan
        assertEquals("累计利息：4875.00元", text(both, R.id.allLixi))
        // The total repayment is both principals, 120000 + 60000 = 180000, plus 4875 of interest.
        assertEquals("累计还款：184875.00元", text(both, R.id.totalMoney))
        // Month 1 pays 10000 + 5000 of principal and 600 + 60000 × 0.0025 = 150 of interest, so
        // 15750 in all.
        assertEquals(listOf("1", "15750.00", "750.00", "15000.00"), row(both.findViewById(R.id.calculatorList), 0))
    }

    @Test
    fun theCreditCalculatorRefusesABlankFieldThenShowsFlatInterest() {
        click(page<DiscoverFragment>(main()).findViewById(R.id.xinyongBtn))
        val credit = next(CreditActivity::class.java)
        val root = credit.window.decorView
        type(root, R.id.moneyNum, "120000")
        type(root, R.id.lilvNum, "6")
        click(credit.findViewById(R.id.calculateBtn))
        // The term is blank, so its prompt shows and no result appears.
        toast("请输入贷款期限")
        assertEquals(View.GONE, credit.findViewById<View>(R.id.resultLayout).visibility)
        later()
        type(root, R.id.timeNum, "12")
        // Option three charges flat interest on the whole amount: 120000 × 0.5% = 600 every month,
        // 7200 over 12 months.
        choose(credit, root, R.id.three)
        click(credit.findViewById(R.id.calculateBtn))
        assertEquals("累计利息：7200.00元", text(root, R.id.allLixi))
        assertEquals("累计还款：127200.00元", text(root, R.id.totalMoney))
        // Each month repays 10000 of principal plus the flat 600.
        assertEquals(listOf("1", "10600.00", "600.00", "10000.00"), row(credit.findViewById(R.id.calculatorList), 0))
        type(root, R.id.moneyNum, "60000.5")
        tap(credit.findViewById(R.id.calculateBtn))
        // 60000.5 counts as 60000: 300 a month, 3600 in all.
        assertEquals("累计利息：3600.00元", text(root, R.id.allLixi))
    }

    @Test
    fun theToolsScreenOpensTheTwoCalculatorsAndTheMap() {
        val tools = start(ToolActivity::class.java)
        for ((id, screen) in listOf(R.id.fangdaiBtn to CalculatorActivity::class.java,
                R.id.xinyongBtn to CreditActivity::class.java, R.id.creditMap to CreditMapActivity::class.java)) {
            // Each tap's intent is taken off the queue before the next tap.
            click(tools.findViewById(id))
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    /** Hand-computed: 120000 over 12 months at 6% a year, 0.5% a month. */
    @Test
    fun theFourMethodsAgreeWithHandComputedTotals() {
        // annuity 120000 × 0.005 × 1.005^12 / (1.005^12 − 1) = 10327.97
        val annuity = LoansUtils.calculateEqualPrincipalAndInterest(120000.0, 12, 6.0)
        assertEquals(listOf("3935.66", "123935.66"), listOf(annuity.interest, annuity.totalMoney))
        // Month 1's interest is 120000 × 0.005 = 600, leaving 10327.97 − 600 = 9727.97 to go to
        // principal.
        assertEquals(listOf("10327.97", "600.00", "9727.97"), annuity.data[0].run { listOf(preLoan, monthInterest, monthCapital) })
        // 10000 a month, interest 600 falling by 50: 50 × 78 = 3900
        val principal = LoansUtils.principal(120000, 6.0, 12)
        // The total repayment is the principal plus the 3900 of interest.
        assertEquals(listOf("3900.00", "123900.00"), listOf(principal.interest, principal.totalMoney))
        // 100000 over 3 months: 500.00 + 333.34 + 166.67 (rounded up to the cent)
        val uneven = LoansUtils.principal(100000, 6.0, 3)
        // Month 2 is 66666.67 × 0.005 = 333.33335, rounded up to 333.34; the three months sum to
        // 1000.01.
        assertEquals(listOf("1000.01", "101000.01"), listOf(uneven.interest, uneven.totalMoney))
        // flat 600 a month on the whole amount
        val flat = LoansUtils.Suchasthis(120000, 6.0, 12)
        assertEquals(listOf("7200.00", "127200.00"), listOf(flat.interest, flat.totalMoney))
        val bullet = LoansUtils.Rateafterthefirst(120000, 6.0, 12)
        // Paying interest only gives the same 7200 as flat interest here, because the whole
        // principal stays owed for all twelve months.
        assertEquals(listOf("7200.00", "127200.00"), listOf(bullet.interest, bullet.totalMoney))
        // Month 1 pays only the 600 of interest; month 12 adds the 120000 principal.
        assertEquals(listOf("600.00", "120600.00"), listOf(bullet.data[0].preLoan, bullet.data[11].preLoan))
    }

    // ---- credit-office map ----

    private val offices = "tool/listCreditInvestigationAddress"

    @Test
    fun theMapListsTheOfficesAroundThePositionAndHandsOneToAMapApp() {
        // Location permission is granted, GPS is enabled and a position is set, so the office
        // search is sent with coordinates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9; longitude = 116.4 })
        // The map app's package is installed so that the navigation dialog can open it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        click(page<DiscoverFragment>(main()).findViewById(R.id.creditMap))
        val map = next(CreditMapActivity::class.java)
        // Confirming the location dialog starts the office search.
        click(dialog(map, LocationDialog::class.java)!!.requireView().findViewById(R.id.affirmBtn))
        val sent = request(offices)
        // Read in key order, the request holds longitude 116.4, latitude 39.9, page 1 and an empty
        // keyword.
        assertEquals(listOf("116.4", "39.9", "1", ""), listOf("longitude", "latitude", "pageNo", "keyword").map { sent.field(it) })
        val list = map.findViewById<RecyclerView>(R.id.mapList)
        waitFor { list.adapter!!.itemCount == 2 }
        assertTrue(row(list, 0).containsAll(listOf("中国人民银行征信中心查询点", "09:00-17:00营业", "<500米")))
        // The first office's distance is shown as under 500 m; the second's is shown in km.
        assertTrue(row(list, 1).contains("1.5km"))
        click(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.go))
        click(dialog(map, NavigationDialog::class.java)!!.requireView().findViewById(R.id.gaodeBtn))
        // The route intent points to the office's own coordinates and name from the answer, not to
        // the user's position.
        assertEquals("androidamap://route?sourceApplication=amap&dlat=39.91&dlon=116.36&dname=中国人民银行征信中心查询点&dev=0&t=1",
            shadowOf(app).nextStartedActivity.data.toString())
    }

    @Test
    fun withoutAPositionTheMapPagesOnAndSearchesFromPageOne() {
        // Ten offices fill the first page, and each juli field carries that office's distance.
        ok(offices, (1..10).joinToString(",", "[", "]") {
            """{"id":"m$it","name":"网点$it","address":"地址$it","businessHours":"09:00-17:00","latitude":39.9,"longitude":116.4,"juli":$it}""" })
        val map = start(CreditMapActivity::class.java)
        // Declining the location dialog sends the search with an empty longitude.
        click(dialog(map, LocationDialog::class.java)!!.requireView().findViewById(R.id.cancelBtn))
        assertEquals("", request(offices).field("longitude"))
        val list = map.findViewById<RecyclerView>(R.id.mapList)
        waitFor { list.adapter!!.itemCount >= 10 }
        server.clear()
        // An empty second page, so the list stops growing.
        ok(offices, "[]")
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Scrolling to the last of ten rows asks for page 2.
        assertEquals("2", request(offices).field("pageNo"))

        click(map.findViewById(R.id.searchBtn))
        // An empty search box is refused with a prompt.
        toast("请输入搜索内容")
        later()
        server.clear()
        map.findViewById<EditText>(R.id.searchText).setText("人民银行")
        click(map.findViewById(R.id.searchBtn))
        request(offices)
        // Calls were cleared before the search, so the first one recorded is the search; it starts
        // again at page 1 with the keyword.
        val search = server.requests(offices).first()
        assertEquals(listOf("人民银行", "1"), listOf(search.field("keyword"), search.field("pageNo")))
        waitFor { row(list, 0).contains("中国人民银行征信中心查询点") }
    }

    // ---- company logo and name ----

    @Test
    fun aNewLogoAndNameAreSentAndTheUserTabShowsThem() {
        center()
        // The upload's result is the stored path as a JSON string.
        ok("experience/uploadImage", "\"/logo/new.png\"")
        val home = home()
        val tab = userTab(home.get())
        // The tab must show the answered company name before the info screen is opened.
        waitFor { text(tab, R.id.userCompany) == "示例公司" }
        click(tab.findViewById(R.id.userImage))
        val info = next(SetUserInfoActivity::class.java)
        waitFor { info.findViewById<TextView>(R.id.nickName).text == "示例公司" }
        pick(info.findViewById(R.id.picLayout), "logo.png")
        // The picture is sent as a multipart part named file.
        assertTrue(request("experience/uploadImage").files.containsKey("file"))
        val logo = request("business-user/modifyCompanyInfo")
        // The logo change sends the stored company id, an empty name and the uploaded path.
        assertEquals(listOf("2001", "", "/logo/new.png"), listOf("companyId", "companyName", "logo").map { logo.field(it) })
        toast("头像修改成功")

        click(info.findViewById(R.id.nickNameLayout))
        val name = next(SetNickNameActivity::class.java)
        assertEquals("示例公司", name.findViewById<EditText>(R.id.nickName).text.toString())
        name.findViewById<EditText>(R.id.nickName).setText("新示例公司")
        click(name.findViewById(R.id.titleRightText))
        waitFor { name.isFinishing }
        // The name change sends the new name with an empty logo, the reverse of the logo call.
        assertEquals(listOf("新示例公司", ""), server.last("business-user/modifyCompanyInfo")!!.run { listOf(field("companyName"), field("logo")) })
        // The info screen shows the new name once the name screen has finished.
        assertEquals("新示例公司", info.findViewById<TextView>(R.id.nickName).text)

        // A fresh answer is set first; pausing and resuming then makes the tab ask again and store
        // the new avatar.
        center("新示例公司", avatar = "/logo/new.png")
        home.pause().resume()
        waitFor { text(tab, R.id.userCompany) == "新示例公司" }
        assertEquals("/logo/new.png", SpUserInfoGet.getAvatar())
    }

    // ---- settings ----

    private fun settings(): SetActivity {
        click(userTab(main()).findViewById(R.id.setBtn))
        return next(SetActivity::class.java)
    }

    @Test
    fun theSettingsChangeThePhoneResetThePasswordLeadToHelpAndLogOut() {
        // The code request is answered with a null result, which still counts as success.
        ok("home/getSmsCode", "null")
        val set = settings()
        click(set.findViewById(R.id.setPhone))
        val phone = next(SetPhoneActivity::class.java)
        type(phone.window.decorView, R.id.newPhone, "13900000000")
        click(phone.findViewById(R.id.codeBtn))
        // Codes for binding a new phone are asked for with type 7.
        assertEquals(listOf("13900000000", "7"), request("home/getSmsCode").run { listOf(field("mobile"), field("type")) })
        type(phone.window.decorView, R.id.codeNum, "123456")
        click(phone.findViewById(R.id.setPhoneOK))
        // The bind sends userType 2, the code, the new number and the stored user id.
        assertEquals(listOf("2", "123456", "13900000000", "1001"),
            request("user/bindPhone").run { listOf(field("userType"), field("smsCode"), field("newPhone"), field("userId")) })
        waitFor { phone.isFinishing }
        // Once the bind succeeds, the new number replaces the stored phone.
        assertEquals("13900000000", SpUserInfoGet.getUserPhone())

        server.clear()
        ok("home/getSmsCode", "null")
        click(set.findViewById(R.id.userPassword))
        val one = next(PassWordOneActivity::class.java)
        // The password screen reads the phone that the bind above stored.
        assertEquals("13900000000", one.findViewById<TextView>(R.id.phoneNum).text)
        click(one.findViewById(R.id.codeBtn))
        // Codes for a password reset use type 2.
        assertEquals("2", request("home/getSmsCode").field("type"))
        type(one.window.decorView, R.id.codeNum, "654321")
        click(one.findViewById(R.id.passwordBtn))
        val two = next(PassWordTwoActivity::class.java)
        type(two.window.decorView, R.id.passwordOne, "secret2")
        type(two.window.decorView, R.id.passwordTwo, "secret2")
        click(two.findViewById(R.id.passwordBtn))
        // The reset carries the user id, the new password, the code typed on the first screen and
        // the stored phone, so the code is passed from the first screen to the second.
        assertEquals(listOf("1001", "secret2", "654321", "13900000000"),
            request("business-user/reset-password").run { listOf(field("userId"), field("password"), field("checkCode"), field("mobile")) })
        // Both password screens close on success.
        waitFor { one.isFinishing && two.isFinishing }

        click(set.findViewById(R.id.userHelp))
        click(next(HelpActivity::class.java).findViewById(R.id.userRelstion))
        // The contact page lists the support email address.
        assertTrue(texts(next(RelstionActivity::class.java)).contains("service@app.example"))

        click(set.findViewById(R.id.userQuit))
        click(dialog(set, ExitDialog::class.java)!!.requireView().findViewById(R.id.exitOK))
        // Logging out clears the login flag and the user id, finishes the settings screen and
        // opens login.
        assertTrue(!SpUserInfoGet.getLogin() && SpUserInfoGet.getUserId().isEmpty() && set.isFinishing)
        next(LoginActivity::class.java)
    }

    @Test
    fun passwordsThatDifferAreRefused() {
        // The second password screen is started directly with a code extra, skipping the first
        // screen.
        val two = start(PassWordTwoActivity::class.java, Intent(app, PassWordTwoActivity::class.java).putExtra("code", "1"))
        type(two.window.decorView, R.id.passwordOne, "secret2")
        type(two.window.decorView, R.id.passwordTwo, "secret3")
        click(two.findViewById(R.id.passwordBtn))
        // Entries that differ are refused with a toast.
        toast("两次输入密码不一致")
    }

    /** From the settings to the code screen of cancelling the account. */
    private fun cancelCode(): WriteAccountActivity {
        ok("home/getSmsCode", "null")
        click(settings().findViewById(R.id.userlogout))
        val agreement = next(WriteAgreementActivity::class.java)
        // Scrolling the agreement page down makes the agree button appear.
        agreement.findViewById<View>(R.id.web_view).scrollTo(0, 200)
        assertEquals(View.VISIBLE, agreement.findViewById<View>(R.id.tongyi).visibility)
        click(agreement.findViewById(R.id.tongyi))
        val account = next(WriteAccountActivity::class.java)
        click(account.findViewById(R.id.fasongyzm))
        // Cancellation codes use type 99 and go to the stored phone.
        assertEquals(listOf("13800000000", "99"), request("home/getSmsCode").run { listOf(field("mobile"), field("type")) })
        account.findViewById<EditText>(R.id.edit_underline).setText("123456")
        click(account.findViewById(R.id.tijiao_btn))
        // The confirm dialog must be accepted before the cancellation is sent.
        click(dialog(account, WriteAccountDialog::class.java)!!.requireView().findViewById(R.id.affirm_btn))
        assertEquals(listOf("2001", "1001", "123456"),
            request("business-user/accountLogOff").run { listOf(field("companyId"), field("sysUserId"), field("checkCode")) })
        return account
    }

    @Test
    fun cancellingTheAccountClearsEverythingStoredAndOpensLogin() {
        val account = cancelCode()
        // The result dialog appears after the server's answer.
        waitFor { dialog(account, WriteOkDialog::class.java) != null }
        val done = dialog(account, WriteOkDialog::class.java)!!.requireView()
        assertEquals("已完成注销", text(done, R.id.write_title))
        click(done.findViewById(R.id.affirm_btn))
        // Cancelling clears the stored phone as well as the login flag.
        assertTrue(!SpUserInfoGet.getLogin() && SpUserInfoGet.getUserPhone().isEmpty())
        next(LoginActivity::class.java)
    }

    @Test
    fun aRefusedCancellationShowsTheServersReasonAndKeepsTheLogin() {
        // returnCode 1 is a refusal, and its returnMsg becomes the dialog's content.
        server.answer("business-user/accountLogOff", """{"returnCode":1,"returnMsg":"尚有未完成的订单","result":null}""")
        val account = cancelCode()
        waitFor { dialog(account, WriteOkDialog::class.java) != null }
        val refused = dialog(account, WriteOkDialog::class.java)!!.requireView()
        assertEquals(listOf("无法注销", "尚有未完成的订单"), listOf(text(refused, R.id.write_title), text(refused, R.id.write_content)))
        click(refused.findViewById(R.id.affirm_btn))
        // After a refusal, the login is kept and the screen stays open.
        assertTrue(SpUserInfoGet.getLogin() && !account.isFinishing)
    }

    // ---- invite poster ----

    private fun decode(bitmap: Bitmap): String {
        // One ARGB int per pixel, with the row stride equal to the width.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // The pixels become a luminance source, which is binarised and read as a QR code; decode
        // throws if no code is found.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun thePosterCarriesTheInviteQrCodeAndIsSharedOrSavedToTheGallery() {
        // the platform's media store, where the pictures go
        val media = shadowOf(app.contentResolver)
        // Streams are registered for ids 1 to 5 and inserts start at id 1, so each of the first
        // five inserted images has a stream to be written to.
        for (id in 1..5) media.registerOutputStreamSupplier(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$id")) { ByteArrayOutputStream() }
        media.setNextDatabaseIdForInserts(1)
        // Storage permissions let the screen write images to the media store.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        center()
        val tab = userTab(main())
        waitFor { text(tab, R.id.userCompany) == "示例公司" }
        click(tab.findViewById(R.id.userAdd))
        val share = next(ShareActivity::class.java)
        val pager = share.findViewById<ViewPager>(R.id.sharePager)
        // The pager holds five poster cards.
        assertEquals(5, pager.adapter!!.count)
        // each card shows the QR code of the invite URL
        val code = pager.getChildAt(0).findViewById<ImageView>(R.id.shareImageCode)
        // The card is ready once its QR image holds a bitmap, so it is polled for.
        waitFor { code.drawable is BitmapDrawable }
        val url = (pager.adapter as BannerAdapter).shareUrl
        // The adapter's share URL is encoded again and read back, which checks that it carries the
        // stored company and user ids.
        assertEquals("https://share.example/invite?companyId=2001&userId=1001", decode(QRCodeUtil.createQRCodeBitmap(url, 200, 200)!!))

        click(share.findViewById(R.id.shareWx))
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The first share opens the system chooser with an image intent.
        assertEquals("image/*", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        click(share.findViewById(R.id.sharePyq))
        toast("该手机未安装微信应用")
        // By the time the second share has failed, four images have been inserted.
        assertEquals(4, media.insertStatements.size)
        click(share.findViewById(R.id.shareSj))
        toast("图片以保存到本地,请到相册查看")
        // Saving to the gallery inserts one more image.
        assertEquals(5, media.insertStatements.size)
    }

    // ---- real-name authentication ----

    @Test
    fun anUnverifiedUserFillsTheFormAndStopsWhereTheLivenessLicenceRefuses() {
        center(authenticated = false)
        val tab = userTab(main())
        // An unverified profile labels the entry as unverified.
        waitFor { text(tab, R.id.renzheng) == "未认证" }
        click(tab.findViewById(R.id.renzheng))
        val auth = next(AuthenticationActivity::class.java)
        click(auth.findViewById(R.id.authenticationBtn))
        // The real name is the first field checked.
        toast("请输入真实姓名")
        later()
        type(auth.window.decorView, R.id.zhenshiName, "张三")
        type(auth.window.decorView, R.id.cardNum, "11010519491231002X")
        click(auth.findViewById(R.id.authenticationBtn))
        // The form passes, but the liveness licence is refused, so no authentication request is
        // sent.
        toast("活体检测授权失败")
        assertTrue(server.requests("business-user/realAuthentication").isEmpty())
    }

    @Test
    fun aVerifiedUserSeesTheStoredResult() {
        center(authenticated = true)
        val tab = userTab(main())
        waitFor { text(tab, R.id.renzheng) == "已认证" }
        click(tab.findViewById(R.id.renzheng))
        val auth = next(AuthenticationActivity::class.java)
        // A verified user's stored result is fetched by the stored user id.
        assertEquals("1001", request("business-user/getAuthentication").field("sysUserId"))
        waitFor { text(auth.window.decorView, R.id.resultName) == "张三" }
        assertEquals("11010519491231002X", text(auth.window.decorView, R.id.resultIdNo))
        // The entry form is hidden and the result is shown instead.
        assertEquals(View.GONE, auth.findViewById<View>(R.id.nameLayout).visibility)
    }

    // ---- loan-agent onboarding ----

    private val apply = "loanAid/apply"

    @Test
    fun anAgentAppliesWithTheFormAndTwoPicturesAndIsSentToPay() {
        ok("common/connect", """{"payWay":"h5","useB2C":true}""")
        // The main screen is started so that it makes its connect request with this answer before
        // onboarding begins.
        main()
        request("common/connect")
        // Grade 3 costs 199.0, which the form shows as the fee.
        ok("loanAid/initApply", """{"UserGrade":{"userGradeId":3,"gradeCost":199.0}}""")
        ok("pay/cashierForSdk", """{"wxSdkPay":"0","aliSdkPay":"1","bonusPay":"0","beikePay":"0"}""")
        val enter = start(EnterActivity::class.java)
        val form = enter.window.decorView
        waitFor { text(form, R.id.money) == "199.0" }
        click(enter.findViewById(R.id.jigouleixing))
        // Both pickers are alert dialogs, and the positive button accepts the current choice,
        // giving the organization type and a city of province only.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE))
        click(enter.findViewById(R.id.city))
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE))
        for ((id, value) in listOf(R.id.jigouquancheng to "示例融资服务有限公司", R.id.jigoujiancheng to "示例融资", R.id.jiesaoText to "专注车贷",
                R.id.phone to "01088886666", R.id.add to "北京市朝阳区示例路1号", R.id.biaozhun to "30", R.id.feibiaozhun to "20",
                R.id.xinyongbiaozhun to "10", R.id.feixinyongbiaozhun to "5")) type(form, id, value)
        click(enter.findViewById(R.id.nextBtn))
        val first = request(apply)
        // The four fee fields are joined with commas in form order to make loanFee.
        assertEquals(listOf("中介公司", "北京市-", "30,20,10,5"), listOf(first.field("organizationType"), first.field("city"), first.field("loanFee")))

        // The second step opens only after the server has answered the first apply.
        val two = nextAfterAnswer(EnterTwoActivity::class.java)
        click(two.findViewById(R.id.tijiaoBtn))
        // Submitting without pictures asks for the logo first.
        toast("请上传公司logo图片")
        for ((id, answer) in listOf(R.id.logoImage to "/up/logo.png", R.id.zhizhaoImage to "/up/licence.png")) {
            // Each upload gets its own answer after a clear, so each picture receives its own
            // returned path.
            server.clear()
            ok("experience/uploadImage", "\"$answer\"")
            pick(two.findViewById(id), "enter.png")
            request("experience/uploadImage")
        }
        server.clear()
        ok("pay/cashierForSdk", """{"wxSdkPay":"0","aliSdkPay":"1","bonusPay":"0","beikePay":"0"}""")
        later()
        click(two.findViewById(R.id.tijiaoBtn))
        val second = request(apply)
        // The second apply carries both uploaded paths and isFinish 1.
        assertEquals(listOf("/up/logo.png", "/up/licence.png", "1"), listOf(second.field("headImage"), second.field("businessLicenseImage"), second.field("isFinish")))
        val pay = nextAfterAnswer(PayDetailsActivity::class.java)
        // The pay screen shows the grade cost from initApply.
        assertEquals("¥199.0", text(pay.window.decorView, R.id.moneyText))
        click(pay.findViewById(R.id.payBtn))
        assertEquals(WebPayActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Payment goes to the web cashier, the form screen stays open and no purchase request is
        // sent.
        assertTrue(!two.isFinishing && server.requests("loanAid/buyLam").isEmpty())
    }

    @Test
    fun aCreditGuaranteeCompanyIsAskedForThePicturesItsFormShows() {
        ok("loanAid/initApply", "null")
        // The second step is started directly, with the organization type in the toString extra.
        val two = start(EnterTwoActivity::class.java, Intent(app, EnterTwoActivity::class.java).putExtra("toString", "信保公司"))
        request("loanAid/initApply")
        // This organization type shows the second picture layout instead of the first.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.oneLayout, R.id.twoLayout).map { two.findViewById<View>(it).visibility })
        click(two.findViewById(R.id.tijiaoBtn))
        // Submitting asks first for the picture that this layout shows.
        toast("请上传合影图片")
    }

    @Test
    fun anAgentAlreadyInOpensTheCustomerHub() {
        main()
        // The answer holds an existing agent record with status 5.
        ok("loanAid/initApply", """{"LaUserInfo":{"status":5,"loanFee":""},"UserGrade":{"userGradeId":3,"gradeCost":199.0}}""")
        val enter = start(EnterActivity::class.java)
        // The form screen finishes itself and starts the customer hub.
        waitFor { enter.isFinishing }
        assertEquals(AcquisitionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}

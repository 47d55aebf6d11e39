/*
 * Covers the personal-centre tab and the wallet, ledger and recharge screens it leads to, and
 * provides helpers that other tests in this package share. storeLogin() writes the stored login
 * and PROFILE is the default personal-centre answer. userTab() combines the two, starts from the
 * splash screen and returns the user tab's view, and shows(), started() and fromUserTab() build on
 * it. The values stored before a screen starts decide what it asks for and shows, so each test
 * stores values or sets answers first and only then starts a screen or taps.
 */
package com.lordalor.lcbsj.cn.ui.user

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.db.NoticeDBUtils
import com.lordalor.lcbsj.cn.ui.SplashActivity
import com.lordalor.lcbsj.cn.ui.home.MainActivity
import com.lordalor.lcbsj.cn.ui.pay.WebPayActivity
import com.lordalor.lcbsj.cn.ui.user.activity.AwardActivity
import com.lordalor.lcbsj.cn.ui.user.activity.ConsumeDetailActivity
import com.lordalor.lcbsj.cn.ui.user.activity.IncarnateActivity
import com.lordalor.lcbsj.cn.ui.user.activity.MoneyActivity
import com.lordalor.lcbsj.cn.ui.user.activity.RechargeActivity
import com.lordalor.lcbsj.cn.ui.user.activity.RechargeDetailActivity
import com.lordalor.lcbsj.cn.ui.user.activity.UserMoneyActivity
import com.lordalor.lcbsj.cn.ui.user.adapter.RechargeAdapter
import com.lordalor.lcbsj.cn.ui.user.fragment.UserFragment
import com.lordalor.lcbsj.cn.utils.sp.SpHelp
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoKey
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A login stored as the password login leaves it. */
internal fun storeLogin() {
    // The agreement flag is stored along with the login so startup goes straight on. Account type
    // 1 and campaign membership are defaults that a caller of userTab() can override.
    SpHelp.putBoolean(SpUserInfoKey.AGREEMENT, true)
    SpUserInfoPut.putLogin(true)
    SpUserInfoPut.putUserId("1001")
    SpUserInfoPut.putcompanyId("2001")
    SpUserInfoPut.putUserPhone("13800000000")
    SpUserInfoPut.putaccountType(1)
    SpUserInfoPut.putisJoinActivity(true)
}

/** The personal centre's answer the tests read (other tests' data files answer the path too). */
internal const val PROFILE = """{"returnCode":0,"returnMsg":"成功","result":{"userName":"张经理","companyName":"示例信息咨询有限公司","companyCode":"A2001","authentication":true,"withdraw":true,"useMoney":120.0,"totalRechargeMoney":500.0,"bonusMoney":88.5,"totalBonusMoney":300.0,"score":4.5}}"""

/** The stored login, then the "我的" tab tapped: the tab's view. */
internal fun AppTest.userTab(profile: String = PROFILE, stored: () -> Unit = {}): View {
    // storeLogin runs before stored(), so anything stored() writes replaces the defaults; for
    // example, an account type of 5 replaces 1.
    storeLogin()
    stored()
    // The answers are set before the splash screen starts, because the main screen asks for them
    // as soon as it opens.
    AppTest.server.answer("home/personalCenter", profile)
    AppTest.server.answer("common/getLastAppVersion", """{"returnCode":0,"returnMsg":"成功","result":{"versionNo":"2.0.0"}}""")
    start(SplashActivity::class.java)
    val main = next(MainActivity::class.java)
    // Child 0 of the tab layout holds the tab views, and index 2 is the third tab, the user tab.
    click((main.findViewById<CommonTabLayout>(R.id.commonTabLayout).getChildAt(0) as ViewGroup).getChildAt(2))
    // Both calls the tab makes when it appears are awaited, so a test can read them once they are
    // recorded.
    request("home/personalCenter")
    request("notice/list")
    // single() fails if the main screen holds no user fragment or more than one.
    return main.supportFragmentManager.fragments.filterIsInstance<UserFragment>().single().requireView()
}

/** Waits until the view shows all these texts. */
internal fun AppTest.shows(view: View, vararg text: String) = waitFor(text.joinToString()) { texts(view).containsAll(text.asList()) }

/**
 * Same wait as above, applied to the activity's whole window.
 */
internal fun AppTest.shows(activity: Activity, vararg text: String) = shows(activity.window.decorView, *text)

/** Waits until the app starts a screen (after the server's answer), then starts it. */
internal fun <T : Activity> AppTest.started(cls: Class<T>): T {
    // peek leaves the intent in the queue, so next() still finds it once the app has started the
    // screen in reply to the server.
    waitFor(cls.simpleName) { shadowOf(app).peekNextStartedActivity() != null }
    return next(cls)
}

/** The user tab, then the button with this id tapped: the screen it opened. */
internal fun <T : Activity> AppTest.fromUserTab(id: Int, cls: Class<T>): T {
    // Uses userTab() with its defaults, so the profile is PROFILE and the login is the one
    // storeLogin writes.
    click(userTab().findViewById(id))
    return next(cls)
}

/** The recharge packages the tests read. */
private const val PACKAGES = """{"returnCode":0,"returnMsg":"成功","result":{"rechargeActivityDTO":[{"entryMoney":110,"realMoney":100},{"entryMoney":550,"realMoney":500},{"entryMoney":1200,"realMoney":1000}]}}"""

/**
 * The personal centre: the user tab of the main screen.
 */
class UserCentreTest : AppTest() {

    @Test
    fun theTabShowsProfileBalancesAndState() {
        val tab = userTab()
        // All of these come from PROFILE and the stored login: the name, the verified state, the
        // company, companyCode after "ID:", account type 1 as a personal agent, useMoney 120.0 as
        // shells, bonusMoney 88.5 as cash and versionNo 2.0.0 from the version answer.
        shows(tab, "张经理", "已认证", "示例信息咨询有限公司", "ID:A2001", "个人代理", "贝壳余额:120.0", "现金余额:88.5", "更新最新版本V2.0.0")
        assertTrue(texts(tab).any { it.startsWith("当前版本V") })
        // authentication true in the answer is also written to the store.
        assertTrue(SpUserInfoGet.getisAuthentication())
        // The personal centre is asked for by the stored user id.
        assertEquals("1001", server.last("home/personalCenter")!!.field("userId"))
        // Two notices not yet read: the badge shows.
        waitFor("the badge") { tab.findViewById<TextView>(R.id.messageNum).visibility == View.VISIBLE }
    }

    @Test
    fun readNoticesAgentTypeVerificationAndCampaignsFollowWhatIsStored() {
        // This profile leaves out most fields. Before the tab opens, the lambda stores both notice
        // ids as read, account type 5 and no campaign membership.
        val tab = userTab("""{"returnCode":0,"result":{"userName":"李四","authentication":false,"bonusMoney":0}}""") {
            NoticeDBUtils.putNotice(arrayListOf("n1", "n2"))
            SpUserInfoPut.putaccountType(5)
            SpUserInfoPut.putisJoinActivity(false)
        }
        // Account type 5 is shown as a super agent and authentication false as unverified.
        shows(tab, "李四", "超级代理", "未认证")
        // Both stored notices count as read, so no unread count is left and the badge stays
        // hidden.
        assertEquals(View.GONE, tab.findViewById<TextView>(R.id.messageNum).visibility)
        // The campaign entry follows the stored membership flag, which the profile answer does not
        // carry.
        assertEquals(View.GONE, tab.findViewById<TextView>(R.id.userPacket).visibility)
        assertFalse(SpUserInfoGet.getisAuthentication())
    }

    @Test
    fun eachButtonOpensItsScreen() {
        val tab = userTab()
        SpUserInfoPut.putHuokeData("{}")
        click(tab.findViewById(R.id.userClice))
        val targets = mapOf(
            R.id.userMoney to "MoneyActivity", R.id.myMoney to "UserMoneyActivity",
            R.id.messageBtn to "MyNoticeActivity", R.id.setBtn to "SetActivity",
            R.id.property_btn to "TeamActivity", R.id.report_btn to "ReportActivity",
            R.id.userPacket to "PacketActivity", R.id.userAdd to "ShareActivity",
            R.id.userImage to "SetUserInfoActivity", R.id.renzheng to "AuthenticationActivity",
            R.id.amendBtn to "ApplyForOneActivity", R.id.evaluateBtn to "EvaluateDetailsActivity")
        // nextStartedActivity takes each intent off the queue, so each assertion sees only the
        // screen its own tap started, compared by simple class name.
        for ((id, screen) in targets) {
            click(tab.findViewById(id))
            assertEquals(screen, shadowOf(app).nextStartedActivity?.component?.shortClassName?.substringAfterLast('.'))
        }
    }

    @Test
    fun companyWalletShowsBalancesAndBothLedgers() {
        val money = fromUserTab(R.id.userMoney, MoneyActivity::class.java)
        // The current and total shells come from useMoney 120.0 and totalRechargeMoney 500.0 in
        // PROFILE.
        shows(money, "当前贝壳数:120.0", "累计贝壳数:500.0")

        click(money.findViewById(R.id.consumeDetail))
        val consume = next(ConsumeDetailActivity::class.java)
        val sent = request("business-user/consume-log")
        // The consumption ledger is asked for by company id, starting from page 1.
        assertEquals(listOf("2001", "1"), listOf(sent.field("companyId"), sent.field("pageNo")))
        shows(consume, "消费贝壳累计:45.0个", "查询报告", "25.0元", "共计", "45.0元")

        click(money.findViewById(R.id.rechateDetail))
        val recharges = next(RechargeDetailActivity::class.java)
        assertEquals("2001", request("business-user/recharge-log").field("companyId"))
        shows(recharges, "充值明细", "110个", "100元", "2024-04-20 08:30:00")
    }

    @Test
    fun theLedgersAndTheWithdrawalHistoryAskForTheNextPageAtTheEndOfAFullPage() {
        // Each answer holds twelve copies of one row, so every first page arrives full; only a
        // full page lets a scroll to its end ask for more.
        server.answer("business-user/consume-log", """{"returnCode":0,"result":{"totalConsumeMoney":1,"dataList":[${rows("""{"title":"查询报告","consumeMoney":1}""")}]}}""")
        server.answer("business-user/recharge-log", """{"returnCode":0,"result":{"dataList":[${rows("""{"entryMoney":"1","realMoney":"1"}""")}]}}""")
        server.answer("distribution/company-withdrawal-log", """{"returnCode":0,"result":[${rows("""{"status":"已到账","money":1}""")}]}""")
        // These screens are started directly rather than through the tab, so the login they read
        // is stored by hand.
        storeLogin()
        val lists = listOf(Triple(ConsumeDetailActivity::class.java, "business-user/consume-log", R.id.detailList),
            Triple(RechargeDetailActivity::class.java, "business-user/recharge-log", R.id.detailList),
            Triple(IncarnateActivity::class.java, "distribution/company-withdrawal-log", R.id.rebateList))
        for ((cls, path, id) in lists) {
            val list = start(cls).findViewById<RecyclerView>(id)
            request(path)
            // Scrolling to the last item is what triggers the request for the next page.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            // The first page's request was already awaited, so a count of 2 means the second page
            // has been asked for.
            waitFor("page 2 of $path") { server.requests(path).size == 2 }
            assertEquals("2", server.last(path)!!.field("pageNo"))
        }
    }

    /**
     * Joins twelve copies of one row's JSON with commas, ready to go inside a JSON array.
     */
    private fun rows(row: String) = List(12) { row }.joinToString(",")

    @Test
    fun rechargeOffersThePackagesAndEndsUnpaidWithAlipay() {
        // putSDK(true) makes the recharge screen pay through the pay SDKs; the end of the next
        // test shows the web-cashier path taken when it is false.
        SpUserInfoPut.putSDK(true)
        server.answer("pay/getRechargeActivity", PACKAGES)
        server.answer("pay/cashierForSdk", """{"returnCode":0,"result":{"wxSdkPay":"1","aliSdkPay":"1"}}""")
        server.answer("pay/newAslipay", """{"returnCode":0,"result":{"alipaySDKString":"app_id=0&biz_content=%7B%7D"}}""")
        val money = fromUserTab(R.id.userMoney, MoneyActivity::class.java)
        click(money.findViewById(R.id.moneyChongzhi))
        val recharge = next(RechargeActivity::class.java)
        request("pay/getRechargeActivity")
        // The cashier flags are asked for with account type 1 and user id 1001 from storeLogin,
        // and with recharge type 2.
        assertEquals(listOf("1", "1001", "2"), request("pay/cashierForSdk").let { listOf(it.field("accountType"), it.field("userId"), it.field("rechargeType")) })
        shows(recharge, "110个贝壳", "支付:100.0元", "1200个贝壳", "支付宝支付", "微信支付")
        val packages = recharge.findViewById<RecyclerView>(R.id.rechargeList)
        val adapter = packages.adapter as RechargeAdapter
        // The first package is selected when the screen opens, and the others are not.
        assertEquals(listOf(true, false, false), adapter.data.map { it.isType })

        click(packages.findViewHolderForAdapterPosition(1)!!.itemView)
        // Tapping row 1 selects it and clears the earlier selection, so only one package is
        // selected at a time.
        assertEquals(listOf(false, true, false), adapter.data.map { it.isType })
        recharge.findViewById<RadioButton>(R.id.payAli).isChecked = true
        click(recharge.findViewById(R.id.PayOk))
        // payMoney is the selected package's realMoney, 500, written as a double.
        assertEquals("500.0", request("pay/newAslipay").field("payMoney"))
        // The Alipay SDK has no app to pay with (request() waited for its answer): no success, the screen stays.
        assertFalse(recharge.isFinishing)
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun payMethodsFollowTheServerAndTheOtherWaysEndUnpaid() {
        storeLogin()
        SpUserInfoPut.putSDK(true)
        server.answer("pay/getRechargeActivity", PACKAGES)
        // aliSdkPay "0" hides the Alipay option, while wxSdkPay "1" keeps WeChat offered.
        server.answer("pay/cashierForSdk", """{"returnCode":0,"result":{"wxSdkPay":"1","aliSdkPay":"0"}}""")
        server.answer("pay/wxPay", """{"returnCode":0,"result":{"appId":"wx0","mch_id":"1","prepay_id":"p1","nonce_str":"n","timeStamp":"1","sign":"s"}}""")
        val recharge = start(RechargeActivity::class.java)
        request("pay/cashierForSdk")
        request("pay/getRechargeActivity")
        waitFor("the flags") { recharge.findViewById<RadioButton>(R.id.payAli).visibility == View.GONE }
        assertEquals(View.VISIBLE, recharge.findViewById<RadioButton>(R.id.payWachet).visibility)

        click(recharge.findViewById(R.id.PayOk))
        // With no pay method chosen, the pay button only shows a prompt.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast())
        recharge.findViewById<RadioButton>(R.id.payWachet).isChecked = true
        later()
        click(recharge.findViewById(R.id.PayOk))
        // The package selection was not changed, so row 0's realMoney of 100 is paid.
        assertEquals("100.0", request("pay/wxPay").field("payMoney"))
        // The WeChat request is sent, then the missing app stops the payment with a toast and the
        // screen stays open.
        waitFor("no WeChat") { ShadowToast.getTextOfLatestToast() == "该手机未安装微信应用" }
        assertFalse(recharge.isFinishing)

        // Without the pay SDKs the recharge goes to the web cashier.
        SpUserInfoPut.putSDK(false)
        val web = start(RechargeActivity::class.java)
        // The first screen already made one package request, so a count of 2 means the new screen
        // has loaded.
        waitFor { server.requests("pay/getRechargeActivity").size == 2 }
        // Without the SDKs, the group of pay methods is hidden.
        assertEquals(View.GONE, web.findViewById<RadioGroup>(R.id.layoutGroup).visibility)
        click(web.findViewById(R.id.PayOk))
        val cashier = shadowOf(app).nextStartedActivity
        assertEquals(WebPayActivity::class.java.name, cashier.component!!.className)
        // The cashier URL carries the default package's 100.0, type 1 and the stored company id.
        assertTrue(cashier.getStringExtra("url")!!.contains("payMoney=100.0&type=1&companyId=2001"))
    }

    @Test
    fun cashWalletShowsBalanceAndTotalAndLeadsOn() {
        val wallet = fromUserTab(R.id.myMoney, UserMoneyActivity::class.java)
        shows(wallet, "个人钱包", "当前余额:88.5", "累计总额:300.0")
        click(wallet.findViewById(R.id.moneyBtn))
        // The wallet passes its bonusMoney balance, 88.5 from PROFILE, as a string extra to the
        // screen it starts.
        assertEquals("88.5", shadowOf(app).nextStartedActivity.getStringExtra("bonusMoney"))
        click(wallet.findViewById(R.id.jinagli))
        assertEquals(AwardActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        click(wallet.findViewById(R.id.tixian))
        assertEquals(IncarnateActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}

/*
 * Drives the cash wallet's screens end to end against the test server from AppTest: the withdraw
 * screen for each of its three ways, the withdrawal history and the income details. Each test
 * first sets any non-default server answer, then reaches its screen, acts on views and checks both
 * the request fields sent and the text or toast shown. The embody helper is shared by the withdraw
 * tests and leaves the screen settled on its first way.
 */
package com.lordalor.lcbsj.cn.ui.user

import android.content.Intent
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.user.activity.AwardActivity
import com.lordalor.lcbsj.cn.ui.user.activity.EmbodyActivity
import com.lordalor.lcbsj.cn.ui.user.activity.EmbodyOkActivity
import com.lordalor.lcbsj.cn.ui.user.activity.IncarnateActivity
import com.lordalor.lcbsj.cn.ui.user.activity.UserMoneyActivity
import com.lordalor.lcbsj.cn.ui.user.activity.WithdrawActivity
import com.lordalor.lcbsj.cn.ui.user.authentication.AuthenticationActivity
import com.lordalor.lcbsj.cn.ui.user.dialog.RenZDialog
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.BainCardBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The cash wallet's pages: withdraw, withdrawal history, income details.
 */
class WithdrawTest : AppTest() {

    /** The cash wallet, reached from the user tab. */
    private fun wallet(): UserMoneyActivity = fromUserTab(R.id.myMoney, UserMoneyActivity::class.java)

    /** The withdraw screen from the cash wallet, its ways loaded and the first (WeChat) chosen. */
    private fun embody(): EmbodyActivity {
        click(wallet().findViewById(R.id.moneyBtn))
        val embody = next(EmbodyActivity::class.java)
        request("pay/getBindCard")
        // Waits until the user data endpoint has been called three times, counting all calls made
        // so far, before the screen is treated as loaded.
        waitFor("the user data") { server.requests("home/personalCenter").size == 3 }
        // The label only reads this once the spinner has its ways and the first one is applied.
        waitFor("the first way") { embody.findViewById<TextView>(R.id.typeName).text == "我的微信" }
        return embody
    }

    /**
     * Sets an input's text directly, as typing would leave it for the screen's own checks.
     */
    private fun EmbodyActivity.fill(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun withdrawShowsWaysFeeRulesAndCodeAndTheBankCardWayWithdraws() {
        server.answer("home/getSmsCode", """{"returnCode":0,"returnMsg":"发送成功"}""")
        val embody = embody()
        val ways = embody.findViewById<Spinner>(R.id.embodyType)
        // The spinner's items are the server's withdrawal ways, read in adapter order; index 1 is
        // used later as Alipay and index 2 as the bank card.
        assertEquals(listOf("微信", "支付宝", "银行卡"), (0 until ways.count).map { (ways.adapter.getItem(it) as BainCardBean.ResultBean.WithdrawalInfoBean).remark })
        // The fee request for the default first way carries way "1".
        assertEquals("1", request("common/calcPaymentFee").field("withdrawalsWay"))
        shows(embody, "提现手续费¥0.00元")
        assertTrue(texts(embody).any { it.contains("免手续费秒到金额范围10元～2000元") })
        assertTrue(embody.findViewById<TextView>(R.id.embodyText).text.startsWith("1.单笔提现金额下限为10元。"))

        click(embody.findViewById(R.id.moneyGetCode))
        val code = request("home/getSmsCode")
        // The code request goes to the logged-in user's mobile with type "20".
        assertEquals(listOf("13800000000", "20"), listOf(code.field("mobile"), code.field("type")))
        // The code button stays disabled while its count-down runs.
        waitFor("the count-down") { !embody.findViewById<TextView>(R.id.moneyGetCode).isEnabled }

        // idle() lets the selection listener run before the bank card's label and bound card
        // number are checked.
        ways.setSelection(2)
        idle()
        assertEquals("我的银行卡", embody.findViewById<TextView>(R.id.typeName).text.toString())
        assertEquals("6222020000001234", embody.findViewById<EditText>(R.id.cardNum).text.toString())
        embody.fill(R.id.moneyNum, "20")
        embody.fill(R.id.moneyCode, "123456")
        click(embody.findViewById(R.id.embodyOk))
        // The bank card way posts to cashWithdrawal, with type "bank" and the card number that was
        // filled in.
        val sent = request("pay/cashWithdrawal")
        assertEquals(listOf("20", "bank", "张三", "1001", "6222020000001234", "123456"),
            listOf("cash", "type", "trueName", "userId", "bankNo", "smsCode").map { sent.field(it) })
        shows(started(WithdrawActivity::class.java), "提现成功")
    }

    @Test
    fun weChatWithdrawalGoesOutUnauthorisedAndItsSuccessOpensTheDoneScreen() {
        val embody = embody()
        // The binding goes to the WeChat SDK, which has no app here: no openid comes back.
        click(embody.findViewById(R.id.qiehuan))
        // The surrogate pair (an emoji) is sent without it, so the nickName field arrives as just
        // the two leading characters.
        embody.fill(R.id.cardNum, "阿三\uD83D\uDE00")
        embody.fill(R.id.moneyNum, "20")
        embody.fill(R.id.moneyCode, "123456")
        click(embody.findViewById(R.id.embodyOk))
        val sent = request("pay/wechatWithdrawal")
        // openid goes out empty because the binding never returned one.
        assertEquals(listOf("20", "张三", "123456", "", "阿三"),
            listOf("withdrawalMoney", "trueName", "smsCode", "openid", "nickName").map { sent.field(it) })
        started(EmbodyOkActivity::class.java)
    }

    @Test
    fun alipayAuthorisationEndsUnauthorisedAndTheWithdrawalIsHeldBack() {
        val embody = embody()
        embody.findViewById<Spinner>(R.id.embodyType).setSelection(1)
        idle()
        assertEquals("我的支付宝", embody.findViewById<TextView>(R.id.typeName).text.toString())
        click(embody.findViewById(R.id.qiehuan))
        // Switching the Alipay binding asks for auth info with withdrawalsClient "2".
        assertEquals("2", request("pay/getAlipayAuthInfo").field("withdrawalsClient"))
        embody.fill(R.id.userName, "张三")
        embody.fill(R.id.moneyNum, "20")
        embody.fill(R.id.moneyCode, "123456")
        click(embody.findViewById(R.id.embodyOk))
        assertEquals("请授权支付宝", ShadowToast.getTextOfLatestToast())
        // Without an authorisation, the Alipay withdrawal request is never made.
        assertNull(server.last("pay/nonWeChatwithdrawal"))
    }

    @Test
    fun aWithdrawalBelowTheMinimumOrWithoutCodeIsRefusedOnScreenAndTheServersRefusalShown() {
        // A non-zero returnCode makes the server's returnMsg the toast text.
        server.answer("pay/wechatWithdrawal", """{"returnCode":1,"returnMsg":"今日提现次数已用完"}""")
        val embody = embody()
        // 5 is below the 10.0 floor, so the screen refuses it locally before the code is checked.
        embody.fill(R.id.moneyNum, "5")
        click(embody.findViewById(R.id.embodyOk))
        assertEquals("单笔提现金额最少为10.0元", ShadowToast.getTextOfLatestToast())
        embody.fill(R.id.moneyNum, "20")
        later()
        click(embody.findViewById(R.id.embodyOk))
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        embody.fill(R.id.moneyCode, "123456")
        later()
        click(embody.findViewById(R.id.embodyOk))
        request("pay/wechatWithdrawal")
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "今日提现次数已用完" }
        // After the refusal, no further screen is opened.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun notVerifiedOpensOneRenZDialogLeadingToAuthentication() {
        // The screen is started directly, so the login is stored first and the bonusMoney extra
        // stands in for the wallet's entry.
        storeLogin()
        server.answer("home/personalCenter", """{"returnCode":0,"result":{"authentication":false,"withdraw":true}}""")
        val embody = start(EmbodyActivity::class.java, Intent(app, EmbodyActivity::class.java).putExtra("bonusMoney", "88.5"))
        request("home/personalCenter")
        val dialogs = embody.supportFragmentManager.fragments.filterIsInstance<RenZDialog>()
        // Exactly one RenZDialog must be shown for the unverified answer, not one per load.
        assertEquals(1, dialogs.size)
        click(dialogs[0].requireView().findViewById(R.id.okBtn))
        next(AuthenticationActivity::class.java)
    }

    @Test
    fun withdrawalHistoryListsTheWithdrawals() {
        click(wallet().findViewById(R.id.tixian))
        val history = next(IncarnateActivity::class.java)
        val sent = request("distribution/company-withdrawal-log")
        // The history is the first page of the company log for this user and company, with
        // accountType "1".
        assertEquals(listOf("1001", "2001", "1", "1"), listOf("userId", "companyId", "pageNo", "accountType").map { sent.field(it) })
        shows(history, "提现明细", "已到账", "50.00", "提现账号：张三", "提现方式:微信", "120.50", "提现方式:支付宝")
    }

    @Test
    fun incomeDetailsOpenWithBothTabsCounted() {
        // Both tabs get this same answer, so each shows a count of 2; the second entry checks a
        // negative amount and an empty name.
        server.answer("distribution/distribution-by-type", """{"returnCode":0,"result":{"total":2,"dataList":[
            {"money":12.5,"name":"王五","remark":"直推报告收益","createDate":"2024-05-02 10:20:30","type":4},
            {"money":-5.0,"name":"","remark":"退款扣款","createDate":"2024-05-01 09:00:00","type":4}]}}""")
        click(wallet().findViewById(R.id.jinagli))
        val award = next(AwardActivity::class.java)
        waitFor("both tabs") { server.requests("distribution/distribution-by-type").size == 2 }
        // One request per tab, with types 4 and 5 in either order.
        assertEquals(setOf("4", "5"), server.requests("distribution/distribution-by-type").map { it.field("type") }.toSet())
        shows(award, "推报告收入(2份)", "邀合伙人收入(2份)", "12.5元", "客户:王五", "直推报告收益", "-5.0元")
    }
}

/*
 * Walks the recharge and payment screens through each way to pay. login(sdk) stores the user, the
 * company and the SDK flag. recharge() opens the recharge screen and waits for its activity and
 * cashier requests. pay() checks one method's radio button, taps pay and returns the request sent
 * to the given path. With the flag on, Alipay, WeChat and the bonus balance each post their own
 * order. With it off, the pay button loads the web cashier in WebPayActivity, with the order
 * fields in the query string.
 */
package com.lordalor.lcbsj.cn.ui.pay

import android.view.View
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.TextView
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.acquisition.activity.PayDetailsActivity
import com.lordalor.lcbsj.cn.ui.user.activity.RechargeActivity
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/**
 * Paying: Alipay, WeChat, the bonus balance and the web cashier, from the recharge
 * and payment screens. No pay app is here, so every payment by Alipay or WeChat ends unpaid.
 */
class PayTest : AppTest() {

    /** Logged in, with the in-app pay SDKs on or off as common/connect's payWay sets them. */
    private fun login(sdk: Boolean) {
        SpUserInfoPut.putLogin(true)
        SpUserInfoPut.putUserId("1001")
        SpUserInfoPut.putcompanyId("2001")
        // This flag chooses between in-app payment and the web cashier, as the last two tests
        // show.
        SpUserInfoPut.putSDK(sdk)
    }

    /** The recharge screen as the wallet's and the report query's recharge buttons open it, its amounts shown. */
    private fun recharge(): RechargeActivity {
        intentUtils.intentRechargeActivity()
        val recharge = next(RechargeActivity::class.java)
        request("pay/getRechargeActivity")
        request("pay/cashierForSdk")
        // No amount is picked, and every recharge below sends 100.0, the first amount listed.
        assertTrue(texts(recharge).containsAll(listOf("100个贝壳", "支付:100.0元", "520个贝壳")))
        return recharge
    }

    /** Pays on the recharge screen with this method checked; the request it sent to the path. */
    private fun pay(recharge: RechargeActivity, method: Int, path: String): StandInServer.Request {
        recharge.findViewById<RadioButton>(method).isChecked = true
        click(recharge.findViewById(R.id.PayOk))
        return request(path)
    }

    @Test
    fun rechargeByAlipayAsksForTheOrderAndEndsUnpaid() {
        login(true)
        val recharge = recharge()
        val sent = pay(recharge, R.id.payAli, "pay/newAslipay")
        // Recharge orders carry type 1 and userType 2.
        assertEquals(listOf("1001", "100.0", "1", "2", "2001"), listOf("userId", "payMoney", "type", "userType", "companyId").map { sent.field(it) })
        // request() waited for the served SDK's answer too: resultStatus 4000 (系统繁忙).
        assertFalse(recharge.isFinishing)
        assertFalse(ShadowToast.showedToast("支付成功"))
    }

    @Test
    fun rechargeByWeChatAsksForThePrepayOrderAndFindsNoWeChat() {
        // This answer sets wxSdkPay to 1, and the test expects the WeChat option to be visible
        // with it.
        server.answer("pay/cashierForSdk", """{"returnCode":0,"returnMsg":"成功","result":{"wxSdkPay":"1","aliSdkPay":"1"}}""")
        login(true)
        val recharge = recharge()
        assertEquals(View.VISIBLE, recharge.findViewById<View>(R.id.payWachet).visibility)
        val sent = pay(recharge, R.id.payWachet, "pay/wxPay")
        assertEquals(listOf("1001", "贝壳充值", "100.0", "2001", "2"), listOf("userId", "goodsName", "payMoney", "companyId", "userType").map { sent.field(it) })
        // The prepay order is sent, but without WeChat installed the screen only shows a toast and
        // stays open.
        assertTrue(ShadowToast.showedToast("该手机未安装微信应用"))
        assertFalse(recharge.isFinishing)
    }

    @Test
    fun rechargeByTheBonusBalancePaysAndShowsSuccess() {
        login(true)
        val recharge = recharge()
        val sent = pay(recharge, R.id.payMoney, "pay/bonusPay")
        assertEquals(listOf("1001", "100.0", "2001", "2"), listOf("userId", "payMoney", "companyId", "userType").map { sent.field(it) })
        assertTrue(ShadowToast.showedToast("充值成功"))
        // Of the recharge payments tried here, only the bonus balance succeeds, and that closes
        // the screen.
        assertTrue(recharge.isFinishing)
    }

    @Test
    fun withoutTheSdksRechargeOpensTheWebCashier() {
        login(false)
        val recharge = recharge()
        // With the SDKs off, the method group is hidden and the pay button goes straight to the
        // cashier.
        assertEquals(View.GONE, recharge.findViewById<View>(R.id.layoutGroup).visibility)
        click(recharge.findViewById(R.id.PayOk))
        val cashier = next(WebPayActivity::class.java)
        assertEquals("充值", cashier.findViewById<TextView>(R.id.titleText).text.toString())
        // The query repeats the recharge order's fields: queryMode 2, type 1 and userType 2.
        assertEquals("https://pay.example/cashier/choicePay?userId=1001&queryMode=2&payMoney=100.0&type=1&companyId=2001&userType=2",
            shadowOf(cashier.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertFalse(recharge.isFinishing)
    }

    @Test
    fun noMethodChosenIsRefusedAndARefusedOrderShowsTheServersWord() {
        server.answer("pay/newAslipay", """{"returnCode":500,"returnMsg":"下单失败","result":null}""")
        login(true)
        val recharge = recharge()
        click(recharge.findViewById(R.id.PayOk))
        // Tapping pay with no method checked shows only the 请选择支付方式 toast.
        assertTrue(ShadowToast.showedToast("请选择支付方式"))

        recharge.findViewById<RadioButton>(R.id.payAli).isChecked = true
        later()
        click(recharge.findViewById(R.id.PayOk))
        request("pay/newAslipay")
        // The refused order's returnMsg becomes the toast, and the screen stays open.
        assertTrue(ShadowToast.showedToast("下单失败"))
        assertFalse(recharge.isFinishing)
    }

    @Test
    fun paymentScreenPaysByAlipayOrThroughTheWebCashier() {
        login(true)
        // A1, 8 and 1 come back as businessId, payMoney and userType, and this screen's orders use
        // type 6.
        intentUtils.intentPayDetailsActivity("A1", "8", 1)
        val pay = next(PayDetailsActivity::class.java)
        request("pay/cashierForSdk")
        assertEquals("¥8", pay.findViewById<TextView>(R.id.moneyText).text.toString())
        pay.findViewById<RadioButton>(R.id.aliBtn).isChecked = true
        click(pay.findViewById(R.id.payBtn))
        val sent = request("pay/newAslipay")
        assertEquals(listOf("8", "6", "1", "A1"), listOf("payMoney", "type", "userType", "businessId").map { sent.field(it) })

        // With the flag turned off, the same payment goes to the web cashier, and the amount stays
        // 8 with no decimal.
        SpUserInfoPut.putSDK(false)
        intentUtils.intentPayDetailsActivity("A1", "8", 1)
        click(next(PayDetailsActivity::class.java).findViewById(R.id.payBtn))
        val cashier = next(WebPayActivity::class.java)
        assertEquals("https://cashier.example/cashier/choicePay?userId=1001&queryMode=2&payMoney=8&type=6&companyId=2001&userType=1&businessId=A1",
            shadowOf(cashier.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}

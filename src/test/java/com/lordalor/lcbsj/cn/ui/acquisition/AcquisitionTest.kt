/*
 * Drives the customer acquisition screens against the server's data files and per-test answers. It
 * covers the hub's panels as initApply's status and grade choose them, the public and
 * not-purchased lead lists with paging and refusal, a lead's details, refunds and the payment
 * screen's methods. Each test logs in through preferences, opens screens through intentUtils as
 * the app does and follows the intents that clicks start. It then asserts on the request fields
 * the server recorded. Calling server.clear() between phases makes request() wait for fresh
 * requests instead of matching earlier ones.
 */
package com.lordalor.lcbsj.cn.ui.acquisition

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.CommonTabLayout
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.event.PayDetailsEvent
import com.lordalor.lcbsj.cn.ui.acquisition.activity.ApplyForIngActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.ApplyForOneActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.ApplyForOverActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.ApplyForTwoActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.ClientDetailsActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.PayDetailsActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.RefundApplyForActivity
import com.lordalor.lcbsj.cn.ui.acquisition.dialog.RefundDailog
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.IDDataBean
import com.lordalor.lcbsj.cn.ui.user.activity.EnterActivity
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpHelp
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoKey
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * Customer acquisition: the hub, its two lead lists, a lead's details and paying for it.
 */
class AcquisitionTest : AppTest() {

    @Before
    fun login() {
        SpHelp.putBoolean(SpUserInfoKey.AGREEMENT, true)
        SpUserInfoPut.putLogin(true)
        SpUserInfoPut.putUserId("1001")
        SpUserInfoPut.putcompanyId("2001")
        SpUserInfoPut.putSDK(true)
    }

    /** The data file's answer to the hub with another status, grade or opinion. */
    private fun answerApply(status: Int, effective: Boolean = true, opinion: String = "") {
        // The path is relative to the working directory. Only the three fields are changed, and
        // the rest of the answer stays as the data file has it.
        val json = JsonParser.parseString(File("stubs/server/data/loanAid/initApply.json").readText()).asJsonObject
        val result = json["result"].asJsonObject
        result["LaUserInfo"].asJsonObject.addProperty("status", status)
        result["UserGrade"].asJsonObject.addProperty("isEffective", effective)
        result["ExamineInfo"].asJsonObject.addProperty("examineOpinion", opinion)
        server.answer("loanAid/initApply", json.toString())
    }

    /**
     * Returns the controller, not the activity, so a test can pause and resume the screen.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup()

    private fun details(): ActivityController<ClientDetailsActivity> {
        // intentUtils only records the start; the screen is then built from that recorded intent,
        // carrying B1 and 0.
        intentUtils.intentClientDetailsActivity("B1", "0")
        return open(ClientDetailsActivity::class.java, shadowOf(app).nextStartedActivity)
    }

    private fun hub(): AcquisitionActivity {
        intentUtils.intentAcquisitionActivity()
        return next(AcquisitionActivity::class.java)
    }

    private fun rows(activity: Activity, list: Int, count: Int): RecyclerView {
        // Waits until the adapter holds exactly count items; a missing list or adapter counts as
        // not yet.
        waitFor("$count rows") { (activity.findViewById<RecyclerView>(list)?.adapter as BaseQuickAdapter<*, *>?)?.data?.size == count }
        return activity.findViewById(list)
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the !!
     * fails for a row off screen.
     */
    private fun row(list: RecyclerView, i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView

    @Test
    fun anApprovedAgentReachesTheHubWithItsTwoLeadTabs() {
        // Status 5 with an effective grade is the approved case: tabs are shown, the review panel
        // is hidden and no expiry dialog appears.
        answerApply(5)
        start(EnterActivity::class.java) // intentEnterActivity has no caller
        // EnterActivity asks initApply itself before it opens the hub, and the hub asks again,
        // hence the wait for two requests.
        request("loanAid/initApply")
        val hub = next(AcquisitionActivity::class.java)
        waitFor("the hub's own answer") { server.requests("loanAid/initApply").size == 2 }
        idle()
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.tabLayout).visibility)
        assertEquals(View.GONE, hub.findViewById<View>(R.id.foringLayout).visibility)
        val tabs = hub.findViewById<CommonTabLayout>(R.id.commonTabLayout)
        assertEquals(listOf("单人展业", "进借客户"), (0 until 2).map { tabs.getTitleView(it).text.toString() })
        // null means no AlertDialog was shown during this test.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun theHubShowsTheReviewPanelsAndOffersToPayForAnExpiredGrade() {
        answerApply(2)
        var hub = hub()
        request("loanAid/initApply")
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.foringLayout).visibility)
        assertEquals("审核中", hub.findViewById<TextView>(R.id.foringText).text.toString())

        // Clearing makes the next request() wait for the new hub's own initApply instead of the
        // one already recorded.
        server.clear()
        // Status 3 shows the review opinion, and its button opens step one with tag "0".
        answerApply(3, opinion = "资料不全")
        hub = hub()
        request("loanAid/initApply")
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.foroverLayout).visibility)
        assertEquals("资料不全", hub.findViewById<TextView>(R.id.contentViewText).text.toString())
        click(hub.findViewById(R.id.foreverBtn))
        assertEquals("0", next(ApplyForOneActivity::class.java).intent.getStringExtra("tag"))

        server.clear()
        // An approved status with an expired grade still shows the tabs, but adds a dialog whose
        // positive button opens payment for type 1.
        answerApply(5, effective = false)
        hub = hub()
        request("loanAid/initApply")
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.tabLayout).visibility)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("服务已过期,请重新支付", shadowOf(dialog).message.toString())
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        val pay = next(PayDetailsActivity::class.java)
        // The price comes from the data file's answer, not from this test.
        assertEquals("¥199", pay.findViewById<TextView>(R.id.moneyText).text.toString())
        assertEquals(1, pay.intent.getIntExtra("type", 0))
    }

    @Test
    fun publicLeadsShowTheirRowsAndOpenTheirDetails() {
        // The two rows are the server's default answer for the public list.
        val list = rows(hub(), R.id.aloneList, 2)
        val texts = texts(row(list, 0))
        assertTrue(texts.containsAll(listOf("李四", "2025-12-01", "5-10万", "30.0", "50.0", "对接")))
        assertEquals("已对接", row(list, 1).findViewById<TextView>(R.id.dockingBtn).text.toString())
        click(row(list, 1))
        val details = next(ClientDetailsActivity::class.java)
        assertEquals("A2", details.intent.getStringExtra("applyId"))
        // The clicked row's values reach the details screen as applyId A2 and hitBlacklist "1".
        assertEquals("1", details.intent.getStringExtra("hitBlacklist"))
    }

    @Test
    fun theLeadListsAskForTheNextPageWhenScrolledToTheEnd() {
        // Every answer holds ten items, so each list counts its first page as full. Scrolling once
        // asks for page 2, which gets the same ten items, and no page 3 is asked for because
        // nothing scrolls again.
        val page = (1..10).joinToString(",", "[", "]") { "{\"applyId\":\"P$it\",\"realName\":\"客户$it\"}" }
        server.answer("loanAid/listPublicApply", "{\"returnCode\":0,\"result\":$page}")
        server.answer("loanAid/listByNotPurchase", "{\"returnCode\":0,\"result\":$page}")
        val hub = hub()
        for (id in listOf(R.id.aloneList, R.id.borrowList)) {
            val list = rows(hub, id, 10)
            // Position 10 lies past the last index, 9, so the list scrolls to its end.
            list.scrollToPosition(10)
            idle()
        }
        waitFor("the second pages") {
            listOf("loanAid/listPublicApply", "loanAid/listByNotPurchase").all { path ->
                server.requests(path).any { it.field("pageNo") == "2" }
            }
        }
        // requests() without a path covers every path.
        assertTrue(server.requests().none { it.field("pageNo") == "3" })
    }

    @Test
    fun aNotPurchasedLeadIsRefusedWithTheLabelsPicked() {
        val hub = hub()
        val tabs = hub.findViewById<CommonTabLayout>(R.id.commonTabLayout)
        // The tab layout's first child holds the tab views; its second child is the not-purchased
        // tab.
        click((tabs.getChildAt(0) as ViewGroup).getChildAt(1))
        val list = rows(hub, R.id.borrowList, 2)
        assertTrue(texts(row(list, 0)).containsAll(listOf("赵六", "1-5万", "20.0", "30.0")))
        click(row(list, 0).findViewById(R.id.abandonBtn))
        // Abandoning a row asks loanAppraise/init for the labels shown in that row's elseList.
        request("loanAppraise/init")
        val labels = row(list, 0).findViewById<RecyclerView>(R.id.elseList)
        waitFor("the labels") { labels.adapter?.itemCount == 3 }
        // Labels 0 and 2 are picked, and refuseReason sends their texts joined by a comma in list
        // order.
        click(row(labels, 0))
        click(row(labels, 2))
        // The count is taken before confirming, so the reload check needs a request newer than the
        // first load.
        val before = server.requests("loanAid/listByNotPurchase").size
        click(row(list, 0).findViewById(R.id.labelOk))
        val sent = request("loanAid/refuseBuy")
        assertEquals("B1", sent.field("applyId"))
        assertEquals("联系不上,距离太远", sent.field("refuseReason"))
        waitFor("the list to reload") { server.requests("loanAid/listByNotPurchase").size > before }
    }

    @Test
    fun aLeadsDetailsOfferToPayToUnlockIt() {
        val hub = hub()
        click((hub.findViewById<CommonTabLayout>(R.id.commonTabLayout).getChildAt(0) as ViewGroup).getChildAt(1))
        click(row(rows(hub, R.id.borrowList, 2), 0))
        val details = next(ClientDetailsActivity::class.java)
        assertEquals("B1", request("loanAid/getLoanApplyInfo").field("applyId"))
        // The data file's lead has status 0 and is not bought, so the phone button only shows a
        // toast.
        assertTrue(texts(details).containsAll(listOf("个人详情", "赵六", "85%", "650", "700", "有车", "地区：北京")))
        click(details.findViewById(R.id.phoneBtn))
        assertEquals("购买成功后,可获取联系电话", ShadowToast.getTextOfLatestToast())
        click(details.findViewById(R.id.detailsBtn))
        val pay = next(PayDetailsActivity::class.java)
        // The price is the lead's own, from its details answer.
        assertEquals("¥20.0", pay.findViewById<TextView>(R.id.moneyText).text.toString())
        // Alipay is the one way a user pays here; it ends unpaid, and the screen stays
        click(pay.findViewById(R.id.aliBtn))
        click(pay.findViewById(R.id.payBtn))
        // The order is asked for with the lead's id as businessId; with no payment completed,
        // buyService is never requested.
        assertEquals("B1", request("pay/newAslipay").field("businessId"))
        assertFalse(pay.isFinishing)
        assertTrue(server.requests("loanAid/buyService").isEmpty())
    }

    @Test
    fun aRechargePaidForTheLeadBuysItAndABoughtLeadCanBeCalled() {
        var details = details()
        request("loanAid/getLoanApplyInfo")
        // What the payment screen posts once an Alipay order is paid
        EventBus.getDefault().post(PayDetailsEvent("R1"))
        // buyServiceByRecharge with rechargeId R1 is expected only after this pause and resume,
        // and the details screen is expected to be finishing afterwards.
        details.pause().resume()
        assertEquals("R1", request("loanAid/buyServiceByRecharge").field("rechargeId"))
        assertTrue(details.get().isFinishing)

        server.clear()
        // Changing the data file's status from 0 to 1 makes the lead bought: detailsBtn changes
        // its text and the phone button offers to call.
        server.answer("loanAid/getLoanApplyInfo", File("stubs/server/data/loanAid/getLoanApplyInfo.json").readText()
            .replace("\"status\":0", "\"status\":1"))
        details = details()
        request("loanAid/getLoanApplyInfo")
        assertEquals("已获取详情", details.get().findViewById<TextView>(R.id.detailsBtn).text.toString())
        // With CALL_PHONE granted, the confirm dialog's positive button starts ACTION_CALL with
        // the lead's number from the data file.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        click(details.get().findViewById(R.id.phoneBtn))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("是否拨打客户电话", shadowOf(dialog).message.toString())
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:13900000000", call.dataString)
    }

    @Test
    fun aBoughtLeadAsksForItsRefundAndARefusedOneIsAskedAgain() {
        // Kept in a variable because server.clear() below is followed by answering it again.
        val bought = File("stubs/server/data/loanAid/getLoanApplyInfo.json").readText().replace("\"status\":0", "\"status\":1")
        server.answer("loanAid/getLoanApplyInfo", bought)
        val list = rows(hub(), R.id.aloneList, 2)
        click(row(list, 1))
        var details = next(ClientDetailsActivity::class.java)
        request("loanAid/getLoanApplyInfo")
        click(details.findViewById(R.id.refundBtn))
        // The refund button asks for the lead's earlier refunds. The default answer leads to
        // RefundDailog, whose yes button opens the refund form.
        assertEquals("A2", request("user/listRefundByBusinessId").field("businessId"))
        click(dialog(details, RefundDailog::class.java)!!.requireView().findViewById(R.id.refundYesBtn))
        val refund = next(RefundApplyForActivity::class.java)
        click(row(refund.findViewById(R.id.refundList), 0))
        click(row(refund.findViewById(R.id.refundList), 2))
        refund.findViewById<TextView>(R.id.applyForContext).text = "另有原因"
        click(refund.findViewById(R.id.applyForBtn))
        val sent = request("user/applyRefund")
        // refundReason is the picked reasons joined by a comma, followed by the typed text with no
        // separator; applyMoney is the lead's price.
        assertEquals(listOf("1", "A2", "1001", "20.0", "联系不上,距离太远另有原因"),
            listOf("businessType", "businessId", "refundUserId", "applyMoney", "refundReason").map { sent.field(it) })
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(details.isFinishing)

        server.clear()
        server.answer("loanAid/getLoanApplyInfo", bought)
        // An earlier refund with status 2 and a reason sends the button to ApplyForOverActivity
        // instead of the dialog; there, the reason is shown and a button reopens the refund form.
        server.answer("user/listRefundByBusinessId", "{\"returnCode\":0,\"result\":[{\"status\":2,\"refuseReason\":\"资料不符\"}]}")
        // The hub's list from the first phase is still there; only the details screen finished.
        click(row(list, 1))
        details = next(ClientDetailsActivity::class.java)
        request("loanAid/getLoanApplyInfo")
        click(details.findViewById(R.id.refundBtn))
        request("user/listRefundByBusinessId")
        val over = next(ApplyForOverActivity::class.java)
        assertEquals(listOf("资料不符", "重新申请"), listOf(R.id.contentView, R.id.foreverBtn).map { over.findViewById<TextView>(it).text.toString() })
        click(over.findViewById(R.id.foreverBtn))
        next(RefundApplyForActivity::class.java)
    }

    @Test
    fun payingForALeadWithTheBonusBuysItAndClosesItsDetails() {
        val details = details()
        request("loanAid/getLoanApplyInfo")
        click(details.get().findViewById(R.id.detailsBtn))
        val pay = next(PayDetailsActivity::class.java)
        request("pay/cashierForSdk")
        // The method list comes from cashierForSdk: WeChat is hidden, and the bonus balance of
        // 100.00 covers the 20.0 price.
        assertEquals(View.GONE, pay.findViewById<View>(R.id.wechatBtn).visibility)
        assertTrue(texts(pay).containsAll(listOf("奖励金支付(可用金额100.00)", "贝壳支付(可用金额10.00)")))
        click(pay.findViewById(R.id.myMoneyBtn))
        click(pay.findViewById(R.id.payBtn))
        val sent = request("loanAid/buyService")
        // Paying with the bonus sends payWay 3 and finishes the payment screen at once.
        assertEquals(listOf("B1", "1001", "3"), listOf("applyId", "buyerLaUserId", "payWay").map { sent.field(it) })
        assertTrue(pay.isFinishing)
        // The details screen closes only after being paused and resumed, so the wait follows this
        // call.
        details.pause().resume()
        waitFor("the details to close") { details.get().isFinishing }
    }

    @Test
    fun thePaymentScreenRefusesTooSmallABalanceAndPayingForTheGradeEndsStepTwo() {
        // Type 2 at 20.0 against a shell balance of 10.00 is refused with a toast, and no order is
        // sent.
        intentUtils.intentPayDetailsActivity("B1", "20.0", 2)
        var pay = next(PayDetailsActivity::class.java)
        request("pay/cashierForSdk")
        click(pay.findViewById(R.id.beikeBtn))
        click(pay.findViewById(R.id.payBtn))
        assertEquals("当前贝壳不足,请使用其他支付", ShadowToast.getTextOfLatestToast())
        assertFalse(pay.isFinishing)

        // Step two opens the payment for the grade (type 1) once applied; paying ends its flow
        intentUtils.inetntApplyForTwoActivity(Gson().toJson(IDDataBean()), "0")
        val two = next(ApplyForTwoActivity::class.java)
        // Type 1 at 5 fits the 10.00 balance.
        intentUtils.intentPayDetailsActivity("3", "5", 1)
        pay = next(PayDetailsActivity::class.java)
        // The server was not cleared, so the second screen's methods make two cashierForSdk
        // requests in all.
        waitFor("the methods") { server.requests("pay/cashierForSdk").size == 2 }
        idle()
        click(pay.findViewById(R.id.beikeBtn))
        click(pay.findViewById(R.id.payBtn))
        val sent = request("loanAid/buyLam")
        // Paying for the grade with shells posts buyLam with payWay 5, and both the payment screen
        // and step two finish before ApplyForIngActivity opens.
        assertEquals(listOf("1001", "5"), listOf("laUserId", "payWay").map { sent.field(it) })
        assertTrue(pay.isFinishing && two.isFinishing)
        next(ApplyForIngActivity::class.java)
    }
}

/*
 * Drives the merchant campaign screens through the user tab, against a stubbed server whose
 * recorded requests the assertions read back. campaigns() opens the campaign list and waits for
 * its banner and list calls, and row() waits until a list row is bound. signUpPage() and signUp()
 * then take the first campaign to its sign-up page and call its JavaScript bridge to send the
 * apply request. Each test checks the fields sent, the texts shown and the screen or dialog that
 * follows, in the order the app produces them.
 */
package com.lordalor.lcbsj.cn.ui.user

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.user.activity.MyShellActivity
import com.lordalor.lcbsj.cn.ui.user.activity.PacketActivity
import com.lordalor.lcbsj.cn.ui.user.activity.PacketH5Activity
import com.lordalor.lcbsj.cn.ui.user.activity.PacketListActivity
import com.lordalor.lcbsj.cn.ui.user.dialog.PacketCloseDialog
import com.lordalor.lcbsj.cn.ui.user.dialog.PacketTakeDialog
import com.lordalor.lcbsj.cn.ui.user.dialog.RightDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Merchant campaigns and their rewards, from the user tab's campaign entry.
 */
class PacketTest : AppTest() {

    /**
     * The campaign button on the user tab opens the list screen, which asks for the banner and
     * then the list. Both requests are awaited here so callers can read their fields at once.
     */
    private fun campaigns(): PacketActivity {
        val packets = fromUserTab(R.id.userPacket, PacketActivity::class.java)
        request("activity/banner-list")
        request("activity/list")
        return packets
    }

    private fun row(list: RecyclerView, position: Int): View {
        // Rows are bound only after the list answer arrives, so the holder is polled for. The
        // non-null assertion on the next line holds only because of this wait.
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The sign-up page of the first campaign, opened by its row. */
    private fun signUpPage(): PacketH5Activity {
        // Row 0 is the first campaign of the list answer, and tapping it opens that campaign's
        // sign-up page.
        click(row(campaigns().findViewById(R.id.packetList), 0))
        return next(PacketH5Activity::class.java)
    }

    /** Calls the page's JavaScript bridge as the WebView does, off the main thread. */
    private fun signUp(page: PacketH5Activity) {
        // The bridge object registered under the name "android" is fetched from the WebView's
        // shadow, so the call below reaches the object the page script would reach.
        val bridge = shadowOf(page.findViewById<WebView>(R.id.webviewBrowser)).getJavascriptInterface("android")
        // Contact is called by reflection with the campaign id as a string. The call runs on a new
        // thread because the WebView calls bridge methods off the main thread, and join() makes it
        // finish before the apply request is awaited.
        val js = Thread { bridge.javaClass.getMethod("Contact", String::class.java).invoke(bridge, "301") }
        js.start()
        js.join()
        request("activity/biz-apply")
    }

    @Test
    fun campaignsShowBannerAndListAndTheSignUpPageSignsUp() {
        val packets = campaigns()
        // The banner is asked for with type 2. The list request carries type 2, the stored company
        // id as joinUserId, page 1 and the stored user id, in the order the keys are listed.
        assertEquals("2", server.last("activity/banner-list")!!.field("type"))
        val sent = server.last("activity/list")!!
        assertEquals(listOf("2", "2001", "1", "1001"), listOf("type", "joinUserId", "pageNo", "userId").map { sent.field(it) })
        shows(packets, "五月推报告红包", "30.0元", "10笔", "立即报名")

        click(row(packets.findViewById(R.id.packetList), 0))
        val page = next(PacketH5Activity::class.java)
        val web = shadowOf(page.findViewById<WebView>(R.id.webviewBrowser))
        assertEquals("https://h5.example/activity/detail?activityId=301", web.lastLoadedUrl)
        // The page load must also send a non-empty token header, not only the URL.
        assertFalse(web.lastAdditionalHttpHeaders["token"].isNullOrEmpty())
        // A link within the campaign site stays in the page; one to another site opens outside it.
        val view = page.findViewById<WebView>(R.id.webviewBrowser)
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(view, "https://h5.example/activity/rules"))
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(view, "https://other.example/page"))
        // The link to the other site is handed to an activity whose intent data is that URL.
        assertEquals("https://other.example/page", shadowOf(app).nextStartedActivity.dataString)

        signUp(page)
        // The sign-up is sent for the company id that storeLogin stored.
        assertEquals("2001", server.last("activity/biz-apply")!!.field("companyId"))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        shows(dialog.window!!.decorView, "报名成功")
    }

    @Test
    fun aRefusedSignUpShowsTheServersReasonAndTheSignUpButtonOpensThePage() {
        // returnCode 1 marks a refusal, and the dialog shows returnMsg under the failure title.
        server.answer("activity/biz-apply", """{"returnCode":1,"returnMsg":"活动名额已满"}""")
        val page = signUpPage()
        signUp(page)
        shows(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView, "报名失败", "活动名额已满")

        val packets = start(PacketActivity::class.java)
        // This is the second list request of the test, because signUpPage() made the first.
        // Waiting on the count keeps the row lookup from reading before the new screen has loaded.
        waitFor("the list") { server.requests("activity/list").size == 2 }
        // The button inside the row must open the sign-up page, just as a tap on the row does.
        click(row(packets.findViewById(R.id.packetList), 0).findViewById(R.id.btn_xtywfk))
        next(PacketH5Activity::class.java)
    }

    @Test
    fun rewardsListPacketsOpenOneAndShowTheShells() {
        val packets = campaigns()
        // The title's right text opens a menu dialog that leads both to rewards and to shells.
        click(packets.findViewById(R.id.titleRightText))
        click(dialog(packets, RightDialog::class.java)!!.requireView().findViewById(R.id.hongbao))
        val list = next(PacketListActivity::class.java)
        val sent = request("activity/red-packet-list")
        // Reward packets are asked for by user id, page 1 and company id.
        assertEquals(listOf("1001", "1", "2001"), listOf("userId", "pageNo", "companyId").map { sent.field(it) })
        val rows = list.findViewById<RecyclerView>(R.id.packetList)
        // textFour shows each packet's state: the first can be taken, the second has expired and
        // the third shows its amount.
        assertEquals(listOf("领取", "已过期", "20元"), (0 until 3).map { row(rows, it).findViewById<TextView>(R.id.textFour).text.toString() })

        click(row(rows, 0).findViewById(R.id.textFour))
        // Tapping the packet that can be taken first shows a closed-packet dialog. Its button
        // sends the tear request for campaign 301.
        val close = dialog(list, PacketCloseDialog::class.java)!!
        click(close.requireView().findViewById(R.id.packetBtn))
        assertEquals("301", request("activity/tear-red-packet").field("activityId"))
        // The amount dialog appears only once the tear request has been answered, so it is polled
        // for.
        waitFor("the amount") { dialog(list, PacketTakeDialog::class.java) != null }
        val take = dialog(list, PacketTakeDialog::class.java)!!.requireView()
        shows(take, "恭喜你获得五月推报告红包奖励", "30")
        click(take.findViewById(R.id.gogogo))
        // The take dialog's button finishes both the packet list and the campaign list beneath it.
        assertTrue(list.isFinishing && packets.isFinishing)

        // A new campaign screen is started because both earlier screens have finished.
        val again = start(PacketActivity::class.java)
        click(again.findViewById(R.id.titleRightText))
        click(dialog(again, RightDialog::class.java)!!.requireView().findViewById(R.id.beikeBtn))
        val shells = next(MyShellActivity::class.java)
        assertEquals("1", request("activity/listGiveBeike").field("pageNo"))
        // Shells are listed from page 1, and each credited amount is shown with a plus sign.
        shows(shells, "报告奖励金", "+5.0", "+2.5")
    }
}

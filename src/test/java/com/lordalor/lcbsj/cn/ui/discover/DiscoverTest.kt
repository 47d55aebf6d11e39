/*
 * Drives the main screen's discover tab and the circle feed reached from it. The tests check the
 * screens each button opens, the ad banner's routing and click logs, and the requests sent by
 * likes, comments, deletions and posts. discover logs in, starts MainActivity and returns the view
 * of its single DiscoverFragment. circle goes further: it waits for home/biz-index, taps the
 * circle button and checks the first listCycle page. row, comment and tapSpan act on feed rows,
 * the comment dialog and the clickable comment text, while opened and open clear the
 * started-activity queue, tap, and return the started intent or the next screen.
 */
package com.lordalor.lcbsj.cn.ui.discover

import com.lordalor.lcbsj.cn.ui.discover.utils.CommentListTextView
import com.lordalor.lcbsj.cn.ui.user.activity.*
import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.flyco.tablayout.CommonTabLayout
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.acquisition.activity.PayDetailsActivity
import com.lordalor.lcbsj.cn.ui.discover.activity.AddCircleActivity
import com.lordalor.lcbsj.cn.ui.discover.activity.CircleActivity
import com.lordalor.lcbsj.cn.ui.discover.activity.LocalityImageActivity
import com.lordalor.lcbsj.cn.ui.discover.activity.MeshImageActivity
import com.lordalor.lcbsj.cn.ui.discover.dialog.AddMessageDialog
import com.lordalor.lcbsj.cn.ui.discover.dialog.DelDialog
import com.lordalor.lcbsj.cn.ui.home.MainActivity
import com.lordalor.lcbsj.cn.ui.home.activity.ReportSpreadActivity
import com.lordalor.lcbsj.cn.ui.promotion.activity.PromotionActivity
import com.lordalor.lcbsj.cn.utils.sp.SpHelp
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoKey
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.web.BrowserActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The discover tab and the circle: from the main screen's discover tab, against the stand-in server.
 * The screens of earlier tests stay alive under Robolectric: they are taken off the event bus and the app's
 * stack of screens, and the picker's double-tap guard is reset, whose clock starts again with each test.
 */
class DiscoverTest : AppTest() {
    /**
     * Saved as the company name at login. It shows in the feed header and own posts, and comes
     * back as replyName.
     */
    private val company = "示例信息咨询有限公司"

    @Test
    fun theHubButtonsOpenTheirScreens() {
        val (main, hub) = discover()
        // The discover flags arrive with the home data, so the test waits until the promotion
        // button shows before tapping anything.
        waitFor("the discover flags") { hub.findViewById<View>(R.id.promotion_btn).visibility == View.VISIBLE }
        val screens = mapOf(R.id.fangdaiBtn to CalculatorActivity::class.java, R.id.xinyongBtn to CreditActivity::class.java,
            R.id.creditMap to CreditMapActivity::class.java, R.id.promotion_btn to PromotionActivity::class.java,
            R.id.qyhz_btn to HtmlActivity::class.java, R.id.pyqBtn to CircleActivity::class.java)
        // The map keeps insertion order, so started[4] is the intent from qyhz_btn, whose htmlUrl
        // is checked next.
        val started = screens.map { (id, cls) -> opened(hub, id).also { assertEquals(cls.name, it.component!!.className) } }
        assertEquals("https://partner.example/bizUser/companyCooperation", started[4].getStringExtra("htmlUrl"))
        // bgcx_btn starts no screen. It switches the main screen to tab 0.
        click(hub.findViewById(R.id.bgcx_btn))
        assertEquals(0, main.findViewById<CommonTabLayout>(R.id.commonTabLayout).currentTab)
    }

    @Test
    fun theHubFollowsHomeDataThatCameBeforeTheTabWasMadeAndItsFlags() {
        // ReportSpreadActivity fetches the home data before the discover tab exists. Even when the
        // tab's own request then returns code 500, the circle button still opens the circle from
        // that earlier data.
        login()
        start(ReportSpreadActivity::class.java)
        request("home/biz-index")
        server.clear()
        server.answer("home/biz-index", """{"returnCode":500,"returnMsg":"失败","result":null}""")
        assertEquals(CircleActivity::class.java.name, opened(discover().second, R.id.pyqBtn).component!!.className)

        // Replacing every "true" with "false" turns all flags off. The promotion button is then
        // gone and the circle button only toasts.
        server.answer("home/biz-index", File("stubs/server/data/home/biz-index.json").readText().replace("true", "false"))
        val hub = discover().second
        request("home/biz-index")
        assertEquals(View.GONE, hub.findViewById<View>(R.id.promotion_btn).visibility)
        click(hub.findViewById(R.id.pyqBtn))
        assertEquals("功能开发中", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theAdBannerRoutesEachClickAndLogsIt() {
        SpUserInfoPut.putisJoinActivity(true)
        // "7%d" makes the ids 70 to 73. For i = 2 the ad gets adId 72, a name ending in 2 and the
        // third URL. adPlace 9 matches the placeId the tab asks for.
        val ad = """{"adId":7%d,"adName":"活动%d","adPlace":9,"adUrl":"/ad/%d.png","clickType":1,"clickUrl":"%s","companyId":0,"orders":1,"status":true}"""
        val urls = listOf("https://www.example/spring", "https://h5.example/packet?activityId=9", "https://h5.example/a?data_type=common&sub_type=1", "https://h5.example/a?data_type=common&sub_type=3")
        server.answer("common/listAd", """{"returnCode":0,"returnMsg":"成功","result":[${urls.mapIndexed { i, u -> ad.format(i, i, i, u) }.joinToString(",")}]}""")
        val (main, hub) = discover()
        assertEquals("9", request("common/listAd").field("placeId"))
        val banner = hub.findViewById<ConvenientBanner<*>>(R.id.discover_banner)
        assertEquals(View.VISIBLE, banner.visibility)
        // The banner keeps its click listener in a private field. Reading it by reflection lets
        // the test call onItemClick directly, without swiping.
        val tap = ConvenientBanner::class.java.getDeclaredField("onItemClickListener").apply { isAccessible = true }.get(banner) as OnItemClickListener
        val screens = listOf(BrowserActivity::class.java, PacketH5Activity::class.java, PacketActivity::class.java)
        // The queue is cleared before each tap, so each of the first three URLs is matched with
        // the screen its own tap started.
        for ((i, cls) in screens.withIndex()) {
            shadowOf(app).clearNextStartedActivities()
            tap.onItemClick(i)
            idle()
            assertEquals(cls.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        // The fourth URL starts no screen; it switches to tab 1. The tab is set to 0 first so the
        // change is visible.
        main.findViewById<CommonTabLayout>(R.id.commonTabLayout).currentTab = 0
        tap.onItemClick(3)
        idle()
        assertEquals(1, main.findViewById<CommonTabLayout>(R.id.commonTabLayout).currentTab)
        // Each tap logs its ad, four in all. The logs come in after the taps, so the ids are
        // sorted before comparing.
        waitFor("the click logs") { server.requests("market/addFdMarketClickLog").size == 4 }
        assertEquals(listOf("70", "71", "72", "73"), server.requests("market/addFdMarketClickLog").map { it.field("marketId") }.sorted())
    }

    @Test
    fun anEmptyAdListHidesTheBanner() {
        server.answer("common/listAd", """{"returnCode":0,"returnMsg":"成功","result":[]}""")
        val hub = discover().second
        request("common/listAd")
        assertEquals(View.GONE, hub.findViewById<View>(R.id.discover_banner).visibility)
    }

    @Test
    fun leavingTheMainScreenEndsItsTabs() {
        login()
        // Runs the main screen through pause, stop and destroy after its ad request, checking that
        // tearing down its tabs lets the screen end.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        request("common/listAd")
        main.pause().stop().destroy()
        assertTrue(main.get().isDestroyed)
    }

    @Test
    fun theCircleFeedShowsItsHeaderAndPosts() {
        val circle = circle()
        val header = row(circle, 0)
        assertTrue(texts(header).contains(company))
        assertEquals(View.GONE, header.findViewById<View>(R.id.tishi).visibility)
        // The top banner's first child is its ViewPager, and its adapter holds one page.
        assertEquals(1, header.findViewById<ConvenientBanner<*>>(R.id.topBanner).let { (it.getChildAt(0) as ViewPager).adapter!!.count })
        val mine = row(circle, 1)
        // Row 1 is the user's own post: the id is shown with the "ID:A" prefix, and delete and
        // cancel buttons appear.
        assertTrue(texts(mine).containsAll(listOf("ID:A1001", company, "今天成交两单，感谢各位同行", "取消", "删除")))
        assertTrue(mine.findViewById<TextView>(R.id.timeBtn).text.isNotEmpty())
        assertEquals(2, mine.findViewById<RecyclerView>(R.id.imageRV).adapter!!.itemCount)
        // Comments read "name: text", and a reply to a comment reads "sender 回复 target: text".
        // Each sits on its own line.
        assertEquals("同行甲: 恭喜\n$company 回复 同行甲: 谢谢", mine.findViewById<TextView>(R.id.replylist).text.toString())
        val other = row(circle, 2)
        // Row 2 belongs to another user, so it has no delete button and, having no images, hides
        // its image grid.
        assertTrue(texts(other).containsAll(listOf("同行甲", "赞")))
        assertEquals(View.GONE, other.findViewById<View>(R.id.delBtn).visibility)
        assertEquals(View.GONE, other.findViewById<View>(R.id.imageRV).visibility)
    }

    @Test
    fun likesCommentsRepliesAndDeletionsActOncePerTapAndTheFeedFollows() {
        val circle = circle()
        // On the own post the like button sends cancelLikes. On row 2 it sends addReply with type
        // "1" and empty content.
        click(row(circle, 1).findViewById(R.id.dianzanBtn))
        assertEquals(listOf("c1", "1001"), request("communication/cancelLikes").let { listOf(it.field("cycleId"), it.field("sysUserId")) })
        click(row(circle, 2).findViewById(R.id.dianzanBtn))
        val like = request("communication/addReply")
        assertEquals(listOf("c2", "1", "", company), listOf(like.field("communicationId"), like.field("type"), like.field("content"), like.field("replyName")))
        // Each change reloads the feed. The opening load plus the two like changes make 3
        // listCycle requests, and the comment and reply bring it to 5.
        request("communication/listCycle", 3)

        click(row(circle, 2).findViewById(R.id.pinglunBtn))
        comment(circle, "好的")
        // Index 1 is the second addReply, since the like was the first.
        val comment = server.requests("communication/addReply")[1]
        assertEquals(listOf("c2", "2", "好的", company), listOf(comment.field("communicationId"), comment.field("type"), comment.field("content"), comment.field("replyName")))
        // Tapping a name in the comment text opens a reply to that person, which goes out with
        // replyName set to the company followed by "回复同行甲".
        tapSpan(row(circle, 1).findViewById(R.id.replylist), "同行甲")
        comment(circle, "客气")
        val reply = server.requests("communication/addReply")[2]
        assertEquals(listOf("c1", "客气", company + "回复同行甲"), listOf(reply.field("communicationId"), reply.field("content"), reply.field("replyName")))
        request("communication/listCycle", 5)

        // The span covering the own reply's text ": 谢谢" opens DelDialog instead. Confirming
        // deletes that reply, r3.
        tapSpan(row(circle, 1).findViewById(R.id.replylist), ": 谢谢")
        click(dialog(circle, DelDialog::class.java)!!.requireView().findViewById(R.id.okBtn))
        assertEquals("r3", request("communication/deleteComment").field("replyId"))
        click(row(circle, 1).findViewById(R.id.delBtn))
        assertEquals("c1", request("communication/deleteCycle").field("communicationId"))
        // The adapter count includes the header, so one post is left after c1 is deleted.
        assertEquals(1, circle.findViewById<RecyclerView>(R.id.circleList).adapter!!.itemCount - 1)
        // One request per tap. The three addReply requests are the like, the comment and the
        // reply.
        assertEquals(listOf(1, 3, 1, 1), listOf("cancelLikes", "addReply", "deleteComment", "deleteCycle").map { server.requests("communication/$it").size })
    }

    @Test
    fun aPostGoesOutWithItsPickedImagesAfterOneIsPreviewedAndDeleted() {
        val circle = circle()
        val add = open(circle, R.id.titleRight, AddCircleActivity::class.java)
        val grid = add.findViewById<RecyclerView>(R.id.imageList)
        // The grid starts with a single cell, which is tapped to pick images.
        assertEquals(1, grid.adapter!!.itemCount)
        // Moving the clock on one second gets past the picker's repeat-tap window before the grid
        // is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        click(grid.getChildAt(0))
        val picked = (1..3).map { n -> LocalMedia.create().apply { realPath = File(app.cacheDir, "p$n.jpg").apply { writeBytes(ByteArray(16)) }.path } }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(ArrayList(picked))
        idle()
        assertEquals(3, grid.adapter!!.itemCount)

        // Tapping the second cell itself (id 0) opens the preview at index 2 of 3.
        val preview = open(grid.getChildAt(1), 0, LocalityImageActivity::class.java)
        assertEquals("2/3", preview.findViewById<TextView>(R.id.textIndex).text.toString())
        // Deleting in the preview leaves 2 pictures, so the index reads "2/2". The grid still
        // shows 3 cells until the post is sent.
        click(preview.findViewById(R.id.deleteBtn))
        assertEquals("2/2", preview.findViewById<TextView>(R.id.textIndex).text.toString())
        assertEquals(3, grid.adapter!!.itemCount)

        add.findViewById<EditText>(R.id.content).setText("今天又成交一单")
        click(add.findViewById(R.id.titleRightText))
        waitFor("the uploads") { server.requests("experience/uploadImage").size == 2 }
        // Only p1 and p3 are uploaded, so the picture deleted in the preview stays out of the
        // post.
        assertEquals(listOf("p1.jpg", "p3.jpg"), server.requests("experience/uploadImage").mapNotNull { it.files["file"] }.sorted())
        val post = request("communication/addCommunication")
        // images joins the two upload answers with a comma, and sysUserId is the logged-in user.
        assertEquals(listOf("今天又成交一单", "/upload/1.jpg,/upload/1.jpg", "1", "1001"), listOf(post.field("content"), post.field("images"), post.field("payWay"), post.field("sysUserId")))
        assertTrue(add.isFinishing)
        // After posting, the feed reloads, making the second listCycle request.
        request("communication/listCycle", 2)
    }

    @Test
    fun aPostIsCheckedAndAPaidPostEndsUnpaid() {
        // Setting publicCycleMoney to 5.0 makes posting paid.
        server.answer("communication/listCycle", File("stubs/server/data/communication/listCycle.json").readText().replace("\"publicCycleMoney\":0.0", "\"publicCycleMoney\":5.0"))
        val add = open(circle(), R.id.titleRight, AddCircleActivity::class.java)
        val publish = add.findViewById<View>(R.id.titleRightText)
        click(publish)
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        // 301 characters is one over the limit and is refused with a toast. A valid text then
        // opens the payment screen without any toast being checked.
        for ((text, tip) in listOf("字".repeat(301) to "请输入不超过300字", "付费发布" to null)) {
            later()
            add.findViewById<EditText>(R.id.content).setText(text)
            shadowOf(app).clearNextStartedActivities()
            click(publish)
            if (tip != null) assertEquals(tip, ShadowToast.getTextOfLatestToast())
        }
        val pay = next(PayDetailsActivity::class.java)
        assertTrue(texts(pay).contains("¥5.0"))
        // A paid post ends on the payment screen showing ¥5.0, and no addCommunication is sent.
        assertTrue(server.requests("communication/addCommunication").isEmpty())
    }

    @Test
    fun aPostsImagesAreBrowsedWithTheirIndex() {
        val images = row(circle(), 1).findViewById<RecyclerView>(R.id.imageRV)
        // The second image opens the browser at "2/2". Paging to item 0 updates the index to
        // "1/2".
        val browser = open(images.getChildAt(1), R.id.item_image, MeshImageActivity::class.java)
        val index = browser.findViewById<TextView>(R.id.textIndex)
        assertEquals("2/2", index.text.toString())
        browser.findViewById<ViewPager>(R.id.imagePager).currentItem = 0
        idle()
        assertEquals("1/2", index.text.toString())
    }

    private fun login() {
        SpHelp.putBoolean(SpUserInfoKey.AGREEMENT, true)
        SpUserInfoPut.putLogin(true)
        SpUserInfoPut.putUserId("1001")
        SpUserInfoPut.putcompanyId("2001")
        SpUserInfoPut.putCompanyName(company)
    }

    /** The main screen, which opens on the discover tab, and that tab's page. */
    private fun discover(): Pair<MainActivity, View> {
        login()
        val main = start(MainActivity::class.java)
        // A logged-in main screen opens on tab 1, the discover tab. single() fails unless exactly
        // one DiscoverFragment exists.
        assertEquals(1, main.findViewById<CommonTabLayout>(R.id.commonTabLayout).currentTab)
        return main to main.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().single().requireView()
    }

    /** The circle, as a user reaches it: the discover tab's circle button once the home data enabled it. */
    private fun circle(): CircleActivity {
        val hub = discover().second
        // The circle button acts only after the home data enabled it, so the test waits for
        // home/biz-index first.
        request("home/biz-index")
        val circle = open(hub, R.id.pyqBtn, CircleActivity::class.java)
        val sent = request("communication/listCycle")
        // The feed asks for page "1" with the logged-in user's id.
        assertEquals(listOf("1", "1001"), listOf(sent.field("pageNo"), sent.field("sysUserId")))
        return circle
    }

    /** The row at this adapter position (0 is the header), scrolled into view. */
    private fun row(circle: CircleActivity, position: Int): View {
        val list = circle.findViewById<RecyclerView>(R.id.circleList)
        // The holder is only found once the row is laid out, so the list scrolls to it first.
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Writes a comment in the dialog the tap opened and sends it. */
    private fun comment(circle: CircleActivity, text: String) {
        val dialog = dialog(circle, AddMessageDialog::class.java)!!.requireView()
        // Counting the replies beforehand lets the wait notice exactly one new addReply, however
        // many came earlier.
        val before = server.requests("communication/addReply").size
        dialog.findViewById<EditText>(R.id.content).setText(text)
        click(dialog.findViewById(R.id.contentBtn))
        waitFor("the comment") { server.requests("communication/addReply").size == before + 1 }
        idle()
    }

    /** A tap on the part of the comment list that shows this text. */
    private fun tapSpan(view: TextView, text: String) {
        val spanned = view.text as Spanned
        // Picks the first ClickableSpan whose covered text equals the given text exactly. "同行甲"
        // matches a name span and ": 谢谢" a reply span, and a text with no matching span throws.
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
            .first { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() == text }
            .onClick(view)
        idle()
    }

    private fun opened(from: View, id: Int): android.content.Intent {
        shadowOf(app).clearNextStartedActivities()
        click(from.findViewById(id))
        return shadowOf(app).nextStartedActivity!!
    }

    private fun <T : Activity> open(from: Any, id: Int, cls: Class<T>): T {
        shadowOf(app).clearNextStartedActivities()
        // from is either a View or an Activity. For a View, id 0 taps the view itself and any
        // other id taps its child, as in open(grid.getChildAt(1), 0, ...).
        click(if (from is View) (if (id == 0) from else from.findViewById(id)) else (from as Activity).findViewById(id))
        return next(cls)
    }
}

/*
 * Drives the promotion screens end to end under Robolectric. Each test sets the server's replies
 * per path, starts or follows activities and acts on their views. It then checks both the fields
 * the app sent, read back through request and server.requests, and the screen the app started
 * next. The started helper drains every intent queued since its last call, so a test must read
 * each expected screen before the next one queues. The private helpers lay lists out tall enough
 * to bind their rows, find tab fragments by type, and fill the product form through its pickers.
 */
package com.lordalor.lcbsj.cn.ui.promotion

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.acquisition.activity.EvaluateActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.EvaluateDetailsActivity
import com.lordalor.lcbsj.cn.ui.home.MainActivity
import com.lordalor.lcbsj.cn.ui.promotion.activity.*
import com.lordalor.lcbsj.cn.ui.promotion.dialog.CancelApplyDialog
import com.lordalor.lcbsj.cn.ui.promotion.empty.PromotionEmpty
import com.lordalor.lcbsj.cn.ui.promotion.fragment.*
import com.lordalor.lcbsj.cn.ui.user.authentication.AuthenticationActivity
import com.lordalor.lcbsj.cn.utils.dialog.AppTwoDialog
import com.lordalor.lcbsj.cn.utils.sp.SpHelp
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoKey
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.web.BrowserActivity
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
import java.io.File

/**
 * Product promotion: public products, publishing and my products, applications, signing, deals,
 * arbitration and evaluation, for a signed-in user 1001 against the stand-in server.
 */
class PromotionTest : AppTest() {

    /**
     * Runs before every test, so each test begins signed in as user 1001 of company 2001. The
     * phone set here is the number the commission test expects as the SMS receiver.
     */
    @Before
    fun signedIn() {
        SpHelp.putBoolean(SpUserInfoKey.AGREEMENT, true)
        SpUserInfoPut.putLogin(true)
        SpUserInfoPut.putUserId("1001")
        SpUserInfoPut.putcompanyId("2001")
        SpUserInfoPut.putUserPhone("13800000001")
        // Stays true in every test but the discover test, which sets it false and is the only one
        // that expects the guide page to open.
        SpHelp.putBoolean("first", true)
    }

    // Public products, from the Discover tab
    @Test
    fun discoverOpensPublicProductsWithTheGuideOnTheFirstVisit() {
        // With "first" false, the guide opens in a browser screen; it is checked by its title
        // right after the promotion screen opens.
        SpHelp.putBoolean("first", false)
        // The home index answers with enableB2B true, and the test waits until the promotion
        // button becomes visible before clicking it.
        server.answer("home/biz-index", """{"returnCode":0,"returnMsg":"成功","result":{"enableB2B":true,"enableFriend":false,"host":"","bizTemplateList":[],"adList":[],"importantNotice":[]}}""")
        val main = start(MainActivity::class.java)
        val button = main.findViewById<View>(R.id.promotion_btn)
        waitFor("the promotion button") { button.visibility == View.VISIBLE }
        click(button)
        val promotion = next(PromotionActivity::class.java)
        assertEquals("功能指南", started(BrowserActivity::class.java).getStringExtra("title"))
        // Opening the promotion screen asks for page 1 of the product list and for the personal
        // centre with type "2". Both are read back from the requests the server received.
        assertEquals("1", request("laProduct/productList").field("pageNo"))
        assertEquals("2", request("home/personalCenter").field("type"))
        // No two-button dialog is shown here. The next test gets that dialog by answering the
        // personal centre with authentication false.
        assertNull(dialog(promotion, AppTwoDialog::class.java))
        val list = promotion.findViewById<RecyclerView>(R.id.promotion_recycler)
        assertTrue(texts(row(list, 0)).containsAll(listOf("信用速贷", "张经理", "广东省-广州市", "1%-2%", "去申请")))
        assertTrue(texts(row(list, 1)).contains("我发布"))
        // Row 1 carries the 我发布 mark, so tapping it starts nothing and nextStartedActivity stays
        // null. Row 0 opens the apply screen for product 3001.
        tap(list, 1)
        assertNull("one's own product opens nothing", shadowOf(app).nextStartedActivity)
        tap(list, 0)
        assertEquals("3001", started(ApplyNowActivity::class.java).getStringExtra("laProductId"))
    }

    @Test
    fun anUnauthenticatedUserIsAskedToAuthenticateOrLeaves() {
        // This reply, with authentication false, is used for both screens below. Each screen then
        // asks for verification before any publishing.
        val unauthenticated = """{"returnCode":0,"returnMsg":"成功","result":{"avatar":"","authentication":false,"userName":"王五","score":0}}"""
        server.answer("home/personalCenter", unauthenticated)
        val promotion = start(PromotionActivity::class.java)
        request("home/personalCenter")
        // requireView throws when the dialog fragment has no view, and !! throws when no dialog
        // exists, so a missing dialog fails the test at once.
        val ask = dialog(promotion, AppTwoDialog::class.java)!!.requireView()
        assertTrue(texts(ask).contains("发布产品推广前，需要您先进行简单的实名认证哦"))
        assertEquals(listOf("取消", "立即认证"), listOf(R.id.cancel_btn, R.id.determine_btn).map { ask.findViewById<TextView>(it).text.toString() })
        click(ask.findViewById(R.id.determine_btn))
        // The default of getBooleanExtra is true, so this check fails unless the authentication
        // screen was started with "type" explicitly false.
        assertFalse(started(AuthenticationActivity::class.java).getBooleanExtra("type", true))

        // The reply is answered again after clear, before the issue screen starts. Choosing cancel
        // in that screen's dialog finishes it.
        server.clear()
        server.answer("home/personalCenter", unauthenticated)
        val issue = start(IssueProductActivity::class.java)
        request("home/personalCenter")
        answer(issue, R.id.cancel_btn)
        assertTrue(issue.isFinishing)
    }

    @Test
    fun productListPagesOnAndShowsItsEmptyView() {
        // Both %d slots take the same index, so the ten rows get ids 301 to 3010 and names 产品1 to
        // 产品10.
        val one = """{"laProductId":"30%d","laUserId":"2002","userName":"张三","avatar":"","productName":"产品%d","productType":"个人信用","productQuota":"13000-19000","rebateType":"放款内返","rebateProportion":"1","customerAptitudes":"","zone":"","status":4}"""
        // Ten rows make up the first page, wrapped by envelope in a reply with returnCode 0.
        server.answer("laProduct/productList", envelope((1..10).joinToString(",") { one.format(it, it) }))
        val promotion = start(PromotionActivity::class.java)
        request("laProduct/productList")
        // The quota is shown in units of ten thousand (万): 13000 becomes 1.3万 and 19000 becomes
        // 1.9万.
        assertEquals("1.3万-1.9万", row(promotion.findViewById(R.id.promotion_recycler), 0).findViewById<TextView>(R.id.limit_text).text.toString())
        // The next page is answered empty before the last row is bound, so the load that binding
        // triggers has a reply waiting.
        server.answer("laProduct/productList", envelope(""))
        // Binding row 9, the tenth and last row of page 1, is what the test expects to bring a
        // request with pageNo "2".
        row(promotion.findViewById(R.id.promotion_recycler), 9)
        waitFor("the second page") { server.last("laProduct/productList")!!.field("pageNo") == "2" }

        server.clear()
        server.answer("laProduct/productList", envelope(""))
        val empty = start(PromotionActivity::class.java)
        request("laProduct/productList")
        // With an empty list, the first row holds a PromotionEmpty view as its first child instead
        // of a product row.
        assertTrue((row(empty.findViewById(R.id.promotion_recycler), 0) as ViewGroup).getChildAt(0) is PromotionEmpty)
    }

    // Publish a product
    @Test
    fun publishingSendsTheFormAndShowsItsSummary() {
        click(start(PromotionActivity::class.java).findViewById(R.id.issue_btn))
        val issue = next(IssueProductActivity::class.java)
        request("home/personalCenter")
        // fill sets every required field and ticks the agreement box, so the click below passes
        // validation and sends releaseProduct.
        fill(issue)
        click(issue.findViewById(R.id.next_btn))

        val sent = request("laProduct/releaseProduct")
        assertEquals("信用速贷", sent.field("productName"))
        assertEquals("个人信用", sent.field("productType"))
        assertEquals("1-3个月", sent.field("productTerm"))
        assertEquals("5-20", sent.field("productQuota"))
        assertEquals("放款内返", sent.field("rebateType"))
        assertEquals("1-2", sent.field("rebateProportion"))
        assertEquals("3天", sent.field("makeDate"))
        // A new product leaves laProductId empty in the body; the relist test checks that the same
        // field holds the existing id.
        assertEquals("", issue.presenter.body.laProductId)
        assertEquals("1001", sent.field("laUserId"))
        assertEquals("other", sent.field("keyword"))
        // The conditions list starts with zone, sex, age, certificate and asset, as the relist
        // test shows by keyword. Age holds the entered upper bound 55, and sex, certificate and
        // asset default to 不限.
        assertEquals(listOf("北京市-市辖区", "不限", "55", "不限", "不限"), issue.laProductConditionsList.take(5).map { it.content })
        val ok = next(IssueOkActivity::class.java)
        // Publishing finishes the form and opens the summary screen. Its ok button leads to my
        // products.
        assertTrue(issue.isFinishing)
        assertTrue(texts(ok).containsAll(listOf("信用速贷", "个人信用", "5-20", "1-2%")))
        click(ok.findViewById(R.id.ok_btn))
        next(MyProductActivity::class.java)
    }

    @Test
    fun anIncompleteProductFormIsRefused() {
        val issue = start(IssueProductActivity::class.java)
        val publish = issue.findViewById<View>(R.id.next_btn)
        // Clicks publish and expects exactly this toast. later() runs before the click, as it does
        // before each repeated click in these tests.
        fun refused(tip: String) {
            later()
            click(publish)
            assertEquals(tip, ShadowToast.getTextOfLatestToast())
        }
        refused("请勾选《用户协议》")
        // The refusals come in a fixed order: agreement, rebate given, rebate range, age, loan
        // type, then quota. Each step clears exactly one of them.
        issue.findViewById<CheckBox>(R.id.gouxuan).isChecked = true
        refused("请填写比例")
        edit(issue, R.id.rebateProportion_one, "3")
        edit(issue, R.id.rebateProportion_two, "1")
        // A rebate range whose lower bound 3 exceeds its upper bound 1 is refused; raising the
        // upper bound to 5 makes 3-5 pass.
        refused("请填写正确比例")
        edit(issue, R.id.rebateProportion_two, "5")
        refused("请输入年龄")
        edit(issue, R.id.age_two, "55")
        refused("请选择贷款类型")
        click(issue.findViewById(R.id.productType)); pick()
        click(issue.findViewById(R.id.productTerm)); pick()
        // The type and term pickers are submitted with their default wheels. With no quota bound
        // entered, the form is still refused and no release request has gone out.
        refused("贷款额度输入项有误")
        assertTrue(server.requests("laProduct/releaseProduct").isEmpty())
        edit(issue, R.id.productTerm_one, "5")
        later()
        click(publish)
        // Only the lower quota bound 5 is given, so the quota is sent as ≥5 instead of a range
        // such as 5-20.
        assertEquals("≥5", request("laProduct/releaseProduct").field("productQuota"))
        // After this submit the conditions list holds nine entries.
        assertEquals(9, issue.laProductConditionsList.size)
    }

    // My product by its id: re-list, lock, take down
    @Test
    fun aRefusedProductOfMineIsRelistedWithItsId() {
        click(start(PromotionActivity::class.java).findViewById(R.id.product_btn))
        val mine = next(MyProductActivity::class.java)
        // My products loads each tab with its own busiNo. The first tab, 发布, asks with busiNo "0",
        // and the test waits for that request before tapping.
        waitFor("my products") { server.requests("laProduct/myProduct").any { it.field("busiNo") == "0" } }
        idle()
        // The row is found through the publish tab's own fragment type, so it belongs to that tab
        // even while the fragments of other tabs are attached.
        tap(list<ProductOneFragment>(mine, R.id.product_recycler), 0)
        val issue = next(IssueProductActivity::class.java)
        assertEquals("3002", request("laProduct/productBaseInfo").field("laProductId"))
        assertEquals("重新上架", text(issue, R.id.next_btn))
        // In the base-info file the product has status 2, the value the next test swaps out. With
        // that status the form shows the refusal reason and the button reads 重新上架.
        assertTrue(text(issue, R.id.remark_text).contains("被拒原因为：资料不全"))
        assertEquals("信用速贷", text(issue, R.id.productName))
        assertEquals("广东省-广州市", text(issue, R.id.zone))
        // The form is filled from the base info of product 3002, including the sesame-points upper
        // bound 800.
        assertEquals("800", text(issue, R.id.sesamePoints_two))
        issue.findViewById<CheckBox>(R.id.gouxuan).isChecked = true
        click(issue.findViewById(R.id.next_btn))

        val sent = request("laProduct/releaseProduct")
        // Relisting keeps id 3002 in the request body, where a new product sends it empty.
        assertEquals("3002", issue.presenter.body.laProductId)
        assertEquals("5-20", sent.field("productQuota"))
        assertEquals("白户", sent.field("customerAptitudes"))
        assertEquals("其他", sent.field("name"))
        assertEquals("本地社保", sent.field("content"))
        // The conditions keep the order zone, sex, age, certificate, asset. Index 3, the
        // certificate, holds its choices joined with a comma.
        assertEquals(listOf("zone", "sex", "age", "certificate", "asset"), issue.laProductConditionsList.take(5).map { it.keyword })
        assertEquals("身份证,户口本", issue.laProductConditionsList[3].content)
        assertTrue(texts(next(IssueOkActivity::class.java)).contains("张经理"))
    }

    @Test
    fun aProductUnderReviewIsLockedAndAListedOneIsTakenDown() {
        // The path is relative to the test run's working directory. The file's status 2 is
        // replaced with 1 for review and with 4 for a listed product.
        val base = File("stubs/server/data/laProduct/productBaseInfo.json").readText()
        val byId = Intent(app, IssueProductActivity::class.java).putExtra("laProductId", "3002")
        server.answer("laProduct/productBaseInfo", base.replace("\"status\":2", "\"status\":1"))
        val review = start(IssueProductActivity::class.java, byId)
        request("laProduct/productBaseInfo")
        assertEquals("返回", text(review, R.id.next_btn))
        // Under review the form is read-only: the name field is disabled, the remark is hidden and
        // the button reads 返回, which only finishes the screen.
        assertFalse(review.findViewById<View>(R.id.productName).isEnabled)
        assertEquals(View.GONE, review.findViewById<View>(R.id.remark_text).visibility)
        click(review.findViewById(R.id.next_btn))
        assertTrue(review.isFinishing)

        // The same byId intent is reused, so both screens load product 3002. With status 4 the
        // button turns to 下架产品 once the reply arrives, so the test waits for it.
        server.answer("laProduct/productBaseInfo", base.replace("\"status\":2", "\"status\":4"))
        val listed = start(IssueProductActivity::class.java, byId)
        waitFor("the listed product") { text(listed, R.id.next_btn) == "下架产品" }
        click(listed.findViewById(R.id.next_btn))
        // Taking the product down asks for confirmation first. The confirm button sends offProduct
        // with the id and finishes the screen.
        answer(listed, R.id.determine_btn)
        assertEquals("3002", request("laProduct/offProduct").field("laProductId"))
        assertTrue(listed.isFinishing)
    }

    // My products in four tabs, and their history
    @Test
    fun myProductsListEachTabAndTheirHistory() {
        click(start(PromotionActivity::class.java).findViewById(R.id.product_btn))
        val mine = next(MyProductActivity::class.java)
        assertEquals(listOf("发布", "签约", "交易", "完成"), tabs(mine.findViewById(R.id.product_tab)))
        val pager = mine.findViewById<ViewPager>(R.id.product_pager)
        // Paging to tabs 1, 2 and 3 makes each tab's fragment load, with idle between the page
        // changes.
        for (tab in 1..3) {
            pager.currentItem = tab
            idle()
        }
        // The tabs map in order to busiNo 0 to 3. containsAll ignores order and repeats, since a
        // tab may load more than once.
        waitFor("every tab") { busiNos("laProduct/myProduct").containsAll(listOf("0", "1", "2", "3")) }
        assertEquals("1001", server.last("laProduct/myProduct")!!.field("laUserId"))
        val deals = list<ProductFourFragment>(mine, R.id.product_recycler)
        tap(deals, 0)
        // In the 完成 tab, row 0 opens the apply details for the product side (type 2) and row 1
        // opens the deal details of application 5002.
        assertEquals(2, started(ApplyDetailsActivity::class.java).getIntExtra("type", 0))
        tap(deals, 1)
        assertEquals("5002", started(DealDetailsActivity::class.java).getStringExtra("productApplyId"))

        // The title's right text opens the history. Its two tabs load with busiNo 4 for products
        // taken down and 5 for cancelled orders.
        click(mine.findViewById(R.id.titleRightText))
        val history = next(HistoryOrderActivity::class.java)
        assertEquals(listOf("下架产品", "取消订单"), tabs(history.findViewById(R.id.histoty_tab)))
        waitFor("both histories") { busiNos("laProduct/myProduct").containsAll(listOf("4", "5")) }
        idle()
        // A product taken down reopens the issue screen with id 3002, and a cancelled order opens
        // the cancel screen for the product side, type 2.
        tap(list<HistoryRemoveFragment>(history, R.id.product_recycler), 0)
        assertEquals("3002", started(IssueProductActivity::class.java).getStringExtra("laProductId"))
        tap(list<HistoryCancelFragment>(history, R.id.product_recycler), 0)
        assertEquals(2, started(ApplyCancelActivity::class.java).getIntExtra("type", 0))
    }

    @Test
    fun eachRowOpensTheScreenItsStatusNames() {
        // screens[i] is the product side's screen for statuses[i]. For example, status 4 opens the
        // signing screen and status 21 opens the arbitration result.
        val statuses = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 20, 21)
        val screens = listOf(ApplyDetailsActivity::class.java, ApplyCancelActivity::class.java, ApplyDetailsActivity::class.java,
            SignApplyForActivity::class.java, DealDetailsActivity::class.java, ArbitrationIngActivity::class.java,
            ApplyCancelActivity::class.java, ApplyCancelActivity::class.java, ApplyCancelActivity::class.java,
            DealCompleteActivity::class.java, ArbitrationSucceedActivity::class.java)
        // myProduct ids are "50" plus the status and myApply ids are "51" plus the status, so
        // status 21 gives 5021 and 5121.
        server.answer("laProduct/myProduct", envelope(statuses.joinToString(",") { myProduct(it) }))
        server.answer("laOrder/myApply", envelope(statuses.joinToString(",") { myApply(it) }))
        val mine = start(MyProductActivity::class.java)
        // Only the signing tab, busiNo 1, is used; ProductTwoFragment is its fragment.
        mine.findViewById<ViewPager>(R.id.product_pager).currentItem = 1
        waitFor("the signing tab") { busiNos("laProduct/myProduct").contains("1") }
        idle()
        val products = list<ProductTwoFragment>(mine, R.id.product_recycler)
        val applies = start(MyApplyForActivity::class.java)
        request("laOrder/myApply")
        val applications = signing(applies)
        // Each status is tapped once on each side. started drains the queue every time, so one
        // tap's intent cannot reach the next check.
        statuses.forEachIndexed { i, status ->
            tap(products, i)
            val product = started(screens[i])
            assertEquals("50$status", product.getStringExtra("productApplyId"))
            assertEquals(2, product.getIntExtra("type", 0))
            tap(applications, i)
            // The applicant side differs only at status 1, which opens the counterpart's details,
            // and at status 4, which opens the apply details instead of the signing screen.
            val applicant = started(when (status) {
                1 -> ApplyDetailsOppositeActivity::class.java
                4 -> ApplyDetailsActivity::class.java
                else -> screens[i]
            })
            assertEquals("51$status", applicant.getStringExtra("productApplyId"))
            assertEquals(1, applicant.getIntExtra("type", 0))
        }
    }

    // My applications in three tabs, their history, and the refresh on return
    @Test
    fun myApplicationsListTheirTabsAndHistory() {
        click(start(PromotionActivity::class.java).findViewById(R.id.my_applyfor))
        val applies = next(MyApplyForActivity::class.java)
        assertEquals(listOf("签约", "交易", "完成"), tabs(applies.findViewById(R.id.apply_tab)))
        // On opening, my applications loads the signing and deal tabs with busiNo 1 and 2; the
        // third tab is not awaited.
        waitFor("the first two tabs") { busiNos("laOrder/myApply").containsAll(listOf("1", "2")) }
        assertEquals("1001", server.last("laOrder/myApply")!!.field("laUserId"))
        idle()
        val signing = signing(applies)
        assertTrue(texts(row(signing, 0)).containsAll(listOf("信用速贷", "产品方：张经理")))
        tap(signing, 0)
        assertEquals("5101", started(ApplyDetailsOppositeActivity::class.java).getStringExtra("productApplyId"))

        click(applies.findViewById(R.id.titleRightText))
        val history = next(HistoryApplyActivity::class.java)
        waitFor("the history") { busiNos("laOrder/myApply").contains("5") }
        idle()
        // In the applications history, row 1 opens the deal details for the applicant, type 1.
        tap(history.findViewById(R.id.apply_recycler), 1)
        assertEquals(1, started(DealDetailsActivity::class.java).getIntExtra("type", 0))
    }

    @Test
    fun closingAnApplicationRefreshesTheListsBelowIt() {
        val applies = start(MyApplyForActivity::class.java)
        waitFor("the first two tabs") { busiNos("laOrder/myApply").containsAll(listOf("1", "2")) }
        idle()
        // Counts the myApply requests so far. Opening the details screen must leave this count
        // unchanged; only closing it may raise it.
        val before = server.requests("laOrder/myApply").size
        tap(signing(applies), 0)
        // The started intent is built into an activity by hand, so the test can drive its pause,
        // stop and destroy below.
        val screen = Robolectric.buildActivity(ApplyDetailsOppositeActivity::class.java, started(ApplyDetailsOppositeActivity::class.java)).setup()
        request("laOrder/applyDetails")
        assertEquals(before, server.requests("laOrder/myApply").size)
        // Tearing the screen down must reload both the signing and the deal tab, counting only the
        // requests after before.
        screen.pause().stop().destroy()
        waitFor("both tabs again") { server.requests("laOrder/myApply").drop(before).map { it.field("busiNo") }.containsAll(listOf("1", "2")) }

        // A refused pull stops its spinner, so the list can be pulled again.
        server.answer("laOrder/myApply", """{"returnCode":1,"returnMsg":"服务繁忙","result":null}""")
        // The list's direct parent is the SwipeRefreshLayout that pull acts on.
        val refresh = signing(applies).parent as SwipeRefreshLayout
        val sent = server.requests("laOrder/myApply").size
        pull(refresh)
        // The pull must reach the server once more even though the reply is a returnCode 1
        // failure, and the spinner must be off afterwards.
        request("laOrder/myApply", sent + 1)
        assertFalse(refresh.isRefreshing)
    }

    // Apply for a product
    @Test
    fun applyingSendsTheChosenConditions() {
        val promotion = start(PromotionActivity::class.java)
        request("laProduct/productList")
        tap(promotion.findViewById(R.id.promotion_recycler), 0)
        val now = next(ApplyNowActivity::class.java)
        assertEquals("3001", request("laProduct/productBaseInfo").field("laProductId"))
        assertTrue(texts(now).containsAll(listOf("信用速贷", "产品方：张经理", "男", "18-55岁", "广东省-广州市", "本地社保")))
        // Ticks sex, age, other and the agreement box, then chooses the first papers row and the
        // second asset row.
        for (id in listOf(R.id.sex, R.id.age, R.id.other, R.id.xieyi_chick)) now.findViewById<CheckBox>(id).isChecked = true
        row(now.findViewById(R.id.papers_recycler), 0).performClick()
        row(now.findViewById(R.id.asset_recycler), 1).performClick()
        click(now.findViewById(R.id.apply_btn))
        // Applying first asks for confirmation; only the confirm button sends productApply.
        val confirm = dialog(now, AppTwoDialog::class.java)!!.requireView()
        assertTrue(texts(confirm).contains("您是否确认申请该贷款产品"))
        click(confirm.findViewById(R.id.determine_btn))

        val sent = request("laOrder/productApply")
        assertEquals("3001", sent.field("productId"))
        assertEquals("1001", sent.field("applyUserId"))
        // The conditions go as the product gave them, each with the applicant's value; the last is "other".
        assertEquals("49", sent.field("pcId"))
        assertEquals("other", sent.field("keyword"))
        assertEquals("本地社保", sent.field("conditionsValue"))
        // The first five values follow the product's condition order: sex 男, an empty value, age
        // 55, the chosen paper 身份证 and the chosen asset 房产.
        assertEquals(listOf("男", "", "55", "身份证", "房产"), now.conditionsList.take(5).map { it.conditionsValue })
        val ok = next(ApplyOkActivity::class.java)
        assertTrue(now.isFinishing)
        assertTrue(texts(ok).containsAll(listOf("信用速贷", "个人信用", "内返1-2%")))
        click(ok.findViewById(R.id.ok_btn))
        next(MyApplyForActivity::class.java)
    }

    @Test
    fun anApplicationNeedsTheAgreementAndTheDocumentsAndSendsOnlyTheTickedValues() {
        val now = start(ApplyNowActivity::class.java, Intent(app, ApplyNowActivity::class.java).putExtra("laProductId", "3001"))
        request("laProduct/productBaseInfo")
        val apply = now.findViewById<View>(R.id.apply_btn)
        click(apply)
        // Validation runs in the order agreement, papers, assets. Each toast keeps appearing until
        // its item is chosen.
        assertEquals("请勾选《用户协议》", ShadowToast.getTextOfLatestToast())
        now.findViewById<CheckBox>(R.id.xieyi_chick).isChecked = true
        later(); click(apply)
        assertEquals("请选择可以提供的证件资质信息", ShadowToast.getTextOfLatestToast())
        // Papers row 4 carries the value 均无, which the certificate value shows at the end of the
        // test.
        row(now.findViewById(R.id.papers_recycler), 4).performClick()
        later(); click(apply)
        assertEquals("请选择可以提供的资产资质信息", ShadowToast.getTextOfLatestToast())
        row(now.findViewById(R.id.asset_recycler), 5).performClick()
        now.findViewById<CheckBox>(R.id.sex).isChecked = true
        later(); click(apply)
        // Cancelling the confirmation sends nothing, but the values are already gathered: the
        // ticked sex box has set 男.
        answer(now, R.id.cancel_btn)
        assertEquals("男", now.sexInfo.conditionsValue)
        // Unticking sex and submitting again empties its value, so only ticked conditions carry
        // one.
        now.findViewById<CheckBox>(R.id.sex).isChecked = false
        server.answer("laOrder/productApply", """{"returnCode":1,"returnMsg":"您已申请过该产品","result":null}""")
        later(); click(apply)
        answer(now, R.id.determine_btn)
        request("laOrder/productApply")
        assertEquals("", now.sexInfo.conditionsValue)
        assertEquals("均无", now.certificateInfo.conditionsValue)
        // The server refuses with returnCode 1. Its returnMsg appears as a toast, the screen stays
        // open and nothing new is started.
        assertEquals("您已申请过该产品", ShadowToast.getTextOfLatestToast())
        assertFalse(now.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    // A pending application, cancelled with a reason
    @Test
    fun aPendingApplicationIsCancelledWithAReason() {
        val applies = start(MyApplyForActivity::class.java)
        request("laOrder/myApply")
        idle()
        tap(signing(applies), 0)
        val pending = next(ApplyDetailsOppositeActivity::class.java)
        assertEquals("5101", request("laOrder/applyDetails").field("productApplyId"))
        assertTrue(texts(pending).containsAll(listOf("信用速贷", "产品方：张经理")))
        click(pending.findViewById(R.id.cancel_btn))
        val reason = dialog(pending, CancelApplyDialog::class.java)!!.requireView()
        click(reason.findViewById(R.id.affirm_btn))
        assertEquals("请输入取消原因", ShadowToast.getTextOfLatestToast())
        // The reason is padded with spaces, and the remark is sent trimmed to 不需要了. An empty
        // reason was refused by a toast just before.
        reason.findViewById<EditText>(R.id.context_text).setText(" 不需要了 ")
        later()
        click(reason.findViewById(R.id.affirm_btn))
        val sent = request("laOrder/cancelSignCus")
        assertEquals(listOf("5101", "1001", "不需要了"), listOf(sent.field("productApplyId"), sent.field("userId"), sent.field("remark")))
        assertTrue(pending.isFinishing)
    }

    // Signing terms
    @Test
    fun theProductSideLaunchesAndRevisesTheSigningTerms() {
        val mine = start(MyProductActivity::class.java)
        waitFor("the signing tab") { busiNos("laProduct/myProduct").contains("1") }
        idle()
        tap(list<ProductTwoFragment>(mine, R.id.product_recycler), 0)
        val terms = next(ApplyDetailsActivity::class.java)
        // The count argument makes the test wait for the second applyDetails call this screen
        // sends.
        request("laOrder/applyDetails", 2)
        assertTrue(texts(terms).containsAll(listOf("申请人：李经理", "联系对方：13800000001", "发起签约", "待您确认签约", "300.00")))
        edit(terms, R.id.makeAmount, "10000")
        // The preview is the amount times the proportion in percent: 10000 × 1.5% = 150.00, where
        // 1.5 is the reply's proportion, as the launch request shows.
        assertEquals("150.00", text(terms, R.id.jisuan_num))
        click(terms.findViewById(R.id.launch_sign_btn))
        val loads = server.requests("laOrder/applyDetails").size
        // The loads counted just before confirming let the wait below see the reload that follows
        // launchSign.
        answer(terms, R.id.determine_btn)
        val sent = request("laOrder/launchSign")
        assertEquals(listOf("5001", "10000", "1.5", "1001"), listOf("productApplyId", "makeAmount", "proportion", "userId").map { sent.field(it) })
        waitFor("the reload") { server.requests("laOrder/applyDetails").size > loads }

        server.clear()
        server.answer("laOrder/applyDetails", details(3))
        // Status 3 means the terms were already launched, so the button reads 重新提交 and the submit
        // goes to updateApplyDetails instead of launchSign.
        val revise = start(ApplyDetailsActivity::class.java, order(ApplyDetailsActivity::class.java, "5001", 2))
        request("laOrder/applyDetails", 2)
        assertEquals("重新提交", text(revise, R.id.launch_sign_btn))
        edit(revise, R.id.proportion, "2")
        click(revise.findViewById(R.id.launch_sign_btn))
        answer(revise, R.id.determine_btn)
        val update = request("laOrder/updateApplyDetails")
        // The update sends the new proportion 2 with the amount 20000 from the reply, and the user
        // under applyUserId instead of userId.
        assertEquals(listOf("5001", "20000", "2", "1001"), listOf("productApplyId", "makeAmount", "proportion", "applyUserId").map { update.field(it) })
    }

    @Test
    fun theApplicantConfirmsTheSigningTerms() {
        // The applicant's list holds one row with status 3 and id 513, and details with status 3
        // show the prompt to confirm.
        server.answer("laOrder/myApply", envelope(myApply(3)))
        server.answer("laOrder/applyDetails", details(3))
        val applies = start(MyApplyForActivity::class.java)
        request("laOrder/myApply")
        idle()
        tap(signing(applies), 0)
        val terms = next(ApplyDetailsActivity::class.java)
        request("laOrder/applyDetails")
        assertTrue(texts(terms).containsAll(listOf("产品方：张经理", "产品方已完成佣金评估且发起签约，请您确认签约！", "确认签约")))
        // The applicant cannot change the amount; the button leads to the signing screen instead.
        assertFalse(terms.findViewById<View>(R.id.makeAmount).isEnabled)
        click(terms.findViewById(R.id.launch_sign_btn))
        val sign = next(SignApplyForActivity::class.java)
        assertTrue(texts(sign).containsAll(listOf("待签约", "李经理", "张经理", "20000", "300.00")))
        click(sign.findViewById(R.id.sign_btn))
        assertEquals("请勾选《用户协议》", ShadowToast.getTextOfLatestToast())
        sign.findViewById<CheckBox>(R.id.xieyi_chick).isChecked = true
        later()
        click(sign.findViewById(R.id.sign_btn))
        answer(sign, R.id.determine_btn)
        val sent = request("laOrder/sureSign")
        // sureSign sends id 513 from the list row, amount 20000 and proportion 1.5 from the
        // details, and user 1001.
        assertEquals(listOf("513", "20000", "1.5", "1001"), listOf("productApplyId", "makeAmount", "proportion", "userId").map { sent.field(it) })
        assertTrue(sign.isFinishing)

        server.answer("laOrder/applyDetails", details(4))
        val waiting = start(ApplyDetailsActivity::class.java, order(ApplyDetailsActivity::class.java, "5114", 1))
        // With status 4 on the applicant side the text reads 待对方签约 and the launch button is gone.
        waitFor("the waiting text") { text(waiting, R.id.text) == "待对方签约" }
        assertEquals(View.GONE, waiting.findViewById<View>(R.id.launch_sign_btn).visibility)
    }

    @Test
    fun eitherSideCancelsAtSigningAndSeesTheCancelledApplication() {
        // Type 1 is the applicant and type 2 the product side. Both send the same cancelSign body,
        // and each opens the cancel screen with its own type.
        for (type in 1..2) {
            val terms = start(ApplyDetailsActivity::class.java, order(ApplyDetailsActivity::class.java, "5101", type))
            request("laOrder/applyDetails")
            click(terms.findViewById(R.id.quxiaoshenqing))
            val reason = dialog(terms, CancelApplyDialog::class.java)!!.requireView()
            reason.findViewById<EditText>(R.id.context_text).setText("条件不符")
            click(reason.findViewById(R.id.affirm_btn))
            val sent = request("laOrder/cancelSign")
            assertEquals(listOf("5101", "1001", "条件不符"), listOf(sent.field("productApplyId"), sent.field("userId"), sent.field("remark")))
            assertEquals(type, started(ApplyCancelActivity::class.java).getIntExtra("type", 0))
            assertTrue(terms.isFinishing)
            // Clearing after each round keeps the next round's request from matching this round's
            // cancelSign.
            server.clear()
        }
    }

    @Test
    fun theCommissionPreviewFollowsAmountAndProportion() {
        val terms = start(ApplyDetailsActivity::class.java, order(ApplyDetailsActivity::class.java, "5001", 2))
        request("laOrder/applyDetails", 2)
        // 0.5 × 1% = 0.005, which the preview rounds to 0.01.
        edit(terms, R.id.makeAmount, "0.5")
        edit(terms, R.id.proportion, "1")
        assertEquals("0.01", text(terms, R.id.jisuan_num))
        edit(terms, R.id.proportion, "123")
        // The field keeps at most two digits before the point: 123 becomes 12, and 0.5 × 12% =
        // 0.06.
        assertEquals("12", text(terms, R.id.proportion))
        assertEquals("0.06", text(terms, R.id.jisuan_num))
        // A lone point brings the preview back to 0.01.
        edit(terms, R.id.proportion, ".")
        assertEquals("0.01", text(terms, R.id.jisuan_num))
        // The cap applies with a fraction too: 123.5 becomes 12.5.
        edit(terms, R.id.proportion, "123.5")
        assertEquals("12.5", text(terms, R.id.proportion))
        // An empty proportion shows a preview of 0, and launching is then refused for the missing
        // proportion.
        edit(terms, R.id.proportion, "")
        assertEquals("0", text(terms, R.id.jisuan_num))
        click(terms.findViewById(R.id.launch_sign_btn))
        assertEquals("请输入返点比例", ShadowToast.getTextOfLatestToast())
        edit(terms, R.id.makeAmount, "")
        later()
        click(terms.findViewById(R.id.launch_sign_btn))
        // With both fields empty, the amount toast appears, so the amount is checked before the
        // proportion. Neither refusal sends launchSign.
        assertEquals("请输入下款金额", ShadowToast.getTextOfLatestToast())
        assertTrue(server.requests("laOrder/launchSign").isEmpty())
    }

    // The product side signs and pays the commission, which ends unpaid here
    @Test
    fun theProductSideSignsAndThePaymentEndsUnpaid() {
        // The list row and the details both carry status 4, so the row opens the signing screen
        // for application 504.
        server.answer("laProduct/myProduct", envelope(myProduct(4)))
        server.answer("laOrder/applyDetails", details(4))
        val mine = start(MyProductActivity::class.java)
        waitFor("the signing tab") { busiNos("laProduct/myProduct").contains("1") }
        idle()
        tap(list<ProductTwoFragment>(mine, R.id.product_recycler), 0)
        val sign = next(SignApplyForActivity::class.java)
        assertEquals("504", request("laOrder/applyDetails").field("productApplyId"))
        assertTrue(texts(sign).containsAll(listOf("信用速贷", "已签约", "确认签约并支付佣金", "300.00")))
        sign.findViewById<CheckBox>(R.id.xieyi_chick).isChecked = true
        click(sign.findViewById(R.id.sign_btn))
        val pay = request("pay/newAslipay")
        // 300.00 is 20000 × 1.5%. The payment request carries type 7 and the application id as
        // businessId.
        assertEquals(listOf("300.00", "504", "7", "1001"), listOf("payMoney", "businessId", "type", "userId").map { pay.field(it) })
        // The payment does not complete here, so the next started screen, if there is one, must
        // not be the success screen, and the signing screen stays open.
        val next = shadowOf(app).nextStartedActivity
        assertTrue("no payment success", next?.component?.className != PaymentSucceedActivity::class.java.name)
        assertFalse(sign.isFinishing)
    }

    // A deal in progress: the agreement, arbitration, and the release of the commission
    @Test
    fun aDealInProgressShowsTheAgreementAndTakesAnArbitration() {
        server.answer("laOrder/applyDetails", details(5))
        val mine = start(MyProductActivity::class.java)
        // The third tab loads with busiNo 2, and its row 1 opens the deal details.
        mine.findViewById<ViewPager>(R.id.product_pager).currentItem = 2
        waitFor("the deals tab") { busiNos("laProduct/myProduct").contains("2") }
        idle()
        tap(list<ProductThreeFragment>(mine, R.id.product_recycler), 1)
        val deal = next(DealDetailsActivity::class.java)
        request("laOrder/applyDetails")
        assertTrue(texts(deal).containsAll(listOf("申请人：李经理", "联系对方：13800000001", "确认支付佣金", "300.00")))
        assertTrue(text(deal, R.id.huashu).contains("您已缴纳佣金返点"))
        click(deal.findViewById(R.id.xieyi_btn))
        assertTrue(texts(next(SignProtocolActivity::class.java)).containsAll(listOf("信用速贷", "李经理", "13800000001", "张经理", "20000", "300.00")))

        click(deal.findViewById(R.id.arbitration_btn))
        val arbitration = next(ApplyArbitrationActivity::class.java)
        assertTrue(texts(arbitration).containsAll(listOf("信用速贷", "20000", "300.00")))
        click(arbitration.findViewById(R.id.submit_btn))
        assertEquals("请输入实际放款金额", ShadowToast.getTextOfLatestToast())
        // The first submit, with every field empty, was refused for the amount. The values below
        // are consistent, since 15000 × 1.5% = 225.
        val values = listOf(R.id.makeAmount to "15000", R.id.commission to "225", R.id.rulingTime to "3", R.id.wechatNumber to "wx1001", R.id.reason to "实际放款金额变更")
        values.forEach { (id, value) -> edit(arbitration, id, value) }
        later()
        click(arbitration.findViewById(R.id.submit_btn))
        val sent = request("laOrder/applyArbitration")
        assertEquals(listOf("5101", "15000", "225", "3", "wx1001", "实际放款金额变更", "1001"),
            listOf("productApplyId", "lastMakeAmount", "lastCommission", "rulingTime", "wechatNumber", "reason", "applyUserId").map { sent.field(it) })
        assertTrue(arbitration.isFinishing)
        val ok = next(ArbitrationOkActivity::class.java)
        click(ok.findViewById(R.id.know_btn))
        assertTrue(ok.isFinishing)
    }

    @Test
    fun theProductSideReleasesTheCommissionWithAnSmsCode() {
        server.answer("laOrder/applyDetails", details(5))
        val deal = start(DealDetailsActivity::class.java, order(DealDetailsActivity::class.java, "5002", 2))
        request("laOrder/applyDetails")
        click(deal.findViewById(R.id.accomplish_btn))
        val pay = next(CommissionPayActivity::class.java)
        // The receiving phone is the one the setup stored for the signed-in user.
        assertEquals("接收验证码的手机号是13800000001", text(pay, R.id.phone_num))
        click(pay.findViewById(R.id.accomplish_btn))
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        click(pay.findViewById(R.id.send_sms))
        val sms = request("home/getSmsCode")
        // The code is requested for that phone with type 40, and the send button is disabled
        // afterwards.
        assertEquals(listOf("13800000001", "40"), listOf(sms.field("mobile"), sms.field("type")))
        assertFalse(pay.findViewById<View>(R.id.send_sms).isEnabled)
        edit(pay, R.id.sms_code, "123456")
        later()
        click(pay.findViewById(R.id.accomplish_btn))
        val sent = request("laOrder/giveMoney")
        assertEquals(listOf("5002", "123456", "13800000001", "1001"), listOf("productApplyId", "smsCode", "mobile", "userId").map { sent.field(it) })
        val paid = next(PaymentSucceedActivity::class.java)
        assertTrue(pay.isFinishing)
        assertTrue(text(paid, R.id.context_text).contains("双方交易完成"))
        click(paid.findViewById(R.id.know_btn))
        val done = next(DealCompleteActivity::class.java)
        // Deal complete opens for the product side, type 2, with the text about the platform's
        // transfer to the customer.
        assertEquals(2, done.intent.getIntExtra("type", 0))
        assertTrue(text(done, R.id.jiaoyiwanchen).contains("平台已将佣金打至客户方私人账户中"))
    }

    // Arbitration in progress, finished after arbitration, deal complete and evaluation
    @Test
    fun arbitrationAndCompletedDealsShowTheOtherPartyAndLeadToTheEvaluation() {
        // Three application rows, in order rows 0, 1 and 2, with statuses 6, 21 and 20.
        server.answer("laOrder/myApply", envelope(listOf(6, 21, 20).joinToString(",") { myApply(it) }))
        val applies = start(MyApplyForActivity::class.java)
        request("laOrder/myApply")
        idle()
        // The same list is tapped three times, and the details reply is swapped before each tap.
        val rows = signing(applies)

        server.answer("laOrder/applyDetails", details(6))
        tap(rows, 0)
        val ongoing = next(ArbitrationIngActivity::class.java)
        request("laOrder/applyDetails")
        assertTrue(texts(ongoing).containsAll(listOf("产品方：张经理", "联系电话13900000002", "300.00")))
        click(ongoing.findViewById(R.id.return_btn))
        assertTrue(ongoing.isFinishing)

        server.clear()
        server.answer("laOrder/applyDetails", details(21))
        tap(rows, 1)
        val settled = next(ArbitrationSucceedActivity::class.java)
        request("laOrder/applyDetails")
        assertTrue(texts(settled).contains("产品方：张经理"))
        // The final amount 18000 gives the commission 18000 × 1.5% = 270.00.
        assertTrue(text(settled, R.id.context_text).contains("最终下款金额：18000\n最终返点佣金:270.00"))
        click(settled.findViewById(R.id.accomplish_btn))
        val evaluate = started(EvaluateActivity::class.java)
        // The evaluation screen gets the other party 2002, the row's application id 5121 and type
        // 1.
        assertEquals(listOf("2002", "5121"), listOf(evaluate.getStringExtra("id"), evaluate.getStringExtra("applyId")))
        assertEquals(1, evaluate.getIntExtra("type", 0))

        server.clear()
        server.answer("laOrder/applyDetails", details(20))
        tap(rows, 2)
        val done = next(DealCompleteActivity::class.java)
        request("laOrder/applyDetails")
        assertTrue(texts(done).contains("产品方：张经理"))
        assertTrue(text(done, R.id.jiaoyiwanchen).contains("产品方已确认完成交易"))
        click(done.findViewById(R.id.chakanpingjia))
        assertEquals("2002", started(EvaluateDetailsActivity::class.java).getStringExtra("userId"))
        click(done.findViewById(R.id.return_btn))
        val form = next(EvaluateActivity::class.java)
        form.findViewById<RadioButton>(R.id.evaluateTrue).isChecked = true
        click(form.findViewById(R.id.evaluateBtn))
        val sent = request("laOrder/comments")
        // The evaluation is sent from user 1001 about user 2002, for application 5120 with type 1.
        assertEquals(listOf("1001", "2002", "5120", "1"), listOf("appraiseUserId", "evaluatedUserId", "applyId", "type").map { sent.field(it) })
    }

    // A cancelled or refused application
    @Test
    fun aCancelledApplicationShowsWhoCancelledAndWhy() {
        server.answer("laOrder/myApply", envelope(myApply(8)))
        server.answer("laOrder/applyDetails", details(8))
        val applies = start(MyApplyForActivity::class.java)
        request("laOrder/myApply")
        idle()
        tap(signing(applies), 0)
        val cancelled = next(ApplyCancelActivity::class.java)
        // The status 8 row has id 518, and the screen names the customer as the one who cancelled,
        // with the reason.
        assertEquals("518", request("laOrder/applyDetails").field("productApplyId"))
        assertTrue(texts(cancelled).containsAll(listOf("已取消", "客户方取消\n取消原因：客户资料有误", "产品方：张经理", "返回")))
        click(cancelled.findViewById(R.id.cancel_btn))
        assertTrue(cancelled.isFinishing)

        // Statuses 7 and 9 name the product side and the platform as the canceller. Opened as the
        // product side, the screen shows the applicant's name.
        for ((status, who) in listOf(7 to "产品方取消", 9 to "平台取消")) {
            server.answer("laOrder/applyDetails", details(status))
            val seen = start(ApplyCancelActivity::class.java, Intent(app, ApplyCancelActivity::class.java).putExtra("productApplyId", "50$status").putExtra("type", 2))
            waitFor("the reason") { text(seen, R.id.remark).startsWith(who) }
            assertEquals("申请人：李经理", text(seen, R.id.supName))
        }
    }

    // Calling the other party, and the user agreement
    @Test
    fun theOtherPartyIsCalledAfterConfirmingAndTheAgreementOpens() {
        server.answer("laOrder/applyDetails", details(5))
        val applies = start(MyApplyForActivity::class.java)
        request("laOrder/myApply")
        idle()
        tap(signing(applies), 1)
        val deal = next(DealDetailsActivity::class.java)
        request("laOrder/applyDetails")
        assertEquals("产品方：张经理", text(deal, R.id.name))
        assertEquals(View.GONE, deal.findViewById<View>(R.id.accomplish_btn).visibility)
        click(deal.findViewById(R.id.phoneNum))
        val ask = dialog(deal, AppTwoDialog::class.java)!!.requireView()
        assertTrue(texts(ask).contains("是否拨打13900000002"))
        // CALL_PHONE is granted first, so confirming starts an ACTION_CALL intent with the tel:
        // URI of the number in the dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        click(ask.findViewById(R.id.determine_btn))
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:13900000002", call.dataString)

        click(deal.findViewById(R.id.xieyi_btn))
        val protocol = next(SignProtocolActivity::class.java)
        click(protocol.findViewById(R.id.pingtaixieyi))
        assertEquals("用户协议", started(BrowserActivity::class.java).getStringExtra("title"))
    }

    /** Fills the new-product form as a user would, with the pickers and the agreement box. */
    private fun fill(issue: IssueProductActivity) {
        edit(issue, R.id.productName, "信用速贷")
        click(issue.findViewById(R.id.productType)); pick()
        // pick(1) sets the term picker's first wheel to 1, which the publish test expects to be
        // sent as 1-3个月.
        click(issue.findViewById(R.id.productTerm)); pick(1)
        // productTerm_one and productTerm_two hold the quota bounds, sent together as 5-20.
        edit(issue, R.id.productTerm_one, "5")
        edit(issue, R.id.productTerm_two, "20")
        click(issue.findViewById(R.id.rebateType)); pick()
        edit(issue, R.id.rebateProportion_one, "1")
        edit(issue, R.id.rebateProportion_two, "2")
        click(issue.findViewById(R.id.zone)); pick()
        edit(issue, R.id.age_two, "55")
        // The second makeDate row is sent as 3天, and the third aptitude row is ticked as well.
        row(issue.findViewById(R.id.makeDate_recycler), 1).performClick()
        row(issue.findViewById(R.id.customerAptitudes_recycler), 2).performClick()
        issue.findViewById<CheckBox>(R.id.gouxuan).isChecked = true
    }

    /** Submits the picker on screen once it shows, with its wheels at these positions. */
    private fun pick(vararg at: Int) {
        // The picker is an AlertDialog. Waiting until the latest one is showing keeps the test
        // from reading a dialog that is not open yet.
        waitFor("the picker") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val picker = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val wheels = ArrayList<NumberPicker>()
        fun walk(v: View) {
            // Depth-first walk over the dialog's views that collects every NumberPicker in layout
            // order, so at[i] goes to the i-th wheel.
            if (v is NumberPicker) wheels.add(v) else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(picker.window!!.decorView)
        // More positions than wheels throws an index error. With no positions the wheels are left
        // as they are before the positive button is clicked.
        at.forEachIndexed { i, value -> wheels[i].value = value }
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /** Lays the list out tall enough for all its rows, and returns the row at [pos]. */
    private fun row(list: RecyclerView, pos: Int): View {
        // Set inside the wait lambda and read after it, so the value from the last successful
        // attempt is returned.
        var row: View? = null
        waitFor("row $pos") {
            // An exact 1080 by 30000 layout lets the list bind many rows at once. Repeating it
            // inside the wait retries until the adapter has data at pos.
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(30000, MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 30000)
            row = list.findViewHolderForAdapterPosition(pos)?.itemView
            row != null
        }
        return row!!
    }


    /**
     * Rows are opened through their details_btn, not by clicking the row view itself.
     */
    private fun tap(list: RecyclerView, pos: Int) = click(row(list, pos).findViewById(R.id.details_btn))

    /**
     * The signing tab is the ApplyForFragment whose busiNo is 1; first throws if no such fragment
     * is attached.
     */
    private fun signing(applies: MyApplyForActivity): RecyclerView = applies.supportFragmentManager.fragments
        .filterIsInstance<ApplyForFragment>().first { it.busiNo == 1 }.requireView().findViewById(R.id.apply_recycler)

    /** Taps this button of the two-button dialog the activity shows. */
    private fun answer(activity: FragmentActivity, button: Int) =
        click(dialog(activity, AppTwoDialog::class.java)!!.requireView().findViewById(button))

    /** An intent to a screen of one application, as the lists build it. */
    private fun order(cls: Class<out Activity>, id: String, type: Int) =
        Intent(app, cls).putExtra("productApplyId", id).putExtra("type", type)

    /**
     * single demands exactly one attached fragment of type F, so the tab must be loaded and must
     * not be duplicated.
     */
    private inline fun <reified F : Fragment> list(activity: FragmentActivity, id: Int): RecyclerView =
        activity.supportFragmentManager.fragments.filterIsInstance<F>().single().requireView().findViewById(id)

    /** The screen the app started last, left unstarted. */
    private fun started(cls: Class<out Activity>): Intent {
        // generateSequence pulls until nextStartedActivity returns null, so every queued intent is
        // drained on each call.
        val all = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        // The failure message lists each started screen's short class name and extras, so a failed
        // check shows what actually started.
        val seen = "started: " + all.map { it.component?.shortClassName + it.extras?.keySet()?.map { k -> k + "=" + it.extras!!.get(k) } }
        // Exactly one start is allowed per call, and it must be of the class asked for.
        assertEquals(seen, 1, all.size)
        assertEquals(seen, cls.name, all[0].component?.className)
        return all[0]
    }

    private fun edit(activity: Activity, id: Int, value: String) {
        activity.findViewById<EditText>(id).setText(value)
        // Runs idle after setting the text, so views that react to the input, such as the
        // commission preview, are read after they update.
        idle()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * The labels of all the tabs, in tab order.
     */
    private fun tabs(tabs: TabLayout) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }

    /**
     * The busiNo of every request on the path, in the order sent; the tests wait on these values
     * to know which tabs have loaded.
     */
    private fun busiNos(path: String) = server.requests(path).map { it.field("busiNo") }

    /**
     * Wraps comma-joined rows in a success reply. An empty string gives an empty result array.
     */
    private fun envelope(list: String) = """{"returnCode":0,"returnMsg":"成功","result":[$list]}"""

    /**
     * One my-products row: its id is "50" plus the status, with amount 20000 and proportion 1.5.
     */
    private fun myProduct(status: Int) = """{"productApplyId":"50$status","laProductId":"3002","productName":"车主贷","productQuota":"≥10","rebateType":"放款内返","rebateProportion":"2","name":"李四","createTime":"","makeAmount":20000,"proportion":1.5,"status":$status}"""

    /**
     * One my-applications row with snake_case keys: its id is "51" plus the status, with amount
     * and proportion as strings.
     */
    private fun myApply(status: Int) = """{"product_apply_id":"51$status","name":"张三","product_name":"信用速贷","product_quota":"5-20","rebate_type":"放款内返","rebate_proportion":"1-2","create_time":"","status":$status,"proportion":"1.5","make_amount":"20000"}"""

    /** The application's details with this status. */
    private fun details(status: Int) = File("stubs/server/data/laOrder/applyDetails.json").readText()
        .replace("\"applyInfo\":{\"status\":1", "\"applyInfo\":{\"status\":$status")
}

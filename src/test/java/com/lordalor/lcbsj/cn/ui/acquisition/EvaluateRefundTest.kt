/*
 * Tests the evaluation and refund screens: rating the counterpart of a completed deal, listing
 * evaluations from the deal and from the user tab, and refusing an empty refund. deal answers
 * laOrder/applyDetails with a deal in which user 1001 applied for a product of laUserId 2002. It
 * then starts DealCompleteActivity for productApplyId P1 and waits for that request, so the
 * screens opened from the deal know both the deal and the counterpart. rows returns every row view
 * of a RecyclerView by adapter position.
 */
package com.lordalor.lcbsj.cn.ui.acquisition

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.acquisition.activity.EvaluateActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.EvaluateDetailsActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.RefundApplyForActivity
import com.lordalor.lcbsj.cn.ui.home.MainActivity
import com.lordalor.lcbsj.cn.ui.promotion.activity.DealCompleteActivity
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpHelp
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoKey
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/**
 * Rating a counterpart and reading evaluations; asking for a bought lead's refund.
 */
class EvaluateRefundTest : AppTest() {

    /**
     * Logs user 1001 in before every test. That id is sent as appraiseUserId and as the laUserId
     * of the user's own evaluation list.
     */
    @Before
    fun login() {
        SpHelp.putBoolean(SpUserInfoKey.AGREEMENT, true)
        SpUserInfoPut.putLogin(true)
        SpUserInfoPut.putUserId("1001")
    }

    /** A completed deal in which the user applied for counterpart 2002's product. */
    private fun deal(): DealCompleteActivity {
        // applyUserId equals the logged-in user, so the counterpart to rate is the product owner
        // 2002, which later goes out as evaluatedUserId.
        server.answer("laOrder/applyDetails", "{\"returnCode\":0,\"result\":{\"applyInfo\":{\"applyUserId\":\"1001\"}," +
            "\"prodInfo\":{\"laUserId\":\"2002\",\"productName\":\"车贷产品\",\"productType\":\"车贷\"},\"supName\":\"王\"," +
            "\"supMobile\":\"13700000000\",\"supScore\":4.0,\"cusName\":\"张\",\"cusMobile\":\"13800000000\",\"cusScore\":4.0}}")
        // The productApplyId extra "P1" comes back as applyId in the posted comment.
        val deal = start(DealCompleteActivity::class.java, Intent(app, DealCompleteActivity::class.java)
            .putExtra("productApplyId", "P1").putExtra("type", 1))
        request("laOrder/applyDetails")
        return deal
    }

    /**
     * Fails on a null holder, so it only suits lists short enough for every row to be laid out.
     */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }

    @Test
    fun aCounterpartIsRatedFromTheCompletedDeal() {
        click(deal().findViewById(R.id.return_btn))
        val evaluate = next(EvaluateActivity::class.java)
        // Both label lists are built from the answer to loanAppraise/init.
        request("loanAppraise/init")
        val good = rows(evaluate.findViewById(R.id.goodList))
        assertEquals(listOf("专业", "守信"), good.map { texts(it).single() })
        assertEquals(listOf("失联", "态度差"), rows(evaluate.findViewById(R.id.badList)).map { texts(it).single() })
        click(good[0])
        val stars = evaluate.findViewById<View>(R.id.slide_rating)
        // A single up event at 70% of the rating bar's width sets the rating that is sent as score
        // "4".
        val up = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, stars.width * 0.7f, 1f, 0)
        stars.dispatchTouchEvent(up)
        // evaluateTrue records the loan outcome, sent as isSuccessLoan "true". Without it the send
        // is refused, as the next test shows.
        click(evaluate.findViewById(R.id.evaluateTrue))
        evaluate.findViewById<TextView>(R.id.evaluateText).text = "放款及时"
        click(evaluate.findViewById(R.id.evaluateBtn))
        val sent = request("laOrder/comments")
        // labels holds only the one tapped good label, "专业".
        assertEquals(listOf("1001", "P1", "2002", "4", "true", "放款及时", "专业", "1"),
            listOf("appraiseUserId", "applyId", "evaluatedUserId", "score", "isSuccessLoan", "content", "labels", "type")
                .map { sent.field(it) })
        assertTrue(evaluate.isFinishing)
    }

    @Test
    fun anEvaluationNeedsTheLoanOutcome() {
        // personLabe splits on commas into two good labels. The empty refuseLabel yields none:
        // listOf(2, 0).
        server.answer("loanAppraise/init", """{"returnCode":0,"result":{"personLabe":"专业,守信","refuseLabel":""}}""")
        click(deal().findViewById(R.id.return_btn))
        val evaluate = next(EvaluateActivity::class.java)
        request("loanAppraise/init")
        assertEquals(listOf(2, 0), listOf(R.id.goodList, R.id.badList).map { evaluate.findViewById<RecyclerView>(it).adapter!!.itemCount })
        // With no loan outcome chosen, the send is refused with a toast and no comment is posted.
        click(evaluate.findViewById(R.id.evaluateBtn))
        assertEquals("请选择助贷情况", ShadowToast.getTextOfLatestToast())
        assertTrue(server.requests("laOrder/comments").isEmpty())
    }

    @Test
    fun theCounterpartsEvaluationsAreListedFromTheDeal() {
        click(deal().findViewById(R.id.chakanpingjia))
        val list = next(EvaluateDetailsActivity::class.java)
        // Opened from a deal, the list asks for the counterpart's evaluations (2002). From the
        // user tab it asks for the user's own (1001).
        assertEquals("2002", request("loanAppraise/laAppraiseList").field("laUserId"))
        assertEquals("2", list.findViewById<TextView>(R.id.textNum).text.toString())
        // Each tag row shows its label followed by its count in parentheses.
        assertEquals(listOf("专业(2)", "守信(1)"), rows(list.findViewById(R.id.tagList)).map { texts(it).single() })
        assertTrue(texts(list.findViewById<View>(R.id.evaluateList)).containsAll(listOf("李经理", "沟通顺畅", "放款及时")))
    }

    @Test
    fun theUserTabListsTheUsersOwnEvaluations() {
        val main = start(MainActivity::class.java)
        main.findViewById<CommonTabLayout>(R.id.commonTabLayout).currentTab = 2
        idle()
        click(main.findViewById(R.id.userClice))
        click(main.findViewById(R.id.evaluateBtn))
        val list = next(EvaluateDetailsActivity::class.java)
        assertEquals("1001", request("loanAppraise/laAppraiseList").field("laUserId"))
        assertEquals("2", list.findViewById<TextView>(R.id.textNum).text.toString())
    }

    @Test
    fun aRefundNeedsAReasonOrText() {
        // Opened without arguments, the way a bought lead's details open it.
        intentUtils.intentRefundApplyForActivity() // as a bought lead's details open it (AcquisitionTest)
        val refund = next(RefundApplyForActivity::class.java)
        val reasons = rows(refund.findViewById(R.id.refundList))
        // The four reasons are fixed by the screen rather than requested from the server.
        assertEquals(listOf("联系不上", "不回消息", "距离太远", "资质太差"), reasons.map { texts(it).single() })
        click(refund.findViewById(R.id.applyForBtn))
        assertEquals("请选择退款原因或输入原因", ShadowToast.getTextOfLatestToast())
        // Refusing the empty request leaves the screen open.
        assertTrue(!refund.isFinishing)
    }
}

/*
 * Shows a payment-success screen whose message and button target depend on the integer "type"
 * extra. A type of 1 shows a contract-signed notice, and its button opens DealDetailsActivity and
 * closes this screen. Any other value shows a trade-complete notice, and its button opens
 * DealCompleteActivity while leaving this screen on the back stack. Both paths forward
 * productApplyId together with a type of 2. Whenever the screen is destroyed, it posts a
 * ViewRefreshEvent on the default EventBus.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.utils.Click

import org.greenrobot.eventbus.EventBus

/**
 * 支付成功页面
 */
class PaymentSucceedActivity : BaseActivity() {

    /**
     * Read from the intent on first access; a missing extra yields 0, which takes the else branch
     * in initActivityData.
     */
    private val type: Int by lazy {
        intent.getIntExtra("type", 0)
    }
    /**
     * May be null when the extra is absent; it is forwarded as-is to whichever screen the button
     * opens.
     */
    private val productApplyId: String? by lazy {
        intent.getStringExtra("productApplyId")
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_payment_succeed;
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "支付成功"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_guanbi)
    }

    override fun initActivityData() {
        if (type == 1) {
            findViewById<TextView>(R.id.context_text).text =
                "温馨提示：\n恭喜您双方签约成功，请您联系客户方获取客户资源；\n" + "您缴纳的佣金已暂存至平台中间账户，待双方确认完成交易后，佣金才会划拨给客户方经理人。"
            // In this branch the screen finishes after navigating, so Back from the details screen
            // skips it.
            Click.viewClick(findViewById(R.id.know_btn)).subscribe {
                val intent = Intent(BaseContext.context, DealDetailsActivity::class.java)
                intent.putExtra("productApplyId", productApplyId)
                intent.putExtra("type", 2)
                ActivityUtils.startActivity(intent)
                finish()
            }
        } else {
            // Unlike the type 1 branch, this does not call finish, so Back returns here.
            Click.viewClick(findViewById(R.id.know_btn)).subscribe {
                val intent = Intent(BaseContext.context, DealCompleteActivity::class.java)
                intent.putExtra("productApplyId", productApplyId)
                intent.putExtra("type", 2)
                ActivityUtils.startActivity(intent)
            }
            findViewById<TextView>(R.id.context_text).text = "温馨提示：\n双方交易完成，平台已将佣金打款至客户方的私人账户中。"
        }
    }

    override fun clickListener() {
        Click.viewClick(findViewById(R.id.titleLeft)).subscribe {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, whether the close button, a button path or the system ended the
        // screen.
        EventBus.getDefault().post(ViewRefreshEvent())
    }

    override fun openEventBus(): Boolean {
        return false
    }

}

/*
 * Confirmation screen shown after a product application. It fills the product name, type, quota
 * and rebate fields from Intent extras, and adds a fixed multi-line notice when the type extra is
 * 1. Leaving by the title icon, the OK button or Back starts MyApplyForActivity and finishes this
 * screen. Its destruction posts a ViewRefreshEvent on the default EventBus so subscribed screens
 * can reload.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import android.widget.ImageView
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.promotion.utils.limitUtils
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import org.greenrobot.eventbus.EventBus

class ApplyOkActivity : BaseActivity() {
    /**
     * Extras are read lazily on first use in initActivityData, when intent is already set. A
     * missing string extra yields null, and type defaults to 0.
     */
    val productNames: String? by lazy { intent.getStringExtra("productName") }
    val productTypes: String? by lazy { intent.getStringExtra("productType") }
    val productQuotas: String? by lazy { intent.getStringExtra("productQuota") }
    val chengbens: String? by lazy { intent.getStringExtra("chengben") }
    val type: Int by lazy { intent.getIntExtra("type", 0) }
    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "产品申请"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_guanbi)
    }

    override fun initActivityData() {
        findViewById<TextView>(R.id.productName).text = productNames
        findViewById<TextView>(R.id.productType).text = productTypes
        val productQuota = findViewById<TextView>(R.id.productQuota)
        // The quota goes through limitUtils instead of a plain setText. The productQuota extra
        // must be present, or the !! throws.
        limitUtils.LimitUtils(productQuota, productQuotas!!)
        findViewById<TextView>(R.id.rebateProportion).text = chengbens
        // Only type 1 shows the notice; any other value, including the default 0, clears the text.
        if (type == 1) {
            findViewById<TextView>(R.id.context_text).text =
                "温馨提示：\n1.为确保后续交易顺畅，产品方需要一定时间确认~请您耐心等待；\n2.如产品方超过3天未进行确认，平台将介入协助联系产品方处理；\n3.在此期间，您也可以在我的申请页面中-手动取消申请；"
        } else {
            findViewById<TextView>(R.id.context_text).text = ""
        }
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            ActivityUtils.startActivity(MyApplyForActivity::class.java)
            finish()
        }

        Click.viewClick(findViewById<TextView>(R.id.ok_btn)).subscribe {
            ActivityUtils.startActivity(MyApplyForActivity::class.java)
            finish()
        }
    }

    /**
     * super finishes the activity, and then MyApplyForActivity is started, matching both click
     * handlers.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityUtils.startActivity(MyApplyForActivity::class.java)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(ViewRefreshEvent())
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_apply_ok
    }
}

/*
 * Shows a read-only summary of a signed agreement taken from the serialized "data" extra: the
 * product, the amount and commission, and both parties' short names and phones. Both back buttons
 * only close the screen, and the agreement link opens the browser. Every close posts a refresh
 * event.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyDetailsResult
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import kotlinx.android.synthetic.main.activity_sign_protocol.*
import org.greenrobot.eventbus.EventBus

/**
 * 签约协议界面
 */
class SignProtocolActivity : BaseActivity() {

    private val data by lazy {
        // The cast runs on first access in initActivityData, so a missing or wrong extra fails
        // there.
        intent.getSerializableExtra("data") as ApplyDetailsResult
    }


    override fun getActivityLayout(): Int {
        return R.layout.activity_sign_protocol
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun setActivityTitle() {
        titleText.text = "签约协议"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {

        name_text.text = data.prodInfo.productName
        productType.text = data.prodInfo.productType
        makeAmount.text =
            if (data.applyInfo.makeAmount.isNullOrBlank()) "0" else data.applyInfo.makeAmount
        proportion.text = data.applyInfo.agreementCommission
        // Like the supplier line below, keeps only the first character of the name plus a fixed
        // suffix, so the name must be non-empty.
        sucname.text = "${data.cusName[0]}经理"
        cusMobile.text = data.cusMobile
        supName.text = "${data.supName[0]}经理"
        supMobile.text = data.supMobile
    }

    override fun clickListener() {
        // 退出
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
        Click.viewClick(fanhui_btn).subscribe {
            finish()
        }
        Click.viewClick(pingtaixieyi).subscribe {
            intentUtils.startBrowserActivity("用户协议", "https://b.example/web/b2bUser")
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Posted whenever the screen is destroyed, even though nothing here changes data.
        EventBus.getDefault()
            .post(ViewRefreshEvent())

    }

}

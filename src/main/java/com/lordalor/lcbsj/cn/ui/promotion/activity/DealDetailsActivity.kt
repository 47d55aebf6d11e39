/*
 * Shows the details of one deal, identified by the productApplyId intent extra, for either side of
 * the deal as chosen by the type extra. initActivityData asks DealDetailsPresenter for the details
 * and sets the tip text and payment button for that side. The presenter then answers through the
 * DealDetailsView callbacks. Only the callback that matches type fills the counterpart panel: type
 * 1 shows the product side (sup*) and type 2 shows the applicant (cus*). The evaluate, protocol
 * and arbitration buttons get their handlers only when the details arrive, and closing the screen
 * posts a ViewRefreshEvent.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import android.content.Intent
import android.view.View

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.acquisition.activity.EvaluateDetailsActivity
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyDetailsBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.DealDetailsPresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.DealDetailsView
import com.lordalor.lcbsj.cn.ui.promotion.utils.CallPhoneUtils
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.image.ImageLoad
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click

import kotlinx.android.synthetic.main.activity_deal_details.*

import org.greenrobot.eventbus.EventBus

/** 交易详情
 */
class DealDetailsActivity : BaseActivity() , DealDetailsView{

    /**
     * The same activity is passed three times, as context and as the view that receives the
     * callbacks; lazy delays creation until initActivityData first uses it.
     */
    private val dealPresenter by lazy { DealDetailsPresenter(this, this,this) }
    private val productApplyId by lazy { intent.getStringExtra("productApplyId") }
    /**
     * Defaults to 0 when the extra is absent. Neither branch below matches 0, so the tip text and
     * accomplish_btn keep their layout defaults, and neither cusDetails nor supDetails fills the
     * counterpart panel.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }

    override fun setActivityTitle() {
        titleText.text = "交易详情"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        // The request is sent before the type-specific UI is set up, but its results arrive later
        // through applyDetailsRequest and the other callbacks.
        dealPresenter.applyDetails(productApplyId!!)
        when(type){
            1 ->{
                accomplish_btn.visibility = View.GONE
                huashu.text = "温馨提示：\n" +
                        "1.产品方已缴纳佣金返点，请您按照约定提供客户资源；\n" +
                        "2.双方合作如约完成后，可联系或等待产品方完成交易并将约定佣金打至您在平台的私人账户；\n" +
                        "3.如后续实际下款金额变更，涉及到佣金返点的增加与减少，可通过下方仲裁按钮，申请平台介入人工处理；\n" +
                        "4.请在进行线下合作业务时，保留相关聊天记录、放款成功凭证（包括但不限于打款凭证 转账记录）、以及录音文件等；"
            }

            // With type 2, the viewer pays the commission, so only this side sees the button that
            // opens CommissionPayActivity.
            2 ->{
                 accomplish_btn.text = "确认支付佣金"
                accomplish_btn.visibility = View.VISIBLE
                huashu.text = "温馨提示：\n" +
                        "1.您已缴纳佣金返点，请您联系客户方获取客户资源；\n" +
                        "2.等待双方合作完成后，请及时将佣金支付给客户方哦；\n" +
                        "3.如后续实际下款金额变更，涉及到佣金返点的增加与减少，可通过下方仲裁按钮，申请平台介入人工处理；\n" +
                        "4.请在进行放款合作业务时，保留相关聊天记录、放款成功凭证（包括但不限于打款凭证 转账记录）、以及录音文件等；"
            }
         }
    }

    override fun clickListener() {
        Click.viewClick(titleLeft)
            .subscribe {
                finish()
            }
        Click.viewClick(accomplish_btn)
            .subscribe {
                // The same productApplyId this screen was opened with is forwarded, so the payment
                // screen works on the same application.
                ActivityUtils.startActivity(Intent(this,CommissionPayActivity::class.java).apply {
                    putExtra("productApplyId",productApplyId)
                })
            }

    }

    override fun getActivityLayout(): Int = R.layout.activity_deal_details


    override fun openEventBus(): Boolean {
        return false
    }

    /**
     * The evaluate, protocol and arbitration buttons have no click handler until this callback
     * runs, so taps before the details load do nothing.
     */
    override fun applyDetailsRequest(data: ApplyDetailsBean) {
        Click.viewClick(pingjia)
            .subscribe {
                ActivityUtils.startActivity(Intent(this,EvaluateDetailsActivity::class.java).apply {
                    // Always evaluates the other party. If the product owner is the logged-in
                    // user, the applicant's id is passed; otherwise the product owner's id is
                    // passed.
                    if (data.result.prodInfo.laUserId == SpUserInfoGet.userId) {
                        putExtra("userId",data.result.applyInfo.applyUserId)
                    }else{
                        putExtra("userId",data.result.prodInfo.laUserId)
                    }
                })
            }
         context_text.text = data.result.prodInfo.productName
        Click.viewClick(xieyi_btn)
            .subscribe {
                ActivityUtils.startActivity(Intent(this,SignProtocolActivity::class.java).apply {
                    putExtra("data",data.result)
                })
            }
        Click.viewClick(arbitration_btn)
            .subscribe {
                ActivityUtils.startActivity(Intent(this,ApplyArbitrationActivity::class.java).apply {
                    putExtra("dataBody",data.result)
                })
            }
    }

    override fun applyDetailsError() {}

    /**
     * Ignored unless type is 2. Only the applicant's contact, photo and rating are shown then.
     */
    override fun cusDetails(cusScore: Double, cusHeadImg: String, cusName: String, cusMobile: String) {
        if (type == 2) {
            phoneNum.text = "联系对方：$cusMobile"
            ImageLoad.setImage("https://assets.example//imgPath$cusHeadImg", image)
            // Shows only the first character of the name followed by 经理, so a three-character name
            // becomes its surname plus 经理.
            name.text = "申请人：${cusName[0] + "经理"}"
            rating_bar.rating = cusScore.toFloat()
            Click.viewClick(phoneNum)
                .subscribe {
                    // Tapping the phone line calls the number that was shown in it.
                    CallPhoneUtils.CallPhone(this, cusMobile)
                }
        }
    }

    override fun supDetails(supScore: Double, supHeadImg: String, supName: String, supMobile: String) {
        if (type == 1) {
            phoneNum.text = "联系对方：$supMobile"
            ImageLoad.setImage("https://assets.example//imgPath$supHeadImg", image)
            name.text = "产品方：${supName[0] + "经理"}"
            rating_bar.rating = supScore.toFloat()
            Click.viewClick(phoneNum)
                .subscribe {
                    CallPhoneUtils.CallPhone(this, supMobile)
                }
        }
    }

    /**
     * makeAmount falls back to "0" when blank. The same proportion string fills three separate
     * views.
     */
    override fun elseDetails(productType: String, makeAmount: String, proportion: String, extra1: String, extra2: String) {
        product_type.text = productType
        make_amount.text = makeAmount.ifBlank { "0" }
        proportions.text = proportion
        money.text = proportion
        money_two.text = proportion
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted after super.onDestroy so that listeners elsewhere can reload once this screen
        // closes.
        EventBus.getDefault().post(ViewRefreshEvent())
    }
}

/*
 * Shows the details of a deal that was settled by platform arbitration. On start the presenter is
 * asked for the application's details using the id from the intent, and it is given this activity
 * as its view, so results are shown through the DealDetailsView overrides below.
 * applyDetailsRequest sets the product name and the two evaluation buttons. cusDetails or
 * supDetails fills the shared counterpart card, depending on the type extra. elseDetails fills the
 * amounts and the arbitration result text. Closing the screen always posts a ViewRefreshEvent on
 * the default EventBus.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRatingBar

import com.makeramen.roundedimageview.RoundedImageView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.acquisition.activity.EvaluateActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.EvaluateDetailsActivity
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyDetailsBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.DealDetailsPresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.DealDetailsView
import com.lordalor.lcbsj.cn.ui.promotion.utils.CallPhoneUtils
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.image.ImageLoad
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click

import org.greenrobot.eventbus.EventBus

/**
 * 仲裁成功
 * */
class ArbitrationSucceedActivity : BaseActivity(), DealDetailsView {

    /** 交易详情Mvp **/
    private val dealPresenter by lazy { DealDetailsPresenter(this@ArbitrationSucceedActivity, this@ArbitrationSucceedActivity, this@ArbitrationSucceedActivity) }

    /** 申请id **/
    private val productApplyId by lazy { intent.getStringExtra("productApplyId") }

    /** 类型，决定展示哪一方的联系信息 **/
    private val type by lazy { intent.getIntExtra("type",0) }

    override fun getActivityLayout(): Int {
        return R.layout.activity_arbitration_succed
    }

    /**
     * The base class is told not to use EventBus for this screen, but onDestroy still posts
     * through EventBus.getDefault directly.
     */
    override fun openEventBus(): Boolean {
        return false
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "交易详情"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {

        // Requires the "productApplyId" extra; the non-null assertion throws if the intent does
        // not carry it.
        dealPresenter.applyDetails(productApplyId!!)

    }

    override fun clickListener() {

        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }

    }

    /**
     * Both click handlers pick the counterpart the same way. If the product's laUserId equals the
     * stored userId, the current user is the product side, so the applicant's applyUserId is
     * passed; otherwise laUserId is passed. For example, laUserId "7" with stored userId "7" sends
     * applyUserId.
     */
    override fun applyDetailsRequest(data: ApplyDetailsBean) {

        val productName = findViewById<TextView>(R.id.productName)
        productName.text = data.result.prodInfo.productName

        //评价
        val pingjia = findViewById<TextView>(R.id.pingjia)
        Click.viewClick(pingjia).subscribe {

            // Opens the counterpart's evaluation details, passing the counterpart id under the
            // "userId" key.
            ActivityUtils.startActivity(Intent(this@ArbitrationSucceedActivity,EvaluateDetailsActivity::class.java).apply {
                    putExtra("userId", if (data.result.prodInfo.laUserId == SpUserInfoGet.userId)
                       data.result.applyInfo.applyUserId else data.result.prodInfo.laUserId)
            })
        }

        //跳转评价
        val accomplishBtn = findViewById<TextView>(R.id.accomplish_btn)
        Click.viewClick(accomplishBtn).subscribe {

            // Opens the evaluation form. The counterpart id is passed under "id", the id this
            // screen received as "productApplyId" is passed as "applyId", and this screen's own
            // type is forwarded unchanged.
            ActivityUtils.startActivity(Intent(this@ArbitrationSucceedActivity,EvaluateActivity::class.java).apply {
                putExtra("id", if(data.result.prodInfo.laUserId == SpUserInfoGet.userId) data.result.applyInfo.applyUserId
                else data.result.prodInfo.laUserId)
                putExtra("applyId",productApplyId)
                putExtra("type",this@ArbitrationSucceedActivity.type)
            })

        }

    }

    override fun cusDetails(cusScore: Double, cusHeadImg: String, cusName: String, cusMobile: String) {

        // Only type 2 shows the applicant side here, and only type 1 shows the product side in
        // supDetails. Both write to the same views, so only one side fills them. For any other
        // type, including the default 0, the views keep their layout defaults.
        if (type == 2){

            val phoneNum = findViewById<TextView>(R.id.phoneNum)
            phoneNum.text = "联系对方${cusMobile}"
            val string = "https://img.example//imgPath" + cusHeadImg
            val imageView = findViewById<RoundedImageView>(R.id.image)
            ImageLoad.setImage(string, imageView)

            val name = findViewById<TextView>(R.id.name)
            // Only the first character of the name is shown, followed by 经理. For example, a name
            // starting with 王 displays "申请人：王经理".
            name.text = "申请人：${cusName.toCharArray()[0]}经理"

            val ratingbar = findViewById<AppCompatRatingBar>(R.id.rating_bar)
            // The rating bar takes a Float, so the Double score is narrowed here.
            ratingbar.rating = cusScore.toFloat()

            // Tapping the contact line dials the applicant's number. The listener is only attached
            // when type is 2.
            Click.viewClick(phoneNum).subscribe {
                CallPhoneUtils.CallPhone(this@ArbitrationSucceedActivity, cusMobile)
            }

        }

    }

    override fun supDetails(supScore: Double, supHeadImg: String, supName: String, supMobile: String) {

        // Mirror of cusDetails for the product side, shown only when type is 1.
        if (type == 1){

            val phoneNum = findViewById<TextView>(R.id.phoneNum)
            phoneNum.text = "联系对方${supMobile}"
            // The avatar URL is built the same way as in cusDetails, with the product side's image
            // path appended.
            val string = "https://img.example//imgPath" + supHeadImg
            val imageView = findViewById<RoundedImageView>(R.id.image)
            ImageLoad.setImage(string, imageView)

            val name = findViewById<TextView>(R.id.name)
            // Uses the same first-character rule as cusDetails, with the 产品方 label.
            name.text = "产品方：${supName.toCharArray()[0]}经理"

            val ratingbar = findViewById<AppCompatRatingBar>(R.id.rating_bar)
            ratingbar.rating = supScore.toFloat()

            Click.viewClick(phoneNum).subscribe {
                CallPhoneUtils.CallPhone(this@ArbitrationSucceedActivity, supMobile)
            }

        }

    }

    /**
     * The three values are shown exactly as received, with no formatting. The final amount and
     * commission are only shown inside the result paragraph.
     */
    override fun elseDetails(
            productType: String,
            makeAmount: String,
            proportion: String,
            finalMakeAmount: String,
            finalProportion: String) {

        val product_type = findViewById<TextView>(R.id.product_type)
        product_type.text = productType
        val make_amount = findViewById<TextView>(R.id.make_amount)
        make_amount.text = makeAmount
        val proportions = findViewById<TextView>(R.id.proportions)
        proportions.text = proportion

        val contextText = findViewById<TextView>(R.id.context_text)
        // The raw string keeps its line breaks as typed. Its continuation lines start at column
        // zero because any indentation would appear on screen.
        contextText.text = """该订单由平台协助仲裁完成，
仲裁结果:
最终下款金额：$finalMakeAmount
最终返点佣金:$finalProportion"""

    }

    /**
     * On failure nothing is updated, so every field keeps its layout default.
     */
    override fun applyDetailsError() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted after super.onDestroy each time the screen closes, whether or not the details
        // ever loaded.
        EventBus.getDefault().post(ViewRefreshEvent())
    }

}

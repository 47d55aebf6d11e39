/*
 * Shows a finished deal from one side's viewpoint: the intent's type picks the tip text and which
 * counterpart's contact card is filled, and productApplyId names the deal to load.
 * initActivityData asks the presenter for details, and the results come back through the
 * DealDetailsView callbacks. applyDetailsRequest stores the other party's id in userid and wires
 * the protocol button, while cusDetails, supDetails and elseDetails fill the views. The two
 * evaluation buttons read userid when tapped, so they depend on applyDetailsRequest having already
 * run.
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

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

class DealCompleteActivity: BaseActivity(),DealDetailsView {

    /**
     * Built on first access, which is the applyDetails call in initActivityData; the activity is
     * passed as every constructor argument.
     */
    private val dealPresenter by lazy { DealDetailsPresenter(this,this,this) }

    /**
     * Nullable because getStringExtra returns null when the extra is missing, and the non-null
     * assertion in initActivityData then throws.
     */
    private val productApplyId by lazy{ intent.getStringExtra("productApplyId")}

    /**
     * Empty until applyDetailsRequest sets it; both evaluation buttons pass it as the id of the
     * party being rated or viewed.
     */
    private var userid = ""

    /**
     * Type defaults to 0 when the extra is absent. That gives the applicant's tip text and fills
     * neither counterpart's contact views.
     */
    private val type by lazy { intent.getIntExtra("type",0) }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "交易详情"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        // The request is sent before the tip text is set, because the text depends only on type
        // and not on the response.
        dealPresenter.applyDetails(productApplyId!!)
        // Type 2 says the commission went to the customer side and asks for a rating of it; any
        // other value, including 1, says the product side confirmed completion, that commission
        // arrives within three working days, and asks for a rating of that side's manager.
        if (type==2){
            findViewById<TextView>(R.id.jiaoyiwanchen).text = "温馨提示：\n1.恭喜您，双方已完成交易；\n" +
                    "2.平台已将佣金打至客户方私人账户中；\n" +
                    "3.客户方遵循协议，为您提供了优质的客户资源；请您点击下方‘去评价’对客户方进行评价哦~"
        }else{
            findViewById<TextView>(R.id.jiaoyiwanchen).text = "温馨提示：\n" +
                    "①恭喜您，产品方已确认完成交易，\n" +
                    "②平台会在三个工作日内将约定的佣金打至您在本平台的账户中，请您届时关注账户余额变更情况；\n" +
                    "③产品方在规定时间内履行了支付佣金的义务，还请您对产品方经理人进行评价哦~"
        }


    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe { finish() }
        // The extras are built inside the handler, so userid is whatever applyDetailsRequest last
        // stored at tap time; type is forwarded unchanged.
        Click.viewClick(findViewById<TextView>(R.id.return_btn)).subscribe {
            val intent = Intent(this, EvaluateActivity::class.java)
            intent.putExtra("id",userid)
            intent.putExtra("applyId",productApplyId)
            intent.putExtra("type",type)
            ActivityUtils.startActivity(intent)
        }

        Click.viewClick(findViewById<TextView>(R.id.chakanpingjia)).subscribe {
            val intent = Intent(this, EvaluateDetailsActivity::class.java)
            intent.putExtra("userId",userid)
            ActivityUtils.startActivity(intent)
        }

    }

    override fun applyDetailsRequest(data: ApplyDetailsBean) {
        // userid holds the other party of the deal
        if (data.result.applyInfo.applyUserId == SpUserInfoGet.userId) {
            userid = data.result.prodInfo.laUserId
        } else {
            userid = data.result.applyInfo.applyUserId
        }
        findViewById<TextView>(R.id.shenqinName).text = data.result.prodInfo.productName
        // The handler is attached only after details arrive, so until then this class gives the
        // button no handler. The whole result is passed as a Serializable extra, and the cast
        // fails at runtime if it is not one.
        Click.viewClick(findViewById<TextView>(R.id.xieyi_btn)).subscribe {
            val intent = Intent(this, SignProtocolActivity::class.java)
            intent.putExtra("data",data.result as Serializable)
            ActivityUtils.startActivity(intent)
        }

    }

    override fun applyDetailsError() {

    }

    override fun cusDetails(
        cusScore: Double,
        cusHeadImg: String,
        cusName: String,
        cusMobile: String
    ) {
        // Only type 2 shows the customer card. cusName[0] keeps the first character, so a name
        // "AB" appears as "申请人：A经理", and an empty name throws.
        if (type == 2){
            findViewById<TextView>(R.id.phoneNum).text = "联系对方："+cusMobile
            val url = "https://images.example//imgPath" + cusHeadImg
            ImageLoad.setImage(url, findViewById<RoundedImageView>(R.id.image))
            findViewById<TextView>(R.id.name).text = "申请人："+cusName[0]+"经理"
            findViewById<AppCompatRatingBar>(R.id.rating_bar).rating = cusScore.toFloat()
            // Dials the mobile number captured when this callback ran.
            Click.viewClick(findViewById<TextView>(R.id.phoneNum)).subscribe {
                CallPhoneUtils.CallPhone(this,cusMobile)
            }
        }
    }

    override fun supDetails(
        supScore: Double,
        supHeadImg: String,
        supName: String,
        supMobile: String
    ) {
        // Mirrors cusDetails for type 1 with the product-side label, the same first-character rule
        // and the same exception on an empty name.
        if (type == 1){
            findViewById<TextView>(R.id.phoneNum).text = "联系对方："+supMobile
            val url = "https://images.example//imgPath" + supHeadImg
            ImageLoad.setImage(url, findViewById<RoundedImageView>(R.id.image))
            findViewById<TextView>(R.id.name).text = "产品方："+supName[0]+"经理"
            findViewById<AppCompatRatingBar>(R.id.rating_bar).rating = supScore.toFloat()
            Click.viewClick(findViewById<TextView>(R.id.phoneNum)).subscribe {
                CallPhoneUtils.CallPhone(this,supMobile)
            }
        }

    }

    /**
     * The values are shown exactly as received, with no formatting.
     */
    override fun elseDetails(productType: String, makeAmount: String, proportion: String, three: String, amount: String) {
        findViewById<TextView>(R.id.product_type).text = productType
        findViewById<TextView>(R.id.make_amount).text = makeAmount
        findViewById<TextView>(R.id.proportions).text = proportion
        findViewById<TextView>(R.id.money).text = proportion
        findViewById<TextView>(R.id.money_two).text = proportion

    }

    /**
     * Posted after super.onDestroy on every teardown, including one caused by a configuration
     * change, so listeners are notified each time this screen is destroyed and not only when the
     * user leaves.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(ViewRefreshEvent())
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_deal_complete
    }



}

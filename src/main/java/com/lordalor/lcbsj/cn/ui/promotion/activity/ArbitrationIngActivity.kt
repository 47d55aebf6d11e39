/*
 * Detail screen for one deal: it asks DealDetailsPresenter for the application named by the
 * productApplyId extra and fills the layout from the view callbacks the presenter invokes. The
 * type extra picks which party fills the contact block: 2 shows the applicant from cusDetails, 1
 * shows the product side from supDetails, and any other value leaves the block unfilled. The
 * evaluation and protocol links are wired only once the details arrive. Destroying the screen
 * posts a ViewRefreshEvent.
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
import com.lordalor.lcbsj.cn.ui.acquisition.activity.EvaluateDetailsActivity
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyDetailsBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.DealDetailsPresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.DealDetailsView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.image.ImageLoad
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import org.greenrobot.eventbus.EventBus

class ArbitrationIngActivity : BaseActivity(), DealDetailsView {
    /**
     * The presenter receives this activity for all three constructor arguments, and results come
     * back through the DealDetailsView overrides below.
     */
    private val dealPresenter: DealDetailsPresenter by lazy { DealDetailsPresenter(this, this,this) }
    private val productApplyId: String? by lazy { intent.getStringExtra("productApplyId") }
    private val type: Int by lazy { intent.getIntExtra("type", 0) }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "交易详情"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        // productApplyId must be in the Intent, or the !! throws.
        dealPresenter.applyDetails(productApplyId!!)
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe { finish() }
        Click.viewClick(findViewById<TextView>(R.id.return_btn)).subscribe { finish() }
    }

    override fun applyDetailsError() {

    }

    /**
     * These click handlers are bound here rather than in clickListener because they need the
     * loaded data.
     */
    override fun applyDetailsRequest(data: ApplyDetailsBean) {
        findViewById<TextView>(R.id.context_text).text = data.result.prodInfo.productName
        Click.viewClick(findViewById<TextView>(R.id.pingjia)).subscribe {
            ActivityUtils.startActivity(Intent(this, EvaluateDetailsActivity::class.java).also {
                // Sends the other party's id. If the product owner's laUserId equals the signed-in
                // user, for example owner "7" viewed by user "7", the applicant's applyUserId is
                // sent; otherwise the owner's laUserId is sent.
                it.putExtra("userId", if (data.result.prodInfo.laUserId == SpUserInfoGet.getUserId()) data.result.applyInfo.applyUserId else data.result.prodInfo.laUserId)
            })
        }
        Click.viewClick(findViewById<TextView>(R.id.xieyi_btn)).subscribe {
            ActivityUtils.startActivity(Intent(this, SignProtocolActivity::class.java).also {
                // The whole result object is passed as one extra, so its type must be Parcelable
                // or Serializable for a putExtra overload to accept it.
                it.putExtra("data",data.result)
            })
        }
    }

    override fun cusDetails(cusScore: Double, cusHeadImg: String, cusName: String, cusMobile: String) {
        if (type == 2) {
            findViewById<TextView>(R.id.phoneNum).text = "联系电话${cusMobile}"
            // The avatar URL is the fixed prefix with the head image path appended as is.
            val url = "https://img.example//imgPath" + cusHeadImg
            ImageLoad.setImage(url, findViewById<RoundedImageView>(R.id.image))
            // Only the first character of the name is shown, followed by a title suffix; an empty
            // name makes cusName[0] throw.
            findViewById<TextView>(R.id.name).text = "申请人：${cusName[0]}经理"
            findViewById<AppCompatRatingBar>(R.id.rating_bar).rating = cusScore.toFloat()
        }

    }

    override fun supDetails(supScore: Double, supHeadImg: String, supName: String, supMobile: String) {
        if (type == 1) {
            findViewById<TextView>(R.id.phoneNum).text = "联系电话${supMobile}"
            val url = "https://img.example//imgPath" + supHeadImg
            ImageLoad.setImage(url, findViewById<RoundedImageView>(R.id.image))
            findViewById<TextView>(R.id.name).text = "产品方：${supName[0]}经理"
            findViewById<AppCompatRatingBar>(R.id.rating_bar).rating = supScore.toFloat()
        }
    }

    override fun elseDetails(
        productType: String,
        makeAmount: String,
        proportion: String,
        extra: String,
        extra1: String,
    ) {
        findViewById<TextView>(R.id.product_type).text = productType
        findViewById<TextView>(R.id.make_amount).also {
            // A blank amount is shown as "0", while the same proportion string fills three views.
            it.text = makeAmount.ifBlank { "0" }
        }
        findViewById<TextView>(R.id.proportions).also {
            it.text = proportion
        }
        findViewById<TextView>(R.id.money).text = proportion
        findViewById<TextView>(R.id.money_two).text = proportion
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(ViewRefreshEvent())
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_arbitration_ing
    }
}

/*
 * Shows a read-only detail screen for a product application that has already been cancelled.
 * ApplyDetailsPresenter loads the details for the productApplyId extra and answers through the
 * ApplyDetailsView callbacks, which fill in the product data, the condition chips, the tag grids
 * and a header for the other party. A failed load shows an error layout whose retry sends the same
 * request again. The back arrow and the bottom button both just finish the screen. On destroy it
 * posts a ViewRefreshEvent so that subscribers can reload.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.acquisition.activity.EvaluateDetailsActivity
import com.lordalor.lcbsj.cn.ui.promotion.adapter.TagAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyCondition
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyDetailsBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyInfo
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProdInfo
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.ApplyDetailsPresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ApplyDetailsView
import com.lordalor.lcbsj.cn.ui.promotion.utils.limitUtils
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.image.ImageLoad
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.ShowApiErrorLayout

import kotlinx.android.synthetic.main.activity_apply_cancel.*

import org.greenrobot.eventbus.EventBus

class ApplyCancelActivity : BaseActivity(), ApplyDetailsView, ShowApiErrorLayout.RetryCallBack {


    /**
     * Created lazily, so the presenter first exists when initActivityData sends the request; this
     * activity serves as all three of its constructor arguments.
     */
    private val detailsPresenter by lazy { ApplyDetailsPresenter(this, this, this) }
    /**
     * The launching intent must carry this extra, because the `!!` uses in initActivityData and
     * retryApiClick throw if it is absent.
     */
    private val productApplyId by lazy { intent.getStringExtra("productApplyId") }
    /**
     * 1 (the applicant's lists) shows the product side's name, score and avatar, and 2 (the
     * product side's) shows the applicant's. Any other value, including the default 0, leaves that
     * block as the layout defines it.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }

    override fun setActivityTitle() {
        titleText.text = "申请详情"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_apply_cancel
    }

    override fun initActivityData() {
        // The results come back later through applyDetailsRequest on success or applyDetailsError
        // on failure.
        detailsPresenter.applyDetails(productApplyId!!)
        detailsPresenter.initAssetAdapter()
        detailsPresenter.initPapersAdapter()

        val drawable = getDrawable(R.mipmap.ic_quxiaohengxian)!!;
        // setCompoundDrawables draws a drawable only within its own bounds, so the bounds must be
        // set first or the icon stays invisible.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.minimumHeight);
        title_hint.text = "已取消"
        title_hint.setCompoundDrawables(drawable, null, null, null)
        // On this cancelled screen the button is only relabelled, and clickListener makes it close
        // the activity.
        cancel_btn.text = "返回"
    }

    override fun clickListener() {

        Click.viewClick(titleLeft).subscribe {
            finish()
        }
        Click.viewClick(cancel_btn).subscribe {
            finish()
        }


    }

    override fun applyDetailsRequest(data: ApplyDetailsBean) {
        // Swaps the error layout out for the content before the fields are filled, which also
        // covers a successful retry.
        ShowApiErrorLayout.showApiSucceedLayout(content_layout, errorLayout)
        productName.text = data.result.prodInfo.productName
        createTime.text = data.result.prodInfo.checkTime
        // Status 7, 8 and 9 name which party cancelled. Any other status gives an empty prefix, so
        // the remark text then starts with the newline.
        val string =
            when (data.result.applyInfo.status) {
                8 -> "客户方取消"
                9 -> "平台取消"
                7 -> "产品方取消"
                else -> ""
            }
        remark.text = "$string\n取消原因：" + data.result.applyInfo.remark
        // Opens the evaluation page for the other party. If the logged-in user owns the product,
        // the applicant's id is passed; otherwise the product owner's laUserId is passed.
        Click.viewClick(pingjia).subscribe {
            val intent = Intent(this, EvaluateDetailsActivity::class.java)
            intent.putExtra(
                "userId",
                if (data.result.prodInfo.laUserId == SpUserInfoGet.getUserId()) {
                    data.result.applyInfo.applyUserId
                } else {
                    data.result.prodInfo.laUserId
                }
            )
            ActivityUtils.startActivity(intent)
        }

        // The branch for type 2 fills the header with the customer's name, score and avatar, and
        // the branch for type 1 uses the supplier's.
        when (type) {
            2 -> {
                supName.text = "申请人：${data.result.cusName[0]}经理"
                score_rating.rating = data.result.cusScore.toFloat()
                ImageLoad.setImage("https://files.example//imgPath" + data.result.cusHeadImg, image)
            }
            1 -> {
                supName.text = "产品方：${data.result.supName[0]}经理"
                score_rating.rating = data.result.supScore.toFloat()
                ImageLoad.setImage("https://files.example//imgPath" + data.result.supHeadImg, image)
            }
        }
    }

    override fun applyDetailsError() {
        ShowApiErrorLayout.showApiErrorLayout(content_layout, errorLayout, this)
    }

    /**
     * Once the presenter reports that the cancel step has finished, the screen simply closes.
     */
    override fun CancelSignCusDataRequest() {
        finish()
    }

    override fun setsupData(supMobile: String, name: String, score: Double) {

    }

    override fun setcusData(cusMobile: String, cusName: String) {

    }

    override fun applyInfoData(applyInfo: ApplyInfo) {
    }

    override fun sexData(condition: ApplyCondition) {
        // A chip is shown as checked only when its content equals conditions_value. The same rule
        // is repeated for each of the condition callbacks below.
        sex.isChecked = condition.content == condition.conditions_value
        sex.text = condition.content
    }

    override fun zoneData(condition: ApplyCondition) {
        zone.isChecked = condition.content == condition.conditions_value
        zone.text = condition.content
    }

    override fun ageData(condition: ApplyCondition) {
        age.isChecked = condition.content == condition.conditions_value
        age.text = condition.content
    }

    override fun sesamePointsData(condition: ApplyCondition) {
        sesamePoints.isChecked = condition.content == condition.conditions_value
        sesamePoints.text = condition.content
    }

    override fun laichabeiData(condition: ApplyCondition) {
        laichabei.isChecked = condition.content == condition.conditions_value
        laichabei.text = condition.content
    }

    override fun creditReportData(condition: ApplyCondition) {
        creditReport.isChecked = condition.content == condition.conditions_value
        creditReport.text = condition.content
    }

    override fun assetData(condition: ApplyCondition) {
    }

    override fun certificateData(condition: ApplyCondition) {
    }

    override fun otherData(condition: ApplyCondition) {
        other.isChecked = condition.content == condition.conditions_value
        other.text = condition.content

        // Hides the whole row when the content is null or blank. Nothing here makes the row
        // visible again.
        if (condition.content.isNullOrBlank()) {
            other_layout.visibility = View.GONE
        }
    }

    override fun initPapersAdapter(papersAdapter: TagAdapter) {
        // Uses a three-column grid, and initAssetAdapter sets up asset_recycler the same way.
        papers_recycler.layoutManager =
            GridLayoutManager(this@ApplyCancelActivity, 3)
        papers_recycler.adapter = papersAdapter
    }

    override fun initAssetAdapter(assetAdapter: TagAdapter) {
        asset_recycler.layoutManager =
            GridLayoutManager(this@ApplyCancelActivity, 3)
        asset_recycler.adapter = assetAdapter
    }

    override fun prodInfoData(prodInfo: ProdInfo) {
        rebateProportion.text =
            prodInfo.rebateType.replace("放款", "") + prodInfo.rebateProportion + "%"
        productType.text = prodInfo.productType
        productQuota.text = prodInfo.productQuota
        limitUtils.LimitUtils(productQuota, prodInfo.productQuota)
        // This overwrites the checkTime that applyDetailsRequest wrote to the same view, so
        // whichever callback runs later decides what is shown.
        createTime.text = prodInfo.createTime
    }

    override fun retryApiClick() {
        // Sends the same request again from the error layout's retry button.
        detailsPresenter.applyDetails(productApplyId!!)
    }

    override fun openEventBus(): Boolean {
        // Returning false keeps this activity from subscribing to EventBus; it only posts to it in
        // onDestroy.
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted as the screen is destroyed so that a subscribed screen can refresh after this one
        // closes.
        EventBus.getDefault().post(ViewRefreshEvent())
    }
}

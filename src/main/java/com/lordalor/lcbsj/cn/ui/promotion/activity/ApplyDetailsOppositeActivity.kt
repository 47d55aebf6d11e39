/*
 * Shows one product application and lets the user cancel it. On start it asks the presenter to
 * load details for the id from the intent and to build two tag adapters; the presenter then calls
 * back through the ApplyDetailsView methods to fill the fields, condition boxes and grids. A
 * successful load shows the content layout, and a failed one shows the error layout, whose retry
 * reloads the same id. The "type" extra decides whether the header shows the supplier or the
 * customer. A confirmed cancel goes through the presenter and closes the screen, and destroying
 * the screen always posts a ViewRefreshEvent.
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
import com.lordalor.lcbsj.cn.ui.promotion.dialog.CancelApplyDialog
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

import kotlinx.android.synthetic.main.activity_apply_details_oppostie.*

import org.greenrobot.eventbus.EventBus

class ApplyDetailsOppositeActivity : BaseActivity(),ApplyDetailsView, ShowApiErrorLayout.RetryCallBack{
    //申请详情P层
    private val detailsPresenter:ApplyDetailsPresenter by lazy {
        ApplyDetailsPresenter(this,this,this)
    }
    //申请编号
    private val productApplyId:String? by lazy {intent.getStringExtra("productApplyId")}
    //获取用户信息 1 以获取供应户信息（推广方） 2 以获取客户信息（获客方）
    private val type:Int by lazy { intent.getIntExtra("type",0) }
    override fun getActivityLayout(): Int {
        return R.layout.activity_apply_details_oppostie
    }

    override fun openEventBus(): Boolean {
      return false
    }

    override fun setActivityTitle() {
        titleText.text = "申请详情"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        // Hidden until otherData receives non-blank content.
        other_layout.visibility = View.GONE
        // Details are requested before the adapters are built; the condition and info callbacks
        // fill views once that request answers.
        detailsPresenter.applyDetails(productApplyId!!)
        detailsPresenter.initAssetAdapter()
        detailsPresenter.initPapersAdapter()
    }

    override fun clickListener() {
        //返回事件
        Click.viewClick(titleLeft).subscribe {finish()}
        //取消申请
        Click.viewClick(cancel_btn).subscribe {
            // The dialog hands back the entered reason, which is sent with the application id; on
            // success the presenter calls CancelSignCusDataRequest, which finishes the screen.
            CancelApplyDialog(object : CancelApplyDialog.CancelApplyCallBack{
                override fun context(trim: String) {
                    //调用api接口
                    detailsPresenter.CancelSignCusData(productApplyId!!,trim)
                }

            }).showDialog(this)
        }
    }



    override fun applyDetailsRequest(data: ApplyDetailsBean) {
        //显示数据
        ShowApiErrorLayout.showApiSucceedLayout(content_layout,errorLayout)
        productName.text = data.result.prodInfo.productName
        // Opens the evaluation page for the other party: if the current user owns the product
        // (laUserId matches), it shows the applicant; otherwise it shows the product owner.
        Click.viewClick(pingjia).subscribe {
            val intent = Intent(this,EvaluateDetailsActivity::class.java)
            if (data.result.prodInfo.laUserId == SpUserInfoGet.getUserId()){
                intent.putExtra("userId",data.result.applyInfo.applyUserId)
            }else{
                intent.putExtra("userId", data.result.prodInfo.laUserId)
            }
            ActivityUtils.startActivity( intent)
        }
        when(type){
            1-> {
                // Uses only the item at index 0 of supName before the title suffix; an empty
                // supName would throw here.
                supName.text = "产品方：${data.result.supName[0]}经理"
                // The score is converted to a float to drive the rating bar.
                score_rating.rating = data.result.supScore.toFloat()
                ImageLoad.setImage(
                    "https://images.example//imgPath"+data.result.supHeadImg,image)
            }
            2->{
                supName.text = "申请人：${data.result.cusName[0]}经理"
                score_rating.rating = data.result.cusScore.toFloat()
                ImageLoad.setImage(
                    "https://images.example//imgPath"+data.result.cusHeadImg,image)
            }
        }
    }

    override fun applyInfoData(applyInfo: ApplyInfo) {

    }

    override fun applyDetailsError() {
        ShowApiErrorLayout.showApiErrorLayout(content_layout,errorLayout,this)
    }

    override fun CancelSignCusDataRequest() {
       finish()
    }

    override fun sexData(condition: ApplyCondition) {
        // The box is checked only when the shown content equals conditions_value, for example
        // content "A" with value "A"; otherwise it still shows the text, unchecked.
        sex.isChecked = (condition.content == condition.conditions_value)
        sex.text = condition.content
    }

    override fun zoneData(condition: ApplyCondition) {
        zone.isChecked = (condition.content == condition.conditions_value)
        zone.text = condition.content
    }

    override fun ageData(condition: ApplyCondition) {
        age.isChecked = (condition.content == condition.conditions_value)
        age.text = condition.content
    }

    override fun sesamePointsData(condition: ApplyCondition) {
        sesamePoints.isChecked = (condition.content == condition.conditions_value)
        sesamePoints.text = condition.content
    }

    override fun laichabeiData(condition: ApplyCondition) {
        laichabei.isChecked = (condition.content == condition.conditions_value)
        laichabei.text = condition.content
    }

    override fun creditReportData(condition: ApplyCondition) {
        creditReport.isChecked = (condition.content == condition.conditions_value)
        creditReport.text = condition.content
    }

    override fun otherData(condition: ApplyCondition) {
        other.isChecked = (condition.content == condition.conditions_value)
        other.text = condition.content
        // Null, empty or whitespace-only content hides the whole "other" row, so the unchecked box
        // is not shown.
        if (condition.content.isNullOrBlank()){
            other_layout.visibility = View.GONE
        }else{
            other_layout.visibility = View.VISIBLE
        }
    }
    override fun certificateData(condition: ApplyCondition) {

    }

    override fun assetData(condition: ApplyCondition) {

    }

    override fun prodInfoData(prodInfo: ProdInfo) {
        // Strips "放款" from the rebate type and appends the proportion and a percent sign; for
        // example, type "X放款" with proportion 2 becomes "X2%".
        rebateProportion.text = "${prodInfo.rebateType.replace("放款","")}${prodInfo.rebateProportion}%"
        productType.text = prodInfo.productType
        productQuota.text = prodInfo.productQuota
        limitUtils.LimitUtils(productQuota,prodInfo.productQuota)
        createTime.text = prodInfo.createTime

    }

    override fun setsupData(supMobile: String, name: String, score: Double) {


    }

    override fun setcusData(cusMobile: String, cusName: String) {


    }

    override fun initPapersAdapter(papersAdapter: TagAdapter) {
        // Both tag grids use three columns.
        papers_recycler.layoutManager = GridLayoutManager(this,3)
        papers_recycler.adapter = papersAdapter
    }

    override fun initAssetAdapter(assetAdapter: TagAdapter) {
        asset_recycler.layoutManager = GridLayoutManager(this,3)
        asset_recycler.adapter =assetAdapter
    }

    override fun retryApiClick() {
        // Retry reloads only the details; the adapters built at start are kept.
        detailsPresenter.applyDetails(productApplyId!!)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Posted on every destroy, whether the user cancelled the application or just went back.
        EventBus.getDefault().post(ViewRefreshEvent())

    }
}

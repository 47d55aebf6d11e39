/*
 * Shows a loan product's details next to an application form, and submits the application. On
 * start the activity asks detailsPresenter for the product's base info and wires two tag adapters
 * into grids. The ProductDetailsView callbacks fill the labels and copy each condition's
 * identifiers into a matching Conditions holder. Tapping apply checks the agreement box and the
 * two tag selections, then rebuilds conditionsList from the holders and stores it with the product
 * id in applyPresenter.body. The request is sent only after the user confirms in a dialog. Success
 * opens ApplyOkActivity, and every destroy of this screen posts a ViewRefreshEvent.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.acquisition.activity.EvaluateDetailsActivity
import com.lordalor.lcbsj.cn.ui.promotion.adapter.TagAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.Condition
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.Product
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductBaseInfoBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.body.Conditions
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.ProductApplyPresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.ProductDetailsPresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ProductApplyView
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ProductDetailsView
import com.lordalor.lcbsj.cn.ui.promotion.utils.limitUtils
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.dialog.AppTwoDialog
import com.lordalor.lcbsj.cn.utils.image.ImageLoad
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.ShowApiErrorLayout
import com.lordalor.lcbsj.cn.utils.utils.Toast

import kotlinx.android.synthetic.main.activity_apply_new.*

import org.greenrobot.eventbus.EventBus

/**
 * 申请页面
 */
@SuppressLint("SetTextI18n", "CheckResult")
class ApplyNowActivity : BaseActivity(), ProductDetailsView, ShowApiErrorLayout.RetryCallBack, ProductApplyView {
    private val detailsPresenter: ProductDetailsPresenter by lazy { ProductDetailsPresenter(this, this, this) }
    /**
     * Read with !! on start and on retry, so starting this screen without a "laProductId" extra
     * throws.
     */
    private val laProductId: String? by lazy { intent.getStringExtra("laProductId") }
    /**
     * Receives the nine holders in a fixed order on each apply tap, and is then handed to
     * applyPresenter.body.
     */
    val conditionsList = arrayListOf<Conditions>()
    private val applyPresenter: ProductApplyPresenter by lazy { ProductApplyPresenter(this, this, this) }
    private var sexnum = ""
    /**
     * Rebate type with "放款" removed, set when base info arrives, and prefixed to the displayed
     * cost passed to ApplyOkActivity.
     */
    var rebateType = ""

    /**
     * One holder per condition. The matching *Data callback fills pcId, name, keyword, laProductId
     * and content, and ApplyClickBtn sets the value that is actually submitted.
     */
    val sexInfo = Conditions()
    val zoneInfo = Conditions()
    val ageInfo = Conditions()
    val certificateInfo = Conditions()
    val assetInfo = Conditions()
    val sesamePointsInfo = Conditions()
    val laichabeiInfo = Conditions()
    val creditReportInfo = Conditions()
    val otherInfo = Conditions()
    /**
     * Kept from productData only so they can be forwarded to ApplyOkActivity after a successful
     * apply.
     */
    var productName = ""
    var productTypes = ""
    var productQuotas = ""

    override fun getActivityLayout(): Int {
        return R.layout.activity_apply_new
    }

    /**
     * Posting to EventBus in onDestroy needs no registration, so this screen only sends events.
     */
    override fun openEventBus() = false

    override fun setActivityTitle() {
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        // Stays hidden unless otherData later receives non-blank content.
        other_layout.visibility = View.GONE
        detailsPresenter.getProductBaseInfo(laProductId!!)
        detailsPresenter.initAssetAdapter()
        detailsPresenter.initPapersAdapter()
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
        //申请按钮
        Click.viewClick(apply_btn).subscribe {
            ApplyClickBtn()
        }

        Click.viewClick(pingtaixieyi).subscribe {
            intentUtils.startBrowserActivity("用户协议", "https://app.example/web/b2bUser")
        }
    }

    /**
     * Checks run in a set order: agreement, certificate, then asset. A failed check shows a tip
     * and returns before anything is written to the request body or any dialog opens.
     */
    private fun ApplyClickBtn() {
        if (!xieyi_chick.isChecked) {
            Toast.Tips("请勾选《用户协议》")
            return
        }
        // The list is rebuilt on every tap. Without clearing it, repeated taps would append the
        // same nine holders again. The values of the last tap are cleared first, so a box unticked
        // since then sends an empty value.
        conditionsList.forEach { it.setConditionsValue("") }
        conditionsList.clear()
        //性别判断
        if (sex.isChecked) {
            sexInfo.setConditionsValue(sex.text.toString().trim())
        }
        conditionsList.add(sexInfo)
        //地区判断
        if (zone.isChecked) {
            zoneInfo.setConditionsValue(zone.text.toString().trim())
        }
        conditionsList.add(zoneInfo)
        //年龄判断
        if (age.isChecked) {
            // Age submits the holder's content rather than the box label. Content "55" shows
            // "18-55岁" but sends "55".
            ageInfo.setConditionsValue(ageInfo.content)
        }
        conditionsList.add(ageInfo)
        // 证件资料判断
        if (detailsPresenter.getcertificate().isNullOrBlank()) {
            Toast.Tips("请选择可以提供的证件资质信息")
            return
        }
        if (!detailsPresenter.getcertificate().isNullOrBlank()) {
            certificateInfo.setConditionsValue(detailsPresenter.getcertificate())
        }
        conditionsList.add(certificateInfo)

        // 资产资质判断
        if (detailsPresenter.getasset().isNullOrBlank()) {
            Toast.Tips("请选择可以提供的资产资质信息")
            return
        }
        assetInfo.setConditionsValue(detailsPresenter.getasset())
        conditionsList.add(assetInfo)
        //芝麻分判断
        if (sesamePoints.isChecked) {
            sesamePointsInfo.setConditionsValue(sesamePoints.text.toString().trim())
        }
        conditionsList.add(sesamePointsInfo)
        if (laichabei.isChecked) {
            laichabeiInfo.setConditionsValue(laichabei.text.toString().trim())
        }
        conditionsList.add(laichabeiInfo)
        //征信判断
        if (creditReport.isChecked) {
            creditReportInfo.setConditionsValue(creditReport.text.toString().trim())
        }
        conditionsList.add(creditReportInfo)
        //其他信息
        if (other.isChecked) {
            otherInfo.setConditionsValue(other.text.toString().trim())
        }
        conditionsList.add(otherInfo)

        // The body is filled before the dialog. Cancelling sends nothing, and the next tap
        // rebuilds the list.
        applyPresenter.body.productId = laProductId
        applyPresenter.body.conditionsList = conditionsList

        AppTwoDialog().setCall(object : AppTwoDialog.AppToastTwoDialogCall {
            override fun determineClick() {
                applyPresenter.getProductApply()
            }

            override fun cancelClick() {
            }
        }).setContent("您是否确认申请该贷款产品").showDialog(this)

    }

    /**
     * Success path: swaps the error layout for the content. names uses only the first character of
     * the returned name, so "张三" shows "产品方：张经理", and an empty name would throw.
     */
    override fun getProductBaseInfoRequest(data: ProductBaseInfoBean) {
        ShowApiErrorLayout.showApiSucceedLayout(content_layout, errorLayout)
        ImageLoad.setImage("https://app.example//imgPath" + data.result.headImg, image)
        names.text = "产品方：${data.result.name[0]}经理"

        // Opens the provider's reviews, keyed by the product's laUserId from this response.
        Click.viewClick(pingjia).subscribe {
            val intent = Intent(this, EvaluateDetailsActivity::class.java)
            intent.putExtra("userId", data.result.product.laUserId)
            ActivityUtils.startActivity(intent)
        }

        score.rating = data.result.score.toFloat()
        // Strips "放款" from the rebate type, so a value "X放款" displays and stores "X".
        chengben_type.text = data.result.product.rebateType.replace("放款", "")
        rebateType = data.result.product.rebateType.replace("放款", "")
        // The proportion is shown as a percentage string, so 5 becomes "5%". This text is later
        // read back for the "chengben" extra.
        chengben.text = data.result.product.rebateProportion.toString() + "%"
    }

    override fun getProductBaseInfoError() {
        // Passes this as the retry callback, so a retry tap calls retryApiClick.
        ShowApiErrorLayout.showApiErrorLayout(content_layout, errorLayout, this)
    }

    /**
     * Each condition callback puts the content on the checkbox label and copies the identifiers
     * into the holder. For most boxes the submitted value is the trimmed label text.
     */
    override fun sexData(condition: Condition) {
        sex.text = condition.content.toString()
        sexnum = condition.content
        sexInfo.content = condition.content
        sexInfo.setName(condition.name)
        sexInfo.setKeyword(condition.keyword)
        sexInfo.setLaProductId(condition.laProductId)
        sexInfo.setPcId(condition.pcId)
    }

    override fun zoneData(condition: Condition) {
        zone.text = condition.content
        zoneInfo.content = condition.content
        zoneInfo.setPcId(condition.pcId)
        zoneInfo.setName(condition.name)
        zoneInfo.setKeyword(condition.keyword)
        zoneInfo.setLaProductId(condition.laProductId)
    }

    override fun ageData(condition: Condition) {
        age.text = "18-${condition.content}岁"
        ageInfo.content = condition.content
        ageInfo.setPcId(condition.pcId)
        ageInfo.setName(condition.name)
        ageInfo.setKeyword(condition.keyword)
        ageInfo.setLaProductId(condition.laProductId)
    }

    /**
     * Certificate and asset get identifiers only, because their value comes from the tag selection
     * at apply time.
     */
    override fun certificateData(condition: Condition) {
        certificateInfo.setPcId(condition.pcId)
        certificateInfo.setName(condition.name)
        certificateInfo.setKeyword(condition.keyword)
        certificateInfo.setLaProductId(condition.laProductId)
    }

    override fun assetData(condition: Condition) {
        assetInfo.setPcId(condition.pcId)
        assetInfo.setName(condition.name)
        assetInfo.setKeyword(condition.keyword)
        assetInfo.setLaProductId(condition.laProductId)
    }

    override fun sesamePointsData(condition: Condition) {
        sesamePoints.text = condition.content
        sesamePointsInfo.content = condition.content
        sesamePointsInfo.setPcId(condition.pcId)
        sesamePointsInfo.setName(condition.name)
        sesamePointsInfo.setKeyword(condition.keyword)
        sesamePointsInfo.setLaProductId(condition.laProductId)
    }

    override fun laichabeiData(condition: Condition) {
        laichabei.text = condition.content
        laichabeiInfo.content = condition.content
        laichabeiInfo.setPcId(condition.pcId)
        laichabeiInfo.setName(condition.name)
        laichabeiInfo.setKeyword(condition.keyword)
        laichabeiInfo.setLaProductId(condition.laProductId)
    }

    override fun creditReportData(condition: Condition) {
        creditReport.text = condition.content
        creditReportInfo.content = condition.content
        creditReportInfo.setPcId(condition.pcId)
        creditReportInfo.setName(condition.name)
        creditReportInfo.setKeyword(condition.keyword)
        creditReportInfo.setLaProductId(condition.laProductId)
    }

    override fun otherData(condition: Condition) {
        // The "other" row appears only when the product has non-blank extra conditions.
        if (condition.content.isNullOrBlank()) {
            other_layout.visibility = View.GONE
        } else {
            other_layout.visibility = View.VISIBLE
        }
        other.text = condition.content
        otherInfo.content = condition.content
        otherInfo.setPcId(condition.pcId)
        otherInfo.setName(condition.name)
        otherInfo.setKeyword(condition.keyword)
        otherInfo.setLaProductId(condition.laProductId)
    }

    override fun productData(product: Product) {
        titleText.text = product.productName
        productName = product.productName
        productTypes = product.productType
        productQuotas = product.productQuota

        name.text = product.productName
        productType.text = product.productType
        limitUtils.LimitUtils(productQuota, product.productQuota)
        rebateProportion.text = product.productTerm
        // Left empty when there is no other advantage, so the text then ends after the aptitude
        // line's newline.
        var Other = if (!product.otherAdvantage.isNullOrBlank()) {
            "其他优势：" + product.otherAdvantage.toString()
        } else {
            ""
        }
        // Builds three lines, for example "下款时间：A", "客户资质：B", then "其他优势：C" or an empty line.
        context_else.text = "下款时间：${product.makeDate}\n客户资质：${product.customerAptitudes}\n${Other}"
    }

    override fun initPapersAdapter(papersAdapter: TagAdapter) {
        // Three tags per row.
        papers_recycler.layoutManager = GridLayoutManager(this, 3)
        papers_recycler.adapter = papersAdapter
    }

    override fun initAssetAdapter(assetAdapter: TagAdapter) {
        asset_recycler.layoutManager = GridLayoutManager(this, 3)
        asset_recycler.adapter = assetAdapter

    }

    /**
     * Repeats only the base info request. The adapters were set up once on start.
     */
    override fun retryApiClick() {
        detailsPresenter.getProductBaseInfo(laProductId!!)
    }

    /**
     * "chengben" joins rebateType and the shown cost, so "X" and "5%" give "X5%". finish() keeps
     * the back button from returning to the submitted form.
     */
    override fun getProductApplyRequest() {
        val intent = Intent(BaseContext.context, ApplyOkActivity::class.java)
        intent.putExtra("productName", productName)
        intent.putExtra("productType", productTypes)
        intent.putExtra("productQuota", productQuotas)
        intent.putExtra("chengben", rebateType + chengben.text.toString().trim())
        intent.putExtra("type", 1)
        ActivityUtils.startActivity(intent)
        finish()
    }

    /**
     * Fires on every destroy, including back or cancel without applying, so listeners refresh
     * regardless of the outcome.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(ViewRefreshEvent())
    }
}

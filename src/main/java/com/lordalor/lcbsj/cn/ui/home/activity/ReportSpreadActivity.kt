/*
 * Shows one promotable report template at a time and lets the user switch template, change its
 * promotion price or share it. Home data from presenter fills dataList, skipping templates whose
 * companyId is "3". The entry at position is then drawn by setViewData, which asks pricePresenter
 * for the cost shown in chengben. A pick from ReportPickUtils returns as an OptionEvent over
 * EventBus, and a price change reloads the home data through getTemplateRequest. Every button
 * first checks that dataList is not empty.
 */
package com.lordalor.lcbsj.cn.ui.home.activity

import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.GeneralizeMoneyEvent
import com.lordalor.lcbsj.cn.event.OptionEvent
import com.lordalor.lcbsj.cn.ui.home.dialog.ExplainDialog
import com.lordalor.lcbsj.cn.ui.home.dialog.HomeShareDialog
import com.lordalor.lcbsj.cn.ui.home.dialog.ReportPickUtils
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.HomeBean
import com.lordalor.lcbsj.cn.ui.home.mvp.presenter.NewHomePresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.view.NewHomeView
import com.lordalor.lcbsj.cn.ui.property.dialog.GeneralizeDialog
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.CalcRailingPriceCostBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.PriceIntervalBean
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.PriceIntervalPresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.view.PriceIntervalView
import com.lordalor.lcbsj.cn.utils.dialog.AppToastDialog
import com.lordalor.lcbsj.cn.utils.http.BaseUrl
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.ShowApiErrorLayout
import kotlinx.android.synthetic.main.activity_report_spread.*
import org.greenrobot.eventbus.Subscribe
import java.math.BigDecimal

/**
 * Describe:显示报告推广
 *
 */
class ReportSpreadActivity : BaseActivity(), NewHomeView, ShowApiErrorLayout.RetryCallBack,
    PriceIntervalView {
    /**
     * Index into dataList of the shown template, read by the edit and share handlers and kept
     * across reloads while it stays in range.
     */
    var position = 0

    val presenter by lazy { NewHomePresenter(this, this, this) }
    private val pricePresenter by lazy { PriceIntervalPresenter(this, this, this) }
    /**
     * Cleared and refilled on each home-data response, so it holds only the latest load.
     */
    val dataList = ArrayList<HomeBean.ResultBean.BizTemplateListBean>()

    /**
     * Explicit super<NewHomeView> picks that interface's implementation over the other
     * supertypes'.
     */
    override fun dismissLoading(context: Context) {
        super<NewHomeView>.dismissLoading(context)
    }

    override fun showLoading(context: Context) {
        super<NewHomeView>.showLoading(context)
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_report_spread
    }


    override fun setActivityTitle() {
        titleText.text = "报告直推"
        titleLeft.setImageResource(R.mipmap.ic_left)

    }

    /**
     * Result arrives in getHomeDataRequestAll on success or getHomeDataError on failure.
     */
    override fun initActivityData() {
        presenter.getHomeData()

    }

    override fun clickListener() {
        // The spinner is stopped in both the success and the error callback.
        refresh_report.setOnRefreshListener { presenter.getHomeData() }
        Click.viewClick(titleLeft).subscribe { finish() }
        Click.viewClick(shuoming_btn).subscribe {
            ExplainDialog(object : ExplainDialog.Explain {
                override fun setExplainClick() {

                }
            }).showDialog(this)
        }
        Click.viewClick(xiugai_btn).subscribe {
            if (dataList.size == 0) {
                showKefu()
            } else {
                val generalizeDialog =
                    GeneralizeDialog(object : GeneralizeDialog.Generalize {
                        override fun setGeneralizeNum(num: String) {
                            presenter.getTemplate(
                                dataList[position].templateId.toString(),
                                "3", num.toDouble()
                            )
                        }
                    }, dataList[position].price.toString(),
                        dataList[position].templateName, dataList[position].templateId,
                        true, dataList[position].costPrice
                    )
                generalizeDialog.showDialog(this)
            }
        }
        Click.viewClick(name_text).subscribe {
            // Uses the same companyId filter as dataList, so a picked index lines up with
            // dataList.
            val dataNameList = ArrayList<String>()
            for (bean in dataList) {
                if (bean.companyId != "3") {
                    dataNameList.add(bean.templateName)
                }
            }

            if (dataList.size == 0) {
                showKefu()
            } else {
                ReportPickUtils.ReportPick(this, dataNameList)
            }
        }
        Click.viewClick(share_btn).subscribe {
            if (dataList.size == 0) {
                showKefu()
            } else {
                // Analytics event logged before the share dialog opens.
                MobclickAgent.onEvent(this, "000000005", "我推报告赚")
                val host = SpUserInfoGet.getHost()
                // A null or empty stored host falls back to the default share base.
                val baseUrl = if (host.isNullOrEmpty()) "https://share.example/" else host
                // With templateId 12 and user id 7 this gives baseUrl + fenxiang +
                // "templateId=12&shareUserId=7&type=2".
                val url: String =
                    baseUrl + BaseUrl.fenxiang + "templateId=" + dataList[position].templateId + "&shareUserId=" + SpUserInfoGet.getUserId() + "&type=2"
                val share = HomeShareDialog(
                    url,
                    dataList[position].templateName,
                    dataList[position].description, this
                )
                share.showDialog(this)
            }
        }
    }

    fun showKefu() {
        AppToastDialog().setContent("当前没有报告支持推广").showDialog(this)

    }

    /**
     * Hides the error layout and shows the list again.
     */
    override fun getHomeDataRequest() {
        refresh_report.isRefreshing = false
        ShowApiErrorLayout.showApiSucceedLayout(refresh_report, errorLayout)

    }


    /**
     * The error layout's retry button calls back into retryApiClick.
     */
    override fun getHomeDataError() {
        refresh_report.isRefreshing = false
        ShowApiErrorLayout.showApiErrorLayout(refresh_report, errorLayout, this)
    }


    override fun setHomeOneView(bizTemplateListBean: HomeBean.ResultBean.BizTemplateListBean) {

    }


    override fun setHomeTwoView(bizTemplateList: List<HomeBean.ResultBean.BizTemplateListBean>) {

    }


    override fun setHomeThreeView(bizTemplateList: List<HomeBean.ResultBean.BizTemplateListBean>) {


    }


    override fun setHomeMoreView(bizTemplateList: List<HomeBean.ResultBean.BizTemplateListBean>) {

    }

    /**
     * Example: templates with companyIds 1, 3, 2 leave two entries. A kept position of 1 shows the
     * second, while a stale position of 2 resets to 0. A null or empty list leaves the old labels
     * as they were.
     */
    override fun getHomeDataRequestAll(data: HomeBean) {
        dataList.clear()
        if (data.result.bizTemplateList != null) {
            if (data.result.bizTemplateList.size > 0) {
                for (bean in data.result.bizTemplateList) {
                    if (bean.companyId != "3") {
                        dataList.add(bean)
                    }
                }
                if (dataList.size > 0) {
                    if (position != 0 && position < dataList.size)
                        setViewData(dataList[position])
                    else {
                        position = 0
                        setViewData(dataList[0])
                    }
                } else showKefu()
            }
        }
    }

    /**
     * Reloading after a price change makes the new price show, and position keeps the same
     * template.
     */
    override fun getTemplateRequest() {
        presenter.getHomeData()
    }

    /**
     * Cost text is filled later, by getCalcRailingPriceCostDataRequest.
     */
    fun setViewData(info: HomeBean.ResultBean.BizTemplateListBean) {
        name_text.text = info.templateName
        userMoneyNum.text = info.price.toString() + "元"
        rightShareMoney.text = info.directPushMoney.toString()
        pricePresenter.getCalcRailingPriceCostData(
            info.templateId.toString(),
            info.price.toString()
        )
    }


    @Subscribe
    fun getGeneralizeMoney(event: GeneralizeMoneyEvent) {

    }

    @Subscribe
    fun getOptionEvent(event: OptionEvent) {
        // event.index comes from the picker's name list, which follows dataList order.
        position = event.index
        setViewData(dataList[event.index])
    }


    override fun retryApiClick() {
        presenter.getHomeData()
    }

    override fun openEventBus(): Boolean {
        return true
    }

    /**
     * Rounds half-up. BigDecimal.valueOf uses the double's shortest decimal form, so 2.675 becomes
     * 2.68 and 3.14159 becomes 3.14.
     */
    fun data(d: Double): Double {
        return BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
    }


    override fun getPriceIntervalRequest(data: PriceIntervalBean) {

    }

    override fun getCalcRailingPriceCostDataRequest(data: CalcRailingPriceCostBean) {
        // The server result is appended as-is after the label.
        chengben.text = "提价成本：" + data.result
    }

    override fun getPriceIntervalError() {

    }


}

/*
 * Shows a vertical list of business templates ("更多报告") and turns taps on each row's child views
 * into navigation, sharing or a price dialog. Both initActivityData and getTemplateRequest ask the
 * lazily built HomePresenter for home data with argument 1. The template list comes back through
 * the HomeView callback getHomeList, which builds the adapter and its child-click handling. Each
 * tap logs a MobclickAgent event, then opens the inquire report screen, a share dialog whose URL
 * is built from stored user info, or a GeneralizeDialog. A stored counter decides whether an
 * ExplainDialog is shown first. The other HomeView callbacks do nothing here.
 */
package com.lordalor.lcbsj.cn.ui.home.activity

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.ui.home.adapter.HomeMoreListAdapter
import com.lordalor.lcbsj.cn.ui.home.dialog.ExplainDialog
import com.lordalor.lcbsj.cn.ui.home.dialog.HomeShareDialog
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.CpuntPartnerBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.HomeBean
import com.lordalor.lcbsj.cn.ui.home.mvp.data.ClickLogData
import com.lordalor.lcbsj.cn.ui.home.mvp.presenter.HomePresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.view.HomeView
import com.lordalor.lcbsj.cn.ui.property.dialog.GeneralizeDialog
import com.lordalor.lcbsj.cn.ui.share.ShareView
import com.lordalor.lcbsj.cn.utils.http.BaseUrl
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.utils.Click
import kotlinx.android.synthetic.main.activity_home_more.*

/**
 * 首页更多
 */
class HomeMoreActivity : BaseActivity(), HomeView, ShareView, ClickLogData.ClickLog {
    override fun openEventBus(): Boolean {
        return false
    }

    // Built on first use, with this activity passed for all three constructor arguments.
    private val presenter: HomePresenter by lazy { HomePresenter(this, this, this) }

    // Requests the same home data as initActivityData.
    override fun getTemplateRequest() {
        presenter.getHomeData(1)
    }

    override fun dismissLoading(context: Context) {
        // The qualified super call runs HomeView's default implementation.
        super<HomeView>.dismissLoading(context)
    }

    override fun showLoading(context: Context) {
        super<HomeView>.showLoading(context)
    }

    override fun getCpuntPartnerReequest(data: CpuntPartnerBean) {
    }

    override fun getAdList(adList: List<HomeBean.ResultBean.AdListBean>) {
    }

    override fun getAdListError() {
    }

    override fun getHomeList(bizTemplateList: List<HomeBean.ResultBean.BizTemplateListBean>) {
        // Each call makes a new adapter and layout manager and replaces the old ones, so the list
        // shows only the latest bizTemplateList.
        val mAdapter = HomeMoreListAdapter(bizTemplateList)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        homeMoreList.layoutManager = linearLayoutManager
        homeMoreList.adapter = mAdapter

        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            val info = mAdapter.data[i]
            when (view.id) {

                // chaxun and chaxunbott both open the report screen with type 0, while listTitle
                // uses type 1.
                R.id.chaxun -> {
                    MobclickAgent.onEvent(BaseContext.context, "000000007", "我的查询价")
                    intentNext(info.templateId, info.costPrice, info.templateName, 0)
                }

                R.id.chaxunbott -> {
                    MobclickAgent.onEvent(BaseContext.context, "000000007", "我的查询价")
                    intentNext(info.templateId, info.costPrice, info.templateName, 0)
                }

                R.id.listTitle -> {
                    MobclickAgent.onEvent(BaseContext.context, "000000007", "我的查询价")
                    intentNext(info.templateId, info.costPrice, info.templateName, 1)
                }

                R.id.rightShare -> {
                    MobclickAgent.onEvent(this, "000000005", "我推报告赚")
                    // The query carries templateId, the stored companyId and userId as
                    // shareUserId, and a fixed type=2. For templateId 5 it reads
                    // "...templateId=5&companyId=...&shareUserId=...&type=2".
                    val shareUrl = (SpUserInfoGet.host + BaseUrl.fenxiang + "templateId=" + info.templateId + "&companyId="
                            + SpUserInfoGet.companyId + "&shareUserId=" +
                            SpUserInfoGet.userId + "&type=" + 2)

                    val title = info.templateName
                    val desc = info.description
                    //分享
                    HomeShareDialog(shareUrl, title, desc, this).show(supportFragmentManager, "")
                }

                R.id.btnAuthor -> {
                    // While the stored count is 10 or less, the ExplainDialog comes first and
                    // opens the GeneralizeDialog only when its setExplainClick fires. From 11 on,
                    // the GeneralizeDialog opens directly.
                    if (SpUserInfoGet.getexplainNum() <= 10) {
                        val explain = object : ExplainDialog.Explain {
                            override fun setExplainClick() {
                                val dialog = GeneralizeDialog(object : GeneralizeDialog.Generalize {
                                    override fun setGeneralizeNum(generalizeNum: String) {
                                        presenter.getTemplate(info.templateId.toString(), "3",
                                                generalizeNum.toDouble()
                                        )
                                    }
                                }, info.price.toString(), info.templateName, info.templateId, true, info.costPrice)
                                dialog.show(supportFragmentManager, "")
                            }
                        }
                        val dialog = ExplainDialog(explain)
                        dialog.show(supportFragmentManager, "")
                    } else {
                        val dialog = GeneralizeDialog(object : GeneralizeDialog.Generalize {
                            override fun setGeneralizeNum(generalizeNum: String) {
                                presenter.getTemplate(info.templateId.toString(), "3",
                                        generalizeNum.toDouble()
                                )
                            }
                        }, info.price.toString(), info.templateName, info.templateId, true, info.costPrice)
                        dialog.show(supportFragmentManager, "")
                    }

                    // The count goes up on every btnAuthor tap, whether or not a dialog is
                    // confirmed. That is why the explain step stops after a fixed number of taps.
                    SpUserInfoPut.putexplainNum(SpUserInfoGet.getexplainNum() + 1)
                }
            }
        }
    }

    override fun getBottonBannerList(bottomBanner: java.util.ArrayList<HomeBean.ResultBean.AdListBean>) {
    }

    override fun getBottonBannerNull() {
    }

    override fun getHomeDataError() {
    }

    // Callers pass the template's templateId as companyId. The two fixed arguments, false and 0,
    // are the same on every call.
    fun intentNext(companyId: Int, price: Double, templateName: String, type: Int) {
        intentUtils.intentInquireReportActivity(companyId, price, templateName, false, 0, type)
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_home_more
    }

    override fun initActivityData() {
        // Starts the first load; the list itself is filled in getHomeList.
        presenter.getHomeData(1)
    }

    override fun setActivityTitle() {
        titleText.text = "更多报告"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun clickListener() {
        // Tapping the title's back image closes the screen.
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
    }


    override fun getNoticeData(importantNoticeBean: HomeBean.ResultBean.ImportantNoticeBean) {
    }
}

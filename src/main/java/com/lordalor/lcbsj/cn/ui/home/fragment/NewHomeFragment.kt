/*
 * Builds the home screen from two presenters: NewHomePresenter loads the template cards and
 * notices, and RecentQueryPresenter loads the lines for the vertical scrolling text. Both are
 * started together on first load, on pull-to-refresh and on error retry. The presenters answer
 * through the view callbacks, and the one that fills the cards picks a one-, two-, three- or
 * many-template layout by switching visibility of the card groups. Every card tap logs a
 * MobclickAgent event and then opens the inquiry report screen through intentNext.
 */
package com.lordalor.lcbsj.cn.ui.home.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.ui.home.activity.ReportSpreadActivity
import com.lordalor.lcbsj.cn.ui.home.adapter.NewHomeMoreAdapter
import com.lordalor.lcbsj.cn.ui.home.dialog.NoticeHomeDialog
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.HomeBean
import com.lordalor.lcbsj.cn.ui.home.mvp.presenter.NewHomePresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.presenter.RecentQueryPresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.view.NewHomeView
import com.lordalor.lcbsj.cn.ui.home.mvp.view.RecentQueryView
import com.lordalor.lcbsj.cn.ui.home.utils.VerticalScrollTextView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.dialog.AppToastDialog
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.ShowApiErrorLayout
import kotlinx.android.synthetic.main.fragment_new_home.*

class NewHomeFragment : BaseFragment(), NewHomeView, ShowApiErrorLayout.RetryCallBack, RecentQueryView {
    // Built lazily on first use, with the fragment passed for both of the first two arguments
    // along with mContext.
    private val presenter: NewHomePresenter by lazy {
        NewHomePresenter(this, this, mContext)
    }
    private val queryPresenter: RecentQueryPresenter by lazy {
        RecentQueryPresenter(this, this, mContext)
    }

    override fun setLayoutTitle() {

    }

    override fun openEventBus(): Boolean {
        return false
    }

    // The same pair of requests is fired on refresh and in retryApiClick, so a change to what
    // loads must be made in all three places.
    override fun initFragmentData() {
        presenter.getHomeData()
        queryPresenter.getRecentQuesy()
    }

    override fun setFragmentListener() {
        home_refresh.setOnRefreshListener {
            presenter.getHomeData()
            queryPresenter.getRecentQuesy()
        }
        Click.viewClick(fangshi_btn).subscribe {
            AppToastDialog().setContent(getString(R.string.zhuanqianfangshi)).showDialog(mContext)
        }
        Click.viewClick(bgzt_btn).subscribe {
            ActivityUtils.startActivity(ReportSpreadActivity::class.java)
        }
        Click.viewClick(yqhhr_btn).subscribe {
            intentUtils.intentInvitePartnerActivity()
        }
    }

    override fun layoutID(): Int {
        return R.layout.fragment_new_home
    }

    // The first important notice shows until its dialog's button stores its id.
    override fun getHomeDataRequestAll(data: HomeBean) {
        // Only the first notice is checked. A null or empty list shows nothing, and a notice whose
        // id equals the stored one is skipped.
        data.result.importantNotice?.firstOrNull()?.also {
            if (it.noticeId != SpUserInfoGet.getnoticeId()) {
                val dialog = NoticeHomeDialog()
                dialog.setData(it.detailUrl, it.noticeTitle, it.noticeId)
                dialog.show(requireActivity().supportFragmentManager, "")
            }
        }
    }

    // On success, stops the pull-to-refresh spinner and swaps the error layout out for the
    // content.
    override fun getHomeDataRequest() {
        home_refresh.isRefreshing = false
        ShowApiErrorLayout.showApiSucceedLayout(home_refresh, errorLayout)
    }

    override fun getHomeDataError() {
        home_refresh.isRefreshing = false
        // Passing this as the callback makes the error layout's retry call retryApiClick.
        ShowApiErrorLayout.showApiErrorLayout(home_refresh, errorLayout, this)
    }

    override fun setHomeOneView(info: HomeBean.ResultBean.BizTemplateListBean) {
        home_one_layout.visibility = View.VISIBLE
        one_tag_name.text = info.templateName
        // The label shows insidePrice, so 9.9 gives "成本价:9.9元", while the tap below passes
        // costPrice on instead.
        one_tag_money.text = "成本价:${info.insidePrice}元"
        info.description?.also {
            if (it.isNotBlank()) {
                // All three separators become line breaks, so "A、B,C，D" shows as four lines. A
                // null or blank description leaves the earlier text in place.
                one_tag_context.text = it.replace("、", "\n").replace(",", "\n").replace("，", "\n")
            }
        }
        Click.viewClick(home_one_layout).subscribe {
            MobclickAgent.onEvent(context, "000000007", "我的查询价")
            intentNext(info.templateId, info.costPrice, info.templateName, 0)
        }
    }

    // Needs at least two templates, since index 1 is read directly.
    override fun setHomeTwoView(bizTemplateList: List<HomeBean.ResultBean.BizTemplateListBean>) {
        tag_three_layouts.visibility = View.GONE
        more_layout.visibility = View.VISIBLE
        three_layout.visibility = View.GONE
        // Reuses the single-card setter, which also makes home_one_layout visible.
        setHomeOneView(bizTemplateList[0])
        setHomeTwo(bizTemplateList[1])
        Click.viewClick(more_layout).subscribe {

        }
    }


    // Fills the second card for both setHomeTwoView and setHomeThreeView, and leaves all
    // visibility to its callers.
    fun setHomeTwo(info : HomeBean.ResultBean.BizTemplateListBean) {
        two_tag_name.text = info.templateName
        info.description?.also {
            if (it.isNotBlank()) {
                two_tag_context.text = it.replace("、", "\n").replace(",", "\n").replace("，", "\n")
            }
        }
        two_tag_money.text = "成本价:${info.insidePrice}元"
        Click.viewClick(tag_two_layout).subscribe {
            MobclickAgent.onEvent(context, "000000007", "我的查询价")
            intentNext(info.templateId, info.costPrice, info.templateName, 0)
        }
    }

    // Needs at least three templates. The third card shows through tag_three_layouts while
    // more_layout and three_layout stay hidden.
    override fun setHomeThreeView(bizTemplateList: List<HomeBean.ResultBean.BizTemplateListBean>) {
        tag_three_layouts.visibility = View.VISIBLE
        more_layout.visibility = View.GONE
        three_layout.visibility = View.GONE
        setHomeOneView(bizTemplateList[0])
        setHomeTwo(bizTemplateList[1])
        three_tag_name.text = bizTemplateList[2].templateName
        bizTemplateList[2].description?.also {
            if (it.isNotBlank()) {
                three_tag_context.text = it.replace("、", "\n").replace(",", "\n").replace("，", "\n")
            }
        }
        three_tag_money.text = "成本价:${bizTemplateList[2].insidePrice}元"
        Click.viewClick(tag_three_layouts).subscribe {
            MobclickAgent.onEvent(context, "000000007", "我的查询价")
            intentNext(bizTemplateList[2].templateId, bizTemplateList[2].costPrice, bizTemplateList[2].templateName, 0)
        }
    }

    // The first three templates get fixed cards, the rest go into the list below them
    override fun setHomeMoreView(info: List<HomeBean.ResultBean.BizTemplateListBean>) {
        // Needs at least three templates, since info[0] to info[2] are read directly, and it swaps
        // the single and two-card groups for three_layout.
        three_layout.visibility = View.VISIBLE
        home_one_layout.visibility = View.GONE
        two_layout.visibility = View.GONE
        // run makes each template the receiver, so templateName, description and the prices here
        // belong to that entry.
        info[0].run {
            more_one_name.text = templateName
            description?.also {
                if (it.isNotBlank()) {
                    more_one_context.text = it.replace("、", "\n").replace(",", "\n").replace("，", "\n")
                }
            }
            two_tag_money.text = "成本价:${insidePrice}元"
            Click.viewClick(more_one_layout).subscribe {
                MobclickAgent.onEvent(context, "000000007", "我的查询价")
                intentNext(templateId, costPrice, templateName, 0)
            }
        }
        info[1].run {
            more_two_name.text = templateName
            description?.also {
                if (it.isNotBlank()) {
                    val s = mutableListOf<String>()
                    // Unlike the first card, these descriptions become tags: "A、B,C" gives ["A",
                    // "B", "C"], and adjacent separators such as "A、、B" yield an empty tag between
                    // them.
                    it.split("、", ",", "，").forEach {
                        s.add(it)
                    }
                    // The fragment is handed to the adapter so it can reach mContext and
                    // more_two_context when inflating tags.
                    more_two_context.adapter= MoreTwoTagAdapter(s,this@NewHomeFragment, mContext)

                }
            }
            more_two_money.text = "成本价:${insidePrice}元"
            Click.viewClick(more_two_layout).subscribe {
                MobclickAgent.onEvent(context, "000000007", "我的查询价")
                intentNext(templateId, costPrice, templateName, 0)
            }
        }
        info[2].run {
            more_three_name.text = templateName
            description?.also {
                if (it.isNotBlank()) {
                    val s = mutableListOf<String>()
                    it.split("、", ",", "，").forEach {
                        s.add(it)
                    }
                    more_three_context.adapter= MoreThreeTagAdapter(s,this@NewHomeFragment, mContext)
                }
            }
            more_three_money.text = "成本价:${insidePrice}元"
            Click.viewClick(more_three_layout).subscribe {
                MobclickAgent.onEvent(context, "000000007", "我的查询价")
                intentNext(templateId, costPrice, templateName, 0)
            }
        }
        // Templates from index 3 on fill the list, so exactly three templates leave it empty and
        // five put two rows in it.
        val moreAdapter = NewHomeMoreAdapter(info.subList(3, info.size))
        more_recycler.layoutManager = LinearLayoutManager(context)
        more_recycler.adapter = moreAdapter
        moreAdapter.setOnItemChildClickListener { adapter, view, position ->
            MobclickAgent.onEvent(context, "000000007", "我的查询价")
            // position indexes the adapter's own data, so position 0 is info[3].
            moreAdapter.data!![position].run {
                intentNext(templateId, costPrice, templateName, 0)
            }
        }
    }

    override fun getTemplateRequest() {

    }

    // Reruns both requests, matching the initial load and the refresh listener.
    override fun retryApiClick() {
        presenter.getHomeData()
        queryPresenter.getRecentQuesy()
    }

    // Shows the scrolling view and starts it on the new lines. getRecentQueryError hides it again.
    override fun getRecentQueryRequest(data: ArrayList<String>) {
        v_text_view.visibility = View.VISIBLE
        v_text_view.setDataSource(data)
        v_text_view.startPlay()
    }

    // Every call in this file passes a templateId as companyId and 0 as type. The false and 0L are
    // fixed for all home taps.
    fun intentNext(companyId: Int, price: Double, templateName: String, type: Int) {
        intentUtils.intentInquireReportActivity(companyId, price, templateName, false, 0L, type)

    }

    override fun getRecentQueryError() {
        v_text_view.visibility = View.GONE
    }

    override fun onDestroyView() {
        // Playback is stopped while the view still exists, before super tears it down.
        view?.findViewById<VerticalScrollTextView>(R.id.v_text_view)?.stopPlay()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view may already be gone once the fragment is destroyed
        view?.findViewById<VerticalScrollTextView>(R.id.v_text_view)?.stopPlay()
    }


}

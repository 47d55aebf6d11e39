/*
 * Drives the home screen as the view side of two presenters. initFragmentData asks HomePresenter
 * for the home data and RecentQueryPresenter for the recent queries. The presenters answer through
 * the view callbacks below, which fill in, show or hide widgets. Each callback looks its widgets
 * up with requireView(), so it must arrive while the fragment's view exists. getHomeList moves the
 * first template whose companyId is "3" into its own card and lists up to three others. Taps lead
 * to share, promotion or query screens, and a swipe refresh asks for page 1 again, ending the
 * spinner on success or error.
 */
package com.lordalor.lcbsj.cn.ui.home.fragment

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bigkoo.convenientbanner.ConvenientBanner
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.ui.home.adapter.HomeListAdapter
import com.lordalor.lcbsj.cn.ui.home.banner.BannerClick
import com.lordalor.lcbsj.cn.ui.home.dialog.ExplainDialog
import com.lordalor.lcbsj.cn.ui.home.dialog.HintDialog
import com.lordalor.lcbsj.cn.ui.home.dialog.HomeShareDialog
import com.lordalor.lcbsj.cn.ui.home.dialog.NoticeHomeDialog
import com.lordalor.lcbsj.cn.ui.home.dialog.VipDialog
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.CpuntPartnerBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.HomeBean
import com.lordalor.lcbsj.cn.ui.home.mvp.data.ClickLogData
import com.lordalor.lcbsj.cn.ui.home.mvp.presenter.HomePresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.presenter.RecentQueryPresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.view.HomeView
import com.lordalor.lcbsj.cn.ui.home.mvp.view.RecentQueryView
import com.lordalor.lcbsj.cn.ui.home.utils.VerticalScrollTextView
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.SysTimeBean
import com.lordalor.lcbsj.cn.ui.login.mvp.view.SysTimeView
import com.lordalor.lcbsj.cn.ui.property.dialog.GeneralizeDialog
import com.lordalor.lcbsj.cn.ui.share.ShareView
import com.lordalor.lcbsj.cn.utils.http.BaseUrl
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.tagflowlayout.FlowLayout
import com.lordalor.lcbsj.cn.utils.tagflowlayout.TagAdapter
import com.lordalor.lcbsj.cn.utils.tagflowlayout.TagFlowLayout
import com.lordalor.lcbsj.cn.utils.utils.Click
import java.math.BigDecimal

class HomeFragment : BaseFragment(), HomeView, ShareView, ClickLogData.ClickLog, BannerClick, RecentQueryView, SysTimeView {
    override fun setLayoutTitle() {
    }

    override fun layoutID(): Int = R.layout.fragment_home
    override fun openEventBus(): Boolean = false
    override fun getSysTimeError() {}
    override fun getSysTimeRequest(data: SysTimeBean) {
    }

    /**
     * Reloads the home data with the current pageNo, the same request that initFragmentData and
     * the swipe refresh send.
     */
    override fun getTemplateRequest() {
        getPresenter().getHomeData(pageNo)
    }

    /**
     * Shows the result text of the response in a VipDialog. In the shown code the homeVip tap is
     * what calls getCpuntPartner on the presenter.
     */
    override fun getCpuntPartnerReequest(data: CpuntPartnerBean) {
        val description = data.result
        val vipDialog = VipDialog(description);
        vipDialog.show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Makes the recent-query strip visible, gives the strings to the vertical scroller, then
     * starts it; getRecentQueryError hides the same strip again.
     */
    override fun getRecentQueryRequest(data: ArrayList<String>) {
        requireView().findViewById<LinearLayout>(R.id.textLayout).visibility = View.VISIBLE
        requireView().findViewById<VerticalScrollTextView>(R.id.v_text_view).setDataSource(data)
        requireView().findViewById<VerticalScrollTextView>(R.id.v_text_view).startPlay()
    }

    /**
     * Built lazily on first use, because requireActivity() throws until the fragment is attached,
     * so the presenter cannot be built in a field initializer.
     */
    private val presenterLazy by lazy {
        HomePresenter(this, this, requireActivity())
    }

    private val queryPresenterLazy by lazy {
        RecentQueryPresenter(this, this, requireActivity())
    }

    /**
     * Created with the fragment and handed this as its ClickLog; setListener sends banner ad ids
     * through it.
     */
    private var clicklog = ClickLogData(this)

    override fun getRecentQueryError() {
        requireView().findViewById<LinearLayout>(R.id.textLayout).visibility = View.GONE
    }

    override fun getAdListError() {
        requireView().findViewById<ConvenientBanner<*>>(R.id.homeBanner).visibility = View.GONE
    }

    /**
     * Shows the lower company banner and its layout. Auto-turning runs only when the list holds
     * more than one ad, so a single ad stays still.
     */
    override fun getBottonBannerList(bottomBanner: ArrayList<HomeBean.ResultBean.AdListBean>) {
        requireView().findViewById<ConvenientBanner<*>>(R.id.companyBanner).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.companyLayout).visibility = View.VISIBLE
        if (bottomBanner.size == 1) {
            requireView().findViewById<ConvenientBanner<*>>(R.id.companyBanner).stopTurning()
        } else {
            requireView().findViewById<ConvenientBanner<*>>(R.id.companyBanner).startTurning()
        }
    }

    override fun getBottonBannerNull() {
        requireView().findViewById<ConvenientBanner<*>>(R.id.companyBanner).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.companyLayout).visibility = View.GONE
    }

    /**
     * Opens the notice dialog only when the notice id differs from the one held by
     * SpUserInfoGet.getnoticeId(); a matching id shows nothing.
     */
    override fun getNoticeData(importantNoticeBean: HomeBean.ResultBean.ImportantNoticeBean) {
        if (!importantNoticeBean.noticeId.equals(SpUserInfoGet.getnoticeId())) {
            val dialog = NoticeHomeDialog()
            dialog.setData(importantNoticeBean.detailUrl,importantNoticeBean.noticeTitle,importantNoticeBean.noticeId)
            dialog.show(requireActivity().supportFragmentManager,"")
        }
    }

    /**
     * Works on a copy, so the caller's list is not changed by the removal below.
     */
    override fun getHomeList(bizTemplateList: List<HomeBean.ResultBean.BizTemplateListBean>) {
        val list = ArrayList<HomeBean.ResultBean.BizTemplateListBean>(bizTemplateList)
        var isElseReport = false
        // Only the first template with companyId "3" is taken out. Removing inside the indices
        // loop is fine only because the loop breaks at once.
        for (i in list.indices) {
            if (list[i].companyId == "3") {
                addElseReport(list[i])
                list.removeAt(i)
                isElseReport = true
                break
            }
        }
        // Ends the swipe spinner here on success, as getHomeDataError does on failure.
        requireView().findViewById<SwipeRefreshLayout>(R.id.homeRefresh).isRefreshing = false
        requireView().findViewById<TextView>(R.id.homeMore).visibility = View.VISIBLE
        Click.viewClick(requireView().findViewById<TextView>(R.id.homeMore))
            .subscribe {
                intentUtils.intentHomeMoreActivity()
            }
        val temPlateList = ArrayList<HomeBean.ResultBean.BizTemplateListBean>()
        temPlateList.clear()
        // Caps the list at two rows when the separate card is shown and at three otherwise. For
        // example, five templates with one "3" leave four and show two; five without one show
        // three; a list of one shows one.
        val size = if (isElseReport) {
            if (list.size > 1) {
                2
            } else {
                list.size
            }
        } else {
            if (list.size > 2) {
                3
            } else {
                list.size
            }
        }
        for (j in 0 until size) {
            temPlateList.add(list[j])
        }
        val listAdapter = HomeListAdapter(temPlateList)
        requireView().findViewById<RecyclerView>(R.id.homeList).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.homeList).adapter = listAdapter
        // Each tap reads its item from the adapter's data by position, so the position must match
        // temPlateList.
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = listAdapter.data[position]
            when (view.id) {
                R.id.rightShare -> {
                    MobclickAgent.onEvent(context, "000000005", "我推报告赚")
                    val url =
                        SpUserInfoGet.host + BaseUrl.fenxiang + "templateId=${item.templateId}&shareUserId=${SpUserInfoGet.userId}&type=2"
                    HomeShareDialog(
                        url,
                        item.templateName,
                        item.description,
                        requireActivity()
                    ).show(requireActivity().supportFragmentManager, "")
                }
                R.id.zcBtn -> {
                    // The counter is read before the stored value is raised, so only the first tap
                    // (a stored 0) shows ExplainDialog ahead of GeneralizeDialog, and later taps
                    // go straight to GeneralizeDialog.
                    val explainNum = SpUserInfoGet.getexplainNum()
                    SpUserInfoPut.putexplainNum(explainNum + 1)
                    if (explainNum < 1) {
                        ExplainDialog(object : ExplainDialog.Explain {
                            override fun setExplainClick() {
                                GeneralizeDialog(object : GeneralizeDialog.Generalize {
                                    override fun setGeneralizeNum(toString: String) {
                                        getPresenter().getTemplate(item.templateId.toString(), "3", toString.toDouble())
                                    }
                                }, item.price.toString(), item.templateName, item.templateId, true, item.costPrice).show(
                                        activity!!.supportFragmentManager,
                                        ""
                                    )
                            }

                        }).show(requireActivity().supportFragmentManager, "")
                    } else {
                        GeneralizeDialog(object : GeneralizeDialog.Generalize {
                            override fun setGeneralizeNum(toString: String) {
                                getPresenter().getTemplate(item.templateId.toString(), "3", toString.toDouble())
                            }
                        }, item.price.toString(), item.templateName, item.templateId, true,item.costPrice).show(
                            requireActivity().supportFragmentManager,
                            ""
                        )
                    }
                }
                // Both query buttons open the inquiry screen with type 0, while moneyLayout below
                // passes type 1; the price sent is the template's costPrice.
                R.id.chaxun,R.id.chaxunbott -> {
                    MobclickAgent.onEvent(context, "000000007", "我的查询价")
                    intentNext(listAdapter.data[position].templateId, listAdapter.data[position].costPrice, listAdapter.data[position].templateName,0)
                }

                R.id.moneyLayout -> {
                    MobclickAgent.onEvent(context, "000000007", "我的查询价")
                    intentNext(listAdapter.data[position].templateId, listAdapter.data[position].costPrice, listAdapter.data[position].templateName,1)
                }
            }
        }
    }

    /**
     * Fills the card for the companyId "3" template. It hides the money and number rows, shows the
     * zcBtn and add areas, and routes a card tap to intentNext with type 1.
     */
    private fun addElseReport(data: HomeBean.ResultBean.BizTemplateListBean) {
        requireView().findViewById<RelativeLayout>(R.id.layout_home_else).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.moneyLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.numLayout).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.zcBtn).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.addLayout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.listTitle).text = data.templateName
        Click.viewClick(requireView().findViewById<RelativeLayout>(R.id.layout_home_else)).subscribe {
            MobclickAgent.onEvent(context, "000000007", "我的查询价")
            intentNext(data.templateId, data.costPrice, data.templateName,1)
        }
        if (data.description.isNullOrEmpty()) {
            requireView().findViewById<TagFlowLayout>(R.id.tagList).visibility = View.GONE
        } else {
            requireView().findViewById<TagFlowLayout>(R.id.tagList).visibility = View.VISIBLE
            // Splits the description on three separators, so "a,b、c" becomes three tags, and at
            // most the first five are shown.
            val split = data.description.split("、", ",", "，")
            requireView().findViewById<TagFlowLayout>(R.id.tagList).adapter =
                object : TagAdapter<String>(
                    mContext,
                    if (split.size > 5) split.subList(0, 5) else split
                ) {
                    override fun getView(parent: FlowLayout?, position: Int, t: String?): View? {
                        return (LayoutInflater.from(mContext as BaseActivity).inflate(
                            R.layout.item_tag_text,
                            requireView().findViewById<TagFlowLayout>(R.id.tagList),
                            false
                        ) as TextView).apply {
                            // Strips tabs and newlines so each tag stays on one line. t!! throws
                            // if the flow layout passes a null item.
                            text = t!!.replace("\t", "").replace("\n", "")
                        }
                    }

                }
        }
        // Shows price minus costPrice rounded by datass; for example 9.9 − 4.95 is
        // 4.950000000000001 in double arithmetic and is shown as 4.95.
        requireView().findViewById<TextView>(R.id.rightShareMoney).text =
            Html.fromHtml(datass(data.price.minus(data.costPrice)).toString())
        requireView().findViewById<TextView>(R.id.userMoneyNum).text =
            datass(data.price).toString()
        requireView().findViewById<TextView>(R.id.myMoney).text =
            datass(data.insidePrice).toString()
        requireView().findViewById<TextView>(R.id.moneyNum).text =
            datass(data.insidePrice).toString()
    }

    /**
     * Returns a Double, so trailing zeros are lost when shown: 5 becomes "5.0", not "5.00".
     */
    fun datass(d: Double): Double {
        // BigDecimal.valueOf uses the double's shortest decimal form, so 2.675 gives 2.68, while
        // 3.14159 gives 3.14.
        return BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * Called back for a banner tap, and logs the ad id as a String through clicklog.
     */
    override fun setListener(adId: Int) {
        clicklog.setClickLog(adId.toString())
    }

    /**
     * Shows the top banner and, as with the lower banner, lets it auto-turn only for more than one
     * ad.
     */
    override fun getAdList(adList: List<HomeBean.ResultBean.AdListBean>) {
        requireView().findViewById<ConvenientBanner<*>>(R.id.homeBanner).visibility = View.VISIBLE
        if (adList.size == 1) {
            requireView().findViewById<ConvenientBanner<*>>(R.id.homeBanner).stopTurning()
        } else {
            requireView().findViewById<ConvenientBanner<*>>(R.id.homeBanner).startTurning()
        }

    }

    /**
     * Only ever set to 1 in this class, both at start and on refresh.
     */
    private var pageNo = 1

    /**
     * Passes its companyId parameter on as the first argument, and the callers give it a
     * templateId there; false and 0 are fixed for every call from this class.
     */
    fun intentNext(
        companyId: Int,
        price: Double,
        templateName: String,
        type: Int
    ) {
        intentUtils.intentInquireReportActivity(
            companyId,
            price,
            templateName,
            false,
            0, type
        )
    }

    override fun getHomeDataError() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.homeRefresh).isRefreshing = false
    }

    fun getPresenter(): HomePresenter {
        return presenterLazy
    }

    private fun getQueryPresenter(): RecentQueryPresenter {
        return queryPresenterLazy
    }

    /**
     * Starts both requests first, then pushes the refresh layout down by the status bar height so
     * the content begins below the status bar.
     */
    override fun initFragmentData() {
        getPresenter().getHomeData(pageNo)
        getQueryPresenter().getRecentQuesy()
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.setMargins(0, getStatusBarHeight(requireActivity()), 0, 0)
        requireView().findViewById<SwipeRefreshLayout>(R.id.homeRefresh).layoutParams =
            layoutParams
    }

    /**
     * getIdentifier returns 0 when the platform dimen is absent, and getDimensionPixelSize(0) then
     * throws Resources.NotFoundException instead of returning 0.
     */
    fun getStatusBarHeight(context: Context): Int {
        /**
         * 获得状态栏高度
         */
        val resourceId: Int =
            context.getResources().getIdentifier("status_bar_height", "dimen", "android")

        return context.getResources().getDimensionPixelSize(resourceId)
    }

    override fun setFragmentListener() {
        // A pull resets pageNo to 1 before reloading, so a refresh always fetches the first page.
        requireView().findViewById<SwipeRefreshLayout>(R.id.homeRefresh).setOnRefreshListener {
            pageNo = 1
            getPresenter().getHomeData(pageNo)
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.homeShare)).subscribe {
            intentUtils.intentInvitePartnerActivity()
        }
        Click.viewClick(requireView().findViewById<RelativeLayout>(R.id.homebottBanner))
            .subscribe {
                MobclickAgent.onEvent(
                    context,
                    "000000022",
                    "赚钱方式"
                )
                intentUtils.startBrowserActivity(
                    "赚钱方式",
                    "https://b.service.example/bizUser/makeMoneyType"
                )
            }
        // The tap only sends the request; the dialog opens later in getCpuntPartnerReequest when
        // the presenter answers.
        Click.viewClick(requireView().findViewById<TextView>(R.id.homeVip))
            .subscribe {
                getPresenter().getCpuntPartner()
            }
        Click.viewClick(requireView().findViewById<TextView>(R.id.zhinanBtn))
            .subscribe {
                HintDialog().showDialog(requireActivity(), "")
            }
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Stops both banners' auto-turning while the view can still be reached; view is nullable, so
     * the safe calls skip a missing view or widget.
     */
    override fun onDestroyView() {
        view?.findViewById<ConvenientBanner<*>>(R.id.homeBanner)?.stopTurning()
        view?.findViewById<ConvenientBanner<*>>(R.id.companyBanner)?.stopTurning()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is usually already gone here
        view?.findViewById<ConvenientBanner<*>>(R.id.homeBanner)?.stopTurning()
        view?.findViewById<ConvenientBanner<*>>(R.id.companyBanner)?.stopTurning()
    }
}

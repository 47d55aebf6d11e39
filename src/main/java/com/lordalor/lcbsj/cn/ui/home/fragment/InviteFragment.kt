/*
 * Lists generalize records page by page in a RecyclerView with swipe-to-refresh and load-more, all
 * fetched through GeneralizePresenter, and toggles three image entries by account type. pageNo is
 * the shared paging state. Refresh and getTemplateRequest reset it to 1, load-more increments it
 * before requesting, and getGeneralizeError decrements it after a failed later page.
 * getGeneralizeRequest builds a new adapter for page 1 and appends for later pages, then reports
 * the load-more outcome to the adapter.
 */
package com.lordalor.lcbsj.cn.ui.home.fragment

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.makeramen.roundedimageview.RoundedImageView
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.ui.property.adapter.GeneralizeAdapter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.GeneralizeBean
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.GeneralizePresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.view.GeneralizeView
import com.lordalor.lcbsj.cn.ui.share.ShareView
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click

class InviteFragment : BaseFragment(),
GeneralizeView, ShareView {


    override fun layoutID(): Int {
        return R.layout.fragment_invite
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun setLayoutTitle() {
    }

    override fun initFragmentData() {
        presenter.getGeneralize(pageNo, "")
        // Only account types 1 and 5 change visibility; any other value leaves the layout's
        // defaults.
        when(SpUserInfoGet.getaccountType()){
            1->{
                requireView().findViewById<RoundedImageView>(R.id.putomng).visibility=View.VISIBLE
                requireView().findViewById<RoundedImageView>(R.id.sq_btn).visibility=View.VISIBLE
                requireView().findViewById<RoundedImageView>(R.id.cjdl).visibility=View.GONE
            }
            5->{
                requireView().findViewById<RoundedImageView>(R.id.putomng).visibility=View.GONE
                requireView().findViewById<RoundedImageView>(R.id.sq_btn).visibility=View.GONE
                requireView().findViewById<RoundedImageView>(R.id.cjdl).visibility=View.VISIBLE
            }
        }
    }

    override fun setFragmentListener() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.generalizeRefresh).setOnRefreshListener {
            pageNo=1
            presenter.getGeneralize(pageNo, "")
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.yaoqing)).subscribe {
            // The analytics event is sent before the share screen opens.
            MobclickAgent.onEvent(context, "000000023", "邀请合伙人赚钱")
            intentUtils.intentShareActivity("")
        }
        Click.viewClick(requireView().findViewById<RoundedImageView>(R.id.sq_btn)).subscribe {
            intentUtils.intentRelstionActivity()
        }
    }

    private val presenter: GeneralizePresenter by lazy {
        // Created on first use in initFragmentData with this fragment as both views; activity!!
        // requires the fragment to be attached.
        GeneralizePresenter(this, this, activity!!)
    }


    override fun getTemplateRequest() {
        // Reloads from the first page, so the list is rebuilt instead of extended.
        pageNo = 1
        presenter.getGeneralize(pageNo, "")
    }


    var pageNo = 1

    override fun getGeneralizeRequest(data: GeneralizeBean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.generalizeRefresh).isRefreshing = false
        // Page 1 replaces the adapter and its items, so a refresh shows only the fresh first page.
        if (pageNo == 1) {
            generalizeAdapter = GeneralizeAdapter(data.result)
            requireView().findViewById<RecyclerView>(R.id.generalizeList).layoutManager = LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            requireView().findViewById<RecyclerView>(R.id.generalizeList).adapter = generalizeAdapter
        } else {
            // pageNo only exceeds 1 through the load-more listener, which is registered on an
            // existing adapter, so it is non-null here.
            generalizeAdapter!!.addData(data.result)
        }
        // The listener is registered again after every response, on whichever adapter is current.
        generalizeAdapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            pageNo++
            presenter.getGeneralize(pageNo, "")
        }, requireView().findViewById<RecyclerView>(R.id.generalizeList))
        generalizeAdapter?.let {
            // If the first page does not fill the screen, load-more is turned off; preLoadNumber 2
            // requests the next page while two items are still below the visible end.
            it.disableLoadMoreIfNotFullPage()
            it.preLoadNumber = 2
        }
        if (pageNo > 1) {
            // A null or empty later page ends paging, e.g. page 3 returning nothing shows the end
            // footer and stops further requests.
            if (data.result.isNullOrEmpty()) {
                generalizeAdapter!!.loadMoreEnd()
            } else {
                generalizeAdapter!!.loadMoreComplete()
            }
        }
        generalizeAdapter?.let {
            it.setOnItemChildClickListener { _, view, position ->
                val data = generalizeAdapter!!.data[position]
                when (view.id) {
                }
                // Each child click redraws the whole list.
                generalizeAdapter?.notifyDataSetChanged()
            }
        }

    }


    /**
     * Stops the spinner. A failed load-more steps pageNo back and marks the footer as failed.
     */
    override fun getGeneralizeError() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.generalizeRefresh).isRefreshing=false
        if (pageNo > 1) {
            // E.g. a failed page 3 sets pageNo back to 2, so the next load-more requests page 3
            // again.
            pageNo--
            generalizeAdapter?.loadMoreFail()
        }
    }


    /**
     * Null until the first successful response; it stays null if the first load fails, which the
     * safe calls in getGeneralizeError allow for.
     */
    var generalizeAdapter: GeneralizeAdapter? = null
}

/*
 * List fragment backed by BorrowClientPresenter, which gets this fragment as its view and returns
 * an adapter and a swipe-refresh helper for it to attach. Fresh data is requested both on resume
 * and whenever the fragment becomes visible to the user. One appearance can therefore trigger two
 * requests.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.ui.acquisition.adapter.BorrowClientAdapter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.BorrowClienBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.BorrowClientPresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.BorrowClientView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

class BorrowClientFragment : BaseFragment(), BorrowClientView {
    override fun setLayoutTitle() {
    }

    /**
     * Lazy: the first access calls activity!!, which throws while the fragment is detached.
     */
    private val presenter: BorrowClientPresenter by lazy { BorrowClientPresenter(this, this, activity!!) }
    override fun layoutID(): Int {
        return R.layout.fragment_borrow_clien
    }

    override fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<BorrowClienBean.ResultBean>) {
        val refresh = view!!.findViewById<SwipeRefreshLayout>(R.id.borrowRefresh)
        // view!! means this only works once the fragment's view has been created.
        homeRefreshUtils.initSwipeRefreshLayout(refresh)
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun setInitAdapter(clientAdapter: BorrowClientAdapter) {
        view!!.findViewById<RecyclerView>(R.id.borrowList).layoutManager = LinearLayoutManager(mContext)
        view!!.findViewById<RecyclerView>(R.id.borrowList).adapter = clientAdapter
    }

    override fun setFragmentListener() {
    }

    override fun initFragmentData() {
        presenter.initAdapter()
    }

    override fun onResume() {
        super.onResume()
        presenter.getNewData()
    }

    /**
     * setUserVisibleHint can be called before the fragment is attached, for example by a pager.
     * The catch keeps an exception from the lazy presenter or its request from crashing the app
     * and only prints the trace.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            // Reads the hint just stored by super, so it equals isVisibleToUser.
            if (userVisibleHint) {
                presenter.getNewData()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Shows a pull-to-refresh list of detail records with a dropdown filter. The searchText
 * RecyclerView serves as the dropdown: the searchBtn tap shows or hides it. When a filter label is
 * chosen, the presenter calls serchText with that label; the label is copied onto the button,
 * translated to a numeric type and requested through getNowData. The list itself is bound through
 * initVisitAdapter and initSwipeRefreshUtils, and the first load uses type 0.
 */
package com.lordalor.lcbsj.cn.ui.property.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.ParticularsPresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.view.ParticularsView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeDistributionBean
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

class ParticularsActivity:BaseActivity(),ParticularsView {
    private val  presenter: ParticularsPresenter by lazy { ParticularsPresenter(this, this,this) }
    override fun setActivityTitle() {

    }
    /**
     * Binds the refresh helper, typed to DataListBean rows, to this screen's SwipeRefreshLayout.
     */
    override fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<RechargeDistributionBean.ResultBean.DataListBean>) {
        homeRefreshUtils.initSwipeRefreshLayout(findViewById<SwipeRefreshLayout>(R.id.partivularsRefresh))
    }
    override fun initVisitAdapter(listAdapter: ParticularsPresenter.ListAdapter) {
        findViewById<RecyclerView>(R.id.particularsList).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.particularsList).adapter=listAdapter
    }

    /**
     * Maps the label to a type code: 直推报告 → 4, 合伙人推报告 → 5, 活动红包 → 6, 扣款 → 11, 全部 → 0. Keys are
     * checked in this order with contains, so the first match wins; a label containing both 扣款 and
     * 全部 fetches 11. A label that matches none still updates the button and toggles the list, but
     * fetches nothing.
     */
    override fun serchText(s: String) {
        findViewById<TextView>(R.id.searchBtn).text=s
        if (s.contains("直推报告")){
            presenter.getNowData(4)
        }else  if (s.contains("合伙人推报告")){
            presenter.getNowData(5)
        }else  if (s.contains("活动红包")){
            presenter.getNowData(6)
        }else  if (s.contains("扣款")){
            presenter.getNowData(11)
        }else  if (s.contains("全部")){
            presenter.getNowData(0)
        }
        // This flips visibility the same way the button does, so a choice made from the open
        // dropdown closes it.
        if (findViewById<RecyclerView>(R.id.searchText).visibility==View.GONE){
            findViewById<RecyclerView>(R.id.searchText).visibility=View.VISIBLE
        }else{
            findViewById<RecyclerView>(R.id.searchText).visibility=View.GONE
        }


    }

    override fun initSerchAdapter(serchAdapter: ParticularsPresenter.SerchAdapter) {
        findViewById<RecyclerView>(R.id.searchText).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.searchText).adapter=serchAdapter
    }


    /**
     * The filter adapter is set up first; the first load uses 0, the same code the 全部 label maps
     * to.
     */
    override fun initActivityData() {
        presenter.initSerchAdapter()
        presenter.getNowData(0)

    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
        // Tapping the button only shows or hides the dropdown; no data is fetched until a label is
        // chosen.
        Click.viewClick(findViewById<TextView>(R.id.searchBtn)).subscribe {
            if (findViewById<RecyclerView>(R.id.searchText).visibility==View.GONE){
                findViewById<RecyclerView>(R.id.searchText).visibility=View.VISIBLE
            }else{
                findViewById<RecyclerView>(R.id.searchText).visibility=View.GONE
            }
        }

    }

    override fun getActivityLayout(): Int {
       return  R.layout.activity_particulars
    }

    override fun openEventBus(): Boolean {
        return  false
    }
}

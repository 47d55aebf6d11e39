/*
 * Runs a paged list of refund records. SwipeRefreshUtils drives refresh and load-more, and this
 * presenter turns those calls into page requests through RefundDetailsData. Results and failures
 * come back through the callbacks here and are passed to homeRefreshUtils. initAdapter must run
 * first: it hands the view its adapter and refresh helper, then loads page 1. The nested adapter
 * turns each record's status and businessType codes into fixed labels and hides the rows whose
 * text is missing.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.RefundDetailsBean
import com.lordalor.lcbsj.cn.ui.property.mvp.data.RefundDetailsData
import com.lordalor.lcbsj.cn.ui.property.mvp.view.RefundDetailsView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

class RefundDetailsPresenter(owner: LifecycleOwner, val view: RefundDetailsView, val context: Context) : BasePresenter(owner, view, context), SwipeRefreshUtils.SwipeRefreshUtilsFace<RefundDetailsBean.ResultBean>, RefundDetailsData.RefundDetailsCallBack {

    private val detailsAdapter: RefundDetailsAdapter = RefundDetailsAdapter(null)
    /**
     * The refresh helper and the adapter share the same list, so data given to homeRefreshUtils
     * shows up in detailsAdapter.
     */
    private val homeRefreshUtils: SwipeRefreshUtils<RefundDetailsBean.ResultBean> = SwipeRefreshUtils(detailsAdapter, this, 10)

    private val detailsData: RefundDetailsData = RefundDetailsData(this)
    /**
     * getRefundDetails requests this page number; only refresh, initAdapter and the two layout
     * callbacks change it.
     */
    private var pageNo: Int = 1//当前页


    /**
     * 获取数据成功
     */
    override fun RefundDetailsDataRequest(data: RefundDetailsBean) {
        view.dismissLoading(context)
        //填充数据
        homeRefreshUtils.setListDataSucceed(data.result)
    }

    /**
     * 数据s错误
     */
    override fun RefundDetailsDataError() {
        view.dismissLoading(context)
        homeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        // Resetting to 1 before the request makes a pull-to-refresh reload from the first page.
        pageNo = 1
        getRefundDetails()
    }

    override fun onLoadMore() {
        getRefundDetails()
    }

    /**
     * Every callback from homeRefreshUtils moves pageNo up by one, so the next onLoadMore asks for
     * the following page, for example 1 becomes 2.
     */
    override fun setRefreshLayout() {
        pageNo++
    }

    override fun setLoadMoreLayout() {
        pageNo++
    }

    /**
     * 获取退款详情列表
     */
    fun getRefundDetails() {
        detailsData.getRefundDetails(pageNo)
    }

    /**
     * 设置adapter
     */
    fun initAdapter() {

        //设置 列表
        view.initSwipeRefreshUtils(homeRefreshUtils)
        view.initVisitAdapter(detailsAdapter)
        view.showLoading(context)

        // The layout is inflated with no parent, and the adapter shows it when the list is empty.
        detailsAdapter.emptyView = LayoutInflater.from(context).inflate(R.layout.layout_null, null)

        pageNo = 1//当前页
        getRefundDetails()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        detailsData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {}

    /**
     * 退款详情  adater
     */
    class RefundDetailsAdapter(list: List<RefundDetailsBean.ResultBean>?) : BaseQuickAdapter<RefundDetailsBean.ResultBean, BaseViewHolder>(R.layout.item_refund_details, list) {
        override fun convert(helper: BaseViewHolder, item: RefundDetailsBean.ResultBean) {
            // Status 1, 2 and 3 map to fixed labels; any other value leaves the title text as it
            // is.
            when (item.status) {
                1 -> {
                    helper.setText(R.id.title, "申请中")
                }
                2 -> {
                    helper.setText(R.id.title, "拒绝")
                }
                3 -> {
                    helper.setText(R.id.title, "已退款")
                }
                else -> {
                }
            }
            // Only 1 and 2 have their own labels; every other businessType, unknown ones included,
            // shows the agency-fee label.
            when (item.businessType) {
                1 -> {
                    helper.setText(R.id.context, "退款项目：B2C购买客户")
                }
                2 -> {
                    helper.setText(R.id.context, "退款项目：查询报告")
                }
                else -> {
                    helper.setText(R.id.context, "退款项目：B2C代理费")
                }
            }
            // The createDate pattern "yyyy-MM-ddTHH:mm:ss.000+0000" is shown as "yyyy-MM-dd
            // HH:mm:ss": the T becomes two spaces and the fixed suffix is removed.
            helper.setText(R.id.refundMoney, "申请退款金额:" + item.applyMoney)
                    .setText(R.id.time, "时间:" + item.createDate.replace("T", "  ").replace(".000+0000", ""))
                    .setText(R.id.tv_realmoney, "实际退款额:" + item.realMoney)
                    .setText(R.id.duixiang, "服务对象:" + item.laUserName)
            //服务对象
            val tvLaUserName = helper.getView<TextView>(R.id.duixiang)
            // The service-object text is always set, but the row is hidden when laUserName is null
            // or empty.
            if (item.laUserName.isNullOrEmpty()) {
                tvLaUserName.visibility = View.GONE
            } else {
                tvLaUserName.visibility = View.VISIBLE

            }

            //退款原因
            val tvRefuseReason = helper.getView<TextView>(R.id.fefundNeirong)
            // The reason text is set only when a reason exists; otherwise the row is hidden and
            // keeps no text of its own.
            if (item.refuseReason.isNullOrEmpty()) {
                tvRefuseReason.visibility = View.GONE
            } else {
                tvRefuseReason.visibility = View.VISIBLE
                helper.setText(R.id.fefundNeirong, "退款原因:" + item.refuseReason)
            }

        }
    }
}

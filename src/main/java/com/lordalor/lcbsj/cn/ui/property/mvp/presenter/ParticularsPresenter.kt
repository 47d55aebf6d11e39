/*
 * Shows a filterable, paged list of account entries for the stored company: a row of five filter
 * chips (four entry types plus an all chip) above a list fed by RechargeDistributionData.
 * initSerchAdapter builds both adapters once. getNowData starts a fresh filtered query, and
 * SwipeRefreshUtils drives refresh and load-more through the callbacks here. Each successful
 * response rebuilds the chip labels with per-type counts and feeds the list rows. State shared
 * across these paths is pageNo, the current type filter types, and the selected chip index
 * positions.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.presenter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.SerchBean
import com.lordalor.lcbsj.cn.ui.property.mvp.view.ParticularsView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeDistributionBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.RechargeDistributionData
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ParticularsPresenter(
    owner: LifecycleOwner,
    val view: ParticularsView, val context: Context
) : BasePresenter(owner, view, context),
    SwipeRefreshUtils.SwipeRefreshUtilsFace<RechargeDistributionBean.ResultBean.DataListBean>,
    RechargeDistributionData.RechargeDistribution {



    private val consumedistribution = RechargeDistributionData(this)

    /**
     * Backing list for the chip row; each successful response clears and refills it, and it is
     * then passed to setNewData again.
     */
    val list = arrayListOf<SerchBean>()
    private val serchAdapter = SerchAdapter(null)
    private val listAdapter = ListAdapter(null)

    private val homeRefreshUtils = SwipeRefreshUtils<RechargeDistributionBean.ResultBean.DataListBean>(
        listAdapter,
        this,
        10
    )
    var pageNo: Int = 1
    /**
     * Read once at construction; the !! throws if no company id is stored.
     */
    var companyId: String = SpUserInfoGet.companyId!!
    /**
     * Index of the selected chip; 4 is the last chip, the all entry, which matches the default
     * selection set in initSerchAdapter.
     */
    private var positions = 4

    /**
     * Type filter sent with every request; only getNowData sets it, so refresh and load-more
     * repeat the last chosen filter.
     */
    private var types = 0



    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (null != consumedistribution.disposable) {
            list.add(consumedistribution.disposable!!)

        }
    }

    override fun presenterDestroy() {

    }

    override fun getCopnsumeRequest(data: RechargeDistributionBean) {
        view.dismissLoading(context)
        // A response without a result leaves the chips and the list untouched and reports no
        // failure to homeRefreshUtils.
        if (null != data?.result) {
            // The chips are rebuilt from scratch so their labels carry the counts from this
            // response; the last chip shows the sum of the four type counts, e.g. counts 3, 2, 1
            // and 4 give 10.
            list.clear()
            list.add(SerchBean("直推报告(${data.result.count.type4})笔", false))
            list.add(SerchBean("合伙人推报告(${data.result.count.type5})笔", false))
            list.add(SerchBean("活动红包(${data.result.count.type6})笔", false))
            list.add(SerchBean("扣款(${data.result.count.type11})笔", false))
            list.add(
                SerchBean(
                    "全部(${data.result.count.type11 + data.result.count.type6 + data.result.count.type4 + data.result.count.type5})笔",
                    false
                )
            )
            // Rebuilding set every flag to false, so the selection remembered in positions is
            // reapplied here.
            for ((index, bean) in list.withIndex()) {
                if(index == positions){
                    bean.type = true
                }else{
                    bean.type = false
                }
            }
            serchAdapter.setNewData(list)
            homeRefreshUtils?.setListDataSucceed(data.result.dataList)
        }
    }

    override fun getCopnsumeError() {
        view.dismissLoading(context)
        homeRefreshUtils?.setListDataFailed()
    }


    override fun onRefresh() {
        pageNo = 1
        consumedistribution.getRcharge(companyId, pageNo,types)

    }

    override fun onLoadMore() {
        // Fetches the current pageNo without resetting it; an earlier setRefreshLayout or
        // setLoadMoreLayout has already advanced the value.
        consumedistribution.getRcharge(companyId, pageNo,types)
    }

    override fun setRefreshLayout() {
        pageNo += 1
    }

    override fun setLoadMoreLayout() {
        pageNo += 1
    }

    fun initSerchAdapter() {
        list.add(SerchBean("直推报告", false))
        list.add(SerchBean("合伙人推报告", false))
        list.add(SerchBean("活动红包", false))
        list.add(SerchBean("扣款", false))
        list.add(SerchBean("全部", true))
        serchAdapter.setNewData(list)
        view.initSerchAdapter(serchAdapter)


        // The lambda parameter shadows the field, so the field is written explicitly to keep the
        // selection for later responses.
        serchAdapter.setOnItemClickListener { adapter, view, positions ->
            this.positions = positions
            for ((index, bean) in serchAdapter.data.withIndex()) {
                if (index == positions) {
                    bean.type = true
                } else {
                    bean.type = false
                }
            }

            serchAdapter.notifyDataSetChanged()
            // Passes the tapped chip's text to the view; this listener starts no request itself.
            this.view.serchText(serchAdapter.data[positions].text)
        }
        listAdapter.emptyView = LayoutInflater.from(context).inflate(R.layout.layout_null, null)//内容为空布局

        view.initSwipeRefreshUtils(homeRefreshUtils!!)
        view.initVisitAdapter(listAdapter)
    }

    /**
     * Switching the filter restarts at page 1 and clears the old rows before the new request goes
     * out.
     */
    fun getNowData(types: Int) {
        this.types = types
        pageNo = 1
        view.showLoading(context)
        listAdapter.setNewData(null)
        consumedistribution.getRcharge(companyId, pageNo,types)
    }








    class SerchAdapter(list: ArrayList<SerchBean>?) : BaseQuickAdapter<SerchBean, BaseViewHolder>(R.layout.item_serch, list) {
        override fun convert(helper: BaseViewHolder, item: SerchBean) {
            helper.setText(R.id.text, item.text)
            if (item.type!!) {
                helper.setBackgroundRes(R.id.text, R.drawable.shape_serch_ok)
                helper.setTextColor(R.id.text, Color.parseColor("#0596FF"))
            } else {
                helper.setTextColor(R.id.text, Color.parseColor("#666666"))
                helper.setBackgroundRes(R.id.text, R.drawable.shape_serch_text)
            }
        }
    }

    class ListAdapter(list: List<RechargeDistributionBean.ResultBean.DataListBean>?) : BaseQuickAdapter<RechargeDistributionBean.ResultBean.DataListBean, BaseViewHolder>(R.layout.item_particulars, list) {
        override fun convert(helper: BaseViewHolder, item: RechargeDistributionBean.ResultBean.DataListBean) {
            var createDate = item.createDate
            // Turns the T separator in the timestamp into two spaces and drops a .000+0000 suffix,
            // which leaves a date and time for display.
            helper.setText(R.id.time, createDate.replace("T", "  ").replace(".000+0000", ""))
                .setText(R.id.num, item.money.toString())
                .setText(R.id.context, item.remark.toString())
            // Type values other than 4, 5, 6 and 11 leave the title view unchanged.
            when (item.type) {
                4 -> helper.setText(R.id.title, "直推报告")
                5 -> helper.setText(R.id.title, "合伙人推报告")
                6 -> helper.setText(R.id.title, "活动红包")
                11 -> helper.setText(R.id.title, "扣款")
            }
            // Type 11 entries get their own amount color; all other types share one default color.
            if(item.type == 11){
                helper.setTextColor(R.id.num, Color.parseColor("#FE7575"))

            }else{
                helper.setTextColor(R.id.num, Color.parseColor("#333333"))

            }
            var tag = helper.getView<TextView>(R.id.tag)
            // The tag view is hidden when the entry has no name and shows the name otherwise.
            if(item.name.isNullOrEmpty()){
                tag.visibility = View.GONE
            }else{
                tag.visibility = View.VISIBLE
                tag.text = item.name

            }
        }
    }
}

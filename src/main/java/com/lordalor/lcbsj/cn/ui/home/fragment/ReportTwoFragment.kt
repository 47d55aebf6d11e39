/*
 * Shows a paged, searchable report list fetched through ReportPresenter, acting as its ReportView.
 * Every load goes through getData with the shared pageNo and the search text, and the answer comes
 * back in getReportDataRequest or getReportDataError. Refresh, search and resume all reset pageNo
 * to 1 first.
 */
package com.lordalor.lcbsj.cn.ui.home.fragment

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.ui.property.adapter.FragmentAdapter
import com.lordalor.lcbsj.cn.ui.report.adapter.ReportAdapter
import com.lordalor.lcbsj.cn.ui.report.mvp.bean.ReportBean
import com.lordalor.lcbsj.cn.ui.report.mvp.presenter.ReportPresenter
import com.lordalor.lcbsj.cn.ui.report.mvp.view.ReportView
import com.lordalor.lcbsj.cn.utilcode.KeyboardUtils
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast
import kotlinx.android.synthetic.main.fragment_report_detailss.*

//已结束
class ReportTwoFragment : BaseFragment(), ReportView {

    override fun layoutID(): Int {
        return R.layout.fragment_report_detailss
    }

    override fun setLayoutTitle() {


    }

    override fun dismissLoading(context: Context) {
        super<ReportView>.dismissLoading(context)
    }

    override fun showLoading(context: Context) {
        super<ReportView>.showLoading(context)
    }

    override fun setFragmentListener() {



        // Refresh clears the search box, so it requests page 1 with an empty keyword.
        reportRefresh.setOnRefreshListener {
                pageNo=1
            textEdit.setText("")
                    getData()
        }

        // The search button and the Enter key share one rule: an empty query only shows a tip,
        // otherwise the keyboard is hidden and page 1 is fetched.
        Click.viewClick(soushuoBtn).subscribe {
            if (textEdit.text.toString().isEmpty()){
                Toast.Tips("请输入搜索内容")
            }else{
                KeyboardUtils.hideSoftInput(textEdit)
                pageNo=1
                getData()
            }
        }

        textEdit.setOnKeyListener(object :View.OnKeyListener{
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                when (keyCode) {
                    // Only key-up triggers a search, so one Enter press fetches once; returning
                    // false leaves the event to other handlers.
                    KeyEvent.KEYCODE_ENTER  -> if (event?.action == KeyEvent.ACTION_UP) {
                        if (textEdit.text.toString().isEmpty()){
                            Toast.Tips("请输入搜索内容")

                        }else{
                            KeyboardUtils.hideSoftInput(textEdit)
                            pageNo=1
                            getData()
                        }
                    }

                }
                return false
            }

        })



    }

    private val presenter by lazy {
        ReportPresenter(this, this, this.activity!!)
    }

    lateinit var fragmentAdapter:FragmentAdapter
    fun setAdapter(fragmentAdapter: FragmentAdapter){
        this.fragmentAdapter=fragmentAdapter
    }

    override fun initFragmentData() {
        MobclickAgent.onEvent(context, "000000003", "已完成报告");
        // The spinner is started by hand for the first load, since no pull gesture started it.
        reportRefresh.isRefreshing=true
        getData()

        layout.visibility=View.VISIBLE

    }


    override fun openEventBus(): Boolean {
        return false
    }
    private var pageNo: Int = 1
    lateinit var reportadapter: ReportAdapter


    override fun onResume() {
        super.onResume()
        // Resume schedules a reload of page 1 after 800 ms, and onPause removes that pending
        // Runnable.
        reportList.postDelayed(resumeRefresh, 800)


    }
    override fun onPause() {
        reportList.removeCallbacks(resumeRefresh)
        super.onPause()
    }

    private val resumeRefresh = Runnable {
        pageNo = 1
        getData()
    }

    fun getData(){
        presenter.getReportData(pageNo, textEdit.text.toString())
    }

    override fun getReportDataRequest(data: ReportBean) {
        fragmentAdapter.setPageTitle(1,"已完成报告(${data.result.total}份)")
        reportRefresh.isRefreshing = false
        // Page 1 replaces the adapter and layout manager and attaches an empty-state layout. Any
        // later page, such as pageNo 3, is appended to the existing list instead.
        if (pageNo == 1) {
            reportadapter = ReportAdapter(data.result.dataList)
            val manger = LinearLayoutManager(activity)
            manger.orientation=LinearLayoutManager.VERTICAL
            reportList.layoutManager = manger
            reportList.adapter = reportadapter
            // 空界面
            val emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_report_null, null, false)
            reportadapter.emptyView = emptyView
        } else {
            reportadapter.addData(data.result.dataList)
        }

        // Only reports with status "0" open a web page for their reportId; taps on other rows do
        // nothing.
        reportadapter.setOnItemClickListener { _, _, position ->
            val bean = reportadapter.data[position]
            if (bean.status=="0"){
                //转跳WEB
                intentUtils.intentWebActivity(reportadapter.data[position].templateName,"https://b.reports.example/report/toRecordDetails?reportId="+reportadapter.data[position].reportId+"&type=2")
            }

        }

        // Reaching the end of the list raises pageNo and fetches the next page; this listener is
        // reattached after every response.
        reportadapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                pageNo++
                getData()

            }
        }, reportList)
        // Load-more is disabled when page 1 does not fill the screen, and it triggers when 2 items
        // remain.
        reportadapter?.disableLoadMoreIfNotFullPage()
        reportadapter?.setPreLoadNumber(2)
        // For later pages, an empty result marks the end of the data; otherwise the footer is
        // reset.
        if (pageNo > 1) {
            if (data.result.dataList.isNullOrEmpty()) reportadapter.loadMoreEnd() else reportadapter.loadMoreComplete()
        }
    }

    // On error the refresh spinner is stopped, and a failed load-more page is requested again next time.
    override fun getReportDataError() {
        // If page 3 fails, pageNo drops back to 2, so the next load-more trigger raises it to 3
        // again.
        if (pageNo > 1) {
            pageNo--
            reportadapter.loadMoreFail()
        }

                reportRefresh.isRefreshing=false
    }


}

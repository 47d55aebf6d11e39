/*
 * Lists reports loaded from the local database, using the home.fragment ReportAdapter. Each
 * onResume reloads all records and writes the count into the first pager tab title through the
 * injected FragmentAdapter. It then installs a fresh adapter whose item clicks open the inquiry
 * screen for that record. setAdapter must run before onResume, because fragmentAdapter is
 * lateinit.
 */
package com.lordalor.lcbsj.cn.ui.home.fragment

import androidx.recyclerview.widget.LinearLayoutManager

import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.db.dbUtils
import com.lordalor.lcbsj.cn.ui.property.adapter.FragmentAdapter
import com.lordalor.lcbsj.cn.utils.intentUtils
import kotlinx.android.synthetic.main.fragment_report_details.*

//未结束
class ReportOneFragment : BaseFragment() {

    override fun layoutID(): Int {
        return R.layout.fragment_report_details

    }

    override fun setLayoutTitle() {


    }

    override fun setFragmentListener() {

        // Pull-to-refresh stops the spinner at once and reuses onResume to reload from the
        // database.
        reportRefresh.setOnRefreshListener {

             reportRefresh.isRefreshing=false
            onResume()

        }
    }

    override fun initFragmentData() {
        MobclickAgent.onEvent(context, "000000002", "生效中报告");

    }

    override fun openEventBus(): Boolean {
        return false
    }
    lateinit var fragmentAdapter:FragmentAdapter
    fun setAdapter(fragmentAdapter: FragmentAdapter){
        this.fragmentAdapter=fragmentAdapter
    }

    override fun onResume() {
        super.onResume()

        reportRefresh.isRefreshing=false
        val li= dbUtils().loadAllDb()

        // When loadAllDb returns null, the list and the tab title keep their previous state.
        if (li != null) {
            fragmentAdapter.setPageTitle(0,"生效中报告(${li.size}份)")
            val reAdapter= ReportAdapter(li)
            reportList.layoutManager=LinearLayoutManager(activity)
            reportList.adapter=reAdapter
            reAdapter.setOnItemClickListener { adapter, view, position ->
                val d=reAdapter.data[position]

                                        intentUtils.intentInquireReportActivity(d.companyId.toInt(),d.price.toDouble(),d.templateName,true,d.id.toLong(),0)
            }
        }

    }
}

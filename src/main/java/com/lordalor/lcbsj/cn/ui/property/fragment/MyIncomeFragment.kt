/*
 * Shows the user's income totals and opens the related income screens. The presenter is created
 * lazily with this fragment as its TeamView, and onResume asks it for data each time the screen
 * comes back. The TeamView callback getTeamRequest writes the five figures into the layout and
 * binds the withdraw button to the available balance. Static navigation buttons are bound
 * separately in setFragmentListener.
 */
package com.lordalor.lcbsj.cn.ui.property.fragment

import android.widget.TextView
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.TeamResult
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.TeamPresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.view.TeamView
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click

/**
 * @Describe  :我的收入
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class MyIncomeFragment : BaseFragment(), TeamView {

    private val presenter: TeamPresenter by lazy {
        // activity!! throws if the fragment is detached at first access; the first access here is
        // in onResume, when it is attached.
        TeamPresenter(this, this, activity!!)
    }

    override fun layoutID(): Int {
        return R.layout.fragment_my_income

    }


    override fun openEventBus(): Boolean {
        return false
    }


    override fun setFragmentListener() {
        // view!! throws unless the layout has already been inflated, so these bindings must run
        // after the view exists.
        Click.viewClick(view!!.findViewById(R.id.dingjia)).subscribe {
            intentUtils.intentGeneralizeActviity()
        }
        Click.viewClick(view!!.findViewById(R.id.shouyi)).subscribe {
            MobclickAgent.onEvent(context, "000000008", "收益明细")
            intentUtils.intentAwardActivity()
        }
        Click.viewClick(view!!.findViewById(R.id.mingxi)).subscribe {
            intentUtils.intentIncarnateActivity()
        }

        Click.viewClick(view!!.findViewById(R.id.daili)).subscribe {
            intentUtils.intentAgencyAvtivity()
        }

        Click.viewClick(view!!.findViewById(R.id.baobiao)).subscribe {
            intentUtils.intentStatementActivity()
        }

    }

    override fun setLayoutTitle() {

    }

    override fun initFragmentData() {
        MobclickAgent.onEvent(context, "000000001", "我的收入")
    }


    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, the figures are requested again after returning from
        // any screen opened below.
        presenter.getAgency()


    }

    override fun getTeamRequest(result: TeamResult) {
        view!!.findViewById<TextView>(R.id.leiji).setText(result.totalBonusMoney.toString())
        view!!.findViewById<TextView>(R.id.keyong).setText(result.bonusMoney.toString())
        view!!.findViewById<TextView>(R.id.today).setText(result.todayIncome.toString())
        view!!.findViewById<TextView>(R.id.this_month).setText(result.monthIncome.toString())
        view!!.findViewById<TextView>(R.id.last_month).setText(result.preMonthIncome.toString())
        // Bound here instead of in setFragmentListener because it needs the loaded balance; for
        // example, a bonusMoney of 12.5 is passed on as "12.5".
        Click.viewClick(view!!.findViewById(R.id.tixian)).subscribe {
            intentUtils.intentEmbodyActivity(result.bonusMoney.toString())
        }

    }

    /**
     * On failure nothing is updated, so the text views keep whatever they last showed.
     */
    override fun getTeamError() {
    }


}

/*
 * Shows the user's asset summary screen. On every resume it asks TeamPresenter and
 * StatementPresenter for fresh data, and they answer through the getTeamRequest and
 * getStatementRequest callbacks, which fill the layout's text views. getTeamRequest also stores
 * useMoney, which a handler set up in clickListener passes on when tapped. It also wires the
 * withdraw and freeze buttons to the values of the latest result, while the other taps open detail
 * screens through intentUtils.
 */
package com.lordalor.lcbsj.cn.ui.property.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.ExportReportByDayBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.StatementBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.TeamResult
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.StatementPresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.TeamPresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.view.StatementView
import com.lordalor.lcbsj.cn.ui.property.mvp.view.TeamView
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click

import java.text.DecimalFormat

class TeamActivity : BaseActivity(), TeamView, StatementView {
    /**
     * Delegates to TeamView's default implementation, naming that interface explicitly since the
     * class implements more than one view interface.
     */
    override fun dismissLoading(context: Context) {
        super<TeamView>.dismissLoading(context)
    }

    override fun getTeamError() {}
    override fun getExportRequest(data: ExportReportByDayBean) {}

    override fun showLoading(context: Context) {
        super<TeamView>.showLoading(context)
    }

    /**
     * Last useMoney received in getTeamRequest, 0.0 until the first team result arrives; read when
     * the myB layout is tapped.
     */
    var useMoney = 0.0

    override fun setActivityTitle() {
        MobclickAgent.onEvent(this, "000000001", "我的收入")
        findViewById<TextView>(R.id.titleText).text = "我的资产"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun getActivityLayout(): Int {
        return R.layout.fragment_team
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun initActivityData() {

    }

    /**
     * Both presenters are created on first use in onResume, with the activity passed as each of
     * the three constructor arguments.
     */
    private val presenter: TeamPresenter by lazy {
        TeamPresenter(
            this,
            this,
            this
        )
    }
    protected val statementPresenter: StatementPresenter by lazy {
        StatementPresenter(
            this,
            this,
            this
        )
    }

    /**
     * The count gets a unit suffix; the amount goes through DecimalFormat("0.00"), so 12.3 shows
     * as "12.30" and 7 as "7.00".
     */
    override fun getStatementRequest(data: StatementBean) {
        findViewById<TextView>(R.id.leijiNum).text = "${data.result.totalCount}份"
        val decimal = DecimalFormat("0.00")
        findViewById<TextView>(R.id.leijiMoney).text = decimal.format(data.result.totalAmount) + "元"
    }

    /**
     * Each listener opens a detail screen; the myB one reads useMoney at tap time, so it forwards
     * the value from the most recent team result rather than the one present when listeners were
     * set up.
     */
    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
        Click.viewClick(findViewById<ImageView>(R.id.tixianDetails)).subscribe {
            intentUtils.intentIncarnateActivity()
        }
        Click.viewClick(findViewById<TextView>(R.id.shouruDetails)).subscribe {
            MobclickAgent.onEvent(this, "000000008", "收益明细")
            intentUtils.intentParticularsActivity()
        }
        Click.viewClick(findViewById<TextView>(R.id.tuikuanDetails)).subscribe {
            intentUtils.intentRefundDetailsActivity()
        }
        Click.viewClick(findViewById<TextView>(R.id.zhichuDetails)).subscribe {
            intentUtils.intentDisburseDetailsActivity()
        }
        Click.viewClick(findViewById<LinearLayout>(R.id.yejiLayout)).subscribe {
            intentUtils.intentStatementActivity()
        }
        Click.viewClick(findViewById<CardView>(R.id.hehuorenLayout)).subscribe {
            intentUtils.intentMyPartnerActivity()
        }
        Click.viewClick(findViewById<LinearLayout>(R.id.myBLayout)).subscribe {
            intentUtils.intentMyShellActivity(useMoney)
        }
    }

    override fun getTeamRequest(result: TeamResult) {
        findViewById<TextView>(R.id.shouruNum).text = "${result.totalBonusMoney}"
        findViewById<TextView>(R.id.moneyNum).text = "${result.bonusMoney}"
        findViewById<TextView>(R.id.nowMoney).text = "今日收入\n${result.todayIncome}"
        findViewById<TextView>(R.id.monthMoney).text = "本月收入\n${result.monthIncome}"
        findViewById<TextView>(R.id.lastMoney).text = "上月收入\n${result.preMonthIncome}"
        findViewById<TextView>(R.id.myBMoney).text = "${result.useMoney}"
        // Stored as a Double so the myB click handler in clickListener can pass it to the next
        // screen.
        useMoney = result.useMoney.toDouble()
        findViewById<TextView>(R.id.zhichuNum).text = "${result.totalDisburse}"
        findViewById<TextView>(R.id.tuikuanNum).text = "${result.totalRe}"
        findViewById<TextView>(R.id.indirectIncome).text = "${result.indirectIncome}"
        findViewById<TextView>(R.id.partnerCout).text = "${result.partnerCout}"
        // Registered inside the result callback so the withdraw screen receives this response's
        // bonusMoney as text.
        Click.viewClick(findViewById<TextView>(R.id.tixianBtn)).subscribe {
            intentUtils.intentEmbodyActivity("${result.bonusMoney}")
        }
        // The freeze row appears only when freezeMoney is present and parses above zero; null, "0"
        // or a negative amount hides it.
        if (result.freezeMoney != null) {
            if (result.freezeMoney.toDouble() > 0) {
                findViewById<LinearLayout>(R.id.freezeLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.freezeBtn).text = "${result.freezeMoney}"
            } else {
                findViewById<LinearLayout>(R.id.freezeLayout).visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(R.id.freezeLayout).visibility = View.GONE
        }

        // Attached even while the row is hidden; a tap opens the freeze list for this result's
        // accountId.
        Click.viewClick(findViewById<LinearLayout>(R.id.freezeLayout)).subscribe {
            intentUtils.intentFreezeActivity(result.accountId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from any detail screen reloads both the team totals
        // and the statement totals.
        presenter.getAgency()
        statementPresenter.getStatement()
    }

}

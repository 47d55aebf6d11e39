/*
 * Shows the company wallet and links to the recharge and detail screens. Balances come from
 * UserPresenter on every onResume rather than in initActivityData, so the figures are fetched
 * again whenever the screen comes back into view, including after a recharge. The presenter
 * answers through getUserDataRequest, which writes useMoney and totalRechargeMoney into the
 * current-shell and total-shell labels.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.widget.ImageView
import android.widget.TextView
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.UserBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.UserPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.UserView
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click

class MoneyActivity : BaseActivity(), UserView {
    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "企业钱包"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_money
    }

    /**
     * Left empty because the balance request runs in onResume instead.
     */
    override fun initActivityData() {

    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe { finish() }

        Click.viewClick(findViewById<TextView>(R.id.moneyChongzhi)).subscribe {
            // Only the recharge button logs an analytics event before navigating. The two detail
            // links navigate directly.
            MobclickAgent.onEvent(this, "000000025", "立即充值");
            intentUtils.intentRechargeActivity()
        }
        Click.viewClick(findViewById<TextView>(R.id.rechateDetail)).subscribe {
            intentUtils.intentRechargeDetailActivity()
        }
        Click.viewClick(findViewById<TextView>(R.id.consumeDetail)).subscribe {
            intentUtils.intentConsumeDetailActivity()
        }
    }

    private val presenter by lazy { UserPresenter(this, this, this) }

    override fun onResume() {
        super.onResume()
        presenter.getUserData()
    }

    override fun getUserDataRequest(data: UserBean) {
        findViewById<TextView>(R.id.moneyNow).text = "当前贝壳数:${data.result.useMoney}"
        findViewById<TextView>(R.id.addMoney).text = "累计贝壳数:${data.result.totalRechargeMoney}"
    }

    /**
     * This UserView callback is unused on this screen, since only getUserDataRequest updates the
     * view.
     */
    override fun getUserRequest(data: UserBean) {
    }

}

/*
 * Shows the wallet's current balance and cumulative total, first from the launch extras and then
 * from a server refresh. Each onResume asks UserPresenter for fresh user data, and the result
 * comes back through getUserDataRequest, which rewrites both labels and bonusMoney. The click
 * handlers close the screen or open related screens, and the moneyBtn handler passes along
 * whatever balance text is current at that moment.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.UserBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.UserPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.UserView
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click

class UserMoneyActivity : BaseActivity(), UserView {

    /**
     * Created lazily on first use, which is the first onResume; results come back through the
     * UserView callbacks below.
     */
    private val userData by lazy { UserPresenter(this, this, this) }

    /**
     * Balance as text: seeded from the launch extra, then overwritten by each refresh.
     */
    var bonusMoney = ""

    /**
     * Defaults to 0.0 when the launching intent carries no totalBonusMoney extra.
     */
    var totalBonusMoney = 0.0

    override fun dismissLoading(context: Context) {
        // super<UserView> picks the UserView implementation of this method.
        super<UserView>.dismissLoading(context)
    }

    override fun showLoading(context: Context) {
        super<UserView>.showLoading(context)
    }

    override fun getActivityLayout() = R.layout.activity_user_money

    override fun openEventBus() = false

    override fun getUserDataRequest(data: UserBean) {
        // result is forced with !!, so a response without a result throws here.
        findViewById<TextView>(R.id.yue).text = "当前余额:${data.result!!.bonusMoney}"
        findViewById<TextView>(R.id.quanbu).text = "累计总额:${data.result!!.totalBonusMoney}"
        bonusMoney = data.result!!.bonusMoney.toString()
    }

    override fun setActivityTitle() {
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
        findViewById<TextView>(R.id.titleText).text = "个人钱包"
    }

    override fun initActivityData() {
        // The extra is required: !! throws if the launching code did not put a bonusMoney string.
        bonusMoney = intent.getStringExtra("bonusMoney")!!
        totalBonusMoney = intent.getDoubleExtra("totalBonusMoney",0.0)
        findViewById<TextView>(R.id.yue).text = "当前余额:${bonusMoney}"
        findViewById<TextView>(R.id.quanbu).text = "累计总额:${totalBonusMoney}"
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
        Click.viewClick(findViewById<TextView>(R.id.moneyBtn)).subscribe {
            // Passes the latest balance text, which reflects the most recent refresh if one has
            // returned.
            intentUtils.intentEmbodyActivity(bonusMoney)
        }
        Click.viewClick(findViewById<TextView>(R.id.jinagli)).subscribe {
            intentUtils.intentAwardActivity()
        }
        Click.viewClick(findViewById<TextView>(R.id.tixian)).subscribe {
            intentUtils.intentIncarnateActivity()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume updates the labels after returning from one of the screens
        // opened below.
        userData.getUserData()
    }

    override fun getUserRequest(data: UserBean) {
    }
}

/*
 * Shows two tabs in a ViewPager: an invite page and a record of invitations. The title's right
 * text opens a browser screen explaining earnings. initActivityData builds the adapter, and the
 * tab strip takes its titles from that adapter.
 */
package com.lordalor.lcbsj.cn.ui.home.activity

import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.home.adapter.MyViewPagerAdapter
import com.lordalor.lcbsj.cn.ui.home.fragment.InviteFragment
import com.lordalor.lcbsj.cn.ui.home.fragment.InviteRecordFragment
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import kotlinx.android.synthetic.main.activity_invite_partner.*

class InvitePartnerActivity : BaseActivity() {
   // Null until initActivityData creates it.
   var adapter: MyViewPagerAdapter? = null

    override fun setActivityTitle() {
        titleLeft.setImageResource(R.mipmap.ic_left)
        titleText.text = "邀请合伙人赚钱"
        titleRightText.text = "赚钱说明"
    }

    override fun initActivityData() {
        MobclickAgent.onEvent(this, "000000016", "邀请合伙人")
        // The order of addFragment sets the tab order, and each title becomes its tab's label.
        adapter = MyViewPagerAdapter(supportFragmentManager)
        adapter!!.addFragment(InviteFragment(), "邀请赚钱")
        adapter!!.addFragment(InviteRecordFragment(), "已邀记录")
        ipPager.adapter = adapter
        // Must run after the adapter is set, so that the tabs are built from its pages and titles.
        ipTab.setupWithViewPager(ipPager)
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }

        Click.viewClick(titleRightText).subscribe {
            // Opens the in-app browser screen with this title and the explanation page.
            intentUtils.startBrowserActivity("赚钱说明", "https://partner.example/bizUser/makeMoneyType")
        }
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_invite_partner
    }

    override fun openEventBus(): Boolean {
        return false
    }

}

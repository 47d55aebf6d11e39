/*
 * Shows only the trade-completed layout. It sets no title, loads no data and adds no click
 * handlers, and it tells the base class not to use EventBus.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity

/**
 * 交易完成
 * */
class DealAccomplishActivity : BaseActivity() {

    override fun getActivityLayout(): Int {
        return R.layout.activity_deal_accomplish
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun setActivityTitle() {



    }

    override fun initActivityData() {



    }

    override fun clickListener() {



    }

}

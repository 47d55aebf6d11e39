package com.lordalor.lcbsj.cn.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.greenrobot.eventbus.EventBus

/**
 * Base of the screens: layout, EventBus when asked for, then title, data and clicks.
 */
abstract class BaseActivity : AppCompatActivity() {
    lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        // initActivityData builds the screen's fragments afresh, handing them their data in their
        // constructors, so none is restored: the system could only rebuild one without arguments.
        super.onCreate(null)
        mContext = this
        setContentView(getActivityLayout())
        if (openEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setActivityTitle()
        initActivityData()
        clickListener()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    //布局
    protected abstract fun getActivityLayout(): Int

    //标题
    protected abstract fun setActivityTitle()

    //数据
    protected abstract fun initActivityData()

    //点击事件
    protected abstract fun clickListener()

    //是否注册EventBus
    protected abstract fun openEventBus(): Boolean
}

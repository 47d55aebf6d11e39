/*
 * Base for tab pages. The context is kept on attach. After the view is inflated from layoutID,
 * onViewCreated registers with EventBus when openEventBus asks for it, then runs title, data and
 * listener setup in that order. Unregistering waits until onDestroy, so the subscription lasts
 * across recreations of the view.
 */
package com.lordalor.lcbsj.cn.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus

/**
 * Base of the tab pages: layout, EventBus when asked for, then title, data and clicks once the
 * view exists.
 */
abstract class BaseFragment : Fragment() {
    lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set on attach, so mContext is ready before any of the view callbacks below run.
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutID(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered check stops a second onViewCreated, after the view has been rebuilt,
        // from registering the same object again, which EventBus rejects.
        if (openEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setLayoutTitle()
        initFragmentData()
        setFragmentListener()
    }

    override fun onDestroy() {
        // Checked first, because a page whose openEventBus is false was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    //布局
    abstract fun layoutID(): Int

    //是否注册EventBus
    abstract fun openEventBus(): Boolean

    //标题
    abstract fun setLayoutTitle()

    //数据
    abstract fun initFragmentData()

    //点击事件
    abstract fun setFragmentListener()
}

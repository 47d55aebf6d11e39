/*
 * Base for dialog fragments. onCreate sets a no-title style with R.style.MyDialog. onCreateView
 * inflates the subclass layout, and onViewCreated then calls setLayoutData and clickListener in
 * that order, so both can look up views in it. showDialog attaches the dialog through the host
 * activity's fragment manager.
 */
package com.lordalor.lcbsj.cn.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lordalor.lcbsj.cn.R

/**
 * Base of the dialogs: layout, then data and clicks once the view exists.
 */
abstract class BaseDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog and its view are built.
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(setLayoutID(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLayoutData()
        clickListener()
    }

    /**
     * Shows the dialog over the given activity.
     */
    fun showDialog(context: Context, tag: String = "") {
        // The context must be a FragmentActivity; any other Context throws ClassCastException. The
        // tag defaults to empty.
        show((context as FragmentActivity).supportFragmentManager, tag)
    }

    //布局
    abstract fun setLayoutID(): Int

    //数据
    abstract fun setLayoutData()

    //点击事件
    abstract fun clickListener()
}

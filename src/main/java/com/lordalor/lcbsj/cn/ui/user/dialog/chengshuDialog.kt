/*
 * Lets the user pick one of nine options, labelled "1成" to "9成", from a vertical list. Tapping an
 * item passes its label to the caller's ChengshuCallBack and closes the dialog.
 */
package com.lordalor.lcbsj.cn.ui.user.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment

class chengshuDialog(call: ChengshuCallBack): BaseDialogFragment() {
    val call = call
    /**
     * Created with no data and filled in setLayoutData. The item click listener set in
     * clickListener works on this same instance.
     */
    val chengshuAdapter = chengshuAdapter(null)

    override fun setLayoutID(): Int {
        return R.layout.dialog_chengshu
    }

    override fun setLayoutData() {
        requireView().findViewById<RecyclerView>(R.id.chengshuRecycler).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.chengshuRecycler).adapter = chengshuAdapter
        val list = arrayListOf<String>()
        // 1..9 is inclusive, giving exactly nine labels, so position 0 maps to "1成" and position 8
        // to "9成".
        for (i in 1..9){
            list.add("${i}成")
        }
        chengshuAdapter.setNewData(list)
    }

    override fun clickListener() {
        chengshuAdapter.setOnItemClickListener { adapter, view, position ->
            val text = chengshuAdapter.data[position]!!
            call.setChengshuText(text)
            dismiss()
        }
    }

    interface ChengshuCallBack{
        fun setChengshuText(text: String)
    }
}

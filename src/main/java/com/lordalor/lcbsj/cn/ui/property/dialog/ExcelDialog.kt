/*
 * Presents a list of date strings and reports the tapped one through the Excel callback. A caller
 * stores the strings with setData, then setLayoutData removes duplicates and binds them to the
 * recycler. A tap on an entry or on the dialogddd container dismisses the dialog, but only the
 * entry tap also calls back.
 */
package com.lordalor.lcbsj.cn.ui.property.dialog

import android.annotation.SuppressLint
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.utils.Click

@Suppress("DEPRECATION")
@SuppressLint("ValidFragment")
class ExcelDialog(val excel: Excel) : BaseDialogFragment() {
    //时间

    @SuppressLint("CheckResult")
    override fun setLayoutData() {
        // Keeps the first occurrence of each string in its original order, because set.add returns
        // false for repeats; for example ["a", "b", "a"] becomes ["a", "b"].
        val set: MutableSet<String> = HashSet()
        val newList = mutableListOf<String>()
        for (item in dateData) {
            if (set.add(item)) {
                newList.add(item)
            }
        }
        val adapter = RecyclerAdapter(newList)
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager =
            LinearLayoutManager(activity)
        adapter.setOnItemClickListener { _, _, position ->
            excel.TimeClickListener(adapter.data[position])
            dismiss()
        }
    }

    @SuppressLint("CheckResult")
    override fun clickListener() {
        val click = requireView().findViewById<RelativeLayout>(R.id.dialogddd)
        Click.viewClick(click).subscribe { dismiss() }
    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_excel
    }

    private var dateData = ArrayList<String>()

    /**
     * Keeps the caller's list itself rather than a copy. setLayoutData reads it only once, so
     * changes made after the dialog is laid out do not show.
     */
    fun setData(list: ArrayList<String>) {
        dateData.clear()
        dateData = list
    }

    interface Excel {
        fun TimeClickListener(get: String)
    }

    class RecyclerAdapter(date: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_excel, date) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.excelItem, item)
        }
    }
}

/*
 * Feeds a dropdown of withdrawal-info entries, and each row shows the entry's remark text. Rows
 * are recycled through a ViewHolder kept in the view's tag.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.BainCardBean

class SpinnerAdapter(val mContext: Context, val textList: List<BainCardBean.ResultBean.WithdrawalInfoBean>) : BaseAdapter() {

    override fun getItem(position: Int): Any {
        return textList.get(position)
    }

    /**
     * The id is the position, so ids shift whenever the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return textList.size
    }

    /**
     * A new row is inflated only when convertView is null. Recycled rows reuse the TextView cached
     * in their tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var holder: ViewHolder? = null
        var convertView = convertView
        if (convertView == null) {
            // Inflating with a null parent ignores the root layout params of item_spinner.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spinner, null)
            holder = ViewHolder()
            holder.spinnerText = convertView.findViewById(R.id.spinnerText) as TextView
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // The padding is in raw pixels and is reapplied on every bind.
        holder.spinnerText.setPadding(14, 14, 14, 14)
        holder.spinnerText.text = textList[position].remark
        return convertView!!
    }

    class ViewHolder {
        lateinit var spinnerText: TextView
    }

}

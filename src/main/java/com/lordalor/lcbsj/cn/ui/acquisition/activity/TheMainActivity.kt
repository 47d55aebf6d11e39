/*
 * Lets the user choose main project items from a comma-separated option list passed in the intent,
 * shown as a four-column toggle grid. The chosen items are posted as a MainEvent. initActivityData
 * builds MainBean entries from the mainProject extra, marks those named in selectText, and loads
 * them into mainAdapter. Taps flip an entry's isType, and the done button joins the selected texts
 * back into one comma-separated string.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.MainEvent
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.MainBean
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast
import kotlinx.android.synthetic.main.activity_the_main.*
import org.greenrobot.eventbus.EventBus

class TheMainActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener {
    /**
     * Comma-separated list of every option. It is required, because initActivityData dereferences
     * it with !!. For example, "A,B,C" yields three entries in that order.
     */
    private val mainProject: String? by lazy {
        intent.getStringExtra("mainProject")
    }
    /**
     * Comma-separated list of the items already chosen. initActivityData also requires it.
     */
    private val selectText: String? by lazy {
        intent.getStringExtra("selectText")
    }
    private var mainList = arrayListOf<MainBean>()
    /**
     * Created with no data. initActivityData supplies the list through setNewData before the
     * adapter is attached to theMainList.
     */
    private val mainAdapter = MainAdapter(null)


    /**
     * Only flips the tapped entry's flag and redraws. Unlike ScopeActivity, this screen has no
     * select-all control to update.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        mainAdapter.data.forEachIndexed { index, bean ->
            if (index == position) {
                if (bean.isType) {
                    bean.isType = false
                } else {
                    bean.isType = true
                }
                mainAdapter.notifyDataSetChanged()
            }
        }
    }


    override fun getActivityLayout(): Int {
        return R.layout.activity_the_main
    }

    override fun openEventBus(): Boolean = false

    override fun setActivityTitle() {
        titleLeft.setImageResource(R.mipmap.ic_left)
        titleText.text = "主营项目"
        titleRightText.text = "完成"
        titleRightText.setTextColor(resources.getColor(R.color.textBright))
    }

    override fun initActivityData() {
        // split keeps empty pieces, so "A,,B" produces an entry with empty text between A and B.
        mainProject!!.split(",").forEach {
            mainList.add(MainBean(false, it))
        }
        mainList.forEach {
            // This is an exact match against each comma-separated item of selectText. For example,
            // "A,B" marks items "A" and "B", and an empty item matches only an empty entry.
            if (selectText!!.split(",").contains(it.text)) {
                it.isType = true
            } else {
                it.isType = false
            }
        }

        mainAdapter.setNewData(mainList)
        theMainList.layoutManager = GridLayoutManager(this, 4)
        theMainList.adapter = mainAdapter
        mainAdapter.onItemClickListener = this


    }

    override fun clickListener() {
        Click.viewClick(titleRightText).subscribe {
            val chinaList = arrayListOf<String>()
            mainAdapter.data.forEach { bean ->
                if (bean.isType) {
                    chinaList += bean.text
                }
            }
            // An empty selection shows a tip and keeps the screen open without posting.
            if (chinaList.size <= 0) {
                Toast.Tips("您还没有选择业务范围城市")
                return@subscribe
            }
            // Selected texts are joined in list order. For example, choosing A and C from "A,B,C"
            // posts "A,C", the same format selectText is parsed from.
            val result = chinaList.joinToString(",")
            EventBus.getDefault().post(MainEvent(result))

            finish()
        }
    }

    /**
     * Binds each MainBean's text to itemText and styles it as selected or unselected by isType,
     * using the same item_city layout and shapes as the region grid.
     */
    class MainAdapter(list: ArrayList<MainBean>?) :
        BaseQuickAdapter<MainBean, BaseViewHolder>(R.layout.item_city, list) {
        override fun convert(helper: BaseViewHolder, item: MainBean) {
            helper.setText(R.id.itemText, item.text)
            if (item.isType) {
                helper.setBackgroundRes(R.id.itemText, R.drawable.shape_text_on)
                    .setTextColor(R.id.itemText, mContext.resources.getColor(R.color.white))
            } else {
                helper.setBackgroundRes(R.id.itemText, R.drawable.shape_text_off)
                    .setTextColor(R.id.itemText, mContext.resources.getColor(R.color.textGray))
            }

        }

    }
}

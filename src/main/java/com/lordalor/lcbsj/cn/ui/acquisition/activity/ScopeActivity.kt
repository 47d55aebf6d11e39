/*
 * Lets the user pick regions from a fixed list, shown as a four-column grid, then posts the choice
 * as a CityEvent and closes. initActivityData parses the built-in JSON into a CityBean, marks
 * entries from the incoming "scope" extra and gives the list to CityAdapter. Item taps, the
 * cityAll checkbox and the done button all read and write the same isType flags in the adapter's
 * data. convert redraws those flags after each notifyDataSetChanged, and the cityAll checkbox is
 * kept in step with them in both directions.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.CityEvent
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.CityBean
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast
import kotlinx.android.synthetic.main.activity_scope.*
import org.greenrobot.eventbus.EventBus

class ScopeActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener {

    private lateinit var cityAdapter: CityAdapter
    /**
     * Every entry starts with type false. initActivityData overwrites each flag from the scope
     * extra, so these starting values are never what the grid shows.
     */
    private val cityJsong =
        "{\"china\":[{\"name\":\"安徽省\",\"type\":false},{\"name\":\"澳门\",\"type\":false},{\"name\":\"北京\",\"type\":false}," +
                "{\"name\":\"福建\",\"type\":false},{\"name\":\"甘肃\",\"type\":false},{\"name\":\"广东\",\"type\":false}," +
                "{\"name\":\"广西\",\"type\":false},{\"name\":\"贵州\",\"type\":false},{\"name\":\"海南\",\"type\":false}," +
                "{\"name\":\"河北\",\"type\":false},{\"name\":\"河南\",\"type\":false},{\"name\":\"黑龙江\",\"type\":false}," +
                "{\"name\":\"湖北\",\"type\":false},{\"name\":\"湖南\",\"type\":false},{\"name\":\"吉林\",\"type\":false}," +
                "{\"name\":\"江苏\",\"type\":false},{\"name\":\"江西\",\"type\":false},{\"name\":\"辽宁\",\"type\":false}," +
                "{\"name\":\"内蒙古\",\"type\":false},{\"name\":\"宁夏\",\"type\":false},{\"name\":\"青海\",\"type\":false}," +
                "{\"name\":\"山东\",\"type\":false},{\"name\":\"山西\",\"type\":false},{\"name\":\"陕西\",\"type\":false}," +
                "{\"name\":\"上海\",\"type\":false},{\"name\":\"四川\",\"type\":false},{\"name\":\"台湾\",\"type\":false}," +
                "{\"name\":\"天津\",\"type\":false},{\"name\":\"西藏\",\"type\":false},{\"name\":\"香港\",\"type\":false}," +
                "{\"name\":\"新疆\",\"type\":false},{\"name\":\"云南\",\"type\":false},{\"name\":\"浙江\",\"type\":false}," +
                "{\"name\":\"重庆\",\"type\":false}]}"
    /**
     * Read lazily from the launching intent on first use. It must be present, because any value
     * other than "全国" reaches scope!! below.
     */
    private val scope: String? by lazy {
        intent.getStringExtra("scope")
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_scope
    }

    override fun initActivityData() {
        val bean = Gson().fromJson(cityJsong, CityBean::class.java)
        // The "全国" value selects every entry and checks cityAll. Anything else is treated as a
        // list of names matched by substring, so "北京,上海" marks 北京 and 上海 and clears the rest.
        if (scope == "全国") {
            cityAll.isChecked = true
            bean.china.forEach {
                it.isType = true
            }
        } else {
            bean.china.forEach {
                if (scope!!.contains(it.name)) {
                    it.isType = true
                } else {
                    it.isType = false
                }
            }
        }
        cityAdapter = CityAdapter(bean.china)
        scopeList.layoutManager = GridLayoutManager(this, 4)
        scopeList.adapter = cityAdapter
        cityAdapter.onItemClickListener = this

    }

    /**
     * Flips the tapped entry, then records every flag in list order so the cityAll checkbox can be
     * recomputed from the whole list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val isTypes = arrayListOf<Boolean>()
        cityAdapter.data.forEachIndexed { index, bean ->
            if (index == position) {
                if (bean.isType) {
                    bean.isType = false
                } else {
                    bean.isType = true
                }
                // Redraws all cells through convert so the new colours appear.
                cityAdapter.notifyDataSetChanged()
            }
            isTypes.add(bean.isType)
        }
        // cityAll ends up checked only when all flags are true. With flags [true, false, true],
        // the loop returns at the second entry with the box cleared. An empty list leaves the box
        // unchanged.
        for (isType in isTypes) {
            if (!isType) {
                cityAll.isChecked = false
                return
            } else {
                cityAll.isChecked = true
            }
        }
    }

    override fun setActivityTitle() {

        titleText.text = "业务范围"
        titleLeft.setImageResource(R.mipmap.ic_left)
        titleRightText.text = "完成"
        titleRightText.setTextColor(resources.getColor(R.color.textBright))
    }

    override fun openEventBus(): Boolean= false

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }

        // 全国按钮
        Click.viewClick(cityAll).subscribe {
            // Copies the checkbox's checked state onto every entry, so checking it selects all
            // regions and unchecking it clears them all.
            cityAdapter.data.forEach {
                it.isType = cityAll.isChecked
            }
            cityAdapter.notifyDataSetChanged()
        }

        // 完成
        Click.viewClick(titleRightText).subscribe {
            val chinaList = arrayListOf<String>()
            cityAdapter.data.forEach { bean ->
                if (bean.isType) {
                    chinaList += bean.name
                }
            }
            // With nothing selected, a tip is shown and the screen stays open without posting any
            // event.
            if (chinaList.size <= 0) {
                Toast.Tips("您还没有选择业务范围城市")
                return@subscribe
            }
            val result = chinaList.joinToString(",")
            // When cityAll is checked, the single value "全国" is posted instead of the joined
            // names. This is the same value that initActivityData treats as select-all.
            if (cityAll.isChecked) {
                EventBus.getDefault().post(CityEvent("全国"))
            } else {
                EventBus.getDefault().post(CityEvent(result))
            }
            finish()
        }
    }

    /**
     * Binds each entry's name to itemText and styles it by isType: shape_text_on with white text
     * when selected, and shape_text_off with textGray otherwise.
     */
    class CityAdapter(list: List<CityBean.ChinaBean>) :
        BaseQuickAdapter<CityBean.ChinaBean, BaseViewHolder>(R.layout.item_city, list) {
        override fun convert(helper: BaseViewHolder, item: CityBean.ChinaBean) {
            helper.setText(R.id.itemText, item.name)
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

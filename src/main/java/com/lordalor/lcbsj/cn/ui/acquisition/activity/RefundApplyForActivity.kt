/*
 * Collects a refund reason from checkable preset tags and free text. Four preset reasons fill a
 * single-column list in which a tap toggles that row's checked state. The apply button joins the
 * checked reasons with the typed text, posts the result as a RefundAppLyForEvent and closes. The
 * screen sends nothing to a server itself.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.RefundAppLyForEvent
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.TagListBean
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast

import kotlinx.android.synthetic.main.activity_refund_apply_for.*

import org.greenrobot.eventbus.EventBus

class RefundApplyForActivity : BaseActivity() {

    class ListAdapter(list: ArrayList<TagListBean>?) :
        BaseQuickAdapter<TagListBean, BaseViewHolder>(R.layout.item_apply_for, list) {
        /**
         * Each row's checked state comes from the item's type flag, and its label from the item's
         * string.
         */
        override fun convert(helper: BaseViewHolder, item: TagListBean) {
            helper.setChecked(R.id.tag, item.type)
                .setText(R.id.tag, item.string)
        }
    }

    private val list = ArrayList<TagListBean>()

    /**
     * The adapter starts with no data and is filled in initActivityData.
     */
    private val listAdapter = ListAdapter(null)

    override fun getActivityLayout(): Int = R.layout.activity_refund_apply_for

    override fun openEventBus(): Boolean = false

    override fun setActivityTitle() {
        titleText.text = "退款申请"
        titleRight.setImageResource(R.mipmap.screen_button_close)
    }

    override fun initActivityData() {
        list.add(TagListBean("联系不上", false))
        list.add(TagListBean("不回消息", false))
        list.add(TagListBean("距离太远", false))
        list.add(TagListBean("资质太差", false))

        listAdapter.setNewData(list)
        refundList.layoutManager = LinearLayoutManager(this)
        refundList.adapter = listAdapter

        // Only the tapped row flips, and other rows keep their state, so several reasons can be
        // checked at once.
        listAdapter.setOnItemClickListener { adapter, view, position ->
            //改变Item选中状态
            listAdapter.data.forEachIndexed { index, tagListBean ->
                if (position == index) {
                    if (tagListBean.type) {
                        tagListBean.type = false
                    } else {
                        tagListBean.type = true
                    }
                }
            }
            // A full refresh redraws every row, so each check box matches its item's flag.
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun clickListener() {
        Click.viewClick(titleRight)
            .subscribe {
                finish()
            }

        //申请退款
        Click.viewClick(applyForBtn)
            .subscribe {
                // The checked reasons are gathered in list order.
                val listString = ArrayList<String>()
                listAdapter.data.forEach {
                    if (it.type) {
                        listString.add(it.string)
                    }
                }
                // The tip blocks submission only when no tag is checked and the text box is empty.
                // Either one alone is enough.
                if (listString.size <= 0 && applyForContext.text.toString().isNullOrEmpty()) {
                    Toast.Tips("请选择退款原因或输入原因")
                    return@subscribe
                }

                // The joined tags are followed directly by the typed text. For example, checked
                // "联系不上" and "距离太远" plus typed "abc" give "联系不上,距离太远abc".
                EventBus.getDefault().post(
                    RefundAppLyForEvent(
                        listString.joinToString(",") + applyForContext.text
                    )
                )
                finish()
            }
    }
}

/*
 * Fills each list row from one entry: the title, four rounded price figures, a tag strip cut from
 * the description, a panel that opens and closes, a gated update_price button and a layout switch
 * on companyId. convert runs on every bind, and a recycled row keeps the state its last item left.
 * That is why each branch sets visibility in both directions. Taps on tv_title, chaxun and
 * rightShare, plus update_price and chaxunbott when shown, go through addOnClickListener to the
 * adapter's item-child click listener rather than being handled here. Every money figure except
 * superPrice passes through data, which rounds to two places.
 */
package com.lordalor.lcbsj.cn.ui.home.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.HomeBean
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.tagflowlayout.FlowLayout
import com.lordalor.lcbsj.cn.utils.tagflowlayout.TagAdapter
import com.lordalor.lcbsj.cn.utils.tagflowlayout.TagFlowLayout
import com.lordalor.lcbsj.cn.utils.utils.Click
import java.math.BigDecimal

class HomeListAdapter(list: List<HomeBean.ResultBean.BizTemplateListBean>) : BaseQuickAdapter<HomeBean.ResultBean.BizTemplateListBean, BaseViewHolder>(R.layout.item_home_list, list) {
    override fun convert(helper: BaseViewHolder, item: HomeBean.ResultBean.BizTemplateListBean) {
        helper!!.setText(R.id.tv_title, item.templateName)
                .addOnClickListener(R.id.chaxun)
                .addOnClickListener(R.id.rightShare)
        helper!!.addOnClickListener(R.id.tv_title)
        // The first figure is price minus costPrice when getenname() is true and price minus
        // insidePrice otherwise. For example, price 100, costPrice 62.34 and insidePrice 80 give
        // 37.66 in the first case and 20.0 in the second. The other three fields get the same
        // values in both branches.
        if (SpUserInfoGet.getenname()) {
            // Html.fromHtml gets only a plain number string. The result of data goes through
            // Double.toString, so 20 shows as "20.0" and 12.5 shows as "12.5", not with two fixed
            // decimals.
            helper!!.setText(R.id.tv_yonggong, Html.fromHtml(data(item.price - item.costPrice).toString()))
            helper!!.setText(R.id.tv_yonggong_middle, data(item.price).toString())
            helper!!.setText(R.id.tv_peizhi, data(item.insidePrice).toString())
            helper!!.setText(R.id.tv_peizhi_middle, data(item.insidePrice).toString())
        } else {
            helper!!.setText(R.id.tv_yonggong, Html.fromHtml(data(item.price - item.insidePrice).toString()))
            helper!!.setText(R.id.tv_yonggong_middle, data(item.price).toString())
            helper!!.setText(R.id.tv_peizhi, data(item.insidePrice).toString())
            helper!!.setText(R.id.tv_peizhi_middle, data(item.insidePrice).toString())
        }
        val tagList = helper.getView<TagFlowLayout>(R.id.tagList)

        if (item.description.isNullOrEmpty()) {
            tagList.visibility = View.GONE
        } else {
            tagList.visibility = View.VISIBLE
            // "、", "," and "，" all separate tags, so "A、B,C" gives three. Adjacent or trailing
            // separators give empty strings, and those still count toward the limit of five.
            val tags = item.description.split("、", ",", "，")
            val mVals: MutableList<String> = mutableListOf()
            for (i in tags) {
                mVals.add(i)
            }
            // Five tags or fewer show in full; from six tags on, only the first five show.
            tagList.adapter = object : TagAdapter<String>(mContext, if (mVals.size > 5) mVals.subList(0, 5) else mVals) {
                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    val tv = LayoutInflater.from(mContext as BaseActivity).inflate(R.layout.item_tag_text,
                            tagList, false) as TextView
                    // The TextView is inflated with attachToRoot false so the tag layout can add
                    // it itself. Tabs and newlines inside a tag are removed before display.
                    tv.text = t!!.replace("\t", "").replace("\n", "")
                    return tv
                }
            }
        }
        val lyChaxun = helper.getView<LinearLayout>(R.id.ly_chaxun)
        val chaxun = helper.getView<ImageView>(R.id.chaxunBtn)
        // The toggle icon shows only when superPrice is above zero. INVISIBLE, unlike GONE, keeps
        // its space in the row. Each tap flips ly_chaxun and swaps between icon_gengduo (panel
        // hidden) and icon_gengduo_huise (panel shown).
        if (item.superPrice > 0.00) {
            chaxun.setVisibility(View.VISIBLE)
            Click.viewClick(chaxun).subscribe {
                if (lyChaxun.visibility == View.VISIBLE) {
                    lyChaxun.visibility = View.GONE
                    helper.setImageResource(R.id.chaxunBtn, R.mipmap.icon_gengduo)
                } else {
                    helper.setImageResource(R.id.chaxunBtn, R.mipmap.icon_gengduo_huise)
                    lyChaxun.visibility = View.VISIBLE
                }
            }
        } else {
            chaxun.setVisibility(View.INVISIBLE)
        }
        // These lines run after the listener setup on every bind. They hide the panel and restore
        // the closed-state icon, so a recycled row never shows a panel opened for an earlier item.
        lyChaxun.visibility = View.GONE
        helper.setImageResource(R.id.chaxunBtn, R.mipmap.icon_gengduo)
        // superPrice is printed without rounding, so 0 appears as "0.0", and 12.345 stays
        // "12.345".
        helper!!.setText(R.id.tv_chaoprice, "贷超价格:"+item.superPrice.toString())
        var update_price = helper.getView<TextView>(R.id.update_price)
        // update_price appears only when both the price-update permission and the getenname flag
        // are true. Its click is registered only in that case.
        if (SpUserInfoGet.getPriceUpdateAuth() && SpUserInfoGet.getenname()) {
            update_price.visibility = View.VISIBLE
            helper!!.addOnClickListener(R.id.update_price)
        } else {
            update_price.visibility = View.GONE
        }

        var cjzy = helper.getView<ImageView>(R.id.cjzy)
        var linhairl = helper.getView<RelativeLayout>(R.id.linhairl)
        var lin8 = helper.getView<LinearLayout>(R.id.lin8)

        if (item.companyId=="3"){
            // companyId "3": hide the price rows, show cjzy and linhairl
            lin8?.visibility = View.GONE
            // The panel is hidden here too, on top of the collapse done above. chaxunbott's click
            // is registered only in this branch.
            lyChaxun?.visibility = View.GONE
            cjzy.visibility=View.VISIBLE
            linhairl?.visibility=View.VISIBLE
            helper!!.addOnClickListener(R.id.chaxunbott)
        }else{
            // This branch shows lin8 again and hides cjzy and linhairl, so a row reused from a
            // companyId "3" item goes back to the normal layout.
            lin8?.visibility = View.VISIBLE
            cjzy.visibility=View.GONE
            linhairl?.visibility=View.GONE
        }
    }
    /**
     * 保留两位小数
     */
    fun data(d: Double): Double {
        // BigDecimal.valueOf uses the double's shortest decimal form, so 2.675 rounds to
        // 2.68; NaN or infinity throws NumberFormatException.
        val decimal = BigDecimal.valueOf(d)
        val setScale = decimal.setScale(2, BigDecimal.ROUND_HALF_UP) //四舍五入
        return setScale.toDouble()
    }
}

/*
 * Binds each ProductListResult into one item_promotion row of a BaseQuickAdapter list. It fills
 * the text fields, formats the rebate and tag strings, styles the details button and loads the
 * avatar with Glide. The details button is registered as a child click target, so taps on it go to
 * the adapter's item-child click listener. Its label and look depend on whether the row's laUserId
 * equals the stored user id.
 */
package com.lordalor.lcbsj.cn.ui.promotion.adapter

import android.graphics.Color
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductListResult
import com.lordalor.lcbsj.cn.ui.promotion.utils.limitUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet

//列表适配器
class PromotionAdapter(list:MutableList<ProductListResult>?):
    BaseQuickAdapter<ProductListResult, BaseViewHolder>(R.layout.item_promotion,list){

    override fun convert(helper: BaseViewHolder, item: ProductListResult) {
        helper.apply {
            setText(R.id.limit_text,item.productQuota)
                .setText(R.id.loans_type,item.productType)
                .setText(R.id.time,item.checkTime)
                .setText(R.id.name_text,"${item.userName[0]}经理")
                .setText(R.id.add,item.zone)
                .setText(R.id.popularity_text,item.rebateType.replace("放款",""))
                .setText(R.id.company_name,item.productName)
                .addOnClickListener(R.id.details_btn)
            // This runs after the plain setText on limit_text, so anything limitUtils writes to
            // that view replaces the raw quota.
            limitUtils.LimitUtils(helper.getView(R.id.limit_text),item.productQuota)
            // Makes "<makeDate>放款 <customerAptitudes>" when makeDate has text. A null or blank
            // makeDate leaves " <customerAptitudes>", which keeps the leading space.
            helper.setText(R.id.tag,(if (item.makeDate.isNullOrBlank()) "" else "${item.makeDate}放款") + " " + item.customerAptitudes
            )
            // A range such as "3-5" becomes "3%-5%", and a single value "4" becomes "4%". Only the
            // first two parts of the split are used.
            if (item.rebateProportion.contains("-")){//多少-多少返点
                val strings = item.rebateProportion.split("-")
                helper.setText(R.id.profit_df,"${strings[0]}%-${strings[1]}%")
            }else {
                helper.setText(R.id.profit_df,"${item.rebateProportion}%")
            }
            // Rows are recycled, so both branches set the text, background and colour. Otherwise
            // one row's "mine" styling could leak into another row.
            if (item.laUserId == SpUserInfoGet.userId){//等与我自己
                helper.setText(R.id.details_btn,"我发布")
                    .setBackgroundRes(R.id.details_btn,R.drawable.shape_btn_over_bg)
                    .setTextColor(R.id.details_btn,Color.parseColor("#333333"))
            }else {
                helper.setText(R.id.details_btn,"去申请")
                    .setBackgroundRes(R.id.details_btn,R.drawable.shape_home_item_bg)
                    .setTextColor(R.id.details_btn,Color.parseColor("#FFFFFF"))
            }
            // The avatar path is appended to a fixed image base. ic_user_df shows if loading
            // fails, and only the decoded resource is cached on disk.
            Glide.with(BaseContext.context).load("https://img.promo-host.example//imgPath${item.avatar}")
                .error(R.mipmap.ic_user_df)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(getView<ImageView>(R.id.image))
        }
    }
}

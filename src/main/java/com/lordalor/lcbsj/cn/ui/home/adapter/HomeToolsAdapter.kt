/*
 * Shows each tool entry as an image with its templateName below it. The image is loaded through
 * Glide, and a bundled placeholder is used whenever no remote image can be shown.
 */
package com.lordalor.lcbsj.cn.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.HomeBean

class HomeToolsAdapter(list: ArrayList<HomeBean.ResultBean.BizTemplateListBean>) :
        BaseQuickAdapter<HomeBean.ResultBean.BizTemplateListBean, BaseViewHolder>(R.layout.item_home_tool, list) {
    override fun convert(helper: BaseViewHolder, item: HomeBean.ResultBean.BizTemplateListBean) {
        // A null or empty icon loads ic_new_image directly. Otherwise the icon value is appended
        // to a fixed path prefix, and ic_new_image is also the error image, so a failed load still
        // shows a picture.
        if (item.icon.isNullOrEmpty()){
            Glide.with(mContext).load(R.mipmap.ic_new_image).into(helper!!.getView<ImageView>(R.id.toolsImage))
        }else{
            Glide.with(mContext).load("https://img.example//imgPath"+item.icon).error(R.mipmap.ic_new_image).into(helper!!.getView<ImageView>(R.id.toolsImage))
        }
        helper!!.setText(R.id.toolsName,item.templateName)
    }
}

/*
 * Shows each image path in a cropped, rounded grid cell and reports taps on the image as child
 * clicks, which CircleAdapter uses to open the browser at that position.
 */
package com.lordalor.lcbsj.cn.ui.discover.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.utils.image.ImageLoad

class ImageListAdapter(val list: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_select, list) {

    override fun convert(helper: BaseViewHolder, item: String) {

        val imageView = helper.getView<RoundedImageView>(R.id.item_image)

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        ImageLoad.setImage("https://images.example//imgPath${item}", imageView)


        helper.addOnClickListener(R.id.item_image)


    }

}

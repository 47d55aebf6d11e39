/*
 * Shows picked images in a grid and keeps one trailing add-button entry while fewer than number
 * real images are present. setNewData hands the list to the base adapter and then edits that same
 * list object in addListData, so the caller's list is changed as well.
 */
package com.lordalor.lcbsj.cn.ui.discover.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.ImageInfo
import com.lordalor.lcbsj.cn.utils.image.ImageLoad

class ImageSelectAdapter(data: MutableList<ImageInfo>, imageNumber: Int) :
    BaseQuickAdapter<ImageInfo, BaseViewHolder>(R.layout.item_image_select, data) {

    private var number = imageNumber


    override fun convert(helper: BaseViewHolder, item: ImageInfo) {

        val imageView = helper.getView<RoundedImageView>(R.id.item_image)

        if (!item.isAddButton) {

            imageView.scaleType = ImageView.ScaleType.CENTER_CROP

            item.imageUrl?.let { ImageLoad.setImage(it, imageView) }


        } else {

            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE

            imageView.setImageResource(R.mipmap.icon_addimage)

        }


    }

    override fun setNewData(data: MutableList<ImageInfo>?) {
        super.setNewData(data)


        // data must be non-null here.
        addListData(data!!)


    }


    private fun addListData(data: MutableList<ImageInfo>) {

        //判断当前是否有加号
        if (data.count { !it.isAddButton } >= number) {
            // At the limit, for example 9 real images with number 9, every entry is flagged as a
            // normal image, so no cell shows the add icon.
            for (image in data) {
                image.isAddButton = false
            }


        } else {

            var addBtn = true

            for (image in data) {
                if (image.isAddButton) {
                    addBtn = false
                    break
                }


            }
            if (addBtn) {
                // Below the limit, for example 3 of 9, one add entry is appended at the end unless
                // one already exists.
                data.add(data.size, ImageInfo("", true, 0))
            }

        }
        // A refresh is needed because the list was edited after super.setNewData had already
        // refreshed the view.
        notifyDataSetChanged()

    }
}

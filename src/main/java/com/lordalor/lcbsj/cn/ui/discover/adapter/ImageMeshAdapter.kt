/*
 * Pages through image paths as zoomable PhotoView pages, each inflated in instantiateItem, added
 * to the container and returned as its own page key. Tapping a photo finishes the hosting
 * activity, which must be a BaseActivity for the cast to succeed.
 */
package com.lordalor.lcbsj.cn.ui.discover.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.github.chrisbanes.photoview.PhotoView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.utils.image.ImageLoad

class ImageMeshAdapter(val list: List<String>) : PagerAdapter() {

    //此变量用于控制notifyDataSetChanged后最多刷新viewpager_item的个数
    private var mChildCount = 0

    override fun notifyDataSetChanged() {
        //保证notifyDataSetChanged后viewpager的每个item都能被刷新到
        mChildCount = count
        super.notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        // After a refresh, the next count calls return POSITION_NONE, which makes ViewPager
        // rebuild those pages. With 3 images, three calls return NONE and later calls fall back to
        // the default result.
        if (mChildCount > 0) {
            mChildCount--
            return POSITION_NONE
        }
        return super.getItemPosition(`object`);
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself, so the view and its key are the same
        // object.
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
        //---------------初始化布局item---------------------------------------------
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_image_browse, viewGroup, false)

        val itemImage = view.findViewById<PhotoView>(R.id.item_image)

        ImageLoad.setImage("https://images.example//imgPath${list[position]}", itemImage)


        itemImage.setOnPhotoTapListener { view, x, y ->
            (view.context as BaseActivity).finish()

        }

        viewGroup.addView(view)
        return view
    }


}

package com.lordalor.lcbsj.cn.ui.discover.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.github.chrisbanes.photoview.PhotoView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.ImageInfo
import com.lordalor.lcbsj.cn.utils.image.ImageLoad

/**
 * Pages of local pictures; callers remove from list and then call notifyDataSetChanged.
 */
class ImageBrowseAdapter(val list: ArrayList<ImageInfo>) : PagerAdapter() {

    //此变量用于控制notifyDataSetChanged后最多刷新viewpager_item的个数
    private var mChildCount = 0

    /**
     * Arms getItemPosition to answer POSITION_NONE once per current page.
     */
    override fun notifyDataSetChanged() {
        //保证notifyDataSetChanged后viewpager的每个item都能被刷新到
        mChildCount = count
        super.notifyDataSetChanged()
    }

    /**
     * After a removal the pages are re-created, so none keeps a removed picture.
     */
    override fun getItemPosition(`object`: Any): Int {
        if (mChildCount > 0) {
            mChildCount--
            return POSITION_NONE
        }
        return super.getItemPosition(`object`)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_image_browse, viewGroup, false)

        val itemImage = view.findViewById<PhotoView>(R.id.item_image)

        // imageUrl is a local file path, loaded as it is.
        ImageLoad.setImage(list[position].imageUrl ?: "", itemImage)

        // A tap closes the browser.
        itemImage.setOnPhotoTapListener { view, x, y ->
            (view.context as BaseActivity).finish()
        }

        viewGroup.addView(view)
        return view
    }
}

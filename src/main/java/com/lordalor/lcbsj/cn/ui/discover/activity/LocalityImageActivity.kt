/*
 * Pages through images with a ViewPager, keeps a position/total label up to date, and lets the
 * user delete the image in view. LocalityImagePresenter builds the ImageBrowseAdapter from the
 * launching intent. The adapter reaches the activity through bindingImageBrowseAdapter, and the
 * start page arrives through setThisPosition. A delete click passes the current page index to the
 * presenter, which calls back delAlbumDataRequest to remove that entry. The screen closes once no
 * images remain.
 */
package com.lordalor.lcbsj.cn.ui.discover.activity

import androidx.viewpager.widget.ViewPager
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.discover.adapter.ImageBrowseAdapter
import com.lordalor.lcbsj.cn.ui.discover.mvp.presenter.LocalityImagePresenter
import com.lordalor.lcbsj.cn.ui.discover.mvp.view.LocalityImageView
import com.lordalor.lcbsj.cn.utils.utils.Click
import kotlinx.android.synthetic.main.activity_image.*

class LocalityImageActivity : BaseActivity(), LocalityImageView, ViewPager.OnPageChangeListener {
    private val imagePresenter by lazy {
        LocalityImagePresenter(
            this,
            this,
            this
        )
    }

    override fun clickListener() {
        //ViewPager页面切换回调
        imagePager.setOnPageChangeListener(this)
        //点击删除
        Click.viewClick(deleteBtn).subscribe {
            //删除
            deleteImageClick()
        }

    }

    private fun deleteImageClick() {
        // The pager's current index is the position removed, so the image in view is the one
        // deleted.
        imagePresenter.deleteLocal(imagePager.currentItem)
    }

    // The label shows the page now in view over the images left: deleting position 1 of 5 shows
    // "2/4".
    override fun delAlbumDataRequest(adapter: ImageBrowseAdapter, position: Int) {
        adapter.list.removeAt(position)
        adapter.notifyDataSetChanged()
        textIndex.text = "${imagePager.currentItem + 1}/${adapter.list.size}"
        // When the last image is removed the label briefly reads "1/0" or similar before the
        // activity finishes.
        if (adapter.list.size == 0) {
            finish()
        } else {
            imagePager.currentItem
        }
    }

    override fun getActivityLayout(): Int = R.layout.activity_image

    override fun setActivityTitle() {
        // Adapter setup runs here rather than in initActivityData, which is empty in this class.
        imagePresenter.initImageAdapter(intent)
    }

    override fun initActivityData() {
    }

    override fun openEventBus(): Boolean = false

    override fun bindingImageBrowseAdapter(imageAdapter: ImageBrowseAdapter) {
        imagePager.adapter = imageAdapter
    }

    override fun setThisPosition(position: Int) {
        imagePager.currentItem = position
        textIndex.text = "${position + 1}/${imagePager.adapter!!.count}"
    }

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

    }

    override fun onPageSelected(p0: Int) {
        // Turns the zero-based page index into one-based, so page 0 of 3 shows "1/3".
        textIndex.text = "${p0 + 1}/${imagePager.adapter!!.count}"
    }


    override fun onPageScrollStateChanged(p0: Int) {

    }

}

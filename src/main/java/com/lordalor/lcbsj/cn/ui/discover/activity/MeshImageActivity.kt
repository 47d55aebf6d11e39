/*
 * Shows the images of a MeshCompileImage, taken from the intent extra "compileImage", in a
 * ViewPager with a position/total label. MeshImagePresenter builds the ImageMeshAdapter from that
 * object. It hands the adapter back through bindingImageBrowseAdapter and the start page through
 * setThisPosition. Page changes update the label.
 */
package com.lordalor.lcbsj.cn.ui.discover.activity

import androidx.viewpager.widget.ViewPager
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.discover.adapter.ImageMeshAdapter
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.MeshCompileImage
import com.lordalor.lcbsj.cn.ui.discover.mvp.presenter.MeshImagePresenter
import com.lordalor.lcbsj.cn.ui.discover.mvp.view.MeshImageView
import kotlinx.android.synthetic.main.activity_mesh_image.*

class MeshImageActivity : BaseActivity(), MeshImageView, ViewPager.OnPageChangeListener {
    private val imagePresenter by lazy { MeshImagePresenter(this,this,this) }
    // Read lazily on first use. A missing extra or one of another type makes this non-null cast
    // throw.
    private val compileImage by lazy { intent.getSerializableExtra("compileImage") as MeshCompileImage }

    override fun clickListener() {
        //ViewPager页面切换回调
        imagePager.setOnPageChangeListener(this)
    }

    override fun getActivityLayout(): Int = R.layout.activity_mesh_image

    override fun setActivityTitle() {

    }

    override fun initActivityData() {
        imagePresenter.initImageAdapter(compileImage)
    }

    override fun openEventBus(): Boolean = false

    override fun bindingImageBrowseAdapter(imageAdapter: ImageMeshAdapter) {
        imagePager.adapter = imageAdapter
    }

    override fun setThisPosition(position: Int) {
        imagePager.currentItem = position
        // The total comes from the presenter's imageList, not the adapter, so both must hold the
        // same images. For example, position 2 of 4 shows "3/4".
        textIndex.text = "${position + 1}/${imagePresenter.imageList.size}"
    }

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

    }

    override fun onPageSelected(p0: Int) {
        textIndex.text = "${p0 + 1}/${imagePresenter.imageList.size}"
    }


    override fun onPageScrollStateChanged(p0: Int) {
    }
}

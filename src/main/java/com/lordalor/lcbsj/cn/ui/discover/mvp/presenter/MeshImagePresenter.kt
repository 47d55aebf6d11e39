/*
 * Backs a grid image browser. initImageAdapter stores the given MeshCompileImage, builds the
 * ImageMeshAdapter from its image list, binds it to the view and moves the view to the stored
 * position.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.discover.adapter.ImageMeshAdapter
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.MeshCompileImage
import com.lordalor.lcbsj.cn.ui.discover.mvp.view.MeshImageView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class MeshImagePresenter(owner: LifecycleOwner, val view: MeshImageView, val context: Context) :
    BasePresenter(owner, view, context) {

    private lateinit var compileImage: MeshCompileImage
    private lateinit var imageAdapter: ImageMeshAdapter
    private var currentItem: Int = 0

    fun initImageAdapter(compileImage: MeshCompileImage) {
        this.compileImage = compileImage
        imageAdapter = ImageMeshAdapter(compileImage.imageList)
        view.bindingImageBrowseAdapter(imageAdapter)
        view.setThisPosition(compileImage.position)
    }

    /**
     * Reads from the stored MeshCompileImage, so it works only after initImageAdapter; calling it
     * earlier throws because compileImage is lateinit.
     */
    val imageList: ArrayList<String> get() {
        return compileImage.imageList
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    override fun presenterDestroy() {
    }
}

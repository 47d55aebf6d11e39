/*
 * Backs an image preview screen. initImageAdapter reads the LocalityImage passed in the intent,
 * shows its real images and moves to the stored position, and it must run before deleteLocal or
 * imageList. Deleting broadcasts the index on the EventBus and lets the view update the adapter.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.presenter

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.event.DeleteImageEvent
import com.lordalor.lcbsj.cn.ui.discover.adapter.ImageBrowseAdapter
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.ImageInfo
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.LocalityImage
import com.lordalor.lcbsj.cn.ui.discover.mvp.view.LocalityImageView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class LocalityImagePresenter(owner: LifecycleOwner, val view: LocalityImageView, val context: Context) :
    BasePresenter(owner, view, context) {

    private lateinit var localityImage: LocalityImage
    private lateinit var imageAdapter: ImageBrowseAdapter


    fun initImageAdapter(intent: Intent) {
        // The intent must carry a LocalityImage under "compileImage"; a missing extra makes this
        // non-null cast throw.
        localityImage = intent.getSerializableExtra("compileImage") as LocalityImage
        // Only real images are browsed; the "add" placeholder is skipped
        val list: ArrayList<ImageInfo> = arrayListOf()
        localityImage.list.filter { !it.isAddButton }.forEach { list.add(it) }

        imageAdapter = ImageBrowseAdapter(list)
        view.bindingImageBrowseAdapter(imageAdapter)
        view.setThisPosition(localityImage.position)
    }


    fun deleteLocal(position: Int) {
        EventBus.getDefault().post(DeleteImageEvent(position))
        view.delAlbumDataRequest(imageAdapter, position)
    }

    /**
     * Returns the list as received, add placeholder included, unlike the filtered list held by the
     * adapter.
     */
    val imageList: List<ImageInfo> get() {
        return localityImage.list
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    override fun presenterDestroy() {
    }
}

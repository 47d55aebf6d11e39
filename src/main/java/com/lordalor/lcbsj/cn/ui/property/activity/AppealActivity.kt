/*
 * Lets the user attach one video and submit it as an appeal for the id passed in the intent.
 * Tapping the add control asks for permissions; on success a single-video picker opens and posts
 * the chosen path as a VideoEvent, which getVideoDate receives on the main thread because this
 * screen registers with EventBus. That handler stores the path and switches the UI to its ready
 * look, the delete control reverses it, and submit hands the path to the presenter for
 * compression. When the presenter calls getAppealForFreeze, an AppealEvent is posted and the
 * screen closes.
 */
package com.lordalor.lcbsj.cn.ui.property.activity

import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.AppealEvent
import com.lordalor.lcbsj.cn.event.VideoEvent
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.AppealPresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.view.AppealView
import com.lordalor.lcbsj.cn.utils.image.GlideEngine
import com.lordalor.lcbsj.cn.utils.permissions.UserPermissions
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast
import kotlinx.android.synthetic.main.activity_appeal.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * 描述：申诉
 */
class AppealActivity : BaseActivity() , UserPermissions.MemoryReadPermissionsFace, AppealView {


    private val presenter by lazy {
        AppealPresenter(this, this, this)
    }
    /**
     * Read lazily from the intent; initActivityData forces it with !!, which throws if the "id"
     * extra is missing.
     */
    private val id by lazy {
        intent.getStringExtra("id")
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_appeal
    }

    override fun openEventBus(): Boolean {
        return true
    }

    override fun setActivityTitle() {
        titleText.text = "申诉"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        presenter.setAppealId(id!!)
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe({
            finish()
        })
        //添加申诉视频
        Click.viewClick(updataVideo).subscribe({
            // The picker opens only from requestPermissionsFaceSucceed, the success callback of
            // this request.
            UserPermissions.recordingPermissions(this, this)
        })
        Click.viewClick(updataBtn).subscribe({
            // videoPath is empty until a VideoEvent arrives and is cleared again by the delete
            // control, so this check blocks submitting with nothing attached.
            if (videoPath.isEmpty()){
                Toast.Tips("请上传申诉视频")
            }else{
                presenter.CompressVideo(videoPath)
            }
        })
        // Undoes every change getVideoDate makes: hides the preview and play button, greys both
        // buttons, shows the add control again and clears the path.
        Click.viewClick(videoDel).subscribe({
            imageView.visibility = View.GONE
            updataBtn.setBackgroundResource(R.drawable.login_btn_text_shape)
            updataBtn.setTextColor(resources.getColor(R.color.textGray))
            videoDel.setBackgroundResource(R.drawable.login_btn_text_shape)
            videoDel.setTextColor(resources.getColor(R.color.textGray))
            playBtn.visibility = View.GONE
            updataVideo.visibility = View.VISIBLE
            videoPath = ""
        })
    }

    private var videoPath = ""
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVideoDate(event: VideoEvent) {
        videoPath = event.videoPath
        imageView.visibility = View.VISIBLE
        Glide.with(mContext as FragmentActivity)
                .load(Uri.fromFile(File(videoPath)))
                .into(imageView)
        updataBtn.setBackgroundResource(R.drawable.ic_pay_ok)
        updataBtn.setTextColor(resources.getColor(R.color.white))
        videoDel.setBackgroundResource(R.drawable.ic_pay_off)
        videoDel.setTextColor(resources.getColor(R.color.colorAccent))
        playBtn.visibility = View.VISIBLE
        updataVideo.visibility = View.GONE
    }

    /**
     * One video, picked or recorded (the picker's camera cell); the chosen one is posted as a VideoEvent.
     */
    override fun requestPermissionsFaceSucceed() {
        PictureSelector.create(this).openGallery(SelectMimeType.ofVideo())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setImageEngine(GlideEngine.createGlideEngine())
            .isDisplayCamera(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Single selection mode makes the first entry the chosen video; its realPath
                    // is the file getVideoDate later loads into the preview.
                    EventBus.getDefault().post(VideoEvent(result[0].realPath))
                }

                // Cancelling posts nothing, so any attached video and the UI stay as they were.
                override fun onCancel() {}
            })
    }

    override fun getAppealForFreeze() {
        // Posted before finishing so other EventBus subscribers are notified as this screen
        // closes.
        EventBus.getDefault().post(AppealEvent())
        finish()
    }

}

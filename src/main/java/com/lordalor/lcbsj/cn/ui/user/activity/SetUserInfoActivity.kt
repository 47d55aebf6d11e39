/*
 * Shows and edits the logged-in user's company profile: userPresenter loads the data on start, and
 * getUserDataRequest fills the name fields and wires the nickname row. Picking a picture previews
 * it, compresses it with Luban, uploads it through imagePresenter, and passes the returned result
 * to setpresenter.setLogo. Success callbacks post RefreshDataEvent or UserMessageEvent so other
 * screens can refresh. A SetNickNameEvent received over EventBus updates the shown name.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.content.Context

import com.bumptech.glide.Glide
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.RefreshDataEvent
import com.lordalor.lcbsj.cn.event.SetNickNameEvent
import com.lordalor.lcbsj.cn.event.UserMessageEvent
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.UploadImagePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.UploadImageView
import com.lordalor.lcbsj.cn.ui.acquisition.utils.CameraSelect
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.AvatarBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.SetCompanyInfoBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.UserBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.SetNickNamePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.UserPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.SetUserView
import com.lordalor.lcbsj.cn.ui.user.mvp.view.SetView
import com.lordalor.lcbsj.cn.ui.user.mvp.view.UserView
import com.lordalor.lcbsj.cn.utils.image.ImageLoad
import com.lordalor.lcbsj.cn.utils.image.SingleImageSelectItem
import com.lordalor.lcbsj.cn.utils.image.SingleImageSelectUtils
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click.viewClick
import com.lordalor.lcbsj.cn.utils.utils.Toast

import kotlinx.android.synthetic.main.activity_set_user.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.io.File

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class SetUserInfoActivity : BaseActivity(), SetView,UploadImageView, SetUserView, UserView {

    /**
     * Each presenter is built lazily on first use with this activity passed for all three
     * arguments, so no presenter exists before its first call.
     */
    private val userPresenter: UserPresenter by lazy {
        val presenter = UserPresenter(this, this, this)
        presenter
    }

    internal val imagePresenter: UploadImagePresenter by lazy {
        val presenter = UploadImagePresenter(this, this, this)
        presenter
    }

    private val setpresenter: SetNickNamePresenter by lazy {
        val presenter = SetNickNamePresenter(this, this, this)
        presenter
    }

    override fun setActivityTitle() {
        titleText.text = "企业信息"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_set_user
    }

    /**
     * Starts the load whose answer arrives in getUserDataRequest.
     */
    override fun initActivityData() {
        userPresenter.getUserData()
    }

    override fun clickListener() {
        //返回
        titleLeft.viewClick().subscribe {
            finish()
        }

        //添加图片
        picLayout.viewClick().subscribe{
            CameraSelect.initSingleCameraSdk(this, object :
                    SingleImageSelectUtils.CameraCallBack {
                override fun cameraResult(singleImage: SingleImageSelectItem) {
                    // Assumes the callback holds at least one item; only the first item's
                    // compressPath is used for the preview and the upload.
                    val path = singleImage.localMedia[0].compressPath
                    Glide.with(this@SetUserInfoActivity).load(path).into(myPic)
                    // ignoreBy(50) tells Luban to leave files under 50 KB uncompressed. onSuccess
                    // then starts the upload with the compressed file's path and type 1.
                    Luban.with(this@SetUserInfoActivity).ignoreBy(50).load(path)
                            .setCompressListener(object : OnCompressListener {
                                override fun onStart() {

                                }

                                override fun onSuccess(index: Int, compressFile: File) {
                                    imagePresenter.putUploadImage(compressFile.path,1)
                                }

                                override fun onError(index: Int, e: Throwable) {
                                    Toast.Tips("图片压缩失败")

                                }
                            }).launch()
                }
            })
        }

    }

    /**
     * Runs when the nickname screen posts SetNickNameEvent and replaces only the shown text.
     */
    @Subscribe()
    fun nickName(event: SetNickNameEvent){
        nickName.text = event.nickName
    }
    /**
     * Success of the logo change: shows a tip and posts RefreshDataEvent.
     */
    override fun SetCompanyInfoDataRequest(data: SetCompanyInfoBean) {
        Toast.Tips("头像修改成功")
        EventBus.getDefault().post(RefreshDataEvent())
    }

    override fun putUploadImageError() {

    }

    /**
     * Second step of the avatar chain: the upload result is handed to setLogo.
     */
    override fun putUploadImageRequest(result: String, type: Int) {
        setpresenter.setLogo(result)
    }
    override fun getUserDataRequest(data: UserBean) {
        // Only a non-null avatar is loaded, so a missing one keeps the picture already shown.
        if(data.result?.avatar!=null){
            ImageLoad.setUserAvatar(data.result?.avatar!!,myPic)
        }
        zhenshiName.text = data.result.userName
        nickName.text = data.result.companyName
        // The click opens the nickname screen with the companyName from this response.
        nickNameLayout.viewClick().subscribe{
            intentUtils.intentSetNickNameActivity(data.result.companyName)
        }
    }

    override fun getUserRequest(data: UserBean) {

    }

    override fun setAvatarDataError() {

    }

    /**
     * Loads the avatar only when result is non-null, but posts UserMessageEvent either way.
     */
    override fun setAvatarDataRequest(data: AvatarBean) {
        if(data.result!=null){
            ImageLoad.setUserAvatar(data.result,myPic)
        }
        EventBus.getDefault().post(UserMessageEvent())
    }

    override fun showLoading(context: Context) {
        // Several inherited types declare showLoading, so Kotlin needs the explicit SetView
        // choice. dismissLoading below does the same.
        super<SetView>.showLoading(context)
    }

    override fun dismissLoading(context: Context) {
        super<SetView>.dismissLoading(context)
    }

    override fun openEventBus(): Boolean  = true
}

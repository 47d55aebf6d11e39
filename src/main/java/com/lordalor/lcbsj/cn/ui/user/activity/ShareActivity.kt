/*
 * Shows a carousel of five banner images and lets the user share or save whichever one is
 * currently shown. Each action reads the adapter's primaryItem view and renders it to a bitmap.
 * Once storage permission is granted, the bitmap is written to a file and a media-scan broadcast
 * makes it visible in the gallery. The friend button passes the bitmap to the presenter. The
 * moments button also sends it through WechatUtils. The save button only stores it and shows a
 * tip.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager

import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.share.SharePresenter
import com.lordalor.lcbsj.cn.ui.share.ShareView
import com.lordalor.lcbsj.cn.ui.user.adapter.BannerAdapter
import com.lordalor.lcbsj.cn.ui.user.adapter.CardTransformer
import com.lordalor.lcbsj.cn.utilcode.ImageUtils
import com.lordalor.lcbsj.cn.utils.permissions.UserPermissions
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.ImageSave
import com.lordalor.lcbsj.cn.utils.utils.Toast
import com.lordalor.lcbsj.cn.wxapi.WechatUtils
import kotlinx.android.synthetic.main.activity_share.*

import java.io.File

class ShareActivity : BaseActivity(), ShareView {
    /**
     * Filled from the "userName" intent extra in setActivityTitle.
     */
    var userName: String = ""

    /**
     * Set to true by the friend-share path and to false by the save path.
     */
    var type: Boolean = false
    var mBannerAdapter: BannerAdapter? = null
    /**
     * Lazy, so the presenter is built on the first share tap, when the activity is already
     * running. The activity is passed for all three arguments.
     */
    private val sharePresenter by lazy {
        SharePresenter(this, this, this)
    }
    /**
     * Five drawable ids. The same array sets the pages and the indicator length.
     */
    private val mPics = intArrayOf(R.mipmap.icon_banner, R.mipmap.icon_banner_one
            , R.mipmap.ic_banner_two, R.mipmap.ic_banner_three, R.mipmap.ic_banner_six)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_NOT_TOUCH_MODAL lets touches outside this window's bounds pass to the windows
        // behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
    }

    override fun getActivityLayout() = R.layout.activity_share
    override fun setActivityTitle() {
        titleLeft.setImageResource(R.mipmap.ic_left)
        titleText.text = "邀请好友"
        // The !! throws a NullPointerException if the activity is started without a "userName"
        // extra.
        userName = intent.getStringExtra("userName")!!
    }

    override fun initActivityData() {
        mBannerAdapter = BannerAdapter(this, sharePager, mPics)
        sharePager.adapter = mBannerAdapter
        // Two pages stay alive on each side. With a 15 px margin and child clipping off, the
        // neighbouring pages can draw beside the current one as cards.
        sharePager.offscreenPageLimit = 2
        sharePager.pageMargin = 15
        sharePager.setClipChildren(false)
        sharePager.setPageTransformer(true, CardTransformer())
        indicator_line.setViewPager(sharePager, mPics.size)
        sharePager.setCurrentItem(0)
    }
    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }

        Click.viewClick(shareWx).subscribe {
            MobclickAgent.onEvent(this, "000000017", "微信好友")

            // The bitmap is taken before the permission request, so it shows the page that was
            // visible at the tap. The !! relies on initActivityData having set the adapter.
            val bitmap = ImageUtils.view2Bitmap(mBannerAdapter!!.primaryItem)
            UserPermissions.stockpilePermissions(this, object : UserPermissions.MemoryReadPermissionsFace {
                override fun requestPermissionsFaceSucceed() {
                    val path = ImageSave.savePic(bitmap)
                    // Without this scan broadcast, the new file would not appear in the gallery
                    // until the media store rescans.
                    sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))))
                    type = true
                    sharePresenter.shareSingleImage(mContext, bitmap)
                }
            })
        }

        Click.viewClick(sharePyq).subscribe {
            MobclickAgent.onEvent(this, "000000029", "微信朋友圈")

            val bitmap = ImageUtils.view2Bitmap(mBannerAdapter!!.primaryItem)
            UserPermissions.stockpilePermissions(this, object : UserPermissions.MemoryReadPermissionsFace {
                override fun requestPermissionsFaceSucceed() {
                    val path = ImageSave.savePic(bitmap)
                    sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))))
                    // Passes the bitmap to WechatUtils with scene 1, then hands it to the
                    // presenter, as the friend path does.
                    WechatUtils.getInstance(mContext).sendImageToWeiXin(bitmap, 1)
                    sharePresenter.shareSingleImage(mContext, bitmap)
                }
            })

        }

        Click.viewClick(shareSj).subscribe {
            UserPermissions.stockpilePermissions(this, object : UserPermissions.MemoryReadPermissionsFace {
                override fun requestPermissionsFaceSucceed() {
                    // Unlike the share paths, the bitmap is made inside the callback with
                    // convertViewToBitmap(…, true). It therefore captures the page shown when
                    // permission is granted.
                    val path = ImageSave.savePic(
                            ImageSave.convertViewToBitmap(mBannerAdapter!!.primaryItem, true))
                    sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))))
                    Toast.Tips("图片已保存到本地,请到相册查看")
                    type = false
                    // Inside the anonymous callback, this@ShareActivity is needed because a bare
                    // this would be the callback object.
                    MobclickAgent.onEvent(this@ShareActivity, "000000024", "保存到手机")

                    Toast.Tips("图片以保存到本地,请到相册查看")
                }
            })
        }
    }

    /**
     * Tells BaseActivity that this screen does not use EventBus.
     */
    override fun openEventBus(): Boolean {
        return false
    }

}

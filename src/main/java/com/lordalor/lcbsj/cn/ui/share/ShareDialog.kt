package com.lordalor.lcbsj.cn.ui.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast
import kotlinx.android.synthetic.main.dialog_share.*

/**
 * Share sheet of a page: WeChat chat and Moments go back to share, the link is copied here.
 * setTitle and setUrl name the page.
 */
class ShareDialog(val share: Share) : BaseDialogFragment() {

    private var title = ""
    private var url = ""

    fun setTitle(title: String) {
        this.title = title
    }

    fun setUrl(url: String) {
        this.url = url
    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_share
    }

    override fun setLayoutData() {
    }

    override fun clickListener() {
        Click.viewClick(weChat).subscribe {
            dismiss()
            share.setShareWX()
        }
        Click.viewClick(pyq).subscribe {
            dismiss()
            share.setSharePYQ()
        }
        Click.viewClick(shareLianjie).subscribe {
            // The page title is the clip's label.
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(title, url))
            Toast.Tips("地址已复制到剪切板")
            dismiss()
        }
        Click.viewClick(shareOver).subscribe {
            dismiss()
        }
    }

    interface Share {
        //分享给微信好友
        fun setShareWX()

        //分享到朋友圈
        fun setSharePYQ()
    }
}

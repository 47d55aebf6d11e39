package com.lordalor.lcbsj.cn.ui.home.dialog

import android.webkit.WebViewClient
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.utils.Click
import kotlinx.android.synthetic.main.home_notice.*

/**
 * An important notice: its page, and a button that closes it for good. The button stores the
 * notice id, and the home page shows a notice only while its id differs from the stored one.
 */
class NoticeHomeDialog : BaseDialogFragment() {

    private var detailUrl = ""
    private var title = ""
    private var noticeId = ""

    /**
     * Must be called before the dialog is shown.
     */
    fun setData(detailUrl: String, title: String, noticeId: String) {
        this.detailUrl = detailUrl
        this.title = title
        this.noticeId = noticeId
    }

    override fun setLayoutID(): Int {
        return R.layout.home_notice
    }

    override fun setLayoutData() {
        // Only the button closes it, so the id is always stored.
        isCancelable = false
        noticeTitle.text = title
        noticeWeb.settings.javaScriptEnabled = true
        noticeWeb.webViewClient = WebViewClient()
        noticeWeb.loadUrl(detailUrl)
    }

    override fun clickListener() {
        Click.viewClick(noticeBtn).subscribe {
            SpUserInfoPut.putnoticeId(noticeId)
            dismiss()
        }
    }

    override fun onDestroyView() {
        noticeWeb?.destroy()
        super.onDestroyView()
    }
}

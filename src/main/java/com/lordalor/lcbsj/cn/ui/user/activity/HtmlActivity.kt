package com.lordalor.lcbsj.cn.ui.user.activity

import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.utils.AESCrypt
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.DeviceUuidFactory

/**
 * A plain web page (agreements, cooperation): the "htmlUrl" extra under the "title" extra, as
 * intentUtils.intentHtmlActivity puts them. Links open inside the page.
 */
class HtmlActivity : BaseActivity() {

    override fun getActivityLayout(): Int {
        return R.layout.activity_html
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = intent.getStringExtra("title") ?: ""
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        val htmlWeb = findViewById<WebView>(R.id.htmlWeb)
        htmlWeb.webViewClient = WebViewClient()
        val settings: WebSettings = htmlWeb.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // A missing address leaves the page blank.
        val htmlUrl = intent.getStringExtra("htmlUrl")
        if (!htmlUrl.isNullOrEmpty()) {
            // The token header the http layer sends (RetrofitClient), as the other web pages do.
            val token = AESCrypt.encrypt(DeviceUuidFactory().deviceUuid + "+" + SpUserInfoGet.userId + "+" + 3)
            val time = System.currentTimeMillis() - SpUserInfoGet.time
            htmlWeb.loadUrl(htmlUrl, hashMapOf("token" to AESCrypt.encrypt(token + "+" + time)))
        }
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
    }

    /**
     * Back goes back through the pages opened inside first.
     */
    override fun onBackPressed() {
        val htmlWeb = findViewById<WebView>(R.id.htmlWeb)
        if (htmlWeb.canGoBack()) {
            htmlWeb.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        findViewById<WebView>(R.id.htmlWeb).destroy()
        super.onDestroy()
    }
}

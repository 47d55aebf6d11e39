/*
 * An activity that hosts a WebView for a web payment page. The URL comes from the intent, and an
 * empty one closes the screen with a message. A WebViewClient lets the WebView load http and https
 * links itself and passes every other scheme to the system as an ACTION_VIEW intent. The back
 * button goes through the WebView history before closing the screen, and onDestroy stops and
 * destroys the WebView.
 */
package com.lordalor.lcbsj.cn.ui.pay

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast
import kotlinx.android.synthetic.main.activity_web_pay.*

/**
 * The web cashier: loads the "url" extra under the "title" extra. Links to the pay apps
 * (weixin://, alipays:// ...) are handed to the system.
 */
class WebPayActivity : BaseActivity() {

    // Lazy so the intent is read only after the activity exists; null when the extra is absent.
    private val pageUrl: String? by lazy {
        intent.getStringExtra("url")
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_web_pay
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun setActivityTitle() {
        titleLeft.setImageResource(R.mipmap.ic_left)
        titleText.text = intent.getStringExtra("title") ?: "支付"
    }

    override fun initActivityData() {
        val url = pageUrl
        // Both null and empty end here, and finish is called before any WebView setup.
        if (url.isNullOrEmpty()) {
            Toast.Tips(getString(R.string.error_missing_h5_pay_url))
            finish()
            return
        }
        webView.webViewClient = object : WebViewClient() {
            // The String overload; returning true tells the WebView not to load the link itself.
            override fun shouldOverrideUrlLoading(view: WebView, request: String): Boolean {
                if (request.startsWith("http://") || request.startsWith("https://")) {
                    // The base class returns false, so the WebView loads web links in place.
                    return super.shouldOverrideUrlLoading(view, request)
                }
                // Any other scheme belongs to an app (WeChat, Alipay ...), not to the page.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(request)))
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles the scheme, so the page stays where it is.
                    Toast.Tips("未安装对应的支付应用")
                }
                return true
            }
        }
        val settings: WebSettings = webView.settings
        // Scripts, DOM storage and script-opened windows are switched on for the loaded page.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Skips the cache and loads from the network, so a reopened page shows its current state.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.loadUrl(url)
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            // The title's back icon closes the screen directly, without going back through the
            // WebView history first.
            finish()
        }
    }

    /**
     * Back goes back through the cashier's pages first.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Stops loading and destroys the WebView before the activity's own teardown, so the
        // WebView is not used after that point.
        webView.stopLoading()
        webView.destroy()
        super.onDestroy()
    }
}

/*
 * Loads the page named by the "url" extra in a WebView, and the title bar always has a share
 * button. setActivityTitle copies the "url" and "title" extras into pageUrl and pageTitle, passes
 * them to shareDialog and wires both title-bar buttons. initActivityData loads pageUrl with a
 * "token" header made from the device uuid, the stored user id and an elapsed time, encrypted
 * twice with AESCrypt. It must therefore run after setActivityTitle, or it would load an empty
 * URL. contentObserverUtils is registered there and released in onDestroy, and each resume reloads
 * the page.
 */
package com.lordalor.lcbsj.cn.utils.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.share.ShareDialog
import com.lordalor.lcbsj.cn.ui.share.SharePresenter
import com.lordalor.lcbsj.cn.ui.share.ShareView
import com.lordalor.lcbsj.cn.utils.AESCrypt
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.DeviceUuidFactory
import kotlinx.android.synthetic.main.activity_browser.*
import java.util.HashMap

/**
 * Shows a web page passed in through the "url" and "title" extras, with a share button.
 */
class WebActivity : BaseActivity(), ShareDialog.Share, ShareView {
    /**
     * Set in initActivityData; onDestroy dereferences it with !!, so that method must have run.
     */
    var contentObserverUtils: ContentObserverUtils ?= null
    private val sharePresenter:SharePresenter by lazy {
        SharePresenter(this,this,this)
    }
    /**
     * Receives its title and URL in setActivityTitle.
     */
    var shareDialog= ShareDialog(this)

    /**
     * Both fields stay empty until setActivityTitle reads the extras.
     */
    private var pageTitle = ""
    private var pageUrl = ""
    /**
     * false and true pick the two share targets, each with the stored URL and title.
     */
    override fun setShareWX() {
        sharePresenter.shareReport(false,pageUrl,pageTitle)
    }

    override fun setSharePYQ() {
        sharePresenter.shareReport(true,pageUrl,pageTitle)
    }
    override fun setActivityTitle() {
        yangli.visibility = View.GONE
        // !! throws if either extra is absent, ending setup before any later steps run.
        pageUrl = intent.getStringExtra("url")!!
        pageTitle = intent.getStringExtra("title")!!
        shareDialog.setTitle(pageTitle)
        shareDialog.setUrl(pageUrl)
        titleText.text = pageTitle
        titleLeft.setImageResource(R.mipmap.ic_left)
        // The back arrow closes the activity, and the share button opens the dialog through a
        // Click.viewClick subscription.
        titleLeft.setOnClickListener {
            finish()
        }
        titleRight.setImageResource(R.mipmap.ic_top_share)
        Click.viewClick(titleRight)
                .subscribe {
                    shareDialog.showDialog(this, "")
                }
    }

    override fun initActivityData() {
        webviewBrowser.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: String): Boolean {
                // Only links with this prefix go to an app that handles ACTION_VIEW for the URI.
                // true stops the WebView from loading them even when no app is found and the error
                // is only logged.
                if (request.startsWith("weixin://wap/pay?")) {
                    val ie = Intent()
                    ie.action = Intent.ACTION_VIEW
                    ie.data = Uri.parse(request)
                    try {
                        startActivityForResult(ie, 100)
                    } catch (e: ActivityNotFoundException) {
                        Log.w("WebActivity", "No app to handle payment link", e)
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

        }
        val settings: WebSettings = webviewBrowser.settings
        settings.javaScriptEnabled = true
        // Removes any interface under this name, leaving "android" below as the page's bridge.
        webviewBrowser.removeJavascriptInterface("searchBoxJavaBridge_")
        settings.allowContentAccess = true
        //设置是否开启数据库数据缓存
        settings.databaseEnabled = true
        //是否开启本地DOM存储
        settings.domStorageEnabled = true
        //设置是否保存密码
        settings.savePassword = false
        //设置表单数据保存
        settings.saveFormData = false
        settings.useWideViewPort = true //将图片调整到适合webview的大小
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN // 支持内容重新布局
        settings.loadWithOverviewMode = true // 缩放至屏幕的大小
        //支持通过JS打开新窗口
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        //设置WebView是否支持缩放
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        registerForContextMenu(webviewBrowser)
        val webHeader = HashMap<String, String>()
        val uuid = DeviceUuidFactory().getDeviceUuid()
        val userId = SpUserInfoGet.getUserId()
        // The header value is encrypted twice: first "uuid+userId+3", then that result plus "+"
        // and the ms elapsed since the stored time. A stored time 2000 ms ago adds "+2000".
        val token = uuid + "+" + userId + "+" + "3"
        val encryptToken = AESCrypt.encrypt(token)
        val time = System.currentTimeMillis() - SpUserInfoGet.getTime()
        val encryptToken1 = AESCrypt.encrypt(encryptToken + "+" + time)
        webHeader["token"] = encryptToken1
        // Uses the pageUrl that setActivityTitle read, and the header goes only with this call.
        webviewBrowser.loadUrl(pageUrl, webHeader)
        webviewBrowser.addJavascriptInterface(AndroidtoJs(),"android")
        contentObserverUtils = ContentObserverUtils(this) {
            Log.d("Tag", Thread.currentThread().name)
        }
        contentObserverUtils!!.register()
        //设置返回按钮处理机制
        webviewBrowser.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webviewBrowser.canGoBack()) {
                // Back walks page history while it exists; once it is empty, returning false lets
                // the key close the activity.
                webviewBrowser.goBack()
                return@OnKeyListener true
            }
            false
        })
    }
    override fun onResume() {
        super.onResume()
        if (webviewBrowser != null) {
            webviewBrowser.onResume();
            webviewBrowser.resumeTimers()
            // With LOAD_NO_CACHE set, each resume fetches the page again from the network.
            webviewBrowser.reload()
        }
    }
    override fun onPause() {
        super.onPause()
        if (webviewBrowser != null) {
            webviewBrowser.onPause()
            // pauseTimers is process-wide, which is why onResume calls resumeTimers.
            webviewBrowser.pauseTimers()

        }
    }
    override fun onDestroy() {
        // Only the observer is released here; the WebView cache is left as is.
        contentObserverUtils!!.unregiest()
        super.onDestroy()
    }
    override fun getActivityLayout(): Int {
        return R.layout.activity_browser
    }

    override fun openEventBus(): Boolean {
        return false
    }

    /**
     * Left empty because setActivityTitle already sets up both title-bar buttons.
     */
    override fun clickListener() {

    }
}

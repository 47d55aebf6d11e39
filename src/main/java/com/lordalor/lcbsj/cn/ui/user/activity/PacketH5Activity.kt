/*
 * Shows a campaign web page in a WebView and lets that page call back into the app.
 * initActivityData sets up the WebView and builds a token: the device UUID, user id and elapsed
 * time since a stored timestamp, encrypted twice with AESCrypt. It then loads the URL from the
 * intent with that token as a request header. WeChat pay links and links to another host go to the
 * system, while same-host links load in place. Page scripts reach AndroidtoJss as "android"; its
 * Contact call opens a dialog that submits an application and shows the result through a Handler.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.BizApplyBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.BizApplyData
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.AESCrypt
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.DeviceUuidFactory
import com.lordalor.lcbsj.cn.utils.web.ScreenShotUtils
import kotlinx.android.synthetic.main.activity_browser.*

import java.util.HashMap

class PacketH5Activity: BaseActivity() {

    override fun setActivityTitle() {
        // Starts with the intent's "title" extra; onReceivedTitle below replaces it with the
        // page's own title once that arrives.
        titleText.text = pageTitle
        titleLeft.setImageResource(R.mipmap.ic_left)
        yangli.visibility = View.GONE
    }
    /**
     * Serves both as the page to load and as the host every clicked link is compared with; loadUrl
     * uses url!!, so a missing extra makes initActivityData throw.
     */
    private val url by lazy{
        intent.getStringExtra("url")
    }
    private val pageTitle by lazy {
        intent.getStringExtra("title")
    }
    override fun initActivityData() {

        // Together with LOAD_NO_CACHE below, each visit fetches the page fresh rather than from a
        // stored copy.
        webviewBrowser.clearCache(true)
        webviewBrowser.setWebViewClient(object : WebViewClient() {

            //重写shouldOverrideUrlLoading方法
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                //微信唤起微信支付的schema，如 "weixin://wap/pay?xxxxx"
                // A page of another site opens outside too, so only the campaign's own pages reach the bridge.
                if (url.startsWith("weixin://wap/pay?") || Uri.parse(url).host != Uri.parse(this@PacketH5Activity.url).host) {
                    // 交给系统打开微信支付或外站页面
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    try {
                        startActivityForResult(intent, 100)
                    } catch (e: ActivityNotFoundException) {
                        // When no app can take the URI, the failure is only logged and the WebView
                        // stays on the current page.
                        Log.w("PacketH5Activity", "No app to open the link", e)
                    }
                    return true // 该URL不再加载进该WebView控件中
                }

                // 若不是，则正常加载H5界面
                return super.shouldOverrideUrlLoading(view, url)
            }

            //当 WebView 加载之后，返回 html 页面的时候, 通常是使用它来获取页面加载完毕的回调。
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            // The request-based overload forwards to the string overload, so both callback paths
            // reach the same decision.
            override fun shouldInterceptRequest(view: WebView, webResourceRequest: WebResourceRequest): WebResourceResponse? {
                val url = webResourceRequest.url.toString()
                return shouldInterceptRequest(view, url)
            }

            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                // Returning null lets the WebView load every resource itself with no substitute
                // response.
                return null
            }
        })
        webviewBrowser.run {
            settings.javaScriptEnabled = true
            // JavaScript must be on for the "android" bridge below to be callable; the
            // searchBoxJavaBridge_ object name is removed so the page cannot reach it.
            this.removeJavascriptInterface("searchBoxJavaBridge_")
            settings.allowContentAccess = true
            settings.databaseEnabled = true
            settings.domStorageEnabled = true
            settings.savePassword = false
            settings.saveFormData = false
            // A wide viewport plus overview mode fits the page width to the screen, and
            // SINGLE_COLUMN reflows text into one column.
            settings.useWideViewPort = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            settings.loadWithOverviewMode = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE

            settings.setSupportZoom(true)
            settings.builtInZoomControls = true

        }
        // The plain token is "<uuid>+<userId>+3". A null UUID turns into the text "null" through
        // string concatenation rather than failing.
        val deviceUuid: String? = DeviceUuidFactory().getDeviceUuid()
        var userToken: String = deviceUuid + "+" + SpUserInfoGet.getUserId()+"+"+"3"
        val encrypt: String? = AESCrypt.encrypt(userToken)
        // Elapsed milliseconds since the stored time: stored 1000 and now 4000 give 3000, so the
        // second encryption takes "<first ciphertext>+3000".
        var time2:Long = System.currentTimeMillis() - SpUserInfoGet.getTime()
        var token = encrypt + "+" + time2
        val encryptedToken: String? = AESCrypt.encrypt(token)
        registerForContextMenu(webviewBrowser)
        var headers: MutableMap<String, String?> = HashMap()
        // Headers given to loadUrl apply to that load only; pages reached later by following links
        // get no token from here.
        headers.put("token", encryptedToken)
        webviewBrowser.loadUrl(url!!, headers)
        // Page scripts call android.Contact(id), android.goWithdraw() and android.goinvite()
        // through this object.
        webviewBrowser.addJavascriptInterface(AndroidtoJss(), "android")
        //点击后退按钮,让WebView后退
        webviewBrowser.setOnKeyListener(object : View.OnKeyListener {

            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // BACK is consumed only on key-down while history exists. On the first page it
                // returns false, so the key reaches onBackPressed and the activity closes.
                if (event.getAction() === KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webviewBrowser.canGoBack()) {  //表示按返回键
                        webviewBrowser.goBack() //后退
                        return true    //已处理
                    }
                }
                return false;
            }

        })
        webviewBrowser.webChromeClient = object :WebChromeClient(){
            override fun onReceivedTitle(view: WebView?, title: String?) {
                titleText.text = title
            }
        }
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
    }

    override fun getActivityLayout(): Int = R.layout.activity_browser


    override fun openEventBus(): Boolean =false

    override fun onResume() {
        super.onResume()
        if (webviewBrowser != null) {
            webviewBrowser.onResume()
            webviewBrowser.resumeTimers()

            // reload() runs on every resume, including after coming back from an app opened by a
            // link.
            webviewBrowser.reload()
        }
    }


    override fun onPause() {
        super.onPause()
        if (webviewBrowser != null) {
            // This pause and the resumeTimers call in onResume must stay paired, since the timers
            // are shared by every WebView in the app.
            webviewBrowser.onPause()
            webviewBrowser.pauseTimers()  //当应用程序(存在webview)被切换到后台时，这个方法不仅仅针对当前的webview而是全局的全应用程序的webview，它会暂停所有webview的layout，parsing，javascripttimer。降低CPU功耗。
        }
    }


    private fun screenshot(){
        screenShotView()
    }

    private fun screenShotView(){
        ScreenShotUtils.screenWeb(webviewBrowser, this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    inner class AndroidtoJss {

        @JavascriptInterface
        fun Contact(activityID: String) {
            // UI work must go to the main thread, so the dialog is posted there; activityID is
            // passed on unchanged as the application key.
            runOnUiThread { showAlertDialog(activityID) }
        }

        @JavascriptInterface
        fun goWithdraw () {
            // Starts the main screen with argument 2, then ActivityUtils closes the activities on
            // its stack.
            intentUtils.intentMainActivity(2)
            ActivityUtils.finishAllActivities()
        }

        @JavascriptInterface
        fun goinvite(){
            intentUtils.intentShareActivity("")
        }
    }
    override fun onDestroy() {
        // Clears the cache again on exit, matching the clear done before loading.
        webviewBrowser.clearCache(true)
        super.onDestroy()
    }
    /**
     * The dialog is shown at once with its inflated defaults, then getBizApply(activityID) runs.
     * Its callbacks send what=1 on success or what=2 on failure, and the handler swaps in the
     * matching image, title and text.
     */
    fun showAlertDialog(activityID:String) {
        val dialog: AlertDialog
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_packet_apply, null)
        val close:ImageView=dialogView.findViewById(R.id.colose)
        val oks:TextView=dialogView.findViewById(R.id.my_edit)
        val image:ImageView=dialogView.findViewById(R.id.image)
        val builder = AlertDialog.Builder(this, R.style.MyDialog)
        val text:TextView = dialogView.findViewById(R.id.text)
        val resultTitle:TextView = dialogView.findViewById(R.id.titledsdfdsfdsfds)
        builder.setView(dialogView)
        dialog = builder.create()
        dialog.show()
        var errorMsg = ""
        // Handler() binds to the current thread's looper. showAlertDialog is reached through
        // runOnUiThread, so handleMessage updates views on the main thread wherever the callbacks
        // arrive.
        var mHandler:Handler? = object:Handler() {

            @SuppressLint("HandlerLeak")
            override fun handleMessage(msg: Message) {

                super.handleMessage(msg)

                // Any other what value leaves the dialog as inflated.
                when(msg.what){


                    1 ->  {

                            image.setImageResource(R.mipmap.icon_packet_oks)
                            resultTitle.setText("报名成功")
                            text.text = "恭喜您，已报名成功，请在活动截止后1-15日内领取红包，过期无效。"

                    }
                    2 -> {
                        resultTitle.setText("报名失败")
                        image.setImageResource(R.mipmap.icon_hongbao_shibai)
                        text.text = errorMsg
                    }

                }
            }
        }
         BizApplyData(object :BizApplyData.BizApply{
             override fun getBizApplyRequest(data: BizApplyBean) {
                 val message = Message()
                 message.what = 1
                  mHandler?.sendMessage(message)

             }

             override fun getBizApplyError(msg: String) {
                // errorMsg is set before the message is sent, so case 2 shows this server text.
                errorMsg = msg
                 val message = Message()
                 message.what = 2
                 mHandler?.sendMessage(message)
             }
        }).getBizApply(activityID)
        // Closing only dismisses the dialog; nothing here stops the application request already
        // sent.
        close.setOnClickListener {

            dialog.dismiss()

        }
        oks.visibility = View.GONE
        oks.setOnClickListener{
    
                dialog.dismiss()
                // Either way this page finishes; when no PacketActivity is on the stack, a new one
                // is started so the user lands on the packet screen.
                if(ActivityUtils.isActivityExistsInStack(PacketActivity::class.java)){
                    finish()
                }else{
                    finish()
                    intentUtils.intentPacketActivity()
                }
         
        }

    }
}

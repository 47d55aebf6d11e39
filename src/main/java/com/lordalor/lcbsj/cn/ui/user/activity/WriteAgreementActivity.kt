/*
 * Shows the account-cancellation agreement in a web view before the user can continue to
 * WriteAccountActivity. A custom scroll listener on the web view compares the scaled content
 * height with the visible bottom edge and makes the agree button visible once the page is scrolled
 * near its end. Tapping agree opens the verification screen, while cancel and back just finish
 * this one.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.user.utils.MyWebView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.utils.Click

class WriteAgreementActivity : BaseActivity() {

    override fun getActivityLayout(): Int = R.layout.activity_write_agreement

    override fun openEventBus() = false

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "注销账号"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        // Loads the agreement page once, when the screen starts.
        findViewById<MyWebView>(R.id.web_view).loadUrl("https://b.app.example/web/accountLogOff")

    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
        Click.viewClick(findViewById<TextView>(R.id.quxiao)).subscribe {
            finish()
        }

        Click.viewClick(findViewById<TextView>(R.id.tongyi)).subscribe {
            // This screen is not finished, so it stays on the back stack beneath
            // WriteAccountActivity.
            ActivityUtils.startActivity(WriteAccountActivity::class.java)
        }

        // Reveal the agree button once the page has been scrolled to the bottom
        findViewById<MyWebView>(R.id.web_view).setOnCustomScroolChangeListener(
            object : MyWebView.ScrollInterface {
                override fun onSChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                    // contentHeight is in CSS pixels, so it is multiplied by scale to compare in
                    // view pixels.
                    val contentHeight = findViewById<MyWebView>(R.id.web_view)
                        .contentHeight * findViewById<MyWebView>(R.id.web_view).scale.toFloat()
                    // Bottom edge of the visible area: the view's height plus how far it has been
                    // scrolled.
                    val webViewHeight =
                        findViewById<MyWebView>(R.id.web_view).height + findViewById<MyWebView>(R.id.web_view).scrollY
                    // Within 50 px counts as the bottom; e.g. content 2000, height 1200 and
                    // scrollY 760 leave 40, so the button shows.
                    if (contentHeight - webViewHeight < 50f) {
                        System.out.println("WebView滑动到了底端");
                        // Nothing hides the button again, so it stays visible after scrolling back
                        // up.
                        findViewById<TextView>(R.id.tongyi).visibility = View.VISIBLE

                    }
                }
            })
    }

    fun webViewScroolChangeListener() {
    }
}

/*
 * Opens the web screens as the app's entry points do. Each screen must load its URL with a token
 * header that matches the one the HTTP layer sends, apart from the trailing number. The share
 * sheet must reach WeChat or copy the link. The screenshot watch a report page registers must
 * survive recreation as exactly one observer and end at destroy. The tests share login(), which
 * seeds the stored user, and plain(), which decrypts a token with AESCrypt's own key.
 */
package com.lordalor.lcbsj.cn.utils.web

import android.content.ClipboardManager
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.home.activity.InvitePartnerActivity
import com.lordalor.lcbsj.cn.ui.share.ShareDialog
import com.lordalor.lcbsj.cn.ui.user.activity.HtmlActivity
import com.lordalor.lcbsj.cn.utils.AESCrypt
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Web pages: each loads its address with the http layer's token header, and
 * shares its link where it offers sharing.
 */
class WebPagesTest : AppTest() {

    /**
     * Seeds the stored login flag, user id and company id that the screens and token read.
     */
    private fun login() {
        SpUserInfoPut.putLogin(true)
        SpUserInfoPut.putUserId("1001")
        SpUserInfoPut.putcompanyId("2001")
    }

    /** A token header in plain text: the inner token, "+", and the milliseconds since the stored server offset. */
    private fun plain(token: String): String {
        // Reaches AESCrypt's private KEY and IV by reflection.
        fun key(name: String) = (AESCrypt::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as String).toByteArray()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key("KEY"), "AES"), IvParameterSpec(key("IV")))
        // The basic java.util decoder rejects line breaks, so the header must be unwrapped Base64.
        return String(cipher.doFinal(Base64.getDecoder().decode(token)))
    }

    /**
     * Only the part before the last "+" is compared, because the trailing number is taken at each
     * request and differs between the API call and the page load.
     */
    private fun assertLoadedWithToken(web: WebView, url: String, apiToken: String) {
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        val page = plain(shadowOf(web).lastAdditionalHttpHeaders["token"]!!)
        assertEquals(plain(apiToken).substringBeforeLast("+"), page.substringBeforeLast("+"))
        // Fails with NumberFormatException unless the trailing part is a number.
        page.substringAfterLast("+").toLong()
    }

    @Test
    fun pagesLoadWithTheTokenTheHttpLayerSends() {
        login()
        intentUtils.intentInvitePartnerActivity()
        val invite = next(InvitePartnerActivity::class.java)
        // The invite screen's own API call supplies the reference token for all three pages.
        val apiToken = request("report/company-template").headers["token"]!!
        click(invite.findViewById(R.id.titleRightText))
        val browser = next(BrowserActivity::class.java)
        assertEquals("赚钱说明", browser.findViewById<TextView>(R.id.titleText).text.toString())
        // The earnings-explanation page offers no sharing, so its title-bar share button is
        // hidden.
        assertEquals(View.GONE, browser.findViewById<View>(R.id.titleRight).visibility)
        assertLoadedWithToken(browser.findViewById(R.id.webviewBrowser), "https://partner.example/bizUser/makeMoneyType", apiToken)

        // As a finished report in 我的报告 and the discover tab's 企业合作 open them.
        val report = "https://b.reports.example/report/toRecordDetails?reportId=R1&type=2"
        intentUtils.intentWebActivity("个人信用报告", report)
        assertLoadedWithToken(next(WebActivity::class.java).findViewById(R.id.webviewBrowser), report, apiToken)
        intentUtils.intentHtmlActivity("企业合作", "https://partner.example/bizUser/companyCooperation")
        assertLoadedWithToken(next(HtmlActivity::class.java).findViewById(R.id.htmlWeb), "https://partner.example/bizUser/companyCooperation", apiToken)
    }

    @Test
    fun theReportSampleAndAReportPageShareTheirLinks() {
        login()
        // As the report query's 报告示例 link opens it.
        val sample = "https://www.report-service.example/report/seeExample?isApp=1&templateId=2001&type=2"
        // The browser shows only the text before the comma as its title, as the next assertion
        // checks.
        intentUtils.startBrowserActivity("报告示例,个人信用报告", sample)
        val browser = next(BrowserActivity::class.java)
        assertEquals("报告示例", browser.findViewById<TextView>(R.id.titleText).text.toString())
        click(browser.findViewById(R.id.titleRight))
        // Cleared so that only the share click's log lines are searched.
        ShadowLog.clear()
        click(dialog(browser, ShareDialog::class.java)!!.requireView().findViewById(R.id.weChat))
        // Under test, the WeChat SDK fails its signature check. That log line shows the click
        // reached the SDK's send request.
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("sendReq failed for wechat app signature check failed") })

        val report = "https://b.reports.example/report/toRecordDetails?reportId=R1&type=2"
        intentUtils.intentWebActivity("个人信用报告", report)
        val web = next(WebActivity::class.java)
        click(web.findViewById(R.id.titleRight))
        // The copy-link choice must put the page's own URL on the clipboard.
        click(dialog(web, ShareDialog::class.java)!!.requireView().findViewById(R.id.shareLianjie))
        assertEquals(report, web.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertTrue(ShadowToast.showedToast("地址已复制到剪切板"))
    }

    @Test
    fun aReportPageTurnedWithItsShareSheetOpenComesBackAndLeavesNoScreenshotWatch() {
        login()
        intentUtils.intentWebActivity("个人信用报告", "https://b.reports.example/report/toRecordDetails?reportId=R1&type=2")
        // Built from the started intent, so the test can drive recreate and the later lifecycle
        // steps itself.
        val screen = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        click(screen.get().findViewById(R.id.titleRight))
        // Counts content observers on external images, which is how the screenshot watch is
        // registered.
        fun watches() = shadowOf(app.contentResolver).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size
        assertEquals(1, watches())
        // After recreation the count is still 1. The old instance's observer is gone and only the
        // new one's remains.
        screen.recreate()
        assertEquals("个人信用报告", screen.get().findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals(1, watches())
        screen.pause().stop().destroy()
        // Destroying the activity must unregister the last observer.
        assertEquals(0, watches())
    }
}

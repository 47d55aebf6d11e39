/*
 * Checks the report direct-push screen. The tests cover the first template's price and raising
 * cost after biz-index, the template picker and the price dialog, a failed load and its retry, and
 * the share dialog's link copy, poster save, WeChat and QQ buttons. spread() stores a login,
 * starts the screen and waits for biz-index, so every test begins with the templates loaded.
 * share() taps the share button and returns the dialog's view. Each share action dismisses the
 * dialog, so the tests reopen it every time.
 */
package com.lordalor.lcbsj.cn.ui.home

import android.Manifest
import android.app.AlertDialog
import android.content.ClipboardManager
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.home.activity.ReportSpreadActivity
import com.lordalor.lcbsj.cn.ui.home.dialog.HomeShareDialog
import com.lordalor.lcbsj.cn.ui.property.dialog.GeneralizeDialog
import com.lordalor.lcbsj.cn.utils.dialog.AppToastDialog
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * Report direct push and its share dialog.
 */
class ReportSpreadTest : AppTest() {
    /** Logged in, then the screen as the home tab's 报告直推 button starts it, with its first template shown. */
    private fun spread(): ReportSpreadActivity {
        SpUserInfoPut.putLogin(true)
        SpUserInfoPut.putUserId("1001")
        SpUserInfoPut.putcompanyId("2001")
        val spread = start(ReportSpreadActivity::class.java)
        request("home/biz-index")
        return spread
    }

    private fun text(activity: ReportSpreadActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Searches depth first, so a match deep inside the first child wins over a shallow match in a
     * later child. Returns null when nothing in the tree is of the class.
     */
    private fun <T : View> find(view: View, cls: Class<T>): T? {
        if (cls.isInstance(view)) return cls.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), cls)?.let { return it }
        return null
    }

    private fun share(spread: ReportSpreadActivity): View {
        tap(spread.findViewById(R.id.share_btn))
        return dialog(spread, HomeShareDialog::class.java)!!.requireView()
    }

    @Test
    fun directPushShowsATemplateAndItsCostSwitchesTemplatesAndChangesThePrice() {
        val spread = spread()
        // The cost request uses the first template, id 11, which the screen shows with price 29.9
        // and raising cost 2.50.
        assertEquals("11", request("common/calcRaisingPriceCost").field("templateId"))
        assertEquals("个人信用报告", text(spread, R.id.name_text))
        assertEquals("29.9元", text(spread, R.id.userMoneyNum))
        assertEquals("5.0", text(spread, R.id.rightShareMoney))
        assertEquals("提价成本：2.50", text(spread, R.id.chengben))

        click(spread.findViewById(R.id.name_text))
        val picker = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The picker sits in the alert's decor view. Value 1 selects the second template, id 12.
        find(picker.window!!.decorView, NumberPicker::class.java)!!.value = 1
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("企业信用报告", text(spread, R.id.name_text))
        // Switching templates sends a new cost request, so the latest one must carry 12.
        waitFor { server.last("common/calcRaisingPriceCost")!!.field("templateId") == "12" }

        click(spread.findViewById(R.id.xiugai_btn))
        val price = dialog(spread, GeneralizeDialog::class.java)!!.requireView()
        assertEquals("12", request("report/price-interval").field("templateId"))
        // An empty price only raises the 请输入价格 toast.
        price.findViewById<EditText>(R.id.dialogEdit).setText("")
        click(price.findViewById(R.id.dialogOk))
        assertTrue(ShadowToast.showedToast("请输入价格"))
        price.findViewById<EditText>(R.id.dialogEdit).setText("59")
        tap(price.findViewById(R.id.dialogOk))
        val sent = request("report/update-biz-template")
        // The typed 59 is sent as 59.0, with type 3, for template 12.
        assertEquals(listOf("2001", "12", "3", "59.0", "1001"), listOf("companyId", "templateId", "type", "price", "userId").map { sent.field(it) })
        assertTrue(ShadowToast.showedToast("价格修改成功"))
        // A successful price update reloads biz-index, which makes it the second request.
        waitFor("the reload") { server.requests("home/biz-index").size == 2 }
    }

    @Test
    fun aFailedLoadRetriesAndCompany3TemplatesAreLeftOut() {
        // The failed first load shows the error layout, and the server's returnMsg appears as a
        // toast.
        server.answer("home/biz-index", """{"returnCode":500,"returnMsg":"服务繁忙","result":null}""")
        val spread = spread()
        val error = spread.findViewById<View>(R.id.errorLayout)
        assertEquals(View.VISIBLE, error.visibility)
        assertTrue(ShadowToast.showedToast("服务繁忙"))

        // The only template belongs to company 3, so it is left out. The screen then shows the
        // 当前没有报告支持推广 notice and sends no cost request.
        server.answer("home/biz-index", """{"returnCode":0,"returnMsg":"成功","result":{"bizTemplateList":[{"templateId":3,"templateName":"平台报告","companyId":"3"}],"host":""}}""")
        click(error)
        waitFor("the notice") { dialog(spread, AppToastDialog::class.java) != null }
        assertEquals(View.GONE, error.visibility)
        assertTrue(texts(dialog(spread, AppToastDialog::class.java)!!.requireView()).contains("当前没有报告支持推广"))
        assertNull(server.last("common/calcRaisingPriceCost"))
    }

    @Test
    fun shareDialogCopiesTheLinkSavesThePosterAndSharesThroughWeChatAndQQ() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val spread = spread()
        // The expected share link combines the host, template 11, user 1001 and type 2.
        val url = "https://h5.example/report/share?templateId=11&shareUserId=1001&type=2"
        val first = share(spread)
        assertEquals(url, dialog(spread, HomeShareDialog::class.java)!!.url)
        click(first.findViewById(R.id.shareUrl))
        assertEquals(url, spread.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertTrue(ShadowToast.showedToast("地址已复制到剪切板"))
        // Copying the link closes the dialog, so each later action opens a fresh one.
        assertNull(dialog(spread, HomeShareDialog::class.java))

        val poster = share(spread)
        click(poster.findViewById(R.id.sharehaibao))
        assertEquals(View.VISIBLE, poster.findViewById<View>(R.id.imageLayout).visibility)
        assertEquals("扫码查询个人信用报告", poster.findViewById<TextView>(R.id.name).text.toString())
        // The QR image and the save toast both arrive asynchronously, which is why the test waits
        // for them. The poster is inserted under MediaStore's external images uri.
        waitFor("the QR code") { poster.findViewById<ImageView>(R.id.image).drawable != null }
        waitFor("the poster saved") { ShadowToast.showedToast("图片已保存到本地,请到相册查看") }
        assertTrue(shadowOf(app.contentResolver).insertStatements.any { it.uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()) })

        // No WeChat app here: the SDK refuses the request and the dialog is gone.
        for (button in listOf(R.id.shareWX, R.id.sharePYQ)) {
            // The log is cleared for each button, so each check sees only that click's sendReq
            // failure.
            ShadowLog.clear()
            click(share(spread).findViewById(button))
            assertNull(dialog(spread, HomeShareDialog::class.java))
            assertTrue(ShadowLog.getLogs().any { it.msg.contains("sendReq failed for wechat app signature check failed") })
        }
        // No QQ app: the stand-in reports an error to the dialog, which ignores it.
        click(share(spread).findViewById(R.id.shareQQ))
        assertNull(dialog(spread, HomeShareDialog::class.java))
    }
}

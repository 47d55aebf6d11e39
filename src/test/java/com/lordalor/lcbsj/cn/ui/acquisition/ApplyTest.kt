/*
 * Drives the two-step loan-aid application screens under Robolectric and checks three things: what
 * each screen shows, which screen it opens next, and which server requests it sends or holds back.
 * Before every test, login writes the logged-in state to preferences. saved loads the stored
 * application JSON and lets a test set its status, and the tests pair status 5 with amending and
 * status 1 with continuing. pick stands in for the photo album: it resets PictureSelector's
 * repeat-tap clock, taps, drops the started album activity and passes a LocalMedia straight to the
 * selector's result listener.
 */
package com.lordalor.lcbsj.cn.ui.acquisition

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lordalor.lcbsj.cn.AppTest
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.acquisition.activity.ApplyForOneActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.ApplyForTwoActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.ScopeActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.TheMainActivity
import com.lordalor.lcbsj.cn.ui.acquisition.dialog.CameraOrImageDialog
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AcquisitionBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.IDDataBean
import com.lordalor.lcbsj.cn.ui.home.MainActivity
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpHelp
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoKey
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.megvii.idcardlib.IDCardScanActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Applying as a loan aid: step one (identity, pickers) and step two (work images, liveness).
 */
class ApplyTest : AppTest() {


    /**
     * Runs before every test so each screen finds the agreement accepted and user 1001 of company
     * 2001 logged in. The "1001" comes back as laUserId in the saved identity.
     */
    @Before
    fun login() {
        SpHelp.putBoolean(SpUserInfoKey.AGREEMENT, true)
        SpUserInfoPut.putLogin(true)
        SpUserInfoPut.putUserId("1001")
        SpUserInfoPut.putcompanyId("2001")
        // Granting camera, audio and storage up front lets the card scan, album and liveness steps
        // run without stopping at a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WAKE_LOCK,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** The data file's saved application, its laUserInfo changed by edit. */
    private fun saved(edit: (JsonObject) -> Unit): JsonObject {
        // The file is read again on every call, so each caller edits its own copy. The edit
        // reaches the object at result.LaUserInfo, but the whole response is returned.
        val json = JsonParser.parseString(File("stubs/server/data/loanAid/initApply.json").readText()).asJsonObject
        edit(json["result"].asJsonObject["LaUserInfo"].asJsonObject)
        return json
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * The album opened by the tap answers with this picture, as PictureSelector hands it back.
     * PictureSelector ignores an opening within 600 ms of the last on its clock, which stands still here.
     */
    private fun pick(tap: View, path: String) {
        // Writing -1000 puts the last opening far behind a clock that never moves. The 600 ms
        // guard then lets every pick's tap open the album, even right after an earlier pick.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1000)
        click(tap)
        // Removes the album launch from the started-activity queue, so a later next() sees the
        // screen under test.
        shadowOf(app).nextStartedActivity
        // Hands a one-item list to the listener that the selector config holds, as if the album
        // had returned that file.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { this.path = path }))
        idle()
    }

    private fun stepOne(): ApplyForOneActivity {
        // Gson builds the ResultBean from the edited "result" object only, not from the whole
        // response. Source 0 is passed alongside it.
        intentUtils.intentApplyForOneActivity(Gson().fromJson(saved { it.addProperty("status", 5) }["result"],
            AcquisitionBean.ResultBean::class.java), 0)
        return next(ApplyForOneActivity::class.java)
    }

    @Test
    fun amendingFromTheUserTabFillsTheFormAndOpensStepTwo() {
        // Stores the result object as a string in preferences, which is where the user tab's amend
        // button finds the application to fill in.
        SpUserInfoPut.putHuokeData(saved { it.addProperty("status", 5) }["result"].toString()) // as the hub stores it
        val main = start(MainActivity::class.java)
        main.findViewById<CommonTabLayout>(R.id.commonTabLayout).currentTab = 2
        idle()
        click(main.findViewById(R.id.userClice))
        click(main.findViewById(R.id.amendBtn))
        val one = next(ApplyForOneActivity::class.java)
        // All seven fields come from the saved LaUserInfo. applyTime shows its two dates joined by
        // "--".
        assertEquals(listOf("13800000000", "示例信息咨询有限公司", "车贷", "北京", "张三", "11010519491231002X", "20200101--20400101"),
            listOf(R.id.phone, R.id.workUnit, R.id.projectBtn, R.id.scopeBtn, R.id.applyName, R.id.applyNum, R.id.applyTime).map { text(one, it) })
        // Without this tick, Next stops at the agreement toast, as the picker test shows.
        click(one.findViewById(R.id.protocolCheck))
        click(one.findViewById(R.id.ApplyForOnenext))
        val two = next(ApplyForTwoActivity::class.java)
        // Amending opens step two with tag "1" and the identity form as JSON in "data". No
        // modifyData is sent, which the last assertion checks.
        assertEquals("1", two.intent.getStringExtra("tag"))
        val form = Gson().fromJson(two.intent.getStringExtra("data"), IDDataBean::class.java)
        assertEquals(listOf("张三", "/front.jpg", "/back.jpg", "车贷"), listOf(form.name, form.fontImage, form.backImage, form.projectBtn))
        assertTrue(server.requests("loanAid/modifyData").isEmpty())
    }

    @Test
    fun continuingAnApplicationFromTheHubSavesTheIdentityFirst() {
        // Status 1 gives the hub's apply button the continue label that the next assertion reads.
        server.answer("loanAid/initApply", saved { it.addProperty("status", 1) }.toString())
        intentUtils.intentAcquisitionActivity()
        val hub = next(AcquisitionActivity::class.java)
        // Waits for initApply first, because the button's label depends on its answer.
        request("loanAid/initApply")
        assertEquals("继续申请", text(hub, R.id.applyForBtn))
        click(hub.findViewById(R.id.applyForBtn))
        val one = next(ApplyForOneActivity::class.java)
        assertEquals("申请中", text(one, R.id.foringText))
        // In the in-progress state the form is reached through applyForBtn. The assertion checks
        // that forLayout became visible after the tap.
        click(one.findViewById(R.id.applyForBtn))
        assertEquals(View.VISIBLE, one.findViewById<View>(R.id.forLayout).visibility)
        click(one.findViewById(R.id.protocolCheck))
        click(one.findViewById(R.id.ApplyForOnenext))
        // Continuing, unlike amending, saves the identity with modifyData before step two opens.
        // The fields come from LaUserInfo and laUserId comes from preferences.
        val sent = request("loanAid/modifyData")
        assertEquals(listOf("1001", "张三", "11010519491231002X", "/front.jpg", "/back.jpg", "车贷", "北京", "/head.jpg"),
            listOf("laUserId", "realName", "identityNo", "identityFrontImage", "identityReverseImage", "mainProject",
                "businessRange", "headImage").map { sent.field(it) })
        // Continuing opens step two with tag "0", while amending uses "1".
        assertEquals("0", next(ApplyForTwoActivity::class.java).intent.getStringExtra("tag"))
    }

    @Test
    fun thePickersFillTheirButtonsAndNextRefusesAnIncompleteForm() {
        val one = stepOne()
        click(one.findViewById(R.id.scopeBtn))
        val scope = next(ScopeActivity::class.java)
        val cities = scope.findViewById<RecyclerView>(R.id.scopeList)
        // With the saved city still selected, choosing position 7 leaves two cities, which the
        // button shows joined by a comma.
        click(cities.findViewHolderForAdapterPosition(7)!!.itemView) // 贵州, besides the saved 北京
        click(scope.findViewById(R.id.titleRightText))
        assertEquals("北京,贵州", text(one, R.id.scopeBtn))

        click(one.findViewById(R.id.projectBtn))
        val main = next(TheMainActivity::class.java)
        val projects = main.findViewById<RecyclerView>(R.id.theMainList)
        // The project picker offers three entries. The second is added to the saved one in the
        // same comma-joined way.
        assertEquals(3, projects.adapter!!.itemCount)
        click(projects.findViewHolderForAdapterPosition(1)!!.itemView) // 房贷, besides the saved 车贷
        click(main.findViewById(R.id.titleRightText))
        assertEquals("车贷,房贷", text(one, R.id.projectBtn))

        // The protocol is left unticked, so Next is refused with the agreement toast and
        // modifyData is never sent.
        click(one.findViewById(R.id.ApplyForOnenext))
        assertEquals("请阅读并同意《合作协议》《合作行为规定协议》《用户隐私协议》", ShadowToast.getTextOfLatestToast())
        assertTrue(server.requests("loanAid/modifyData").isEmpty())
    }

    @Test
    fun theCardScanEndsAtTheLicenceAndAnAlbumPictureAtTheFailedOcr() {
        // An empty ResultBean opens a blank form, so both sides of the ID card have to be captured
        // on the screen.
        intentUtils.intentApplyForOneActivity(AcquisitionBean.ResultBean(), 0)
        val one = next(ApplyForOneActivity::class.java)
        click(one.findViewById(R.id.IdCardFront))
        click(dialog(one, CameraOrImageDialog::class.java)!!.requireView().findViewById(R.id.cameraBtn))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(IDCardScanActivity::class.java.name, started.component?.className)
        // Set up under Robolectric, the scanner finishes at once. Its result code and intent are
        // passed back to step one by hand, and applyName stays empty.
        val scan = Robolectric.buildActivity(IDCardScanActivity::class.java, started).setup().get()
        assertTrue(scan.isFinishing)
        shadowOf(one).receiveResult(started, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        idle()
        assertEquals("", text(one, R.id.applyName))

        // The picked file holds 16 zero bytes. Recognising it ends in the failure toast, and no
        // experience/uploadImage request is sent.
        val picture = File(app.cacheDir, "card.jpg").apply { writeBytes(ByteArray(16)) }
        click(one.findViewById(R.id.idCardBack))
        pick(dialog(one, CameraOrImageDialog::class.java)!!.requireView().findViewById(R.id.imageBtn), picture.path)
        // The recognition result comes after the pick, so the test polls for the toast instead of
        // asserting right away.
        waitFor("the OCR to fail") { ShadowToast.getTextOfLatestToast() == "图片识别失败,请重试" }
        assertTrue(server.requests("experience/uploadImage").isEmpty())
        click(one.findViewById(R.id.protocolCheck))
        // Every other required field is filled by hand, so the unrecognised ID card is the only
        // gap left for Next to report.
        one.findViewById<TextView>(R.id.phone).text = "13800000000"
        one.findViewById<TextView>(R.id.workUnit).text = "单位"
        one.findViewById<TextView>(R.id.projectBtn).text = "车贷"
        one.findViewById<TextView>(R.id.scopeBtn).text = "北京"
        click(one.findViewById(R.id.ApplyForOnenext))
        assertEquals("请识别身份证信息", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun stepTwoUploadsTheWorkImagesAndLivenessEndsAtTheLicence() {
        // Opens step two directly with a form holding only the name and ID number, and tag "1".
        intentUtils.inetntApplyForTwoActivity(Gson().toJson(IDDataBean("张三", "", "11010519491231002X", "", "")), "1")
        val two = next(ApplyForTwoActivity::class.java)
        request("loanAid/initApply")
        val picture = File(app.cacheDir, "work.jpg").apply { writeBytes(ByteArray(16)) }
        pick(two.findViewById(R.id.workHandImage), picture.path)
        // The work photo is uploaded as soon as it is picked, under the multipart field "file".
        assertEquals("work.jpg", request("experience/uploadImage").files["file"])
        click(two.findViewById(R.id.vivoDetectionBtn))
        // Liveness authorisation fails here, so the apply button refuses with the liveness prompt.
        // Neither modifyData nor apply goes out.
        assertEquals("活体检测授权失败", ShadowToast.getTextOfLatestToast())
        click(two.findViewById(R.id.applyForBtn))
        assertEquals("请活体认证", ShadowToast.getTextOfLatestToast())
        assertTrue(server.requests("loanAid/modifyData").isEmpty() && server.requests("loanAid/apply").isEmpty())
    }
}

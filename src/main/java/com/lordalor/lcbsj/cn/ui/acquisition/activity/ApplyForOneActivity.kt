/*
 * Runs a customer-acquisition application form: the user enters contact and business details,
 * captures both sides of an identity card, and submits. Card capture starts with a tap on either
 * card view and goes through a permission check and a camera-or-album dialog. From there it goes
 * either to a scan screen, whose result returns in onActivityResult, or to an album pick. OCR
 * callbacks then fill the name, address, number, gender and validity fields and upload the images,
 * whose fields first hold local paths and are replaced by upload results. The type, flage and tag
 * fields are shared across these callbacks, and saved data, when handed in, refills the form and
 * picks which status panel shows.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.megvii.idcardlib.IDCardScanActivity
import com.megvii.idcardlib.util.Util
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.CityEvent
import com.lordalor.lcbsj.cn.event.MainEvent
import com.lordalor.lcbsj.cn.ui.acquisition.dialog.CameraOrImageDialog
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AcquisitionBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.IDCardFrontBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.IDCardReverseBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.IDDataBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.ApplyDataPresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.ApplyForOnePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.OCRPresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.UploadImagePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.ApplyDataView
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.ApplyForOneView
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.OCRView
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.UploadImageView
import com.lordalor.lcbsj.cn.ui.acquisition.utils.CameraSelect
import com.lordalor.lcbsj.cn.utils.IdcardUtils
import com.lordalor.lcbsj.cn.utils.image.ImageLoad
import com.lordalor.lcbsj.cn.utils.image.SingleImageSelectItem
import com.lordalor.lcbsj.cn.utils.image.SingleImageSelectUtils
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.permissions.UserPermissions
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast
import kotlinx.android.synthetic.main.activity_apply_for_one.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements several presenter view interfaces so each presenter can call back into this same
 * screen, plus the dialog and permission callbacks.
 */
class ApplyForOneActivity : BaseActivity(), OCRView, UserPermissions.MemoryReadPermissionsFace, ApplyForOneView,
    UploadImageView, ApplyDataView, CameraOrImageDialog.CameraOrImageCallBack {

    private val ocrPresenter by lazy { OCRPresenter(this, this, this) }
    /**
     * "1" blocks rescanning the card and sends the next tap straight to the second page; any other
     * value saves through dataPresenter first.
     */
    private var tag: String = "0" //判断是否是提交资料还是修改
    /**
     * Null when the starter passed no "data" extra; the cast throws if the extra holds another
     * serializable type.
     */
    private val data by lazy { intent.getSerializableExtra("data") as AcquisitionBean.ResultBean? }
    private val applyPresenter by lazy { ApplyForOnePresenter(this, this, this) }
    private val imagePresenter by lazy { UploadImagePresenter(this, this, this) }
    private val dataPresenter by lazy { ApplyDataPresenter(this, this, this) }
    /**
     * Set by the card-view taps before the dialog opens and read again when the scan or pick
     * returns.
     */
    private var type: Boolean = true //判断是正面还是反面
    private var uuid: String = ""
    /**
     * Holds a local file path after capture, then the upload result; when loaded from saved data
     * it holds the stored path without the server prefix.
     */
    private var frontImage: String = ""//正面身份证图片
    private var backImage: String = "" //反面身份证图片
    /**
     * Portrait cut from a front-side scan; the album path never sets it.
     */
    private var headImage: String = ""
    /**
     * Rebuilt on each valid tap of the next button; both save callbacks serialize whatever it last
     * held.
     */
    private var idCardBean: IDDataBean = IDDataBean()
    private val INTO_IDCARDSCAN_PAGE = 100

    override fun getActivityLayout(): Int {
        return R.layout.activity_apply_for_one
    }

    override fun setActivityTitle() {
        titleText.text = "获客申请"
        titleLeft.setImageResource(R.mipmap.ic_left)
        uuid = Util.getUUIDString(this)
    }

    override fun openEventBus(): Boolean {
        return true
    }

    override fun initActivityData() {
        // Assigning replaces every existing paint flag with these two, giving strike-through,
        // anti-aliased text.
        yuanjiaMoney.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // Prefilled from stored user info; getLoanApplyInfo overwrites it with the saved business
        // phone when saved data exists.
        phone.setText(SpUserInfoGet.getUserPhone())
        // A missing extra keeps the default "0".
        tag = intent.getStringExtra("tag") ?: tag
        // The saved application handed on by the hub or the user tab fills the form.
        data?.let { getLoanApplyInfo(AcquisitionBean().apply { result = it }) }
    }

    fun getText(textView: TextView): String {
        return textView.text.toString()
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
        Click.viewClick(scopeBtn).subscribe {
            intentUtils.intentScopeActivity(scopeBtn.text.toString())
        }
        Click.viewClick(layoutOne).subscribe {
            intentUtils.startBrowserActivity("合作协议", "https://portal.example/web/cooperation")
        }
        Click.viewClick(layoutTwo).subscribe {
            intentUtils.startBrowserActivity("合作行为规定协议", "https://portal.example/web/behavior")
        }
        Click.viewClick(layoutThree).subscribe {
            intentUtils.startBrowserActivity("用户隐私协议", "https://portal.example/web/jgsPrivacy")
        }
        // Checks run in order and stop at the first failure, so only the earliest missing item is
        // reported.
        Click.viewClick(ApplyForOnenext).subscribe {
            if (!protocolCheck.isChecked) {
                Toast.Tips("请阅读并同意《合作协议》《合作行为规定协议》《用户隐私协议》")
                return@subscribe
            }
            if (phone.text.toString().isNullOrEmpty()) {
                Toast.Tips("请输入手机号")
                return@subscribe
            }
            if (workUnit.text.toString().isNullOrEmpty()) {
                Toast.Tips("请输入单位名称")
                return@subscribe
            }
            if (projectBtn.text.toString().isNullOrEmpty()) {
                Toast.Tips("请选择主营项目")
                return@subscribe
            }
            if (scopeBtn.text.toString().isNullOrEmpty()) {
                Toast.Tips("请选择业务省份")
                return@subscribe
            }
            if (frontImage.isNullOrEmpty() || backImage.isNullOrEmpty()) {
                Toast.Tips("请识别身份证信息")
                return@subscribe
            }
            if (getText(applyName).isNullOrEmpty()) {
                Toast.Tips("请核对身份证信息")
                return@subscribe
            }
            // Spaces are removed first, so a grouped number such as "1234 5678" is validated as
            // "12345678".
            if (!IdcardUtils.validateCard(applyNum.text.toString().replace(" ", ""))) {
                Toast.Tips("身份证信息错误请核对")
                return@subscribe
            }
            // Arguments are positional: backImage sits between headImage and phone, and frontImage
            // after scopeBtn, so reordering here misassigns fields.
            idCardBean = IDDataBean(
                getText(applyName),
                getText(applyAdds),
                getText(applyNum),
                getText(applyTime),
                headImage,
                backImage,

                phone.text.toString(),
                getText(projectBtn),
                getText(scopeBtn),
                frontImage,
                workUnit.text.toString()
            )
            // With tag "0" the identity is saved first; the next page then opens from
            // putModifyDataRequest, which serializes the same field.
            if (tag == "1") {
                intentUtils.inetntApplyForTwoActivity(Gson().toJson(idCardBean), tag)
            } else {
                // putModifyData takes a different order from the constructor above, with
                // identityNo before add and time.
                dataPresenter.putModifyData(idCardBean.name, idCardBean.identityNo, idCardBean.add, idCardBean.time,
                    idCardBean.headImage, idCardBean.phone, idCardBean.projectBtn, idCardBean.scopeBtn, idCardBean.fontImage,
                    idCardBean.backImage, idCardBean.workUnit)
            }
        }
        Click.viewClick(IdCardFront).subscribe {
            if (tag == "1") {
                Toast.Tips("修改资料不能修改身份证信息")
            } else {
                // Must be set before the permission request, because the dialog, scan and OCR
                // steps that follow read it to choose the side.
                type = true
                UserPermissions.recordingPermissions(this, this)
            }
        }
        Click.viewClick(idCardBack).subscribe {
            if (tag == "1") {
                Toast.Tips("修改资料不能修改身份证信息")
            } else {
                type = false
                UserPermissions.recordingPermissions(this, this)
            }
        }
        Click.viewClick(projectBtn).subscribe {
            // Passes the saved main project, or empty when no data was handed in, plus the current
            // text; the choice returns through getMainEvent.
            intentUtils.intentTheMainActivity(data?.mainProject ?: "", projectBtn.text.toString())
        }
    }

    /**
     * Main-thread delivery is needed because the handler writes to a view; cityJson replaces the
     * text as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCityEvent(event: CityEvent) {
        scopeBtn.text = event.cityJson
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMainEvent(event: MainEvent) {
        projectBtn.text = event.cityJson
    }

    override fun putApplyDataRequest() {
        intentUtils.inetntApplyForTwoActivity(Gson().toJson(idCardBean), tag)
    }

    override fun putModifyDataRequest() {
        intentUtils.inetntApplyForTwoActivity(Gson().toJson(idCardBean), tag)
    }

    /**
     * Side 0 asks the scan screen for the front and 1 for the back.
     */
    private fun enterNextPage(side: Int) {
        val intent = Intent(this, IDCardScanActivity::class.java)
        intent.putExtra("side", side)
        intent.putExtra("isvertical", true)
        startActivityForResult(intent, INTO_IDCARDSCAN_PAGE)
    }

    var flage = 1
    /**
     * flage is kept for onActivityResult: 1 scans the card, 2 reads a picture of it from the album.
     */
    override fun CameraOrImage(flage: Int) {
        // Any value other than 1 or 2 does nothing but still overwrites flage.
        this.flage = flage
        if (flage == 1) {
            if (type) {
                enterNextPage(0)
            } else {
                enterNextPage(1)
            }
        } else if (flage == 2) {
            // The first selected item's URI becomes the image for the current side and goes
            // straight to OCR; no portrait is produced.
            CameraSelect.initSingleCameraSdk(this, object : SingleImageSelectUtils.CameraCallBack {
                override fun cameraResult(singleImage: SingleImageSelectItem) {
                    val path = singleImage.getImageUri(singleImage.localMedia[0])
                    if (type) frontImage = path else backImage = path
                    ocrPresenter.imageOCR(path, type)
                }
            })
        }
    }

    override fun requestPermissionsFaceSucceed() {
        CameraOrImageDialog(this).showDialog(this)
    }

    /**
     * Uploads and shows frontImage, the path stored before OCR started, not imagePath; upload type
     * 2 later replaces frontImage.
     */
    override fun setIdCardFront(bean: IDCardFrontBean, imagePath: String) {
        imagePresenter.putUploadImage(frontImage, 2)
        ImageLoad.setImage(frontImage, IdCardFront)
        applyName.text = bean.name.result
        applyAdds.text = bean.address.result
        applyNum.text = bean.idcard_number.result
        // Any other result, including an empty one, shows "女士".
        applyGender.text = if (bean.gender.result == "男") "男士" else "女士"
    }

    override fun setIdCardReverse(bean: IDCardReverseBean, imagePath: String) {
        imagePresenter.putUploadImage(backImage, 3)
        ImageLoad.setImage(backImage, idCardBack)
        // Start and end dates are joined with "--", so "A" and "B" give "A--B".
        applyTime.text = bean.valid_date_start.result + "--" + bean.valid_date_end.result

    }

    /**
     * Maps the upload type back to the field it replaces: 1 portrait, 2 front, 3 back; other types
     * are ignored.
     */
    override fun putUploadImageRequest(result: String, types: Int) {
        when (types) {
            1 -> this.headImage = result
            2 -> this.frontImage = result
            3 -> this.backImage = result
        }
    }

    override fun putUploadImageError() {

    }

    /**
     * A null result leaves everything untouched; a result without user info means a fresh
     * application, so tag returns to "0".
     */
    override fun getLoanApplyInfo(data: AcquisitionBean) {
        if (data.result == null) {
            return
        }
        if (data.result.laUserInfo == null) {
            tag = "0"
            return
        }
        data.result.laUserInfo.apply {
            phone.setText(this.businessPhone)
            // Stored paths are relative, so the server prefix is added for display only; the
            // fields below keep the bare path.
            ImageLoad.setImage("https://portal.example//imgPath" + this.identityFrontImage, IdCardFront)
            ImageLoad.setImage("https://portal.example//imgPath" + this.identityReverseImage, idCardBack)
            // Null and empty both become an empty string.
            this@ApplyForOneActivity.headImage = if (this.headImage.isNullOrEmpty()) "" else this.headImage
            applyAdds.text = this.address
            // The saved identity fills the form too, as a modification may not rescan the card.
            frontImage = "${this.identityFrontImage ?: ""}"
            backImage = "${this.identityReverseImage ?: ""}"
            applyName.text = "${this.realName ?: ""}"
            applyNum.text = "${this.identityNo ?: ""}"
            applyTime.text = "${this.identityTerm ?: ""}"
            this@ApplyForOneActivity.workUnit.setText("${this.workUnit ?: ""}")
            projectBtn.text = "${this.mainProject ?: ""}"
            scopeBtn.text = "${this.businessRange ?: ""}"
            // Statuses 1, 2 and 6 show the in-progress panel, 3, 4 and 7 the over panel, and 5 the
            // form; any other status changes no panel.
            when (this.status) {
                1, 2, 6 -> {
                    foringLayout.visibility = View.VISIBLE
                    foroverLayout.visibility = View.GONE
                    forLayout.visibility = View.GONE
                    when (this.status) {
                        1 -> {
                            foringText.text = "申请中"
                            applyForBtn.text = "继续提交"
                            // Continuing a pending application resets tag to "0", so the next tap
                            // saves through dataPresenter.
                            Click.viewClick(applyForBtn).subscribe {
                                tag = "0"
                                foringLayout.visibility = View.GONE
                                foroverLayout.visibility = View.GONE
                                forLayout.visibility = View.VISIBLE
                            }
                        }
                        2 -> {
                            applyForBtn.text = "返回"
                            foringText.text = "审核中"
                            Click.viewClick(applyForBtn).subscribe {
                                finish()
                            }
                        }
                        6 -> {
                            applyForBtn.text = "返回"
                            foringText.text = "修改中"
                            Click.viewClick(applyForBtn).subscribe {
                                finish()
                            }
                        }
                    }
                }
                3, 4, 7 -> {
                    foringLayout.visibility = View.GONE
                    foroverLayout.visibility = View.VISIBLE
                    forLayout.visibility = View.GONE
                    // Only status 4 changes the text, so 3 and 7 keep the layout's default text
                    // and button label.
                    if (this.status == 4) {
                        contentViewText.text = "当前账号禁用"
                        foreverBtn.text = "知道了"
                    }
                    // 3 and 7 reveal the form for editing; 4 closes the screen.
                    Click.viewClick(foreverBtn).subscribe {
                        when (this.status) {
                            3, 7 -> {
                                foringLayout.visibility = View.GONE
                                foroverLayout.visibility = View.GONE
                                forLayout.visibility = View.VISIBLE
                            }
                            4 -> finish()
                        }
                    }
                }
                5 -> {
                    foringLayout.visibility = View.GONE
                    foroverLayout.visibility = View.GONE
                    forLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getLoanApplyInfoError() {

    }

    override fun showLoading(context: Context?) {
        // super<OCRView> picks the OCRView implementation among the inherited ones; dismissLoading
        // below does the same.
        super<OCRView>.showLoading(context)
    }

    override fun dismissLoading(context: Context?) {
        super<OCRView>.dismissLoading(context)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // Runs only when flage is 1 and the result carries extras, so results received while flage
        // is 2 are skipped.
        if (flage == 1 && data != null && data.extras != null) {
            // The current time names the files, so each scan gets new ones; if it reads 5000, the
            // card goes to cacheDir/5000.jpg and the portrait to cacheDir/5000_portrait.jpg.
            val time = System.currentTimeMillis()
            val i = "${cacheDir.absolutePath}/$time.jpg"
            val bytes = data.extras!!.getByteArray("idcardImg")
            // The file is written before its path is stored and handed to OCR.
            ocrPresenter.bytesToFile(bytes!!, i)
            if (type) {
                frontImage = i
            } else {
                backImage = i
            }

            ocrPresenter.imageOCR(i, type)
            val apathPort: String
            // Only a front scan, side 0 (also the default when the extra is absent), saves and
            // uploads a portrait.
            if (data.getIntExtra("side", 0) == 0) {
                apathPort = "${cacheDir.absolutePath}/${time}_portrait.jpg"
                ocrPresenter.bytesToFile(data.extras!!.getByteArray("portraitImg")!!, apathPort)
                headImage = apathPort
                // Upload type 1 makes putUploadImageRequest replace this local path with the
                // upload result.
                imagePresenter.putUploadImage(headImage, 1)
            }
        }
    }

}

/*
 * Collects the images for an order-taking registration whose text fields arrive as intent extras
 * from the previous screen, then submits everything as either a new application or a modification.
 * On start it asks ApplyDataPresenter for saved application data, which prefills image paths and
 * sets status and tag. Each image slot uploads a picked picture through UploadImagePresenter and
 * stores the returned path. Submission checks the paths required for the chosen type, then calls
 * putModifyData when tag is 1 or putApplyData otherwise. After an application is accepted, the
 * grade cost in the saved data decides whether to open payment or finish, and EventBus payment
 * events either resubmit or request purchase data.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.AddMessageMoneyEvent
import com.lordalor.lcbsj.cn.event.EnterEvent
import com.lordalor.lcbsj.cn.event.PayServeEvent
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AcquisitionBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.ApplyDataPresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.ApplyForOnePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.BayServicePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.UploadImagePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.ApplyDataView
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.ApplyForOneView
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.BayServiceView
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.UploadImageView
import com.lordalor.lcbsj.cn.ui.acquisition.utils.CameraSelect
import com.lordalor.lcbsj.cn.ui.pay.bean.AliBean
import com.lordalor.lcbsj.cn.utils.image.ImageLoad
import com.lordalor.lcbsj.cn.utils.image.SingleImageSelectItem
import com.lordalor.lcbsj.cn.utils.image.SingleImageSelectUtils
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast

import kotlinx.android.synthetic.main.activity_enter_two.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EnterTwoActivity : BaseActivity(), UploadImageView, ApplyForOneView, ApplyDataView,
    BayServiceView {
    /**
     * Extras are read only on first access; any that is missing stays null and makes the matching
     * !! at submission throw.
     */
    private val leixing: String? by lazy { intent.getStringExtra("toString") }
    private val quancheng: String? by lazy { intent.getStringExtra("toString1") }
    private val jiancheng: String? by lazy { intent.getStringExtra("toString2") }
    private val mingcheng: String? by lazy { intent.getStringExtra("toString3") }
    private val jieshao: String? by lazy { intent.getStringExtra("toString4") }
    private val city: String? by lazy { intent.getStringExtra("toString5") }
    private val phone: String? by lazy { intent.getStringExtra("toString6") }
    private val add: String? by lazy { intent.getStringExtra("toString7") }
    private val leixingbiaozhun: String? by lazy { intent.getStringExtra("toString8") }
    private val feileixingbiaozhun: String? by lazy { intent.getStringExtra("toString9") }
    private val xinyongbeizhun: String? by lazy { intent.getStringExtra("toString10") }
    private val xinyongfeibiaozhun: String? by lazy { intent.getStringExtra("toString11") }
    private val elseText: String? by lazy { intent.getStringExtra("toString12") }
    /**
     * Slot number of the most recent pick, 1 to 6 in the order logoImage, zhizhaoImage,
     * heyingImage, laodongImage, gongzuoImage, gongpaiImage; putUploadImageRequest reads it to
     * choose where the upload result goes.
     */
    private var type = 1
    /**
     * Status from saved application data; 3 makes a paid grade finish the screen instead of
     * opening payment.
     */
    private var status = 0

    private val imagePresenter: UploadImagePresenter by lazy {
        UploadImagePresenter(
            this, this, this
        )
    }
    private val applyPresenter: ApplyForOnePresenter by lazy {

        ApplyForOnePresenter(
            this, this, this
        )
    }
    private val dataPresenter: ApplyDataPresenter by lazy {

        ApplyDataPresenter(
            this, this, this
        )
    }
    private val pay: BayServicePresenter by lazy {

        BayServicePresenter(
            this, this, this
        )
    }

    /**
     * Server paths of the images, empty until an upload returns or saved data fills them; a blank
     * path counts as not provided when submitting.
     */
    var logoImageUrl = ""
    var zhizhaoImageUrl = ""
    var heyingImageUrl = ""
    var laodongImageUrl = ""
    var gongzuoImageUrl = ""
    var gongpaiImageUrl = ""
    /**
     * Saved application data, replaced by getLoanApplyInfo; putApplyDataRequest reads its grade to
     * decide on payment.
     */
    var data = AcquisitionBean()
    /**
     * Becomes 1 when the saved status is 7, switching submission from a new application to
     * putModifyData.
     */
    var tag = 0
    override fun getActivityLayout() = R.layout.activity_enter_two

    override fun setActivityTitle() {
        titleText.text = "抢单入驻"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        // The request is only issued here; its result arrives later through getLoanApplyInfo,
        // after the layout branch below has run.
        dataPresenter.getLoanApplyInfo()

        // Only these three types show layouts two and three and hide layout one; every other
        // value, including a null extra, shows layout one only.
        if (leixing == "消费金融" || leixing == "小贷公司" || leixing == "信保公司") {
            oneLayout.visibility = View.GONE
            oneLayoutText.visibility = View.GONE
            twoLayout.visibility = View.VISIBLE
            twoLayoutText.visibility = View.VISIBLE
            threeLayout.visibility = View.VISIBLE
            threeLayoutText.visibility = View.VISIBLE
        } else {
            oneLayout.visibility = View.VISIBLE
            oneLayoutText.visibility = View.VISIBLE
            twoLayout.visibility = View.GONE
            twoLayoutText.visibility = View.GONE
            threeLayout.visibility = View.GONE
            threeLayoutText.visibility = View.GONE
        }


    }

    override fun clickListener() {
        // The back arrow only finishes, so unlike finishActivitys it posts no EnterEvent.
        Click.viewClick(titleLeft).subscribe {
            finish()
        }

        // Each slot picks a picture and uploads it; its type tells putUploadImageRequest which slot
        // the result fills.
        listOf(logoImage, zhizhaoImage, heyingImage, laodongImage, gongzuoImage, gongpaiImage).forEachIndexed { index, image ->
            Click.viewClick(image).subscribe {
                CameraSelect.initSingleCameraSdk(this, object : SingleImageSelectUtils.CameraCallBack {
                    override fun cameraResult(singleImage: SingleImageSelectItem) {
                        // Set inside the callback, so the slot is fixed when a picture is actually
                        // chosen, not when the slot is tapped.
                        type = index + 1
                        showLoading(this@EnterTwoActivity)
                        // Uploads the compressed path of the first selected item; the loading
                        // indicator stays until putUploadImageRequest or putUploadImageError
                        // dismisses it.
                        imagePresenter.putUploadImage(singleImage.localMedia[0].compressPath, type)
                    }
                })
            }
        }

        Click.viewClick(tijiaoBtn).subscribe {
            // The types shown layouts two and three need the group photo plus at least one of the
            // three other images. Every other type needs the logo and the licence image.
            if (!(leixing == "消费金融" || leixing == "小贷公司" || leixing == "信保公司")) {
                if (logoImageUrl.isBlank()) {
                    Toast.Tips("请上传公司logo图片")
                    return@subscribe
                }
                if (zhizhaoImageUrl.isBlank()) {
                    Toast.Tips("请上传营业执照图片")
                    return@subscribe
                }
            } else {
                if (heyingImageUrl.isBlank()) {
                    Toast.Tips("请上传合影图片")
                    return@subscribe
                }
                if (laodongImageUrl.isBlank()&&gongzuoImageUrl.isBlank()&&gongpaiImageUrl.isBlank()) {
                    Toast.Tips("请上传其他图片")
                    return@subscribe
                }
            }

            // Tag is set only by getLoanApplyInfo, so before that response arrives submission
            // takes the new-application path.
            if (tag == 1) {
                // Joins the four extras with commas; a null one becomes the text null, so extras
                // a, missing, c, d give "a,null,c,d".
                var seleBuMton =
                    "$leixingbiaozhun,$feileixingbiaozhun,$xinyongbeizhun,$xinyongfeibiaozhun"
                // The same sixteen values as putApplyData go to putModifyData, whose success
                // finishes the screen through putModifyDataRequest.
                dataPresenter.putModifyData(
                    leixing!!,
                    quancheng!!,
                    jiancheng!!,
                    mingcheng!!,
                    jieshao!!,
                    city!!,
                    phone!!,
                    add!!,
                    seleBuMton,
                    elseText!!,
                    logoImageUrl,
                    heyingImageUrl,
                    gongpaiImageUrl,
                    gongzuoImageUrl,
                    zhizhaoImageUrl,
                    laodongImageUrl

                )
            } else {
                putApplyData()
            }


        }

    }

    /**
     * Also called from the PayServeEvent handler, which resubmits the same values as the submit
     * button.
     */
    fun putApplyData(){
        var seleBuMton =
            "$leixingbiaozhun,$feileixingbiaozhun,$xinyongbeizhun,$xinyongfeibiaozhun"
        applyPresenter.putApplyData(
            leixing!!,
            quancheng!!,
            jiancheng!!,
            mingcheng!!,
            jieshao!!,
            city!!,
            phone!!,
            add!!,
            seleBuMton,
            elseText!!,
            logoImageUrl,
            heyingImageUrl,
            gongpaiImageUrl,
            gongzuoImageUrl,
            zhizhaoImageUrl,
            laodongImageUrl
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * Chooses the slot from the field type, set by the most recent pick, stores the returned path
     * and shows the image loaded from the fixed prefix plus that path. For example, a pick on
     * gongzuoImage sets type 5, so the result goes to gongzuoImageUrl.
     */
    override fun putUploadImageRequest(result: String, types: Int) {

        dismissLoading(this)
        when (type) {
            1 -> {
                logoImageUrl = result
                ImageLoad.setImage("https://img.example//imgPath" + result, logoImage)

            }
            2 -> {
                zhizhaoImageUrl = result
                ImageLoad.setImage("https://img.example//imgPath" + result, zhizhaoImage)

            }
            3 -> {
                heyingImageUrl = result
                ImageLoad.setImage("https://img.example//imgPath" + result, heyingImage)

            }
            4 -> {
                laodongImageUrl = result
                ImageLoad.setImage("https://img.example//imgPath" + result, laodongImage)

            }
            5 -> {
                gongzuoImageUrl = result
                ImageLoad.setImage("https://img.example//imgPath" + result, gongzuoImage)

            }
            6 -> {
                gongpaiImageUrl = result
                ImageLoad.setImage("https://img.example//imgPath" + result, gongpaiImage)

            }
        }



    }

    /**
     * Only hides the loading indicator; the slot keeps its previous path.
     */
    override fun putUploadImageError() {
        dismissLoading(this)
    }

    /**
     * Runs after a new application is accepted and does nothing when there is no saved result. A
     * positive grade cost opens payment details with the grade id, the cost and 5, unless status
     * is 3, which finishes instead. A cost of exactly 0.0 finishes, and a negative cost does
     * nothing.
     */
    override fun putApplyDataRequest() {
        if (data.result == null) {
            return
        }
        if (data.result.userGrade.gradeCost > 0) {
            if (status == 3) {
                finishActivitys()
            } else {

                intentUtils.intentPayDetailsActivity(
                    data.result.userGrade.userGradeId.toString(),
                    data.result.userGrade.gradeCost.toString(),
                    5
                )

            }
        } else if (data.result.userGrade.gradeCost == 0.0) {
            finishActivitys()
        }
    }

    /**
     * Resubmits the application when a PayServeEvent is posted, handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payDetials(event: PayServeEvent) {
        putApplyData()
    }

    /**
     * Requests purchase data with the stored user id and the event's type; getBuyLamDataRequest
     * then finishes the screen. The !! throws if no user id is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payDetials(event: AddMessageMoneyEvent) {
        pay.getBuyLamData(SpUserInfoGet.getUserId()!!, event.type)
    }


    /**
     * Keeps the data for putApplyDataRequest even when its result is null, then prefills only the
     * slots whose saved path is non-blank, leaving the others as they are.
     */
    override fun getLoanApplyInfo(data: AcquisitionBean) {
        this.data = data
        if (data.result == null) {
            return
        }
        if (data.result.laUserInfo != null) {
            if (!data.result.laUserInfo.headImage.isNullOrBlank()) {
                logoImageUrl = data.result.laUserInfo.headImage
                ImageLoad.setImage(
                    "https://img.example//imgPath" + logoImageUrl,
                    logoImage
                )
            }

            if (!data.result.laUserInfo.businessLicenseImage.isNullOrBlank()) {
                zhizhaoImageUrl = data.result.laUserInfo.businessLicenseImage
                ImageLoad.setImage(
                    "https://img.example//imgPath" + zhizhaoImageUrl,
                    zhizhaoImage
                )
            }
            if (!data.result.laUserInfo.personalLogoImage.isNullOrBlank()) {
                heyingImageUrl = data.result.laUserInfo.personalLogoImage
                ImageLoad.setImage(
                    "https://img.example//imgPath" + heyingImageUrl,
                    heyingImage
                )
            }
            if (!data.result.laUserInfo.laborContractImage.isNullOrBlank()) {
                laodongImageUrl = data.result.laUserInfo.laborContractImage
                ImageLoad.setImage(
                    "https://img.example//imgPath" + laodongImageUrl,
                    laodongImage
                )
            }
            if (!data.result.laUserInfo.workProofImage.isNullOrBlank()) {
                gongzuoImageUrl = data.result.laUserInfo.workProofImage
                ImageLoad.setImage(
                    "https://img.example//imgPath" + gongzuoImageUrl,
                    gongzuoImage
                )
            }
            if (!data.result.laUserInfo.workImage.isNullOrBlank()) {
                gongpaiImageUrl = data.result.laUserInfo.workImage
                ImageLoad.setImage(
                    "https://img.example//imgPath" + gongpaiImageUrl,
                    gongpaiImage
                )
            }


            // Status 7 marks an existing application to modify; the status itself is stored
            // afterwards, whatever its value.
            if (data.result.laUserInfo.status == 7) {
                tag = 1
            }
            status = data.result.laUserInfo.status


        }

    }

    /**
     * A successful modification ends the screen directly, with no payment step.
     */
    override fun putModifyDataRequest() {
        finishActivitys()
    }

    /**
     * Posts EnterEvent before finishing, so subscribers are told this registration step has ended.
     */
    fun finishActivitys() {
        EventBus.getDefault().post(EnterEvent())
        finish()
    }

    override fun payServiceRequest() {

    }

    /**
     * Both the purchase-data result and the Ali pay data result end the screen the same way.
     */
    override fun getBuyLamDataRequest() {
        finishActivitys()
    }

    override fun getAliPayDataRequest(data: AliBean) {
        finishActivitys()
    }

    override fun getLoanApplyInfoError() {

    }

    override fun openEventBus() = true

}

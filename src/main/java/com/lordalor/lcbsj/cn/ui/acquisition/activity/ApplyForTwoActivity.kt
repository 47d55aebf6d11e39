/*
 * Collects the second step of an application: a work headshot, a work-proof photo and a liveness
 * result, then submits them. setActivityTitle parses the identity data passed in the intent as
 * JSON. initActivityData hands that data to the face presenter and requests any saved application,
 * which pre-fills the status, grade cost and images. Picked photos go through the camera selector
 * and the upload presenter, whose callback stores the returned path in workImage or workProofImage
 * according to the isWork flag set before picking. The apply button checks all three image fields,
 * then submits through one of two presenters chosen by the tag extra; a successful submit or a
 * payment event opens the in-progress screen and closes this step and the previous one.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.megvii.livenessdetection.LivenessLicenseManager
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.PayServeEvent
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AcquisitionBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.IDDataBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.ApplyDataPresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.ApplyForTwoPresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.FaceVerifyPresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.UploadImagePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.ApplyDataView
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.ApplyForTwoView
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.FaceVerifyView
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.UploadImageView
import com.lordalor.lcbsj.cn.ui.acquisition.utils.CameraSelect
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.image.ImageLoad
import com.lordalor.lcbsj.cn.utils.image.SingleImageSelectItem
import com.lordalor.lcbsj.cn.utils.image.SingleImageSelectUtils
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 活体检测
 */
class ApplyForTwoActivity : BaseActivity(), FaceVerifyView, UploadImageView,
    ApplyForTwoView, ApplyDataView {

    override fun showLoading(context: Context) {
        // The qualified super call picks FaceVerifyView's default implementation among the
        // implemented interfaces.
        super<FaceVerifyView>.showLoading(context)
    }

    override fun dismissLoading(context: Context) {
        super<FaceVerifyView>.dismissLoading(context)
    }

    /**
     * Starts as an empty bean until getLoanApplyInfo replaces it; its gradeCost decides the
     * outcome in putApplyDataRequest.
     */
    private var userGradeBean = AcquisitionBean.ResultBean.UserGradeBean()
    override fun FaceVerify(b: Boolean) {
        faceVerify = b
    }

    override fun getActivityLayout(): Int = R.layout.activity_apply_for_two

    override fun getLoanApplyInfo(data: AcquisitionBean) {
        // With no result, every field keeps its default: empty image paths, status 0 and the empty
        // grade bean.
        if (data.result == null) return
        // The grade is taken even when laUserInfo is null, so the cost check still works without
        // saved user info.
        userGradeBean = data.result.userGrade
        val laUserInfo = data.result.laUserInfo
        if (data.result != null && data.result.laUserInfo != null) {
                status = laUserInfo.status
                // Null becomes "", so the apply button's isNullOrEmpty checks treat a missing
                // saved image as not uploaded.
                workImage =
                    if (laUserInfo.workImage.isNullOrEmpty()) "" else laUserInfo.workImage
                workProofImage =
                    if (laUserInfo.workProofImage.isNullOrEmpty()) "" else laUserInfo.workProofImage

                // Preview URLs are the fixed prefix plus the stored relative path.
                val workHand = "https://img.example//imgPath" + laUserInfo.workImage
                val addBank = "https://img.example//imgPath" + laUserInfo.workProofImage
                ImageLoad.setImage(workHand, findViewById<RoundedImageView>(R.id.workHandImage))
                ImageLoad.setImage(addBank, findViewById<RoundedImageView>(R.id.addWorkImage))

            }
    }

    override fun getLoanApplyInfoError() {
    }

    /**
     * A successful modify request takes the same exit as a free application.
     */
    override fun putModifyDataRequest() {
        finishActivitys()
    }

    private var status: Int = 0

    /**
     * The in-progress screen is opened before both form steps are closed, so Back cannot return to
     * the finished form.
     */
    fun finishActivitys() {
        intentUtils.intentApplyForIngActivity()
        ActivityUtils.finishActivity(ApplyForTwoActivity::class.java)
        ActivityUtils.finishActivity(ApplyForOneActivity::class.java)
    }

    override fun putApplyDataRequest() {
        // Example: a cost of 0.0 finishes; a cost of 50.0 with status 3 finishes; a cost of 50.0
        // with status 1 opens payment details. A negative cost matches neither branch, so nothing
        // happens.
        if (userGradeBean.gradeCost > 0) {
            if (status == 3) {
                finishActivitys()
            } else {
                // The cost is passed as Double.toString, e.g. "50.0", alongside the grade id and
                // the constant 1.
                intentUtils.intentPayDetailsActivity(userGradeBean.userGradeId.toString(),userGradeBean.gradeCost.toString(),1)
            }
        } else if (userGradeBean.gradeCost == 0.0) {
            finishActivitys()
        }
    }

    override fun putUploadImageError() {
        // Hides the spinner shown in upload so a failed upload does not leave it on screen.
        dismissLoading(this)
    }

    override fun putUploadImageRequest(result: String, type: Int) {
        // upload() in this class always sends type 1, so the pickers here only reach the
        // work-image branch.
        if (type == 2) {
            livingImage = result
        } else {
            // isWork was set by whichever image view was tapped before the camera opened.
            if (isWork) {
                workProofImage = result
                val bankLogo = "https://img.example//imgPath" + workProofImage
                ImageLoad.setImage(bankLogo, findViewById<RoundedImageView>(R.id.addWorkImage))
            } else {
                workImage = result
                val bankLogo = "https://img.example//imgPath" + workImage
                ImageLoad.setImage(bankLogo, findViewById<RoundedImageView>(R.id.workHandImage))
            }
        }
        dismissLoading(this)
    }

    override fun setActivityTitle() {
        val titleText = findViewById<TextView>(R.id.titleText)
        titleText.text = "获客申请"
        val titleLeft = findViewById<ImageView>(R.id.titleLeft)
        titleLeft.setImageResource(R.mipmap.ic_left)
        // The JSON string extra "data" becomes the IDDataBean used by facePresenter.setData and
        // putAllData.
        val data = intent.getStringExtra("data")
        this.data = Gson().fromJson(data, IDDataBean::class.java)
    }

    override fun initActivityData() {
        // The face presenter is initialised, its licence request started and the identity data set
        // before the saved application is fetched.
        facePresenter.initData()
        facePresenter.netWorkWarranty()
        facePresenter.setData(data)
        dataPresenter.getLoanApplyInfo()
    }

    private val PAGE_INTO_LIVENESS: Int = 100
    /**
     * Set only through the FaceVerify callback; it gates submission when tag is not "1".
     */
    private var faceVerify = false
    private var data: IDDataBean = IDDataBean()

    /**
     * Read once, on first access, from the "tag" extra; the value "1" selects the full-data
     * submission.
     */
    private val tag:String? by lazy {
        intent.getStringExtra("tag")
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }

        Click.viewClick(findViewById<RoundedImageView>(R.id.imageOne)).subscribe {
            intentUtils.intentWorkProveActivity()
        }

        Click.viewClick(findViewById<TextView>(R.id.vivoDetectionBtn)).subscribe {
            // The liveness SDK (PAGE_INTO_LIVENESS) runs only with the licence netWorkWarranty
            // fetched; its capture screen is not part of this build.
            if (LivenessLicenseManager(this).checkCachedLicense() <= 0) Toast.Tips("活体检测授权失败")
        }

        Click.viewClick(findViewById<RoundedImageView>(R.id.addWorkImage)).subscribe {
            // true routes the next upload result to the work-proof image.
            isWork = true
            CameraSelect.initSingleCameraSdk(this, object : SingleImageSelectUtils.CameraCallBack {
                override fun cameraResult(singleImage: SingleImageSelectItem) {
                    upload(singleImage)
                }
            })
        }

        Click.viewClick(findViewById<RoundedImageView>(R.id.workHandImage)).subscribe {
            // false routes the next upload result to the work headshot.
            isWork = false
            CameraSelect.initSingleCameraSdk(this, object : SingleImageSelectUtils.CameraCallBack {
                override fun cameraResult(singleImage: SingleImageSelectItem) {
                    upload(singleImage)
                }
            })
        }

        Click.viewClick(findViewById<TextView>(R.id.applyForBtn)).subscribe {
            // Checks run in a fixed order: proof photo, then liveness, then headshot; only the
            // first missing item is reported.
            if (workProofImage.isNullOrEmpty()) Toast.Tips("请上传工作证明")
            else if (livingImage.isNullOrEmpty()) Toast.Tips("请活体认证")
            else if (workImage.isNullOrEmpty()) Toast.Tips("请上传工作头像")
            else {
                // With tag "1", the identity data and the three images are sent in one call, and
                // faceVerify is not checked.
                if (tag == "1") {
                    dataPresenter.putAllData(
                        data.name,
                        data.identityNo,
                        data.add,
                        data.time,
                        data.phone,
                        data.projectBtn,
                        data.scopeBtn,
                        data.fontImage,
                        data.backImage,
                        data.workUnit,
                        workImage,
                        livingImage,
                        data.headImage,
                        workProofImage
                    )
                } else {
                    // Otherwise only the three images are sent, and only after the face
                    // verification has reported true.
                    if (!faceVerify) Toast.Tips("请进入活体认证")
                    else presenter.putApplyData(workImage, livingImage, workProofImage)
                }
            }
        }
    }


    /**
     * A picked work image is uploaded; putUploadImageRequest routes it by isWork.
     */
    private fun upload(singleImage: SingleImageSelectItem) {
        showLoading(this)
        // Uploads the URI of the first selected media item with type 1, so the result takes the
        // isWork branch.
        imagePresenter.putUploadImage(singleImage.getImageUri(singleImage.localMedia[0]), 1)
    }

    /**
     * Each presenter is created on first use, which happens after the activity exists.
     */
    private val facePresenter by lazy { FaceVerifyPresenter(this, this, this) }
    private val presenter by lazy { ApplyForTwoPresenter(this, this, this) }
    private val imagePresenter by lazy { UploadImagePresenter(this, this, this) }
    private val dataPresenter by lazy { ApplyDataPresenter(this, this, this) }


    override fun openEventBus(): Boolean {
        // Returning true opts this screen into event delivery so payDetials can receive
        // PayServeEvent.
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payDetials(event: PayServeEvent) {
        finishActivitys()
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume to the face presenter on every return to this screen.
        facePresenter.onResume()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private var workImage = ""
    private var workProofImage = ""
    private var livingImage = ""
    /**
     * Defaults to true; each image tap overwrites it before the camera opens.
     */
    private var isWork = true

    /**
     * Writes the whole buffer to filePath, replacing any existing file. Exceptions are printed and
     * swallowed, so the caller gets no signal of failure.
     */
    fun bytesToFile(buffer: ByteArray, filePath: String) {
        val file = File(filePath)
        var bos: BufferedOutputStream? = null
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(file)
            bos = BufferedOutputStream(fos)
            bos!!.write(buffer)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (bos != null) {
                try {
                    // Closing the buffered stream flushes it and also closes fos, so the later
                    // close of fos acts on an already-closed stream.
                    bos!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            if (fos != null) {
                try {
                    fos!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
    }
}

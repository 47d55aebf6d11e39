package com.lordalor.lcbsj.cn.ui.user.authentication

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.megvii.livenessdetection.LivenessLicenseManager
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.IDDataBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.FaceVerifyPresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.FaceVerifyView
import com.lordalor.lcbsj.cn.utils.IdcardUtils
import com.lordalor.lcbsj.cn.utils.image.ImageLoad
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * 实名认证. With the "type" extra true the user is already authenticated and the stored result is
 * shown; otherwise a form takes the name and ID number, then the liveness check, then submits.
 */
class AuthenticationActivity : BaseActivity(), AuthenticationView, FaceVerifyView {

    private val presenter by lazy { AuthenticationPresenter(this, this, this) }
    private val facePresenter by lazy { FaceVerifyPresenter(this, this, this) }

    /**
     * Read once, on first use: true means already authenticated.
     */
    private val type: Boolean by lazy {
        intent.getBooleanExtra("type", false)
    }

    /**
     * Set by the liveness check together with the uploaded liveness picture; both are needed
     * before submitting.
     */
    private var faceVerify = false
    private var livingImage = ""

    override fun getActivityLayout(): Int = R.layout.activity_authentication

    override fun openEventBus(): Boolean = false

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "实名认证"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    /**
     * The form also starts the liveness licence fetch, as the acquisition liveness step does.
     */
    override fun initActivityData() {
        if (type) {
            findViewById<LinearLayout>(R.id.nameLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.resultLayout).visibility = View.VISIBLE
            presenter.GetAuthenticationData()
        } else {
            findViewById<LinearLayout>(R.id.nameLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.resultLayout).visibility = View.GONE
            facePresenter.initData()
            facePresenter.netWorkWarranty()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!type) facePresenter.onResume()
    }

    override fun GetAuthenticationDataRequest(data: GetAuthenticationBean) {
        val result = data.result ?: return
        findViewById<TextView>(R.id.resultName).text = result.name
        findViewById<TextView>(R.id.resultIdNo).text = result.identityNo
        if (!result.livingPicture.isNullOrEmpty()) {
            ImageLoad.setImage("https://img.example//imgPath" + result.livingPicture, findViewById<ImageView>(R.id.iv_best))
        }
    }

    override fun FaceVerify(b: Boolean) {
        faceVerify = b
    }

    /**
     * Stored as authenticated at once, so the withdraw screen lets the user through.
     */
    override fun RealAuthenticationRequest() {
        SpUserInfoPut.putisAuthentication(true)
        Toast.Tips("认证成功")
        finish()
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }

        Click.viewClick(findViewById<TextView>(R.id.authenticationBtn)).subscribe {
            if (checkForm()) {
                facePresenter.setData(IDDataBean().apply {
                    name = formName()
                    identityNo = formIdNo()
                })
                // The liveness SDK runs only with the licence netWorkWarranty fetched.
                if (LivenessLicenseManager(this).checkCachedLicense() > 0) {
                    // The SDK's capture screen is not part of this build (the acquisition step
                    // starts none either); its result would go to facePresenter.imageVerify.
                } else {
                    Toast.Tips("活体检测授权失败")
                }
            }
        }

        Click.viewClick(findViewById<TextView>(R.id.submit_btn)).subscribe {
            if (checkForm()) {
                if (!faceVerify || livingImage.isEmpty()) {
                    Toast.Tips("请先完成活体检测")
                } else {
                    presenter.RealAuthentication(formName(), formIdNo(), livingImage)
                }
            }
        }
    }

    private fun formName(): String = findViewById<EditText>(R.id.zhenshiName).text.toString().trim()

    private fun formIdNo(): String = findViewById<EditText>(R.id.cardNum).text.toString().replace(" ", "").uppercase()

    /**
     * Only the first problem is shown per tap.
     */
    private fun checkForm(): Boolean {
        if (formName().isEmpty()) {
            Toast.Tips("请输入真实姓名")
            return false
        }
        if (!IdcardUtils.validateCard(formIdNo())) {
            Toast.Tips("请输入正确的身份证号")
            return false
        }
        return true
    }
}

/*
 * Shows a sign application screen in one of two modes, chosen by the "type" extra. Type 2 is the
 * signed state: the screen asks the presenter for the apply details and pays the commission
 * through getAliPayData. Any other type is the pending state: it fills the customer, supplier and
 * amount fields from the serialized "datas" extra through this class's own view callbacks, then
 * confirms signing in a dialog. Both modes need the user agreement checkbox ticked before the sign
 * button does anything. Closing the screen always posts a refresh event.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import android.graphics.Color
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyDetailsBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyDetailsResult
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductBaseInfoBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.SignApplyForPresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.SignPresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.SignApplyForView
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.SignView
import com.lordalor.lcbsj.cn.utils.dialog.AppTwoDialog
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast
import kotlinx.android.synthetic.main.activity_sign_apply_for.*
import org.greenrobot.eventbus.EventBus

/**
 * 签约申请界面
 */
class SignApplyForActivity : BaseActivity(), SignApplyForView, SignView {

    private val applyforPresenter by lazy {
        SignApplyForPresenter(
            this,
            this,
            this
        )
    }

    val productApplyId by lazy {
        // The !! makes a missing "productApplyId" extra throw on first access, and both modes use
        // this id.
        intent.getStringExtra("productApplyId")!!
    }

    private val type by lazy {
        // Only 2 selects the signed/payment mode, and any other value (including the default 0)
        // falls to the pending mode.
        intent.getIntExtra("type", 0)
    }

    val signPresenter by lazy {
        SignPresenter(
            this,
            this,
            this
        )
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_sign_apply_for
    }

    override fun openEventBus(): Boolean {
        return false
    }

    private val datas by lazy {
        // Lazy, so the extra is only read and cast when the pending branch first touches it, and a
        // type 2 launch can omit "datas".
        intent.getSerializableExtra("datas") as ApplyDetailsResult
    }
    override fun setActivityTitle() {
        titleText.text = "签约申请"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {

        if (type == 2) {
            sign_btn.text = "确认签约并支付佣金"

            qianyue.text = "已签约"
            // The details arrive later through applyDetailsRequest, which only fills the product
            // name.
            applyforPresenter.applyDetails(productApplyId)
            qianyue.setTextColor(Color.parseColor("#0596FF"))
        } else {
            sign_btn.text = "确认签约"

            qianyue.text = "待签约"
            qianyue.setTextColor(Color.parseColor("#b2b2b2"))

            // Head image arguments are passed as empty strings, and the score arguments are
            // accepted but not shown by the callbacks below.
            datas.let {
                applyDetailsCus(
                    cusMobiles = it.cusMobile,
                    cusNames = it.cusName,
                    cusHeadImgs = "",
                    cusScores = it.cusScore
                )
                applyDetailsSup(
                    supHeadImgs = "",
                    supMobiles = it.supMobile,
                    supNames = it.supName,
                    supScores = it.supScore
                )

                applyDetailsElse(
                    productTypes = it.prodInfo.productType,
                    makeAmounts = it.applyInfo.makeAmount,
                    proportionsss = it.applyInfo.proportion,
                    agreementCommission = it.applyInfo.agreementCommission
                )
            }

        }
    }

    override fun clickListener() {
        // 退出
        Click.viewClick(titleLeft).subscribe {
            finish()
        }

        Click.viewClick(dansanfangxieyi).subscribe {
            intentUtils.startBrowserActivity("用户协议", "https://b.example/web/b2bUser")
        }
        Click.viewClick(sign_btn).subscribe {
            when {
                // The checkbox test comes first in the when, so neither payment nor signing can
                // start while it is unticked.
                !xieyi_chick.isChecked -> {
                    Toast.Tips("请勾选《用户协议》")
                }
                type == 2 -> {
                    // Sends the text shown in the proportion view, which applyDetailsElse fills
                    // with agreementCommission rather than proportion.
                    applyforPresenter.getAliPayData(
                        proportion.text.toString().trim(),
                        productApplyId
                    )
                }
                else -> {
                    // Signing happens only from determineClick, and cancel just closes the dialog.
                    AppTwoDialog()
                        .setTitle("签约提示")
                        .setContent("请确认是否签约?")
                        .setCall(object : AppTwoDialog.AppToastTwoDialogCall {
                            override fun determineClick() {
                                // Unlike the payment path, this passes the stored proportions
                                // field (applyInfo.proportion) and the displayed make amount.
                                signPresenter.sureSign(
                                    productApplyId,
                                    makeAmount.text.toString().trim(),
                                    proportions
                                )
                            }

                            override fun cancelClick() {}

                        })
                        .showDialog(this)
                }
            }

        }
    }


    override fun getProductBaseInfoRequest(data: ProductBaseInfoBean) {
    }

    override fun getProductBaseInfoError() {
    }

    override fun applyDetailsRequest(data: ApplyDetailsBean) {
        // Only the product name is taken from the fetched result, and the other fields keep their
        // layout defaults.
        apply_name.text = data.result.prodInfo.productName

    }

    override fun applyDetailsError() {
    }

    override fun applyDetailsCus(
        cusMobiles: String,
        cusNames: String,
        cusHeadImgs: String,
        cusScores: Double,
    ) {
        // Keeps only the first character of the name and adds a fixed suffix, so the name must be
        // non-empty.
        cusName.text = "${cusNames[0]}经理"
        cusMobile.text = cusMobiles
    }

    override fun applyDetailsSup(
        supHeadImgs: String,
        supMobiles: String,
        supNames: String,
        supScores: Double,
    ) {
        supName.text = "${supNames[0]}经理"
        supMobile.text = supMobiles
    }

    /**
     * Holds applyInfo.proportion for sureSign. It stays "" until applyDetailsElse runs, which only
     * the pending branch does here.
     */
    var proportions = ""
    override fun applyDetailsElse(
        productTypes: String,
        makeAmounts: String,
        proportionsss: String,
        agreementCommission: String,
    ) {
        proportions = proportionsss

        productType.text = productTypes
        makeAmount.text = makeAmounts
        // The proportion view shows the agreed commission, not proportionsss.
        proportion.text = agreementCommission
    }

    override fun signRequest() {
        // A successful sign closes the screen, and onDestroy then posts the refresh.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, whether or not signing or payment succeeded.
        EventBus.getDefault()
            .post(ViewRefreshEvent())

    }

}

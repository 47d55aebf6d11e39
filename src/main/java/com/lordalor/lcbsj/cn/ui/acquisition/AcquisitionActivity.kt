/*
 * Screen that shows the state of an account's application and switches among three panels to match
 * it. Each time the screen resumes, it clears the payment flag and asks AcquisitionPresenter for
 * data. The presenter answers through the view callbacks. setAcquistion picks the in-progress,
 * finished or tab panel from a status code, and setUserPayment stores the result and offers a
 * payment dialog. AcquisitionTabPresenter fills the tab layout and the pager during
 * initActivityData. Both presenters are built lazily, with this activity passed for each of their
 * three parameters.
 */
package com.lordalor.lcbsj.cn.ui.acquisition

import android.graphics.Color
import android.view.View

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.MessageNumberEvent
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AcquisitionBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.AcquisitionPresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.AcquisitionTabPresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.AcquisitionTabView
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.AcquisitionView
import com.lordalor.lcbsj.cn.utils.dialog.ShowDialog
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click

import kotlinx.android.synthetic.main.fragment_acquisition.*

import org.greenrobot.eventbus.Subscribe

class AcquisitionActivity : BaseActivity() , AcquisitionTabView, AcquisitionView {

    private val tabPresenter by lazy {
        AcquisitionTabPresenter(this, this, this)
    }

    private val initPresenter : AcquisitionPresenter by lazy {
        AcquisitionPresenter(this, this, this)
    }

    /**
     * Set to true when setUserPayment runs and reset on each onResume, so it records whether the
     * latest data load asked for payment.
     */
    var payMent = false
    /**
     * Starts as an empty bean and is replaced by the bean passed to setUserPayment; the dialog's
     * confirm button reads the grade from it.
     */
    var resultBean : AcquisitionBean.ResultBean = AcquisitionBean.ResultBean()

    override fun getActivityLayout(): Int {
        return R.layout.fragment_acquisition
    }

    override fun openEventBus(): Boolean {
        return true
    }

    @Subscribe
    fun onMessageNumberEvent(event: MessageNumberEvent) {
    }

    /**
     * Status codes fall into three groups: 1, 2 and 6 show the in-progress layout, 3 and 4 the
     * finished layout, and 5 and 7 the tab layout. Any other code only hides the image.
     */
    override fun setAcquistion(status: Int, examineOpinion : String, result: AcquisitionBean.ResultBean) {
        acquisitionImage.visibility = View.GONE
        when (status) {
            1, 2, 6 -> {
                foringLayout.visibility = View.VISIBLE
                foroverLayout.visibility = View.GONE
                tabLayout.visibility = View.GONE
                when(status){
                    1 -> foringText.text = "申请中"
                    2 -> foringText.text = "审核中"
                    6 -> foringText.text = "修改中"
                }
                // Only status 1 attaches a click handler to the apply button. For example, status
                // 2 sets the button label but wires no handler here.
                if(status == 1){
                    applyForBtn.text = "继续申请"
                    Click.viewClick(applyForBtn).subscribe {
                        intentUtils.intentApplyForOneActivity(result, 0)
                    }
                }else{
                    applyForBtn.text = "确定"
                }
            }
            3,4 -> {
                foringLayout.visibility = View.GONE
                foroverLayout.visibility = View.VISIBLE
                tabLayout.visibility = View.GONE
                // Status 4 shows a fixed disabled-account message, while status 3 shows the review
                // opinion in its place.
                if(status == 4){
                    foreverBtn.text = "知道了"
                    contentViewText.text = "当前账号已禁用"
                }else{
                    foreverBtn.text = "去修改"
                    contentViewText.text = if(examineOpinion.isEmpty()) "" else examineOpinion
                }
                // Under status 3 a click reopens the application form with the current result and
                // mode 0; under status 4 a click does nothing here.
                Click.viewClick(foreverBtn).subscribe {
                    when(status){
                        3 -> intentUtils.intentApplyForOneActivity(result, 0)
                        7 -> intentUtils.intentApplyForOneActivity(result, 1)
                    }
                }
            }
            5,7 -> {
                foringLayout.visibility = View.GONE
                foroverLayout.visibility = View.GONE
                tabLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun setActivityTitle() {
        titleText.text = "客户"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        // Tab setup runs once while the screen is being created, whereas the status data is
        // fetched again in onResume.
        tabPresenter.initMainTabLayout(commonTabLayout, anchorPager)
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
    }

    /**
     * The badge sits on tab index 1. A count of zero or less hides it; a positive count shows the
     * number with a fixed margin offset and a fixed background color.
     */
    private fun setMessageNumber(number: Int) {
        if (number <= 0) {
            commonTabLayout!!.hideMsg(1)
        } else {
            commonTabLayout!!.showMsg(1, number)
            commonTabLayout!!.setMsgMargin(1, -7f, 5f)
            val msgTips = commonTabLayout!!.getMsgView(1)
            msgTips.setBackgroundColor(Color.parseColor("#EE5C42"))
        }
    }

    /**
     * This runs every time the screen comes back to the foreground, so the panels reflect fresh
     * status on each return.
     */
    override fun onResume() {
        super.onResume()
        payMent = false
        initPresenter.getAcquistionData()
    }

    override fun setAcquistionNull(userGrade: AcquisitionBean.ResultBean) {
    }

    override fun setUserPayment(userGrade: AcquisitionBean.ResultBean) {//提示购物弹窗
        payMent = true
        resultBean = userGrade
        // The values -1 and -2 are Android's DialogInterface positive and negative button codes.
        // Either button closes the dialog.
        ShowDialog.showCustomDialog(this, "提示", "服务已过期,请重新支付", "去支付", "取消" ) { dialog, which ->
            when (which) {
                -1 -> {
                    // The positive button opens payment using the stored grade id, the display
                    // price and mode 1, then closes the dialog.
                    intentUtils.intentPayDetailsActivity(resultBean.userGrade.userGradeId.toString(), resultBean.userGrade.gradeShowPrice.toString(), 1)
                    dialog.dismiss()
                }
                -2 -> {
                    dialog.dismiss()
                }
            }

        }
    }


}

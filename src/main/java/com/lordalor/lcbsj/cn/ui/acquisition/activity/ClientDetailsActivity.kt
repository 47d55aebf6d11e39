/*
 * Shows one loan applicant's details for the applyId passed in the launching intent, and drives
 * the pay and refund steps for that record. Each onResume asks ClientDetailsPresenter for the
 * record. Its callbacks fill the views and set up the details button by status. If a
 * PayDetailsEvent has left a rechargeId, the load either finishes the screen after one second or
 * requests the recharge purchase, whose reply finishes it. The refund button goes through
 * RefundPresenter, whose callbacks open a RefundDailog or the refund apply screen; a later
 * RefundAppLyForEvent submits the refund and closes the screen on success.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.AnewEvent
import com.lordalor.lcbsj.cn.event.PayDetailsEvent
import com.lordalor.lcbsj.cn.event.RefundAppLyForEvent
import com.lordalor.lcbsj.cn.ui.acquisition.dialog.RefundDailog
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.BuyServiceByRechargeBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.ClientDetailsBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.ClientDetailsPresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.RefundPresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.ClientDetailsView
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.RefundView
import com.lordalor.lcbsj.cn.utils.dialog.ShowDialog
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.permissions.UserPermissions
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the view callbacks of both presenters and RefundDailog's callback, so every reply
 * comes back into this one activity.
 */
class ClientDetailsActivity : BaseActivity(),ClientDetailsView,RefundView,RefundDailog.RefundCallBack {
    private var type=0
    /**
     * Empty until a PayDetailsEvent sets it. It is checked on each details load, so a value
     * received while another screen is on top takes effect at the next onResume reload.
     */
    var rechargeId = ""


    /**
     * Both presenters are created on first use and get this activity as all three arguments.
     */
    private val presenter by lazy { ClientDetailsPresenter(this,this,this) }
    private val refundPresenter by lazy { RefundPresenter(this,this,this) }

    /**
     * Read once from the launching intent on first access; the later `!!` uses throw if the extra
     * is absent.
     */
    private val applyId:String? by lazy {
        intent.getStringExtra("applyId")
    }
    private val hitBlacklist:String? by lazy {
        intent.getStringExtra("hitBlacklist")
    }

    /**
     * Starts as an empty bean and is replaced by each non-null load result. The pay-details click
     * and the refund submit read it when they run, so they see the latest load.
     */
    private var infoData = ClientDetailsBean.ResultBean()



    protected override fun getActivityLayout(): Int {
        return R.layout.activity_client_details
    }

    protected override fun openEventBus(): Boolean {
        return true
    }

    /**
     * super<ClientDetailsView> picks that interface's inherited implementation of the method by
     * name.
     */
    override fun dismissLoading(context: Context) {
        super<ClientDetailsView>.dismissLoading(context)
    }
    override fun showLoading(context: Context) {
        super<ClientDetailsView>.showLoading(context)
    }


    protected override fun initActivityData() {

    }

    override fun getLoanApplyInfoStatus(status: Int) {
        // Status 0 binds the button to the pay-details screen with the discount amount and mode 2.
        // Any other status relabels the button, binds no click and shows the refund button.
        if (status == 0){
            findViewById<TextView>(R.id.detailsBtn).visibility = View.VISIBLE
            // infoData is read at click time, so the applyId and discount fee of the latest load
            // are passed.
            Click.viewClick(findViewById<TextView>(R.id.detailsBtn)).subscribe {
                    intentUtils.intentPayDetailsActivity(infoData.applyId,
                        "${infoData.discountServiceMoney}",2)
            }
        }else{
            findViewById<TextView>(R.id.detailsBtn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.detailsBtn).setText("已获取详情")
            findViewById<TextView>(R.id.refundBtn).visibility = View.VISIBLE
        }
    }



    override fun getBuyServiceByRechargeDataRequest(data: BuyServiceByRechargeBean) {
        finish()
    }

    /**
     * Called by ClientDetailsPresenter with the loaded record; a null result leaves the views and
     * infoData as they were.
     */
    override fun getLoanApplyInfoRequest(data: ClientDetailsBean) {
        if (data.result==null){
            return
        }
        infoData = data.result!!
        // This local copy shadows the field, and the phone click below captures it, so that
        // handler uses the record from this load.
        var infoData = data.result
        findViewById<TextView>(R.id.name).setText(infoData!!.realName)
        findViewById<TextView>(R.id.passNum).setText(infoData!!.passRate)
        findViewById<TextView>(R.id.xinyongNum).setText(infoData!!.modelScore)
        findViewById<TextView>(R.id.moneyNum).setText(infoData!!.loanMoneyRange)
        findViewById<TextView>(R.id.zhimaNum).setText(infoData!!.sesameScore)
        // The value "10000" closes the screen one second later through the timer. Any other
        // non-empty value is sent to the presenter, whose reply in
        // getBuyServiceByRechargeDataRequest finishes the screen.
        if (rechargeId.isNotEmpty()){
            if (rechargeId == "10000"){
                timer.schedule(task, 1000)
            }else{
                presenter.getBuyServiceByRechargeData(rechargeId)
            }
        }
        findViewById<TextView>(R.id.carText).setText(infoData!!.isWithCar)
        findViewById<TextView>(R.id.homeText).setText(infoData!!.isWithHourse)
        findViewById<TextView>(R.id.telOperatorDuration).setText(infoData!!.telOperatorDuration)
        findViewById<TextView>(R.id.monthlyIncome).setText(infoData!!.monthlyIncome)
        findViewById<TextView>(R.id.fromIncome).setText(infoData!!.fromIncome)
        findViewById<TextView>(R.id.socialSecurity).setText(infoData!!.socialSecurity)
        findViewById<TextView>(R.id.accumulationFund).setText(infoData!!.accumulationFund)
        findViewById<TextView>(R.id.insurancePolicy).setText(infoData!!.insurancePolicy)
        findViewById<TextView>(R.id.insuranceDuration).setText(infoData!!.insuranceDuration)
        findViewById<TextView>(R.id.add).setText("地区："+infoData!!.userArea)
        // Status 0 only shows a tip. Otherwise a confirm dialog opens, and on yes UserPermissions
        // must report success before the call starts.
        Click.viewClick(findViewById<ImageView>(R.id.phoneBtn)).subscribe {
            if (infoData!!.status==0){
                Toast.TipsTop("购买成功后,可获取联系电话")
            }else{
                ShowDialog.showCustomDialog(this, "提示信息", "是否拨打客户电话",
                    "是","否",
                    DialogInterface.OnClickListener { dialog, which ->
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                UserPermissions.photoPermissions(this, object : UserPermissions.MemoryReadPermissionsFace {
                                    override fun requestPermissionsFaceSucceed() {
                                        val phone = infoData!!.phone
                                        callPhone(phone)
                                    }
                                })
                                dialog.dismiss()
                            }
                            DialogInterface.BUTTON_NEGATIVE -> {
                                dialog.dismiss()
                            }
                        }
                    })
            }

        }
        findViewById<TextView>(R.id.fengxianText).setText(infoData!!.riskGrade)
        // Any other gender value, null included, takes the second icon. setCompoundDrawables draws
        // nothing without bounds, so the bounds are set to the drawable's minimum size first.
        if (infoData!!.gender=="男"){
            val mipmapDrawable: Drawable = this.resources.getDrawable(R.mipmap.icon_man_bg)
            mipmapDrawable.setBounds(0, 0, mipmapDrawable.minimumWidth, mipmapDrawable.minimumHeight)
            findViewById<TextView>(R.id.name).setCompoundDrawables(null,null,mipmapDrawable,null)
        }else{
            val mipmapDrawable: Drawable = this.resources.getDrawable(R.mipmap.icon_woman_bg)
            mipmapDrawable.setBounds(0, 0, mipmapDrawable.minimumWidth, mipmapDrawable.minimumHeight)
            findViewById<TextView>(R.id.name).setCompoundDrawables(null,null,mipmapDrawable,null)
        }

    }
    /**
     * Only stores the id; the next details load acts on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: PayDetailsEvent) {
        rechargeId = event.rechargeId
    }

    /**
     * The reasons picked on the refund screen; the fee is the one of the last load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: RefundAppLyForEvent) {
        // applyId comes from the intent and both fees from the last loaded record.
        refundPresenter.getRefundData(applyId!!, infoData.serviceMoney, infoData.discountServiceMoney, event.text)
    }

    //重新申请退款
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: AnewEvent) {
        intentUtils.intentRefundApplyForActivity()
    }

    //无待审核或被拒的退款：确认后填写原因
    override fun getFunByBusinessData() {
        RefundDailog(this).showDialog(this)
    }

    /**
     * RefundPresenter's other answer goes straight to the refund apply screen, without the dialog.
     */
    override fun getRefundYesBtn() {
        intentUtils.intentRefundApplyForActivity()
    }

    /**
     * The refund was submitted: shows a tip and closes the screen.
     */
    override fun getRefundDataRequest() {
        Toast.Tips("提交成功")
        finish()
    }

    override fun getLoanApplyInfoError() {
    }

    protected override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "个人详情"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    /**
     * timer.cancel discards the pending finish task and ends the timer's thread.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
        //记录已查看过的申请id，以逗号分隔保存在本地
        if (!SpUserInfoGet.kehu!!.split(",").contains(applyId!!)){
            val split = SpUserInfoGet.kehu!!.split(",").toMutableList()
            split.add(applyId!!)
            val joinToString = split.joinToString(",")
            SpUserInfoPut.putKehu(joinToString)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the status after the pay or refund screens and
        // applies any rechargeId set meanwhile.
        presenter.getLoanApplyInfo(applyId!!)
    }
    /**
     * Scheduled from the load callback. It runs on the timer's own thread and only finishes this
     * activity.
     */
    var task: TimerTask = object : TimerTask() {
        override fun run() {
            this@ClientDetailsActivity.finish()
        }
    }

    /**
     * Timer(true) runs on a daemon thread, so it does not keep the process alive.
     */
    var timer: Timer = Timer(true)


    override fun clickListener() {

        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
        // Asks RefundPresenter which refund path applies; the answer returns through this
        // activity's RefundView callbacks.
        Click.viewClick(findViewById<TextView>(R.id.refundBtn)).subscribe {
            refundPresenter.getFunByBusinessData(applyId!!)
        }
        // Each arrow toggles its text. Any state other than GONE, INVISIBLE included, turns into
        // GONE.
        Click.viewClick(findViewById<ImageView>(R.id.shangmian)).subscribe {
            val shangmianText = findViewById<TextView>(R.id.shangmianText)
            if (shangmianText.visibility == View.GONE) {
                shangmianText.visibility = View.VISIBLE
            } else {
                shangmianText.visibility = View.GONE
            }
        }
        Click.viewClick(findViewById<ImageView>(R.id.xiamian)).subscribe {
            val xiamianText = findViewById<TextView>(R.id.xiamianText)
            if (xiamianText.visibility == View.GONE) {
                xiamianText.visibility = View.VISIBLE
            } else {
                xiamianText.visibility = View.GONE
            }
        }
    }

    /**
     * ACTION_CALL dials at once without a dial screen; the phone click goes through
     * UserPermissions before this runs.
     */
    fun callPhone(phoneNum: String) {
        val intent = Intent(Intent.ACTION_CALL)
        val data = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }



}

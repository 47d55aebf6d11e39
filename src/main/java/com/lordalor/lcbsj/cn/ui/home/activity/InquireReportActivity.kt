/*
 * Drives a form for ordering one report template. It reads the template id, price and prefill
 * flags from the launching intent, asks InquireReportPresenter for the template's field settings
 * and module list, and lets SmsCodePresenter send a verification code. getInquireDataRequest is
 * the hub: it shows or hides the ID card, bank card, code and vehicle fields from server flags,
 * then wires the pay button, whose handler checks each visible field in turn, calls getQueryReport
 * and saves a local order record through dbUtils. The reply callbacks show a recharge dialog or a
 * message, or open ReportActivity and close this screen. Field visibility and the
 * isTelecomAuthorize, carValue and carNums fields are the state the click handlers read, so the
 * pay button reacts only after the inquire data has arrived.
 */
package com.lordalor.lcbsj.cn.ui.home.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import cn.qqtheme.framework.picker.OptionPicker

import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.db.dbUtils
import com.lordalor.lcbsj.cn.db.dbbean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.InquireReportBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.QueryReportBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.TemplateModuleBean
import com.lordalor.lcbsj.cn.ui.home.mvp.presenter.InquireReportPresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.view.InquireReportView
import com.lordalor.lcbsj.cn.ui.home.utils.EditUtils
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.SmsCodeBean
import com.lordalor.lcbsj.cn.ui.login.mvp.presenter.SmsCodePresenter
import com.lordalor.lcbsj.cn.ui.login.mvp.view.SmsCodeView
import com.lordalor.lcbsj.cn.ui.report.ReportActivity
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.IdcardUtils
import com.lordalor.lcbsj.cn.utils.dialog.ShowDialog
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.CodeTime
import com.lordalor.lcbsj.cn.utils.utils.Toast

import kotlinx.android.synthetic.main.activity_inquire_report.*

import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.regex.Matcher
import java.util.regex.Pattern

class InquireReportActivity : BaseActivity(), InquireReportView, SmsCodeView {

    /**
     * Template id from the intent, 0 when the extra is missing. It goes to both presenter calls,
     * the example page, the query and the saved record.
     */
    private val companyId: Int by lazy {
        intent.getIntExtra("companyId", 0)
    }
    /**
     * Price from the intent, shown on the pay button until getInquireDataRequest replaces that
     * text with the server price or 0.0.
     */
    private val price: Double by lazy {
        intent.getDoubleExtra("price", 0.0)
    }
    private val templateName: String? by lazy {
        intent.getStringExtra("templateName")
    }
    /**
     * When true, the screen reopens a stored order. initActivityData and getInquireDataRequest
     * then load record num with !!, which throws if no record has that id, and a successful query
     * deletes that record.
     */
    private val type: Boolean by lazy {
        intent.getBooleanExtra("type", false)
    }
    private val num: Long by lazy {
        intent.getLongExtra("num", 0)
    }

    /**
     * Read from the extra named "types"; 1 makes getTemplateModuleRequest scroll to the module
     * list.
     */
    private val topOrbuttom: Int by lazy {
        intent.getIntExtra("types", 0)
    }
    /**
     * Copied from the inquire reply. 1 means the ID card field is shown and required, and the
     * agreement links and the error path check it too.
     */
    private var isTelecomAuthorize: Int= 0

    //倒计时
    private val codeTime = CodeTime()
    /**
     * Value code of the chosen vehicle type, set by the prefill loop or the picker. Empty means
     * none was chosen, which blocks payment while the plate field is shown.
     */
    var carValue = ""
    /**
     * Plate text without spaces, set only once it passes isCar. It stays empty for templates
     * without a vehicle field.
     */
    private var carNums = ""
    override fun getActivityLayout() = R.layout.activity_inquire_report

    override fun openEventBus() = false

    //报告
    private val presenter: InquireReportPresenter by lazy {
        InquireReportPresenter(this, this, this)
    }

    //验证码
    private val smsPresenter: SmsCodePresenter by lazy {
        SmsCodePresenter(this, this, this)
    }

    override fun setActivityTitle() {
        titleText.text = "报告查询"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    //判断姓名是否正确
    fun isLegalName(name: String): Boolean {
        val isChineseName = if (!(name.contains("·") || name.contains("•"))) {
            Regex("^[\\u4e00-\\u9fa5]+\$").matches(name)
        } else {
            Regex("^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+\$").matches(name)
        }
        return isChineseName
    }

    //判断车牌号是否正确
    fun isCar(car: String): Boolean {
        val pattern: Pattern =
            Pattern.compile("^[\u4e00-\u9fa5|WJ]{1}[A-Z0-9]{6}$") //车牌号正则表达式
        val matcher: Matcher = pattern.matcher(car)
        if (!matcher.matches()) {
            return false
        }
        return true
    }

    //api初始化数据
    override fun initActivityData() {
        // Both requests run on every start. Their replies arrive in getInquireDataRequest and
        // getTemplateModuleRequest, in whatever order the network returns them.
        presenter.getInquireReport(companyId)
        presenter.getTemplateModule(companyId.toString())
        // Provisional label from the intent price: a price of 12.5 shows 支付12.5个贝壳.
        reportBtn.text = "支付$price" + "个贝壳"
        if (type) {
            // Prefills the text fields from the stored order. The vehicle type is matched later,
            // once the server's type list is known.
            var orderDb = dbUtils().loadOneDb(num)!!
            reportName.setText(orderDb.userName)
            reportCard.setText(orderDb.userCard)
            reportPhone.setText(orderDb.userPhone)
            carNum.setText(orderDb.hphm)
        }


    }


    /**
     * Only the title button and the code button act on the form here. The pay and vehicle type
     * handlers are attached in getInquireDataRequest.
     */
    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            this.finish()
        }
        // Only checks that the phone field is not empty; the 11-digit check happens at payment.
        Click.viewClick(reportCodeBtn).subscribe {
            if (reportPhone.text.toString().isNullOrEmpty()) {
                Toast.Tips("请输入正确手机号")
            } else {
                smsPresenter.getSmsCode(reportPhone.text.toString(), 10)
            }
        }
        // The authorization page needs name and phone, plus the ID card when isTelecomAuthorize is
        // 1. The field texts are placed into the query string.
        Click.viewClick(xieyi).subscribe {
            if (reportName.text.toString().isNullOrEmpty() || reportPhone.text.toString()
                    .isNullOrEmpty()
            ) {
                Toast.Tips("请输入姓名、电话信息后查看")
                return@subscribe
            }
            if (isTelecomAuthorize==1 && reportCard.text.toString().isNullOrEmpty()){
                Toast.Tips("请输入身份证后查看")
                return@subscribe
            }
            intentUtils.startBrowserActivity(
                "授权书",
                "https://www.report-service.example/user/powerOfAttorney?realName=${reportName.text}&mobile=${reportPhone.text}&identityNumber=${reportCard.text}"
            )
        }
        // Unlike the authorization link, this one needs only the name, plus the ID card when
        // required. The name is URL-encoded and the stored user id is appended.
        Click.viewClick(chengluoshu).subscribe {
            if (reportName.text.toString().isNullOrEmpty() ) {
                Toast.Tips("请输入姓名后查看")
                return@subscribe
            }

            if (isTelecomAuthorize==1 && reportCard.text.toString().isNullOrEmpty()){
                Toast.Tips("请输入身份证后查看")
                return@subscribe
            }
            intentUtils.startBrowserActivity(
                "承诺书",
                "https://www.report-service.example/user/bizCommitment?queryName=${URLEncoder.encode(
                    reportName.text.toString()
                )}&cardNo=${reportCard.text}&userId=${SpUserInfoGet.userId}"
            )
        }
        // The example page is keyed by companyId, passed as templateId, and its title joins the
        // template name.
        Click.viewClick(shili).subscribe {
            intentUtils.startBrowserActivity(
                "报告示例," + templateName,
                "https://www.report-service.example/report/seeExample?isApp=1&templateId=$companyId&type=2"
            )
        }
        Click.viewClick(shuoming).subscribe {
            intentUtils.startBrowserActivity(
                "说明",
                "https://www.report-service.example/web/objection"
            )
        }
        Click.viewClick(yhxy).subscribe {
            intentUtils.startBrowserActivity(
                "用户协议",
                "https://www.report-service.example/web/bizReadUserProtocol"
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        codeTime.onDestroy()
    }

    /**
     * The countdown on the code button starts only after the code request succeeds. On failure the
     * button text is reset instead.
     */
    override fun getSmsCodeRequest(data: SmsCodeBean) {
        codeTime.codeCountTimer(reportCodeBtn)
    }

    override fun getSmsCodeError() {
        reportCodeBtn.text = "重新获取验证码"
    }


    /**
     * A server flag equal to 1 shows its field and any other value hides it. The pay handler
     * decides which checks to apply from that visibility, so the two must change together.
     */
    override fun getInquireDataRequest(data: InquireReportBean) {
        titleText.text = templateName
        layout.text = "${templateName}详情"
        if (data.result.isBankAuthorize == 1) {
            reportYhkNum.visibility = View.VISIBLE
        } else {
            reportYhkNum.visibility = View.GONE
        }
        if (data.result.isLoanUserAuthorize == 1) {
            yzmlayout.visibility = View.VISIBLE
        } else {
            yzmlayout.visibility = View.GONE
        }
        isTelecomAuthorize = data.result.isTelecomAuthorize
        if (data.result.isTelecomAuthorize == 1) {
            reportCard.visibility = View.VISIBLE
        } else {
            reportCard.visibility = View.GONE
        }

        // isFirstFree equal to "1" shows 支付0.0个贝壳 even when the price is not zero. Otherwise the
        // server price replaces the intent price in the label.
        if (!data.result.isFirstFree.isNullOrEmpty()
            && data.result.isFirstFree.equals("1")
        ) {
            reportBtn.text = "支付0.0个贝壳"
        } else {
            reportBtn.text = "支付${data.result.price}个贝壳"
        }
        if (data.result.isCar == 1) {
            carNum.visibility = View.VISIBLE
            carType.visibility = View.VISIBLE
            carView.visibility = View.VISIBLE
            if (type) {
                // Picks the type whose value equals the stored hpzl. The loop does not stop early,
                // so with duplicate values the last match wins.
                var orderDb = dbUtils().loadOneDb(num)!!
                for (bean in data.result.carTypeList) {
                    if (orderDb.hpzl.equals(bean.value)) {
                        carType.text = bean.name
                        carValue = bean.value
                    }
                }
            }
            // The picker writes both the shown label and carValue.
            Click.viewClick(carType).subscribe {
                setCarData(
                    carType,
                    this,
                    data.result.carTypeList
                )
            }
        } else {
            carNum.visibility = View.GONE
            carType.visibility = View.GONE
            carView.visibility = View.GONE
        }
        reportBtn.setBackgroundResource(R.drawable.shape_home_item_bg)
        EditUtils.EditInitialize(
            reportName,
            reportCard,
            reportPhone,
            yzmlayout,
            reportCodeNum,
            reportYhkNum,
            carNum,
            carType,
            reportBtn,
            oneimage,
            oneText,
            data.result
        )
        // Checks run in order: name, code, ID card, phone, bank card, plate and type, then the
        // agreement box. The first failure shows a toast and ends the handler before any request
        // is sent.
        Click.viewClick(reportBtn).subscribe {
            if (reportName.text.toString().replace(" ", "").isNullOrEmpty()) {
                Toast.Tips("请输入正确姓名")
                return@subscribe
            }
            var code  = ""
            if (data.result.isLoanUserAuthorize==1) {
                if (reportCodeNum.text.toString().isNullOrEmpty()) {
                    Toast.Tips("请输入验证码")
                    return@subscribe
                }
                code  =  reportCodeNum.text.toString()
            }
            // IdcardUtils validates the card first, then computes the age from the number with
            // spaces removed; under 18 is refused. When the card is not required, it is sent and
            // saved as empty even if text was typed.
            var  card = reportCard.text.toString().trim()
            if (data.result.isTelecomAuthorize==1) {
                if (card.isNullOrEmpty() ) {
                    Toast.Tips("请输入正确身份证号码")
                    return@subscribe
                }else{
                    if  (!IdcardUtils.validateCard(card)){
                        Toast.Tips("请输入正确身份证号码")
                        return@subscribe
                    }
                    if(IdcardUtils.getAgeByIdCard(card.replace(" ", ""))<18) {
                        Toast.Tips("该身份证未满18岁")
                        return@subscribe
                    }
                }
            }else{
                card  =""
            }

            // Spaces are removed before counting, so 138 0000 0000 counts as 11 digits and passes,
            // but the unstripped text is what gets sent.
            if (reportPhone.text.toString().replace(" ", "").isNullOrEmpty()) {
                Toast.Tips("请输入正确手机号")
                return@subscribe
            } else if (reportPhone.text.toString().replace(" ", "").length != 11) {
                Toast.Tips("请输入正确手机号")
                return@subscribe
            }
            if (reportYhkNum.visibility == View.VISIBLE) {
                if (reportYhkNum.text.toString().replace(" ", "").isNullOrEmpty()) {
                    Toast.Tips("请输入正确银行卡号")
                    return@subscribe
                }
            }
            // A valid plate is stored in carNums before the type check, so carNums can be set even
            // when payment stops for a missing type.
            if (carNum.visibility == View.VISIBLE) {
                if (!carNum.text.toString().replace(" ", "").isNullOrEmpty() && isCar(
                        carNum.text.toString().replace(" ", "")
                    )
                ) {
                    carNums = carNum.text.toString().replace(" ", "")
                    if (carValue.isNullOrEmpty()) {
                        Toast.Tips("请选择车辆类型")
                        return@subscribe
                    }
                } else {
                    Toast.Tips("请输入正确车牌")
                    return@subscribe
                }
            }
            if (!reportCheck.isChecked) {
                Toast.Tips("请阅读并同意授权书")
                return@subscribe
            }
            MobclickAgent.onEvent(this, "000000013", "输入要素后点击支付")
            // templateName!! throws if the launching intent had no templateName extra.
            presenter.getQueryReport(
                reportName.text.toString(),
                card,
                reportPhone.text.toString(),
                reportYhkNum.text.toString(),
                data.result.templateId.toString(),
                code,
                carNums,
                carValue,
                type,
                num,
                this.price,
                this.templateName!!,
                this.companyId
            )
            var  format  = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var calendar =Calendar.getInstance()
            // The order record is saved right after the request is sent, before any reply.
            // getQueryReportError inserts one more record of its own.
            dbUtils().insertDb(
                dbbean(
                    null,
                    reportName.text.toString(),
                    this.price?.toString(),
                    this.templateName?.toString(),
                    this.companyId?.toString(),
                    card,
                    format.format(calendar.time),
                    reportPhone.text.toString(),
                    carNums,
                    carValue
                )
            )
        }
    }

    override fun getInquireDataError() {
    }

    /**
     * An empty list hides the module section; otherwise the modules show in a three-column grid.
     */
    override fun getTemplateModuleRequest(result: List<TemplateModuleBean.ResultBean>) {
        if (result.size > 0){
            var  adapter = MyAdapter(result)
            var  manager = GridLayoutManager(this,3)
            reportList.layoutManager =manager
            reportList.adapter= adapter
            layout.visibility=View.VISIBLE
            if (topOrbuttom==1){
                // Posting waits until the scroll view has been laid out, so layout.bottom holds
                // its real position when the scroll runs.
                nestedscrollview.post(Runnable { kotlin.run { linearlayout.scrollTo(0, layout.bottom) } })
            }
        }else{
            layout.visibility=View.GONE
        }
    }

    override fun getTemplateModuleError() {
         layout.visibility=View.GONE

    }

    /**
     * On a failed query the form is saved as an order, with the ID card only when required, and
     * ReportActivity opens with number 0; the success path passes 1.
     */
    override fun getQueryReportError() {
        var  format  = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var calendar =Calendar.getInstance()
        dbUtils().insertDb(
            dbbean(
                null,
                reportName.text.toString(),
                this.price?.toString(),
                this.templateName,
                this.companyId?.toString(),
                if (isTelecomAuthorize == 1) reportCard.text.toString().trim() else "",
                format.format(calendar.time),
                reportPhone.text.toString(),
                carNums,
                carValue
            )
        )
        var intent = Intent(this, ReportActivity::class.java)
        intent.putExtra("number", 0)
        ActivityUtils.startActivity(intent)
        finish()
    }

    /**
     * 10007 offers a recharge dialog and 10001 shows the server message. Otherwise a non-empty
     * result counts as success, and any other reply leaves the screen as it is.
     */
    override fun getQueryReportRequest(data: QueryReportBean) {
        if (data.returnCode == 10007) {
            MobclickAgent.onEvent(this, "000000020", "贝壳余额不足")
            ShowDialog.showCustomDialog(
                this, "提示信息", "当前贝壳余额不足请充值", "去充值", "取消",
                DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            intentUtils.intentRechargeActivity()
                            dialog.dismiss()
                        }
                        DialogInterface.BUTTON_NEGATIVE -> {
                            dialog.dismiss()
                        }
                    }
                })
        } else if (data.returnCode == 10001) {
            Toast.Tips(data.returnMsg)

        } else if(!data.result.isNullOrEmpty()){
            // The reopened stored order is deleted only on this success path.
            if (type) {
                dbUtils().delDb(num)
            }
            var intent = Intent(this, ReportActivity::class.java)
            intent.putExtra("number", 1)
            ActivityUtils.startActivity(intent)
            finish()
        }
    }

    /**
     * Uses InquireReportView's default loading behaviour, named with super<...>; dismissLoading
     * makes the same choice.
     */
    override fun showLoading(context: Context?) {
        super<InquireReportView>.showLoading(context)
    }

    override fun dismissLoading(context: Context?) {
        super<InquireReportView>.dismissLoading(context)
    }

    //选择车牌类型
    fun setCarData(
        carBtn: TextView,
        activity: BaseActivity,
        data: List<InquireReportBean.ResultBean.CarTypeListBean>
    ) {
        // Labels keep the order of data, so the picker index matches the list index.
        val list2 = ArrayList<String>()
        for (text in data) {
            list2.add(text.name)
        }
        val picker = OptionPicker(activity, list2)
        picker.setCanceledOnTouchOutside(false)
        picker.setDividerRatio(0f)
        picker.setOffset(3)
        // 每行间距
        picker.setLineSpaceMultiplier(3.0f)
        picker.setTextColor(activity.resources.getColor(R.color.textBlack))
        picker.setCancelTextColor(activity.resources.getColor(R.color.textGray))
        picker.setSubmitTextColor(activity.resources.getColor(R.color.textBlack))
        picker.setTextSize(14)
        // 设置分割线
        picker.setTopLineVisible(false)
        picker.setDividerVisible(false)
        picker.setShadowVisible(false)
        picker.setShadowColor(activity.resources.getColor(R.color.white))
        // Opens on the first entry each time, not on the current choice, and cycling past the ends
        // is off.
        picker.setSelectedIndex(0)
        picker.setCycleDisable(true)
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener() {
            // carValue is found by label rather than by index, so with duplicate names the last
            // entry's value is taken.
            override fun onOptionPicked(index: Int, item: String) {
                carBtn.text = item
                for (bean in data) {
                    if (bean.name.equals(item)) {
                        carValue = bean.value
                    }
                }
            }
        })
        picker.show()
    }
}

/*
 * Screen that takes a name and ID-card number, checks them, and asks InconformityPresenter for a
 * report, adding the other query values from the launching Intent. The presenter answers through
 * two InconformityView callbacks. getQueryReportRequest handles the known return codes. When a
 * result comes back, it opens ReportActivity with number 1. getQueryReportError stores the query
 * in the local database and opens ReportActivity with number 0. Both paths close this screen
 * afterwards.
 */
package com.lordalor.lcbsj.cn.ui.home.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.db.dbUtils
import com.lordalor.lcbsj.cn.db.dbbean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.QueryReportBean
import com.lordalor.lcbsj.cn.ui.home.mvp.presenter.InconformityPresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.view.InconformityView
import com.lordalor.lcbsj.cn.ui.report.ReportActivity
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.IdcardUtils
import com.lordalor.lcbsj.cn.utils.dialog.ShowDialog
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_inconformity.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

class InconformityActivity : BaseActivity(), InconformityView {
    /**
     * Built on first use, which is the first Next click that passes every check.
     */
    private val presenter by lazy {
        InconformityPresenter(this, this, this)
    }

    /**
     * Each extra is read from the launching Intent on first access and then cached. String extras
     * are null when the launcher did not supply them.
     */
    private val trueName by lazy {
        intent.getStringExtra("trueName")
    }

    private val mobile by lazy {
        intent.getStringExtra("mobile")
    }

    private val cardNo by lazy {
        intent.getStringExtra("cardNo")
    }

    private val bankNo by lazy {
        intent.getStringExtra("bankNo")
    }

    private val templateId by lazy {
        intent.getStringExtra("templateId")
    }

    private val smsCode by lazy {
        intent.getStringExtra("smsCode")
    }

    private val hphm by lazy {
        intent.getStringExtra("hphm")
    }

    private val hpzl by lazy {
        intent.getStringExtra("hpzl")
    }

    /**
     * When true, a successful report deletes the local database record whose key is num.
     */
    private val type by lazy {
        intent.getBooleanExtra("type", false)
    }

    private val num by lazy {
        intent.getLongExtra("num", 0)
    }

    private val price by lazy {
        intent.getDoubleExtra("price", 0.0)
    }

    private val templateName by lazy {
        intent.getStringExtra("templateName")
    }

    private val companyId by lazy {
        intent.getIntExtra("companyId", 0)
    }

    override fun setActivityTitle() {
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        // Prefills the fields from the Intent, and the user may still edit them before submitting.
        name.setText(trueName)
        cardNum.setText(cardNo)
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }

        // Uses this class's own throttled viewClick rather than Click.viewClick.
        viewClick(next_btn).subscribe {
            val name = name.text.toString().trim()
            val cardNum = cardNum.text.toString().trim()
            // The checks stop at the first failure, so only one tip is shown. The query is sent
            // only when flag is still true.
            var flag = true
            if (name.isBlank()) {
                Toast.Tips("请输入姓名")
                flag = false
            } else if (cardNum.isBlank()) {
                Toast.Tips("请输入身份证号码")
                flag = false
            } else if (!IdcardUtils.validateCard(cardNum)) {
                Toast.Tips("请输入正确身份证号码")
                flag = false
            } else if (IdcardUtils.getAgeByIdCard(cardNum) < 18) {
                Toast.Tips("该身份证未满18岁")
                flag = false
            }
            if (flag) {
                // The !! calls throw NullPointerException if any of these extras was missing from
                // the Intent.
                presenter.getQueryReport(
                    name,
                    cardNum,
                    mobile!!,
                    bankNo!!,
                    templateId!!,
                    smsCode!!,
                    hphm!!,
                    hpzl!!
                )
            }
        }
    }

    // Click stream that lets through at most one click every two seconds
    fun viewClick(view: View): Observable<Any> {
        return RxView.clicks(view).throttleFirst(2, TimeUnit.SECONDS)
    }

    override fun getQueryReportRequest(data: QueryReportBean) {
        // 10007: balance too low, offer a recharge
        if (data.returnCode == 10007) {
            MobclickAgent.onEvent(this, "000000020", "贝壳余额不足")
            ShowDialog.showCustomDialog(
                this@InconformityActivity, "提示信息", "当前贝壳余额不足请充值", "去充值", "取消",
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
            return
        } else if (data.returnCode == 10001) {
            Toast.Tips(data.returnMsg)
            return
        }
        // For any other code, the screen navigates only when result is non-empty. Otherwise
        // nothing happens.
        if (!data.result.isNullOrEmpty()) {
            if (type) {
                // The stored query has now succeeded, so its pending record is removed.
                dbUtils().delDb(num)
            }

            var intent = Intent(this, ReportActivity::class.java)
            // Number 1 here and 0 in the error path tell ReportActivity which way it was reached.
            intent.putExtra("number", 1)
            ActivityUtils.startActivity(intent)
            finish()
        }
    }

    // On failure the query is kept in the local database for later
    override fun getQueryReportError() {
        // The save time is local time at one-second precision.
        var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val calendar = Calendar.getInstance()
        // Name and card number are read from the fields as they are now, untrimmed, not from the
        // Intent. Only hphm is forced non-null.
        dbUtils().insertDb(
            dbbean(
                null,
                name.text.toString(),
                price.toString(),
                templateName,
                companyId.toString(),
                cardNum.text.toString(),
                simpleDateFormat.format(calendar.time),
                mobile,
                hphm!!,
                hpzl
            )
        )
        val intent = Intent(this, ReportActivity::class.java)
        intent.putExtra("number", 0)
        ActivityUtils.startActivity(intent)
        // InquireReportActivity is also closed, so going back does not return to it.
        ActivityUtils.finishActivity(InquireReportActivity::class.java)
        finish()
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_inconformity
    }

    /**
     * Returning false keeps this screen out of BaseActivity's event bus handling.
     */
    override fun openEventBus(): Boolean {
        return false
    }

}

/*
 * Drives an application form for an organization: on start it fetches the user's existing
 * application, then uses it to set the fee banner, choose one of three layouts and pre-fill the
 * form. The next button checks the required fields in a fixed order and sends them through
 * applyPresenter.putApplyData. Its putApplyDataRequest callback then forwards every field to the
 * next screen. The city comes from an AddressPicker filled by AddressInitTask, and the
 * organization type comes from an OptionPicker. An EnterEvent repeats the fetch, so the screen is
 * rebuilt from fresh data.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import cn.qqtheme.framework.entity.Province
import cn.qqtheme.framework.picker.AddressPicker
import cn.qqtheme.framework.picker.OptionPicker

import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.EnterEvent
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AcquisitionBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.ApplyDataPresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.ApplyForOnePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.ApplyDataView
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.ApplyForOneView
import com.lordalor.lcbsj.cn.ui.user.utils.AddressInitTask
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast

import kotlinx.android.synthetic.main.activity_enter.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements both presenter views, so each presenter reports its results back through the override
 * methods below.
 */
class EnterActivity : BaseActivity(), ApplyForOneView, ApplyDataView {
    override fun setActivityTitle() {
        titleText.text = "抢单入驻"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun getActivityLayout(): Int = R.layout.activity_enter

    override fun initActivityData() {
        // The result arrives asynchronously in getLoanApplyInfo, or in getLoanApplyInfoError if
        // the request fails; dataPresenter is created lazily on this first access.
        dataPresenter.getLoanApplyInfo()
        MobclickAgent.onEvent(this, "000000036", "抢单入驻")
    }

    /**
     * CheckResult is suppressed because the value returned by each subscribe call is not stored.
     */
    @SuppressLint("CheckResult")
    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }

        // Checks fields in form order and stops at the first blank one, so only one tip shows per
        // tap; team name and the "else" field are never checked and may be sent empty.
        Click.viewClick(nextBtn).subscribe {
            val leixing = jigouleixingText.text.toString()
            if (leixing.isBlank()) {
                Toast.Tips("请选择机构类型")
                return@subscribe
            }
            val quancheng = jigouquancheng.text.toString()
            if (quancheng.isBlank()) {
                Toast.Tips("请输入机构全称")
                return@subscribe
            }
            val jiancheng = jigoujiancheng.text.toString()
            if (jiancheng.isBlank()) {
                Toast.Tips("请输入机构简称")
                return@subscribe
            }
            val jiesao = jiesaoText.text.toString()
            if (jiesao.isBlank()) {
                Toast.Tips("请输入机构介绍")
                return@subscribe
            }
            val cityText = city.text.toString()
            if (cityText.isBlank()) {
                Toast.Tips("请输入所在城市")
                return@subscribe
            }
            val phoneText = phone.text.toString()
            if (phoneText.isBlank()) {
                Toast.Tips("请输入联系电话")
                return@subscribe
            }
            val addText = add.text.toString()
            if (addText.isBlank()) {
                Toast.Tips("请输入机构地址")
                return@subscribe
            }
            val biaozhunText = biaozhun.text.toString()
            if (biaozhunText.isBlank()) {
                Toast.Tips("请输入抵押类标准件百分比")
                return@subscribe
            }

            val feibiaozhunText = feibiaozhun.text.toString()
            if (feibiaozhunText.isBlank()) {
                Toast.Tips("请输入抵押类非标准件百分比")
                return@subscribe
            }

            val xinyongText = xinyongbiaozhun.text.toString()
            if (xinyongText.isBlank()) {
                Toast.Tips("请输入信用类标准件百分比")
                return@subscribe
            }

            val feixinyong = feixinyongbiaozhun.text.toString()
            if (feixinyong.isBlank()) {
                Toast.Tips("请输入信用类非标准件百分比")
                return@subscribe
            }

            // The four percentages go up as one comma-joined string in a fixed order, e.g. 60, 20,
            // 10 and 5 become "60,20,10,5". getLoanApplyInfo splits loanFee back apart on commas
            // in that same order.
            applyPresenter.putApplyData(
                jigouleixingText.text.toString(),
                jigouquancheng.text.toString(),
                jigoujiancheng.text.toString(),
                tuanduiName.text.toString(),
                jiesaoText.text.toString(),
                city.text.toString(),
                phone.text.toString(),
                add.text.toString(),
                "${biaozhun.text.toString()},${feibiaozhun.text.toString()},${xinyongbiaozhun.text.toString()},${feixinyongbiaozhun.text.toString()}",
                elseText.text.toString()
            )

        }

        Click.viewClick(city).subscribe {

            // Captured here because inside the anonymous InitCallback object below, this would
            // refer to the callback, not the activity.
            val activity: Activity = this
            // Province data loads off the click handler; the picker is built and shown only after
            // onDataInitSuccess returns the list.
            val task: AddressInitTask = AddressInitTask(this, object : AddressInitTask.InitCallback {
                override fun onDataInitFailure() {
                    Toast.Tips("数据初始化失败")
                }

                override fun onDataInitSuccess(data: ArrayList<Province>) {
                    val picker: AddressPicker = AddressPicker(activity, data)
                    // With counties hidden, only province and city are chosen and the county
                    // argument of the listener is ignored.
                    picker.setHideCounty(true)
                    picker.setDividerVisible(false)
                    picker.setOnAddressPickListener { province, city, county ->
                        val provinceName: String = province.name
                        var cityName = ""

                        // placeholder city names ("县", "市", "市辖区") are left out of the label
                        if (city != null) {

                            // The three listed names are dropped from the label, so an empty
                            // string is kept. For example, picking city "市辖区" under province "北京"
                            // yields "北京-".
                            when (city.name) {
                                "县" -> {
                                }

                                "市" -> {
                                }
                                "市辖区" -> {
                                }
                                else -> {
                                    cityName = city.name
                                }
                            }
                        }

                        // Qualified because the listener's city parameter shadows the activity's
                        // city view.
                        this@EnterActivity.city.text = "${provinceName}-${cityName}"

                    }
                    picker.show()
                }

            })
            task.execute()

        }

        Click.viewClick(jigouleixing).subscribe {
            onOptionPicker()
        }

        jiesaoText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Updates the counter to the current length over 300 after each edit; it only displays
            // the count and does not cut the text.
            override fun afterTextChanged(s: Editable?) {
                jiesaoNum.text = "${jiesaoText.text.toString().length}/ 300"
            }

        })

    }

    /**
     * Lets the user choose from seven fixed organization types; the chosen label is written into
     * jigouleixingText, which the next button requires to be non-blank.
     */
    @SuppressLint("StaticFieldLeak")
    fun onOptionPicker() {
        val picker = OptionPicker(
            this,
            arrayOf("中介公司", "消费金融", "担保公司", "小贷公司","信保公司", "典当行", "融资租赁")
        )
        picker.setCanceledOnTouchOutside(false)
        picker.setDividerRatio(0F)
        picker.setOffset(3)
        picker.setLineSpaceMultiplier(3F)
        picker.setTextColor(resources.getColor(R.color.textBlack))
        picker.setCancelTextColor(resources.getColor(R.color.textGray))
        picker.setSubmitTextColor(resources.getColor(R.color.textBlack))
        picker.setTextSize(14)
        picker.setTopLineVisible(false)
        picker.setDividerVisible(false)
        picker.setShadowVisible(false)
        picker.setShadowColor(resources.getColor(R.color.white))
        // Index 0 is only highlighted; the text field changes only when the user confirms a
        // choice, so it stays blank until then.
        picker.setSelectedIndex(0)
        picker.setCycleDisable(true)
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener() {
            override fun onOptionPicked(index: Int, item: String) {
                jigouleixingText.text = item

            }

        })
        picker.show()
    }

    override fun putModifyDataRequest() {

    }

    /**
     * Reads the form again from the views and hands all thirteen values to the next screen, with
     * the four percentages passed separately rather than comma-joined.
     */
    override fun putApplyDataRequest() {
        intentUtils.intentEnterTwoActivity(
            jigouleixingText.text.toString(),
            jigouquancheng.text.toString(),
            jigoujiancheng.text.toString(),
            tuanduiName.text.toString(),
            jiesaoText.text.toString(),
            city.text.toString(),
            phone.text.toString(),
            add.text.toString(),
            biaozhun.text.toString(),
            feibiaozhun.text.toString(),
            xinyongbiaozhun.text.toString(),
            feixinyongbiaozhun.text.toString(),
            elseText.text.toString()
        )
    }

    /**
     * A null result returns before anything is changed, leaving the layout defaults from the XML.
     */
    @SuppressLint("CheckResult", "SetTextI18n")
    override fun getLoanApplyInfo(data: AcquisitionBean) {

        if (data.result == null) {
            return
        }
        // A cost of exactly 0.0 switches the banner to the free-offer wording; any other value is
        // shown as the raw number.
        if (data.result.userGrade.gradeCost == 0.0) {
            money.text = "限时免费"
            textsss.text = "诚邀您加入助贷平台"
        } else {
            textsss.text = "抢单入驻申请费用"
            money.text = "${data.result.userGrade.gradeCost}"
        }

        // Without laUserInfo the banner is set but layouts and fields stay untouched.
        if (data.result.laUserInfo == null) {
            return
        }
        // Chooses a layout by status. 1, 2 and 6 start on the in-progress layout, then 1 switches
        // to the form. 3, 4 and 7 show the result layout. 5 leaves for another screen. Any other
        // status only pre-fills the fields.
        when (data.result.laUserInfo.status) {
            1, 2,6 -> {
                foringLayout.visibility = View.VISIBLE
                foroverLayout.visibility = View.GONE
                forLayout.visibility = View.GONE
                when (data.result.laUserInfo.status) {
                    1 -> {
                        foringLayout.visibility = View.GONE
                        foroverLayout.visibility = View.GONE
                        forLayout.visibility = View.VISIBLE
                    }
                    2 -> {
                        applyForBtn.text = "返回"
                        foringText.text = "审核中"
                        // Each call of this method adds another click subscription to applyForBtn;
                        // every one of them just closes the screen.
                        Click.viewClick(applyForBtn).subscribe {
                            finish()
                        }
                    }
                    6->{
                        applyForBtn.text = "返回"
                        foringText.text = "修改中"
                        Click.viewClick(applyForBtn).subscribe {
                            finish()
                        }
                    }
                }
            }
            3, 4,7 -> {
                foringLayout.visibility = View.GONE
                foroverLayout.visibility = View.VISIBLE
                forLayout.visibility = View.GONE
                if (data.result.laUserInfo.status == 4) {
                    contentViewText.text = "当前账号禁用"
                    foreverBtn.text = "知道了"
                } else {
                    // Shows the review opinion when examineInfo exists and has a non-empty
                    // opinion; otherwise it shows an empty string.
                    contentViewText.text =
                        if (data.result.examineInfo == null) {
                            ""
                        } else if (data.result.examineInfo.examineOpinion.isNullOrEmpty()) {
                            ""
                        } else {
                            data.result.examineInfo.examineOpinion
                        }
                }
                // The handler uses the data captured from this call. Statuses 3 and 7 reopen the
                // form so the application can be edited, and status 4 closes the screen.
                Click.viewClick(foreverBtn).subscribe {
                    when (data.result.laUserInfo.status) {
                        3,7 -> {
                            foringLayout.visibility = View.GONE
                            foroverLayout.visibility = View.GONE
                            forLayout.visibility = View.VISIBLE
                        }
                        4 -> {
                            finish()
                        }
                        else -> {
                        }

                    }
                }
            }
            5 -> {
                foringLayout.visibility = View.GONE
                foroverLayout.visibility = View.GONE
                forLayout.visibility = View.VISIBLE
                // The activity is finishing before the next screen opens, yet execution continues
                // and the fields below are still filled in.
                finish()
                intentUtils.intentAcquisitionActivity()
            }
        }
        // Pre-filling runs for every status that reaches this point, including 5, so the form also
        // shows the saved values when reopened for status 3 or 7.
        jigouleixingText.text = data.result.laUserInfo.organizationType
        jigouquancheng.setText(data.result.laUserInfo.organizationFullName)
        jigoujiancheng.setText(data.result.laUserInfo.organizationAbbreviation)
        tuanduiName.setText(data.result.laUserInfo.teamName)
        jiesaoText.setText(data.result.laUserInfo.teamDescption)
        city.text = data.result.laUserInfo.city
        phone.setText(data.result.laUserInfo.businessPhone)
        add.setText(data.result.laUserInfo.address)

        // Only a split of exactly four parts fills the percentage fields. For example, "60,20,10"
        // gives three parts, and all four fields keep their current text.
        val loanFee = data.result.laUserInfo.loanFee.split(",")
        if (loanFee.size == 4) {
            biaozhun.setText(loanFee[0])
            feibiaozhun.setText(loanFee[1])
            xinyongbiaozhun.setText(loanFee[2])
            feixinyongbiaozhun.setText(loanFee[3])
        }
        elseText.setText(data.result.laUserInfo.otherFee)
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Enter(event: EnterEvent) {
        dataPresenter.getLoanApplyInfo()

    }

    /**
     * Failures are ignored, so the screen keeps whatever state it already shows.
     */
    override fun getLoanApplyInfoError() {

    }

    override fun openEventBus(): Boolean {
        return true
    }

    /**
     * Both presenters are created on first use; dataPresenter is first reached in
     * initActivityData, and applyPresenter when the next button passes validation.
     */
    private val dataPresenter by lazy { ApplyDataPresenter(this, this, this) }
    private val applyPresenter by lazy { ApplyForOnePresenter(this, this, this) }
}

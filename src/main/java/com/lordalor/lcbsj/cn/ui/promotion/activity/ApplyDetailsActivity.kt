/*
 * Shows the details of one product application and lets the user sign it, resubmit new terms or
 * cancel it. ApplyDetailsPresenter loads the application named by the productApplyId intent extra
 * and fills the screen by calling back into this activity: applyDetailsRequest, the per-condition
 * setters, prodInfoData and applyInfoData. SignPresenter sends sign and update requests, and its
 * signRequest callback reloads the details. The "type" extra picks whose contact data is shown and
 * what the main button does; type 1 also disables the amount fields. Two text watchers keep the
 * commission in jisuan_num in step with the loan amount and the rebate percentage.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.acquisition.activity.EvaluateDetailsActivity
import com.lordalor.lcbsj.cn.ui.promotion.adapter.TagAdapter
import com.lordalor.lcbsj.cn.ui.promotion.dialog.CancelApplyDialog
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyCondition
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyDetailsBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyDetailsResult
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyInfo
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProdInfo
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.ApplyDetailsPresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.SignPresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ApplyDetailsView
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.SignView
import com.lordalor.lcbsj.cn.ui.promotion.utils.CallPhoneUtils
import com.lordalor.lcbsj.cn.ui.promotion.utils.limitUtils
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.dialog.AppTwoDialog
import com.lordalor.lcbsj.cn.utils.image.ImageLoad
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.ShowApiErrorLayout
import com.lordalor.lcbsj.cn.utils.utils.Toast

import java.io.Serializable
import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.find

/**
 * The activity is the view for both presenters and the retry target for the error layout, so every
 * callback below runs against the same layout.
 */
class ApplyDetailsActivity : BaseActivity(), ApplyDetailsView, ShowApiErrorLayout.RetryCallBack, SignView {

    /**
     * Set only in applyDetailsRequest. The type 1 branch of the launch button serializes it, so a
     * details response must have arrived before that branch runs, or the lateinit read throws.
     */
    lateinit var datas: ApplyDetailsResult

    override fun setActivityTitle() {
        find<TextView>(R.id.titleText).text = "申请详情"
        find<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun getActivityLayout(): Int = R.layout.activity_apply_details

    /**
     * Lazily built. It is first touched in initActivityData, which also creates the two tag
     * adapters handed back through initPapersAdapter and initAssetAdapter.
     */
    internal val detailsPresenter: ApplyDetailsPresenter by lazy { ApplyDetailsPresenter(this, this, this) }

    /**
     * Read with !! wherever a request is made, so the activity must be started with a
     * "productApplyId" string extra.
     */
    internal val productApplyId: String? by lazy { intent.getStringExtra("productApplyId") }
    /**
     * Defaults to 0 when the extra is absent; in that case neither branch of the when blocks below
     * runs.
     */
    private val type: Int by lazy { intent.getIntExtra("type", 0) }
    override fun initActivityData() {
        // Starts hidden; otherData shows it again only when the "other" condition has content.
        find<LinearLayout>(R.id.other_layout).visibility = View.GONE
        detailsPresenter.applyDetails(productApplyId!!)
        detailsPresenter.initAssetAdapter()
        detailsPresenter.initPapersAdapter()
    }

    /**
     * Refetches the details each time the activity returns to the foreground, for example after
     * coming back from SignApplyForActivity, so the status labels follow the server.
     */
    override fun onResume() {
        super.onResume()
        detailsPresenter.applyDetails(productApplyId!!)
    }

    override fun clickListener() {
        Click.viewClick(find<ImageView>(R.id.titleLeft)).subscribe { finish() }

        find<EditText>(R.id.makeAmount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Commission = amount × proportion / 100, shown with two decimals and never below
            // 0.01. For example, 10000 and 1.5 give 150.00. Amount 0.5 and proportion 1 give
            // 0.005, which shows as 0.01. Unparsable text counts as 0, so 0.01 is also shown. A
            // blank field shows "0" instead.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val proportion = find<EditText>(R.id.proportion).text.toString().trim()
                if (!proportion.isNullOrBlank()) {
                    val makeAmount = find<EditText>(R.id.makeAmount).text.toString().trim()

                    if (!makeAmount.isNullOrBlank()) {
                        val pd = DecimalFormat("0.00")
                        val amount = find<EditText>(R.id.makeAmount).text.toString().toFloatOrNull() ?: 0f
                        val pro = find<EditText>(R.id.proportion).text.toString().toFloatOrNull() ?: 0f
                        if (amount * (pro / 100f) < 0.01) {
                            find<TextView>(R.id.jisuan_num).text = "0.01"
                        } else {
                            find<TextView>(R.id.jisuan_num).text = pd.format(amount * (pro / 100f))
                        }
                    } else {
                        find<TextView>(R.id.jisuan_num).text = "0"
                    }
                } else {
                    find<TextView>(R.id.jisuan_num).text = "0"
                }
            }

        })

        // The dialog returns the entered reason text, which is sent with the cancel request. On
        // success the presenter calls CancelSignCusDataRequest.
        Click.viewClick(find<TextView>(R.id.quxiaoshenqing)).subscribe {
            CancelApplyDialog(object : CancelApplyDialog.CancelApplyCallBack {
                override fun context(trim: String) {
                    detailsPresenter.cancelSignData(productApplyId!!, trim)
                }
            }).showDialog(this)
        }

        find<EditText>(R.id.proportion).addTextChangedListener(object : TextWatcher {
            // Editing the Editable here fires this watcher again, so each delete removes one
            // character and the next pass checks the result. For example, "12.345" has posDot 2
            // and three decimals, so the character at 5 is dropped, giving "12.34".
            override fun afterTextChanged(edt: Editable) {
                val temp: String = find<EditText>(R.id.proportion).text.toString()

                val posDot = temp.indexOf(".")

                // With no dot only the length is checked and the third character is removed. For
                // example, "123" becomes "12".
                if (posDot < 0) {
                    if (temp == "99") {
                        return
                    }
                    if (temp.length <= 2) {
                        return
                    } else {
                        edt.delete(2, 3)
                        return
                    }
                }
                // More than two digits before the dot, as in pasted text like "123.4", loses the
                // third character, giving "12.4".
                if (posDot > 2) {
                    edt.delete(2, 3)
                    return
                }
                if (temp.length - posDot - 1 > 2) {
                    edt.delete(posDot + 3, posDot + 4)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Same commission calculation as the amount field's watcher, so editing either field
            // updates jisuan_num.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val proportion = find<EditText>(R.id.proportion).text.toString().trim()
                if (!proportion.isNullOrBlank()) {
                    val makeAmount = find<EditText>(R.id.makeAmount).text.toString().trim()

                    if (!makeAmount.isNullOrBlank()) {
                        val pd = DecimalFormat("0.00")
                        val amount = find<EditText>(R.id.makeAmount).text.toString().toFloatOrNull() ?: 0f
                        val pro = find<EditText>(R.id.proportion).text.toString().toFloatOrNull() ?: 0f
                        if (amount * (pro / 100f) < 0.01) {
                            find<TextView>(R.id.jisuan_num).text = "0.01"
                        } else {
                            find<TextView>(R.id.jisuan_num).text = pd.format(amount * (pro / 100f))
                        }
                    } else {
                        find<TextView>(R.id.jisuan_num).text = "0"
                    }
                } else {
                    find<TextView>(R.id.jisuan_num).text = "0"
                }
            }

        })

        // Sets the starting value: jisuan_num shows "0" unless both fields already have text. If
        // both have text, it is left as it is.
        val makeAmount = find<EditText>(R.id.makeAmount).text.toString()
        if (!makeAmount.isNullOrBlank()) {
            val proportion = find<EditText>(R.id.proportion).text.toString()
            if (proportion.isNullOrBlank()) {
                find<TextView>(R.id.jisuan_num).text = "0"
            }
        } else {
            find<TextView>(R.id.jisuan_num).text = "0"
        }

        // A new PopupWindow is built on each click and anchored to the right edge of the button,
        // 10 px higher than a plain drop-down.
        Click.viewClick(find<TextView>(R.id.fandian_btn)).subscribe {
            initPop()
            pop.showAsDropDown(find<TextView>(R.id.fandian_btn), find<TextView>(R.id.fandian_btn).width , -10)

        }

        // Both fields must be non-blank before any action. The button label, set in
        // applyDetailsRequest, then picks the action.
        Click.viewClick(find<TextView>(R.id.launch_sign_btn)).subscribe {
            val makeAmount = find<EditText>(R.id.makeAmount).text.toString().trim()
            if (makeAmount.isNullOrBlank()) {
                Toast.Tips("请输入下款金额")
                return@subscribe
            }

            val proportion = find<EditText>(R.id.proportion).text.toString().trim()
            if (proportion.isNullOrBlank()) {
                Toast.Tips("请输入返点比例")
                return@subscribe
            }
            // This label is set for type 2 with status 3. Confirming sends the edited amount and
            // proportion through UpdateApplyDetails. The values are read again when the dialog is
            // confirmed, not when it opens.
            if (find<TextView>(R.id.launch_sign_btn).text.toString() == "重新提交") {
                AppTwoDialog().setContent("您确认您是否将下款金额变为${find<EditText>(R.id.makeAmount).text.toString().trim()},返点变为${find<EditText>(R.id.proportion).text.toString().trim()}%").setTitle("修改提示").setCall(object : AppTwoDialog.AppToastTwoDialogCall {
                    override fun determineClick() {
                        signPresenter.UpdateApplyDetails(productApplyId!!, find<EditText>(R.id.makeAmount).text.toString().trim(), find<EditText>(R.id.proportion).text.toString().trim())
                    }

                    override fun cancelClick() {

                    }

                }).showDialog(this)
            } else {
                // Type 1 hands the loaded result to SignApplyForActivity. Type 2 asks for
                // confirmation and then starts signing through lanuchSign. Other types do nothing.
                when (type) {
                    1 -> {
                        val intent = Intent(BaseContext.context, SignApplyForActivity::class.java)
                        intent.putExtra("productApplyId", productApplyId)
                        intent.putExtra("datas", datas as Serializable)
                        intent.putExtra("type", 1)
                        ActivityUtils.startActivity(intent)
                    }
                    2 -> {
                        AppTwoDialog().setContent("请缺您填写的下款金额和返点比例是否正确;提交后将由客户方确认是否同意签约").setTitle("签约提示").setCall(object : AppTwoDialog.AppToastTwoDialogCall {
                            override fun determineClick() {
                                signPresenter.lanuchSign(productApplyId!!, find<EditText>(R.id.makeAmount).text.toString().trim(), find<EditText>(R.id.proportion).text.toString().trim())
                            }

                            override fun cancelClick() {

                            }

                        }).showDialog(this)
                    }
                }
            }
        }
    }

    /**
     * Stores the result, fills the header and contact block for the current type, and wires up the
     * evaluation and phone clicks. The click subscriptions are added again on every reload,
     * including each onResume.
     */
    override fun applyDetailsRequest(data: ApplyDetailsBean) {
        this.datas = data.result
        find<TextView>(R.id.shenqinName).text = data.result.prodInfo.productName
        Click.viewClick(find<TextView>(R.id.pingjia)).subscribe {
            val intent = Intent(this, EvaluateDetailsActivity::class.java)
            // Passes the other party's id: the applicant's applyUserId when the current user owns
            // the product (laUserId matches), otherwise the product owner's laUserId.
            intent.putExtra("userId", if (data.result.prodInfo.laUserId == SpUserInfoGet.getUserId()) data.result.applyInfo.applyUserId else data.result.prodInfo.laUserId)
            ActivityUtils.startActivity(intent)
        }

        // Swaps the error layout back to the content layout, which matters after a failed load
        // followed by retryApiClick.
        ShowApiErrorLayout.showApiSucceedLayout(find(R.id.content_layout), find(R.id.errorLayout))
        laProductId = data.result.prodInfo.laProductId
        // Type 1 shows the product side (the sup* fields) and makes the amount and proportion
        // read-only. Type 2 shows the applicant (the cus* fields).
        when (type) {
            1 -> {
                find<TextView>(R.id.context_text).text = "产品方已完成佣金评估且发起签约，请您确认签约！"
                // Shows only index 0 of supName followed by 经理; an empty supName would make this
                // index fail.
                find<TextView>(R.id.supName).text = "产品方：${data.result.supName[0]}经理"
                find<AppCompatRatingBar>(R.id.score_rating).rating = data.result.supScore.toFloat()
                find<TextView>(R.id.phone).text = "联系对方：${data.result.supMobile}"
                val url = "https://img.example//imgPath${data.result.supHeadImg}"
                ImageLoad.setImages(url, find<RoundedImageView>(R.id.image))
                find<EditText>(R.id.makeAmount).isEnabled = false
                find<EditText>(R.id.proportion).isEnabled = false

                // Status 4 hides the sign button and hint and shows the waiting texts. The button
                // label below is still set, but the button stays hidden.
                if (data.result.applyInfo.status == 4) {
                    find<TextView>(R.id.launch_sign_btn).visibility = View.GONE
                    find<TextView>(R.id.hint_text).visibility = View.GONE

                    find<TextView>(R.id.text).text = "待对方签约"
                    find<TextView>(R.id.context_text).text = "双方签约中，请耐心等待~"
                }
                find<TextView>(R.id.launch_sign_btn).text = "确认签约"
                Click.viewClick(find<TextView>(R.id.phone)).subscribe {
                    CallPhoneUtils.CallPhone(this, data.result.supMobile)
                }
            }
            2 -> {
                find<TextView>(R.id.supName).text = "申请人：${data.result.cusName[0]}经理"
                find<AppCompatRatingBar>(R.id.score_rating).rating = data.result.cusScore.toFloat()
                find<TextView>(R.id.phone).text = "联系对方：${data.result.cusMobile}"
                val url = "https://img.example//imgPath${data.result.cusHeadImg}"
                ImageLoad.setImages(url, find<RoundedImageView>(R.id.image))
                // Only statuses 1 and 3 change the texts. Status 3 makes the button resubmit
                // edited terms instead of starting a new sign request.
                when (data.result.applyInfo.status) {
                    1 -> {
                        find<TextView>(R.id.context_text).text = "客户方已发起申请，请尽快评估资质，完成签约吧！"
                        find<TextView>(R.id.launch_sign_btn).text = "发起签约"
                        find<TextView>(R.id.text).text = "待您确认签约"
                    }
                    3 -> {
                        find<TextView>(R.id.context_text).text = "客户方未确认签约前，您可以修改下方的下款金额和返点比例"
                        find<TextView>(R.id.launch_sign_btn).text = "重新提交"
                        find<TextView>(R.id.text).text = "待对方签约"
                    }
                }
                Click.viewClick(find<TextView>(R.id.phone)).subscribe {
                    CallPhoneUtils.CallPhone(this, data.result.cusMobile)
                }

            }
        }
        // Repeats the starting-value rule from clickListener against whatever the fields hold once
        // the details have loaded.
        val makeAmount = find<EditText>(R.id.makeAmount).text.toString()
        if (!makeAmount.isNullOrBlank()) {
            val proportion = find<EditText>(R.id.proportion).text.toString()
            if (proportion.isNullOrBlank()) {
                find<TextView>(R.id.jisuan_num).text = "0"
            }
        } else {
            find<TextView>(R.id.jisuan_num).text = "0"
        }
    }

    override fun applyDetailsError() {
        ShowApiErrorLayout.showApiErrorLayout(find(R.id.content_layout), find(R.id.errorLayout), this)
    }

    /**
     * Called after the cancel request succeeds. It opens ApplyCancelActivity with the same type
     * and id, then closes this screen.
     */
    override fun CancelSignCusDataRequest() {
        val intent = Intent(BaseContext.context, ApplyCancelActivity::class.java)
        intent.putExtra("type", type);
        intent.putExtra("productApplyId", productApplyId);
        ActivityUtils.startActivity(intent)
        finish()
    }

    /**
     * The error layout's retry button calls this, which repeats the same details request.
     */
    override fun retryApiClick() {
        detailsPresenter.applyDetails(productApplyId!!)
    }

    override fun setsupData(supMobile: String, name: String, score: Double) {

    }

    override fun setcusData(cusMobile: String, cusName: String) {

    }

    /**
     * Each condition setter checks its box only when conditions_value equals content, and uses
     * content as the label.
     */
    override fun sexData(condition: ApplyCondition) {
        find<CheckBox>(R.id.sex).isChecked = condition.conditions_value == condition.content
        find<CheckBox>(R.id.sex).text = condition.content
    }

    override fun zoneData(condition: ApplyCondition) {
        find<CheckBox>(R.id.zone).isChecked = condition.conditions_value == condition.content
        find<CheckBox>(R.id.zone).text = condition.content
    }

    override fun ageData(condition: ApplyCondition) {
        find<CheckBox>(R.id.age).isChecked = condition.conditions_value == condition.content
        // The label is content prefixed with "18-", so content "45" reads "18-45".
        find<CheckBox>(R.id.age).text = "18-${condition.content}"
    }

    override fun sesamePointsData(condition: ApplyCondition) {
        find<CheckBox>(R.id.sesamePoints).isChecked = condition.conditions_value == condition.content
        find<CheckBox>(R.id.sesamePoints).text = condition.content
    }

    override fun laichabeiData(condition: ApplyCondition) {
        find<CheckBox>(R.id.laichabei).isChecked = condition.conditions_value == condition.content
        find<CheckBox>(R.id.laichabei).text = condition.content
    }

    override fun creditReportData(condition: ApplyCondition) {
        find<CheckBox>(R.id.creditReport).isChecked = condition.conditions_value == condition.content
        find<CheckBox>(R.id.creditReport).text = condition.content

        // The credit report row is hidden when content is blank, but is never shown again here
        // once hidden.
        if (condition.content.isNullOrBlank()) {
            find<LinearLayout>(R.id.creditReport_layout).visibility = View.GONE
        }
    }

    /**
     * Unlike creditReportData, this both hides and re-shows its row, undoing the GONE set in
     * initActivityData when content is present.
     */
    override fun otherData(condition: ApplyCondition) {
        find<CheckBox>(R.id.other).isChecked = condition.conditions_value == condition.content
        find<CheckBox>(R.id.other).text = condition.content
        if (condition.content.isNullOrBlank()) {
            find<LinearLayout>(R.id.other_layout).visibility = View.GONE
        } else {
            find<LinearLayout>(R.id.other_layout).visibility = View.VISIBLE
        }
    }

    override fun certificateData(condition: ApplyCondition) {
    }

    override fun assetData(condition: ApplyCondition) {
    }

    /**
     * Both tag lists use a three-column grid; the adapters come from the presenter's init calls in
     * initActivityData.
     */
    override fun initPapersAdapter(papersAdapter: TagAdapter) {
        find<RecyclerView>(R.id.papers_recycler).layoutManager = GridLayoutManager(this, 3)
        find<RecyclerView>(R.id.papers_recycler).adapter = papersAdapter
    }

    override fun initAssetAdapter(assetAdapter: TagAdapter) {
        find<RecyclerView>(R.id.asset_recycler).layoutManager = GridLayoutManager(this, 3)
        find<RecyclerView>(R.id.asset_recycler).adapter = assetAdapter
    }

    override fun prodInfoData(prodInfo: ProdInfo) {
        // Removes 放款 from rebateType and appends the percentage. For example, rebateType "A放款"
        // with rebateProportion "2" shows "A2%".
        find<TextView>(R.id.rebateProportion).text = prodInfo.rebateType.replace("放款", "") + prodInfo.rebateProportion + "%"
        find<TextView>(R.id.productType).text = prodInfo.productType
        find<TextView>(R.id.productQuota).text = prodInfo.productQuota
        // The quota text is set first and then passed to limitUtils together with the raw quota.
        limitUtils.LimitUtils(find<TextView>(R.id.productQuota), prodInfo.productQuota)
        find<TextView>(R.id.createTime).text = prodInfo.createTime
    }

    /**
     * setText fires both text watchers, which recompute jisuan_num. Setting agreementCommission
     * last makes the server's value the one that stays shown.
     */
    override fun applyInfoData(applyInfo: ApplyInfo) {
        find<EditText>(R.id.makeAmount).setText(applyInfo.makeAmount)
        find<EditText>(R.id.proportion).setText(applyInfo.proportion)

        find<TextView>(R.id.jisuan_num).text = applyInfo.agreementCommission
    }

    /**
     * The sign and update calls both end here, and the details are reloaded so the status texts
     * and button label follow the new state.
     */
    override fun signRequest() {
        detailsPresenter.applyDetails(productApplyId!!)
    }
    /**
     * Set from prodInfo.laProductId on each details load.
     */
    var laProductId: String = ""

    /**
     * Assigned only by initPop, which the button click calls just before showAsDropDown, so pop is
     * always set when it is shown.
     */
    lateinit var pop: PopupWindow
    fun initPop() {
        val contentView = View.inflate(this, R.layout.pop_text, null)
        // The last argument makes the window focusable, so it takes input while open and can be
        // dismissed from outside.
        pop = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        pop.isOutsideTouchable = true //设置pop窗体之外可点击
        val bitmap = BitmapFactory.decodeResource(resources, 100)

        //设置背景
        pop.setBackgroundDrawable(BitmapDrawable(resources, bitmap))

        // The popup's only control closes it.
        contentView.find<TextView>(com.lordalor.lcbsj.cn.R.id.tv_add).setOnClickListener {
            pop.dismiss()
        }

    }


    /**
     * Lazily built on the first sign or update confirmation.
     */
    internal val signPresenter: SignPresenter by lazy { SignPresenter(this, this, this) }

    override fun openEventBus(): Boolean {
        return false
    }

    /**
     * Posts a ViewRefreshEvent on the default bus however the screen closes, including the finish
     * after a cancel, so subscribers elsewhere can reload.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(ViewRefreshEvent())
    }
}

/*
 * Lets the user publish a new promotion product, or view, re-list or take down an existing one.
 * initActivityData has the presenter build the tag grids and seeds nine condition objects with
 * their keywords. If a product id came with the intent, it asks for that product, and the
 * presenter answers through productData and conditionsList, which fill the form and pick the
 * button mode from the product status. clickListener wires watchers that keep each 不限 checkbox in
 * step with its input field. The main button runs apply, which copies and validates the fields
 * into presenter.body before calling releaseProduct, while onResume reloads the user's profile and
 * verification state.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import cn.qqtheme.framework.entity.Province
import cn.qqtheme.framework.picker.AddressPicker

import com.bumptech.glide.Glide
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.SexEvent
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.acquisition.activity.EvaluateDetailsActivity
import com.lordalor.lcbsj.cn.ui.promotion.adapter.TagAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.Condition
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.Product
import com.lordalor.lcbsj.cn.ui.promotion.mvp.body.LaProductConditions
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.IssueProductPresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.IssueProductView
import com.lordalor.lcbsj.cn.ui.promotion.utils.OptionPick
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.UserBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.UserPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.UserView
import com.lordalor.lcbsj.cn.ui.user.utils.AddressInitTask
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.dialog.AppTwoDialog
import com.lordalor.lcbsj.cn.utils.image.ImageLoad
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click.viewClick
import com.lordalor.lcbsj.cn.utils.utils.ShowApiErrorLayout
import com.lordalor.lcbsj.cn.utils.utils.Toast

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_issue_product.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Both presenters get this activity for each of their three constructor arguments, so their
 * results come back through the interface overrides below.
 */
class IssueProductActivity : BaseActivity(), IssueProductView,UserView,ShowApiErrorLayout.RetryCallBack {
    //发布产品p层代理类
    val presenter: IssueProductPresenter by lazy { IssueProductPresenter(this, this, this) }
    //产品id
    private val laProductId: String? by lazy { intent.getStringExtra("laProductId") }
    //用户p层代理类
    private val userPresenter: UserPresenter by lazy { UserPresenter(this, this, this) }
    //产品条件集合
    val laProductConditionsList = ArrayList<LaProductConditions>()
    /**
     * These nine objects live as long as the activity and are reused on every apply. Their keyword
     * and name are set once in elseMessage, and only content is rewritten before each submit.
     */
    var zoneInfo = LaProductConditions()
    var sexInfo = LaProductConditions()
    var ageInfo = LaProductConditions()
    var certificateInfo = LaProductConditions()
    var assetInfo = LaProductConditions()
    var sesamePointsInfo = LaProductConditions()
    var laichabeiInfo = LaProductConditions()
    var creditReportInfo = LaProductConditions()
    var otherInfo = LaProductConditions()

    override fun setActivityTitle() {
        titleText.text = "发布产品"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        //初始化证件RecyclerView适配器
        presenter.initPapersAdapter()
        //初始化资产RecyclerView适配器
        presenter.initAssetAdapter()
        //初始化客户资质RecyclerView适配器
        presenter.initCustomerAptitudes()
        //初始化成立日期RecyclerView适配器
        presenter.initMakeDateAdapter()

        // The condition objects get their keywords in both modes, so a re-list sends them too.
        elseMessage()
        //产品id为空时则走编辑数据
        if (laProductId.isNullOrBlank()){
            // With no product id this is a new product, and the rejection remark stays hidden.
            remark_text.visibility = View.GONE
        }else{
            //根据产品id查询产品信息
            presenter.getProductBaseInfo(laProductId!!)
            // Putting the id into the request body ties the later releaseProduct call to this
            // product. For a new product this line is skipped and the body's id is left as the
            // presenter set it.
            presenter.body.laProductId = laProductId!!
        }
    }
    /**
     * 编辑界面可编辑状态
     */
    fun viewChick(b:Boolean){
        // Only these twelve views are switched. The sesame points, laichabei, credit report, other
        // and tag-grid inputs, and the zone 不限 checkbox, stay editable in every status.
        productName.isEnabled = b
        productType.isEnabled = b
        productTerm.isEnabled = b
        productTerm_one.isEnabled = b
        productTerm_two.isEnabled = b
        rebateType.isEnabled = b
        rebateProportion_one.isEnabled = b
        rebateProportion_two.isEnabled = b
        zone.isEnabled = b
        sexbuxian.isEnabled = b
        sex.isEnabled = b
        age_two.isEnabled = b

    }

    /**
     * 编辑的数据
     */
    private fun elseMessage(){
        // These keywords are the same keys conditionsList switches on, so a condition sent by
        // apply and read back later lands in the same widget.
        zoneInfo.keyword = "zone"
        zoneInfo.name = "地区"
        sexInfo.keyword = "sex"
        sexInfo.name = "性别"
        ageInfo.keyword = "age"
        ageInfo.name = "年龄"
        certificateInfo.keyword = "certificate"
        certificateInfo.name = "证件"
        assetInfo.keyword = "asset"
        assetInfo.name = "资产"
        sesamePointsInfo.keyword = "sesamePoints"
        sesamePointsInfo.name = "芝麻分"
        laichabeiInfo.keyword = "laichabei"
        laichabeiInfo.name = "来查贝"
        creditReportInfo.keyword = "creditReport"
        creditReportInfo.name = "征信"
        otherInfo.keyword = "other"
        otherInfo.name = "其他"

        // Every optional condition starts as 不限, so an untouched form submits unrestricted values.
        // conditionsList later overrides these with the stored choices when an existing product
        // loads. Certificate and asset have no such checkbox, since they come from the tag grids.
        zonebuxian.isChecked = true
        sexbuxian.isChecked = true
        sesamePoints_buxian.isChecked = true
        laichabei_buxian.isChecked = true
        creditReport_buxian.isChecked = true
    }

    override fun clickListener() {
        //产品名称字数限制
        productName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Caps the name at six characters: pasting eight keeps the first six and puts the
                // cursor at the end. The setText call re-enters this watcher with exactly six
                // characters, so it does not loop.
                if (s.length > 6) {
                    productName.setText(s.toString().substring(0, 6))
                    productName.setSelection(6)
                    Toast.Tips("字数超过限制")

                }

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        //比例
        rebateProportion_one.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(edt: Editable) {
                var temp: String = if (rebateProportion_one.text.toString().isBlank()) { "" } else { rebateProportion_one.text.toString() }
                // Keeps at most two digits before the dot and two after it. Traces: "123" has no
                // dot and is longer than 2, so the char at index 2 is dropped, giving "12".
                // "123.5" has its dot at 3, which is above 2, so index 2 is dropped, giving
                // "12.5". "1.234" has three decimals, so index posDot+3 is dropped, giving "1.23".
                // Each delete fires this watcher again on the shorter text.
                val posDot = temp.indexOf(".")
                if (posDot < 0) {
                    if (temp == "99"){
                        return
                    }
                    if ((temp.length <= 2)) {
                        return
                    }
                    edt.delete(2, 3)
                    return
                }
                if (posDot > 2) {
                    edt.delete(2, 3)
                    return
                }
                if (temp.length - posDot - 1 > 2) {
                    edt.delete(posDot + 3, posDot + 4)
                }
            }
        })
        rebateProportion_two.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(edt: Editable) {
                // Same two-integer-digit, two-decimal limit as the lower bound, so the upper bound
                // is edited the same way.
                val temp: String = rebateProportion_two.text.toString()
                val posDot = temp.indexOf(".")
                if (posDot < 0) {
                    if (temp == "99"){
                        return
                    }
                    if ((temp.length <= 2)) {
                        return
                    }
                    edt.delete(2, 3)
                    return
                }
                if (posDot > 2) {
                    edt.delete(2, 3)
                    return
                }
                if (temp.length - posDot - 1 > 2) {
                    edt.delete(posDot + 3, posDot + 4)
                }
            }
        })

        //地区
        zone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Clearing the region re-checks 不限 and filling it unchecks it. The checkbox
                // listener below clears the text only on a change to checked, so the two do not
                // loop.
                if (zone.text.toString().trim().isBlank()){
                    zonebuxian.isChecked = true
                }else{
                    zonebuxian.isChecked = false
                }
            }
        })
        zonebuxian.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                zone.text = ""
            }
        }

        //性别
        sexbuxian.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                // Checking 不限 empties the picked sex. Unchecking happens in getSexEvent when a sex
                // value is present.
                sex.text = ""
            }
        }
        //芝麻分
        sesamePoints_buxian.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                // Resets the lower bound to "0" and empties the upper bound. That fires the upper
                // bound's watcher, which keeps 不限 checked.
                sesamePoints_one.text = "0"
                sesamePoints_two.setText("")
            }
        }
        sesamePoints_two.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // The upper bound alone decides the checkbox: typing a value unchecks 不限, and
                // emptying it re-checks 不限, which resets the lower bound through the listener
                // above.
                if (sesamePoints_two.text.toString().trim().isBlank()){
                    sesamePoints_buxian.isChecked = true
                }else{
                    sesamePoints_buxian.isChecked = false
                }
            }
        })

        //来查贝
        laichabei_buxian.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                laichabei_one.text = "0"
                laichabei_two.setText("")
            }
        }
        laichabei_two.addTextChangedListener(object : TextWatcher{
            var l = 0
            var location = 0
            // data holds the last value that passed the 0–100 check and is restored when new input
            // falls out of range.
            var data = ""
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                l = s.length
                location = laichabei_two.getSelectionStart()
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s.toString())){
                    // Only digits are accepted. Non-digit text clears the field, and numbers above
                    // 100 show a toast and put back the last valid text with the cursor at its
                    // end. Example: with data "10", typing "0" gives "100", which is stored;
                    // typing one more digit gives "1000", which is rejected and restored to "100".
                    // The restoring setText re-enters this method with the valid value.
                    val p = Pattern.compile("[0-9]*")
                    val mat: java.util.regex.Matcher = p.matcher(s.toString())
                    if (mat.matches()) {
                        val newage = s.toString().toInt()
                        if (newage <= 100 && newage >= 0){
                            data = s.toString()
                        }else{
                            Toast.Tips("请输入范围在0-100之间的整数")
                            laichabei_two.setText(data)
                            laichabei_two.setSelection(data.length)
                        }
                    } else {
                        laichabei_two.setText("")
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Same sync as the sesame points upper bound: an empty upper score means 不限.
                if (laichabei_two.text.toString().trim().isBlank()){
                    laichabei_buxian.isChecked = true
                }else{
                    laichabei_buxian.isChecked = false
                }
            }
        })

        //征信
        creditReport.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // A blank credit report text counts as 不限, and any text unchecks it. Checking 不限
                // below empties the text again.
                if (creditReport.text.toString().trim().isBlank()){
                    creditReport_buxian.isChecked = true
                }else{
                    creditReport_buxian.isChecked = false
                }
            }
        })
        creditReport_buxian.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                creditReport.setText("")
            }
        }

        //产品类型
        productType.viewClick().subscribe {
            // The picker writes the chosen label into productType, and apply sends that label text
            // as it stands.
            val options = ArrayList<String>()
            options.add("个人信用")
            options.add("企业信用")
            options.add("资产抵押")
            options.add("大额金融")
            OptionPick.initOptionPicker(this, productType, options)
        }
        //产品期限
        productTerm.viewClick().subscribe {
            val options = ArrayList<String>()
            options.add("不确定")
            options.add("1-3个月")
            options.add("3-6个月")
            options.add("6-12个月")
            options.add("1年以上")
            OptionPick.initOptionPicker(this, productTerm, options)
        }
        //返利方式
        rebateType.viewClick().subscribe {
            val options = ArrayList<String>()
            options.add("放款内返")
            OptionPick.initOptionPicker(this, rebateType, options)
        }
        //性别
        sex.viewClick().subscribe {
            val options = ArrayList<String>()
            options.add("男")
            options.add("女")
            OptionPick.initOptionPicker(this, sex, options)
        }
        //地区
        zone.viewClick().subscribe{
            AddressInitTask(this@IssueProductActivity,object : AddressInitTask.InitCallback {
                override fun onDataInitSuccess(provinces: ArrayList<Province>) {
                    val picker = AddressPicker(this@IssueProductActivity, provinces)
                    // With the county column hidden, the listener writes "province-city". A
                    // missing city gives "province-" with an empty tail. Writing zone.text also
                    // fires the zone watcher, which unchecks 不限.
                    picker.setHideCounty(true)
                    picker.setDividerVisible(false)
                    picker.setOnAddressPickListener { province, city, _ ->
                        zone.text = province.name +"-" + (city?.name?:"")
                        zoneInfo.content = zone.text.toString().trim()
                    }
                    picker.show()
                }

                override fun onDataInitFailure() {
                    Toast.Tips("数据初始化失败")
                }
            }).execute()
        }
        //查看评价
        look_evaluate.viewClick().subscribe {
            val intent = Intent(this@IssueProductActivity, EvaluateDetailsActivity::class.java)
            // Opens the evaluation screen for the logged-in user, using the id held in stored user
            // info.
            intent.putExtra("userId", SpUserInfoGet.getUserId()!!)
            ActivityUtils.startActivity(intent)
        }
        //平台协议
        pingtaixieyi.viewClick().subscribe {
            // Opens the user agreement page in the app's browser screen, titled 用户协议.
            intentUtils.startBrowserActivity("用户协议","https://b.platform.example/web/b2bUser")
        }
        //立即发布
        next_btn.viewClick().subscribe {
            // The action is chosen by the button's visible label, which productData rewrites by
            // product status. Labels changed in either place must still match. Only publishing and
            // re-listing need the agreement checkbox.
            when(next_btn.text.toString()){
                "立即发布","重新上架"->{
                    if (!gouxuan.isChecked){
                        Toast.Tips("请勾选《用户协议》")
                    }else{
                        apply()
                    }
                }
                "返回"->{
                    finish()
                }
                "下架产品"->{
                    AppTwoDialog().setContent("产品下架后，重新上架需要重新进行人工审核。请确认是否下架操作？")
                        .setCall(object : AppTwoDialog.AppToastTwoDialogCall{
                            override fun determineClick() {
                                // This label is set only for a loaded product with status 4, and
                                // loading needs laProductId, so the id is present here.
                                presenter.offProduct(laProductId!!)
                            }
                            override fun cancelClick() {

                            }
                        }).showDialog(this)
                }
            }

        }

        titleLeft.viewClick().subscribe {
            finish()
        }
    }

    /**
     * 获取修改性别事件
     */
    @Subscribe
    fun getSexEvent(sexEvent: SexEvent){
        // Runs on each SexEvent from the event bus. It re-reads the sex field and checks 不限 only
        // when that field is empty.
        if (sex.text.toString().trim().isBlank()){
            sexbuxian.isChecked = true
        }else{
            sexbuxian.isChecked = false
        }
    }


    fun apply() {
        // Fields go into presenter.body in order. Each failed check shows a toast and returns, so
        // nothing is sent until every check passes, though fields written before the failure stay
        // in the body.
        presenter.body.productName = productName.text.toString().trim()
        presenter.body.productType = productType.text.toString().trim()
        presenter.body.productTerm = productTerm.text.toString().trim()
        val productTerm_one_text = productTerm_one.text.toString().trim()
        val productTerm_two_text = productTerm_two.text.toString().trim()
        // Encodes the quota range: only a minimum gives "≥5", only a maximum gives "≤20", both
        // give "5-20", and neither gives "-". productData decodes these same forms.
        presenter.body.productQuota = if (productTerm_one_text.isNotBlank() && productTerm_two_text.isBlank()){
            "≥${productTerm_one_text}"
        }else if (productTerm_one_text.isBlank() && productTerm_two_text.isNotBlank()){
            "≤${productTerm_two_text}"
        }else{
            "$productTerm_one_text-$productTerm_two_text"
        }
        presenter.body.rebateType = rebateType.text.toString().trim()
        val rebateProportion_one_text = rebateProportion_one.text.toString().trim()
        // Both rebate bounds are required.
        if (rebateProportion_one_text.isBlank()){
            Toast.Tips("请填写比例")
            return
        }
        val rebateProportion_two_text = rebateProportion_two.text.toString().trim()
        if (rebateProportion_two_text.isBlank()){
            Toast.Tips("请填写比例")
            return
        }
        // A lone "." would make toFloat below throw, so it is rejected first. Inputs like "1." or
        // ".5" parse.
        if (rebateProportion_one_text == "."){
            Toast.Tips("请填写正确比例")
            return
        }
        if (rebateProportion_two_text == "."){
            Toast.Tips("请填写正确比例")
            return
        }
        // The lower rebate bound must not exceed the upper: "5" and "3" are rejected, while "3"
        // and "5" become "3-5".
        if (rebateProportion_one_text.toFloat() > rebateProportion_two_text.toFloat()){
            Toast.Tips("请填写正确比例")
            return
        }
        presenter.body.rebateProportion = "$rebateProportion_one_text-$rebateProportion_two_text"
        presenter.body.otherAdvantage = else_text.text.toString().trim()
        // 不限 is sent as the literal content. Otherwise a sex must have been picked.
        if (sexbuxian.isChecked){
            sexInfo.content = "不限"
        }else{
            val sexText = sex.text.toString().trim()
            if (sexText.isBlank()){
                Toast.Tips("请选择性别")
                return
            }
            sexInfo.content = sex.text.toString().trim()
        }

        // Age is required and is sent exactly as typed.
        val ageText = age_two.text.toString().trim()
        if (ageText.isBlank()) {
            Toast.Tips("请输入年龄")
            return
        }
        ageInfo.content = ageText
        // Certificate and asset content come from the presenter's current tag selections, not from
        // text fields.
        certificateInfo.content = presenter.getcertificate()
        assetInfo.content = presenter.getasset()

        if (sesamePoints_buxian.isChecked){
            sesamePointsInfo.content = "不限"
        }else{
            val sesamePoints_one_text = sesamePoints_one.text.toString().trim()
            if (sesamePoints_one_text.isBlank()){
                Toast.Tips("芝麻分输入项有误")
                return
            }
            val sesamePoints_two_text = sesamePoints_two.text.toString().trim()
            if (sesamePoints_two_text.isBlank()){
                Toast.Tips("芝麻分输入项有误")
                return
            }
            // Stored as "low-high", for example "600-750". conditionsList splits on "-" and reads
            // both halves.
            sesamePointsInfo.content = sesamePoints_one.text.toString().trim() + "-" + sesamePoints_two.text.toString().trim()
        }

        if (laichabei_buxian.isChecked){
            laichabeiInfo.content = "不限"
        }else{
            val laichabei_one_text = laichabei_one.text.toString().trim()
            if (laichabei_one_text.isBlank()){
                Toast.Tips("请输入来查贝分数")
                return
            }
            val laichabei_two_text = laichabei_two.text.toString().trim()
            if (laichabei_two_text.isBlank()){
                Toast.Tips("请输入来查贝分数")
                return
            }
            // Rechecks the 100 cap at submit time, because conditionsList can fill the field with
            // stored text.
            if (laichabei_two.text.toString().trim().toInt() > 100){
                Toast.Tips("请输入正确来查贝分数")
                return
            }
            laichabeiInfo.content =
                laichabei_one.text.toString().trim() + "-" + laichabei_two.text.toString().trim()
        }
        if (creditReport_buxian.isChecked){
            creditReportInfo.content = "不限"
        }else{
            creditReportInfo.content = creditReport.text.toString().trim()
        }
        // The other condition has no 不限 checkbox, so an empty field is sent as empty content.
        otherInfo.content = other.text.toString().trim()
        if (zonebuxian.isChecked){
            zoneInfo.content = "不限"
        }else{
            zoneInfo.content = zone.text.toString().trim()
        }

        // Clearing first stops repeated taps from adding duplicates. The order is always zone,
        // sex, age, certificate, asset, sesame points, laichabei, credit report, other.
        laProductConditionsList.clear()
        laProductConditionsList.add(zoneInfo)
        laProductConditionsList.add(sexInfo)
        laProductConditionsList.add(ageInfo)
        laProductConditionsList.add(certificateInfo)
        laProductConditionsList.add(assetInfo)
        laProductConditionsList.add(sesamePointsInfo)
        laProductConditionsList.add(laichabeiInfo)
        laProductConditionsList.add(creditReportInfo)
        laProductConditionsList.add(otherInfo)

        presenter.body.laProductConditionsList = laProductConditionsList
        // Establishment date and customer aptitudes are read from the presenter's tag state just
        // before the request is sent.
        presenter.body.makeDate = presenter.getmakeDate()
        presenter.body.customerAptitudes = presenter.getCustomerAptitudes()
        presenter.releaseProduct()
    }

    /**
     * 初始化证件适配器
     */
    override fun initPapersAdapter(papersAdapter: TagAdapter) {
        // Three tags per row for certificates.
        certificate_recycler.layoutManager = GridLayoutManager(this, 3)
        certificate_recycler.adapter = papersAdapter
    }
    /**
     * 初始化资产适配器
     */
    override fun initAssetAdapter(assetAdapter: TagAdapter) {
        property_recycler.layoutManager = GridLayoutManager(this, 3)
        property_recycler.adapter = assetAdapter
    }

    /**
     * 设置用户信息
     */
    override fun userData(score: Double,headImg: String,nickname: String) {
        // The name line uses only the first character of the nickname between the fixed prefix and
        // suffix.
        ImageLoad.setImage(headImg, image)
        name.text = "产品方：" + nickname[0] + "经理"
        score_rating.rating = score.toFloat()
    }
    /**
     * 根据产品状态编辑界面
     */
    override fun productData(product: Product) {
        // Status 1 and 4 make the form read-only, and 2 and 3 make it editable. Any other status
        // leaves the form as it was.
        when(product.status){
            1 ->{
                viewChick(false)
            }
            2,3->{
                viewChick(true)
            }
            4->{
                viewChick(false)
            }
        }
        when(product.status){
            1 ->{
                next_btn.text = "返回"
                xieyi_layout.visibility = View.GONE
            }
            2,3->{
                next_btn.text = "重新上架"
                // Status 3 also shows the remark here, but the status check just below runs later
                // and hides it again, so only status 2 keeps it visible.
                remark_text.visibility = View.VISIBLE
            }
            4->{
                next_btn.text = "下架产品"
                xieyi_layout.visibility = View.GONE
            }
        }
        if (product.status == 2){
            remark_text.visibility = View.VISIBLE
            remark_view.visibility = View.GONE
            remark_text.text = "产品发布信息审核拒绝，被拒原因为：${product.remark}。\n修改产品信息后您可重新提交审核。"
        }else{
            remark_text.visibility = View.GONE
            remark_view.visibility = View.VISIBLE
        }
        // Restores the presenter's tag selections before the text fields are filled.
        presenter.setCustomerAptitudes(product.customerAptitudes)
        presenter.setmakeDate(product.makeDate)
        productName.setText(product.productName)
        productType.text = product.productType
        productTerm.text = product.productTerm
        rebateType.text = product.rebateType

        else_text.setText(product.otherAdvantage)

        // Inverse of the quota encoding in apply. "≥5" fills only the minimum, "≤20" fills only
        // the maximum, and "5-20" fills both. An empty range "-" splits into two empty strings, so
        // both fields are cleared.
        if (product.productQuota.contains("≥")){
            productTerm_one.setText(product.productQuota.replace("≥",""))
        }else if (product.productQuota.contains("≤")){
            productTerm_two.setText(product.productQuota.replace("≤",""))
        }else{
            val productQuota = product.productQuota.split("-")
            when(productQuota.size){
                1 ->{
                    productTerm_one.setText(productQuota[0])
                }
                2 ->{
                    productTerm_one.setText(productQuota[0])
                    productTerm_two.setText(productQuota[1])
                }
            }
        }

        // Splits a "low-high" rebate such as "3-5" into the two fields. Setting them fires the
        // same digit-limit watchers used while typing.
        val rebateProportion = product.rebateProportion.split("-")
        when(rebateProportion.size){
            1->{
                rebateProportion_one.setText(rebateProportion[0])
            }
            2 ->{
                rebateProportion_one.setText(rebateProportion[0])
                rebateProportion_two.setText(rebateProportion[1])
            }
        }
    }
    /**
     * 根据产品条件集合
     */
    override fun conditionsList(conditions: MutableList<Condition>) {
        // Each stored condition is routed by keyword to its widget or to a presenter setter.
        // Unknown keywords are ignored, and 不限 re-checks the matching checkbox.
        for (item in conditions){
            when(item.keyword){
                "zone" ->{
                    if (item.content == "不限"){
                        zonebuxian.isChecked = true
                    }else{
                        // Setting the text also fires the zone watcher, which unchecks 不限 on its
                        // own.
                        zone.text = item.content
                        zonebuxian.isChecked = false
                    }
                }
                "sex" ->{
                    if (item.content == "不限"){
                        sexbuxian.isChecked = true
                    }else{
                        sexbuxian.isChecked = false
                        sex.text = item.content
                    }
                }
                "age"  ->{
                    age_two.setText(item.content)
                }
                "asset" ->{
                    presenter.setPapers(item.content)
                }
                "certificate" ->{
                    presenter.setCertificate(item.content)
                }
                "sesamePoints" ->{
                    if (item.content == "不限"){
                        sesamePoints_buxian.isChecked = true
                    }else{
                        sesamePoints_buxian.isChecked = false
                        // Expects "low-high". Index 1 must exist for any non-不限 content.
                        val sesamePoints = item.content.split("-")
                        sesamePoints_one.text = sesamePoints[0]
                        sesamePoints_two.setText(sesamePoints[1])
                    }
                }
                "laichabei" ->{
                    if(item.content == "不限"){
                        laichabei_buxian.isChecked = true
                    }else{
                        laichabei_buxian.isChecked = false
                        val laichabei = item.content.split("-")
                        laichabei_one.text = laichabei[0]
                        laichabei_two.setText(laichabei[1])
                    }
                }
                "creditReport" ->{
                    if (item.content == "不限"){
                        creditReport_buxian.isChecked = true
                    }else{
                        creditReport_buxian.isChecked = false
                        creditReport.setText(item.content)
                    }
                }
                "other" ->{
                    other.setText(item.content)
                }
            }
        }
    }

    /**
     * 初始化客户资质适配器
     */
    override fun initCustomerAptitudesAdapter(customerAptitudesAdapter: TagAdapter) {
        // Four tags per row for customer aptitudes.
        customerAptitudes_recycler.layoutManager = GridLayoutManager(this, 4)
        customerAptitudes_recycler.adapter = customerAptitudesAdapter
    }
    /**
     * 初始化成立日期RecyclerView适配器
     */
    override fun initMakeDateAdapter(makeDateAdapter: TagAdapter) {
        // Four tags per row for the establishment date choices.
        makeDate_recycler.layoutManager = GridLayoutManager(this, 4)
        makeDate_recycler.adapter = makeDateAdapter
    }

    override fun openEventBus(): Boolean {
        return true
    }
    override fun onResume() {
        super.onResume()
        // The user data is fetched on every resume, so coming back from the verification screen
        // rechecks the verification state.
        userPresenter.getUserData()
    }

    /**
     * 用户信息
     */
    override fun getUserDataRequest(data: UserBean) {
        // On success the error layout gives way to the content. An unverified user gets a dialog
        // where cancel closes this screen and confirm opens verification.
        Glide.with(this).load(data.result.avatar).into(image)
        name.text = "产品方：" + data.result.userName[0] + "经理"
        score_rating.rating = data.result.score.toFloat()
        ShowApiErrorLayout.showApiSucceedLayout(content_layout,errorLayout)
        if (!data.result.isAuthentication){
            AppTwoDialog().setContent("发布产品推广前，需要您先进行简单的实名认证哦")
                .setCancelContent("取消").setDetermineContent("立即认证")
                .setCall(object : AppTwoDialog.AppToastTwoDialogCall {
                override fun cancelClick() {
                    finish()
                }

                override fun determineClick() {
                    intentUtils.intentAuthenticationActivity(data.result.isAuthentication)
                }
            }).showDialog(this)
        }
    }
    override fun getUserRequest(data: UserBean) {
        // On a failed user request the error layout is shown with this activity as its retry
        // callback, which leads to retryApiClick.
        ShowApiErrorLayout.showApiErrorLayout(content_layout,errorLayout,this)
    }
    /**
     * 重试
     */
    override fun retryApiClick() {
        userPresenter.getUserData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts ViewRefreshEvent whenever this screen is destroyed, so any subscriber can refresh,
        // whether or not anything was published.
        EventBus.getDefault().post(ViewRefreshEvent())
    }

    override fun getActivityLayout() = R.layout.activity_issue_product

}

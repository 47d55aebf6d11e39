/*
 * Runs the earnings-withdrawal screen. It loads the user's withdraw permission and saved payout
 * accounts through presenters, fills a spinner of payout channels, and submits a WeChat, Alipay or
 * bank-card withdrawal after checking the form. The presenters call back into the view methods
 * here, and these update widgets or move to EmbodyOkActivity. WeChat and Alipay binding go through
 * their SDKs, and both results come back to the main thread through the shared handler. Fields
 * such as openId, nickname, alipay_user_id and minWithdrawalMoney are filled by these callbacks
 * and read later when the form is submitted.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.alipay.sdk.app.AuthTask
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.RenZEvent
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.SmsCodeBean
import com.lordalor.lcbsj.cn.ui.login.mvp.presenter.SmsCodePresenter
import com.lordalor.lcbsj.cn.ui.login.mvp.view.SmsCodeView
import com.lordalor.lcbsj.cn.ui.user.dialog.RenZDialog
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.AliPayNickNameBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.AlipayAuthInfoBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.AuthResult
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.BainCardBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.CalcPaymentFeeBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.EmbodyBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.NoWeChatWithDrawalBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.UserBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.WeChatWithdrawalBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.BainCardPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.EmbodyPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.UserPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.BainCardView
import com.lordalor.lcbsj.cn.ui.user.mvp.view.EmbodyView
import com.lordalor.lcbsj.cn.ui.user.mvp.view.UserView
import com.lordalor.lcbsj.cn.ui.user.utils.MoneyValueFilter
import com.lordalor.lcbsj.cn.ui.user.utils.StringToMap
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.dialog.ShowDialog
import com.lordalor.lcbsj.cn.utils.http.BaseUrl
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoKey
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.CodeTime
import com.lordalor.lcbsj.cn.wxapi.WeChatMessageBean
import com.lordalor.lcbsj.cn.wxapi.WeEntryBran
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EmbodyActivity : BaseActivity(), EmbodyView, SmsCodeView, BainCardView, UserView {
    /**
     * Set only in getBainCardDataRequest when the result is non-null. The spinner listener and
     * bind-button handler that read it are registered in that same call.
     */
    lateinit var bean: BainCardBean.ResultBean
    /**
     * Mirrors the server's isWithdraw flag from getUserDataRequest, which decides whether the
     * submit button is enabled.
     */
    var isDraw: Boolean = false
    /**
     * Floor checked at submit time. It starts at 0.0, so no amount is rejected for being too small
     * before the card data arrives.
     */
    private var minWithdrawalMoney: Double = 0.00
    /**
     * Becomes true once the WeChat user-info reply arrives. From then on, every run of delayRun
     * copies nickname into the account field.
     */
    var type: Boolean = false
    /**
     * Tags the Alipay auth result so the handler callback can recognise that message.
     */
    val SDK_AUTH_FLAG: Int = 10000
    /**
     * Created on first use, with this activity passed for each constructor argument, so its
     * replies come back to the UserView methods here.
     */
    private val userPresenter: UserPresenter by lazy {
        UserPresenter(this, this, this)
    }

    /**
     * The server accepted the Alipay withdrawal. Show the success screen and finish this one.
     */
    override fun getNoWeChatWithDrawalRequest(data: NoWeChatWithDrawalBean) {
        ActivityUtils.startActivity(EmbodyOkActivity::class.java)
        finish()
    }

    /**
     * Fills the account field with the Alipay nickname the server resolved from the auth code.
     */
    override fun getAliPayNickNameRequest(data: AliPayNickNameBean) {
        findViewById<EditText>(R.id.cardNum).setText(data.result)
    }

    /**
     * Passes the auth string from the server straight to the Alipay SDK.
     */
    override fun getAlipayAuthInfoRequest(data: AlipayAuthInfoBean) {
        val result = data.result
        loginAli(result)
    }

    /**
     * AuthTask.auth blocks until the user finishes in the Alipay flow, so it runs on a new thread.
     * The result travels back as a Message tagged SDK_AUTH_FLAG, and the handler field parses it
     * on the main thread.
     */
    private fun loginAli(alipayAuthInfo: String) {
        val runnable = Runnable {
            val authTask = AuthTask(this)
            val authResult = authTask.auth(alipayAuthInfo, true)
            val msg = Message()
            msg.what = SDK_AUTH_FLAG
            msg.obj = authResult
            handler.sendMessage(msg)
        }
        val thread = Thread(runnable)
        thread.start()
    }

    /**
     * Drives the countdown on the SMS button and is released in onDestroy.
     */
    private val codeTime = CodeTime()

    /**
     * The submit button is enabled and given the active style only when the server allows
     * withdrawal. Otherwise it is disabled and given the inactive style.
     */
    override fun getUserDataRequest(data: UserBean) {
        isDraw = data.result.isWithdraw
        if (isDraw) {
            findViewById<TextView>(R.id.embodyOk).isEnabled = true
            findViewById<TextView>(R.id.embodyOk).setBackgroundResource(R.drawable.shape_text_btn)
        } else {
            findViewById<TextView>(R.id.embodyOk).isEnabled = false
            findViewById<TextView>(R.id.embodyOk).setBackgroundResource(R.drawable.login_btn_text_shape)
        }
    }

    override fun getUserRequest(data: UserBean) {
    }

    /**
     * Loads the saved payout accounts; the reply comes back in getBainCardDataRequest.
     */
    private val presenter: BainCardPresenter by lazy {
        BainCardPresenter(this, this, this)
    }

    /**
     * The server accepted the WeChat withdrawal. Show the success screen and finish this one.
     */
    override fun getWeChatWithdrawalRequest(data: WeChatWithdrawalBean) {
        ActivityUtils.startActivity(EmbodyOkActivity::class.java)
        finish()
    }

    override fun getWeChatWithdrawalError() {}

    /**
     * Builds the form from the saved account data. With no payout channels, a dialog closes the
     * screen. Otherwise a spinner listener fills the fields for each channel. This method also
     * sets the minimum amount and wires the bind button. A null result leaves the screen as it
     * was.
     */
    override fun getBainCardDataRequest(data: BainCardBean) {
        if (data.result != null) {
            bean = data.result
            if (bean.trueName != null && bean.trueName.isNotEmpty()) {
                //姓名
                findViewById<EditText>(R.id.userName).setText(bean.trueName)
            }

            if (data.result.withdrawal_Info != null && !data.result.withdrawal_Info.isEmpty()) {
                //下拉
                val adapter =
                    SpinnerAdapter(this@EmbodyActivity, data.result.withdrawal_Info)
                // Each entry of withdrawal_Info becomes one spinner row. The row's spinnerText
                // label is what later code compares against the channel names.
                findViewById<Spinner>(R.id.embodyType).adapter = adapter
                findViewById<Spinner>(R.id.embodyType).onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            l: Long
                        ) {
                            // The channel is picked by the entry's remark text, not by its
                            // position, so the labels must match exactly. An unknown label changes
                            // only the rules text at the bottom.
                            val typeName: String =
                                data.result.withdrawal_Info.get(position).remark
                            // WeChat branch: shows the bind button, fills the account with the
                            // saved nickName and the name field with the saved wechat value, and
                            // requests the fee with channel code 1.
                            if (typeName == "微信") {
                                findViewById<TextView>(R.id.typeName).text = "我的微信"
                                findViewById<EditText>(R.id.cardNum).hint = "请绑定微信"
                                findViewById<TextView>(R.id.qiehuan).visibility = View.VISIBLE
                                findViewById<EditText>(R.id.cardNum).setText(bean.nickName)
                                findViewById<TextView>(R.id.qiehuan).text = "绑定"
                                findViewById<EditText>(R.id.userName).setText(bean.wechat)
                                bodyPresenter.getEmbodyMoney(
                                    findViewById<EditText>(R.id.moneyNum).text.toString(),
                                    1
                                )
                                //判断是否免手续费
                                if (data.result.withdrawalFee == "0") {
                                    // A fee of exactly "0" is shown as free. Any other value is
                                    // shown as a percentage, so "0.6" reads as a 0.6% fee in the
                                    // hint.
                                    findViewById<TextView>(R.id.moneyNumText).setText("提现金额（提示：每天只能提现两次，免手续费秒到金额范围" + bean.minWithdrawalMoney + "元～" + bean.withdrawalApprovalLimit + "元）")
                                } else {
                                    findViewById<TextView>(R.id.moneyNumText).setText("提现金额（提示：每天只能提现两次，" + data.result.withdrawalFee + "%手续费秒到金额范围" + bean.minWithdrawalMoney + "元～" + bean.withdrawalApprovalLimit + "元）")
                                }
                                findViewById<TextView>(R.id.tishi).setText("真实姓名:(提示：姓名需要和微信的实名一致)")
                            } else if (typeName == "支付宝") {
                                findViewById<TextView>(R.id.typeName).text = "我的支付宝"
                                findViewById<EditText>(R.id.cardNum).hint = "请绑定支付宝"
                                findViewById<TextView>(R.id.qiehuan).visibility = View.VISIBLE
                                if (bean.taobaoVipName != null && bean.taobaoVipName.isNotEmpty()) {
                                    findViewById<EditText>(R.id.cardNum).setText(bean.taobaoVipName)
                                }
                                if (bean.aliPayTrueName != null && bean.aliPayTrueName.isNotEmpty()) {
                                    findViewById<EditText>(R.id.userName).setText(bean.aliPayTrueName)
                                }
                                if (bean.aliPayUserId != null && bean.aliPayUserId.isNotEmpty()) {
                                    alipay_user_id = bean.aliPayUserId
                                }
                                bodyPresenter.getEmbodyMoney(
                                    findViewById<EditText>(R.id.moneyNum).text.toString(),
                                    3
                                )
                                //判断是否免手续费
                                if (data.result.aliWithdrawalFee == "0") {
                                    findViewById<TextView>(R.id.moneyNumText).setText("提现金额（提示：每天只能提现两次，免手续费秒到金额范围" + bean.minWithdrawalMoney + "元～" + bean.withdrawalApprovalLimit + "元）")
                                } else {
                                    findViewById<TextView>(R.id.moneyNumText).setText("提现金额（提示：每天只能提现两次，" + data.result.aliWithdrawalFee + "%手续费秒到金额范围" + bean.minWithdrawalMoney + "元～" + bean.withdrawalApprovalLimit + "元）")
                                }
                                findViewById<TextView>(R.id.tishi).setText("真实姓名:(提示：姓名需要和支付宝的实名一致)")
                            } else if (typeName == "银行卡") {
                                findViewById<TextView>(R.id.typeName).text = "我的银行卡"
                                findViewById<EditText>(R.id.cardNum).hint = "请绑定银行卡"
                                findViewById<TextView>(R.id.qiehuan).visibility = View.GONE
                                findViewById<EditText>(R.id.userName).setText(bean.trueName)
                                findViewById<EditText>(R.id.cardNum).setText(bean.bankcard)
                            }
                            // The rules text is rebuilt on every selection. It quotes both the
                            // WeChat and the Alipay fee, using the same test where "0" means no
                            // fee.
                            findViewById<TextView>(R.id.embodyText).setText(
                                "1.单笔提现金额下限为" + bean.minWithdrawalMoney + "元。" + "\n" +
                                        "2.单笔金额小于" + bean.withdrawalApprovalLimit + "元（含）：1-2小时到账。" +
                                        "金额" + bean.withdrawalApprovalLimit + "元以上的：1-3个工作日到账。" + "\n" +
                                        "3.1微信提现需绑定微信号后，输入真实姓名（注：真实姓名必须与提现微信认证名一致），微信提现" + (if (data.result.withdrawalFee == "0") "不收取" else "收取" + data.result.withdrawalFee + "%") + "  手续费。" + "\n3" +
                                        ".2支付宝提现需绑定支付宝信息后，输入真实姓名（注：真实姓名与支付宝认证名一致），支付宝提现" + (if (data.result.aliWithdrawalFee != "0") "收取" + data.result.aliWithdrawalFee + "%" else "不收取") + ("手续费" + (if (data.result.aliWithdrawalFee != "0") "（此手续费为支付宝收取）" else "")) + "。" + "\n4.提现次数限制：2次/天。" + "\n5.如果用户输入错误信息而导致的资金损失，由用户自行承担，请在提交申请提现前仔细确认提现信息。"
                            )
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
            } else {
                // No payout channel is configured. The dialog's only button dismisses it and
                // finishes the activity.
                ShowDialog.showCustomDialog(
                    this,
                    "提示信息",
                    "暂不支持提现,请等待",
                    "知道了",
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()
                            finish()
                        }

                    })
            }
            // The personal minimum is the fallback, and a non-empty general minimum overrides it
            // below. For example, personal "5" with general "10" gives 10.0, and personal "5" with
            // an empty general minimum gives 5.0.
            minWithdrawalMoney = bean.personalMinWithdrawalMoney.toDouble()
            // The bind button reads the selected row's label. WeChat starts the SDK login. Alipay
            // asks the server for an auth string, which continues in getAlipayAuthInfoRequest. Any
            // other label does nothing.
            Click.viewClick(findViewById<TextView>(R.id.qiehuan)).subscribe {
                val touch =
                    findViewById<Spinner>(R.id.embodyType).selectedView.findViewById<TextView>(R.id.spinnerText).text.toString()
                if (touch == "微信") {
                    loginWx()
                } else if (touch == "支付宝") {
                    bodyPresenter.getAlipayAuthInfo()
                }
            }
            if (bean.minWithdrawalMoney != null && bean.minWithdrawalMoney.isNotEmpty()) {
                minWithdrawalMoney = bean.minWithdrawalMoney.toDouble()
            }
        }
    }

    /**
     * Opens WeChat for user-info authorization. Nothing returns to this method. onResume later
     * picks up the code held in SpUserInfoKey.WeChatCode and continues with getOpenID.
     */
    private fun loginWx() {
        val api: IWXAPI = WXAPIFactory.createWXAPI(this, BaseUrl.APP_IDs, false)
        api.registerApp(BaseUrl.APP_IDs)

        val req = SendAuth.Req()

        req.scope = "snsapi_userinfo"

        req.state = "wechat_sdk_demo_test"
        api.sendReq(req)
    }

    override fun getSmsCodeRequest(data: SmsCodeBean) {
        // The SMS code was sent, so the countdown starts on the code button.
        codeTime.codeCountTimer(findViewById<TextView>(R.id.moneyGetCode))
    }

    override fun getSmsCodeError() {
        // Relabels the button so the user can request the code again.
        findViewById<TextView>(R.id.moneyGetCode).setText("重新获取验证码")
    }

    private val smsPresenter: SmsCodePresenter by lazy {
        SmsCodePresenter(this, this, this)
    }
    internal val bodyPresenter: EmbodyPresenter by lazy {
        EmbodyPresenter(this, this, this)
    }

    private var paymentFee: String = ""
    /**
     * Balance passed in through the intent as text. It is used for the amount hint and the
     * withdraw-all button.
     */
    private val bonusMoney: String? by lazy {
        intent.getStringExtra("bonusMoney")
    }

    override fun getCalcPaymentFeeRequest(data: CalcPaymentFeeBean) {
        // Shows the fee amount returned by the server as-is, after the currency sign.
        findViewById<TextView>(R.id.embodyInterest).setText("提现手续费¥" + data.result + "元")
    }

    override fun getEmbodyDataRequest(data: EmbodyBean) {
        // Bank-card result: returnCode 0 opens the result screen in success mode. Any other code
        // opens it in failure mode.
        if (data.returnCode == 0) {
            intentUtils.intentWithdrawActivity(true)
        } else {
            intentUtils.intentWithdrawActivity(false)
        }
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_embody
    }

    override fun setActivityTitle() {
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
        findViewById<TextView>(R.id.titleText).text = "收益提现"
    }

    override fun initActivityData() {
        // Both loads start together. Their replies arrive in getUserDataRequest and
        // getBainCardDataRequest in whatever order the network delivers them.
        userPresenter.getUserData()
        presenter.getBainCardData()
        findViewById<EditText>(R.id.moneyNum).hint = "可提现到卡金额" + bonusMoney + "元"
        //限制str输入的数据格式
        findViewById<EditText>(R.id.moneyNum).filters = arrayOf<InputFilter>(MoneyValueFilter())
        //输入金额后延时计算手续费
        findViewById<EditText>(R.id.moneyNum).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Debounce: each edit cancels the pending fee lookup and schedules a new one 500
                // ms later. Typing 1, 12 and 120 quickly therefore sends a single request, for
                // 120.
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun)
                }
                handler.postDelayed(delayRun, 500)
            }
        })

    }

    override fun clickListener() {
        //返回
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
        //全部提现
        Click.viewClick(findViewById<TextView>(R.id.moneyAll)).subscribe {
            // Withdraw-all fills in the whole balance and requests its fee at once: code 1 for
            // WeChat, 3 for any other channel. This setText also fires the text watcher, so a
            // second lookup follows 500 ms later. With no selected row, it stops after filling the
            // amount.
            findViewById<EditText>(R.id.moneyNum).setText(bonusMoney)
            val selected = findViewById<Spinner>(R.id.embodyType).selectedView ?: return@subscribe
            if (selected.findViewById<TextView>(R.id.spinnerText).text.toString() == "微信") {
                bodyPresenter.getEmbodyMoney(
                    findViewById<EditText>(R.id.moneyNum).text.toString(),
                    1
                )
            } else {
                bodyPresenter.getEmbodyMoney(
                    findViewById<EditText>(R.id.moneyNum).text.toString(),
                    3
                )
            }
        }
        Click.viewClick(findViewById<TextView>(R.id.moneyGetCode)).subscribe {
            // Requests an SMS code for the phone number held in SpUserInfoGet.
            smsPresenter.getSmsCode(SpUserInfoGet.userPhone!!, 20)
        }
        //提现
        Click.viewClick(findViewById<TextView>(R.id.embodyOk)).subscribe {
            //判断是否认证
            if (!SpUserInfoGet.getisAuthentication()) {
                // An unverified user gets the verification dialog, and nothing is submitted.
                val dialog = RenZDialog()
                dialog.showDialog(this)
            } else {
                // If the spinner has no selected row, because it was never filled, nothing is
                // submitted.
                val selected = findViewById<Spinner>(R.id.embodyType).selectedView ?: return@subscribe
                //判断选择的是微信还是支付宝
                if (selected.findViewById<TextView>(R.id.spinnerText).text.toString() == "微信") {
                    // Checks run in a fixed order and only the first failure is shown: name,
                    // amount, amount below minWithdrawalMoney, then SMS code. With a minimum of
                    // 10.0, an entry of 9.5 shows the minimum tip.
                    if (findViewById<EditText>(R.id.userName).text.isEmpty()) {
                        com.lordalor.lcbsj.cn.utils.utils.Toast.Tips("请输入名字")
                    } else if (findViewById<EditText>(R.id.moneyNum).text.isEmpty()) {
                        com.lordalor.lcbsj.cn.utils.utils.Toast.Tips("请输入提现金额")
                    } else if ((findViewById<EditText>(R.id.moneyNum).text.toString().toDouble()) < minWithdrawalMoney) {
                        com.lordalor.lcbsj.cn.utils.utils.Toast.Tips("单笔提现金额最少为" + minWithdrawalMoney + "元")
                    } else if (findViewById<EditText>(R.id.moneyCode).text.isEmpty()) {
                        com.lordalor.lcbsj.cn.utils.utils.Toast.Tips("请输入验证码")
                    } else {
                        MobclickAgent.onEvent(this@EmbodyActivity, "000000009", "微信提现")//输入友盟自定义key值
                        // openId comes from getOpenID and stays empty until a WeChat code has been
                        // exchanged. The regex strips surrogate characters from the account text,
                        // which removes anything outside the Basic Multilingual Plane, such as
                        // emoji, before sending.
                        bodyPresenter.getWeChatWithdrawal(
                            findViewById<EditText>(R.id.moneyNum).text.toString(),
                            findViewById<EditText>(R.id.userName).text.toString(),
                            findViewById<EditText>(R.id.moneyCode).text.toString(),
                            openId,
                            findViewById<EditText>(R.id.cardNum).text.toString()
                                .replace(Regex("[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]"), "")
                        )
                    }
                    // The name hint is reset after every WeChat attempt, whether or not the checks
                    // passed.
                    findViewById<TextView>(R.id.tishi).setText("真实姓名:(提示：姓名需要和微信的实名一致)")
                } else if (selected.findViewById<TextView>(R.id.spinnerText).text.toString() == "支付宝") {
                    if (findViewById<EditText>(R.id.userName).text.isEmpty()) {
                        com.lordalor.lcbsj.cn.utils.utils.Toast.Tips("请输入名字")
                    } else if (findViewById<EditText>(R.id.moneyNum).text.isEmpty()) {
                        com.lordalor.lcbsj.cn.utils.utils.Toast.Tips("请输入提现金额")
                    } else if ((findViewById<EditText>(R.id.moneyNum).text.toString().toDouble()) < minWithdrawalMoney) {
                        com.lordalor.lcbsj.cn.utils.utils.Toast.Tips("单笔提现金额最少为" + minWithdrawalMoney + "元")
                    } else if (findViewById<EditText>(R.id.moneyCode).text.isEmpty()) {
                        com.lordalor.lcbsj.cn.utils.utils.Toast.Tips("请输入验证码")
                    } else if (alipay_user_id == "") {
                        com.lordalor.lcbsj.cn.utils.utils.Toast.Tips("请授权支付宝")
                    } else {
                        MobclickAgent.onEvent(this@EmbodyActivity, "000000030", "支付宝提现")//输入友盟自定义key值
                        // Argument order here differs from the WeChat call: amount, code, Alipay
                        // user id, name, then the cleaned account text.
                        bodyPresenter.getNoWeChatWithDrawal(
                            findViewById<EditText>(R.id.moneyNum).text.toString(),
                            findViewById<EditText>(R.id.moneyCode).text.toString(),
                            alipay_user_id,
                            findViewById<EditText>(R.id.userName).text.toString(),
                            findViewById<EditText>(R.id.cardNum).text.toString()
                                .replace(Regex("[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]"), "")
                        )
                    }
                    findViewById<TextView>(R.id.tishi).setText("真实姓名:(提示：姓名需要和支付宝的实名一致)")
                } else if (selected.findViewById<TextView>(R.id.spinnerText).text.toString() == "银行卡") {
                    if (findViewById<EditText>(R.id.userName).text.isEmpty()) {
                        com.lordalor.lcbsj.cn.utils.utils.Toast.Tips("请输入名字")
                    } else if (findViewById<EditText>(R.id.moneyNum).text.isEmpty()) {
                        com.lordalor.lcbsj.cn.utils.utils.Toast.Tips("请输入提现金额")
                    } else if ((findViewById<EditText>(R.id.moneyNum).text.toString().toDouble()) < minWithdrawalMoney) {
                        com.lordalor.lcbsj.cn.utils.utils.Toast.Tips("单笔提现金额最少为" + minWithdrawalMoney + "元")
                    } else if (findViewById<EditText>(R.id.moneyCode).text.isEmpty()) {
                        com.lordalor.lcbsj.cn.utils.utils.Toast.Tips("请输入验证码")
                    } else {
                        // Bank card sends the amount, name, card number and code. The reply
                        // arrives in getEmbodyDataRequest.
                        bodyPresenter.getEmbodyData(
                            findViewById<EditText>(R.id.moneyNum).text.toString(),
                            findViewById<EditText>(R.id.userName).text.toString(),
                            findViewById<EditText>(R.id.cardNum).text.toString(),
                            findViewById<EditText>(R.id.moneyCode).text.toString()
                        )
                    }
                }
            }
        }
    }

    /**
     * Written from OkHttp callbacks, which run on a background thread, and read at submit time and
     * in delayRun.
     */
    var openId = ""
    var nickname = ""
    /**
     * Each resume retries the code exchange while SpUserInfoKey.WeChatCode is non-empty. It also
     * shows the verification dialog again while the user is unverified.
     */
    override fun onResume() {
        super.onResume()
        if (SpUserInfoKey.WeChatCode != "") {
            getOpenID(SpUserInfoKey.WeChatCode)
        }
        if (!SpUserInfoGet.getisAuthentication()) {
            val dialog = RenZDialog()
            dialog.showDialog(this)
        }
    }

    /**
     * Exchanges the WeChat authorization code for an access token and openid. The parsed reply
     * goes to getMessage first, and only then is openId stored. onFailure is empty, so a failed
     * call leaves openId unchanged.
     */
    fun getOpenID(WeChatCode: String) {

        var url =
            "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + BaseUrl.APP_IDs + "&secret=YOUR_WECHAT_APP_SECRET" + "&code=" + WeChatCode + "&grant_type=authorization_code"

        // The interceptor passes each request through unchanged. The connect, read and write
        // timeouts are each 4 seconds.
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request: Request = chain.request()
                chain.proceed(request)
            }
            .connectTimeout(4000, TimeUnit.MILLISECONDS)  //设置超时连接时间
            .readTimeout(4000, TimeUnit.MILLISECONDS)    //设置超时读取时间
            .writeTimeout(4000, TimeUnit.MILLISECONDS)  //设置写入超时。
            .build()
            .newCall(
                Request.Builder()
                    .url(url)
                    .build()
            ).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                }

                override fun onResponse(call: Call, response: Response) {
                    var jsonObject = response.body
                    var gson = Gson()
                    var bean = gson.fromJson(jsonObject!!.string(), WeEntryBran::class.java)
                    getMessage(bean)
                    if (bean.openid != null) {
                        openId = bean.openid
                    }
                }
            })

    }

    /**
     * Fetches the WeChat profile using the token and openid from getOpenID. On reply it sets type,
     * keeps a non-null nickname, and posts delayRun to the handler.
     */
    fun getMessage(
        bean: WeEntryBran
    ) {
        val strUrl =
                " https://api.weixin.qq.com/sns/userinfo?access_token=" + bean.access_token + "&openid=" + bean.openid + "&lang=zh_CN"
        val request: Request = Request.Builder()
            .url(strUrl)
            .get()
            .build()
        val OkClient: OkHttpClient = OkHttpClient()
        OkClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                type = true
                var jsonObject = response.body
                var gson = Gson()
                var bean = gson.fromJson(jsonObject!!.string(), WeChatMessageBean::class.java)
                if (bean.nickname != null) {
                    nickname = bean.nickname
                }

                // Posting through the handler runs delayRun on the main thread, where it may touch
                // views. This callback itself runs on an OkHttp worker thread.
                handler.postDelayed(delayRun, 1)
            }
        })
    }

    var alipay_open_id = ""
    /**
     * Set from saved account data or from the Alipay auth result. An empty value blocks Alipay
     * submission.
     */
    var alipay_user_id = ""
    /**
     * The handler is built while the activity is constructed on the main thread, so it dispatches
     * there. Only SDK_AUTH_FLAG is handled. A result_code of "200" stores both Alipay ids and asks
     * the server for the nickname, which arrives in getAliPayNickNameRequest. Returning false lets
     * Handler.handleMessage run as well.
     */
    private val handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            SDK_AUTH_FLAG -> {
                if (msg.obj != null) {
                    // StringToMap.STM runs on the same message for each check and again for
                    // parsing. Parsing goes ahead only when STM returns neither null nor that
                    // fixed literal with an empty key.
                    if (StringToMap.STM(msg) != null && !StringToMap.STM(msg).equals("{\"\":}")) {
                        //转化成bean
                        val result = Gson().fromJson(StringToMap.STM(msg), AuthResult::class.java)
                        if (result.result_code.equals("200")) {
                            alipay_open_id = result.alipay_open_id
                            alipay_user_id = result.user_id
                            bodyPresenter.getAliPayNickNameData(result.auth_code)
                        }
                    }

                }
            }
        }
        false
    })

    override fun onDestroy() {
        super.onDestroy()
        // Releases the SMS countdown along with the activity.
        codeTime.onDestroy()
    }

    /**
     * Shared by the amount debounce and the WeChat profile reply. It requests the fee only when an
     * amount is entered and a channel row exists: code 1 for WeChat, 3 otherwise. Once type is
     * true, each run also overwrites the account field with nickname, replacing anything typed
     * there.
     */
    private val delayRun = Runnable {
        val selected = findViewById<Spinner>(R.id.embodyType).selectedView
        if (findViewById<EditText>(R.id.moneyNum).text.toString().isNotEmpty() && selected != null) {
            if (selected.findViewById<TextView>(R.id.spinnerText).text.toString() == "微信") {
                bodyPresenter.getEmbodyMoney(
                    findViewById<EditText>(R.id.moneyNum).text.toString(),
                    1
                )
            } else {
                bodyPresenter.getEmbodyMoney(
                    findViewById<EditText>(R.id.moneyNum).text.toString(),
                    3
                )
            }
        }
        if (type) {

            findViewById<EditText>(R.id.cardNum).setText(nickname)
        }
    }

    override fun getEmbodyDataError() {

    }

    override fun openEventBus(): Boolean {
        // Opts this activity into EventBus, which getRenZ needs in order to receive RenZEvent on
        // the main thread.
        return true
    }

    //认证信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getRenZ(event: RenZEvent) {
        // Type 1 closes this screen. Any other type opens the verification screen, passing whether
        // the user is already verified.
        if (event.type == 1) {
            this.finish()
        } else {
            intentUtils.intentAuthenticationActivity(SpUserInfoGet.getisAuthentication())
        }
    }

}

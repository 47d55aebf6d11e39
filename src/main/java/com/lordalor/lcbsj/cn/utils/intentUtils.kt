/*
 * Collects the app's screen navigation in one stateless object. Each function builds an explicit
 * Intent for one activity, copies its arguments into extras under fixed string keys, and passes
 * the Intent to ActivityUtils.startActivity. Functions that take no arguments hand over only the
 * activity class. BaseContext.context is read on every call that builds an Intent, so it must be
 * set before any of those functions run. The extra keys and their value types form a contract with
 * each receiving activity, which must read each value back under the same key with the matching
 * typed getter or it gets the getter's default.
 */
package com.lordalor.lcbsj.cn.utils

import android.content.Intent
import android.os.Bundle

import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.ui.acquisition.AcquisitionActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.ApplyForIngActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.ApplyForOneActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.ApplyForOverActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.ApplyForTwoActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.ClientDetailsActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.EvaluateActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.EvaluateDetailsActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.PayDetailsActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.RefundApplyForActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.ScopeActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.TheMainActivity
import com.lordalor.lcbsj.cn.ui.acquisition.activity.WorkProveActivity
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AcquisitionBean
import com.lordalor.lcbsj.cn.ui.discover.activity.AddCircleActivity
import com.lordalor.lcbsj.cn.ui.discover.activity.CircleActivity
import com.lordalor.lcbsj.cn.ui.discover.activity.LocalityImageActivity
import com.lordalor.lcbsj.cn.ui.discover.activity.MeshImageActivity
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.LocalityImage
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.MeshCompileImage
import com.lordalor.lcbsj.cn.ui.home.MainActivity
import com.lordalor.lcbsj.cn.ui.home.activity.HomeMoreActivity
import com.lordalor.lcbsj.cn.ui.home.activity.InquireReportActivity
import com.lordalor.lcbsj.cn.ui.home.activity.InvitePartnerActivity
import com.lordalor.lcbsj.cn.ui.home.activity.InvitePartnerDetailsActivity
import com.lordalor.lcbsj.cn.ui.home.activity.VipActivity
import com.lordalor.lcbsj.cn.ui.login.activity.LoginActivity
import com.lordalor.lcbsj.cn.ui.login.activity.RegisterActivity
import com.lordalor.lcbsj.cn.ui.pay.WebPayActivity
import com.lordalor.lcbsj.cn.ui.property.activity.AgencyActivity
import com.lordalor.lcbsj.cn.ui.property.activity.AgencyDetalsActivity
import com.lordalor.lcbsj.cn.ui.property.activity.AppealActivity
import com.lordalor.lcbsj.cn.ui.property.activity.DisburseDetailsActivity
import com.lordalor.lcbsj.cn.ui.property.activity.FreezeActivity
import com.lordalor.lcbsj.cn.ui.property.activity.GeneralizeActviity
import com.lordalor.lcbsj.cn.ui.property.activity.MoreStatActivity
import com.lordalor.lcbsj.cn.ui.property.activity.MyPartnerActivity
import com.lordalor.lcbsj.cn.ui.property.activity.ParticularsActivity
import com.lordalor.lcbsj.cn.ui.property.activity.RefundDetailsActivity
import com.lordalor.lcbsj.cn.ui.property.activity.StatementActivity
import com.lordalor.lcbsj.cn.ui.user.activity.AwardActivity
import com.lordalor.lcbsj.cn.ui.user.activity.CalculatorActivity
import com.lordalor.lcbsj.cn.ui.user.activity.ConsumeDetailActivity
import com.lordalor.lcbsj.cn.ui.user.activity.CreditActivity
import com.lordalor.lcbsj.cn.ui.user.activity.CreditMapActivity
import com.lordalor.lcbsj.cn.ui.user.activity.EmbodyActivity
import com.lordalor.lcbsj.cn.ui.user.activity.EnterActivity
import com.lordalor.lcbsj.cn.ui.user.activity.EnterTwoActivity
import com.lordalor.lcbsj.cn.ui.user.activity.HelpActivity
import com.lordalor.lcbsj.cn.ui.user.activity.HtmlActivity
import com.lordalor.lcbsj.cn.ui.user.activity.IncarnateActivity
import com.lordalor.lcbsj.cn.ui.user.activity.MoneyActivity
import com.lordalor.lcbsj.cn.ui.user.activity.MyNoticeActivity
import com.lordalor.lcbsj.cn.ui.user.activity.MyShellActivity
import com.lordalor.lcbsj.cn.ui.user.activity.PacketActivity
import com.lordalor.lcbsj.cn.ui.user.activity.PacketH5Activity
import com.lordalor.lcbsj.cn.ui.user.activity.PacketListActivity
import com.lordalor.lcbsj.cn.ui.user.activity.PassWordOneActivity
import com.lordalor.lcbsj.cn.ui.user.activity.PassWordTwoActivity
import com.lordalor.lcbsj.cn.ui.user.activity.RechargeActivity
import com.lordalor.lcbsj.cn.ui.user.activity.RechargeDetailActivity
import com.lordalor.lcbsj.cn.ui.user.activity.RelstionActivity
import com.lordalor.lcbsj.cn.ui.user.activity.SetActivity
import com.lordalor.lcbsj.cn.ui.user.activity.SetNickNameActivity
import com.lordalor.lcbsj.cn.ui.user.activity.SetPhoneActivity
import com.lordalor.lcbsj.cn.ui.user.activity.SetUserInfoActivity
import com.lordalor.lcbsj.cn.ui.user.activity.ShareActivity
import com.lordalor.lcbsj.cn.ui.user.activity.ToolActivity
import com.lordalor.lcbsj.cn.ui.user.activity.UserMoneyActivity
import com.lordalor.lcbsj.cn.ui.user.activity.WithdrawActivity
import com.lordalor.lcbsj.cn.ui.user.authentication.AuthenticationActivity
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.web.BrowserActivity
import com.lordalor.lcbsj.cn.utils.web.WebActivity

/**
 * As a Kotlin object it is a single shared instance with no fields, so calls are independent of
 * one another and may come in any order.
 */
object intentUtils {
    fun intentLoginActivity() {
        ActivityUtils.startActivity(LoginActivity::class.java)
    }

    /**
     * The int goes into a Bundle that putExtras merges into the intent, which leaves the same
     * "type" int extra that putExtra would. A call with 2 makes getIntExtra("type", default) in
     * MainActivity return 2.
     */
    fun intentMainActivity(type: Int) {
        val intent = Intent(BaseContext.context, MainActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("type", type)
        intent.putExtras(bundle)
        ActivityUtils.startActivity(intent)
    }

    //去问报告
    fun intentInquireReportActivity(companyId: Int, price: Double, templateName: String, type: Boolean, num: Long, types: Int) {
        // Six extras of four types are stored: companyId Int, price Double, templateName String,
        // type Boolean, num Long and types Int. The receiver has to use the getter that matches
        // each one. Reading num with getIntExtra, for example, yields the default rather than the
        // value, because the extra is stored as a Long. "type" and "types" are separate keys
        // carrying a Boolean and an Int.
        val intent = Intent(BaseContext.context, InquireReportActivity::class.java)
        intent.putExtra("companyId", companyId)
        intent.putExtra("price", price)
        intent.putExtra("templateName", templateName)
        intent.putExtra("type", type)
        intent.putExtra("num", num)
        intent.putExtra("types",types)
        ActivityUtils.startActivity(intent)
    }

    //跳转充值
    fun intentMoneyActivity() {
        ActivityUtils.startActivity(MoneyActivity::class.java)
    }

    //跳转充值
    fun intentRechargeActivity() {
        ActivityUtils.startActivity(RechargeActivity::class.java)
    }

    fun intentWebPayActivity(url: String, title: String, type: Int) {
        // The url and title keys here are the same ones used by startBrowserActivity,
        // intentWebActivity and intentPacketH5Activity, but each of those targets a different
        // activity.
        val intent = Intent(BaseContext.context, WebPayActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        ActivityUtils.startActivity(intent)
    }

    //设置交易密码步骤一
    fun intentPassWordOneActivity() {
        ActivityUtils.startActivity(PassWordOneActivity::class.java)
    }

    //设置交易密码步骤二
    fun intentPassWordTwoActivity(code: String) {
        // The code string is passed on to step two under the key "code", so PassWordTwoActivity
        // reads it with getStringExtra("code").
        val intent = Intent(BaseContext.context, PassWordTwoActivity::class.java)
        intent.putExtra("code", code)
        ActivityUtils.startActivity(intent)
    }

    //跳转到浏览器界面
    fun startBrowserActivity(title: String, url: String) {
        // The parameters come as title then url, while the extras are written url first. Only the
        // keys matter to the receiver, not the order of the putExtra calls.
        val intent = Intent(BaseContext.context, BrowserActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        ActivityUtils.startActivity(intent)
    }

    fun intentMapActivity() {

    }

    //跳转计算器
    fun intentCalculatorActivity() {
        ActivityUtils.startActivity(CalculatorActivity::class.java)
    }

    //充值明细
    fun intentRechargeDetailActivity() {
        ActivityUtils.startActivity(RechargeDetailActivity::class.java)
    }

    //消费明细
    fun intentConsumeDetailActivity() {
        ActivityUtils.startActivity(ConsumeDetailActivity::class.java)
    }

    //web详情
    fun intentWebActivity(title: String, url: String) {
        // This takes title before url, whereas intentPacketH5Activity takes url first. Because
        // both are Strings, a call with the two swapped still compiles and shows the url as the
        // title.
        val intent = Intent(BaseContext.context, WebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        ActivityUtils.startActivity(intent)
    }

    //BonusPoints
    fun intentUserMoneyActivity(bonusMoney: String, totalBonusMoney : Double) {
        // The two related amounts are stored with different types: bonusMoney as a String and
        // totalBonusMoney as a Double. UserMoneyActivity needs getStringExtra and getDoubleExtra
        // respectively.
        val intent = Intent(BaseContext.context, UserMoneyActivity::class.java)
        intent.putExtra("bonusMoney", bonusMoney)
        intent.putExtra("totalBonusMoney", totalBonusMoney)
        ActivityUtils.startActivity(intent)
    }

    //Withdraw
    fun intentWithdrawActivity(type: Boolean) {
        // Here "type" holds a Boolean. The same key holds an Int for MainActivity,
        // AddCircleActivity, ApplyForOverActivity and PayDetailsActivity, so each receiver must
        // use the getter its own caller implies.
        val intent = Intent(BaseContext.context, WithdrawActivity::class.java)
        intent.putExtra("type", type)
        ActivityUtils.startActivity(intent)
    }

    //提现和积分明细
    fun intentEmbodyActivity(bonusMoney: String) {
        // The key "bonusMoney" and its String type match intentUserMoneyActivity, so a caller can
        // pass the same value to both screens.
        val intent = Intent(BaseContext.context, EmbodyActivity::class.java)
        intent.putExtra("bonusMoney", bonusMoney)
        ActivityUtils.startActivity(intent)
    }

    //打赏明细
    fun intentAwardActivity() {
        ActivityUtils.startActivity(AwardActivity::class.java)
    }

    fun intentIncarnateActivity() {
        ActivityUtils.startActivity(IncarnateActivity::class.java)
    }

    fun intentMyNoticeActivity() {
        ActivityUtils.startActivity(MyNoticeActivity::class.java)
    }

    fun intentHtmlActivity(title: String, htmlUrl: String) {
        // The url travels under "htmlUrl", not under the "url" key used by the web and browser
        // launchers.
        val intent = Intent(BaseContext.context, HtmlActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("htmlUrl", htmlUrl)
        ActivityUtils.startActivity(intent)
    }

    //分享
    fun intentShareActivity(userName: String) {
        // The only extra is userName as a String.
        val intent = Intent(BaseContext.context, ShareActivity::class.java)
        intent.putExtra("userName", userName)
        ActivityUtils.startActivity(intent)
    }

    //自动查询
    fun intentGeneralizeActviity() {
        ActivityUtils.startActivity(GeneralizeActviity::class.java)
    }

    //合作事务所
    fun intentAgencyAvtivity() {
        ActivityUtils.startActivity(AgencyActivity::class.java)
    }

    //合作事务所 详情
    fun intentAgencyDetalsActivity(companyId: String) {
        // companyId is a String here, while intentInquireReportActivity stores an Int under the
        // same key for its own screen. Each receiver reads the type its caller stored.
        val intent = Intent(BaseContext.context, AgencyDetalsActivity::class.java)
        intent.putExtra("companyId", companyId)
        ActivityUtils.startActivity(intent)
    }

    //房产详情
    fun inetntInvitePartnerDetailsActivity(companyId: String) {
        // Same String companyId extra as intentAgencyDetalsActivity, but the target is
        // InvitePartnerDetailsActivity.
        val intent = Intent(BaseContext.context, InvitePartnerDetailsActivity::class.java)
        intent.putExtra("companyId", companyId)
        ActivityUtils.startActivity(intent)
    }

    //绑定关系
    fun intentRelstionActivity() {
        ActivityUtils.startActivity(RelstionActivity::class.java)
    }

    //发圈
    fun intentAddCircleActivity(publicCycleMoney: Double, type: Int) {
        // publicCycleMoney is stored as a Double and type as an Int, so AddCircleActivity reads
        // them with getDoubleExtra and getIntExtra.
        val intent = Intent(BaseContext.context, AddCircleActivity::class.java)
        intent.putExtra("publicCycleMoney", publicCycleMoney)
        intent.putExtra("type", type)
        ActivityUtils.startActivity(intent)
    }

    //本地图评
    fun intentImageLocality(imageInfo: LocalityImage) {
        // The object is stored whole under "compileImage". This putExtra call resolves only if
        // LocalityImage is Parcelable or Serializable, and the receiver must read it back through
        // the matching getter.
        val intent = Intent(BaseContext.context, LocalityImageActivity::class.java)
        intent.putExtra("compileImage", imageInfo)
        ActivityUtils.startActivity(intent)
    }

    fun intentMyShellActivity(useMoney : Double) {
        // useMoney is stored as a Double under the key "useMoney".
        val intent = Intent(BaseContext.context, MyShellActivity::class.java)
        intent.putExtra("useMoney",useMoney)
        ActivityUtils.startActivity(intent)
    }

    //获客
    fun intentAcquisitionActivity() {
        ActivityUtils.startActivity(AcquisitionActivity::class.java)
    }

    //设置
    fun intentSetActivity() {
        ActivityUtils.startActivity(SetActivity::class.java)
    }

    //邀请合作伙伴
    fun intentInvitePartnerActivity() {
        ActivityUtils.startActivity(InvitePartnerActivity::class.java)
    }

    //网格找图详情
    fun imageIntent(compileImage: MeshCompileImage) {
        // Uses the same "compileImage" key as intentImageLocality, but carries a MeshCompileImage
        // to MeshImageActivity, so the two receivers never see each other's type.
        val intent = Intent(BaseContext.context, MeshImageActivity::class.java)
        intent.putExtra("compileImage", compileImage)
        ActivityUtils.startActivity(intent)
    }

    //用户信息
    fun intentSetUserInfoActivity() {
        // This builds a bare Intent instead of passing the class to ActivityUtils, and attaches no
        // extras.
        ActivityUtils.startActivity(Intent(BaseContext.context,SetUserInfoActivity::class.java ))
    }

    //工具
    fun intentToolActivity() {
        ActivityUtils.startActivity(ToolActivity::class.java)
    }

    //信息管理
    fun intentCreditMapActivity() {
        ActivityUtils.startActivity(CreditMapActivity::class.java)
    }

    //圈子
    fun intentCircleActivity() {
        ActivityUtils.startActivity(CircleActivity::class.java)
    }

    //立案
    fun intentEnterActivity() {
        ActivityUtils.startActivity(EnterActivity::class.java)
    }

    //立案二
    fun intentEnterTwoActivity(toString: String, toString1: String, toString2: String, toString3: String, toString4: String, toString5: String, toString6: String, toString7: String, toString8: String, toString9: String, toString10: String, toString11: String, toString12: String){
        // Thirteen String extras are stored under keys that mirror the parameter names, "toString"
        // through "toString12". Because every argument is a String, the receiver tells them apart
        // only by position: passing two values in the wrong order compiles and lands each under
        // the other's key.
        val intent = Intent(BaseContext.context, EnterTwoActivity::class.java)
        intent.putExtra("toString", toString)
        intent.putExtra("toString1", toString1)
        intent.putExtra("toString2", toString2)
        intent.putExtra("toString3", toString3)
        intent.putExtra("toString4", toString4)
        intent.putExtra("toString5", toString5)
        intent.putExtra("toString6", toString6)
        intent.putExtra("toString7", toString7)
        intent.putExtra("toString8", toString8)
        intent.putExtra("toString9", toString9)
        intent.putExtra("toString10", toString10)
        intent.putExtra("toString11", toString11)
        intent.putExtra("toString12", toString12)
        ActivityUtils.startActivity(intent)
    }

    //征信
    fun intentCreditActivity() {
        ActivityUtils.startActivity(CreditActivity::class.java)
    }

    //首页更多选项
    fun intentHomeMoreActivity() {
        ActivityUtils.startActivity(HomeMoreActivity::class.java)
    }

    //帮助中心
    fun intentHelpActivity() {
        ActivityUtils.startActivity(HelpActivity::class.java)
    }

    //vip服务
    fun intentVipActivity() {
        ActivityUtils.startActivity(VipActivity::class.java)
    }

    //红包
    fun intentPacketActivity() {
        ActivityUtils.startActivity(PacketActivity::class.java)
    }

    //点击红包跳转h5
    fun intentPacketH5Activity(url: String, title: String) {
        // Unlike intentWebActivity, url comes first in the parameter list here. The keys are still
        // "url" and "title".
        val intent = Intent(BaseContext.context, PacketH5Activity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        ActivityUtils.startActivity(intent)
    }

    //红包记录
    fun intentPacketListActivity() {
        ActivityUtils.startActivity(PacketListActivity::class.java)
    }

    //结算
    fun intentStatementActivity() {
        ActivityUtils.startActivity(StatementActivity::class.java)
    }

    //合作事务所
    fun intentAgencyActivity() {
        // This starts the same AgencyActivity as intentAgencyAvtivity, with no extras, so both
        // entry points give the same screen.
        ActivityUtils.startActivity(AgencyActivity::class.java)
    }

    //结算中心列表
    fun intentMoreStatActivity() {
        ActivityUtils.startActivity(MoreStatActivity::class.java)
    }

    //结算详情
    fun intentParticularsActivity() {
        // A bare explicit Intent with no extras, handed to the Intent overload of startActivity.
        ActivityUtils.startActivity(Intent(BaseContext.context, ParticularsActivity::class.java))
    }

    //退款申请
    fun intentRefundApplyForActivity() {
        // Same pattern as intentParticularsActivity: a bare Intent and no extras.
        ActivityUtils.startActivity(Intent(BaseContext.context, RefundApplyForActivity::class.java))
    }

    //退款详情
    fun intentRefundDetailsActivity() {
        ActivityUtils.startActivity(RefundDetailsActivity::class.java)
    }

    // 支出详情
    fun intentDisburseDetailsActivity() {
        ActivityUtils.startActivity(DisburseDetailsActivity::class.java)
    }

    fun intentMyPartnerActivity() {
        ActivityUtils.startActivity(MyPartnerActivity::class.java)
    }

    fun intentRegisterActivity() {
        ActivityUtils.startActivity(RegisterActivity::class.java)
    }

    fun intentApplyForOneActivity(userGrade: AcquisitionBean.ResultBean, tag: Int) {
        // The ResultBean is stored whole under "data", which requires it to be Parcelable or
        // Serializable for this overload.
        val intent = Intent(BaseContext.context, ApplyForOneActivity::class.java)
        intent.putExtra("data", userGrade)
        // The Int tag is converted to text, so the receiver must use getStringExtra("tag"). A tag
        // of 2 arrives as "2", and getIntExtra("tag", ...) would return its default.
        intent.putExtra("tag", tag.toString())
        ActivityUtils.startActivity(intent)
    }

    //    昵称
    fun intentSetNickNameActivity(nickName: String) {
        val intent = Intent(BaseContext.context, SetNickNameActivity::class.java)
        intent.putExtra("nickName", nickName)
        ActivityUtils.startActivity(intent)
    }

    //    经营范围
    fun intentScopeActivity(scope: String) {
        val intent = Intent(BaseContext.context, ScopeActivity::class.java)
        intent.putExtra("scope", scope)
        ActivityUtils.startActivity(intent)
    }

    //    工作证明
    fun intentWorkProveActivity() {
        ActivityUtils.startActivity(WorkProveActivity::class.java)
    }

    fun inetntApplyForTwoActivity(idCardBean: String, tag: String) {
        val intent = Intent(BaseContext.context, ApplyForTwoActivity::class.java)
        // Under "data" this screen gets a String, whereas intentApplyForOneActivity puts a
        // ResultBean under the same key for a different activity. tag is already a String, so
        // toString returns the same text.
        intent.putExtra("data", idCardBean)
        intent.putExtra("tag", tag.toString())
        ActivityUtils.startActivity(intent)
    }

    fun intentApplyForIngActivity() {
        ActivityUtils.startActivity(ApplyForIngActivity::class.java)
    }

    //    申请成功和审核失败和审核通过
    fun intentApplyForOverActivity(content: String, type: Int) {
        // content is a String and type an Int. Together they are the only inputs
        // ApplyForOverActivity gets from this launcher.
        val intent = Intent(BaseContext.context, ApplyForOverActivity::class.java)
        intent.putExtra("content", content)
        intent.putExtra("type", type)
        ActivityUtils.startActivity(intent)
    }

    //    申请状态的跳转
    fun inetntEvaluateActivity() {
        // This opens EvaluateDetailsActivity with no extras. It is separate from
        // intentEvaluateActivity, which opens EvaluateActivity and passes two ids.
        ActivityUtils.startActivity(EvaluateDetailsActivity::class.java)
    }

    fun intentClientDetailsActivity(applyId: String, hitBlacklist: String) {
        // applyId and hitBlacklist are both passed as Strings, so the receiver reads hitBlacklist
        // as text and not as a Boolean.
        val intent = Intent(BaseContext.context, ClientDetailsActivity::class.java)
        intent.putExtra("applyId", applyId)
        intent.putExtra("hitBlacklist", hitBlacklist)
        ActivityUtils.startActivity(intent)
    }

    fun intentPayDetailsActivity(id: String, moneyNum: String, type: Int) {
        // The id and the amount moneyNum travel as Strings, while type is an Int. Callers format
        // the amount before calling.
        val intent = Intent(BaseContext.context, PayDetailsActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("moneyNum", moneyNum)
        intent.putExtra("type", type)
        ActivityUtils.startActivity(intent)
    }

    fun intentAuthenticationActivity(type: Boolean) {
        // type is a Boolean here, read with getBooleanExtra in AuthenticationActivity.
        val intent = Intent(BaseContext.context, AuthenticationActivity::class.java)
        intent.putExtra("type", type)
        ActivityUtils.startActivity(intent)
    }

    //申诉页面
    fun intentAppealActivity(id: String) {
        // The single String id is the only data AppealActivity gets from this launcher.
        val intent = Intent(BaseContext.context, AppealActivity::class.java)
        intent.putExtra("id", id)
        ActivityUtils.startActivity(intent)
    }

    //评价页面
    fun intentEvaluateActivity(id: String, applyId: String) {
        // Both ids are Strings and come in the order id, applyId. Swapping them compiles, so
        // callers must keep that order.
        val intent = Intent(BaseContext.context, EvaluateActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("applyId", applyId)
        ActivityUtils.startActivity(intent)
    }

    //提交到街道
    fun intentTheMainActivity(mainProject: String, selectText: String) {
        // mainProject and selectText are both Strings under their own keys.
        val intent = Intent(BaseContext.context, TheMainActivity::class.java)
        intent.putExtra("mainProject", mainProject)
        intent.putExtra("selectText", selectText)
        ActivityUtils.startActivity(intent)
    }

    fun intentSetPhoneActivity() {
        ActivityUtils.startActivity(SetPhoneActivity::class.java)
    }

    fun intentFreezeActivity(accountId: String) {
        // accountId is passed as a String under the key "accountId".
        val intent = Intent(BaseContext.context, FreezeActivity::class.java)
        intent.putExtra("accountId", accountId)
        ActivityUtils.startActivity(intent)
    }
}

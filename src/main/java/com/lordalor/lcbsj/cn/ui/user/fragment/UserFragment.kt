/*
 * Shows the signed-in user's profile page and wires its navigation. Each onResume fires three
 * requests: user data, the newest app version and page 1 of notices. The view callbacks below then
 * fill the layout and attach the click handlers that need the returned values. initFragmentData
 * fills fields from stored preferences, and setFragmentListener wires the fixed navigation clicks.
 * A UserMessageEvent repeats the three requests, and OkExit clears the stored login state before
 * returning to login.
 */
package com.lordalor.lcbsj.cn.ui.user.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.db.NoticeDBUtils
import com.lordalor.lcbsj.cn.event.UserMessageEvent
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AcquisitionBean
import com.lordalor.lcbsj.cn.ui.home.dialog.VersionUpdatingDialog
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.LastAppVersionBean
import com.lordalor.lcbsj.cn.ui.home.mvp.presenter.UpdataAppPresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.view.UpdataAppView
import com.lordalor.lcbsj.cn.ui.property.activity.TeamActivity
import com.lordalor.lcbsj.cn.ui.report.ReportActivity
import com.lordalor.lcbsj.cn.ui.user.dialog.ExitDialog
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.MyNoticeBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.UserBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.MyNoticePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.UserPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.MyNoticeView
import com.lordalor.lcbsj.cn.ui.user.mvp.view.UserView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utilcode.AppUtils
import com.lordalor.lcbsj.cn.utils.image.ImageLoad
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.utils.Click

import org.greenrobot.eventbus.Subscribe

class UserFragment : BaseFragment(), UserView, ExitDialog.Exit, UpdataAppView, MyNoticeView {

    /**
     * Lazy, so requireActivity runs only on first use in onResume, after the fragment is attached;
     * a plain property initializer would run at construction, when requireActivity throws.
     */
    private val myNoticeresenter by lazy { MyNoticePresenter(this, this, requireActivity()) }

    /**
     * Collects every noticeId from the result and hands the list to NoticeDBUtils.setNotice. A
     * true return hides the messageNum badge and false shows it. A null result leaves the badge as
     * it was.
     */
    override fun getMyNoticeDataRequest(data: MyNoticeBean) {
        if (data.result != null) {
            val list = ArrayList<String>()
            for (i in data.result!!.indices) {
                list.add(data.result[i].noticeId)
            }
            val is_read = NoticeDBUtils.setNotice(list)
            if (is_read) {
                requireView().findViewById<TextView>(R.id.messageNum).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.messageNum).visibility = View.VISIBLE
            }
        }
    }

    override fun getMyNoticeDataError() {
    }

    override fun setLayoutTitle() {
    }

    /**
     * Shows the cash balance, and the myMoney click passes both the current and the total bonus
     * amount to the money screen.
     */
    override fun getUserRequest(data: UserBean) {
        requireView().findViewById<TextView>(R.id.myMoneyNum).text = "现金余额:${data.result.bonusMoney}"
        Click.viewClick(requireView().findViewById<LinearLayout>(R.id.myMoney)).subscribe {
            intentUtils.intentUserMoneyActivity(data.result.bonusMoney.toString(),data.result.totalBonusMoney)
        }
    }

    /**
     * One dialog instance is reused, so each click on the update button replaces its data before
     * showing it.
     */
    private val updatingDialog = VersionUpdatingDialog()

    /**
     * When result is null, neither the version label nor the click handler is set, so the update
     * row keeps whatever state it had.
     */
    override fun getLastAppVersionDataRequest(data: LastAppVersionBean) {
        if (data.result != null) {
            Click.viewClick(requireView().findViewById<LinearLayout>(R.id.userUpdataBtn)).subscribe {
                updatingDialog.setDialogData(data.result)
                updatingDialog.setCancelable(false)
                updatingDialog.showDialog(requireActivity(), "")
            }
            requireView().findViewById<TextView>(R.id.userUpdataNum).text = "更新最新版本V${data.result.versionNo}"
        }
    }

    private val presenter by lazy { UserPresenter(this, this, requireActivity()) }
    /**
     * The avatar is loaded and saved to preferences only when it is non-null; otherwise the stored
     * avatar is left unchanged.
     */
    override fun getUserDataRequest(data: UserBean) {
        if (data.result?.avatar != null) {
            ImageLoad.setUserAvatar(data.result?.avatar!!, requireView().findViewById<RoundedImageView>(R.id.userImage))
            SpUserInfoPut.putAvatar(data.result?.avatar!!)
        }
        // The same isAuthentication flag picks the label, is saved to preferences and is passed to
        // the authentication screen on click.
        if (data.result.isAuthentication) {
            requireView().findViewById<TextView>(R.id.renzheng).text = "已认证"
        } else {
            requireView().findViewById<TextView>(R.id.renzheng).text = "未认证"
        }
        SpUserInfoPut.putisAuthentication(data.result.isAuthentication)
        Click.viewClick(requireView().findViewById<TextView>(R.id.renzheng)).subscribe { intentUtils.intentAuthenticationActivity(data.result.isAuthentication) }
        requireView().findViewById<TextView>(R.id.userPhone).text = data.result.userName
        SpUserInfoPut.putUserName(data.result.userName)

        requireView().findViewById<TextView>(R.id.userMoneyNum).text = "贝壳余额:${data.result.useMoney}"
        requireView().findViewById<TextView>(R.id.userCompany).text = data.result.companyName
        // A null or blank companyCode leaves the ID label with its previous text.
        if (!data.result.companyCode.isNullOrBlank())
            requireView().findViewById<TextView>(R.id.companyCode).text = "ID:${data.result.companyCode}"
        Click.viewClick(requireView().findViewById<TextView>(R.id.userAdd)).subscribe {
            // A null userName is replaced by an empty string, so the share screen always gets a
            // non-null value.
            if (data.result.userName != null) {
                intentUtils.intentShareActivity(data.result.userName!!)
            } else {
                intentUtils.intentShareActivity("")
            }
        }

        Click.viewClick(requireView().findViewById<RoundedImageView>(R.id.userImage)).subscribe {
            intentUtils.intentSetUserInfoActivity()
        }
    }

    /**
     * Reads only local values: the installed version name and preference flags, with no network
     * call.
     */
    override fun initFragmentData() {
        requireView().findViewById<TextView>(R.id.userBanben).text = "当前版本V${AppUtils.getAppVersionName()}"


        // Only account types 1 and 5 set a label; any other value leaves the daili text as laid
        // out.
        when (SpUserInfoGet.getaccountType()) {
            1 -> {
                requireView().findViewById<TextView>(R.id.daili).text = "个人代理"
            }
            5 -> {
                requireView().findViewById<TextView>(R.id.daili).text = "超级代理"
            }
        }

        // The packet entry is shown only when the stored join flag is true, which matches the
        // userPacket click wired in setFragmentListener.
        if (SpUserInfoGet.getisJoinActivity()) {
            requireView().findViewById<TextView>(R.id.userPacket).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.userPacket).visibility = View.GONE
        }
    }

    /**
     * Built with this fragment as its Exit callback, which is how OkExit is reached.
     */
    private val exitdialog = ExitDialog(this)
    override fun setFragmentListener() {
        Click.viewClick(requireView().findViewById<LinearLayout>(R.id.userMoney)).subscribe {
            intentUtils.intentMoneyActivity()
        }
        Click.viewClick(requireView().findViewById<ImageView>(R.id.messageBtn)).subscribe {
            intentUtils.intentMyNoticeActivity()
        }
        Click.viewClick(requireView().findViewById<ImageView>(R.id.setBtn)).subscribe {
            intentUtils.intentSetActivity()
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.property_btn)).subscribe {
            ActivityUtils.startActivity(TeamActivity::class.java)
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.report_btn)).subscribe {
            ActivityUtils.startActivity(ReportActivity::class.java)
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.userPacket)).subscribe {
            intentUtils.intentPacketActivity()
        }
        // Toggles the extra section and swaps the arrow icon accordingly
        Click.viewClick(requireView().findViewById<TextView>(R.id.userClice)).subscribe {
            // The current visibility of elseLayout is the only state for the toggle. Bounds must
            // be set because setCompoundDrawables draws with the drawable's existing bounds rather
            // than sizing it itself.
            if (requireView().findViewById<LinearLayout>(R.id.elseLayout).visibility == View.GONE) {
                requireView().findViewById<LinearLayout>(R.id.elseLayout).visibility = View.VISIBLE
                val nav_up = resources.getDrawable(R.mipmap.ic_bottom)
                nav_up.setBounds(0, 0, nav_up.minimumWidth, nav_up.minimumHeight)
                requireView().findViewById<TextView>(R.id.userClice).setCompoundDrawables(null, null, nav_up, null)
            } else {
                requireView().findViewById<LinearLayout>(R.id.elseLayout).visibility = View.GONE
                val nav_up = resources.getDrawable(R.mipmap.ic_right_over)
                nav_up.setBounds(0, 0, nav_up.minimumWidth, nav_up.minimumHeight)
                requireView().findViewById<TextView>(R.id.userClice).setCompoundDrawables(null, null, nav_up, null)
            }
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.amendBtn)).subscribe {
            // The stored huokeData JSON is parsed on each click, so the apply screen gets the
            // latest saved value, opened with mode 1.
            val acquisitionBean = Gson().fromJson(SpUserInfoGet.huokeData, AcquisitionBean.ResultBean::class.java)
            intentUtils.intentApplyForOneActivity(acquisitionBean, 1)
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.evaluateBtn)).subscribe {
            intentUtils.inetntEvaluateActivity()
        }
    }

    override fun layoutID(): Int = R.layout.fragment_user

    override fun openEventBus(): Boolean = true

    /**
     * A new UpdataAppPresenter is built on every resume, while the user and notice presenters are
     * created once and reused.
     */
    override fun onResume() {
        super.onResume()
        presenter.getUserData()
        UpdataAppPresenter(this, this, activity!!).getLastAppVersionData()
        myNoticeresenter.getMyNoticeData(1)
    }


    /**
     * Reruns onResume, so a UserMessageEvent triggers the same three requests as returning to the
     * page.
     */
    @Subscribe
    fun getUserData(event: UserMessageEvent) {
        onResume()
    }

    /**
     * The login flag, phone and user id are cleared first, so the login screen starts from a
     * signed-out state before every activity is finished.
     */
    override fun OkExit() {
        SpUserInfoPut.putLogin(false)
        SpUserInfoPut.putUserPhone("")
        SpUserInfoPut.putUserId("")
        //退出登录
        intentUtils.intentLoginActivity()
        //结束所有的界面
        ActivityUtils.finishAllActivities()

    }
}

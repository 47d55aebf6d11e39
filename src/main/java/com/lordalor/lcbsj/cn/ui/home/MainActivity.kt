/*
 * Builds the home screen around a three-tab bottom bar and runs startup and resume requests. When
 * the title is set, the lazily built MainPresenter hands back fragments and tab entries through
 * setManTagLayoutData, which binds them to the CommonTabLayout and selects the middle tab. Initial
 * data starts an app-version check and shows a notice dialog whose button copies fixed text to the
 * clipboard. A version reply with a result opens an update dialog. Every resume requests server
 * time and config, and the time reply is stored as an offset. EventBus subscribers switch tabs by
 * index.
 */
package com.lordalor.lcbsj.cn.ui.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.luck.picture.lib.utils.ToastUtils
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.ShowViewEvent
import com.lordalor.lcbsj.cn.event.TabNumEvent
import com.lordalor.lcbsj.cn.ui.home.dialog.VersionUpdatingDialog
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.LastAppVersionBean
import com.lordalor.lcbsj.cn.ui.home.mvp.presenter.UpdataAppPresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.view.UpdataAppView
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.SysTimeBean
import com.lordalor.lcbsj.cn.ui.login.mvp.presenter.SysTimePresenter
import com.lordalor.lcbsj.cn.ui.login.mvp.view.SysTimeView
import com.lordalor.lcbsj.cn.utils.dialog.AppToastDialog
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe

/**
 * 首页
 */
class MainActivity : BaseActivity(), MainView, UpdataAppView, SysTimeView {
    /**
     * 首页Presenter
     */
    private val presenter by lazy { MainPresenter(this, this, this) }

    /**
     * 是否存在版本更新 Presenter
     */
    private val appPresenter = UpdataAppPresenter(this, this, this)

    /**
     * 获取服务器时间
     */
    private val timePresenter = SysTimePresenter(this, this, this)

    /**
     * 是否存在版本更新
     */
    private val updatingDialog = VersionUpdatingDialog()

    override fun getActivityLayout(): Int {
        return R.layout.activity_main
    }

    override fun setActivityTitle() {
        presenter.initMainTabLayout()
    }

    override fun initActivityData() {
        // The reply comes back through getLastAppVersionDataRequest.
        appPresenter.getLastAppVersionData()

        AppToastDialog().setTitle("提示").setContent("产品已全面升级，请尽快完成新产品注册认证，来查贝后期不再进行任何产品维护\n关注微信公众号“示例服务号”-联系我们-回复“下载”")
            .setCall(object : AppToastDialog.AppToastDialogCall {
                // Runs only when the notice dialog's button is pressed: the toast is shown first,
                // then the text is copied.
                override fun dialogBtnClick() {
                    ToastUtils.showToast(this@MainActivity, "已复制-示例服务号，快去微信关注吧~")

                    copyTextToClipboard()
                }
            }).showDialog(this)
    }

    /**
     * 用于将文本复制到剪贴板
     */
    fun copyTextToClipboard() {
        val textToCopy = "示例服务号"
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", textToCopy)
        // Replaces whatever the clipboard held with a single plain-text clip.
        clipboard.setPrimaryClip(clip)
    }

    override fun clickListener() {
    }

    override fun openEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //设置白底黑字
        setAndroidNativeLightStatusBar(true)
    }

    /**
     * 修改状态栏字体颜色
     */
    private fun setAndroidNativeLightStatusBar(dark: Boolean) {
        // Each assignment replaces all earlier visibility flags. With dark set to true, content
        // lays out under the status bar and the bar's icons draw dark for a light background.
        val decor = window.decorView
        if (dark) {
            decor.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * 轻触事件，显示对应页面
     */
    @Subscribe
    fun showFragment(event: ShowViewEvent) {
        // The index is a tab position, 0 to 2 for the three tabs MainPresenter builds.
        findViewById<CommonTabLayout>(R.id.commonTabLayout).currentTab = event.index
    }

    /**
     * 切换底部Tab
     */
    @Subscribe
    fun showTab(event: TabNumEvent) {
        // Same tab switch as showFragment, driven by a different event type.
        findViewById<CommonTabLayout>(R.id.commonTabLayout).currentTab = event.num
    }

    /**
     * 是否存在版本更新
     */
    override fun getLastAppVersionDataRequest(data: LastAppVersionBean) {
        // A null result shows no dialog.
        if (data.result != null) {
            val result = data.result

            updatingDialog.setDialogData(result)
            // Cancel is turned off before showing, so back and outside touches do not close the
            // update dialog.
            updatingDialog.setCancelable(false)
            updatingDialog.showDialog(this, "")
        }
    }

    /**
     * Both requests repeat on every resume, so the stored time offset and config are refreshed
     * each time the screen returns.
     */
    override fun onResume() {
        super.onResume()

        //获取服务器时间
        timePresenter.getSysTime()
        //获取支付方式等配置
        timePresenter.getConnectData()
    }

    /**
     * 获取服务器时间
     */
    override fun getSysTimeRequest(data: SysTimeBean) {
        //设置服务器和本地的差值
        val sysTime = System.currentTimeMillis() - data.result.toLong()
        //存入本地缓存
        SpUserInfoPut.putSysTime(sysTime)
    }

    /**
     * Failures write nothing, so any offset stored earlier stays in place.
     */
    override fun getSysTimeError() {
    }

    override fun setManTagLayoutData(
        fragmentList: ArrayList<Fragment>,
        customTabEntityList: ArrayList<CustomTabEntity>
    ) {
        // Fragment i in fragmentList pairs with tab entry i, and fragments go into contentLayout.
        // The next step selects position 1, the middle tab, as the default.
        findViewById<CommonTabLayout>(R.id.commonTabLayout).setTabData(customTabEntityList, this, R.id.contentLayout, fragmentList)

        //设置默认显示那个fragment
        findViewById<CommonTabLayout>(R.id.commonTabLayout).currentTab = 1
    }
}

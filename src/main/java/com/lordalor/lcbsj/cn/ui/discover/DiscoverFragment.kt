/*
 * Discover tab screen: it requests an ad list through ListAdPresenter, shows the result in a
 * banner, and sends tool-button taps to navigation helpers. A sticky DiscoverEvent supplies the
 * feature switches. One switch decides whether the promotion button is shown. The other decides
 * whether the friend-circle button opens its screen or shows a "coming soon" tip. The ad request
 * runs in initFragmentData and again on every onResume. Its outcome returns through
 * getListAdRequest or getListAdError, which show or hide the banner.
 */
package com.lordalor.lcbsj.cn.ui.discover

import android.content.Context
import android.view.View

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.event.DiscoverEvent
import com.lordalor.lcbsj.cn.event.ShowViewEvent
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.ListAdBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.presenter.ListAdPresenter
import com.lordalor.lcbsj.cn.ui.discover.mvp.view.ListAdView
import com.lordalor.lcbsj.cn.ui.home.banner.BannerUtils
import com.lordalor.lcbsj.cn.ui.promotion.activity.PromotionActivity
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast

import kotlinx.android.synthetic.main.fragment_discover.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DiscoverFragment : BaseFragment(), ListAdView {

    /**
     * Lazy, so mContext is read on the first ad request rather than when the fragment is
     * constructed.
     */
    private val presenter:ListAdPresenter by lazy { ListAdPresenter(this,this,mContext) }

    override fun showLoading(context: Context) {
        super<ListAdView>.showLoading(context)
    }

    override fun dismissLoading(context: Context) {
        super<ListAdView>.dismissLoading(context)
    }

    override fun setLayoutTitle() {
        titleText.text = "发现"
    }

    override fun initFragmentData() {
        presenter.getListAd("9")
    }

    /**
     * Sticky, so a DiscoverEvent posted before this fragment subscribes is still delivered once it
     * registers.
     */
    @Subscribe(sticky = true)
    fun DiscoverData(event:DiscoverEvent){
        if (event.enableB2B)promotion_btn.visibility = View.VISIBLE
        else promotion_btn.visibility = View.GONE
        // The click handler reads enableFriend from the event captured here, so it follows the
        // switches from the delivered event.
        Click.viewClick(pyqBtn).subscribe {
            if (event.enableFriend)intentUtils.intentCircleActivity()
            else Toast.Tips("功能开发中")
        }
    }

    override fun setFragmentListener() {
        Click.viewClick(fangdaiBtn).subscribe { intentUtils.intentCalculatorActivity()  }
        Click.viewClick(xinyongBtn).subscribe { intentUtils.intentCreditActivity()  }
        Click.viewClick(creditMap).subscribe { intentUtils.intentCreditMapActivity()  }
        Click.viewClick(promotion_btn).subscribe {
            ActivityUtils.startActivity(PromotionActivity::class.java)  }

        Click.viewClick(bgcx_btn).subscribe {
            // Posts ShowViewEvent(0) for whichever subscriber handles it instead of starting an
            // activity here.
            EventBus.getDefault().post(ShowViewEvent(0))
        }

        Click.viewClick(qyhz_btn).subscribe {
           intentUtils.intentHtmlActivity("企业合作","https://partner.example/bizUser/companyCooperation")
        }
    }

    override fun getListAdRequest(data: ListAdBean) {
        discover_banner.visibility =View.VISIBLE
        BannerUtils.setBanner(discover_banner,data.result)
        // With exactly one ad, auto-scrolling stops because there is nothing to turn to; with two
        // or more, the banner rotates.
        if (data.result.size == 1)discover_banner.stopTurning()
        else discover_banner.startTurning()
    }

    override fun onResume() {
        super.onResume()
        // Repeats the request whenever the fragment resumes, so the banner reflects the latest ads
        // after returning from another screen.
        presenter.getListAd("9")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. skips stopping when the synthetic view lookup yields null at destroy time.
        discover_banner?.stopTurning()
    }

    override fun getListAdError() {
        // On failure the banner is hidden entirely instead of leaving an empty slot.
        discover_banner.visibility = View.GONE
    }

    override fun layoutID(): Int {
        return R.layout.fragment_discover
    }

    override fun openEventBus(): Boolean {
       return true
    }
}

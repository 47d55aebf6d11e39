/*
 * Presents the home screen by starting three requests: home data for a page, the partner count and
 * a template price change. Each request goes through a data helper that calls back into this
 * class. Every start method shows loading, and both the success and the error callback dismiss it.
 * A home-data success fans out to the view as the template list, the stored host, the first
 * important notice and two banner lists split by ad place. addDisposableList collects whichever
 * helper disposables exist.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.CpuntPartnerBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.HomeBean
import com.lordalor.lcbsj.cn.ui.home.mvp.data.CpuntPartnerData
import com.lordalor.lcbsj.cn.ui.home.mvp.data.HomeData
import com.lordalor.lcbsj.cn.ui.home.mvp.view.HomeView
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.TemplateBean
import com.lordalor.lcbsj.cn.ui.property.mvp.data.TemplateData
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.utils.Toast

import io.reactivex.disposables.Disposable

class HomePresenter(owner : LifecycleOwner , val view : HomeView , val mContext: Context) : BasePresenter(owner , view , mContext) ,
        HomeData.Home, CpuntPartnerData.CpuntPartner , TemplateData.Template {
    /**
     * Reports back through getTemplateRequest and getTemplateError.
     */
    private val template = TemplateData(this)
    /**
     * The response bean is not read; a success only shows the toast and notifies the view.
     */
    override fun getTemplateRequest(data: TemplateBean) {
        view.dismissLoading(mContext)
        Toast.Tips("价格修改成功")
        view.getTemplateRequest()
    }

    override fun getTemplateError() {
        view.dismissLoading(mContext)
    }

    /**
     * The loading shown here is dismissed by either template callback.
     */
    fun getTemplate(templateId : String,type: String,price: Double) {
        view.showLoading(mContext)
        template.getTemplate(templateId,type,price)
    }

    private val cpuntPartner = CpuntPartnerData(this)
    override fun getCpuntPartnerReequest(data: CpuntPartnerBean) {
        view.dismissLoading(mContext)
        view.getCpuntPartnerReequest(data)
    }

    override fun getCpuntPartnerError() {
        view.dismissLoading(mContext)
    }

    fun getCpuntPartner() {
        view.showLoading(mContext)
        cpuntPartner.getCpuntPartner()
    }

    private val home = HomeData(this)
    /**
     * Each request's disposable is added once one exists.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (null != home.disposable){
            list.add(home.disposable !!)
        }
        if (null != template.disposable){
            list.add(template.disposable !!)
        }
        if (null != cpuntPartner.disposable){
            list.add(cpuntPartner.disposable !!)
        }
    }

    override fun presenterDestroy() {
    }
    override fun getHomeDataRequest(data: HomeBean) {
        view.dismissLoading(mContext)
        view.getHomeList(data.result.bizTemplateList)
        // Stores the returned host in user preferences on every successful load.
        SpUserInfoPut.putHost(data.result.host)
        // Only the first notice is shown; a null or empty list shows none.
        if (data.result.importantNotice != null && data.result.importantNotice.size > 0)
            view.getNoticeData(data.result.importantNotice[0])
        val list = ArrayList<HomeBean.ResultBean.AdListBean>()
        val list1 = ArrayList<HomeBean.ResultBean.AdListBean>()
        // A null ad list reports both banner slots as empty.
        if (data.result.adList == null){
            view.getAdListError()
            view.getBottonBannerNull()
        }else{
            val searchBanner = data.result.adList
            val size = searchBanner.size
            for (i in 0 until size){
                // Ads with adPlace 3 go to getAdList and all others to the bottom banner, so
                // places [3, 1, 3] give two ads to the first and one to the second.
                if (searchBanner[i].adPlace == 3)
                    list.add(searchBanner[i])   //添加到list中
                else
                    list1.add(searchBanner[i])
            }
            //banner加载
            if (list.size > 0)
                view.getAdList(list)
            else
                view.getAdListError()
            // Each slot falls back to its empty callback on its own, so one banner can show while
            // the other reports empty.
            if (list1.size > 0){
                view.getBottonBannerList(list1)
            }else{
                view.getBottonBannerNull()
            }
        }
    }

    override fun getHomeDataError() {
        view.dismissLoading(mContext)
        view.getHomeDataError()
    }

    /**
     * pageNo is passed unchanged to HomeData.
     */
    fun getHomeData(pageNo : Int) {
        view.showLoading(mContext)
        home.getHomeData(pageNo)
    }
}

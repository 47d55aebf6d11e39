/*
 * Connects a GeneralizeView to two data sources: GeneralizeDate for paged keyword searches and
 * TemplateData for template requests. A template request shows a loading indicator before the
 * call, and both template callbacks dismiss it. Either way the view then hears getTemplateRequest.
 * Generalize results and errors pass straight through without any loading indicator.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.GeneralizeBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.TemplateBean
import com.lordalor.lcbsj.cn.ui.property.mvp.data.GeneralizeDate
import com.lordalor.lcbsj.cn.ui.property.mvp.data.TemplateData
import com.lordalor.lcbsj.cn.ui.property.mvp.view.GeneralizeView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class GeneralizePresenter(owner: LifecycleOwner, val view: GeneralizeView, val mContext: Context) : BasePresenter(owner,view,mContext),GeneralizeDate.Generalize,TemplateData.Template {

    private val generalize = GeneralizeDate(this)
    private val template = TemplateData(this)
    /**
     * The TemplateBean itself is not forwarded, so the view only learns that the request has
     * finished.
     */
    override fun getTemplateRequest(data: TemplateBean) {
        view.dismissLoading(mContext)
        view.getTemplateRequest()
    }

    override fun getTemplateError() {
        view.dismissLoading(mContext)
        view.getTemplateRequest()
    }

    /**
     * Hands over the in-flight requests of both data sources and skips any source that has not
     * started one yet.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (null != generalize.disposable) {
            list.add(generalize.disposable!!)
        }
        if (null != template.disposable) {
            list.add(template.disposable!!)
        }
    }

    override fun presenterDestroy() {
    }

    override fun getGeneralizeRequest(data: GeneralizeBean) {
        view.getGeneralizeRequest(data)
    }

    override fun getGeneralizeError() {
        view.getGeneralizeError()
    }
    fun getTemplate(templateId : String ,type :String,price : Double){
        view.showLoading(mContext)
        template.getTemplate(templateId,type,price)
    }
    fun getGeneralize(pageNo :Int,keyword : String){
        generalize.getGeneralize(pageNo,keyword)
    }
}

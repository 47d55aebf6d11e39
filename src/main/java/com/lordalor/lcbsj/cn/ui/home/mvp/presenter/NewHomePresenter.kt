/*
 * Loads the home screen and updates a template's price, each through its own data object. A shared
 * loading indicator is shown before each request and dismissed in every success and error
 * callback. A home result is routed to one of four view layouts chosen by how many business
 * templates it holds. Both data objects' disposables are handed to the base presenter for cleanup.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.HomeBean
import com.lordalor.lcbsj.cn.ui.home.mvp.data.HomeData
import com.lordalor.lcbsj.cn.ui.home.mvp.view.NewHomeView
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.TemplateBean
import com.lordalor.lcbsj.cn.ui.property.mvp.data.TemplateData
import com.lordalor.lcbsj.cn.utils.utils.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class NewHomePresenter(owner: LifecycleOwner, val view: NewHomeView, val context: Context) : BasePresenter(owner, view, context), HomeData.Home, TemplateData.Template {
    override fun presenterDestroy() {

    }

    private val home = HomeData(this)
    private val template = TemplateData(this)
    /**
     * Only non-null disposables are added, so a request that never started contributes nothing.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (template.getDisposable() != null) {
            list.add(template.getDisposable()!!)
        }

        if (home.getDisposable() != null) {
            list.add(home.getDisposable()!!)
        }
    }

    fun getHomeData() {
        view.showLoading(context)
        // Always requests with the fixed argument 1.
        home.getHomeData(1)
    }

    override fun getHomeDataRequest(data: HomeBean) {
        view.dismissLoading(context)
        view.getHomeDataRequest()
        view.getHomeDataRequestAll(data)

        // Example: two templates call setHomeTwoView; an empty list and lists of four or more both
        // fall to setHomeMoreView, so that method must handle zero entries.
        when (data.result.bizTemplateList.size) {
            1 -> view.setHomeOneView(data.result.bizTemplateList.get(0))
            2 -> view.setHomeTwoView(data.result.bizTemplateList)
            3 -> view.setHomeThreeView(data.result.bizTemplateList)
            else -> view.setHomeMoreView(data.result.bizTemplateList)
        }
    }

    override fun getHomeDataError() {
        view.dismissLoading(context)
        view.getHomeDataError()
    }

    /**
     * Sends the template id, type and new price unchanged to TemplateData.
     */
    fun getTemplate(templateId: String, type: String, price: Double) {
        view.showLoading(context)
        template.getTemplate(templateId, type, price)
    }

    override fun getTemplateRequest(data: TemplateBean) {
        view.dismissLoading(context)
        // The success tip appears before the view is told, and only on success; the error path
        // just dismisses loading.
        Toast.Tips("价格修改成功")
        view.getTemplateRequest()
    }

    override fun getTemplateError() {
        view.dismissLoading(context)
    }

}

/*
 * Requests a template for a given template id, type and price on behalf of the stored company and
 * user. It forwards the TemplateBean, or a failure, to the Template listener.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.data

import com.lordalor.lcbsj.cn.ui.property.mvp.bean.TemplateBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

//模版
class TemplateData(val template: Template) : BaseData<TemplateBean>() {
    interface Template {
        fun getTemplateRequest(data: TemplateBean)
        fun getTemplateError()
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }
    fun getTemplate(templateId:String,type:String,price:Double) {
        // The three caller values sit between the stored company id and the stored user id in the
        // endpoint's arguments. The price is passed as the Double received.
        api(Api.api.getTemplate(SpUserInfoGet.companyId,templateId,type,price,SpUserInfoGet.userId))
            .build()
    }
    override fun onSucceedRequest(data: TemplateBean, what: Int) {
        template.getTemplateRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // The server's message is shown before the listener's error method runs, so the listener
        // does not need to show it again.
        Toast.Tips(msg)
        template.getTemplateError()
    }
}

/*
 * Loads the module layout for one template id and passes it to a TemplateModule listener. Unlike
 * the sibling classes, it shows no toast on failure and only calls the listener's error hook.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.data

import com.lordalor.lcbsj.cn.ui.home.mvp.bean.TemplateModuleBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo

class TemplateModuleData(val templatemodule:TemplateModule) : BaseData<TemplateModuleBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,this.javaClass.name)
    }

    fun getTemplateModule(templateId:String){
        // The template id is sent unchanged as a string, with no stored user or company ids.
        api(Api.api.getTemplateModule(templateId)).build()
    }

    override fun onSucceedRequest(data: TemplateModuleBean, what: Int) {
        templatemodule.getTemplateModuleRequest(data)
    }

    /**
     * No message is shown here, so the listener must surface the failure itself if needed.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        templatemodule.getTemplateModuleError()
    }

    interface TemplateModule{
        fun getTemplateModuleRequest(data: TemplateModuleBean)
        fun getTemplateModuleError()
    }
}

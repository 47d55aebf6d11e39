package com.lordalor.lcbsj.cn.ui.home.mvp.data

import com.lordalor.lcbsj.cn.ui.home.mvp.bean.QueryReportBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * 查询申请者的报告
 */
class QueryReportData(val queryreport:QueryReport) : BaseData<QueryReportBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,this.javaClass.name)
    }

    /**
     * trueName     姓名
     * cardNo      身份证
     * mobile      手机号
     * bankNo      银行卡号
     * templateId  模板id
     * smsCode     验证码
     * carNums    车牌号
     */
    fun getQueryReport(trueName:String,cardNo:String,mobile:String,bankNo:String,templateId:String,smsCode:String,carNums:String,carValue:String){
        // Argument order must match the API. The user id goes after bankNo and the company id
        // after smsCode. Both are forced with !!, so a missing one throws before sending.
        api(Api.api.getQueryReport(trueName,cardNo,mobile,bankNo,SpUserInfoGet.getUserId()!!,
                templateId,smsCode,SpUserInfoGet.getCompanyId()!!,"2","2",carNums,carValue)).build()
    }
    override fun onSucceedRequest(data: QueryReportBean, what: Int) {
        queryreport.getQueryReportRequest(data)
    }

    /**
     * 10007 (balance too low) and 10001 go on as the reply, whose code the screens answer; any
     * other failure is only toasted, and the listener is called without it.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        if (flag == 10007 || flag == 10001) {
            val data = QueryReportBean()
            data.returnCode = flag
            data.returnMsg = msg
            queryreport.getQueryReportRequest(data)
            return
        }
        Toast.Tips(msg)
        queryreport.getQueryReportError()
    }

    interface QueryReport{
        fun getQueryReportRequest(data: QueryReportBean)
        fun getQueryReportError()
    }
}

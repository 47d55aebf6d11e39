/*
 * Sends an amount string and a withdrawalsWay code to getCalcPaymentFee. The returned
 * CalcPaymentFeeBean goes to the callback; on failure, the callback is signalled without the error
 * message.
 */
package com.lordalor.lcb.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.CalcPaymentFeeBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo

class CalcPaymentFeeData(
    val calcpaymentfee: CalcPaymentFee
):BaseData<CalcPaymentFeeBean>(){
    interface  CalcPaymentFee{
        fun getCalcPaymentFeeRequest(data: CalcPaymentFeeBean)
        fun getCalcPaymentFeeError()
    }
    override fun requestCache(): SaveInfo {
      return  SaveInfo(false,javaClass.name)
    }

    /**
     * money is forwarded as a String without parsing, so its format is left to the caller.
     */
    fun getCalcPaymentFee(money  :String, withdrawalsWay : Int){
        api(Api.api.getCalcPaymentFee(money,withdrawalsWay)).build()
    }

    override fun onSucceedRequest(data: CalcPaymentFeeBean, what: Int) {
        calcpaymentfee.getCalcPaymentFeeRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        calcpaymentfee.getCalcPaymentFeeError()
    }

}

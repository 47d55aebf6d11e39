/*
 * Requests the settlement summary for the stored company and delivers the StatementBean to the
 * Statement listener. On failure, it shows the server message and then calls the listener's error
 * method.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.data

import com.lordalor.lcbsj.cn.ui.property.mvp.bean.StatementBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

//结算
class StatementData(val statement: Statement) : BaseData<StatementBean>() {
    interface Statement{
        fun getStatementRequest(data: StatementBean)
        fun getStatementError()
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    /**结算*/
    fun getStatement() {
        // The company id is read from SpUserInfoGet each time, so repeated calls fetch the same
        // company's settlement until the stored id changes.
        api(Api.api.getStatement(SpUserInfoGet.companyId))
            .build()
    }
    override fun onSucceedRequest(data: StatementBean, what: Int) {
        statement.getStatementRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        statement.getStatementError()
    }
}

/*
 * Loads video statistics for one template over a time range, scoped to the stored company id. It
 * delivers the MoreStatBean to the MoreStat listener. On error, the server message appears as a
 * toast and then the listener's error method runs.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.data

import com.lordalor.lcbsj.cn.ui.property.mvp.bean.MoreStatBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

//视频统计
class MoreStatData(val morestat: MoreStat) : BaseData<MoreStatBean>() {
    interface MoreStat {
        fun getMoreStatRequest(data: MoreStatBean)
        fun getMoreStatError()
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }
    fun getMoreStat(beginTime:String,endTime:String,templateId:String) {
        // The endpoint expects the company id and template id before the two times, so the
        // arguments are reordered from this method's signature. For example, getMoreStat(b, e, t)
        // sends companyId, t, b, e.
        api(Api.api.getMoreStat(SpUserInfoGet.companyId,templateId,beginTime,endTime))
            .build()
    }
    override fun onSucceedRequest(data: MoreStatBean, what: Int) {
        morestat.getMoreStatRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        morestat.getMoreStatError()
    }
}

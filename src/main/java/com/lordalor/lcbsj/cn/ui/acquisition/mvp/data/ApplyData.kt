/*
 * Submits application data in three forms, chosen by Kotlin overload resolution on argument count.
 * The 10-string overload sends only text fields with a trailing 0. The 16-string overload adds six
 * image addresses and a trailing 1. The 3-string overload uses a separate endpoint with a trailing
 * 1. All three share one result path. A response only counts as accepted when returnCode is 0, so
 * the view's error callback covers both server rejection and transport failure.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.ApplyBtan
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class ApplyData(val call: ApplyCallBack) : BaseData<ApplyBtan>() {
    override fun requestCache(): SaveInfo? {
        return SaveInfo(false, javaClass.name)
    }

    //提交申请信息
    fun putApplyData(
        organizationType: String,//机构类型
        organizationFullName: String,//机构全称
        organizationAbbreviation: String,//机构简称
        teamName: String,//团队名称
        teamDescption: String,//团队简介
        city: String,//公司城市
        businessPhone: String,//业务电话
        address: String,//公司地址
        loanFee: String,//抵押贷款费率
        otherFee: String//无理贷款费率
    ) {
        // Sends the ten text fields after the user id. The final 0 marks the text-only variant, in
        // contrast to the 1 used by the overloads that carry images.
        api(
            Api.api.putApplyData(
                SpUserInfoGet.userId,
                organizationType,
                organizationFullName,
                organizationAbbreviation,
                teamName,
                teamDescption,
                city,
                businessPhone,
                address,
                loanFee,
                otherFee,
                0
            )
        )
            .build()
    }

    //提交申请信息及图片
    fun putApplyData(
        organizationType: String,//机构类型
        organizationFullName: String,//机构全称
        organizationAbbreviation: String,//机构简称
        teamName: String,//团队名称
        teamDescption: String,//团队简介
        city: String,//公司城市
        businessPhone: String,//业务电话
        address: String,//公司地址
        loanFee: String,//抵押贷款费率
        otherFee: String,//无理贷款费率
        headImage: String,//logo地址
        personalLogoImage: String,//办公室照片
        workImage: String,//主营业务介绍
        workProofImage: String,//工作证明
        businessLicenseImage: String,//营业执照
        laborContractImage: String//劳动合同
    ) {
        // Same text fields as the first overload, followed by six image addresses in declaration
        // order. Swapping two String arguments compiles silently, so argument order must match the
        // parameter list.
        api(
            Api.api.putApplyData(
                SpUserInfoGet.userId,
                organizationType,
                organizationFullName,
                organizationAbbreviation,
                teamName,
                teamDescption,
                city,
                businessPhone,
                address,
                loanFee,
                otherFee,
                headImage,
                personalLogoImage,
                workImage,
                workProofImage,
                businessLicenseImage,
                laborContractImage,
                1
            )
        )
            .build()
    }

    //提交资料认证
    fun putApplyData(
        workImage: String,//营业执照
        livingImage: String,//办公室照
        workProofImage: String//工作证明

    ) {
        // Calls putApplyDatas, not putApplyData, with only the user id, three image values and 1.
        // No organisation text is sent.
        api(
            Api.api.putApplyDatas(
                SpUserInfoGet.userId,
                workImage,
                livingImage,
                workProofImage,
                1
            )
        ).build()
    }


    /**
     * A request that reaches the server can still be refused. Any returnCode other than 0 goes to
     * putApplyDataError without a toast.
     */
    override fun onSucceedRequest(data: ApplyBtan, what: Int) {
        if (data.returnCode == 0) {
            call.putApplyDataRequest()
        } else {
            call.putApplyDataError()
        }
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // Only transport or request failures show a toast. A server rejection arrives through
        // onSucceedRequest and shows nothing.
        Toast.Tips(msg)
        call.putApplyDataError()
    }

    interface ApplyCallBack {
        fun putApplyDataRequest()

        fun putApplyDataError()
    }
}

/*
 * Sends profile changes for the current user through one of four request builders and reports
 * every outcome through the same ModifyCallBack. The three putModifyData overloads are told apart
 * only by how many String parameters they take: eleven, sixteen and three. putAllData takes
 * fourteen. Success and error handling both ignore what, so a caller that starts several of these
 * requests through one instance cannot tell which one finished.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.ModifyBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * function:修改信息
 * */
class ModifyData(val call: ModifyCallBack):BaseData<ModifyBean>() {
    interface ModifyCallBack{
        fun putModifyDataRequest(data: ModifyBean)
        fun putModifyDataError()
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }
    /**
     * Identity and work fields: the current user's id goes first, then the eleven fields in the
     * order they are received.
     */
    fun putModifyData(realName:String,identityNo:String,address:String,identityTerm:String,headImage:String,businessPhone:String,mainProject:String,businessRange:String,identityFrontImage:String,identityReverseImage:String,workUnit:String){
        api(Api.api.putModifyData(
            SpUserInfoGet.getUserId(),
            realName,
            identityNo,
            address,
            identityTerm,
            headImage,
            businessPhone,
            mainProject,
            businessRange,
            identityFrontImage,
            identityReverseImage,
            workUnit)).build()
    }
    /**
     * Organization and team fields, sixteen in all, are forwarded in the order received, after the
     * user id.
     */
    fun putModifyData(organizationType:String,organizationFullName:String,organizationAbbreviation:String,teamName:String,
                      teamDescption:String,city:String,businessPhone:String,address:String,loanFee:String,otherFee:String,
                      headImage:String,personalLogoImage: String,workImage:String,workProofImage:String,businessLicenseImage:String,
                      laborContractImage:String){
        api(Api.api.putModifyData(
            SpUserInfoGet.getUserId(),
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
            laborContractImage)).build()
    }
    /**
     * Unlike the overloads, this forces the stored user id to be non-null with !!. Its last four
     * images reach the Api as workImage, livingImage, headImage, workProofImage, which is not
     * their parameter order.
     */
    fun putAllData(realName:String,identityNo:String,address:String,identityTerm:String,businessPhone:String,
                   mainProject:String,businessRange:String, identityFrontImage:String,identityReverseImage:String,
                   workUnit:String,workProofImage:String,livingImage:String,headImage:String,workImage: String){
        api(Api.api.putAllData(
            SpUserInfoGet.getUserId()!!,
            realName,
            identityNo,
            address,
            identityTerm,
            businessPhone,
            mainProject,
            businessRange,
            identityFrontImage,
            identityReverseImage,
            workUnit,
            workImage,
            livingImage,
            headImage,
            workProofImage
            )).build()
    }
    /**
     * This variant takes only three Strings, so it cannot clash with the other overloads.
     */
    fun  putModifyData(workProofImage:String,livingImage: String,headImage: String){
        api(Api.api.putModifyData(
            SpUserInfoGet.getUserId(),
            workProofImage,
            livingImage,
            headImage)).build()
    }
    override fun onSucceedRequest(data: ModifyBean, what: Int) {
        call.putModifyDataRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.putModifyDataError()
    }
}

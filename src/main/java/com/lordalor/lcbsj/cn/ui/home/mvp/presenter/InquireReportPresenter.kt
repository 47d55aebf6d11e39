/*
 * Drives the report-inquiry screen through four request helpers that call back into this class.
 * getQueryReport stores every input in fields and first verifies the name, ID number and mobile.
 * When verification succeeds, the stored fields are sent as the report query. When it fails, they
 * are passed as extras to InconformityActivity instead. The inquiry and template-module requests
 * run on their own, and the template-module ones never show loading.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.presenter

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcb.cn.ui.home.mvp.bean.User3ElementsVerifyBean
import com.lordalor.lcb.cn.ui.home.mvp.data.User3ElementsVerifyData
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.home.activity.InconformityActivity
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.InquireReportBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.QueryReportBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.TemplateModuleBean
import com.lordalor.lcbsj.cn.ui.home.mvp.data.InquireReportData
import com.lordalor.lcbsj.cn.ui.home.mvp.data.QueryReportData
import com.lordalor.lcbsj.cn.ui.home.mvp.data.TemplateModuleData
import com.lordalor.lcbsj.cn.ui.home.mvp.view.InquireReportView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet

import io.reactivex.disposables.Disposable

class InquireReportPresenter(owner : LifecycleOwner, val view : InquireReportView , val mContext: Context) : BasePresenter(owner , view , mContext) ,
        InquireReportData.InquireReport,QueryReportData.QueryReport,TemplateModuleData.TemplateModule
        , User3ElementsVerifyData.User3ElementsVerifyCallBack{
    // These fields hold the inputs of the last getQueryReport call, which the verify callbacks
    // read back. They start empty.
    private var trueNames : String = ""
    private var cardNos : String = ""
    private var mobiles : String = ""
    private var bankNos : String = ""
    private var userIds : String = ""
    private var templateIds : String = ""
    private var smsCodes : String = ""
    private var hphm : String = ""
    private var hpzl : String = ""
    private var type : Boolean = false
    private var num : Long = 0
    private var price : Double = 0.0
    private var templateName : String = ""
    private var companyId : Int = 0
    private val templatemodule = TemplateModuleData(this)
    // No loading is dismissed because getTemplateModule never shows any.
    override fun getTemplateModuleRequest(data: TemplateModuleBean) {
        view.getTemplateModuleRequest(data.result)
    }

    override fun getTemplateModuleError() {
        view.getTemplateModuleError()
    }

    fun getTemplateModule(templateId : String){
        templatemodule.getTemplateModule(templateId)
    }

    override fun getQueryReportRequest(data: QueryReportBean) {
        view.dismissLoading(mContext)
        view.getQueryReportRequest(data)
    }

    override fun getQueryReportError() {
        view.dismissLoading(mContext)
        view.getQueryReportError()
    }


    // The loading shown here lasts through verification. Only the query callbacks or the verify
    // error dismiss it.
    fun getQueryReport(trueName : String , cardNo : String , mobile : String , bankNo : String , templateId : String , smsCode : String , carNums : String , carValue : String ,  type : Boolean , num : Long , price : Double , templateName : String , companyId : Int) {
        view.showLoading(mContext)
        trueNames = trueName
        cardNos = cardNo
        mobiles = mobile
        bankNos = bankNo
        // The !! throws NullPointerException when no user id is stored, before any request is
        // sent.
        userIds = SpUserInfoGet.getUserId() !!
        templateIds = templateId
        smsCodes = smsCode
        // carNums and carValue are kept as hphm and hpzl, the names used later for the query and
        // the intent extras.
        hphm = carNums
        hpzl = carValue
        this.type = type
        this.num = num
        this.price = price
        this.templateName = templateName
        this.companyId = companyId
        // Verification is the first request, and the query waits for it to succeed.
        User3ElementsVerify(trueNames,cardNos,mobiles)
    }
    // Replaced on each inquiry success; until then it is an empty ResultBean.
    private var info = InquireReportBean.ResultBean()
    override fun getInquireDataRequest(data: InquireReportBean) {
        view.dismissLoading(mContext)
        info = data.result
        view.getInquireDataRequest(data)
    }

    override fun getInquireDataError() {
        view.dismissLoading(mContext)
        view.getInquireDataError()
    }

    private val inquirereport = InquireReportData(this)
    fun getInquireReport(templateId : Int) {
        view.showLoading(mContext)
        inquirereport.getInquireData(templateId)
    }

    private val queryreport = QueryReportData(this)

    // Each request's disposable is added only when present.
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (null != inquirereport.disposable){
            list.add(inquirereport.disposable !!)
        }
        if (null != queryreport.disposable){
            list.add(queryreport.disposable !!)
        }
        if (null != templatemodule.disposable){
            list.add(templatemodule.disposable !!)
        }
        // elementsVerify is declared below, but this method only runs after construction, so the
        // field is already set.
        if (null != elementsVerify.disposable){
            list.add(elementsVerify.disposable !!)
        }
    }

    override fun presenterDestroy() {
    }
    val elementsVerify = User3ElementsVerifyData(this)
    fun User3ElementsVerify(name : String, identityNo : String , mobile : String){
        elementsVerify.User3ElementsVerify(name,identityNo,mobile)
    }

    // The verify result is not read. Success only sends the stored fields to queryreport, whose
    // callbacks then dismiss the loading.
    override fun getUser3ElementsVerifyRequest(data: User3ElementsVerifyBean) {
        queryreport.getQueryReport(trueNames,cardNos,mobiles,bankNos,templateIds, smsCodes,hphm,hpzl)
    }

    override fun getUser3ElementsVerifyError() {
        view.dismissLoading(mContext)
        // The intent is built from the context held by BaseContext, not from mContext.
        var intent = Intent(BaseContext.getContext() , InconformityActivity::class.java)
        intent.putExtra("trueName",trueNames)
        intent.putExtra("cardNo",cardNos)
        intent.putExtra("mobile",mobiles)
        intent.putExtra("bankNo",bankNos)
        // userId comes from the value read from preferences in getQueryReport.
        intent.putExtra("userId",userIds)
        intent.putExtra("templateId",templateIds)
        intent.putExtra("smsCode", smsCodes)
        intent.putExtra("hphm",hphm)
        intent.putExtra("hpzl",hpzl)
        intent.putExtra("type",type)
        intent.putExtra("num",num)
        intent.putExtra("price",price)
        intent.putExtra("templateName",templateName)
        intent.putExtra("companyId",companyId)
        ActivityUtils.startActivity(intent)
    }
}

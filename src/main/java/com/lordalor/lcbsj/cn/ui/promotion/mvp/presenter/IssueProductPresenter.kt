/*
 * Presenter for the product publishing screen: it fills a shared ReleaseProductBody, drives four
 * tag groups, and sends release, product-info and take-down requests through three data objects
 * whose callbacks come back to it. Each request shows loading first, and its success or error
 * callback dismisses it, then updates the view, opens IssueOkActivity or finishes the activity.
 * Each tag group has an init method that fills its adapter and sets click rules, a set method that
 * checks tags named in a comma-separated string, and a get method that joins checked tags with
 * commas. Call the init methods before the set methods, because the set methods only mark tags
 * already in the adapter data.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.promotion.activity.IssueOkActivity
import com.lordalor.lcbsj.cn.ui.promotion.adapter.TagAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductBaseInfoBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ReleaseProductBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.TagBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.body.ReleaseProductBody
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.OffProductData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.ProductBaseInfoData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.ReleaseProductData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.IssueProductView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils

import io.reactivex.disposables.Disposable

class IssueProductPresenter(owner: LifecycleOwner, view: IssueProductView,context: Context) : BasePresenter(owner,view,context), ReleaseProductData.ReleaseProductCallBack, ProductBaseInfoData.ProductBaseInfoCallBack,
    OffProductData.OffProductCallback {
    val view:IssueProductView= view
    val context:Context=context
    //发布产品
    private val releaseProductData:ReleaseProductData= ReleaseProductData(this)
    //发布产品
    private val releaseProductBody=ReleaseProductBody()
    /**
     * The same instance that releaseProduct sends and releaseProductRequest puts into the intent,
     * so callers fill it in before releasing.
     */
    val body:ReleaseProductBody
        get() = releaseProductBody
    //获取某一个产品的基本信息
    private val productBaseInfoData=ProductBaseInfoData(this)
    //用户名
    var nickname=""
    //证件类型
    private val papersAdapter=TagAdapter(null)
    //资产类型
    private val assetAdapter=TagAdapter(null)
    //出件时间
    val makeDateAdapter=TagAdapter(null)
    //客户资质
    val customerAptitudesAdapter=TagAdapter(null)
    //产品下架
    private val offProduct=OffProductData(this)
    /**
     * Nothing is released here; pending requests reach the base class through addDisposableList.
     */
    override fun presenterDestroy() {
    }
    //发布产品
    fun releaseProduct(){
        // Dismissed again by releaseProductRequest or releaseProductError.
        view.showLoading(context)
        releaseProductData.releaseProduct(releaseProductBody)
    }

    /**
     * Only data objects whose disposable is non-null at call time add anything to the list.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        releaseProductData.disposable?.let { list.add(it) }
        productBaseInfoData.disposable?.let { list.add(it) }
        offProduct.disposable?.let { list.add(it) }
    }
    //获取某一个金融产品的基本信息
    fun getProductBaseInfo(laProductId:String){
        view.showLoading(context)
        productBaseInfoData.getProductBaseInfo(laProductId)
    }

    override fun getProductBaseInfoRequest(data: ProductBaseInfoBean) {
        view.dismissLoading(context)
        // Kept for the "name" extra passed to IssueOkActivity after a successful release.
        nickname=data.result.name
        // A null or blank avatar or name is passed to the view as "", so it never gets null for
        // these two arguments.
        view.userData(data.result.score,if (data.result.headImg!=null&&!data.result.headImg.isBlank())data.result.headImg else "",if (data.result.name!=null&&!data.result.name.isBlank())data.result.name else "")
        view.productData(data.result.product)
        view.conditionsList(data.result.conditions)
    }

    override fun getProductBaseInfoError() {
        view.dismissLoading(context)
    }
//证件类型
    fun setCertificate(content:String){
        // A blank string leaves the current selection as it is.
        if (!content.isBlank()){
            // Clearing first means only the listed tags stay checked; "身份证,驾照" checks those two
            // and unchecks the default "不限".
            papersAdapter.data.forEach {
                it.chack=false
            }
            content.split(",").forEach {
                papersAdapter.data.forEach { tagBean->
                    if (tagBean.tag==it){
                        tagBean.chack=true
                    }
                }
            }

            papersAdapter.notifyDataSetChanged()
        }
    }
    /**
     * Checked tags are returned in adapter order, joined by commas, or "" when none is checked.
     */
    fun getcertificate():String{
        val papersList=ArrayList<String>()
        papersAdapter.data.forEach {
            if (it.chack){
                papersList.add(it.tag)
            }
        }
        return papersList.joinToString(",")
    }
    /**
     * The view gets the adapter before setNewData fills it with five tags, with "不限" checked by
     * default.
     */
    fun initPapersAdapter(){
        view.initPapersAdapter(papersAdapter)
        val papersList=ArrayList<TagBean>()
        papersList.add(TagBean("身份证",false))
        papersList.add(TagBean("户口本",false))
        papersList.add(TagBean("结婚证",false))
        papersList.add(TagBean("驾照",false))
        papersList.add(TagBean("不限",true))
        papersAdapter.setNewData(papersList)
        papersAdapter.setOnItemClickListener { adapter, view, position ->
            val bean=papersAdapter.data[position]
            // "不限" is exclusive: choosing it unchecks every other tag.
            if (bean.tag=="不限"){
                papersAdapter.data.forEachIndexed { index, tagBean ->
                    if (index==position){
                        tagBean.chack=true
                    }else{
                        tagBean.chack=false
                    }
                }
            }else{
                // Any other tag toggles and unchecks "不限", so unchecking the last chosen tag
                // leaves nothing checked.
                if (bean.chack){
                    bean.chack=false
                }else{
                    bean.chack=true
                }
                papersAdapter.data.forEach {
                    if(it.tag=="不限"){
                        it.chack=false
                    }
                }
            }
            papersAdapter.notifyDataSetChanged()
        }
    }
//资产类型
    fun setPapers(content:String){
        // Same clear-then-check steps as setCertificate, applied to the asset tags.
        if (!content.isBlank()){
           val contentList= content.split(",")
            assetAdapter.data.forEach {
                it.chack=false
            }
            assetAdapter.data.forEach {
                contentList.forEach {contentStr->
                    if (it.tag==contentStr){
                        it.chack=true
                    }
                }
            }
            assetAdapter.notifyDataSetChanged()
        }
    }
    /**
     * Comma-joined checked asset tags in adapter order, or "" when none is checked.
     */
    fun getasset():String{
        val papersList=ArrayList<String>()
        assetAdapter.data.forEach {
            if (it.chack){
                papersList.add(it.tag)
            }
        }
        return papersList.joinToString(",")
    }
    fun initAssetAdapter(){
        // Six asset tags with "不限" checked by default, using the same exclusive click rule as the
        // certificate tags.
        view.initAssetAdapter(assetAdapter)
        val assetList=ArrayList<TagBean>()
        assetList.add(TagBean("车辆",false))
        assetList.add(TagBean("房产",false))
        assetList.add(TagBean("社保",false))
        assetList.add(TagBean("保单",false))
        assetList.add(TagBean("公积金",false))
        assetList.add(TagBean("不限",true))
        assetAdapter.setNewData(assetList)
        assetAdapter.setOnItemClickListener { adapter, view, position ->
            val bean=assetAdapter.data[position]
            if (bean.tag=="不限"){
                assetAdapter.data.forEachIndexed { index, tagBean ->
                    if (index==position){
                        tagBean.chack=true
                        }else{
                        tagBean.chack=false
                    }
                }
            }else{
                if (bean.chack){
                    bean.chack=false
                }else{
                    bean.chack=true
                }
                assetAdapter.data.forEach {
                    if(it.tag=="不限"){
                        it.chack=false
                    }
                }
            }
            assetAdapter.notifyDataSetChanged()
        }
    }
    /**
     * The click rule keeps at most one tag checked, so this returns one tag or "".
     */
    fun getmakeDate():String{
        val papersList=ArrayList<String>()
        makeDateAdapter.data.forEach {
            if (it.chack){
                papersList.add(it.tag)
            }
        }
        return papersList.joinToString(",")
    }
    //发布产品 出件时间
    fun initMakeDateAdapter(){
        // Four time tags, none checked at the start.
        view.initMakeDateAdapter(makeDateAdapter)
        val makeDates=ArrayList<TagBean>()
        makeDates.add(TagBean("1天",false))
        makeDates.add(TagBean("3天",false))
        makeDates.add(TagBean("3-5天",false))
        makeDates.add(TagBean(">5天",false))

        makeDateAdapter.setNewData(makeDates)
        // Single choice: tapping a tag toggles it and unchecks all others, so tapping the checked
        // tag leaves none selected.
        makeDateAdapter.setOnItemClickListener { adapter, view, position ->
            makeDateAdapter.data.forEachIndexed { index, tagBean ->
                if(index==position){
                    if (!tagBean.chack){
                        tagBean.chack=true
                    }else{
                        tagBean.chack=false
                    }
                }else{
                    tagBean.chack=false
                }
            }
            makeDateAdapter.notifyDataSetChanged()
        }
    }
    /**
     * The whole string is compared with each tag without splitting and without clearing, so
     * earlier checks stay; "3天" checks only that tag.
     */
    fun setmakeDate(content:String){
        if (!content.isBlank()){
            makeDateAdapter.data.forEach {
                if (it.tag==content){
                    it.chack=true
                }
            }
            makeDateAdapter.notifyDataSetChanged()
        }
    }
    //发布产品 客户资质:
    fun initCustomerAptitudes(){
        // Four tags, none checked, each chosen on its own with no exclusive tag.
        view.initCustomerAptitudesAdapter(customerAptitudesAdapter)
        val customerAptitudes=ArrayList<TagBean>()
        customerAptitudes.add(TagBean("花户",false))
        customerAptitudes.add(TagBean("黑户",false))
        customerAptitudes.add(TagBean("白户",false))
        customerAptitudes.add(TagBean("离异",false))
        customerAptitudesAdapter.setNewData(customerAptitudes)
        customerAptitudesAdapter.setOnItemClickListener { adapter, view, position ->
            val bean= customerAptitudesAdapter.data[position]
                // Toggles only the tapped tag; the others keep their state.
                if (!bean.chack){
                    bean.chack=true
                }else{
                    bean.chack=false
                }
            customerAptitudesAdapter.notifyDataSetChanged()
        }
    }
    /**
     * Comma-joined checked qualification tags, or "" when none is checked.
     */
    fun getCustomerAptitudes():String{
        val papersList=ArrayList<String>()
        customerAptitudesAdapter.data.forEach {
            if (it.chack){
                papersList.add(it.tag)
            }
        }
        return papersList.joinToString(",")
    }
    /**
     * Unlike setCertificate, this has no blank check and no clearing step, so it only adds checks
     * to tags already checked.
     */
    fun setCustomerAptitudes(content:String){
        val customerAptitudes=content.split(",")
            customerAptitudesAdapter.data.forEach {
                customerAptitudes.forEach {aptitudes->
                    if (it.tag==aptitudes){
                        it.chack=true
                    }
                }
            }
        customerAptitudesAdapter.notifyDataSetChanged()
    }
    //发布产品回调
    override fun releaseProductRequest(data: ReleaseProductBean) {
        // On success, the filled body and nickname go to IssueOkActivity and this screen closes.
        view.dismissLoading(this.context)
        val intent=Intent(this.context,IssueOkActivity::class.java)
        intent.putExtra("body",body)
        intent.putExtra("name",nickname)
        ActivityUtils.startActivity(intent)
        (this.context as BaseActivity).finish()
    }

    /**
     * Only loading is dismissed; the body and tag selections stay, so a release can be sent again.
     */
    override fun releaseProductError() {
        view.dismissLoading(context)
    }
    //产品下架
    fun offProduct(laProductId:String){
        // Dismissed again by offProductRequest or offProductError.
        view.showLoading(context)
        offProduct.offProduct(laProductId)
    }
    //产品下架回调
    override fun offProductRequest() {
        // On a successful take-down the screen closes, with the same BaseActivity cast on the
        // context.
        view.dismissLoading(this.context)
        (this.context as BaseActivity).finish()
    }

    override fun offProductError() {
        // The screen stays open after a failed take-down.
        view.dismissLoading(context)
    }
}

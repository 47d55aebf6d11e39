/*
 * Drives the circle feed screen: a paged list shown through CircleAdapter and SwipeRefreshUtils,
 * plus a header with the company name, avatar, notice and ad banner. pageNo is shared state.
 * onRefresh resets it to 1, the refresh and load-more hooks increment it, and page 1 alone
 * controls the loading dialog and the header update. Item child clicks start delete, like or
 * unlike and comment requests. Reply, unlike and comment-delete successes reload from page 1,
 * while a post delete removes the clicked row locally. initAdapter must run first, because the
 * lateinit header views are bound there.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.presenter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.bigkoo.convenientbanner.ConvenientBanner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.makeramen.roundedimageview.RoundedImageView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.discover.adapter.CircleAdapter
import com.lordalor.lcbsj.cn.ui.discover.dialog.AddMessageDialog
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.AdBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.AddReplyBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.CircleBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.CycleBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.DeleteCommentBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.data.AddReplyData
import com.lordalor.lcbsj.cn.ui.discover.mvp.data.CancelLikesData
import com.lordalor.lcbsj.cn.ui.discover.mvp.data.CircleData
import com.lordalor.lcbsj.cn.ui.discover.mvp.data.DeleteCommentData
import com.lordalor.lcbsj.cn.ui.discover.mvp.data.DeleteCycleData
import com.lordalor.lcbsj.cn.ui.discover.mvp.view.CircleView
import com.lordalor.lcbsj.cn.ui.discover.utils.BannerUtils
import com.lordalor.lcbsj.cn.utils.image.ImageLoad
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

class CirclePresenter(
    owner: LifecycleOwner,
    val view: CircleView,
    val context: Context
) : BasePresenter(owner, view, context) ,
     SwipeRefreshUtils.SwipeRefreshUtilsFace<CycleBean>
, CircleData.CircleCallBack
, BaseQuickAdapter.OnItemChildClickListener
, AddReplyData.AddReplyCallBack
, CancelLikesData.CancelLikesCallBack
, DeleteCycleData.DelleteCycleCallBack
, DeleteCommentData.DeleteCommentCallBack
{
    //加载数据
    private val circleAdapter = CircleAdapter(null)
    private var pageNo = 1
    private val circleData = CircleData(this)
    // The adapter and this presenter are passed in, so SwipeRefreshUtils can call back into
    // onRefresh, onLoadMore and the pageNo hooks.
    private val homeRefreshUtils = SwipeRefreshUtils(circleAdapter,this,10)
    private val addReplyData = AddReplyData(this)
    private val cancelLikesData = CancelLikesData(this)
    private val deleteCycleData = DeleteCycleData(this)
    private val deleteCommentData = DeleteCommentData(this)

    fun deleteCommentData(replyId: String) {
        view.showLoading(context)
        deleteCommentData.deleteCommentData(replyId)
    }

    fun delCycleData(communicationId: String){
        view.showLoading(context)
        deleteCycleData.delCycleData(communicationId)
    }


    fun getCancelLiesData(cycledId: String){
        cancelLikesData.getCancelLiesData(cycledId)
    }

    // The disposables of all five data objects are collected, skipping any that are null.
    override fun addDisposableList(list: ArrayList<Disposable>) {
        circleData.disposable?.let {
            list.add(it)
        }

        addReplyData.disposable?.let {
            list.add(it)
        }

        cancelLikesData.disposable?.let {
            list.add(it)
        }

        deleteCommentData.disposable?.let {
            list.add(it)
        }

        deleteCycleData.disposable?.let {
            list.add(it)
        }

    }

    // These views are bound in initAdapter. Touching them earlier, for example in refreshData or
    // on a page-1 response, throws UninitializedPropertyAccessException.
    lateinit var name: TextView
    lateinit var tishi: TextView
    lateinit var image: ImageView
    lateinit var topImage: RoundedImageView
    lateinit var tioLayout: RelativeLayout
    lateinit var topBanner: ConvenientBanner<AdBean>

    fun initAdapter(){
        circleAdapter.onItemChildClickListener = this
        view.initSwipeRefreshUtils(homeRefreshUtils)
        view.initVisitAdapter(circleAdapter)
        // The header is inflated without a parent and then attached to the adapter with
        // setHeaderView.
        val header = LayoutInflater.from(context).inflate(R.layout.layout_circle_top,null)
        tishi = header.findViewById(R.id.tishi)
        name = header.findViewById(R.id.name)
        image = header.findViewById(R.id.image)
        topBanner = header.findViewById(R.id.topBanner)
        topImage = header.findViewById(R.id.topImage)
        tioLayout = header.findViewById(R.id.tioLayout)
        val companyName = SpUserInfoGet.companyName
        name.text = companyName
        circleAdapter.setHeaderView(header)
        Click.viewClick(topImage)
            .subscribe {
                intentUtils.intentSetUserInfoActivity()
            }

        // The first page is requested at once, after the header is in place so the response can
        // fill it.
        onRefresh()

        refreshData()
    }

    // A null or blank stored avatar falls back to the bundled image; otherwise the stored URL is
    // loaded into topImage.
    fun refreshData(){
        if (SpUserInfoGet.getAvatar().isNullOrBlank()){
            topImage.setBackgroundResource(R.mipmap.icon_touxiangbig)
        }else{
            ImageLoad.setImage(SpUserInfoGet.getAvatar()!!,topImage)
        }
    }

    // The loading dialog is shown only for page 1, so load-more requests do not block the screen.
    fun getCircleData(){
        if (pageNo == 1){
            view.showLoading(context)
        }
        circleData.getCircleData(pageNo)
    }

    override fun onRefresh() {
        pageNo = 1
        getCircleData()
    }

    override fun onLoadMore() {
        getCircleData()
    }

    // Each call advances pageNo by one, so a later onLoadMore asks for the next page (for example,
    // 1 becomes 2).
    override fun setRefreshLayout() {
        pageNo++
    }

    override fun setLoadMoreLayout() {
        pageNo++
    }

    override fun getCircleDataRequest(data: CircleBean) {
        if (pageNo == 1){
            view.dismissLoading(context)
        }
        // Header data such as the notice, background and banner is refreshed only by the first
        // page.
        if (pageNo == 1){
            //Money
            view.getCircleDataRequestMoney(data.result)
            // The stored flag is the inverse of disable: a disabled account stores false.
            SpUserInfoPut.putDisable(!data.result.disable)
            if (data.result.disable){
                tishi.visibility = View.VISIBLE
                tioLayout.setBackgroundColor(Color.parseColor("#F2F2F2"))
            }else{
                tishi.visibility = View.GONE
                tioLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            // The placeholder image shows only when there are no ads. The banner is still given
            // the list, even when it is empty.
            if (data.result.adList.isEmpty()){
                image.visibility = View.VISIBLE
            }else{
                image.visibility = View.GONE
            }
            BannerUtils.setBanner(topBanner,data.result.adList)
        }
        // The page's rows go to SwipeRefreshUtils, which handles adding or replacing them in the
        // adapter.
        homeRefreshUtils.setListDataSucceed(data.result.cycleList)
    }

    override fun getCircleDataError() {
        if (pageNo == 1){
            view.dismissLoading(context)
        }
        homeRefreshUtils.setListDataFailed()
    }

    var position = 1
    lateinit var info: CycleBean
    // The clicked item and its position are saved for later callbacks: delCycleDataRequest removes
    // that position, and the two-argument getAddReplyData replies to info.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, views: View?, position: Int) {
        info = circleAdapter.data[position]
        this.position = position
        when(views!!.id){
            R.id.delBtn -> {
                //删除信息
                delCycleData(info.communicationId)
            }
            R.id.dianzanBtn -> {
                //点赞
                view.showLoading(context)
                // If the current user already has a type-1 reply on this post it is unliked;
                // otherwise a type-1 reply with empty content and the company name is sent as the
                // like.
                if (haveData(info)){
                    getCancelLiesData(info.communicationId)
                }else{
                    addReplyData.getAddReplyData(info.communicationId,1,"",SpUserInfoGet.companyName!!)
                }
            }
            R.id.pinglunBtn -> {
                //评论信息
                AddMessageDialog("")
                    .showDialog(context as BaseActivity)
            }
        }
    }

    // Returns true when any reply has type 1 and the current userId. return@forEach only ends that
    // element's lambda, so later elements are still checked, but tb stays true once set.
    fun haveData(info: CycleBean): Boolean{
        var tb = false
        info.replyList.forEach {
            if (it.type == 1 && it.sysUserId == SpUserInfoGet.userId){
                tb = true
                return@forEach
            }

        }
        return tb
    }

    // Posts a type-2 reply to the item saved by the last onItemChildClick, so it needs a prior
    // click to have set info.
    fun getAddReplyData(content: String,name: String){
        view.showLoading(context)
        addReplyData.getAddReplyData(info.communicationId,2,content,name)
    }

    // This variant takes the post id directly instead of relying on the saved info.
    fun getAddReplyData(communicationId: String,content: String,name: String){
        view.showLoading(context)
        addReplyData.getAddReplyData(communicationId,2,content,name)
    }

    // After a reply succeeds, the feed reloads from page 1 so the new reply appears.
    override fun getAddPelyDataRequest(data: AddReplyBean) {
        view.dismissLoading(context)
        onRefresh()
    }

    override fun getAddPelyDataError() {
        view.dismissLoading(context)
    }

    override fun getCancelLiesDataRequest() {
        view.dismissLoading(context)
        onRefresh()
    }

    override fun getCancelLiesDataError() {
        view.dismissLoading(context)
    }

    // The deleted post is removed at the saved click position instead of reloading the list.
    override fun delCycleDataRequest() {
        circleAdapter.remove(position)
        circleAdapter.notifyDataSetChanged()
        view.dismissLoading(context)
    }

    override fun delCycleDataError() {
        view.dismissLoading(context)
    }

    // After a comment is deleted, the feed reloads from page 1 to drop it from its post.
    override fun deleteCommentDataRequest(data: DeleteCommentBean) {
        onRefresh()
        view.dismissLoading(context)
    }

    override fun deleteCommentDataError() {
        view.dismissLoading(context)
    }


    override fun presenterDestroy() {
    }

}

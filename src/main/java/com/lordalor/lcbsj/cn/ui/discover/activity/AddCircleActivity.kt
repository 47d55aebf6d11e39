/*
 * Screen for writing and publishing a text post with optional pictures. Tapping "发布" (publish)
 * checks that the content is non-empty and at most 300 characters. If publicCycleMoney is above
 * zero, it opens payment first and waits for an AddMessageMoneyEvent carrying the pay type.
 * Otherwise it publishes at once. Publishing with pictures uploads them first: each uploaded
 * result arrives in putUploadImageRequest, and the post is sent once all are in, joined by commas.
 * A successful post broadcasts RefreshDataEvent and closes the screen.
 */
package com.lordalor.lcbsj.cn.ui.discover.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message

import androidx.recyclerview.widget.GridLayoutManager

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.AddMessageMoneyEvent
import com.lordalor.lcbsj.cn.event.DeleteImageEvent
import com.lordalor.lcbsj.cn.event.RefreshDataEvent
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.UploadImageView
import com.lordalor.lcbsj.cn.ui.discover.adapter.ImageSelectAdapter
import com.lordalor.lcbsj.cn.ui.discover.mvp.presenter.AddCirclePresenter
import com.lordalor.lcbsj.cn.ui.discover.mvp.presenter.InviteImagePresenter
import com.lordalor.lcbsj.cn.ui.discover.mvp.view.AddCircleView
import com.lordalor.lcbsj.cn.ui.discover.mvp.view.FeedbackView
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast

import kotlinx.android.synthetic.main.activity_add_circle.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AddCircleActivity : BaseActivity(), AddCircleView, FeedbackView ,UploadImageView {

    /**
     * p层
     */
    private val presenter: AddCirclePresenter by lazy { AddCirclePresenter(this, this, this) }
    /**
     * Owns the picture selection; its pic list is what decides whether publishing uploads images
     * first.
     */
    private val imagePresenter: InviteImagePresenter by lazy {
        InviteImagePresenter(
            this,
            this,
            this
        )
    }

    /**
     * 存放图片的list
     */
    private var imageLists: ArrayList<String> = ArrayList()

    /**
     * Read once from the launching intent; a missing extra gives 0.0, so publishing skips payment.
     */
    private val publicCycleMoney: Double by lazy { intent.getDoubleExtra("publicCycleMoney", 0.0) }

    /**
     * 付款方式
     */
    private var payWay = 1

    override fun setActivityTitle() {
        titleLeftText.setText("取消")
        titleLeftText.setTextColor(Color.parseColor("#000000"))
        titleRightText.setText("发布")
        titleRightText.setTextColor(Color.parseColor("#06BB00"))
    }

    /**
     * 初始化adapter
     */
    override fun initActivityData() {
       // Picker setup is handed to the image presenter.
       imagePresenter.initCameraSelect()
    }

    override fun clickListener() {
        Click.viewClick(titleLeftText).subscribe { finish() }

        Click.viewClick(titleRightText).subscribe {
            // Cleared on each publish tap so results from an earlier upload attempt do not count
            // toward the completion check in putUploadImageRequest.
            imageLists.clear()
            if (content.text.toString().isEmpty()){
                Toast.Tips("请输入内容")
                return@subscribe
            }
           // Length is counted in characters: 300 passes, 301 is rejected. When publishing costs
           // money, the amount goes to the payment screen and publishing resumes in getMoneyType.
           if (content.text.toString().length>300){
               Toast.Tips("请输入不超过300字")
               return@subscribe
           }
            //发布需付费时先跳转支付
            if (publicCycleMoney>0)intentUtils.intentPayDetailsActivity("",publicCycleMoney.toString(),5)
            else issueData()
        }


    }

    /**
     * 获取付款方式
     */
    @Subscribe
    fun getMoneyType(event:AddMessageMoneyEvent){
        // The type from the payment screen replaces the default of 1 and publishing continues.
        // This runs only if the event is posted while this activity is registered.
        payWay = event.type
        issueData()
    }

    /**
     * 开始发布
     */
    fun issueData(){
        // With pictures, the upload runs first and the post waits for putUploadImageRequest;
        // without pictures, the post goes out directly with an empty image string.
        if (imagePresenter.pic.size>0){
            presenter.getImageList(imagePresenter.pic,content.text.toString(),payWay)
        }else{
            presenter.getAddCircleData(content.text.toString(),"", payWay)
        }
    }

    override fun bindingImageSelectAdapter(imageSelectAdapter: ImageSelectAdapter) {
        // Selected pictures are laid out in a three-column grid.
        imageList.layoutManager = GridLayoutManager(this, 3)
        imageList.adapter = imageSelectAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe
    fun getDeleteImageEvent(event: DeleteImageEvent) {
        // Removes the picture at the position carried by the event from the presenter's selection.
        imagePresenter.deleteImage(event.position)
    }

    override fun putUploadImageRequest(result: String, type: Int) {
        imageLists.add(result)
        // Posts only when the count of results matches the count of selected pictures. For
        // example, with 3 pictures the third result sends "a,b,c".
        if (imageLists.size == imagePresenter.pic.size){
            presenter.getAddCircleData(content.text.toString(),imageLists.joinToString(","),payWay)
        }
    }

    override fun putUploadImageError() {

    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_add_circle
    }

    override fun openEventBus(): Boolean {
        return true
    }

    @SuppressLint("HandlerLeak")
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Same branching as issueData, so a message to this handler publishes with the current
            // content and pay type.
            if (imagePresenter.pic.size>0){
                presenter.getImageList(imagePresenter.pic,content.text.toString(),payWay)
            }else{
                presenter.getAddCircleData(content.text.toString(),"", payWay)
            }
         }
    }

    override fun getAddCircleDataRequest() {
        // Signals listening screens to reload their data before this screen closes.
        EventBus.getDefault().post(RefreshDataEvent())
        finish()
    }

    override fun showLoading(context: Context) {
        super<AddCircleView>.showLoading(context)
    }

    override fun dismissLoading(context: Context) {
        super<AddCircleView>.dismissLoading(context)
    }
}

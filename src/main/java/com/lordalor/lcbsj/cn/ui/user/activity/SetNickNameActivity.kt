/*
 * Lets the user edit a name that starts from the "nickName" intent extra and sends it through
 * SetNickNamePresenter when the right title text is tapped. Only when the presenter calls back
 * through SetCompanyInfoDataRequest does the screen show a toast, post a SetNickNameEvent and
 * close. The screen does not subscribe to the event bus, but it still posts to it.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.SetNickNameEvent
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.SetCompanyInfoBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.SetNickNamePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.SetUserView
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast
import kotlinx.android.synthetic.main.activity_set_nickname.*
import org.greenrobot.eventbus.EventBus

class SetNickNameActivity : BaseActivity() , SetUserView {

    private val presenter by lazy { SetNickNamePresenter(this, this, this) }
    /**
     * Read lazily from the launching intent; with no extra this is null, and the field then starts
     * empty.
     */
    private val nickNames by lazy { intent.getStringExtra("nickName") }

    override fun getActivityLayout(): Int {
        return R.layout.activity_set_nickname
    }
    override fun openEventBus(): Boolean {
        return false
    }
    override fun setActivityTitle() {
        titleText.text = "设置代理名称"
        titleLeft.setImageResource(R.mipmap.ic_left)
        titleRightText.text = "完成"
        titleRightText.setTextColor(resources.getColor(R.color.colorAccent))
    }
    override fun initActivityData() {
        nickName.setText(nickNames)
    }
    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe { finish() }
        Click.viewClick(emptyBtn).subscribe { nickName.setText("") }
        Click.viewClick(titleRightText).subscribe {
            // Only an empty string is rejected, so a name made only of spaces still reaches the
            // presenter.
            if(nickName.text.toString().isEmpty()){
                Toast.Tips("请输入名称")
            }else{
                presenter.setNickName(nickName = nickName.text.toString())
            }
        }
    }
    override fun SetCompanyInfoDataRequest(data: SetCompanyInfoBean) {
        Toast.Tips("修改成功")
        // The event reads the field again when the success callback runs, rather than reusing the
        // value that was sent.
        EventBus.getDefault().post(SetNickNameEvent(nickName = nickName.text.toString()))
        finish()
    }
}

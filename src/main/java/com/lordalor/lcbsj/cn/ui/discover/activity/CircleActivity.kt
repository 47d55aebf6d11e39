/*
 * Shows a scrollable feed of circle posts and sends reply, delete and publish actions to
 * CirclePresenter. The presenter returns the refresh helper and the adapter through the CircleView
 * callbacks, which attach them to circleRefresh and circleList. The presenter reloads the data on
 * each onResume. Reply and delete requests arrive as EventBus events. A PinglunEvent stores the
 * tapped reply in data and opens either a delete dialog or a reply dialog. The AddMessageEvent
 * that follows goes to the presenter unless the disable flag from the last server result forbids
 * posting.
 */
package com.lordalor.lcbsj.cn.ui.discover.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.event.AddMessageEvent
import com.lordalor.lcbsj.cn.event.PinglunEvent
import com.lordalor.lcbsj.cn.event.RefreshDataEvent
import com.lordalor.lcbsj.cn.ui.discover.adapter.CircleAdapter
import com.lordalor.lcbsj.cn.ui.discover.dialog.AddMessageDialog
import com.lordalor.lcbsj.cn.ui.discover.dialog.DelDialog
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.CycleBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.ReplyBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.ResultBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.presenter.CirclePresenter
import com.lordalor.lcbsj.cn.ui.discover.mvp.view.CircleView
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils
import com.lordalor.lcbsj.cn.utils.utils.Toast
import kotlinx.android.synthetic.main.activity_circle.*
import org.greenrobot.eventbus.Subscribe

class CircleActivity : BaseActivity(), CircleView {
    /**
     * Created lazily, so the presenter only receives the activity when it is first used.
     */
    private val presenter by lazy { CirclePresenter(this,this,this) }
    /**
     * Copies ResultBean.disable from the last getCircleDataRequestMoney call, and is false until
     * then, so replies go through before any result arrives.
     */
    var disable: Boolean = false
    private var publicCycleMoney: String = "0"
    /**
     * Only pinglun sets this. An AddMessageEvent whose type is not 1 reads its communicationId, so
     * that event needs a PinglunEvent first, or the lateinit read throws.
     */
    lateinit var data: ReplyBean

    override fun initActivityData() {
        MobclickAgent.onEvent(this, "000000032", "朋友圈")
        presenter.initAdapter()
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
    }

    override fun getActivityLayout(): Int = R.layout.activity_circle

    override fun setActivityTitle() {
        titleText.text = "朋友圈"
        titleRight.setImageResource(R.mipmap.icon_circle_right)
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun openEventBus(): Boolean = true

    @Subscribe
    fun getDeleteImageEvent(event: AddMessageEvent) {
        if (!disable) {
            // Type 1 uses the two-argument presenter overload. Every other type also passes the
            // communicationId of the reply last stored in data.
            if (event.type == 1) {
                presenter.getAddReplyData(event.content, event.name)
            } else {
                presenter.getAddReplyData(data.communicationId, event.content, event.name)
            }
        } else {
            Toast.Tips("你的发布、评论功能已被禁用")
        }
    }

    @Subscribe
    fun RefreshData(event: RefreshDataEvent) {
        presenter.onRefresh()
    }

    @Subscribe
    fun pinglun(event: PinglunEvent) {
        data = event.info
        // An empty name opens the delete path instead of a reply. Only the reply's author
        // (sysUserId equal to the stored userId) sees the delete dialog, and everyone else gets
        // nothing.
        if (event.name == "") {
            if (event.info.sysUserId == SpUserInfoGet.userId) {
                DelDialog(object : DelDialog.DelCallBack {
                    override fun DelData() {
                        // data is read when the dialog is confirmed, not when it opens.
                        presenter.deleteCommentData(data.replyId)
                    }
                }).showDialog(this)
            }
        } else {
            AddMessageDialog("回复" + event.name).showDialog(this)
        }
    }

    override fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<CycleBean>) {
        homeRefreshUtils.initSwipeRefreshLayout(circleRefresh)
    }

    override fun initVisitAdapter(circleAdapter: CircleAdapter) {
        circleList.layoutManager = LinearLayoutManager(this)
        circleList.adapter = circleAdapter
    }

    /**
     * Stores the disable flag and binds the publish button. Each click checks the result.disable
     * value captured here, and when posting is allowed it opens the publish screen with
     * result.publicCycleMoney and the value 5.
     */
    override fun getCircleDataRequestMoney(result: ResultBean) {
        disable = result.disable
        Click.viewClick(titleRight).subscribe {
            if (!result.disable) {
                MobclickAgent.onEvent(BaseContext.context, "000000035", "朋友圈发布")
                intentUtils.intentAddCircleActivity(result.publicCycleMoney, 5)
            } else {
                Toast.Tips("你的发布、评论功能已被禁用")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including the first display.
        presenter.refreshData()
    }

}

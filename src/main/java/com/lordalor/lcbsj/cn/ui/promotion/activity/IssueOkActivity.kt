/*
 * Displays the fields of a ReleaseProductBody passed in the launching Intent, along with an
 * optional "name" extra and the current time. The rebate proportion is trimmed to one side when
 * only one side of a range is filled in, and a percent sign is added in every case. Each way out
 * (the close icon, the ok button and the back key) starts MyProductActivity and finishes this
 * screen. onDestroy then posts a ViewRefreshEvent.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import android.view.View
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.promotion.mvp.body.ReleaseProductBody
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utilcode.TimeUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import kotlinx.android.synthetic.main.activity_issue_ok.*
import org.greenrobot.eventbus.EventBus

class IssueOkActivity : BaseActivity() {
    /**
     * Read lazily on first use in initActivityData; the non-null cast throws if the "body" extra
     * is missing or is of another type.
     */
    private val body by lazy { intent.getSerializableExtra("body") as ReleaseProductBody }
    /**
     * Null when the extra is absent, which is handled below.
     */
    private val names by lazy { intent.getStringExtra("name") }
    override fun getActivityLayout(): Int {
        return R.layout.activity_issue_ok
    }

    override fun setActivityTitle() {
        titleText.text = "发布产品审核中"
        titleLeft.setImageResource(R.mipmap.ic_guanbi)
    }

    override fun initActivityData() {
        productName.text = body.productName
        productType.text = body.productType
        productQuota.text = body.productQuota
        // A range like "-5" or "5-" shows only the side that is filled in
        if (body.rebateProportion.contains("-")) {
            // Examples: "-5" splits to ["", "5"] and shows "5%"; "5-10" has both sides filled and
            // shows "5-10%"; "1-2-3" gives three parts and is shown whole as "1-2-3%".
            val list = body.rebateProportion.split("-")
            if (list.size == 2) {
                if (list[0].isBlank() && !list[1].isBlank()) {
                    rebateProportion.text = "${list[1]}%"
                } else if (!list[0].isBlank() && list[1].isBlank()) {
                    rebateProportion.text = "${list[0]}%"
                } else {
                    rebateProportion.text = "${body.rebateProportion}%"
                }
            } else {
                rebateProportion.text = "${body.rebateProportion}%"
            }
        } else {
            rebateProportion.text = "${body.rebateProportion}%"
        }

        // A null or blank name hides the handler row, so no name text is set.
        if (names.isNullOrBlank()) {
            handler_layout.visibility = View.GONE
        } else {
            // Only the first character of the name is shown, followed by a fixed suffix; the !!
            // holds because the blank check above has already ruled out null.
            name.text = "${names!![0]}经理"
        }
        // This is the time the screen fills its views, not a time carried in body.
        time.text = TimeUtils.getNowString()
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            // Starts MyProductActivity before finishing, so closing leads to the product list and
            // does not simply pop back.
            ActivityUtils.startActivity(MyProductActivity::class.java)
            finish()
        }
        Click.viewClick(ok_btn).subscribe {
            ActivityUtils.startActivity(MyProductActivity::class.java)
            finish()
        }
    }

    override fun openEventBus(): Boolean {
        return false
    }

    /**
     * Back follows the same route as the buttons and lands on MyProductActivity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityUtils.startActivity(MyProductActivity::class.java)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(ViewRefreshEvent())
    }
}

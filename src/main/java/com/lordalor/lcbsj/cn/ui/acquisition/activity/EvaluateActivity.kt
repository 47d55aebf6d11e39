/*
 * Collects a service evaluation and submits it through EvaluatePresenter. Three intent extras (id,
 * applyId and an Int type) are read lazily on first access. initActivityData() first asks the
 * presenter to initialise. Through the EvaluatePinglunView callback, the presenter can hand back
 * two EvaluateAdapter instances, which are shown in three-column grids. On submit, the slider
 * rating, the checked radio choice, the typed text and the extras all go to putEvaluateData().
 */
package com.lordalor.lcbsj.cn.ui.acquisition.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.saran2020.dragrating.DragRatingView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.acquisition.adapter.EvaluateAdapter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.EvaluatePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.EvaluatePinglunView
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast

class EvaluateActivity : BaseActivity(), EvaluatePinglunView {

    private val presenter: EvaluatePresenter by lazy { EvaluatePresenter(this, this, this) }
    override fun getActivityLayout(): Int {
        return R.layout.activity_evaluate_pinglun
    }

    override fun openEventBus(): Boolean {
        return false
    }

    private val id: String? by lazy {
        intent.getStringExtra("id")
    }
    private val applyId: String? by lazy {
        intent.getStringExtra("applyId")
    }
    /**
     * Falls back to 0 when the "type" extra is absent, and is passed unchanged as the last
     * argument of putEvaluateData().
     */
    private val type: Int by lazy {
        intent.getIntExtra("type", 0)
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "服务评价"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initAdapter(goodAdapter: EvaluateAdapter, badAdapter: EvaluateAdapter) {
        findViewById<RecyclerView>(R.id.goodList).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.goodList).adapter = goodAdapter
        findViewById<RecyclerView>(R.id.badList).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.badList).adapter = badAdapter
    }

    override fun initActivityData() {
        presenter.getEvaluateInit()
        // Supplies one drawable for the 0f key and another for the 1f key of the rating view.
        findViewById<DragRatingView>(R.id.slide_rating)
            .setDrawableAssetMap(
                mapOf(
                    0f to resources.getDrawable(R.mipmap.icon_ratingbar_bg_two),
                    1f to resources.getDrawable(R.mipmap.icon_ratingbar_bg_one)
                )
            )
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
        Click.viewClick(findViewById<TextView>(R.id.evaluateBtn)).subscribe {
            // This local Boolean shadows the Int field, so the submit call below has to use
            // this.type to reach the extra.
            val type = when{
                findViewById<RadioButton>(R.id.evaluateTrue).isChecked -> true
                findViewById<RadioButton>(R.id.evaluateFlase).isChecked -> false
                else -> {
                    Toast.Tips("请选择助贷情况")
                    return@subscribe
                }
            }

            // The !! on applyId and id throws if either extra was not supplied. The rating is
            // truncated before it is sent, so 3.7 becomes "3".
            presenter.putEvaluateData(
                applyId!!,
                id!!,
                "${findViewById<DragRatingView>(R.id.slide_rating).rating.toInt()}",
                type,
                findViewById<EditText>(R.id.evaluateText).text.toString(),
                this.type
            )
        }
    }
}

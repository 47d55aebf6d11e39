/*
 * Binds each CycleBean post into an item_circle row: avatar, ID line, nickname, relative time,
 * text, a three-column image grid, and a praise list and a comment list that are both built from
 * the same replyList. Taps on the praise, comment and delete buttons are registered as child
 * clicks for whoever listens on this adapter. Image taps open the browser through intentUtils, and
 * taps on names or comments post a PinglunEvent on the default EventBus. Several choices compare
 * against SpUserInfoGet.userId and SpUserInfoGet.disable, which are read fresh on every bind.
 */
package com.lordalor.lcbsj.cn.ui.discover.adapter

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zly.widget.CollapsedTextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.event.PinglunEvent
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.CycleBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.MeshCompileImage
import com.lordalor.lcbsj.cn.ui.discover.utils.CommentListTextView
import com.lordalor.lcbsj.cn.ui.discover.utils.DateUtils
import com.lordalor.lcbsj.cn.utilcode.TimeUtils
import com.lordalor.lcbsj.cn.utils.image.ImageLoad
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.praise.PraiseTextView
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import org.greenrobot.eventbus.EventBus

class CircleAdapter(data: ArrayList<CycleBean>?) :
    BaseQuickAdapter<CycleBean, BaseViewHolder>(R.layout.item_circle, data) {

    override fun convert(helper: BaseViewHolder, item: CycleBean) {

        //设置头像
        if (item.headPortrait.isNullOrBlank()) {
            // A recycled row may still hold an earlier avatar, so the drawable is cleared before
            // the placeholder is set as the background.
            helper.getView<ImageView>(com.zly.widget.R.id.image).setImageDrawable(null)
            helper.setBackgroundRes(
                com.zly.widget.R.id.image,
                R.mipmap.icon_touxiangbig
            )
        } else {
            ImageLoad.setImage(
                "https://images.example//imgPath${item.headPortrait}",
                helper.getView<ImageView>(com.zly.widget.R.id.image)
            )
        }

        if (item.companyCode.isNullOrBlank()) {
            // An empty string is set here rather than skipping the call, which clears an ID left
            // over from a recycled row.
            helper.setText(R.id.pyqID, "")
        } else {
            helper.setText(R.id.pyqID, "ID:${item.companyCode}")
        }

        // These child clicks reach the adapter's item-child click listener along with this row's
        // position.
        helper.setText(com.zly.widget.R.id.nickname, item.name)
            .addOnClickListener(R.id.dianzanBtn)
            .addOnClickListener(R.id.pinglunBtn)
            .addOnClickListener(R.id.delBtn)

        // createTime is parsed into a Date, and DateUtils.getTimestampString turns that Date into
        // the displayed text.
        val date = TimeUtils.string2Date(item.createTime)
        helper.setText(R.id.timeBtn, DateUtils.getTimestampString(date))


        val delBtn = helper.getView<TextView>(R.id.delBtn)

        // Delete is visible only on the current user's own posts, while its enabled state follows
        // SpUserInfoGet.disable in every row.
        if (item.sysUserId == SpUserInfoGet.userId) {
            delBtn.visibility = View.VISIBLE

        } else {
            delBtn.visibility = View.GONE
        }
        delBtn.isEnabled = SpUserInfoGet.disable

        //内容
        val content = helper.getView<CollapsedTextView>(R.id.content)
        content.text = item.content

        //九宫格图片
        val recyclerView = helper.getView<RecyclerView>(R.id.imageRV)

        val images = item.images

        if (!images.isNullOrBlank()) {

            // A comma-separated value such as "a.jpg,b.jpg" yields two grid cells.
            val imStr = images.split(",")

            if (imStr.isNotEmpty()) {

                recyclerView.visibility = View.VISIBLE

                // A new adapter and GridLayoutManager are attached on every bind, so the grid
                // never keeps cells from a recycled row.
                val imageListAdapter = ImageListAdapter(imStr)
                recyclerView.layoutManager = GridLayoutManager(mContext, 3)

                recyclerView.adapter = imageListAdapter

                imageListAdapter.setOnItemChildClickListener { adapter, view, position ->
                    val im = arrayListOf<String>()
                    // The paths are copied into a new ArrayList and paired with the tapped
                    // position, so the browser opens on that image.
                    for (str in imageListAdapter.data) {
                        im.add(str)
                    }

                    val information = MeshCompileImage(im, position)

                    //跳转浏览页面
                    intentUtils.imageIntent(information)
                }


            }


        } else {
            recyclerView.visibility = View.GONE
        }


        val commentView = helper.getView<CommentListTextView>(R.id.replylist)


        /**
         * 回复模块
         */

        val dianzanList = helper.getView<PraiseTextView>(R.id.dianzanList)


        val dianzanInfos = mutableListOf<PraiseTextView.PraiseInfo>()
        val commentInfos = mutableListOf<CommentListTextView.CommentInfo>()

        // index counts every reply, praises included, so CommentInfo.index equals the reply's
        // position in item.replyList. With replies [praise, comment], the comment gets index 1 and
        // the click handlers below read item.replyList[1].
        var index = 0

        for (reply in item.replyList) {

            // Type 1 entries become praise names and type 2 entries become comments; any other
            // type is skipped but still advances index.
            if (reply.type == 1) {
                //点赞
                dianzanInfos.add(
                    PraiseTextView.PraiseInfo().setId(reply.sysUserId).setNickname(reply.replyName)
                        .setLogo("")
                )

            } else if (reply.type == 2) {
                /*
                  * 评论
                  */

                if (reply.replyName.contains("回复")) {
                    //回复某人的评论
                    val replyNames = reply.replyName.split("回复")
                    // A name such as "A回复B" splits into nickname A and reply target B, and only
                    // the first two pieces are used.
                    commentInfos.add(
                        CommentListTextView.CommentInfo()
                            .setID(reply.replyId)
                            .setComment(reply.content)
                            .setNickname(replyNames[0])
                            .setTonickname(replyNames[1])
                            .setIndex(index)
                    )
                } else {

                    commentInfos.add(
                        CommentListTextView.CommentInfo()
                            .setID(reply.replyId)
                            .setComment(reply.content)
                            .setNickname(reply.replyName)
                            .setIndex(index)
                    )
                }
            }
            index++
        }

        //点赞和取消
        val dianZan = helper.getView<TextView>(R.id.dianzanBtn)

        if (dianzanInfos.size > 0) {
            // The button reads 取消 when haveData finds the current user's praise among the replies,
            // and 赞 otherwise.
            if (haveData(item)) {
                dianZan.text = "取消"
            } else {
                dianZan.text = "赞"
            }
            dianzanList.visibility = View.VISIBLE
            dianzanList.setData(dianzanInfos)
            dianzanList.setNameTextColor(Color.parseColor("#626882"))
            dianzanList.setMiddleStr(",")
            dianzanList.setIconSize(Rect(0, 0, 45, 45))
        } else {
            dianZan.text = "赞"
            dianzanList.visibility = View.GONE
        }

        //评论
        if (commentInfos.size > 0) {

            // maxlines is set to the number of comments in this row, for example 3 for three
            // comments.
            commentView.maxlines = commentInfos.size
            commentView.setNameColor(Color.parseColor("#626882"))
            commentView.commentColor = Color.parseColor("#333333")
            commentView.setTalkStr("回复")
            commentView.setTalkColor(Color.parseColor("#333333"))
            commentView.visibility = View.VISIBLE
            commentView.setData(commentInfos)
        } else {
            commentView.visibility = View.GONE
        }




        // The listener is replaced on each bind so that its closures capture this item and not one
        // from a recycled row.
        commentView.setonCommentListener(object : CommentListTextView.onCommentListener {
            // Name taps post a PinglunEvent carrying the original reply and the tapped name, but
            // only while SpUserInfoGet.disable is true.
            override fun onNickNameClick(position: Int, mInfo: CommentListTextView.CommentInfo) {
                //回复
                if (SpUserInfoGet.disable) {
                    EventBus.getDefault()
                        .post(PinglunEvent(item.replyList[mInfo.index], mInfo.nickname))
                }
            }

            override fun onToNickNameClick(position: Int, mInfo: CommentListTextView.CommentInfo) {
                //回复某人
                if (SpUserInfoGet.disable) {
                    EventBus.getDefault()
                        .post(PinglunEvent(item.replyList[mInfo.index], mInfo.tonickname))
                }
            }

            override fun onCommentItemClick(
                position: Int,
                mInfo: CommentListTextView.CommentInfo
            ) {
                // A tap on a comment body posts an event with an empty name, and only when the
                // current user wrote that reply.
                val replyBean = item.replyList[mInfo.index]

                if (replyBean.sysUserId == SpUserInfoGet.userId) {

                    EventBus.getDefault()
                        .post(PinglunEvent(replyBean, ""))
                }
            }

            override fun onOtherClick() {}

        })


    }

    /**
     * Returns true as soon as a type 1 reply by the current user is found; an empty replyList
     * gives false.
     */
    fun haveData(info: CycleBean): Boolean {
        var have = false
        for (reply in info.replyList) {
            if (reply.type == 1 && reply.sysUserId == SpUserInfoGet.userId) {
                have = true
                break
            }

        }
        return have
    }
}

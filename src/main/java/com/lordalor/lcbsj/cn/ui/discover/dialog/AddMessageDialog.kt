/*
 * Collects a short comment in a dialog and posts it to EventBus as an AddMessageEvent, then
 * dismisses itself. The constructor's text is both the input hint and a suffix added to
 * SpUserInfoGet.companyName in the event. An empty text sends type 1 and any other text sends type
 * 0. A text watcher enables the send button only while the input is non-empty, and the click
 * handler checks the content again before posting.
 */
package com.lordalor.lcbsj.cn.ui.discover.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.event.AddMessageEvent
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast
import kotlinx.android.synthetic.main.dialog_addmessage.*

import org.greenrobot.eventbus.EventBus

class AddMessageDialog(val text: String) : BaseDialogFragment() {

    override fun setLayoutData() {
        this.content.hint = text
        this.content.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {
               // TextUtils.isEmpty counts whitespace as content, so "  " enables the button, but
               // the isBlank check in clickListener still rejects it on click.
               if (!TextUtils.isEmpty(s)){
                   this@AddMessageDialog.contentBtn.setBackgroundResource(R.drawable.ic_pay_ok)
                   this@AddMessageDialog.contentBtn.isEnabled = true
               }else{
                   this@AddMessageDialog.contentBtn.isEnabled = false
                   this@AddMessageDialog.contentBtn.setBackgroundResource(R.drawable.login_btn_text_shape)
               }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun clickListener() {
        Click.viewClick(this.contentBtn).subscribe(){
            if (this.content.text.toString().isBlank()) {
                Toast.Tips("请输入评论内容")
                return@subscribe
            } else if (this.content.text.toString().length > 20) {
                Toast.Tips("请输入不超过20字")
                return@subscribe
            }else{
                // The type flag comes only from whether text is empty. With an empty text, the
                // third argument is just companyName.
                if (text == "") {
                    EventBus.getDefault().post(
                        AddMessageEvent(
                            this.content.text.toString(),
                            1,
                            SpUserInfoGet.companyName+text
                        )
                    )
                } else {
                    EventBus.getDefault().post(
                        AddMessageEvent(
                            this.content.text.toString(),
                            0,
                            SpUserInfoGet.companyName+text
                        )
                    )
                }
                // Reached only after a successful post, so input that fails validation leaves the
                // dialog showing.
                dismiss()
            }
        }
    }

    override fun setLayoutID(): Int = R.layout.dialog_addmessage
}

/*
 * Attaches TextWatchers that keep an EditText within limits. inputWatch holds it to a digits-only
 * integer in [min, max] and reverts to the last accepted text when the value is out of range.
 * setRegion cuts input to at most two decimals or, with no point, to two characters. Both edit the
 * field from inside their own watcher, so each edit re-enters the watcher until the text passes.
 */
package com.lordalor.lcbsj.cn.ui.promotion.utils

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.lordalor.lcbsj.cn.utils.utils.Toast
import java.util.regex.Pattern

/**
 * 判断editText输入和文字变化
 */
object EditTextUtils {

    fun inputWatch(edit: EditText, context: Context, max:Int, min:Int){
        var l = 0
        var location = 0
        // Last accepted text. It starts empty, so an out-of-range first entry reverts the field to
        // empty.
        var data = ""
        edit.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                l = s.length
                location = edit.selectionStart
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text is skipped, which lets the user clear the field and stops the
                // setText("") below from recursing.
                if (!TextUtils.isEmpty(s.toString())) {
                    val inputStr = s.toString()
                    val p = Pattern.compile("[0-9]*") // 正则表达式，判断是否为数字
                    val m = p.matcher(inputStr) // 进行判断
                    if (m.matches()) {
                        // Digit strings too long for a Long give null and count as out of range.
                        // With min 1 and max 100, typing "150" shows the toast and reverts to "15"
                        // with the cursor at the end.
                        val number = inputStr.toLongOrNull()
                        if (number != null && number in min.toLong()..max.toLong()){
                            System.out.print("OK!")
                            data = s.toString()
                        }else{
                            Toast.Tips("请输入范围在${min}-${max}之间的整数")
                            edit.setText(data)
                            edit.setSelection(data.length)
                        }
                    }else{
                        // Any non-digit clears the whole field rather than reverting to data.
                        edit.setText("")
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /*
    * 实时监测限定整数位数及小数点后两位*/
    fun setRegion(txtInput: EditText){
        txtInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(edt: Editable) {
                val s = edt.toString()
                val i = s.indexOf(".")
                if (i > 0) {
                    if (s.length - i - 1 > 2) {
                        // Removes the third decimal. The change re-triggers this watcher, so
                        // pasting "3.14159" is cut one step at a time down to "3.14".
                        edt.delete(i + 3, i + 4)
                    }
                }else{
                    if(s=="99")
                        return
                    else if (s.length <= 2)
                        return
                    // With no point after the first character, each pass deletes index 2, e.g.
                    // "12345" becomes "1245", then "125", then "12".
                    edt.delete(2, 3)
                }
            }
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) { }
        })
    }


}

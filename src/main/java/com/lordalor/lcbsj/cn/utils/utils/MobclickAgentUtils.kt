/*
 * Offers one method, manPlay, which takes a content string and has an empty body.
 */
package com.lordalor.lcbsj.cn.utils.utils

object MobclickAgentUtils {

    fun manPlay(content:String){
    }
}

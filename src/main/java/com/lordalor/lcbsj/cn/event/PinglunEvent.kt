/*
 * Pairs a ReplyBean with a name string; both are read-only.
 */
package com.lordalor.lcbsj.cn.event

import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.ReplyBean

class PinglunEvent(val info: ReplyBean,val name:String) {
}

/*
 * View contract for share screens; it adds nothing beyond BaseView.
 */
package com.lordalor.lcbsj.cn.ui.share

import com.lordalor.lcbsj.cn.base.BaseView

interface ShareView : BaseView {
}

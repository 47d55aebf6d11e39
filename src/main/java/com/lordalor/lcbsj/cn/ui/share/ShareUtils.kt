/*
 * Declares an empty ShareUtils class with no members or behavior.
 */
package com.lordalor.lcbsj.cn.ui.share

class ShareUtils {
}

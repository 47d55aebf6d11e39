/*
 * Carries a video path string that is read-only after construction.
 */
package com.lordalor.lcbsj.cn.event

class VideoEvent(val videoPath: String) {
    /**
     *  视频 位置
     */

}

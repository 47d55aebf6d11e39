/*
 * Serializable pair of an ImageInfo list and a position; as a plain class, equality is by
 * identity.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.bean

import java.io.Serializable

class LocalityImage(
    val list: List<ImageInfo>,
    val position: Int
) : Serializable

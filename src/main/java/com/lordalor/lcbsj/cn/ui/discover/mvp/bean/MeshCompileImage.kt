/*
 * Serializable pair of a String ArrayList and a position; as a plain class, equality is by
 * identity.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.bean

import java.io.Serializable
import java.util.ArrayList

class MeshCompileImage(val imageList: ArrayList<String>, val position: Int) : Serializable

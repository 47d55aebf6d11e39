/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.bean

class DeleteCycleBean

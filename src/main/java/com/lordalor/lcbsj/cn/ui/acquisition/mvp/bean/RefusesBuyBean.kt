/*
 * An empty class with no fields, constructor parameters or behaviour.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean

class RefusesBuyBean

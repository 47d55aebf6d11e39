/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean;

public class ModifyBean {
}

/*
 * Declares an empty public class; it holds no data or behaviour.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean;

public class BayServiceBean{
}

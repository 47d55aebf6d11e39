/*
 * Declares a class with no properties, methods or constructor parameters.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

class LaunchSignBean

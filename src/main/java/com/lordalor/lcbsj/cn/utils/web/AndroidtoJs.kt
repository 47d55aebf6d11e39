package com.lordalor.lcbsj.cn.utils.web

/**
 * The object web pages reach as "android". The app's code names no method that its pages call, so
 * it offers none.
 */
class AndroidtoJs

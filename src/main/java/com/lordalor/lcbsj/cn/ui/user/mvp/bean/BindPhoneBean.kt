/*
 * Declares an empty class that carries no fields, state or behavior.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.bean

class BindPhoneBean

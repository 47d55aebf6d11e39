package com.lordalor.lcbsj.cn.utils.loans

import java.util.ArrayList

/**
 * data class 数据类    构造函数必须至少有一个参数
 * class  类   无法使用equals ()/hashCode ()/toString ()等函数
 * var  可变变量
 * val  不可变变量
 */
class LoansBean(var interest:String,var totalMoney:String,var data: ArrayList<LoansList>)

/*
 * Plain holder of three mutable strings; equality is by reference, not content.
 */
package com.lordalor.lcbsj.cn.utils.loans

class LoansList(var preLoan:String, var monthInterest:String, var monthCapital:String)

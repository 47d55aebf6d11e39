package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

//取消进件申请 (取消申请还款)
class CancelSignCusBean

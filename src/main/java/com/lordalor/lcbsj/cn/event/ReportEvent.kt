/*
 * Declares no fields, so an instance carries only its class.
 */
package com.lordalor.lcbsj.cn.event

class ReportEvent {

    /**
     *   提交申请报告
     */
}

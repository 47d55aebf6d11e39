/*
 * Wraps the refund-record reply in the usual envelope, except that result is a list of records
 * rather than one object.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean;

import java.util.List;

/**
 * Refund records of one business id. Only the first record is read.
 */
public class FundByBusinessIdBean {

    private int returnCode;
    private String returnMsg;
    /**
     * May be null when the key is missing, or empty. Reading the first record therefore needs both
     * checks, or the call throws.
     */
    private List<ResultBean> result;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * status 1 is under review, 2 is refused with refuseReason.
     */
    public static class ResultBean {

        /**
         * Only 1 and 2 are given a meaning; a missing status reads as 0.
         */
        private int status;
        private String refuseReason;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }
    }
}

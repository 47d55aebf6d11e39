/*
 * Holds one page of refund records as a return code, a message and a list. Each record gives its
 * status and business type, the amount asked and the amount paid, a creation time, a user name and
 * any refusal reason.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.bean;

import java.util.List;

/**
 * One page of refund records.
 */
public class RefundDetailsBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null when the reply has no list, while an empty list is a page with no records.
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
     * status 1 applying, 2 refused, 3 refunded; businessType 1 B2C, 2 report, other agency fee.
     */
    public static class ResultBean {

        /**
         * Stays 0 when absent, a value outside 1 to 3, so a missing status matches none of the
         * three states.
         */
        private int status;
        /**
         * Stays 0 when absent, and 0 is neither 1 nor 2, so a missing type falls to the agency-fee
         * case.
         */
        private int businessType;
        private double applyMoney;
        /**
         * Kept apart from applyMoney, and nothing here makes the amount paid equal to or less than
         * the amount asked.
         */
        private double realMoney;
        private String createDate;
        private String laUserName;
        /**
         * Null for any record whose reply carries no reason.
         */
        private String refuseReason;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public double getApplyMoney() {
            return applyMoney;
        }

        public void setApplyMoney(double applyMoney) {
            this.applyMoney = applyMoney;
        }

        public double getRealMoney() {
            return realMoney;
        }

        public void setRealMoney(double realMoney) {
            this.realMoney = realMoney;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getLaUserName() {
            return laUserName;
        }

        public void setLaUserName(String laUserName) {
            this.laUserName = laUserName;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }
    }
}

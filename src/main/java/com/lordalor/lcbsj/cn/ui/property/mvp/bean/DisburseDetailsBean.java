/*
 * Holds one page of spending records as a return code, a message and a list. Each record gives its
 * type, the amount spent, a remark and a creation time.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.bean;

import java.util.List;

/**
 * One page of spending records.
 */
public class DisburseDetailsBean {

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
     * type 1 to 4 names the spending; other values show as a report query.
     */
    public static class ResultBean {

        /**
         * An int that stays 0 when the reply leaves it out. Since 0 lies outside 1 to 4, a missing
         * type falls to the report-query case.
         */
        private int type;
        /**
         * Stays 0.0 when absent, the same value as a real zero.
         */
        private double consumeMoney;
        private String remark;
        private String createDate;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getConsumeMoney() {
            return consumeMoney;
        }

        public void setConsumeMoney(double consumeMoney) {
            this.consumeMoney = consumeMoney;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}

/*
 * Holds a chart series as a return code, a message and a list of days, each pairing a date label
 * with a sales total.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.bean;

import java.util.List;

/**
 * Sales per day for the chart.
 */
public class MoreStatBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null when the reply has no list, while an empty list gives a series with no points.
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
     * One day: statDate on the axis, totalAmount as the value.
     */
    public static class ResultBean {

        /**
         * Held as text, so it serves as a label as given, with no date parsing here.
         */
        private String statDate;
        /**
         * Stays 0.0 when absent, the same value as a real zero.
         */
        private double totalAmount;

        public String getStatDate() {
            return statDate;
        }

        public void setStatDate(String statDate) {
            this.statDate = statDate;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}

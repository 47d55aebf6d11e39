/*
 * Holds a reply whose result carries how many partners were invited and, as text, how many are
 * needed. The fields only store values, and result stays null until it is set.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.bean;

/**
 * Invited-partner count and the count needed to change prices.
 */
public class CpuntPartnerBean {

    private int returnCode;
    private String returnMsg;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * vipConstant is text and is parsed as an int by the dialog.
     */
    public static class ResultBean {

        /**
         * A primitive int, so an unset count reads as 0.
         */
        private int total;
        /**
         * Stays null until set, and any text may be stored here, numeric or not.
         */
        private String vipConstant;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getVipConstant() {
            return vipConstant;
        }

        public void setVipConstant(String vipConstant) {
            this.vipConstant = vipConstant;
        }
    }
}

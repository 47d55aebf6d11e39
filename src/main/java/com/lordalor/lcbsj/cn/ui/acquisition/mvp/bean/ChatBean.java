/*
 * Shape of the reply asking for one application's docking state. There is an envelope of
 * returnCode and returnMsg, and result holds the status and two service prices. Because a missing
 * result is reported as an error, callers must check it for null before reading it.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean;

/**
 * Docking state of one application. A null result is reported as an error.
 */
public class ChatBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null when the reply has no result object.
     */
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
     * Status and the two service prices.
     */
    public static class ResultBean {

        /**
         * An int, so it is 0 when never set.
         */
        private int status;
        /**
         * A double price; rounding is needed before display, since binary fractions do not hold
         * amounts such as 0.1 exactly.
         */
        private double serviceMoney;
        /**
         * The discounted price, with the same double caveat as serviceMoney.
         */
        private double discountServiceMoney;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getServiceMoney() {
            return serviceMoney;
        }

        public void setServiceMoney(double serviceMoney) {
            this.serviceMoney = serviceMoney;
        }

        public double getDiscountServiceMoney() {
            return discountServiceMoney;
        }

        public void setDiscountServiceMoney(double discountServiceMoney) {
            this.discountServiceMoney = discountServiceMoney;
        }
    }
}

/*
 * Holds a settings reply: returnCode, returnMsg and a ResultBean with a pay-way string and a B2C
 * boolean. Both classes only store and return their fields.
 */
package com.lordalor.lcbsj.cn.ui.login.mvp.bean;

/**
 * Connection settings read at start: the pay way and the B2C switch.
 */
public class CommectBean {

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
     * payWay "sdk" turns in-app payment on.
     */
    public static class ResultBean {

        /**
         * Null when unset; compare it with equals, not by identity.
         */
        private String payWay;
        /**
         * Defaults to false when never set, and is read through isUseB2C.
         */
        private boolean useB2C;

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public boolean isUseB2C() {
            return useB2C;
        }

        public void setUseB2C(boolean useB2C) {
            this.useB2C = useB2C;
        }
    }
}

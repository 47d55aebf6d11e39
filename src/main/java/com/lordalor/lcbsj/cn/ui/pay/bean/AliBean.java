/*
 * Holds the server's reply to an Alipay order request. It carries a return code and a message,
 * plus a nested result with the order string for the SDK and the recharge id that identifies the
 * order.
 */
package com.lordalor.lcbsj.cn.ui.pay.bean;

/**
 * Alipay order: the signed order string and the recharge id it belongs to.
 */
public class AliBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Stays null when the reply carries no result, so check it before reading anything through
     * getResult().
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
     * alipaySDKString is passed to the Alipay SDK as is.
     */
    public static class ResultBean {

        private String alipaySDKString;
        /**
         * Held as text, so it keeps exactly the characters the reply gave, with no number
         * conversion.
         */
        private String rechargeId;

        public String getAlipaySDKString() {
            return alipaySDKString;
        }

        public void setAlipaySDKString(String alipaySDKString) {
            this.alipaySDKString = alipaySDKString;
        }

        public String getRechargeId() {
            return rechargeId;
        }

        public void setRechargeId(String rechargeId) {
            this.rechargeId = rechargeId;
        }
    }
}

/*
 * Holds the server's reply to a WeChat pay order: a return code, a message and a nested result
 * with the prepay values. WxPayView.getWxPayDataRequest receives the whole bean, so the prepay
 * values are reached through getResult().
 */
package com.lordalor.lcbsj.cn.ui.pay.bean;

/**
 * WeChat prepay order for the WeChat SDK.
 */
public class WxPayBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null when the reply has no result, so check it before reading any prepay value.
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
     * Values copied into the SDK's PayReq.
     */
    public static class ResultBean {

        /**
         * Every prepay value is a String, timeStamp included, so each can be copied over without
         * any number conversion. Any value absent from the reply stays null.
         */
        private String appId;
        /**
         * Field names keep their underscore form and the getters follow it, as getMch_id,
         * getPrepay_id and getNonce_str show.
         */
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getMch_id() {
            return mch_id;
        }

        public void setMch_id(String mch_id) {
            this.mch_id = mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}

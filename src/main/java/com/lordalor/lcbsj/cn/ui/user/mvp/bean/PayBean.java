/*
 * Holds the pay-options reply: a return code, a message and one result with four way flags and two
 * balances. The flags and balances are all strings. Checking a flag means comparing text with "1",
 * and a balance must be parsed before any arithmetic. Accessors do nothing beyond reading and
 * writing the fields.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.bean;

/**
 * Which pay ways are open, and the two balances.
 */
public class PayBean {

    private int returnCode;
    private String returnMsg;
    /**
     * A single object, not a list, and null until set.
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
     * Each *Pay flag is "1" when that way is open.
     */
    public static class ResultBean {

        /**
         * Only the exact text "1" is the open marker, so any other value, including null, is not.
         */
        private String wxSdkPay;
        private String aliSdkPay;
        private String bonusPay;
        private String beikePay;
        /**
         * Balances are text, so a blank or null value cannot be parsed as a number.
         */
        private String bonusMoney;
        private String useMoney;

        public String getWxSdkPay() {
            return wxSdkPay;
        }

        public void setWxSdkPay(String wxSdkPay) {
            this.wxSdkPay = wxSdkPay;
        }

        public String getAliSdkPay() {
            return aliSdkPay;
        }

        public void setAliSdkPay(String aliSdkPay) {
            this.aliSdkPay = aliSdkPay;
        }

        public String getBonusPay() {
            return bonusPay;
        }

        public void setBonusPay(String bonusPay) {
            this.bonusPay = bonusPay;
        }

        public String getBeikePay() {
            return beikePay;
        }

        public void setBeikePay(String beikePay) {
            this.beikePay = beikePay;
        }

        public String getBonusMoney() {
            return bonusMoney;
        }

        public void setBonusMoney(String bonusMoney) {
            this.bonusMoney = bonusMoney;
        }

        public String getUseMoney() {
            return useMoney;
        }

        public void setUseMoney(String useMoney) {
            this.useMoney = useMoney;
        }
    }
}

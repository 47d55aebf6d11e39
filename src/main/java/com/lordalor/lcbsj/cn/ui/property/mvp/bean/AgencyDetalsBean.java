/*
 * Holds one page of an agency's detail rows as a return code, a message and a list. Each row gives
 * a name, a mobile number, an amount and a creation time.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.bean;

import java.util.List;

/**
 * One page of an agency's details.
 */
public class AgencyDetalsBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null when the reply has no list, while an empty list is a page with no rows.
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
     * createDate needs at least 16 characters; the list shows its first 16.
     */
    public static class ResultBean {

        private String name;
        private String mobile;
        /**
         * A double that stays 0.0 when the reply leaves it out, so a missing amount cannot be told
         * apart from a real zero.
         */
        private double money;
        /**
         * Null when absent, and a null cannot be cut to 16 characters, so check it before cutting.
         */
        private String createDate;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}

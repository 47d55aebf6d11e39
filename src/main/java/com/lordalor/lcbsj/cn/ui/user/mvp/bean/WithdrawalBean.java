/*
 * Holds a withdrawal-history reply: a return code, a message and a list of withdrawals. Each
 * withdrawal has a date, a state text, an amount, a nickname and a way code. Accessors read and
 * write the fields with no checks.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.bean;

import java.util.List;

/**
 * 提现明细: one page of withdrawals.
 */
public class WithdrawalBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null until set, so callers must check it before iterating.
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
     * status is the shown state text; withdrawalsWay 3 is Alipay.
     */
    public static class ResultBean {

        private String createDate;
        /**
         * Text, not a code, so it is shown as sent and no state logic is built on it here.
         */
        private String status;
        /**
         * A double, so format it before display, since 0.1 is not exact in binary.
         */
        private double money;
        private String nick_name;
        /**
         * A plain int, and codes other than 3 carry no meaning in this class.
         */
        private int withdrawalsWay;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getWithdrawalsWay() {
            return withdrawalsWay;
        }

        public void setWithdrawalsWay(int withdrawalsWay) {
            this.withdrawalsWay = withdrawalsWay;
        }
    }
}

/*
 * Holds the reply for the withdrawal screen: a return code and message around a ResultBean. The
 * ResultBean gathers the saved account details, the fees and limits, and a list of
 * WithdrawalInfoBean entries that name the ways to withdraw. Each class is a plain holder of
 * private fields with a getter and setter each. Nothing is checked, converted or defaulted here,
 * so any field that is never set stays null.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.bean;

import java.util.List;

/**
 * 提现: the saved withdrawal accounts and the withdrawal limits.
 */
public class BainCardBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null until setResult is called; readers must check it before reading any account, fee or
     * limit.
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
     * Fees and limits are text; a fee of "0" means no fee.
     */
    public static class ResultBean {

        /**
         * Each name and account field stands on its own and may be null without the others;
         * nothing here ties a name to an account or checks that a pair is complete.
         */
        private String trueName;
        private String nickName;
        private String wechat;
        private String bankcard;
        private String taobaoVipName;
        private String aliPayTrueName;
        private String aliPayUserId;
        /**
         * Kept as text, so a caller doing arithmetic must parse it and deal with null or a
         * non-numeric value itself.
         */
        private String withdrawalFee;
        /**
         * A separate fee text for Alipay; nothing here falls back to withdrawalFee when this one
         * is missing.
         */
        private String aliWithdrawalFee;
        /**
         * Two minimum amounts, a general one and a personal one, both text; nothing here decides
         * which of them applies.
         */
        private String minWithdrawalMoney;
        private String personalMinWithdrawalMoney;
        /**
         * Text like the other amounts; no range, and no relation to the minimums, is enforced
         * here.
         */
        private String withdrawalApprovalLimit;
        /**
         * Null until set; setWithdrawal_Info keeps the given list itself, so edits to that list
         * show through the getter.
         */
        private List<WithdrawalInfoBean> withdrawal_Info;

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getBankcard() {
            return bankcard;
        }

        public void setBankcard(String bankcard) {
            this.bankcard = bankcard;
        }

        public String getTaobaoVipName() {
            return taobaoVipName;
        }

        public void setTaobaoVipName(String taobaoVipName) {
            this.taobaoVipName = taobaoVipName;
        }

        public String getAliPayTrueName() {
            return aliPayTrueName;
        }

        public void setAliPayTrueName(String aliPayTrueName) {
            this.aliPayTrueName = aliPayTrueName;
        }

        public String getAliPayUserId() {
            return aliPayUserId;
        }

        public void setAliPayUserId(String aliPayUserId) {
            this.aliPayUserId = aliPayUserId;
        }

        public String getWithdrawalFee() {
            return withdrawalFee;
        }

        public void setWithdrawalFee(String withdrawalFee) {
            this.withdrawalFee = withdrawalFee;
        }

        public String getAliWithdrawalFee() {
            return aliWithdrawalFee;
        }

        public void setAliWithdrawalFee(String aliWithdrawalFee) {
            this.aliWithdrawalFee = aliWithdrawalFee;
        }

        public String getMinWithdrawalMoney() {
            return minWithdrawalMoney;
        }

        public void setMinWithdrawalMoney(String minWithdrawalMoney) {
            this.minWithdrawalMoney = minWithdrawalMoney;
        }

        public String getPersonalMinWithdrawalMoney() {
            return personalMinWithdrawalMoney;
        }

        public void setPersonalMinWithdrawalMoney(String personalMinWithdrawalMoney) {
            this.personalMinWithdrawalMoney = personalMinWithdrawalMoney;
        }

        public String getWithdrawalApprovalLimit() {
            return withdrawalApprovalLimit;
        }

        public void setWithdrawalApprovalLimit(String withdrawalApprovalLimit) {
            this.withdrawalApprovalLimit = withdrawalApprovalLimit;
        }

        public List<WithdrawalInfoBean> getWithdrawal_Info() {
            return withdrawal_Info;
        }

        public void setWithdrawal_Info(List<WithdrawalInfoBean> withdrawal_Info) {
            this.withdrawal_Info = withdrawal_Info;
        }

        /**
         * One withdrawal way; remark is its name (微信, 支付宝, 银行卡).
         */
        public static class WithdrawalInfoBean {

            /**
             * The only field: a way carries no id or flag besides this text, and the text is
             * stored exactly as set.
             */
            private String remark;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}

/*
 * Holds the profile reply: a return code, a message and one result with the user's avatar, name,
 * company name and code, two flags, four money figures and a score. Every getter returns its field
 * and every setter overwrites it, with no checks or derived values. Nothing here keeps the totals
 * in step with the balances.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.bean;

/**
 * 个人信息: the user's profile and balances.
 */
public class UserBean {

    private int returnCode;
    private String returnMsg;
    /**
     * A single object, not a list, and null until set, so every profile read needs a null check
     * first.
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
     * avatar and companyCode may be null.
     */
    public static class ResultBean {

        private String avatar;
        /**
         * Both flags are primitive booleans, so they read false when never set, and a missing flag
         * looks the same as an explicit false.
         */
        private boolean authentication;
        private boolean withdraw;
        private String userName;
        private String companyName;
        private String companyCode;
        /**
         * Money figures are doubles, so values such as 0.1 are not exact in binary. Format them
         * before display rather than comparing them for equality.
         */
        private double useMoney;
        /**
         * Kept beside useMoney, and the class does not check that it is at least as large.
         */
        private double totalRechargeMoney;
        private double bonusMoney;
        private double totalBonusMoney;
        /**
         * Also a double, so a fractional score survives unless the caller rounds it.
         */
        private double score;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isAuthentication() {
            return authentication;
        }

        public void setAuthentication(boolean authentication) {
            this.authentication = authentication;
        }

        public boolean isWithdraw() {
            return withdraw;
        }

        public void setWithdraw(boolean withdraw) {
            this.withdraw = withdraw;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public double getUseMoney() {
            return useMoney;
        }

        public void setUseMoney(double useMoney) {
            this.useMoney = useMoney;
        }

        public double getTotalRechargeMoney() {
            return totalRechargeMoney;
        }

        public void setTotalRechargeMoney(double totalRechargeMoney) {
            this.totalRechargeMoney = totalRechargeMoney;
        }

        public double getBonusMoney() {
            return bonusMoney;
        }

        public void setBonusMoney(double bonusMoney) {
            this.bonusMoney = bonusMoney;
        }

        public double getTotalBonusMoney() {
            return totalBonusMoney;
        }

        public void setTotalBonusMoney(double totalBonusMoney) {
            this.totalBonusMoney = totalBonusMoney;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }
}

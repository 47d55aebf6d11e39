/*
 * Holds a login reply: returnCode, returnMsg and a ResultBean with user and company ids, account
 * type, company name, activity and B2C flags, the price-update permission and a list of
 * RoleListBean. The login fragment reads these fields and stores them as session values only when
 * returnCode is 0. Every class here only stores and returns its fields, with no checks.
 */
package com.lordalor.lcbsj.cn.ui.login.mvp.bean;

import java.util.List;

/**
 * 登录: the account the app stores after login. returnCode 0 is success.
 */
public class LoginBean {

    private int returnCode;
    private String returnMsg;
    /**
     * The login fragment reads nested fields straight after seeing returnCode 0, so a successful
     * reply is expected to carry a non-null result.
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
     * roleList may be null.
     */
    public static class ResultBean {

        /**
         * The ids are Strings, so they are kept exactly as received, with no numeric range.
         */
        private String userId;
        private String companyId;
        /**
         * A plain int, stored with no range check.
         */
        private int accountType;
        private String companyName;
        /**
         * The getter is isJoinActivity, so Kotlin code reads this field as the property
         * isJoinActivity.
         */
        private boolean joinActivity;
        private boolean useB2C;
        /**
         * 1 allows the account to change prices.
         */
        private int priceUpdateAuth;
        /**
         * The login fragment scans this list for the admin role and treats a null list as no
         * admin.
         */
        private List<RoleListBean> roleList;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public boolean isJoinActivity() {
            return joinActivity;
        }

        public void setJoinActivity(boolean joinActivity) {
            this.joinActivity = joinActivity;
        }

        public boolean isUseB2C() {
            return useB2C;
        }

        public void setUseB2C(boolean useB2C) {
            this.useB2C = useB2C;
        }

        public int getPriceUpdateAuth() {
            return priceUpdateAuth;
        }

        public void setPriceUpdateAuth(int priceUpdateAuth) {
            this.priceUpdateAuth = priceUpdateAuth;
        }

        public List<RoleListBean> getRoleList() {
            return roleList;
        }

        public void setRoleList(List<RoleListBean> roleList) {
            this.roleList = roleList;
        }

        /**
         * One role; enname "agent_super_admin" is the admin role.
         */
        public static class RoleListBean {

            /**
             * Kotlin's == on this String compares content, so the role match is by text.
             */
            private String enname;

            public String getEnname() {
                return enname;
            }

            public void setEnname(String enname) {
                this.enname = enname;
            }
        }
    }
}

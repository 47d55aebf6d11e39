/*
 * Holds one page of agencies as a return code, a message and a list of rows. Each row gives the
 * agency's phone, company name and creation time, plus the two ids the details links take.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.bean;

import java.util.List;

/**
 * 代理商/合伙人: one page of agencies. A null result is handled as a failed load.
 */
public class AgencyBean {

    private int returnCode;
    private String returnMsg;
    /**
     * An empty list is not null, so it does not fall under the null rule above; it is simply a
     * page with no agencies.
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
     * One agency row; companyId and userId go into the details links.
     */
    public static class ResultBean {

        /**
         * All five row values are Strings and stay null when the reply leaves them out, so each
         * needs a null check before use.
         */
        private String phone;
        private String companyName;
        private String createDate;
        /**
         * Both ids are held as text, so they are used as given, with no parsing into numbers here.
         */
        private String companyId;
        private String userId;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}

package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean;

import java.util.List;

/**
 * 借款客户: one page of clients. The rows also carry two client-side fields for the
 * refuse-label picker.
 */
public class BorrowClienBean {

    private int returnCode;
    private String returnMsg;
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
     * One client row. label and type are filled on the client, not by the server.
     */
    public static class ResultBean {

        private String applyId;
        private String realName;
        private String createDate;
        private String loanMoneyRange;
        /**
         * Compared with the literal "正常客户"; any other value, null included, is shown as a risk.
         */
        private String riskGrade;
        private double discountServiceMoney;
        private double serviceMoney;
        /**
         * 0 means not yet docked; any other value means docked.
         */
        private int status;
        /**
         * Comma-separated refuse labels, copied from EvaluateInitBean when the picker first opens;
         * empty until then, as the opened row is drawn before they arrive.
         */
        private String label = "";
        /**
         * True while the row's refuse-label picker is open.
         */
        private boolean type;

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getLoanMoneyRange() {
            return loanMoneyRange;
        }

        public void setLoanMoneyRange(String loanMoneyRange) {
            this.loanMoneyRange = loanMoneyRange;
        }

        public String getRiskGrade() {
            return riskGrade;
        }

        public void setRiskGrade(String riskGrade) {
            this.riskGrade = riskGrade;
        }

        public double getDiscountServiceMoney() {
            return discountServiceMoney;
        }

        public void setDiscountServiceMoney(double discountServiceMoney) {
            this.discountServiceMoney = discountServiceMoney;
        }

        public double getServiceMoney() {
            return serviceMoney;
        }

        public void setServiceMoney(double serviceMoney) {
            this.serviceMoney = serviceMoney;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public boolean isType() {
            return type;
        }

        public void setType(boolean type) {
            this.type = type;
        }
    }
}

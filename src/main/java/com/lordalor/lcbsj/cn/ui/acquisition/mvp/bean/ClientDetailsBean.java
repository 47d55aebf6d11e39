/*
 * Shape of the reply holding the full details of one loan application. There is an envelope of
 * returnCode and returnMsg, and result holds one ResultBean. ResultBean repeats several field
 * names found in AloneBean.ResultBean (applyId, realName, loanMoneyRange, riskGrade, status and
 * the two prices) but does not extend it, so a change to one leaves the other unchanged. Every
 * String field is null until set, so any screen code that calls String methods on a field must
 * expect null.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean;

/**
 * Details of one loan application. The screen checks result for null before use.
 */
public class ClientDetailsBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null when the reply has no result object; the screen checks this before reading any field.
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
     * The text fields are Strings because they go straight to setText.
     */
    public static class ResultBean {

        /**
         * The same id used in the list rows, kept as text.
         */
        private String applyId;
        private String realName;
        /**
         * The phone number as sent, with no formatting applied here.
         */
        private String phone;
        /**
         * Text, not an enum, so any value sent is kept as it is.
         */
        private String gender;
        /**
         * A rate kept as text, so no arithmetic is done on it here.
         */
        private String passRate;
        /**
         * A score kept as text.
         */
        private String modelScore;
        private String loanMoneyRange;
        /**
         * Also text; a missing value stays null, not 0.
         */
        private String sesameScore;
        /**
         * A String, not a boolean, so its value is shown as sent.
         */
        private String isWithCar;
        /**
         * Like isWithCar, a String shown as sent.
         */
        private String isWithHourse;
        /**
         * A duration kept as text, with no unit conversion.
         */
        private String telOperatorDuration;
        /**
         * Income as text, so it is not summed or compared as a number here.
         */
        private String monthlyIncome;
        /**
         * Kept as text and shown as sent.
         */
        private String fromIncome;
        /**
         * Each of these benefit fields, to insuranceDuration, is a String shown as sent.
         */
        private String socialSecurity;
        private String accumulationFund;
        private String insurancePolicy;
        private String insuranceDuration;
        /**
         * The area as one text value, not split into parts.
         */
        private String userArea;
        /**
         * A String here as well, compared and shown as sent.
         */
        private String riskGrade;
        /**
         * 0 means the contact has not been bought yet.
         */
        private int status;
        /**
         * Defaults to 0.0 when never set; being a double, it needs rounding before display.
         */
        private double serviceMoney;
        /**
         * The discounted price, with the same default and rounding caveat.
         */
        private double discountServiceMoney;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getPassRate() {
            return passRate;
        }

        public void setPassRate(String passRate) {
            this.passRate = passRate;
        }

        public String getModelScore() {
            return modelScore;
        }

        public void setModelScore(String modelScore) {
            this.modelScore = modelScore;
        }

        public String getLoanMoneyRange() {
            return loanMoneyRange;
        }

        public void setLoanMoneyRange(String loanMoneyRange) {
            this.loanMoneyRange = loanMoneyRange;
        }

        public String getSesameScore() {
            return sesameScore;
        }

        public void setSesameScore(String sesameScore) {
            this.sesameScore = sesameScore;
        }

        public String getIsWithCar() {
            return isWithCar;
        }

        public void setIsWithCar(String isWithCar) {
            this.isWithCar = isWithCar;
        }

        public String getIsWithHourse() {
            return isWithHourse;
        }

        public void setIsWithHourse(String isWithHourse) {
            this.isWithHourse = isWithHourse;
        }

        public String getTelOperatorDuration() {
            return telOperatorDuration;
        }

        public void setTelOperatorDuration(String telOperatorDuration) {
            this.telOperatorDuration = telOperatorDuration;
        }

        public String getMonthlyIncome() {
            return monthlyIncome;
        }

        public void setMonthlyIncome(String monthlyIncome) {
            this.monthlyIncome = monthlyIncome;
        }

        public String getFromIncome() {
            return fromIncome;
        }

        public void setFromIncome(String fromIncome) {
            this.fromIncome = fromIncome;
        }

        public String getSocialSecurity() {
            return socialSecurity;
        }

        public void setSocialSecurity(String socialSecurity) {
            this.socialSecurity = socialSecurity;
        }

        public String getAccumulationFund() {
            return accumulationFund;
        }

        public void setAccumulationFund(String accumulationFund) {
            this.accumulationFund = accumulationFund;
        }

        public String getInsurancePolicy() {
            return insurancePolicy;
        }

        public void setInsurancePolicy(String insurancePolicy) {
            this.insurancePolicy = insurancePolicy;
        }

        public String getInsuranceDuration() {
            return insuranceDuration;
        }

        public void setInsuranceDuration(String insuranceDuration) {
            this.insuranceDuration = insuranceDuration;
        }

        public String getUserArea() {
            return userArea;
        }

        public void setUserArea(String userArea) {
            this.userArea = userArea;
        }

        public String getRiskGrade() {
            return riskGrade;
        }

        public void setRiskGrade(String riskGrade) {
            this.riskGrade = riskGrade;
        }

        /**
         * A status that is never set reads 0, which the field comment treats as not yet bought.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getServiceMoney() {
            return serviceMoney;
        }

        public void setServiceMoney(double serviceMoney) {
            this.serviceMoney = serviceMoney;
        }

        public double getDiscountServiceMoney() {
            return discountServiceMoney;
        }

        public void setDiscountServiceMoney(double discountServiceMoney) {
            this.discountServiceMoney = discountServiceMoney;
        }
    }
}

/*
 * Holds a reply describing what a report template needs before a query: an int returnCode, a
 * returnMsg and one nested ResultBean. ResultBean carries the authorization flags, the car flag,
 * the first-free marker, the price, the template id and a list of CarTypeListBean name/value
 * pairs. Each class is only getters and setters over private fields with no checks, so any value,
 * including null, is stored and returned as given.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.bean;

import java.util.List;

/**
 * What a report template asks for before a query.
 */
public class InquireReportBean {

    /**
     * An unset int reads as 0, so a missing code cannot be told apart from an explicit 0 here.
     */
    private int returnCode;
    private String returnMsg;
    /**
     * Null until set, so callers must check it before reading any nested field.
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
     * The is* ints are flags where 1 means the input is needed.
     */
    public static class ResultBean {

        private int isBankAuthorize;
        private int isLoanUserAuthorize;
        private int isTelecomAuthorize;
        private int isCar;
        /**
         * "1" means the first query is free.
         */
        private String isFirstFree;
        /**
         * A double, so amounts such as 0.1 are not exact in binary and may need rounding when
         * formatted.
         */
        private double price;
        private int templateId;
        /**
         * Null when unset, and getCarTypeList returns this same list object, so changes made
         * through it also change this bean.
         */
        private List<CarTypeListBean> carTypeList;

        public int getIsBankAuthorize() {
            return isBankAuthorize;
        }

        public void setIsBankAuthorize(int isBankAuthorize) {
            this.isBankAuthorize = isBankAuthorize;
        }

        public int getIsLoanUserAuthorize() {
            return isLoanUserAuthorize;
        }

        public void setIsLoanUserAuthorize(int isLoanUserAuthorize) {
            this.isLoanUserAuthorize = isLoanUserAuthorize;
        }

        public int getIsTelecomAuthorize() {
            return isTelecomAuthorize;
        }

        public void setIsTelecomAuthorize(int isTelecomAuthorize) {
            this.isTelecomAuthorize = isTelecomAuthorize;
        }

        public int getIsCar() {
            return isCar;
        }

        public void setIsCar(int isCar) {
            this.isCar = isCar;
        }

        public String getIsFirstFree() {
            return isFirstFree;
        }

        public void setIsFirstFree(String isFirstFree) {
            this.isFirstFree = isFirstFree;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public List<CarTypeListBean> getCarTypeList() {
            return carTypeList;
        }

        public void setCarTypeList(List<CarTypeListBean> carTypeList) {
            this.carTypeList = carTypeList;
        }

        /**
         * One plate type: shown name and sent value.
         */
        public static class CarTypeListBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}

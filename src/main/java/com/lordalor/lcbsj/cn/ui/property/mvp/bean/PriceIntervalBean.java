/*
 * Holds a template's allowed sale price range as a return code, a message and a result. The result
 * holds the lower and upper bound and a standard price.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.bean;

/**
 * Allowed sale price range of a template.
 */
public class PriceIntervalBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null when the reply has no result, so check it before reading the bounds.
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
     * The hint shows min~max.
     */
    public static class ResultBean {

        /**
         * All three are doubles that stay 0.0 when absent, so a missing range reads as min 0.0 and
         * max 0.0.
         */
        private double min;
        private double max;
        /**
         * Kept apart from min and max, and nothing here requires it to lie between them.
         */
        private double standardPrice;

        public double getMin() {
            return min;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public double getMax() {
            return max;
        }

        public void setMax(double max) {
            this.max = max;
        }

        public double getStandardPrice() {
            return standardPrice;
        }

        public void setStandardPrice(double standardPrice) {
            this.standardPrice = standardPrice;
        }
    }
}

package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean;

/**
 * ID card back recognised by the OCR service, not the app's server, so it has no envelope.
 */
public class IDCardReverseBean {

    private ValidDateStartBean valid_date_start;
    private ValidDateEndBean valid_date_end;

    public ValidDateStartBean getValid_date_start() {
        return valid_date_start;
    }

    public void setValid_date_start(ValidDateStartBean valid_date_start) {
        this.valid_date_start = valid_date_start;
    }

    public ValidDateEndBean getValid_date_end() {
        return valid_date_end;
    }

    public void setValid_date_end(ValidDateEndBean valid_date_end) {
        this.valid_date_end = valid_date_end;
    }

    /**
     * Holds the recognised text in result.
     */
    public static class ValidDateStartBean {

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * Holds the recognised text in result.
     */
    public static class ValidDateEndBean {

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}

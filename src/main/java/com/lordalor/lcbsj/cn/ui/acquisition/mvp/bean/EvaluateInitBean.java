/*
 * Carries the reply that seeds the evaluate and refuse label pickers, in the usual returnCode,
 * returnMsg and result envelope. Both label sets arrive as raw strings, and nothing here splits
 * them.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean;

/**
 * Label sets for the evaluate and refuse pickers.
 */
public class EvaluateInitBean {

    private int returnCode;
    private String returnMsg;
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
     * personLabe is "good1,good2;bad1,bad2"; refuseLabel is a comma list.
     */
    public static class ResultBean {

        /**
         * The spelling must stay as it is, because the field name is the key it binds to.
         * Splitting "good1,good2;bad1,bad2" on ';' gives "good1,good2" and "bad1,bad2", and each
         * part then splits on ','.
         */
        private String personLabe;
        /**
         * Null when the key is missing; "a,b" splits into two labels.
         */
        private String refuseLabel;

        public String getPersonLabe() {
            return personLabe;
        }

        public void setPersonLabe(String personLabe) {
            this.personLabe = personLabe;
        }

        public String getRefuseLabel() {
            return refuseLabel;
        }

        public void setRefuseLabel(String refuseLabel) {
            this.refuseLabel = refuseLabel;
        }
    }
}

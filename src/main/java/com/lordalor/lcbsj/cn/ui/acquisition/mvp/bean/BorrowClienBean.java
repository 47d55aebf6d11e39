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
     * One client row, as the public list has it; label and type are filled on the client, not by
     * the server.
     */
    public static class ResultBean extends AloneBean.ResultBean {
        /**
         * Comma-separated refuse labels, copied from EvaluateInitBean when the picker first opens;
         * empty until then, as the opened row is drawn before they arrive.
         */
        private String label = "";
        /**
         * True while the row's refuse-label picker is open.
         */
        private boolean type;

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

/*
 * Holds a recharge-history reply: a return code, a message and a result that wraps the page's
 * rows. Each row keeps the entry amount, the real amount and the creation date, all as text.
 * Accessors only read and write the fields.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.bean;

import java.util.List;

/**
 * 充值明细: one page of recharges.
 */
public class RechargeDetailBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null until set, and the rows live one level down in dataList.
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
     * The page's rows.
     */
    public static class ResultBean {

        /**
         * Null until set, and an empty page and a missing list are separate cases for the caller.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Amounts are text; the list appends units to them.
         */
        public static class DataListBean {

            /**
             * Kept as text, so a value shown with a unit appended stays exactly as sent, with no
             * rounding. Arithmetic on it needs parsing first.
             */
            private String entryMoney;
            private String realMoney;
            private String createDate;

            public String getEntryMoney() {
                return entryMoney;
            }

            public void setEntryMoney(String entryMoney) {
                this.entryMoney = entryMoney;
            }

            public String getRealMoney() {
                return realMoney;
            }

            public void setRealMoney(String realMoney) {
                this.realMoney = realMoney;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}

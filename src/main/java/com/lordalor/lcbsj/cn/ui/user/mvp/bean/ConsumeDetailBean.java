/*
 * Holds the reply for the spending list: a return code and message around a ResultBean. The
 * ResultBean gives a running total as a double and one page of DataListBean rows, each a title, an
 * amount and a date. The classes only store what their setters are given; nothing adds the rows
 * up, so the total need not equal the sum of the page.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.bean;

import java.util.List;

/**
 * 消费明细: one page of shell spending and the running total.
 */
public class ConsumeDetailBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null until setResult is called, so check it before reading the total or the rows.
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
     * totalConsumeMoney covers every page.
     */
    public static class ResultBean {

        private double totalConsumeMoney;
        /**
         * Null until set, and the list passed to setDataList is kept as is rather than copied.
         */
        private List<DataListBean> dataList;

        public double getTotalConsumeMoney() {
            return totalConsumeMoney;
        }

        public void setTotalConsumeMoney(double totalConsumeMoney) {
            this.totalConsumeMoney = totalConsumeMoney;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One spending row.
         */
        public static class DataListBean {

            private String title;
            /**
             * A double, so amounts with cents are held only approximately; it reads 0.0 when
             * unset.
             */
            private double consumeMoney;
            /**
             * Kept as text; no parsing of the date happens here.
             */
            private String createDate;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public double getConsumeMoney() {
                return consumeMoney;
            }

            public void setConsumeMoney(double consumeMoney) {
                this.consumeMoney = consumeMoney;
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

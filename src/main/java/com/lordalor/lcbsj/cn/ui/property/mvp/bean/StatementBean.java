/*
 * Holds the sales report as a return code, a message and one result. The result has two pairs of
 * count and amount, one for all time and one for today, plus a list of per-day rows. Each row is
 * one template on one day, so the list can hold several rows with the same statDate, one per
 * template.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.bean;

import java.util.List;

/**
 * 收益报表: sales totals and the per-day list.
 */
public class StatementBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null when the reply has no result, so check it before reading any total.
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
     * Totals for all time and for today.
     */
    public static class ResultBean {

        /**
         * Counts are ints and amounts are doubles. Each stays 0 or 0.0 when the reply leaves it
         * out, the same value as a real zero.
         */
        private int totalCount;
        private double totalAmount;
        private int todayCount;
        private double todayAmount;
        /**
         * Null when absent, while an empty list means there are no per-day rows.
         */
        private List<DayListBean> dayList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getTodayCount() {
            return todayCount;
        }

        public void setTodayCount(int todayCount) {
            this.todayCount = todayCount;
        }

        public double getTodayAmount() {
            return todayAmount;
        }

        public void setTodayAmount(double todayAmount) {
            this.todayAmount = todayAmount;
        }

        public List<DayListBean> getDayList() {
            return dayList;
        }

        public void setDayList(List<DayListBean> dayList) {
            this.dayList = dayList;
        }

        /**
         * Sales of one template on one day.
         */
        public static class DayListBean {

            private String statDate;
            /**
             * The underscore names, template_name and query_price, carry over to the getters as
             * getTemplate_name and getQuery_price.
             */
            private String template_name;
            /**
             * This count and amount cover only this template on this day, unlike the result-level
             * totals above.
             */
            private int totalCount;
            private double totalAmount;
            /**
             * Kept apart from totalCount and totalAmount, and nothing here makes totalAmount equal
             * totalCount times query_price.
             */
            private double query_price;

            public String getStatDate() {
                return statDate;
            }

            public void setStatDate(String statDate) {
                this.statDate = statDate;
            }

            public String getTemplate_name() {
                return template_name;
            }

            public void setTemplate_name(String template_name) {
                this.template_name = template_name;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public double getQuery_price() {
                return query_price;
            }

            public void setQuery_price(double query_price) {
                this.query_price = query_price;
            }
        }
    }
}

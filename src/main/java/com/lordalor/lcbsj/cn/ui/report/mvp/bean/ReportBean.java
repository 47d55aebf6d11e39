/*
 * Holds one server reply for the report list: a return code and message around a ResultBean, which
 * carries the total count and one page of DataListBean rows. Each class is a plain holder of
 * private fields with a getter and setter each, and does no checking or conversion, so a field
 * that is never set keeps its Java default.
 */
package com.lordalor.lcbsj.cn.ui.report.mvp.bean;

import java.util.List;

/**
 * One page of finished reports and the total count.
 */
public class ReportBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Stays null until setResult is called, so a reader must check it before going on to the total
     * or the list.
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
     * total counts every report, not only this page.
     */
    public static class ResultBean {

        /**
         * An int, so it reads 0 both when the count really is zero and when it was never set.
         */
        private int total;
        /**
         * Null until set; setDataList keeps the very list it is given, so later changes to that
         * list show through the getter.
         */
        private List<DataListBean> dataList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One report; status "0" opens its web details.
         */
        public static class DataListBean {

            /**
             * Text, not a number, so the "0" case is a string comparison rather than a numeric
             * one.
             */
            private String status;
            private String templateName;
            private String reportId;
            /**
             * A double, unlike the other report fields, so it can carry a fractional price; it
             * reads 0.0 when unset.
             */
            private double queryPrice;
            /**
             * Kept as the text it was set with; nothing here parses or formats the date.
             */
            private String createDate;
            private String name;
            private String mobile;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTemplateName() {
                return templateName;
            }

            public void setTemplateName(String templateName) {
                this.templateName = templateName;
            }

            public String getReportId() {
                return reportId;
            }

            public void setReportId(String reportId) {
                this.reportId = reportId;
            }

            public double getQueryPrice() {
                return queryPrice;
            }

            public void setQueryPrice(double queryPrice) {
                this.queryPrice = queryPrice;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}

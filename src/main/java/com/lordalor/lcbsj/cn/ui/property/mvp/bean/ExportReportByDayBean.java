/*
 * Holds one day's reports for export as a return code, a message and a list of rows.
 * ExcelUtil.writeObjListToExcel writes the list entry at index i to sheet row i + 1, under the
 * header row that initExcel writes at row 0.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.bean;

import java.util.List;

/**
 * One day's reports for the Excel export, one row per report.
 */
public class ExportReportByDayBean {

    private int returnCode;
    private String returnMsg;
    /**
     * An empty list writes no data rows, so the file keeps only its header.
     */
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
     * One row, in the order of the six sheet columns: report name, report number, query
     * time, user name, user phone, user ID number.
     */
    public static class ResultBean {

        /**
         * ExcelUtil reads these six fields in their declared order, templateName into column 0
         * through cardNo into column 5. Changing the column order means changing the cell array
         * there as well.
         */
        private String templateName;
        private String reportId;
        private String createDate;
        private String name;
        private String mobile;
        /**
         * Any of the six that is null is written as an empty cell, so a missing value leaves a gap
         * in its row rather than ending the export.
         */
        private String cardNo;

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

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }
    }
}

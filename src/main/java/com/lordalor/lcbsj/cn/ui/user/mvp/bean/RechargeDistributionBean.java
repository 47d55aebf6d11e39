/*
 * Holds a reward-history reply: a return code, a message and a result with an overall total, a
 * count object and this page's rows. The count object holds one counter for each of the type codes
 * 4, 5, 6 and 11. Each row has an amount, a name, a remark, a date and a type code. Accessors only
 * read and write the fields, so no count is checked against the rows.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.bean;

import java.util.List;

/**
 * 奖励明细: one page of reward rows with the total and the per-type counts.
 */
public class RechargeDistributionBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null until set, and the total, the counts and the rows all sit under it.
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
     * total counts every row, not only this page.
     */
    public static class ResultBean {

        /**
         * Because total spans all rows, a total of 25 with a 20-row page means 5 rows lie on other
         * pages.
         */
        private int total;
        /**
         * Null until set, and when it is absent all four counters are unreadable rather than zero.
         */
        private CountBean count;
        private List<DataListBean> dataList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public CountBean getCount() {
            return count;
        }

        public void setCount(CountBean count) {
            this.count = count;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Rows per type: 4 direct reports, 5 partner reports, 6 red packets, 11 deductions.
         */
        public static class CountBean {

            /**
             * Primitive ints, so a counter that is never set reads 0, not null.
             */
            private int type4;
            private int type5;
            private int type6;
            private int type11;

            public int getType4() {
                return type4;
            }

            public void setType4(int type4) {
                this.type4 = type4;
            }

            public int getType5() {
                return type5;
            }

            public void setType5(int type5) {
                this.type5 = type5;
            }

            public int getType6() {
                return type6;
            }

            public void setType6(int type6) {
                this.type6 = type6;
            }

            public int getType11() {
                return type11;
            }

            public void setType11(int type11) {
                this.type11 = type11;
            }
        }

        /**
         * One reward row; name may be null.
         */
        public static class DataListBean {

            /**
             * A double, so an amount such as 0.1 is not exact in binary. Format it before display.
             */
            private double money;
            private String name;
            private String remark;
            private String createDate;
            /**
             * A plain int with no enum mapping. It can be compared with the count object's codes
             * 4, 5, 6 and 11, but nothing here limits it to that set.
             */
            private int type;

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}

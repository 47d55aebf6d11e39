/*
 * Holds one page of red-packet campaigns: a return code, a message and a list of campaigns. Each
 * campaign carries a name and a type, three money amounts with three quantities, a finished count,
 * a time window, a claim state and an id. Accessors only read and write the fields, with no checks
 * or derived values. Any comparison of finish_quantity against the quantities is therefore left to
 * the caller.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.bean;

import java.util.List;

/**
 * One page of red-packet campaigns. result may be null.
 */
public class PacketListBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null until set, and no default empty list is created.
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
     * begin_time and end_time start with yyyy-MM-dd; desction is the campaign's H5 page.
     */
    public static class ResultBean {

        private int type;
        private String name;
        /**
         * The money amounts are doubles, so values such as 0.1 are not exact in binary. Format
         * them before display rather than comparing them for equality.
         */
        private double lower_money;
        private double middle_money;
        private double upper_money;
        /**
         * The three quantity fields are plain ints with no range check, so zero and negative
         * values pass through as given.
         */
        private int lower_quantity;
        private int middle_quantity;
        private int upper_quantity;
        /**
         * Stored as sent, and nothing here caps it at upper_quantity or works out a next step from
         * it.
         */
        private int finish_quantity;
        /**
         * Kept as text rather than parsed, so a short or ill-formed value only fails where a
         * caller slices or parses it.
         */
        private String begin_time;
        private String end_time;
        /**
         * 1 not reached, 2 reached but not claimed, 3 claimed.
         */
        private int red_packet_status;
        /**
         * A plain int flag with no enum mapping here, so any value in the reply is kept.
         */
        private int is_apply;
        /**
         * Separate from red_packet_status, and this class sets no rule linking the two.
         */
        private int status;
        private String desction;
        /**
         * Kept as text, so an id with leading zeros survives unchanged.
         */
        private String activity_id;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getLower_money() {
            return lower_money;
        }

        public void setLower_money(double lower_money) {
            this.lower_money = lower_money;
        }

        public double getMiddle_money() {
            return middle_money;
        }

        public void setMiddle_money(double middle_money) {
            this.middle_money = middle_money;
        }

        public double getUpper_money() {
            return upper_money;
        }

        public void setUpper_money(double upper_money) {
            this.upper_money = upper_money;
        }

        public int getLower_quantity() {
            return lower_quantity;
        }

        public void setLower_quantity(int lower_quantity) {
            this.lower_quantity = lower_quantity;
        }

        public int getMiddle_quantity() {
            return middle_quantity;
        }

        public void setMiddle_quantity(int middle_quantity) {
            this.middle_quantity = middle_quantity;
        }

        public int getUpper_quantity() {
            return upper_quantity;
        }

        public void setUpper_quantity(int upper_quantity) {
            this.upper_quantity = upper_quantity;
        }

        public int getFinish_quantity() {
            return finish_quantity;
        }

        public void setFinish_quantity(int finish_quantity) {
            this.finish_quantity = finish_quantity;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getRed_packet_status() {
            return red_packet_status;
        }

        public void setRed_packet_status(int red_packet_status) {
            this.red_packet_status = red_packet_status;
        }

        public int getIs_apply() {
            return is_apply;
        }

        public void setIs_apply(int is_apply) {
            this.is_apply = is_apply;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDesction() {
            return desction;
        }

        public void setDesction(String desction) {
            this.desction = desction;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }
    }
}

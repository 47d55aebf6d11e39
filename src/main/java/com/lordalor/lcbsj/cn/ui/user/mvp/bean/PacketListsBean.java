/*
 * Holds one page of the user's red packets: a return code, a message and a list of packets. Each
 * packet has a name, two dates, an amount, a received flag and a campaign id. Accessors read and
 * write the fields directly with no checks, so nulls pass through.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.bean;

import java.util.List;

/**
 * 我的红包: one page of the user's red packets.
 */
public class PacketListsBean {

    private int returnCode;
    private String returnMsg;
    /**
     * Null until set, so callers must check it before iterating.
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
     * Dates need at least 10 characters. is_receive is read as isIs_receive().
     */
    public static class ResultBean {

        private String name;
        /**
         * Both dates are plain text, and nothing here parses them.
         */
        private String create_date;
        private String effective_date;
        /**
         * The amount is text, not a number, so any arithmetic needs parsing first, and parsing
         * fails on a blank or malformed value.
         */
        private String red_packet_money;
        /**
         * A primitive boolean, so it reads false when never set rather than null.
         */
        private boolean is_receive;
        private String activity_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getEffective_date() {
            return effective_date;
        }

        public void setEffective_date(String effective_date) {
            this.effective_date = effective_date;
        }

        public String getRed_packet_money() {
            return red_packet_money;
        }

        public void setRed_packet_money(String red_packet_money) {
            this.red_packet_money = red_packet_money;
        }

        public boolean isIs_receive() {
            return is_receive;
        }

        public void setIs_receive(boolean is_receive) {
            this.is_receive = is_receive;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }
    }
}

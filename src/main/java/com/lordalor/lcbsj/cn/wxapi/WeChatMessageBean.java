package com.lordalor.lcbsj.cn.wxapi;

/**
 * WeChat user info reply; only nickname is read.
 */
public class WeChatMessageBean {

    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}

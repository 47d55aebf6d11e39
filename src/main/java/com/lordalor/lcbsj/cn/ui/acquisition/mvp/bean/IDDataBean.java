/*
 * Holds one person's identity-card style record (name, add, identity number, time, image strings,
 * phone, two button strings, work unit) as plain mutable strings. Every field starts as an empty
 * string, so a bean made with the no-argument constructor returns "" from each getter until a
 * setter runs. The constructors and setters store whatever they are given, including null. The
 * class has no logic between fields, so getters and setters can be called in any order.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean;

public class IDDataBean {
    /**
     * Defaulting to "" lets callers concatenate or compare fields without a null check, but only
     * until a null is passed in.
     */
    private String name = "";
    private String add = "";
    private String identityNo = "";
    private String time = "";
    private String headImage = "";
    private String backImage = "";
    private String phone = "";
    //项目按钮
    private String projectBtn = "";
    //范围按钮
    private String scopeBtn = "";
    private String fontImage = "";
    private String workUnit = "";

    public IDDataBean() {
    }

    /**
     * Fills only the first five fields; backImage, phone, projectBtn, scopeBtn, fontImage and
     * workUnit keep their "" defaults.
     */
    public IDDataBean(String name, String add, String identityNo, String time, String headImage) {
        this.name = name;
        this.add = add;
        this.identityNo = identityNo;
        this.time = time;
        this.headImage = headImage;
    }

    /**
     * All eleven parameters are Strings, so swapped arguments still compile and silently land in
     * the wrong field. Note that fontImage comes after scopeBtn, apart from headImage and
     * backImage.
     */
    public IDDataBean(String name, String add, String identityNo, String time, String headImage, String backImage, String phone, String projectBtn, String scopeBtn, String fontImage,String workUnit) {
        this.name = name;
        this.add = add;
        this.identityNo = identityNo;
        this.time = time;
        this.headImage = headImage;
        this.backImage = backImage;
        this.phone = phone;
        this.projectBtn = projectBtn;
        this.scopeBtn = scopeBtn;
        this.fontImage = fontImage;
        this.workUnit = workUnit;
    }

    public String getBackImage() {
        return backImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProjectBtn() {
        return projectBtn;
    }

    public void setProjectBtn(String projectBtn) {
        this.projectBtn = projectBtn;
    }

    public String getScopeBtn() {
        return scopeBtn;
    }

    public void setScopeBtn(String scopeBtn) {
        this.scopeBtn = scopeBtn;
    }

    public String getFontImage() {
        return fontImage;
    }

    public void setFontImage(String fontImage) {
        this.fontImage = fontImage;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

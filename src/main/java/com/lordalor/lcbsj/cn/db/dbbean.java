/*
 * One row of table DBBEAN, mapped by dbbeanDao: a nullable id plus nine text fields. It is plain
 * data, with getters and setters, and no logic of its own.
 */
package com.lordalor.lcbsj.cn.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本地查询记录: one report query kept on the device until the report is fetched.
 */
@Entity
public class dbbean {
    /**
     * Null until the row is inserted; dbbeanDao.updateKeyAfterInsert then writes the new row id
     * here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userName;
    /**
     * Stored as TEXT, so SQL ordering is by text: "10" sorts before "9".
     */
    private String price;
    private String templateName;
    private String companyId;
    private String userCard;
    /**
     * Also TEXT, so ordering by TIME is only chronological if every value is written in one
     * fixed-width format.
     */
    private String time;
    private String userPhone;
    private String hphm;
    private String hpzl;

    /**
     * The argument order matches the column order that dbbeanDao.readEntity reads, offset+0 to
     * offset+9.
     */
    public dbbean(Long id, String userName, String price, String templateName, String companyId,
                  String userCard, String time, String userPhone, String hphm, String hpzl) {
        this.id = id;
        this.userName = userName;
        this.price = price;
        this.templateName = templateName;
        this.companyId = companyId;
        this.userCard = userCard;
        this.time = time;
        this.userPhone = userPhone;
        this.hphm = hphm;
        this.hpzl = hpzl;
    }

    /**
     * Lets a row be built field by field with the setters.
     */
    public dbbean() {
    }

    public Long getId() { return this.id; }
    public void setId(Long id) { this.id = id; }
    public String getUserName() { return this.userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getPrice() { return this.price; }
    public void setPrice(String price) { this.price = price; }
    public String getTemplateName() { return this.templateName; }
    public void setTemplateName(String templateName) { this.templateName = templateName; }
    public String getCompanyId() { return this.companyId; }
    public void setCompanyId(String companyId) { this.companyId = companyId; }
    public String getUserCard() { return this.userCard; }
    public void setUserCard(String userCard) { this.userCard = userCard; }
    public String getTime() { return this.time; }
    public void setTime(String time) { this.time = time; }
    public String getUserPhone() { return this.userPhone; }
    public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
    public String getHphm() { return this.hphm; }
    public void setHphm(String hphm) { this.hphm = hphm; }
    public String getHpzl() { return this.hpzl; }
    public void setHpzl(String hpzl) { this.hpzl = hpzl; }
}

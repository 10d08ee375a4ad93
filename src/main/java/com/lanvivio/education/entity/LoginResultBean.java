/*
 * Holds the logged-in user's four fields, which LoginResultBeanDao stores and loads. id is the
 * table's primary key, so a second user with the same id collides with the stored row.
 */
package com.lanvivio.education.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 登录用户：t/api/user/login 返回的 datas，存入本地库（LOGIN_RESULT_BEAN）
 */
@Entity
public class LoginResultBean {
    @Id
    private String id;
    //工号
    private String cardNo;
    //组织架构id
    private String orgid;
    //角色，如 SUPERADMIN
    private String roleNames;

    /**
     * The DAO builds each loaded entity through this constructor.
     */
    public LoginResultBean(String id, String cardNo, String orgid, String roleNames) {
        this.id = id;
        this.cardNo = cardNo;
        this.orgid = orgid;
        this.roleNames = roleNames;
    }

    /**
     * Leaves all four fields null; the DAO's three-argument readEntity can then fill such an
     * object through the setters.
     */
    public LoginResultBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getRoleNames() {
        return roleNames;
    }

    public void setRoleNames(String roleNames) {
        this.roleNames = roleNames;
    }
}

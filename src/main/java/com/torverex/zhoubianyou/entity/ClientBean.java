/*
 * Serializable holder of one contact's text fields: name, phone, email, address, ID card number,
 * pinyin name and passport number. Each has a getter and setter except the passport number, which
 * has only a setter, so it can be stored but not read back through this class.
 */
package com.torverex.zhoubianyou.entity;

import java.io.Serializable;

/** 下单时填写的联系人 */
public class ClientBean implements Serializable {
    private String clientName;
    private String clientPhone;
    private String clientEmail;
    private String clientAddress;
    private String clientCard;    // 身份证号
    /**
     * Romanised name kept separately from clientName; nothing here derives one from the other.
     */
    private String clientPinyin;
    private String clientPasspord;    // 护照号

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public String getClientEmail() {
        return clientEmail;
    }

    public void setClientEmail(String clientEmail) {
        this.clientEmail = clientEmail;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    public String getClientCard() {
        return clientCard;
    }

    public void setClientCard(String clientCard) {
        this.clientCard = clientCard;
    }

    public String getClientPinyin() {
        return clientPinyin;
    }

    public void setClientPinyin(String clientPinyin) {
        this.clientPinyin = clientPinyin;
    }

    /**
     * The only accessor for clientPasspord; no getter exists.
     */
    public void setClientPasspord(String clientPasspord) {
        this.clientPasspord = clientPasspord;
    }
}

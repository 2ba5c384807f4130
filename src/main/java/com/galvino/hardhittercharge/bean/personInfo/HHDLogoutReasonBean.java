/*
 * Serializable holder for a reason record: a type code, free text, a contact and an image URL,
 * with no checks on any of them.
 */
package com.galvino.hardhittercharge.bean.personInfo;

import java.io.Serializable;

public class HHDLogoutReasonBean implements Serializable {
    /**
     * reasonType is 0 until set.
     */
    private int reasonType;
    private String reasonContent;
    private String contact;
    /**
     * Accessors are getImgaeURL and setImgaeURL; code that maps by name must use that exact
     * spelling.
     */
    private String imgaeURL;

    public int getReasonType() {
        return reasonType;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }

    public String getReasonContent() {
        return reasonContent;
    }

    public void setReasonContent(String reasonContent) {
        this.reasonContent = reasonContent;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getImgaeURL() {
        return imgaeURL;
    }

    public void setImgaeURL(String imgaeURL) {
        this.imgaeURL = imgaeURL;
    }
}

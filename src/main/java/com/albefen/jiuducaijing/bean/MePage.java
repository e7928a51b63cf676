/*
 * Mutable record of three private String fields with plain getters and setters; values pass
 * through unchecked, and each field is null until set.
 */
package com.albefen.jiuducaijing.Bean;

public class MePage {

    private String typename;
    private String cid;
    private String typevalue;

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTypevalue() {
        return typevalue;
    }

    public void setTypevalue(String typevalue) {
        this.typevalue = typevalue;
    }
}

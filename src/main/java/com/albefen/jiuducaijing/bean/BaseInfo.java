package com.albefen.jiuducaijing.bean;

import java.io.Serializable;

/**
 * Common part of every API response: {"code":"200","msg":…,"result":…}. ResponseConverterFactory
 * sets code and msg by reflection on this class and marks whether result was present and
 * non-empty.
 */
public class BaseInfo implements Serializable {

    private String code;
    private String msg;
    private boolean isHaveData;
    private boolean isContainData;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean getIsHaveData() {
        return isHaveData;
    }

    public void setHaveData(boolean haveData) {
        isHaveData = haveData;
    }

    public boolean getIsContainData() {
        return isContainData;
    }

    public void setIsContainData(boolean containData) {
        isContainData = containData;
    }
}

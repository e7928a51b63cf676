/*
 * Wraps a user search response whose result is a list of SeekUserItem rows, the same row type as
 * SeekAllListBean's user list.
 */
package com.albefen.jiuducaijing.bean;

import java.util.ArrayList;

public class SeekUserBean extends BaseInfo{

    /**
     * result : [{"nickname":"用户名称","headimage":"头像","usertype":"用户类型","userid":"用户ID","isfocus":"0"}]
     */

    private ArrayList<SeekUserItem> result;

    public ArrayList<SeekUserItem> getResult() {
        return result;
    }

    public void setResult(ArrayList<SeekUserItem> result) {
        this.result = result;
    }
}

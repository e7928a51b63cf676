/*
 * Response whose result is a flat list of strings; the caller splits out any fields inside each
 * string.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class StockKLinesBean extends BaseInfo {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}

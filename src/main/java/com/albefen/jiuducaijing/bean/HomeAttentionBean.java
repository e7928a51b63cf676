/*
 * Adds a result list of AttentionResult entries to BaseInfo; it stays null until setResult is
 * called.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class HomeAttentionBean extends BaseInfo {
    private List<AttentionResult> result;

    public List<AttentionResult> getResult() {
        return result;
    }

    public void setResult(List<AttentionResult> result) {
        this.result = result;
    }
}

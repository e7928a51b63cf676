/*
 * Payment order response: result, out_trade_no and current_time are kept as strings beside the
 * fields BaseInfo brings, and are set and read through plain accessors with no checks.
 */
package com.albefen.jiuducaijing.bean;

public class AliPay extends BaseInfo {
    private String current_time;
    private String out_trade_no;
    private String result;

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

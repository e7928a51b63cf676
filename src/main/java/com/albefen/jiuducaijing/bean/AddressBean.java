/*
 * Holds the text that one picker row shows, read and written through its getter and setter.
 */
package com.albefen.jiuducaijing.bean;

public class AddressBean {
    private String pickerViewText;

    public String getPickerViewText() {
        return pickerViewText;
    }

    public void setPickerViewText(String pickerViewText) {
        this.pickerViewText = pickerViewText;
    }
}

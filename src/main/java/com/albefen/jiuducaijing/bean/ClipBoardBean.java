/*
 * Plain holder of eight public String fields, read and written directly with no accessors or
 * checks.
 */
package com.albefen.jiuducaijing.Bean;

/**
 * @备注：剪切板数据实体类
 */
public class ClipBoardBean {

    public String roomId;
    public String courseId;
    public String coverPic;
    public String courseName;
    public String courseType;
    public String isBargain;
    public String price;
    public String cutPrice;
}

/*
 * Extends BaseInfo with one list of CurriculumItem entries. The list is null until setResult
 * stores the reference it is given.
 */
package com.albefen.jiuducaijing.bean;

import java.util.ArrayList;

/**
 * 今日课程列表info
 */
public class TodayLessonInfo extends BaseInfo{

    private ArrayList<CurriculumItem>  result;

    public ArrayList<CurriculumItem> getResult() {
        return result;
    }

    public void setResult(ArrayList<CurriculumItem> result) {
        this.result = result;
    }
}

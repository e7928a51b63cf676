package com.albefen.jiuducaijing.event;

import com.albefen.jiuducaijing.Bean.GuessVideoBean;

import java.util.ArrayList;

/** The videos offered beside the one playing on the older video page. */
public class VideoGuessResult {
    private final ArrayList<GuessVideoBean> list;

    public VideoGuessResult(ArrayList<GuessVideoBean> list) {
        this.list = list;
    }

    public ArrayList<GuessVideoBean> getList() {
        return list;
    }
}

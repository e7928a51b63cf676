package com.albefen.jiuducaijing.event;

import com.albefen.jiuducaijing.Bean.CirclePage;

import java.util.ArrayList;

/** Hands the first page of my circle posts to the list that shows them. */
public class CircleListEvent {
    private final ArrayList<CirclePage> circlePages;

    public CircleListEvent(ArrayList<CirclePage> circlePages) {
        this.circlePages = circlePages;
    }

    public ArrayList<CirclePage> getCirclePages() {
        return circlePages;
    }
}

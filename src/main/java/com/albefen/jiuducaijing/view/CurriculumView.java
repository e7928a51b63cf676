package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.Curriculum;

import java.util.ArrayList;

/**
 * 首页课程Fragment接口
 */

public interface CurriculumView extends BaseView {
    /**
     * Fragment获取到列表信息
     * @param curriculumList list列表
     */
    void onCurriculumList(ArrayList<Curriculum> curriculumList);

}

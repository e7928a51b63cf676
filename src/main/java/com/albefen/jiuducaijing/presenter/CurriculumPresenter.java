/*
 * Loads a weekly schedule via getClassSchedules and turns it into seven Curriculum entries, Monday
 * to Sunday, for a CurriculumView. handleCurriculum calls buildCurriculum once per weekday label.
 * buildCurriculum picks the matching lesson list of the result by that label, so the label strings
 * in both methods must match exactly. isIgnoredError logs and returns true for every response.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.Curriculum;
import com.albefen.jiuducaijing.bean.CurriculumBean;
import com.albefen.jiuducaijing.bean.CurriculumItem;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.view.CurriculumView;

import java.util.ArrayList;
import java.util.List;

public class CurriculumPresenter extends BasePresenter<CurriculumView> {
    public CurriculumPresenter(CurriculumView view, Context context) {
        super(view, context);
    }

        public void loadCurriculum(String userId) {
            ApiClient.getInstance().getClassSchedules(userId, addCallback(new BaseSubscriber() {
                @Override
                protected boolean isIgnoredError(BaseInfo info) {
                    return checkCurriculumCode((CurriculumBean) info);
                }

                @Override
                public void onSuccess(BaseInfo info) {
                    handleCurriculum((CurriculumBean) info);
                }

                // The list order is fixed Monday to Sunday by the sequence of add calls. Each call
                // reads info.getResult() again, so a null result throws inside buildCurriculum on
                // its first getLesson call.
                public void handleCurriculum(CurriculumBean info) {
                    LogUtils.logVerbose("Curriculum","Curriculum");
                    ArrayList<Curriculum> list=new ArrayList<>();
                    Curriculum monday=buildCurriculum("星期一",info.getResult());
                    list.add(monday);
                    Curriculum tuesday=buildCurriculum("星期二",info.getResult());
                    list.add(tuesday);
                    Curriculum wednesday=buildCurriculum("星期三",info.getResult());
                    list.add(wednesday);
                    Curriculum thisDay=buildCurriculum("星期四",info.getResult());
                    list.add(thisDay);
                    Curriculum five=buildCurriculum("星期五",info.getResult());
                    list.add(five);
                    Curriculum six=buildCurriculum("星期六",info.getResult());
                    list.add(six);
                    Curriculum seven=buildCurriculum("星期天",info.getResult());
                    list.add(seven);
                    view.onCurriculumList(list);
                }

                // Returns true for every response without looking at its code.
                protected boolean checkCurriculumCode(CurriculumBean info){
                    LogUtils.logVerbose("Curriculum","Curriculum2");
                    return true;
                }


            }));
        }

        /**
         * Builds one day: the label becomes the time field, edit is set to true, and each lesson
         * of that day becomes a CurriculumItem of start time, end time and info. 星期一 reads
         * getLesson_1 and so on up to 星期天, which reads getLesson_7. Any other label matches no
         * case and yields an empty item list.
         */
        public Curriculum buildCurriculum(String day, CurriculumBean.ResultBean bean) {
            Curriculum item = new Curriculum();
            item.setEdit(true);
            item.setTime(day);
            ArrayList<CurriculumItem> cl = new ArrayList<>();
            // A String switch compares with equals, so a null day throws NullPointerException
            // here.
            switch (day) {
                case "星期一":
                    List<CurriculumBean.ResultBean.Lesson1Bean> lesson1Bean = bean.getLesson_1();
                    // Example: two entries in getLesson_1 give Monday two CurriculumItems in list
                    // order. A null lesson list throws, and an empty one leaves the day with no
                    // items.
                    for (CurriculumBean.ResultBean.Lesson1Bean l : lesson1Bean) {
                        cl.add(new CurriculumItem(l.getStartTime(), l.getEndtime(), l.getInfo()));
                    }
                    break;
                case "星期二":
                    List<CurriculumBean.ResultBean.Lesson2Bean> lesson2Bean = bean.getLesson_2();
                    for (CurriculumBean.ResultBean.Lesson2Bean l : lesson2Bean) {
                        cl.add(new CurriculumItem(l.getStartTime(), l.getEndtime(), l.getInfo()));
                    }
                    break;
                case "星期三":
                    List<CurriculumBean.ResultBean.Lesson3Bean> lesson3Bean = bean.getLesson_3();
                    for (CurriculumBean.ResultBean.Lesson3Bean l : lesson3Bean) {
                        cl.add(new CurriculumItem(l.getStartTime(), l.getEndtime(), l.getInfo()));
                    }
                    break;
                case "星期四":
                    List<CurriculumBean.ResultBean.Lesson4Bean> lesson4Bean = bean.getLesson_4();
                    for (CurriculumBean.ResultBean.Lesson4Bean l : lesson4Bean) {
                        cl.add(new CurriculumItem(l.getStartTime(), l.getEndtime(), l.getInfo()));
                    }
                    break;
                case "星期五":
                    List<CurriculumBean.ResultBean.Lesson5Bean> lesson5Bean = bean.getLesson_5();
                    for (CurriculumBean.ResultBean.Lesson5Bean l : lesson5Bean) {
                        cl.add(new CurriculumItem(l.getStartTime(), l.getEndtime(), l.getInfo()));
                    }
                    break;
                case "星期六":
                    List<CurriculumBean.ResultBean.Lesson6Bean> lesson6Bean = bean.getLesson_6();
                    for (CurriculumBean.ResultBean.Lesson6Bean l : lesson6Bean) {
                        cl.add(new CurriculumItem(l.getStartTime(), l.getEndtime(), l.getInfo()));
                    }
                    break;
                case "星期天":
                    List<CurriculumBean.ResultBean.Lesson7Bean> lesson7Bean = bean.getLesson_7();
                    for (CurriculumBean.ResultBean.Lesson7Bean l : lesson7Bean) {
                        cl.add(new CurriculumItem(l.getStartTime(), l.getEndtime(), l.getInfo()));
                    }
                    break;
            }
            // Set on every path, including an empty list when the label matched no case.
            item.setCurriculumItems(cl);
            return item;
        }


}

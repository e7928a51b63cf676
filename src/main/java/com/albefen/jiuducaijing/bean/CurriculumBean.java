/*
 * Models a response whose result holds seven parallel lists, lesson_1 through lesson_7, each of
 * its own nested type. The seven nested classes are field-for-field the same (endtime, info and
 * startTime, all Strings), yet they are distinct types, so a list of one cannot be stored in
 * another slot and code handling all seven must call each getter separately. The values are kept
 * as text, with no parsing, ordering or overlap check between start and end.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class CurriculumBean extends BaseInfo {
    /**
     * Null until setResult is called; every lesson list then sits behind this one object.
     */
    private CurriculumBean.ResultBean result;

    public CurriculumBean.ResultBean getResult() {
        return result;
    }

    public void setResult(CurriculumBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Each of these seven lists stays null until its setter runs, so a reader walking all
         * seven has to null-check each one separately.
         */
        private List<CurriculumBean.ResultBean.Lesson1Bean> lesson_1;
        private List<CurriculumBean.ResultBean.Lesson2Bean> lesson_2;
        private List<CurriculumBean.ResultBean.Lesson3Bean> lesson_3;
        private List<CurriculumBean.ResultBean.Lesson4Bean> lesson_4;
        private List<CurriculumBean.ResultBean.Lesson5Bean> lesson_5;
        private List<CurriculumBean.ResultBean.Lesson6Bean> lesson_6;
        /**
         * The set ends at lesson_7; a numeric index from 1 to 7 has to be mapped onto these named
         * fields by the caller, since no indexed getter exists.
         */
        private List<CurriculumBean.ResultBean.Lesson7Bean> lesson_7;

        /**
         * Getters return the stored list itself, so adding to or clearing it changes what this
         * bean holds.
         */
        public List<CurriculumBean.ResultBean.Lesson1Bean> getLesson_1() {
            return lesson_1;
        }

        public void setLesson_1(List<CurriculumBean.ResultBean.Lesson1Bean> lesson_1) {
            this.lesson_1 = lesson_1;
        }

        public List<CurriculumBean.ResultBean.Lesson2Bean> getLesson_2() {
            return lesson_2;
        }

        public void setLesson_2(List<CurriculumBean.ResultBean.Lesson2Bean> lesson_2) {
            this.lesson_2 = lesson_2;
        }

        public List<CurriculumBean.ResultBean.Lesson3Bean> getLesson_3() {
            return lesson_3;
        }

        public void setLesson_3(List<CurriculumBean.ResultBean.Lesson3Bean> lesson_3) {
            this.lesson_3 = lesson_3;
        }

        public List<CurriculumBean.ResultBean.Lesson4Bean> getLesson_4() {
            return lesson_4;
        }

        public void setLesson_4(List<CurriculumBean.ResultBean.Lesson4Bean> lesson_4) {
            this.lesson_4 = lesson_4;
        }

        public List<CurriculumBean.ResultBean.Lesson5Bean> getLesson_5() {
            return lesson_5;
        }

        public void setLesson_5(List<CurriculumBean.ResultBean.Lesson5Bean> lesson_5) {
            this.lesson_5 = lesson_5;
        }

        public List<CurriculumBean.ResultBean.Lesson6Bean> getLesson_6() {
            return lesson_6;
        }

        public void setLesson_6(List<CurriculumBean.ResultBean.Lesson6Bean> lesson_6) {
            this.lesson_6 = lesson_6;
        }

        public List<CurriculumBean.ResultBean.Lesson7Bean> getLesson_7() {
            return lesson_7;
        }

        public void setLesson_7(List<CurriculumBean.ResultBean.Lesson7Bean> lesson_7) {
            this.lesson_7 = lesson_7;
        }

        /**
         * Same three fields as the other six LessonNBean classes; a change to one shape has to be
         * repeated in all seven to keep them alike.
         */
        public static class Lesson1Bean {
            /**
             * Spelled endtime here, while CurriculumItem uses endTime, so copying a lesson into a
             * CurriculumItem must map this field by hand.
             */
            private String endtime;
            private String info;
            /**
             * Start and end are separate strings; nothing here compares them, so an end before the
             * start is kept as given.
             */
            private String startTime;

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            /**
             * info is free text with no length or content rule applied here.
             */
            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            /**
             * Returns the raw text; no time format is assumed or checked in this class.
             */
            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }

        /**
         * Identical in shape to Lesson1Bean but a separate type, so a Lesson1Bean cannot be added
         * to lesson_2.
         */
        public static class Lesson2Bean {
            private String endtime;
            private String info;
            private String startTime;

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }

        /**
         * Another copy of the shared three-field shape, used as the element type of lesson_3.
         */
        public static class Lesson3Bean {
            private String endtime;
            private String info;
            private String startTime;

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }

        /**
         * Element type of lesson_4; same fields and accessors as the other lesson classes.
         */
        public static class Lesson4Bean {
            private String endtime;
            private String info;
            private String startTime;

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }

        /**
         * Element type of lesson_5, again endtime, info and startTime as Strings.
         */
        public static class Lesson5Bean {
            private String endtime;
            private String info;
            private String startTime;

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }

        /**
         * Element type of lesson_6; converting any of these to CurriculumItem follows the same
         * field mapping as Lesson1Bean.
         */
        public static class Lesson6Bean {
            private String endtime;
            private String info;
            private String startTime;

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }

        /**
         * Element type of lesson_7, the last of the seven copies.
         */
        public static class Lesson7Bean {
            private String endtime;
            private String info;
            private String startTime;

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getStartTime() {
                return startTime;
            }

            /**
             * Like every setter here, stores the value as given, null or empty included.
             */
            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }
    }
}

/*
 * Data holder for a company profile response: a result with an intro block of descriptive text,
 * several tables held as nested string lists, and date strings for two of them. The tables carry
 * no column names, so a cell's meaning depends on its position and readers must index rows and
 * cells by number. There is no logic here; every part is reached through getters and setters and
 * stays null until set.
 */
package com.albefen.jiuducaijing.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司 资料页面
 */

public class StockIntroListBean extends BaseInfo {


    /**
     * result : {"intro":{"industry":"null","name":"null","listingDate":"null","issuePrice":"null","area":"null","mainBusiness":"null","idea":["null"]},"ppa":[["null","null","null","null","null","null","null","null","null"]],"ppaDate":"null","indicator":["null","null","null","null","null"],"indicatorDate":"null","bonus":[["null","null","null","null","null"]],"capitalStock":["null","null","null","null","null","null","null","null","null","null","null","null"]}
     */

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class; apart from intro, every value is a string or a list of strings. If data
     * arrives as in the sample, with the text "null" in every slot, a Java null check alone does
     * not catch an empty value, and comparing with "null" is also needed.
     */
    public static class ResultBean {
        /**
         * intro : {"industry":"null","name":"null","listingDate":"null","issuePrice":"null","area":"null","mainBusiness":"null","idea":["null"]}
         * ppa : [["null","null","null","null","null","null","null","null","null"]]
         * ppaDate : null
         * indicator : ["null","null","null","null","null"]
         * indicatorDate : null
         * bonus : [["null","null","null","null","null"]]
         * capitalStock : ["null","null","null","null","null","null","null","null","null","null","null","null"]
         */

        private IntroBean intro;
        /**
         * ppaDate and indicatorDate are plain strings stored apart from their tables. Nothing ties
         * a date to its list, so replacing ppa without also updating ppaDate leaves them out of
         * step.
         */
        private String ppaDate;
        private String indicatorDate;
        private List<String> indicator;
        /**
         * bonus and ppa are lists of rows. In the sample, a ppa row has nine cells and a bonus row
         * five, so bonus.get(0).get(4) is the last cell of the first bonus row. Indexing past a
         * row's size throws IndexOutOfBoundsException.
         */
        private List<List<String>> bonus;
        /**
         * capitalStock is a flat list, with twelve entries in the sample, rather than a list of
         * rows.
         */
        private List<String> capitalStock;
        private List<List<String>> ppa;

        /**
         * Declared with the concrete ArrayList type, unlike the List fields, so setSenior accepts
         * only ArrayList<ArrayList<String>>; any other List implementation will not compile there.
         * It is absent from the sample and null unless set.
         */
        private ArrayList<ArrayList<String>> senior;

        public ArrayList<ArrayList<String>> getSenior() {
            return senior;
        }

        public void setSenior(ArrayList<ArrayList<String>> senior) {
            this.senior = senior;
        }

        public String getPpaDate() {
            return ppaDate;
        }

        public void setPpaDate(String ppaDate) {
            this.ppaDate = ppaDate;
        }

        public IntroBean getIntro() {
            return intro;
        }

        public void setIntro(IntroBean intro) {
            this.intro = intro;
        }

        public String getIndicatorDate() {
            return indicatorDate;
        }

        public void setIndicatorDate(String indicatorDate) {
            this.indicatorDate = indicatorDate;
        }

        public List<List<String>> getPpa() {
            return ppa;
        }

        public void setPpa(List<List<String>> ppa) {
            this.ppa = ppa;
        }

        public List<String> getIndicator() {
            return indicator;
        }

        public void setIndicator(List<String> indicator) {
            this.indicator = indicator;
        }

        public List<List<String>> getBonus() {
            return bonus;
        }

        public void setBonus(List<List<String>> bonus) {
            this.bonus = bonus;
        }

        public List<String> getCapitalStock() {
            return capitalStock;
        }

        public void setCapitalStock(List<String> capitalStock) {
            this.capitalStock = capitalStock;
        }




        /**
         * Static nested class for the descriptive block. All six scalar values are Strings, so
         * issuePrice and listingDate need parsing before any arithmetic or date comparison; idea
         * is the only list, with one string per entry.
         */
        public static class IntroBean {
            /**
             * industry : null
             * name : null
             * listingDate : null
             * issuePrice : null
             * area : null
             * mainBusiness : null
             * idea : ["null"]
             */

            private String industry;
            private String name;
            private String listingDate;
            private String issuePrice;
            private String area;
            private String mainBusiness;
            private List<String> idea;

            public String getIndustry() {
                return industry;
            }

            public void setIndustry(String industry) {
                this.industry = industry;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getListingDate() {
                return listingDate;
            }

            public void setListingDate(String listingDate) {
                this.listingDate = listingDate;
            }

            public String getIssuePrice() {
                return issuePrice;
            }

            public void setIssuePrice(String issuePrice) {
                this.issuePrice = issuePrice;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getMainBusiness() {
                return mainBusiness;
            }

            public void setMainBusiness(String mainBusiness) {
                this.mainBusiness = mainBusiness;
            }

            public List<String> getIdea() {
                return idea;
            }

            public void setIdea(List<String> idea) {
                this.idea = idea;
            }
        }

    }
}

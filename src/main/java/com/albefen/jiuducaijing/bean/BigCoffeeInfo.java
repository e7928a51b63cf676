/*
 * Models a reply whose single result object groups several lists for one screen. These are a
 * bighot block with title and content text plus a tab list, hot search entries, and top banner
 * entries. It also holds two lists of master records and four lists of live recommendations, whose
 * element types are borrowed from FindInfo.ResultBean. Only SearchMasterTabBean, nested in the
 * bighot block, can travel in a Parcel, writing and reading its two strings in the same order.
 * Every other class here is a plain holder whose setters store references without copying.
 */
package com.albefen.jiuducaijing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BigCoffeeInfo extends BaseInfo {

    /**
     * A single object rather than a list; null until setResult is called.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, unlike the inner ResultBean in AskedSharesItem, so it can be created without
     * an enclosing BigCoffeeInfo.
     */
    public static class ResultBean {

        private BighotBean bighot;
        private List<HotSearchBean> hotSearch;
        private List<TopHotBean> topHot;
        /**
         * These two lists reuse FindInfo.ResultBean.MastersBean, so a change to that class changes
         * the records held here too.
         */
        private List<FindInfo.ResultBean.MastersBean> seniorBigHot;
        private List<FindInfo.ResultBean.MastersBean> newBigHot;
        /**
         * stock, futures, gold and forex all share FindInfo.ResultBean.RecommendLiveBean as their
         * element type and differ only in which list holds them.
         */
        private List<FindInfo.ResultBean.RecommendLiveBean> stock;
        private List<FindInfo.ResultBean.RecommendLiveBean> futures;
        private List<FindInfo.ResultBean.RecommendLiveBean> gold;
        private List<FindInfo.ResultBean.RecommendLiveBean> forex;

        public BighotBean getBighot() {
            return bighot;
        }

        public void setBighot(BighotBean bighot) {
            this.bighot = bighot;
        }

        public List<HotSearchBean> getHotSearch() {
            return hotSearch;
        }

        public void setHotSearch(List<HotSearchBean> hotSearch) {
            this.hotSearch = hotSearch;
        }

        public List<TopHotBean> getTopHot() {
            return topHot;
        }

        public void setTopHot(List<TopHotBean> topHot) {
            this.topHot = topHot;
        }

        public List<FindInfo.ResultBean.MastersBean> getSeniorBigHot() {
            return seniorBigHot;
        }

        public void setSeniorBigHot(List<FindInfo.ResultBean.MastersBean> seniorBigHot) {
            this.seniorBigHot = seniorBigHot;
        }

        public List<FindInfo.ResultBean.MastersBean> getNewBigHot() {
            return newBigHot;
        }

        public void setNewBigHot(List<FindInfo.ResultBean.MastersBean> newBigHot) {
            this.newBigHot = newBigHot;
        }

        public List<FindInfo.ResultBean.RecommendLiveBean> getStock() {
            return stock;
        }

        public void setStock(List<FindInfo.ResultBean.RecommendLiveBean> stock) {
            this.stock = stock;
        }

        public List<FindInfo.ResultBean.RecommendLiveBean> getFutures() {
            return futures;
        }

        public void setFutures(List<FindInfo.ResultBean.RecommendLiveBean> futures) {
            this.futures = futures;
        }

        public List<FindInfo.ResultBean.RecommendLiveBean> getGold() {
            return gold;
        }

        public void setGold(List<FindInfo.ResultBean.RecommendLiveBean> gold) {
            this.gold = gold;
        }

        public List<FindInfo.ResultBean.RecommendLiveBean> getForex() {
            return forex;
        }

        public void setForex(List<FindInfo.ResultBean.RecommendLiveBean> forex) {
            this.forex = forex;
        }

        public static class BighotBean {
            /**
             * Public field with no getter or setter, read and written directly; it is typed as
             * ArrayList rather than List, so no other List implementation can be assigned to it.
             */
            public ArrayList<SearchMasterTabBean> list;
            private String content;
            private String title_1;
            private String title_2;

            public String getTitle_1() {
                return title_1;
            }

            public void setTitle_1(String title_1) {
                this.title_1 = title_1;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle_2() {
                return title_2;
            }

            public void setTitle_2(String title_2) {
                this.title_2 = title_2;
            }


            /**
             * The only class in this file that implements Parcelable, so only these tab entries
             * can be put into an Intent or Bundle directly; the enclosing BighotBean cannot.
             */
            public static class SearchMasterTabBean implements Parcelable {

                public String hotName;
                public String id;

                /**
                 * Reads hotName first and id second, matching writeToParcel; reversing either side
                 * would put each value into the other field. This protected constructor is the
                 * only one, so code outside the package and subclasses gets instances only through
                 * CREATOR.
                 */
                protected SearchMasterTabBean(Parcel in) {
                    hotName = in.readString();
                    id = in.readString();
                }

                /**
                 * Android looks up this public static CREATOR field by name when unparcelling;
                 * createFromParcel delegates to the Parcel constructor.
                 */
                public static final Creator<SearchMasterTabBean> CREATOR = new Creator<SearchMasterTabBean>() {
                    @Override
                    public SearchMasterTabBean createFromParcel(Parcel in) {
                        return new SearchMasterTabBean(in);
                    }

                    @Override
                    public SearchMasterTabBean[] newArray(int size) {
                        // Returns an array of the requested size with every slot null.
                        return new SearchMasterTabBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    // Returns 0 because no file descriptors are written.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(hotName);
                    dest.writeString(id);
                }
            }

        }

        /**
         * Plain holder for a hot search entry; all four values, including sid, are strings stored
         * without checks.
         */
        public static class HotSearchBean {

            private String info;
            private String image;
            private String title;
            private String sid;

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }
        }

        /**
         * Plain holder for a top banner entry: annoceType, annoceSourceId and annoceUrl are stored
         * as given, and nothing here decides how they are interpreted.
         */
        public static class TopHotBean {

            private String annoceType;
            private String annoceSourceId;
            private String annoceUrl;
            private String image;
            private String ctitle;

            public String getAnnoceType() {
                return annoceType;
            }

            public void setAnnoceType(String annoceType) {
                this.annoceType = annoceType;
            }

            public String getAnnoceSourceId() {
                return annoceSourceId;
            }

            public void setAnnoceSourceId(String annoceSourceId) {
                this.annoceSourceId = annoceSourceId;
            }

            public String getAnnoceUrl() {
                return annoceUrl;
            }

            public void setAnnoceUrl(String annoceUrl) {
                this.annoceUrl = annoceUrl;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getCtitle() {
                return ctitle;
            }

            public void setCtitle(String ctitle) {
                this.ctitle = ctitle;
            }
        }

    }
}

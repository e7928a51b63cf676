/*
 * Holds a response whose single ResultBean describes a column: its price, purchase marks, texts
 * and images, plus an ArrayList of ListBean entries for its items. ListBean implements Android's
 * Parcelable, so entries can travel through an Intent or Bundle. It writes its eight String fields
 * to a Parcel in a fixed order, and its Parcel constructor reads them back in that same order. The
 * outer ResultBean is not Parcelable, so only the entries, not the whole result, can be passed
 * that way.
 */
package com.albefen.jiuducaijing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ColumnDetailsInfo extends BaseInfo {
    private ColumnDetailsInfo.ResultBean result;

    public ColumnDetailsInfo.ResultBean getResult() {
        return result;
    }

    public void setResult(ColumnDetailsInfo.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String buyNum;
        private String h5_url_info;
        private String headimage;
        private String imgurl;
        private String info;
        /**
         * isBuy and isPay here, and isPay on each ListBean, are all Strings, so the column-level
         * marks and an item's mark are read and compared separately.
         */
        private String isBuy;
        private String isPay;
        /**
         * Declared as ArrayList rather than List, which suits the Bundle and Intent methods that
         * take an ArrayList of Parcelable values; callers of the setter must hand over an
         * ArrayList.
         */
        private ArrayList<ColumnDetailsInfo.ResultBean.ListBean> list;
        private String price;
        private String title;
        /**
         * updatetime is kept as text, so date comparisons need parsing first.
         */
        private String updatetime;
        private String userId;

        public String getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(String buyNum) {
            this.buyNum = buyNum;
        }

        public String getH5_url_info() {
            return h5_url_info;
        }

        public void setH5_url_info(String h5_url_info) {
            this.h5_url_info = h5_url_info;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public ArrayList<ColumnDetailsInfo.ResultBean.ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ColumnDetailsInfo.ResultBean.ListBean> list) {
            this.list = list;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Besides the plain accessors, this class carries the parcel round trip, so the field list
         * and both parcel methods must change together.
         */
        public static class ListBean implements Parcelable {
            private String clickcount;
            private String createtime;
            private String fcncommentnum;
            private String h5_url_detail;
            private String isPay;
            private String sort;
            private String title;
            private String type;

            public String getClickcount() {
                return clickcount;
            }

            public void setClickcount(String clickcount) {
                this.clickcount = clickcount;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getFcncommentnum() {
                return fcncommentnum;
            }

            public void setFcncommentnum(String fcncommentnum) {
                this.fcncommentnum = fcncommentnum;
            }

            public String getH5_url_detail() {
                return h5_url_detail;
            }

            public void setH5_url_detail(String h5_url_detail) {
                this.h5_url_detail = h5_url_detail;
            }

            public String getIsPay() {
                return isPay;
            }

            public void setIsPay(String isPay) {
                this.isPay = isPay;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Needed because declaring the Parcel constructor removes the implicit no-argument
             * one, which any code calling new ListBean() relies on.
             */
            public ListBean() {
            }

            /**
             * Reads in exactly the order writeToParcel writes, clickcount first and type last. If
             * a value is written between isPay and sort but not read here, sort receives that
             * value, title receives sort and type receives title.
             */
            protected ListBean(Parcel in) {
                clickcount = in.readString();
                createtime = in.readString();
                fcncommentnum = in.readString();
                h5_url_detail = in.readString();
                isPay = in.readString();
                sort = in.readString();
                title = in.readString();
                type = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Only Strings are written, so one writeString per field is enough and flags is
                // not consulted.
                dest.writeString(clickcount);
                dest.writeString(createtime);
                dest.writeString(fcncommentnum);
                dest.writeString(h5_url_detail);
                dest.writeString(isPay);
                dest.writeString(sort);
                dest.writeString(title);
                dest.writeString(type);
            }

            @Override
            public int describeContents() {
                // Zero because the parcel holds only strings and no file descriptors.
                return 0;
            }

            /**
             * Android finds this field by the name CREATOR when unparcelling, so it must stay
             * public, static and named exactly so.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Allocates an array of the requested size whose slots start null.
                    return new ListBean[size];
                }
            };
        }
    }
}

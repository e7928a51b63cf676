/*
 * Response for a plan's detail: result carries the content, the buy and show flags, the nickname
 * and id, and newLetter, a list of NewLetter items. NewLetter is Parcelable, so items can be
 * passed between screens. It also keeps mIsSelect, a selection mark with its own accessors, which
 * is written into the parcel with the other fields.
 */
package com.albefen.jiuducaijing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ApprenticesPlanDetail extends BaseInfo {
    private ApprenticesPlanDetail.ResultBean result;

    public ApprenticesPlanDetail.ResultBean getResult() {
        return result;
    }

    public void setResult(ApprenticesPlanDetail.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String content;
        /**
         * isBuy and isShow are strings, not booleans; compare them as text.
         */
        private String isBuy;
        private String isShow;
        /**
         * An ArrayList of Parcelable items, so the whole list can be passed with
         * Bundle.putParcelableArrayList.
         */
        private ArrayList<ApprenticesPlanDetail.ResultBean.NewLetter> newLetter;
        private String nickname;
        private String userid;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public ArrayList<ApprenticesPlanDetail.ResultBean.NewLetter> getNewLetter() {
            return newLetter;
        }

        public void setNewLetter(ArrayList<ApprenticesPlanDetail.ResultBean.NewLetter> newLetter) {
            this.newLetter = newLetter;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public static class NewLetter implements Parcelable {
            private String content;
            private String flag;
            private String id;
            private String letterType;
            private String nickname;
            /**
             * price and recurrentcount are text; nothing here parses them as numbers.
             */
            private String price;
            private String recurrentcount;
            private String title;
            private String type;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLetterType() {
                return letterType;
            }

            public void setLetterType(String letterType) {
                this.letterType = letterType;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRecurrentcount() {
                return recurrentcount;
            }

            public void setRecurrentcount(String recurrentcount) {
                this.recurrentcount = recurrentcount;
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
             * Selection state kept with the item, false by default; the parcel carries it as one
             * byte.
             */
            private boolean mIsSelect;

            /**
             * The accessors keep the field's m prefix in their names: ismIsSelect and
             * setmIsSelect.
             */
            public boolean ismIsSelect() {
                return mIsSelect;
            }

            public void setmIsSelect(boolean mIsSelect) {
                this.mIsSelect = mIsSelect;
            }

            /**
             * Needed explicitly because declaring the Parcel constructor below removes the default
             * no-argument one.
             */
            public NewLetter() {
            }

            /**
             * Reads the fields in exactly the order writeToParcel writes them; changing one order
             * without the other shifts every later value into the wrong field.
             */
            protected NewLetter(Parcel in) {
                content = in.readString();
                flag = in.readString();
                id = in.readString();
                letterType = in.readString();
                nickname = in.readString();
                price = in.readString();
                recurrentcount = in.readString();
                title = in.readString();
                type = in.readString();
                // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
                mIsSelect = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(content);
                dest.writeString(flag);
                dest.writeString(id);
                dest.writeString(letterType);
                dest.writeString(nickname);
                dest.writeString(price);
                dest.writeString(recurrentcount);
                dest.writeString(title);
                dest.writeString(type);
                // The boolean goes in as one byte: true becomes 1 and false 0.
                dest.writeByte((byte) (mIsSelect ? 1 : 0));
            }

            @Override
            public int describeContents() {
                // 0 means the parcel holds no file descriptors.
                return 0;
            }

            /**
             * The Parcelable.Creator that Android uses to rebuild items, and arrays of them, from
             * a parcel; it must stay public static final and be named CREATOR.
             */
            public static final Creator<NewLetter> CREATOR = new Creator<NewLetter>() {
                @Override
                public NewLetter createFromParcel(Parcel in) {
                    return new NewLetter(in);
                }

                @Override
                public NewLetter[] newArray(int size) {
                    // Returns an array of nulls of the requested size, which the caller fills.
                    return new NewLetter[size];
                }
            };
        }
    }
}

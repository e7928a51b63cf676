/*
 * Holds a list of LiveItem entries, and LiveItem implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper so that a multi-type adapter can ask each item which layout to
 * use. getItemType turns the unset value 0 into LiveListAdapter.TYPE_ITEM_TWO. getSpanSize builds
 * on that answer, giving 1 for TYPE_ITEM_ONE and 2 for anything else. The bean therefore depends
 * on the adapter's constants, and changing them changes both the layout choice and the span.
 */
package com.albefen.jiuducaijing.bean;

import com.albefen.jiuducaijing.live.adapter.LiveListAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LiveListBean extends BaseInfo {
    private List<LiveListBean.LiveItem> result;

    public List<LiveListBean.LiveItem> getResult() {
        return result;
    }

    public void setResult(List<LiveListBean.LiveItem> result) {
        this.result = result;
    }

    public static class LiveItem implements MultiItemEntity {
        private String classifyId;
        private String description;
        /**
         * 0, the int default, counts as untagged, and getItemType replaces it rather than
         * returning it.
         */
        private int itemType;
        private String lookCountFormat;
        private String roomId;
        private String roomIsLock;
        private String roomStatus;
        private String thumbnail;
        private String title;

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }


        /**
         * Setting 0 restores the default layout type, because getItemType maps 0 to TYPE_ITEM_TWO.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getLookCountFormat() {
            return lookCountFormat;
        }

        public void setLookCountFormat(String lookCountFormat) {
            this.lookCountFormat = lookCountFormat;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomIsLock() {
            return roomIsLock;
        }

        public void setRoomIsLock(String roomIsLock) {
            this.roomIsLock = roomIsLock;
        }

        public String getRoomStatus() {
            return roomStatus;
        }

        public void setRoomStatus(String roomStatus) {
            this.roomStatus = roomStatus;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String rIsdelete;

        public String getrIsdelete() {
            return rIsdelete;
        }

        /**
         * Rooms of the list use the full-row layout (LiveListAdapter.TYPE_ITEM_TWO) unless tagged otherwise.
         */
        @Override
        public int getItemType() {
            // Trace: an itemType that was never set is 0, so TYPE_ITEM_TWO is returned; after
            // setItemType(TYPE_ITEM_ONE), that value is returned as it is.
            return itemType == 0 ? LiveListAdapter.TYPE_ITEM_TWO : itemType;
        }

        /**
         * Reads through getItemType, so only TYPE_ITEM_ONE yields 1. An untagged item spans 2
         * unless TYPE_ITEM_TWO happens to equal TYPE_ITEM_ONE.
         */
        public int getSpanSize() {
            return getItemType() == LiveListAdapter.TYPE_ITEM_ONE ? 1 : 2;
        }
    }
}

/*
 * Holds a list of columns, each an int id, a name and an int columnType, on top of BaseInfo;
 * result is null until set.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class VideoColumnListBean extends BaseInfo {
    private List<VideoColumnListBean.ResultBean> result;

    public List<VideoColumnListBean.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<VideoColumnListBean.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * columnId and columnType are ints, so an unset value reads 0; code that treats 0 as a
         * real id or type cannot tell it from a missing one.
         */
        private int columnId;
        private String columnName;
        private int columnType;

        public int getColumnId() {
            return columnId;
        }

        public void setColumnId(int columnId) {
            this.columnId = columnId;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public int getColumnType() {
            return columnType;
        }

        public void setColumnType(int columnType) {
            this.columnType = columnType;
        }
    }
}

// Stand-in for textUtilsLib's TopicModel (not served by any registry), as this app uses it: a
// topic (here a stock) with its name, id and the stock fields the editor carries along.
package com.shuyu.textutillib.model;

public class TopicModel {
    private final String topicName;
    private String topicId;
    private String isCollect;
    private String stockNo;
    private String isMarketStock;

    public TopicModel(String topicName) {
        this.topicName = topicName;
    }

    public TopicModel(String topicName, String topicId, String isCollect, String stockNo, String isMarketStock) {
        this.topicName = topicName;
        this.topicId = topicId;
        this.isCollect = isCollect;
        this.stockNo = stockNo;
        this.isMarketStock = isMarketStock;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getStockNo() {
        return stockNo;
    }

    public String getIsMarketStock() {
        return isMarketStock;
    }
}

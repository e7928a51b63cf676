// Stand-in for the Gensee SDK's PingEntity: one data centre a player can use.
package com.gensee.entity;

public class PingEntity {
    private final String idcId;
    private final String name;
    private final String description;

    public PingEntity(String idcId, String name, String description) {
        this.idcId = idcId;
        this.name = name;
        this.description = description;
    }

    public String getIdcId() {
        return idcId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}

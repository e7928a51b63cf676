/*
 * Represents one row of a contact list, either a header or a data row, and reports the row type
 * through getItemType for a MultiItemEntity-based adapter. The two constructors fill different
 * groups of fields: the four-argument one sets name, pingname and image, and the five-argument one
 * sets contactsName, contactsImg, contactsType and contactsId. The group that a constructor does
 * not set stays null or 0, and toString prints both groups.
 */
package com.albefen.jiuducaijing.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 联系人列表实体类
 */

public class ContactListBean implements MultiItemEntity {

    //标头
    public final static int TYPE_HEADER = 1;
    //数据
    public final static int TYPE_DATA = 2;

    /**
     * itemType is stored exactly as passed; neither constructor limits it to TYPE_HEADER or
     * TYPE_DATA.
     */
    private int itemType;

    private String name;
    private String pingname;
    private String image;

    //联系人内容
    private String contactsName;//联系人名称
    private String contactsImg;//联系人头像
    private int contactsType;//消息类型
    /**
     * contactsType and contactsId are ints, so a row built with the four-argument constructor
     * reports 0 for both rather than null.
     */
    private int contactsId;

    /**
     * 联系人消息实体类（数据）
     * @param itemType
     * @param contactsName
     * @param contactsImg
     * @param contactsType
     * @param contactsId
     */
    public ContactListBean( int itemType, String contactsName, String contactsImg, int contactsType, int contactsId) {
        this.itemType = itemType;
        this.contactsName = contactsName;
        this.contactsImg = contactsImg;
        this.contactsType = contactsType;
        this.contactsId = contactsId;
    }

    /**
     * 列表文字字段
     * @param itemType
     * @param name
     * @param pingname
     * @param image
     */
    public ContactListBean(int itemType, String name, String pingname, String image){
        // This constructor leaves every contacts field at its default, null for the strings and 0
        // for the ints.
        this.itemType = itemType;
        this.name = name;
        this.pingname = pingname;
        this.image = image;

    }

    /**
     * Returns the stored itemType; setItemType can change it later, and the next call then reports
     * the new value.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsImg() {
        return contactsImg;
    }

    public void setContactsImg(String contactsImg) {
        this.contactsImg = contactsImg;
    }

    public int getContactsType() {
        return contactsType;
    }

    public void setContactsType(int contactsType) {
        this.contactsType = contactsType;
    }

    public int getContactsId() {
        return contactsId;
    }

    public void setContactsId(int contactsId) {
        this.contactsId = contactsId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPingname() {
        return pingname;
    }

    public void setPingname(String pingname) {
        this.pingname = pingname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        // Prints both field groups whatever the item type, so a header built as (1, "A", "a",
        // null) shows image='null', contactsName='null' and contactsType=0.
        return "ContactListBean{" +
                "itemType=" + itemType +
                ", name='" + name + '\'' +
                ", pingname='" + pingname + '\'' +
                ", image='" + image + '\'' +
                ", contactsName='" + contactsName + '\'' +
                ", contactsImg='" + contactsImg + '\'' +
                ", contactsType=" + contactsType +
                ", contactsId=" + contactsId +
                '}';
    }
}

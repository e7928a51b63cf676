package com.albefen.jiuducaijing.Class;

/** A banner of the V1 home page (Api/Slideshow/slidelist). */
public class MainBanner {
    private String imageurl;

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}

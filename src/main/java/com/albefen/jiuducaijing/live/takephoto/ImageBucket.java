/*
 * Data holder for one image folder: its name, image count and images.
 */
package com.albefen.jiuducaijing.Live.takephoto;

import java.util.List;

/**
 * 文件夹对象
 */
public class ImageBucket extends BaseData {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;

}

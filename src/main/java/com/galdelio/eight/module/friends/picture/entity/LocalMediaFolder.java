/*
 * A serializable record for one album as the picker lists it, shared through ImagesObservable.
 */
package com.galdelio.eight.module.friends.picture.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册：名称、所在目录、封面图片和其中的图片
 */
public class LocalMediaFolder implements Serializable {
    private String name;
    private String path;
    private String firstImagePath;
    /**
     * Stored separately from images, so nothing here keeps it equal to images.size(); whoever
     * fills the folder must set both.
     */
    private int imageNum;
    /**
     * Starts as an empty list, so getImages returns a usable list before setImages is called.
     * setImages keeps the caller's list rather than copying it.
     */
    private List<LocalMedia> images = new ArrayList<LocalMedia>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getImageNum() {
        return imageNum;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public void setImages(List<LocalMedia> images) {
        this.images = images;
    }
}

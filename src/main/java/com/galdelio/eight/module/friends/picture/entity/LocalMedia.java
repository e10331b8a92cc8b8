/*
 * A serializable value holder for one picker image. PictureImageAdapter matches entries by path
 * and keeps the selection order in num.
 */
package com.galdelio.eight.module.friends.picture.entity;

import java.io.Serializable;

/**
 * 一张本地（或网络）图片：路径、修改时间，以及被选中时的序号（未选中为0）
 */
public class LocalMedia implements Serializable {
    private String path;
    private long lastUpdateAt;
    private long duration;
    private int num;

    public LocalMedia() {
    }

    public LocalMedia(String path, long lastUpdateAt, long duration) {
        this.path = path;
        this.lastUpdateAt = lastUpdateAt;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getNum() {
        return num;
    }

    /**
     * Written by PictureImageAdapter whenever the selection changes, so it holds the 1-based order
     * among the current picks.
     */
    public void setNum(int num) {
        this.num = num;
    }
}

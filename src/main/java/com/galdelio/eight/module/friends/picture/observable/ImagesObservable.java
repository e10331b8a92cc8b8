/*
 * A process-wide holder shared by the picker screens. One screen saves the albums and the current
 * image list, and another reads them back. Registered observers are told when the selection or the
 * albums change. Lists are stored and returned by reference, so every reader sees the same
 * objects.
 */
package com.galdelio.eight.module.friends.picture.observable;

import com.galdelio.eight.module.friends.picture.entity.LocalMedia;
import com.galdelio.eight.module.friends.picture.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册各界面共用的数据：相册列表、当前浏览的图片列表，以及把选中图片和相册变化通知给观察者
 */
public class ImagesObservable implements SubjectListener {
    private static ImagesObservable sObserver;
    private List<ObserverListener> observers = new ArrayList<>();
    private List<LocalMediaFolder> folders = new ArrayList<>();
    private List<LocalMedia> medias = new ArrayList<>();

    public static ImagesObservable getInstance() {
        // The instance is created on the first request, and every later call returns that same
        // instance.
        if (sObserver == null) {
            sObserver = new ImagesObservable();
        }
        return sObserver;
    }

    /**
     * 保存相册列表
     */
    public void saveLocalFolders(List<LocalMediaFolder> list) {
        folders = list;
    }

    /**
     * 保存当前浏览的图片
     */
    public void saveLocalMedia(List<LocalMedia> list) {
        // Only the reference is replaced, so later edits to the caller's list show through
        // readLocalMedias.
        medias = list;
    }

    public List<LocalMediaFolder> readLocalFolders() {
        return folders;
    }

    public List<LocalMedia> readLocalMedias() {
        return medias;
    }

    @Override
    public void add(ObserverListener listener) {
        observers.add(listener);
    }

    @Override
    public void remove(ObserverListener listener) {
        observers.remove(listener);
    }

    @Override
    public void notifySelectLocalMediaObserver(List<LocalMedia> selectsData) {
        // Iterating over a copy lets a listener add or remove itself while it is being notified
        // without a ConcurrentModificationException.
        for (ObserverListener listener : new ArrayList<>(observers)) {
            listener.observerUpSelectsData(selectsData);
        }
    }

    @Override
    public void notifyFolderObserver(List<LocalMediaFolder> folderData) {
        for (ObserverListener listener : new ArrayList<>(observers)) {
            listener.observerUpFoldersData(folderData);
        }
    }
}

/*
 * Publisher side of the picker observer pattern. Listeners are registered with add and dropped
 * with remove. The two notify methods take a selected-picture list or a folder list to hand to
 * them.
 */
package com.galdelio.eight.module.friends.picture.observable;

import com.galdelio.eight.module.friends.picture.entity.LocalMedia;
import com.galdelio.eight.module.friends.picture.entity.LocalMediaFolder;

import java.util.List;

public interface SubjectListener {
    /**
     * 添加观察者
     * @param listener
     */
    void add(ObserverListener listener);

    /**
     * 移除观察者
     * @param listener
     */
    void remove(ObserverListener listener);

    /**
     * 发送选中图片
     * @param selectsData
     */
    void notifySelectLocalMediaObserver(List<LocalMedia> selectsData);

    /**
     * 发送文件夹
     * @param folderData
     */
    void notifyFolderObserver(List<LocalMediaFolder> folderData);

}

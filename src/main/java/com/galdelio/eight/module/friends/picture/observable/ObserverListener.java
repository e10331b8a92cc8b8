/*
 * Callback contract for receivers of picker updates: one method takes the current selected-picture
 * list, the other takes the folder list.
 */
package com.galdelio.eight.module.friends.picture.observable;

import com.galdelio.eight.module.friends.picture.entity.LocalMedia;
import com.galdelio.eight.module.friends.picture.entity.LocalMediaFolder;

import java.util.List;

public interface ObserverListener {
    /**
     * 主要用来实现选中图片后，查看大图更新界面UI
     * @param selects
     */
    void observerUpSelectsData(List<LocalMedia> selects);

    /**
     * 主要用来更新文件夹界面UI
     * @param folders
     */
    void observerUpFoldersData(List<LocalMediaFolder> folders);
}

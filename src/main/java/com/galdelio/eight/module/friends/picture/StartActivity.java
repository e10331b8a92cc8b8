/*
 * Keeps one shared instance that carries a picker-result callback across an activity launch. The
 * caller passes a callback with the Intent, the callback is stored on the shared instance, and
 * then the activity starts. Anyone who later calls getResultCallback on that instance receives it.
 */
package com.galdelio.eight.module.friends.picture;

import android.content.Context;
import android.content.Intent;

import com.galdelio.eight.module.friends.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class StartActivity {
    public  OnSelectResultCallback resultCallback;
    private List<LocalMedia> selectPic = new ArrayList<>();
    public static StartActivity startActivity;
    public static StartActivity getStartActivity(){
        if (startActivity == null){
            startActivity = new StartActivity();
        }
        return startActivity;
    }

    public void startActivity(Context context, Intent intent, OnSelectResultCallback onSelect)
    {
        if (startActivity == null){
            startActivity = new StartActivity();
        }
        // Stores the callback on the static instance rather than on this one, so
        // getStartActivity().getResultCallback() returns it whichever instance made the call.
        startActivity.resultCallback = onSelect;
        context.startActivity(intent);
    }

    public OnSelectResultCallback getResultCallback() {
        return resultCallback;
    }

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

}

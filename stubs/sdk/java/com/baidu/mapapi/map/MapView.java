/*
 * Stand-in for the Baidu map SDK's MapView: there is no map engine, so it is a plain, empty view
 * that layouts can inflate.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

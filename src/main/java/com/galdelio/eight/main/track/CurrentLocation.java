/*
 * Shared static holder for the latest latitude, longitude and fix time.
 */
package com.galdelio.eight.main.track;

public class CurrentLocation {
    public static double latitude;// 纬度
    public static double longitude;// 经度
    public static  long locTime;// 最近定位时间
}

/*
 * Holds static fields that the whole process shares. Nothing here stores them, so each value is
 * null (0 for EDITION_CODE) until some code assigns it, and all of them are lost when the process
 * ends. LocationUtils writes XY and XY_ADDRESS and reads USER_ID and CORPORATION_ID, treating a
 * null USER_ID as meaning that nobody is logged in. MyApplication fills DEVICE_TYPE and DEVICE_ID
 * in its onCreate.
 */
package com.galdelio.eight.common.global;

/**
 * The process-wide session values: the profile copied from the login reply, and the values the
 * screens set for each other.
 */
public class Constants {

    public static String CORPORATION_NAME;
    public static String CORPORATION_ID;
    public static String SEX;
    public static String BIRTH_DATE;
    public static String CREATE_USER;
    public static String DEPARTMENT_ID;
    public static String DEPARTMENT_NAME;
    public static String EDITION;
    public static int EDITION_CODE;
    public static String EXPLAIN;
    public static String HOME_ADDRESS;
    public static String INTIME;
    public static String INTRODUCTION;
    public static String IS_ON_LINE;
    public static String LAST_LOGIN_TIME;
    public static String LAST_ON_LINE;
    public static String LEVER;
    public static String LOCKED_TIME_END;
    public static String ROLE_ID;
    public static String ROLE_NAME;
    public static String TEL;
    public static String USER_FACE;
    public static String USER_ID;
    public static String USER_NAME;
    public static String USER_STAT;
    public static String EMPLOYEE_ID;

    public static String EMAIL;
    public static String EMAIL_APPROVAL;

    /** The last known location, "longitude,latitude", and its address. */
    public static String XY;
    public static String XY_ADDRESS;

    /** The device's name and id (MyApplication fills them at start). */
    public static String DEVICE_TYPE;
    public static String DEVICE_ID;
}

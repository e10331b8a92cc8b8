package com.galdelio.eight.common.activity;

/** The base of the sign-in screens: welcome, login, register. */
public abstract class BaseWhiteActivity extends BaseBlueActivity {}

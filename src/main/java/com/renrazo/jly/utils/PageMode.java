package com.renrazo.jly.utils;

/**
 * Page-turn modes of the reader; LEFT_HAND is held as one more mode value.
 */
public enum PageMode {
    SIMULATION, //模拟
    COVER, //覆盖
    SLIDE, //滑动
    NONE, //无
    SCROLL, //上下
    LEFT_HAND//左手模式
}

package com.pelrerel.commonlibs.event;

/**
 * 信息变化事件，由EventBus发给BaseActivity.onEventMainThread
 */
public class InfoChangeEvent {
}

/*
 * Subclass of InfoChangeEvent, so BaseActivity's subscriber also receives it under EventBus's
 * default event inheritance and can read its type.
 */
package com.pelrerel.commonlibs.event;

/**
 * 新消息变化事件，type为消息类型
 */
public class NewMessageChangeEvent extends InfoChangeEvent {
    private final int type;

    public NewMessageChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

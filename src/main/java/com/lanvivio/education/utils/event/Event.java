/*
 * Message with an int code and an optional payload; the code-only constructor leaves data null,
 * and neither field has a setter.
 */
package com.lanvivio.education.utils.event;

/**
 * EventBus 消息：code 区分用途（如 1 人脸验证结果，3 刷新课程），data 为附带数据
 */
public class Event<T> {
    private int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}

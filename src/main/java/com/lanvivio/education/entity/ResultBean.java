package com.lanvivio.education.entity;

/**
 * The wrapper of every server reply except examAuditList. msg is "success" when the server did
 * the call (HttpResultHandler), else the reason of the refusal; datas holds the payload and count
 * the coins that getqdGold/getFirst gave.
 */
public class ResultBean<T> {
    private String msg;
    private T datas;
    private int count;

    public String getMsg() {
        return msg;
    }

    public T getDatas() {
        return datas;
    }

    public int getCount() {
        return count;
    }
}

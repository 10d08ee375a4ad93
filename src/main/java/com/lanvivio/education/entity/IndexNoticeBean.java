package com.lanvivio.education.entity;

/**
 * One count of getggcount; unit is the number shown on a home tile, as text.
 */
public class IndexNoticeBean {
    private String unit;

    public String getUnit() {
        return unit;
    }
}

/*
 * Holds the dictionaries returned by EduService.getDictData as nine separate lists of strings,
 * each with a plain getter and setter and no other logic.
 */
package com.lanvivio.education.entity;

import java.util.List;

public class DictBean {
    /**
     * Every list starts null and stays null until the setter runs or a converter fills it, so a
     * key missing from the response leaves null, not an empty list.
     */
    private List<String> zm;
    private List<String> sf;
    private List<String> jkzk;
    private List<String> hyzk;
    private List<String> xl;
    private List<String> zzmm;
    private List<String> zwjb;
    private List<String> glbz;
    private List<String> mz;

    /**
     * Getters hand back the stored list itself, so changes made through the returned list show up
     * in this bean.
     */
    public List<String> getZm() {
        return zm;
    }

    public void setZm(List<String> zm) {
        this.zm = zm;
    }

    public List<String> getSf() {
        return sf;
    }

    public void setSf(List<String> sf) {
        this.sf = sf;
    }

    public List<String> getJkzk() {
        return jkzk;
    }

    public void setJkzk(List<String> jkzk) {
        this.jkzk = jkzk;
    }

    public List<String> getHyzk() {
        return hyzk;
    }

    public void setHyzk(List<String> hyzk) {
        this.hyzk = hyzk;
    }

    public List<String> getXl() {
        return xl;
    }

    public void setXl(List<String> xl) {
        this.xl = xl;
    }

    public List<String> getZzmm() {
        return zzmm;
    }

    public void setZzmm(List<String> zzmm) {
        this.zzmm = zzmm;
    }

    public List<String> getZwjb() {
        return zwjb;
    }

    public void setZwjb(List<String> zwjb) {
        this.zwjb = zwjb;
    }

    public List<String> getGlbz() {
        return glbz;
    }

    public void setGlbz(List<String> glbz) {
        this.glbz = glbz;
    }

    public List<String> getMz() {
        return mz;
    }

    public void setMz(List<String> mz) {
        this.mz = mz;
    }
}

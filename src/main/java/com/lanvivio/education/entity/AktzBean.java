package com.lanvivio.education.entity;

/**
 * One row of queryCompileListB; HomeFragment only counts the rows.
 */
public class AktzBean {
}

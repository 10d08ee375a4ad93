package com.lanvivio.education.entity;

/**
 * The payload of video play begin/over and self/update; callers only read the ResultBean around it.
 */
public class VideoBean {
}

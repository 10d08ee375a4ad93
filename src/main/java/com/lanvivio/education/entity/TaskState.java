package com.lanvivio.education.entity;

/**
 * The reply of get/examButtonEventInfo; no screen reads its members.
 */
public class TaskState {
}

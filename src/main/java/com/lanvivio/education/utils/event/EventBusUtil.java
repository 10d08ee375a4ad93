/*
 * Static pass-throughs to greenrobot EventBus's default bus, so register, unregister and sendEvent
 * all act on one shared bus.
 */
package com.lanvivio.education.utils.event;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}

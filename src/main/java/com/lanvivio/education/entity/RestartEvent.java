/*
 * Event carrying a text message, always built with the code 200 passed to the Event base class.
 */
package com.lanvivio.education.entity;

import com.lanvivio.education.utils.event.Event;

public class RestartEvent extends Event<RestartEvent> {

    public RestartEvent(String message) {
        super(200);
        this.message = message;
    }

    public String message;
}

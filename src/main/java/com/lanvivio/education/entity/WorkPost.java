/*
 * Holds a workPostId and a name, exposed through getters only, with no setters.
 */
package com.lanvivio.education.entity;

public class WorkPost {
    private String workPostId;
    private String name;

    public String getWorkPostId() {
        return workPostId;
    }

    public String getName() {
        return name;
    }
}

/*
 * Holds the chosen group's id and display name, both fixed by the constructor and read only
 * through the two getters.
 */
package com.cyrevio.app.holder;

/**
 * 选中的分组
 */
public class GroupSelectedEvent {

    private String id;
    private String name;

    public GroupSelectedEvent(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

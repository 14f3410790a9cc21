/*
 * Holds one process-wide active flag, false until setActive changes it. Reads and writes are plain
 * field access with no synchronization.
 */
package com.common.app.state;

/**
 * App-wide "active" flag read by PageManager.goBack.
 */
public class AppState {

    private static final AppState INSTANCE = new AppState();

    private boolean active = false;

    public static AppState getInstance() {
        return INSTANCE;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}

/*
 * Holds one gallery image's path plus a selection flag; it is Serializable so that a list of items
 * can be put into an Intent bundle.
 */
package com.cyrevio.ambulatory.gallay;

import java.io.Serializable;

public class ImageItem implements Serializable{

    private String path;
    private boolean selected = false;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

}

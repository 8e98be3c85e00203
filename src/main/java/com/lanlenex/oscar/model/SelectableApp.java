/*
 * Pairs an app id with a selected flag. The position field stays at 999 until setPosition is
 * called, because the constructor does not set it.
 */
package com.lanlenex.oscar.model;

public class SelectableApp {
    private boolean isSelected;
    private int     appId;
    private int position = 999;

    public SelectableApp(int appId, boolean isSelected) {
        this.appId = appId;
        this.isSelected = isSelected;
    }

    public int getAppId() {
        return appId;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

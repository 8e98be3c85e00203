/*
 * A mutable holder for an icon path, a name and a URL. Either build it empty and fill it through
 * the setters, or pass all three values to the full constructor. toString prints each field in
 * single quotes, so an unset field shows as 'null'.
 */
package com.lanlenex.oscar.model;

public class BrowserFavourite {
    private String iconPath;
    private String name;
    private String url;

    public BrowserFavourite() {
    }

    public BrowserFavourite(String iconPath, String name, String url) {
        this.iconPath = iconPath;
        this.name = name;
        this.url = url;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "BrowserFavourite{" +
                "iconPath='" + iconPath + '\'' +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}

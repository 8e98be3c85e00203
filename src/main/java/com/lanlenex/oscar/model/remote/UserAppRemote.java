/*
 * Describes one app entry as sent by the server: a numeric id, an array of type codes, a package
 * name, a URL and a background value. Instances compare by value across all five fields, so
 * hash-based collections treat equal entries as one.
 */
package com.lanlenex.oscar.model.remote;

import java.util.Arrays;

public class UserAppRemote {

    private Integer id;
    /**
     * The array is stored and returned without copying, so a caller that changes it also changes
     * this object's equality and hash.
     */
    private int[] type;
    private String packageName;
    private String url;
    private String background;

    public String getBackground() {
        return background;
    }

    public Integer getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public int[] getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setType(int[] type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserAppRemote that = (UserAppRemote) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        // Arrays.equals compares contents: two separate arrays holding 1 and 2 match, and two null
        // arrays match too.
        if (!Arrays.equals(type, that.type)) return false;
        if (packageName != null ? !packageName.equals(that.packageName) : that.packageName != null)
            return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        return background != null ? background.equals(that.background) : that.background == null;

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        // Arrays.hashCode is based on contents, which keeps it consistent with equals; a null
        // array hashes to 0.
        result = 31 * result + Arrays.hashCode(type);
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (background != null ? background.hashCode() : 0);
        return result;
    }
}

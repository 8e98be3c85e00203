/*
 * Parcelable value object holding a card's background color, title, title color and icon URL, all
 * as strings. getParsedColor and getParsedTitleColor turn the color strings into Android color
 * ints, falling back to fixed grey and white. equals, hashCode, toString and the Parcel pair all
 * cover the same four fields.
 */
package com.lanlenex.oscar.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class AppCard implements Cloneable, Parcelable {
    private static final String DEFAULT_APP_COLOR = "#AAAAAA";
    private static final String DEFAULT_TITLE_COLOR = "#FFFFFF";

    private String color;
    private String title;
    private String titleColor;
    private String iconUrl;

    public AppCard() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; the two must change together or
     * values land in the wrong fields.
     */
    public AppCard(Parcel in) {
        color = in.readString();
        title = in.readString();
        titleColor = in.readString();
        iconUrl = in.readString();
    }

    public static final Creator<AppCard> CREATOR = new Creator<AppCard>() {
        @Override
        public AppCard createFromParcel(Parcel in) {
            return new AppCard(in);
        }

        @Override
        public AppCard[] newArray(int size) {
            return new AppCard[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass is never equal to an AppCard.
        if (o == null || getClass() != o.getClass()) return false;
        AppCard appCard = (AppCard) o;
        return Objects.equals(color, appCard.color) &&
                Objects.equals(title, appCard.title)  &&
                Objects.equals(titleColor, appCard.titleColor) &&
                Objects.equals(iconUrl, appCard.iconUrl);
    }

    public String getColor() {
        return color;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns #AAAAAA for a null or unparseable color such as "red-ish"; the stored string is left
     * unchanged.
     */
    public int getParsedColor() {
        if (color == null) {
            return Color.parseColor(DEFAULT_APP_COLOR);
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.parseColor(DEFAULT_APP_COLOR);
        }
    }

    public int getParsedTitleColor() {
        // Unlike getParsedColor, a null titleColor is written back as "#FFFFFF", so after this
        // call getTitleColor, equals and hashCode see the default. An unparseable value is not
        // written back.
        if (titleColor == null) titleColor = DEFAULT_TITLE_COLOR;
        try {
            return Color.parseColor(titleColor);
        } catch (IllegalArgumentException e) {
            return Color.parseColor(DEFAULT_TITLE_COLOR);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, title, titleColor, iconUrl);
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    public String toString() {
        return "AppCard{" +
                "color='" + color + '\'' +
                ", title='" + title + '\'' +
                ", titleColor='" + titleColor + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(color);
        dest.writeString(title);
        dest.writeString(titleColor);
        dest.writeString(iconUrl);
    }

    @Override
    public AppCard clone() {
        try {
            return (AppCard) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}

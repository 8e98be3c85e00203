/*
 * An image held by URL, with its creation date and an optional description, which can be written
 * into an Android Parcel. Only the URL and the description are parceled, in that order. createdAt
 * is not written, so an instance rebuilt from a Parcel has a null createdAt until setCreatedAt is
 * called.
 */
package com.lanlenex.oscar.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class DeviceImage implements Parcelable {

  public static final Creator<DeviceImage> CREATOR = new Creator<DeviceImage>() {
    @Override
    public DeviceImage createFromParcel(Parcel source) {
      return new DeviceImage(source);
    }

    @Override
    public DeviceImage[] newArray(int size) {
      return new DeviceImage[size];
    }
  };
  private Date createdAt;
  private String description;
  private String url;

  /**
   * Leaves description null; use the three-argument constructor to set it.
   */
  public DeviceImage(String url, Date createdAt) {
    this.url = url;
    this.createdAt = createdAt;
  }

  public DeviceImage(String url, Date createdAt, String description) {
    this.url = url;
    this.createdAt = createdAt;
    this.description = description;
  }

  /**
   * Reads url, then description, matching writeToParcel; createdAt stays null here.
   */
  public DeviceImage(Parcel in) {
    this.url = in.readString();
    this.description = in.readString();
  }

  public Date getCreatedAt() {
    return createdAt;
  }

  public String getDescription() {
    return description;
  }

  public String getUrl() {
    return url;
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order url, then description, must match the Parcel constructor; the date is not
    // included.
    dest.writeString(this.url);
    dest.writeString(this.description);
  }
}

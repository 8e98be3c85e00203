/*
 * Describes an image to send to a receiver: its local file path, its type, the receiver's id, a
 * description and a URL. It can be written into an Android Parcel and rebuilt from one. The static
 * create method fills in the receiver, path and type, leaving the description as the empty string
 * and the URL null until a setter fills them. writeToParcel and the Parcel constructor share one
 * field order: type, filePath, receiverId, description, url.
 */
package com.lanlenex.oscar.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImagePayload implements Parcelable {

  public static final Creator<ImagePayload> CREATOR = new Creator<ImagePayload>() {
    @Override
    public ImagePayload createFromParcel(Parcel source) {
      return new ImagePayload(source);
    }

    @Override
    public ImagePayload[] newArray(int size) {
      return new ImagePayload[size];
    }
  };
  /**
   * Starts as "" rather than null for instances built with the no-argument constructor or create;
   * the Parcel constructor replaces it with whatever value was written.
   */
  private String description = "";
  private String filePath;
  private String receiverId;
  private String type;
  private String url;

  public ImagePayload() {
  }

  /**
   * Must read in the same order writeToParcel writes, or values end up in the wrong fields.
   */
  public ImagePayload(Parcel in) {
    this.type = in.readString();
    this.filePath = in.readString();
    this.receiverId = in.readString();
    this.description = in.readString();
    this.url = in.readString();
  }

  /**
   * Builds a payload from the three values needed up front. For example, create("u1",
   * "/tmp/a.jpg", "photo") gives description "" and url null.
   */
  public static ImagePayload create(String receiverId, String filePath, String type) {
    ImagePayload imagePayload = new ImagePayload();
    imagePayload.setReceiverId(receiverId);
    imagePayload.setFilePath(filePath);
    imagePayload.setType(type);
    return imagePayload;
  }

  public String getDescription() {
    return description;
  }

  public String getFilePath() {
    return filePath;
  }

  public String getReceiverId() {
    return receiverId;
  }

  public String getType() {
    return type;
  }

  public String getUrl() {
    return url;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public void setReceiverId(String receiverId) {
    this.receiverId = receiverId;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  @Override
  public String toString() {
    // type is not included in this string, although it is parceled.
    return "ImagePayload{" +
        "filePath='" + filePath + '\'' +
        ", receiverId='" + receiverId + '\'' +
        ", description='" + description + '\'' +
        ", url='" + url + '\'' +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.type);
    dest.writeString(this.filePath);
    dest.writeString(this.receiverId);
    dest.writeString(this.description);
    dest.writeString(this.url);
  }
}

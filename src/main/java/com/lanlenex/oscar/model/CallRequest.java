/*
 * Describes a request for a call: an id, the time it was made, the requesting user, and a flag for
 * whether it is still new. It can be written into an Android Parcel and rebuilt from one. The
 * constructor and writeToParcel share one field order: user, time, id, flag. id has no setter, so
 * it is set only through a constructor.
 */
package com.lanlenex.oscar.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlenex.oscar.model.remote.FullUser;

import java.util.Date;

public class CallRequest implements Parcelable {

  public static final Parcelable.Creator<CallRequest> CREATOR = new Parcelable.Creator<CallRequest>() {
    @Override
    public CallRequest createFromParcel(Parcel source) {
      return new CallRequest(source);
    }

    @Override
    public CallRequest[] newArray(int size) {
      return new CallRequest[size];
    }
  };
  private String id;
  private Date requestTime;
  private FullUser user;
  private boolean isNew;

  public CallRequest() {
  }

  public CallRequest(String id, Date requestTime, FullUser user, boolean isNew) {
    this.id = id;
    this.requestTime = requestTime;
    this.user = user;
    this.isNew = isNew;
  }

  /**
   * Reads user, time, id and flag in the order writeToParcel writes them; both sides must keep
   * that order.
   */
  public CallRequest(Parcel in) {
    // readParcelable needs FullUser's class loader to find FullUser's CREATOR.
    this.user = in.readParcelable(FullUser.class.getClassLoader());
    // Time travels as epoch milliseconds, so this builds a new Date equal to the one written.
    this.requestTime = new Date(in.readLong());
    this.id = in.readString();
    this.isNew = in.readByte() != 0;
  }

  public String getId() {
    return id;
  }

  public Date getRequestTime() {
    return requestTime;
  }

  public FullUser getUser() {
    return user;
  }

  public boolean isNew() {
    return isNew;
  }

  public void setNew(boolean aNew) {
    isNew = aNew;
  }

  public void setRequestTime(Date requestTime) {
    this.requestTime = requestTime;
  }

  public void setUser(FullUser user) {
    this.user = user;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.user, flags);
    // requestTime must be non-null before parceling, because getTime() is called on it.
    dest.writeLong(this.requestTime.getTime());
    dest.writeString(this.id);
    // Stored as one byte, 1 for true and 0 for false; on reading, any nonzero byte counts as true.
    dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
  }
}

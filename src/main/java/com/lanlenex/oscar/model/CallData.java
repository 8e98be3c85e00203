/*
 * Carries five strings for a call (caller, callee, call id, session and token) in a form that can
 * be written into an Android Parcel and rebuilt from one. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. The two must change
 * together, or values land in the wrong fields.
 */
package com.lanlenex.oscar.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CallData implements Parcelable {

  /**
   * Android rebuilds Parcelable objects through this public static CREATOR; createFromParcel hands
   * the Parcel to the Parcel constructor, and newArray allocates a typed array of the requested
   * size.
   */
  public static final Creator<CallData> CREATOR = new Creator<CallData>() {
    @Override
    public CallData createFromParcel(Parcel source) {
      return new CallData(source);
    }

    @Override
    public CallData[] newArray(int size) {
      return new CallData[size];
    }
  };
  private String from;
  private String to;
  private String callId;
  private String session;
  private String token;

  public CallData() {
  }

  public CallData(String from, String to, String callId, String session, String token) {
    this.from = from;
    this.to = to;
    this.callId = callId;
    this.session = session;
    this.token = token;
  }

  /**
   * Reads in the exact order writeToParcel writes (from, to, callId, session, token); inserting or
   * reordering a field on one side only shifts every later value.
   */
  public CallData(Parcel in) {
    this.from = in.readString();
    this.to = in.readString();
    this.callId = in.readString();
    this.session = in.readString();
    this.token = in.readString();
  }

  public String getCallId() {
    return callId;
  }

  public String getFrom() {
    return from;
  }

  public String getSession() {
    return session;
  }

  public String getTo() {
    return to;
  }

  public String getToken() {
    return token;
  }

  public void setCallId(String callId) {
    this.callId = callId;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public void setSession(String session) {
    this.session = session;
  }

  public void setTo(String to) {
    this.to = to;
  }

  public void setToken(String token) {
    this.token = token;
  }

  @Override
  public int describeContents() {
    // Zero because the Parcel holds only strings and no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(from);
    dest.writeString(to);
    dest.writeString(callId);
    dest.writeString(session);
    dest.writeString(token);
  }
}

/*
 * Describes a call to create: a name, participant ids, an instant flag and a remote user id. Gson
 * maps callName, isInstant and remoteSeniorID to the keys name, instant and remoteUserId, while
 * participantIds has no annotation.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateCallRequest {
    @SerializedName("name")
    private String       callName;
    private List<String> participantIds;

    /**
     * This is a primitive, so it defaults to false rather than null when the no-argument
     * constructor is used.
     */
    @SerializedName("instant")
    private boolean isInstant;

    @SerializedName("remoteUserId")
    private String remoteSeniorID;

    public CreateCallRequest() {
    }

    /**
     * Assigns all four fields directly without checking them, so a null list or id is kept as
     * given.
     */
    public CreateCallRequest(String _callName, List<String> _participantIds, boolean _isInstant, String _remoteSeniorID) {
        callName = _callName;
        participantIds = _participantIds;
        isInstant = _isInstant;
        remoteSeniorID = _remoteSeniorID;
    }

    public String getCallName() {
        return callName;
    }

    public List<String> getParticipantIds() {
        return participantIds;
    }

    public String getRemoteSeniorID() {
        return remoteSeniorID;
    }

    public boolean isInstant() {

        return isInstant;
    }

    public void setCallName(String _callName) {
        callName = _callName;
    }

    public void setInstant(boolean _instant) {
        isInstant = _instant;
    }

    public void setParticipantIds(List<String> _participantIds) {
        participantIds = _participantIds;
    }

    public void setRemoteSeniorID(String _remoteSeniorID) {
        remoteSeniorID = _remoteSeniorID;
    }

    @Override
    public String toString() {
        // Quotes the two strings but not the list or the flag, giving for example callName='x',
        // participantIds=[a, b], isInstant=true.
        return "CreateCallRequest{" +
                "callName='" + callName + '\'' +
                ", participantIds=" + participantIds +
                ", isInstant=" + isInstant +
                ", remoteSeniorID='" + remoteSeniorID + '\'' +
                '}';
    }
}

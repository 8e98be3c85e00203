/*
 * Builds the payload for a member media action: an app channel, the action's short name, the
 * client reference, the user's id and name, and a media object. Gson maps each field to the
 * snake_case key in its annotation.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.enums.EMemberAction;

import java.io.Serializable;

public class MemberMediaInfo extends RequestInfo implements Serializable {

    @SerializedName("channel") private final Channel channel;
    @SerializedName("action") private final String memberAction;
    @SerializedName("media") private MemberMediaInfo.Media media;
    @SerializedName("client_ref") private final String clientReference;
    @SerializedName("user_id") private final String userId;
    @SerializedName("user_name") private final String username;


    public MemberMediaInfo(String clientReference, String userId, String username, EMemberAction memberAction, boolean video, boolean data) {
        this.channel = new Channel();
        this.memberAction = memberAction.getShortName();
        this.media = null;
        this.clientReference = clientReference;
        this.userId = userId;
        this.username = username;

        // Audio is always enabled by default.
        boolean audio = true;
        this.media = new Media(audio, video, data);
    }

    /**
     * The private constructor keeps creation inside MemberMediaInfo, and the type is always app.
     */
    public class Channel implements Serializable {
        @SerializedName("type") private final String type = "app";

        private Channel(){
        }
    }

    /**
     * A non-static inner class, so each Media belongs to an enclosing MemberMediaInfo. It
     * serializes one key, audio, taken from the first constructor argument.
     */
    public class Media implements Serializable {
        @SerializedName("audio") private final boolean audio;

        public Media(boolean audio, boolean video, boolean data) {
            this.audio = audio;
        }
    }
}

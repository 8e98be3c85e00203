/*
 * Describes a member state change for Gson: the user's id and display name under user, the
 * action's long name under state, and a channel whose type is always app. Unlike most payloads
 * here, it does not extend RequestInfo.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.enums.EMemberAction;

import java.io.Serializable;

public class MemberInfo {

    @SerializedName("user") private final User user;
    @SerializedName("state") private final String state;
    @SerializedName("channel") private final Channel channel;

    public MemberInfo(String memberId, String displayName, EMemberAction event) {
        this.user = new User(memberId, displayName);
        // Uses the long form of the action name, whereas MemberMediaInfo sends the short form. A
        // null event throws NullPointerException here.
        this.state = event.getLongName();
        this.channel = new Channel();
    }

    public static class User implements Serializable {
        @SerializedName("id") private final String id;

        @SerializedName("name") private final String name;

        public User(String id, String name){
            this.id = id;

            this.name = name;
        }
    }

    public static class Channel implements Serializable {
        @SerializedName("type") private final String type = "app";

        private Channel(){
        }
    }
}

package com.lanlenex.oscar.model.remote;

/** Answer to a profile update: the user's avatar address. */
public class UserUpdateResponse {
    private String avatarUrl;

    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
}

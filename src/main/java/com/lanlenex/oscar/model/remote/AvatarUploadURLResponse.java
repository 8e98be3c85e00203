package com.lanlenex.oscar.model.remote;

/** Where the client uploads a new avatar. */
public class AvatarUploadURLResponse {
    private String avatarUrl;

    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
}

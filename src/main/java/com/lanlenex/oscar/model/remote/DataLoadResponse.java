/*
 * Holds what Gson reads for a data load: the user, activity logs, config, friends, others, pending
 * friend requests, admin requests and favourites, each under the key named in its annotation.
 * Callers read each part through its getter, and each setter replaces the whole field.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.db.model.UserActivity;

import java.util.ArrayList;
import java.util.List;

public class DataLoadResponse {
    @SerializedName("user")
    @Expose
    private FullUser user;

    @SerializedName("logs")
    @Expose
    private List<UserActivity> logs;

    @SerializedName("config")
    @Expose
    private Config             config;

    /**
     * Starts null, as does others, so callers must check getFriends and getOthers for null before
     * iterating.
     */
    @SerializedName("friends")
    @Expose
    private List<FullUser> friends = null;

    /**
     * Typed as Object, so Gson fills it with its generic maps, lists and primitive values rather
     * than with a model class.
     */
    @SerializedName("others")
    @Expose
    private List<Object> others = null;

    /**
     * This list and the two below start empty when the object is built through its default
     * constructor. Their getters return an empty list rather than null unless something replaces
     * them.
     */
    @SerializedName("pendingRequests")
    @Expose
    private List<FriendRequest> pendingRequests = new ArrayList<>();

    @SerializedName("adminRequests")
    @Expose
    private List<AdminRequest> adminRequests = new ArrayList<>();

    @SerializedName("favorites")
    @Expose
    private List<FavouriteContact> favorites = new ArrayList<>();

    public List<AdminRequest> getAdminRequests() {
        return adminRequests;
    }

    public Config getConfig() {
        return config;
    }

    public List<FavouriteContact> getFavorites() {
        return favorites;
    }

    public List<FullUser> getFriends() {
        return friends;
    }

    public List<UserActivity> getLogs() {
        return logs;
    }

    public List<Object> getOthers() {
        return others;
    }

    public List<FriendRequest> getPendingRequests() {
        return pendingRequests;
    }

    public FullUser getUser() {
        return user;
    }

    public void setAdminRequests(List<AdminRequest> adminRequests) {
        this.adminRequests = adminRequests;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setFavorites(List<FavouriteContact> favorites) {
        this.favorites = favorites;
    }

    public void setFriends(List<FullUser> friends) {
        this.friends = friends;
    }

    public void setLogs(List<UserActivity> logs) {
        this.logs = logs;
    }

    public void setOthers(List<Object> others) {
        this.others = others;
    }

    public void setPendingRequests(List<FriendRequest> pendingRequests) {
        this.pendingRequests = pendingRequests;
    }

    public void setUser(FullUser user) {
        this.user = user;
    }
}

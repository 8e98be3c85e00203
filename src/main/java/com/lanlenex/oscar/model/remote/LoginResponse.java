/*
 * Response model read by Gson, holding a user, a project configuration, a friends list and a
 * favourites list. Each field is bound to its JSON key and marked @Expose, so it is still mapped
 * when Gson is configured to skip unexposed fields.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;

import java.util.List;

public class LoginResponse {

    @SerializedName("favorites") @Expose
    private List<FavouriteContact> favorites;

    /**
     * Starts as null, and stays null rather than empty when the JSON has no friends key, so
     * callers must check before iterating.
     */
    @SerializedName("friends") @Expose private List<FullUser> friends = null;

    @SerializedName("user") @Expose private FullUser user;

    @SerializedName("config") @Expose private ProjectConfig config;

    public ProjectConfig getConfig() {
        return config;
    }

    public List<FavouriteContact> getFavorites() {
        return favorites;
    }

    public List<FullUser> getFriends() {
        return friends;
    }

    public FullUser getUser() {
        return user;
    }

    public void setConfig(ProjectConfig config) {
        this.config = config;
    }

    public void setFavorites(List<FavouriteContact> favorites) {
        this.favorites = favorites;
    }

    public void setFriends(List<FullUser> friends) {
        this.friends = friends;
    }

    public void setUser(FullUser user) {
        this.user = user;
    }

    /**
     * Prints user, config, friends and favorites, relying on each nested type's own toString.
     */
    @Override public String toString() {
        return "LoginResponse{" +
               "user=" +
               user +
               ", config=" +
               config +
               ", friends=" +
               friends +
               ", favorites=" +
               favorites +
               '}';
    }
}

/*
 * Sends a batch of FavouriteRequest entries for one owner, with ownerID carried under the JSON key
 * userId by Gson. equals and hashCode both use favorites and then ownerID, and two nulls count as
 * equal, so instances work as keys in hash collections as long as those fields are not changed.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BulkFavouriteRequest {
    private List<FavouriteRequest> favorites;
    @SerializedName("userId")
    private String             ownerID;


    public BulkFavouriteRequest(String _ownerID, List<FavouriteRequest> _favorites) {
        ownerID = _ownerID;
        favorites = _favorites;
    }

    @Override
    public boolean equals(Object _o) {

        if (this == _o) return true;
        if (_o == null || getClass() != _o.getClass()) return false;

        BulkFavouriteRequest request = (BulkFavouriteRequest) _o;

        // List equality is element by element and in order, so the same favourites in a different
        // order make the objects unequal.
        if (favorites != null ? !favorites.equals(request.favorites) : request.favorites != null)
            return false;
        return ownerID != null ? ownerID.equals(request.ownerID) : request.ownerID == null;
    }

    public List<FavouriteRequest> getFavorites() {
        return favorites;
    }

    public String getOwnerID() {
        return ownerID;
    }

    @Override
    public int hashCode() {
        int result = favorites != null ? favorites.hashCode() : 0;
        // Mixes the two hashes with the multiplier 31. With favorites null and ownerID "a", result
        // is 31 * 0 + 97 = 97.
        result = 31 * result + (ownerID != null ? ownerID.hashCode() : 0);
        return result;
    }

    public void setFavorites(List<FavouriteRequest> _favorites) {
        favorites = _favorites;
    }

    public void setOwnerID(String _ownerID) {
        ownerID = _ownerID;
    }

    @Override
    public String toString() {
        return "BulkFavouriteRequest{" +
                "favorites=" + favorites +
                ", ownerID='" + ownerID + '\'' +
                '}';
    }
}

/*
 * Returns a batch of FavouriteContact entries for one owner, with ownerID mapped by Gson to the
 * key userId. equals and hashCode use the same two fields, favorites first and ownerID second, and
 * null matches only null.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BulkFavouriteResponse {
    private List<FavouriteContact> favorites;
    @SerializedName("userId")
    private String                 ownerID;


    public BulkFavouriteResponse(String _ownerID, List<FavouriteContact> _favorites) {
        ownerID = _ownerID;
        favorites = _favorites;
    }

    @Override
    public boolean equals(Object _o) {

        if (this == _o) return true;
        // Comparing with getClass rather than instanceof keeps equality symmetric, so a subclass
        // instance never equals a plain BulkFavouriteResponse.
        if (_o == null || getClass() != _o.getClass()) return false;

        BulkFavouriteResponse response = (BulkFavouriteResponse) _o;

        if (favorites != null ? !favorites.equals(response.favorites) : response.favorites != null)
            return false;
        return ownerID != null ? ownerID.equals(response.ownerID) : response.ownerID == null;
    }

    public List<FavouriteContact> getFavorites() {
        return favorites;
    }

    public String getOwnerID() {
        return ownerID;
    }

    @Override
    public int hashCode() {
        int result = favorites != null ? favorites.hashCode() : 0;
        // Equal objects give equal hashes. An empty favorites list with a null owner gives 31 * 1
        // + 0 = 31, because an empty list hashes to 1.
        result = 31 * result + (ownerID != null ? ownerID.hashCode() : 0);
        return result;
    }

    public void setFavorites(List<FavouriteContact> _favorites) {
        favorites = _favorites;
    }

    public void setOwnerID(String _ownerID) {
        ownerID = _ownerID;
    }

    @Override
    public String toString() {
        return "BulkFavouriteResponse{" +
                "favorites=" + favorites +
                ", ownerID='" + ownerID + '\'' +
                '}';
    }
}

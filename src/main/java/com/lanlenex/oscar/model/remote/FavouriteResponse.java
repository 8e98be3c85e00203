/*
 * Wraps a single FavouriteContact in the field favorite. The getter returns null until setFavorite
 * runs.
 */
package com.lanlenex.oscar.model.remote;

public class FavouriteResponse {
    private FavouriteContact favorite ;


    public FavouriteContact getFavorite() {
        return favorite;
    }

    public void setFavorite(FavouriteContact favorite) {
        this.favorite = favorite;
    }
}

/*
 * Wraps a single UserApp in the field app. It is null until setApp is called and prints through
 * UserApp's own toString.
 */
package com.lanlenex.oscar.model.remote;

import com.lanlenex.oscar.model.UserApp;

public class EditedUserAppResponse {
    private UserApp app ;



    public UserApp getApp() {
        return app;
    }
    public void setApp(UserApp app) {
        this.app = app;
    }

    @Override
    public String toString() {
        return "EditedUserAppResponse{" +
                "app=" + app +
                '}';
    }
}

/*
 * Only handles token refreshes. In onCreate it takes the AccountService from the application's
 * AppComponent. Each token Firebase issues is then passed to sendToken, without any Nexmo
 * registration.
 */
package com.lanlenex.oscar.network;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.lanlenex.oscar.OscarApplication;

import account.AccountService;

import app.di2.AppComponent;

public class FirebaseIDService extends FirebaseMessagingService
{
    public AccountService tokenManager;

    @Override
    public void onCreate() {
        AppComponent appComponent = (AppComponent) ((OscarApplication) getApplication()).appComponent;
        tokenManager = appComponent.uploadProvider.get();
        super.onCreate();
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        tokenManager.sendToken(s);
    }
}

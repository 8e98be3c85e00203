package com.lanlenex.oscar.services;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import app.core.AppContext;
import app.service.handlers.CallbackAdapter;
import app.socket.SocketConnection;

import java.util.concurrent.TimeUnit;

/**
 * Reports the device's location: while running it takes location updates and sends the last one
 * over the app's socket (CallbackAdapter kind 0).
 */
public class SensorService extends Service {
    public FusedLocationProviderClient locationClient;
    public LastLocationListener listener;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (listener == null) {
            LocationRequest request = new LocationRequest();
            request.setInterval(TimeUnit.MINUTES.toMillis(5L));
            request.setFastestInterval(TimeUnit.MINUTES.toMillis(1L));
            request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            listener = new LastLocationListener();
            locationClient = LocationServices.getFusedLocationProviderClient(this);
            locationClient.requestLocationUpdates(request, listener, null);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (locationClient != null && listener != null) {
            locationClient.removeLocationUpdates(listener);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Keeps the last location and sends it when a socket is there. */
    public static class LastLocationListener extends LocationCallback {
        public Location location;

        @Override
        public void onLocationResult(LocationResult result) {
            location = result.getLastLocation();
            SocketConnection socket = AppContext.instance != null ? AppContext.instance.socket : null;
            if (location != null && socket != null) {
                new CallbackAdapter(this).invoke(socket);
            }
        }
    }
}

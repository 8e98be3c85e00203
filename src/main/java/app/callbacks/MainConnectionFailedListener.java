package app.callbacks;

import android.content.BroadcastReceiver;
import android.os.Handler;

import app.opentok.tasks.DispatchTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lanlenex.oscar.activities.MainActivity;

import java.util.Objects;

public final class MainConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
   public final MainActivity activity;

   public MainConnectionFailedListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onConnectionFailed(ConnectionResult result) {
      MainActivity activity = this.activity;
      BroadcastReceiver receiver = MainActivity.screenReceiver;
      Objects.requireNonNull(activity);
      (new Handler()).postDelayed(new DispatchTask(activity, result), 2000L);
   }
}

package app.callbacks;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import app.callbacks2.CallbackDispatcher;
import app.callbacks2.DispatchRunnable;
import app.core.event.EventObserver;
import app.core.event.Event;
import app.data.ChatSyncWiring;
import app.data.ErrorCallbackAdapter;
import app.executor.ExecutorHolder;
import app.gallery.SyncProgressObserver;
import app.settings.ui.ConfirmDialogListener;
import app.support.NumberUtils;
import app.support.ValueCallback;
import app.ui.DeferredTask;
import app.ui2.DialogDismissListener;
import app.viewmodel.HistoryViewModel;
import app.viewmodel2.PickerViewModel;
import app.wifi.connect.WifiConnector;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.gallery.DeviceGalleryFragment;
import com.lanlenex.oscar.model.remote.call.CallParticipant;
import com.lanlenex.oscar.util.uicomponents.DatePickerDialogFragment;
import com.lanlenex.silvertech.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * One listener for several dialogs. Each constructor fixes kind, and onClick casts first and
 * second back to the types that constructor took, so a kind must never be paired with other
 * objects. Kind 6 is handled by the default branch.
 */
public final class MultiDialogClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final Object first;
   public final Object second;

   public MultiDialogClickListener(Context context, Runnable action) {
      this.kind = 1;
      this.first = context;
      this.second = action;
   }

   public MultiDialogClickListener(MainActivity activity, CallParticipant participant) {
      this.kind = 0;
      this.first = activity;
      this.second = participant;
   }

   public MultiDialogClickListener(BaseActivity activity, ValueCallback callback) {
      this.kind = 3;
      this.first = activity;
      this.second = callback;
   }

   public MultiDialogClickListener(DeviceGalleryFragment fragment, Integer total) {
      this.kind = 2;
      this.first = fragment;
      this.second = total;
   }

   public MultiDialogClickListener(DatePickerDialogFragment fragment, DatePickerDialog dialog) {
      this.kind = 6;
      this.first = fragment;
      this.second = dialog;
   }

   public MultiDialogClickListener(WifiConnector connector, List results) {
      this.kind = 5;
      this.first = connector;
      this.second = results;
   }

   public MultiDialogClickListener(ValueCallback firstCallback, ValueCallback secondCallback) {
      this.kind = 4;
      this.first = firstCallback;
      this.second = secondCallback;
   }

   /**
    * which is only used by kind 5, as an index into the scan results.
    */
   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      switch (this.kind) {
         case 0: {
            MainActivity activity = (MainActivity)this.first;
            CallParticipant participant = (CallParticipant)this.second;
            BroadcastReceiver receiver = MainActivity.screenReceiver;
            // The dispatcher is stored in activity.permissionCallback and also passed with request
            // code 10 and the call permissions.
            activity.requestPermissionsWithCallback(activity.permissionCallback = new CallbackDispatcher(activity, participant), 10, BaseActivity.CALL_PERMISSIONS);
            return;
         }
         case 1: {
            Context context = (Context)this.first;
            Runnable action = (Runnable)this.second;
            // When offline the action never runs; only the network error is shown, and this branch
            // leaves the dialog open.
            if (NumberUtils.isOnline(context)) {
               action.run();
               return;
            }

            NumberUtils.showNetworkError(context);
            return;
         }
         case 2: {
            DeviceGalleryFragment fragment = (DeviceGalleryFragment)this.first;
            Integer total = (Integer)this.second;
            Objects.requireNonNull(fragment);
            // The choice dialog is closed first. The progress dialog that replaces it is not
            // cancelable, so the user can't leave it during the sync.
            dialogInterface.dismiss();
            AlertDialog progressDialog = (new MaterialAlertDialogBuilder(fragment.getActivity())).setView(R.layout.dialog_progress_sync_images).setCancelable(false).create();
            fragment.showDialog(progressDialog);
            // This lookup has to follow showDialog. An AlertDialog installs its layout when shown,
            // and findViewById returns null before that.
            ProgressBar progressBar = (ProgressBar)progressDialog.findViewById(R.id.progress_bar);
            // total is unboxed here, so a null total throws. The bar runs from 0 to total and the
            // counter starts at 0.
            progressBar.setMax(total);
            TextView counter = (TextView)progressDialog.findViewById(R.id.text_counter);
            fragment.showCount(counter, 0, total);
            HistoryViewModel loader = fragment.loader;
            FragmentActivity activity = fragment.getActivity();
            DispatchRunnable onDone = new DispatchRunnable(progressDialog);
            ChatSyncWiring rideRepo = loader.rideRepo;
            Objects.requireNonNull(rideRepo);
            androidx.lifecycle.MutableLiveData progress = new androidx.lifecycle.MutableLiveData<>();
            ExecutorHolder executors = rideRepo.executor;
            DeferredTask task = new DeferredTask(rideRepo, activity, progress, onDone);
            // The sync runs on the IO executor, and onDone is given the progress dialog.
            executors.ioExecutor.execute(task);
            // The observer is tied to the fragment's lifecycle and is given the bar, counter,
            // total and dialog to update.
            progress.observe(fragment, new SyncProgressObserver(fragment, progressBar, counter, total, progressDialog));
            return;
         }
         case 3: {
            BaseActivity activity = (BaseActivity)this.first;
            ValueCallback callback = (ValueCallback)this.second;
            // The API client is built and connected once per activity, then reused by later
            // clicks.
            if (activity.googleApiClient == null) {
               activity.googleApiClient = (new GoogleApiClient.Builder(activity)).addApi(LocationServices.API).addConnectionCallbacks(new LocationConnectionCallbacks(activity)).addOnConnectionFailedListener(LocationConnectionFailedListener.INSTANCE).build();
               activity.googleApiClient.connect();
            }

            LocationRequest request = LocationRequest.create();
            // Priority 100 is high accuracy. Updates come every 30 s (30000 ms), and at most every
            // 5 s (5000 ms).
            request.setPriority(100);
            request.setInterval(30000L);
            request.setFastestInterval(5000L);
            LocationSettingsRequest.Builder builder = (new LocationSettingsRequest.Builder()).addLocationRequest(request);
            // The settings dialog is shown without a "never" option.
            builder.setAlwaysShow(true);
            LocationSettingsRequest settingsRequest = builder.build();
            LocationServices.SettingsApi.checkLocationSettings(activity.googleApiClient, settingsRequest).setResultCallback(new LocationResultCallback(activity));
            LiveData settingsEvent = activity.booleanEvents;
            // A null callback still triggers the settings check; only the observation is skipped.
            if (callback != null) {
               settingsEvent.observe(activity, new EventObserver<>(new ErrorCallbackAdapter(callback, 4)));
            }

            return;
         }
         case 4: {
            ValueCallback firstCallback = (ValueCallback)this.first;
            ValueCallback secondCallback = (ValueCallback)this.second;
            // Either callback may be null. The first is given null and the second false.
            if (firstCallback != null) {
               firstCallback.invoke(null);
            }

            if (secondCallback != null) {
               secondCallback.invoke(false);
            }

            // cancel rather than dismiss, so a cancel listener on the dialog runs as well.
            dialogInterface.cancel();
            return;
         }
         case 5: {
            WifiConnector connector = (WifiConnector)this.first;
            List results = (List)this.second;
            Objects.requireNonNull(connector);
            dialogInterface.dismiss();
            // The list must be in the same order as the dialog items, because which indexes it. A
            // mismatch picks the wrong network or throws IndexOutOfBoundsException.
            ScanResult result = (ScanResult)results.get(which);
            if (WifiConnector.isSecured(result)) {
               List<WifiConfiguration> configuredNetworks = connector.wifiManager.getConfiguredNetworks();
               WifiConfiguration existing = null;
               // getConfiguredNetworks can return null. In that case no saved network is found and
               // the password prompt is shown.
               if (configuredNetworks != null) {
                  Iterator<WifiConfiguration> iterator = configuredNetworks.iterator();

                  // configured SSIDs are stored wrapped in quotes
                  while(iterator.hasNext()) {
                     WifiConfiguration configuration = iterator.next();
                     String ssid = configuration.SSID;
                     if (ssid != null) {
                        StringBuilder quoted = new StringBuilder();
                        quoted.append("\"");
                        quoted.append(result.SSID);
                        quoted.append("\"");
                        // Example: a scan SSID Home matches a saved SSID of "Home" with the quotes
                        // included.
                        if (ssid.equals(quoted.toString())) {
                           existing = configuration;
                           break;
                        }
                     }
                  }
               }

               // A saved secured network is enabled with its stored settings, without asking for
               // the password again.
               if (existing != null) {
                  connector.enableNetwork(existing);
                  return;
               }

               // With no saved configuration the user is asked for the password, and the dialog's
               // connect button does the connecting.
               View view = LayoutInflater.from(connector.activity).inflate(R.layout.dialog_edit_text, null, false);
               EditText passwordField = (EditText)view.findViewById(R.id.etText);
               (new MaterialAlertDialogBuilder(new android.view.ContextThemeWrapper(connector.activity, R.style.AlertDialogTheme))).setView(view).setTitle(result.SSID).setPositiveButton(R.string.connect, new ConfirmDialogListener(connector, passwordField, result)).setNegativeButton(R.string.cancel, DismissClickListener.DISMISS_NETWORK).setOnDismissListener(new DialogDismissListener(passwordField)).show();
               return;
            }

            // Open networks connect at once with a null password.
            connector.connect(result, null);
            return;
         }
         default: {
            DatePickerDialogFragment fragment = (DatePickerDialogFragment)this.first;
            DatePickerDialog dialog = (DatePickerDialog)this.second;
            Objects.requireNonNull(fragment);
            DatePicker datePicker = dialog.getDatePicker();
            PickerViewModel viewModel = fragment.viewModel;
            int requestCode = fragment.requestCode;
            int year = datePicker.getYear();
            int month = datePicker.getMonth();
            int dayOfMonth = datePicker.getDayOfMonth();
            Objects.requireNonNull(viewModel);
            // DatePicker months are 0-based like Calendar's, so month passes through unchanged.
            // For example, March is 2 in both.
            Calendar calendar = Calendar.getInstance();
            // Only the date fields are set. The time of day stays the current time from
            // getInstance.
            calendar.set(year, month, dayOfMonth);
            androidx.lifecycle.MutableLiveData dateByDay = viewModel.dateByDay;
            Integer boxedRequestCode = requestCode;
            Date time = calendar.getTime();
            Objects.requireNonNull(dateByDay);
            // The request code is paired with the date, so results from different pickers stay
            // apart.
            Pair pair = new Pair<>(boxedRequestCode, time);
            dateByDay.setValue(new Event<>(pair));
            return;
         }
      }
   }
}

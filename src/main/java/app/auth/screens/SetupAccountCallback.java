/*
 * Handles the outcome of the sign-up request and then schedules a subscription reminder. As an
 * RxJava Consumer, mode 0 receives the successful response: it saves the entered email and
 * password to user preferences, logs two sign-up analytics events and hands the returned user,
 * friends and favorites to the account store along with a CallbackDispatcher. Any other mode
 * receives the error, toasts a message chosen by HTTP status and re-enables the form. onResult
 * takes a saved user and sets an exact wake-up alarm that broadcasts to SubscriptionReceiver
 * before the paid period ends.
 */
package app.auth.screens;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanlenex.oscar.apps.auth.SetupAccountFragment;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.LoginResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.receivers.SubscriptionReceiver;
import com.lanlenex.silvertech.R;

import app.launcher.AppPreferences;

import app.callbacks2.CallbackDispatcher;

import app.executor.ExecutorHolder.ResultCallback;

import retrofit2.HttpException;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class SetupAccountCallback implements io.reactivex.functions.Consumer, ResultCallback {
    // 0 handles a successful sign-up response, anything else a failure.
    public final int mode;
    public final SetupAccountFragment fragment;

    public SetupAccountCallback(SetupAccountFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        switch (mode) {
            case 0:
                SetupAccountFragment setupAccountFragment = fragment;
                // The response's data must be a LoginResponse; it is cast only after the activity
                // check passes.
                Response loginResponse = (Response) o;
                AppPreferences preferences = setupAccountFragment.sessionManager;
                String username = setupAccountFragment.emailField.getText().toString();
                // Preferences are written before the activity check, so they are stored even if
                // the fragment has detached.
                preferences.userPrefs.edit().putString("email", username).apply();
                AppPreferences preferences2 = setupAccountFragment.sessionManager;
                String password = setupAccountFragment.passwordField.getText().toString();
                preferences2.userPrefs.edit().putString("pass", password).apply();
                // Without an attached activity, neither analytics nor the user-details save runs.
                if (setupAccountFragment.getActivity() != null) {
                    Bundle bundle2 = new Bundle();
                    // sign_up_email goes out with an empty bundle, while sign_up carries the
                    // method as a parameter.
                    FirebaseAnalytics.getInstance(setupAccountFragment.getActivity()).logEvent("sign_up_email", bundle2);
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("sign_up_method", "email");
                    FirebaseAnalytics.getInstance(setupAccountFragment.getActivity()).logEvent("sign_up", bundle3);
                    LoginResponse data = (LoginResponse) loginResponse.getData();
                    setupAccountFragment.accountStore.saveUserDetails(null, data.getUser(), data.getFriends(), data.getFavorites(), new CallbackDispatcher(setupAccountFragment, data));
                    return;
                }
                return;
            default:
                SetupAccountFragment setupAccountFragment1 = fragment;
                Throwable throwable = (Throwable) o;
                int flags = SetupAccountFragment.DEFAULT_VALUE;
                // Only HttpException carries a status code; every other throwable takes the
                // generic unknown-error path below.
                if (throwable instanceof HttpException) {
                    HttpException e = (HttpException) throwable;
                    int sc = e.code();
                    if (setupAccountFragment1.getActivity() != null) {
                        // 401 is reported as an existing email account and 409 as an existing
                        // account; any other status gets the unknown-error toast.
                        if (sc == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            Toast.makeText(setupAccountFragment1.getActivity(), R.string.account_with_such_email_exists, Toast.LENGTH_SHORT).show();
                        } else if (sc == HttpURLConnection.HTTP_CONFLICT) {
                            Toast.makeText(setupAccountFragment1.getActivity(), R.string.account_already_exists, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(setupAccountFragment1.getActivity(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
                        }
                        // Re-enabling undoes the disable done in SetupAccountClickListener on
                        // submit, so the user can try again.
                        setupAccountFragment1.nextButton.setEnabled(true);
                        if (setupAccountFragment1.progressDialog != null && setupAccountFragment1.progressDialog.isShowing()) {
                            setupAccountFragment1.progressDialog.dismiss();
                        }
                    }
                } else if (setupAccountFragment1.getActivity() != null) {
                    Toast.makeText(setupAccountFragment1.getActivity(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
                    setupAccountFragment1.nextButton.setEnabled(true);
                    if (setupAccountFragment1.progressDialog != null && setupAccountFragment1.progressDialog.isShowing()) {
                        setupAccountFragment1.progressDialog.dismiss();
                    }
                }
        }
    }

    @Override
    public void onResult(Object o) {
        SetupAccountFragment setupAccountFragment = fragment;
        FullUser user = (FullUser) o;
        int flags = SetupAccountFragment.DEFAULT_VALUE;
        if (user != null) {
            Date date;
            String paidUntilString = user.getPaidUntil();
            // The pattern expects milliseconds and a literal Z, and parsing runs in GMT, so the
            // time is read as UTC.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
            Calendar calendar;
            // Stays 0 if parsing fails, so the alarm is then set for epoch time zero.
            long time = 0L;
            try {
                date = sdf.parse(paidUntilString);
                time = date.getTime();
                calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Three days before the paid period ends.
                calendar.add(5, -3);
                time = calendar.getTime().getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Intent SubsIntent = new Intent(setupAccountFragment.getActivity(), SubscriptionReceiver.class);
            SubsIntent.putExtra("type", "1");
            SubsIntent.addCategory("subscription");
            // FLAG_ONE_SHOT lets the PendingIntent be sent only once; the fixed request code keeps
            // it apart from broadcasts to the same receiver made with other codes.
            PendingIntent SubsPendingIntent = PendingIntent.getBroadcast(setupAccountFragment.getActivity(), 1251993, SubsIntent, PendingIntent.FLAG_ONE_SHOT);
            // Assumes the fragment is still attached, since getActivity is not checked in this
            // method.
            AlarmManager SubsAlarmManager = (AlarmManager) setupAccountFragment.getActivity().getSystemService(Context.ALARM_SERVICE);
            if (SubsAlarmManager != null) {
                // RTC_WAKEUP uses wall-clock time and wakes the device; setExact asks for delivery
                // at that moment.
                SubsAlarmManager.setExact(AlarmManager.RTC_WAKEUP, time, SubsPendingIntent);
            }
        }
    }
}

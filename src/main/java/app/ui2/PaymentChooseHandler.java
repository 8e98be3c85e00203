/*
 * Handles the asynchronous results of the payment screen and writes them into the fragment's
 * fields and views. accept works as an RxJava consumer: odd modes up to 7 take a ResponseBody,
 * while modes 2, 4 and 6 and every mode above 7 take a Throwable. onResult ignores the mode and
 * applies a loaded FullUser to the screen. A successful payment (mode 1) sends two local
 * broadcasts and reloads the user. A cancel success (mode 7) clears the subscription locally,
 * resets the views, and schedules an alarm for SubscriptionReceiver. When the account is expired,
 * onResult in turn requests a payment token and subscribes modes 5 and 6 to it. All branches share
 * the fragment's currentUser, paid, loadingDialog and view fields.
 */
package app.ui2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.apps.PaymentChooseFragment;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.receivers.SubscriptionReceiver;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import app.callbacks2.CallbackDispatcher;
import app.executor.ExecutorHolder;
import app.ui4.LoadingDialog;
import okhttp3.ResponseBody;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unified handler for {@link PaymentChooseFragment}.
 *
 * Mode  | Method          | Purpose
 * ------|-----------------|-----------------------------------------------------------
 * 1     | RxJava consumer | Handle payment success
 * 2     | RxJava consumer | Handle payment error
 * 3     | RxJava consumer | Pass the response to onTokenReceived
 * 4     | RxJava consumer | Handle payment-token load-error
 * 5     | RxJava consumer | Pass the response to onTokenReceived
 * 6     | RxJava consumer | Handle payment-token load-error (second)
 * 7     | RxJava consumer | Handle subscription-cancel success
 * other | RxJava consumer | Handle subscription-cancel error
 * any   | onEvent         | Handle user load
 */
public final class PaymentChooseHandler implements ExecutorHolder.ResultCallback, io.reactivex.functions.Consumer {

    /**
     * Selects the branch in accept only; onResult behaves the same for every instance.
     */
    public final int mode;
    public final PaymentChooseFragment fragment;

    public PaymentChooseHandler(PaymentChooseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        switch (mode) {
            case 1: {
                ResponseBody subscriptionResponse = (ResponseBody) o;
                PaymentChooseFragment paymentChooseFragment = fragment;
                // Notify that subscription has been processed
                Intent intent = new Intent("subscriptionSuccessSettings");
                // cancel=false tells receivers of the settings action that a payment succeeded
                // rather than a cancellation.
                intent.putExtra("cancel", false);
                intent.putExtra("date", "xx/xx/xx");
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(paymentChooseFragment.getActivity()).sendBroadcast(intent);


                // A second broadcast with no extras, for receivers of the payment-choose action.
                Intent intent3 = new Intent("subscriptionSuccessPaymentChoose");
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(paymentChooseFragment.getActivity()).sendBroadcast(intent3);

                // Reload the user and hand the response on
                paymentChooseFragment.userStore.fetchUser(paymentChooseFragment.userStore.idHelper.getUserId(),
                        new CallbackDispatcher(paymentChooseFragment, subscriptionResponse));
                break;
            }

            case 2: {
                Throwable handle_error2 = (Throwable) o;
                // Each error branch closes the blocking loading dialog before informing the user.
                fragment.dismissLoading();
                fragment.showToast(R.string.payment_error, Toast.LENGTH_SHORT);
                break;
            }

            case 3: {
                // Modes 3 and 5 both hand the token response to the fragment; mode 5 is the one
                // subscribed from onResult.
                fragment.onTokenReceived((ResponseBody) o);
                break;
            }

            case 4: {
                Throwable handle_error4 = (Throwable) o;
                fragment.dismissLoading();
                // Same handling as mode 6, which is the error consumer subscribed from onResult.
                Toast.makeText(fragment.getActivity(), R.string.service_unavailable_try_later, Toast.LENGTH_SHORT).show();
                break;
            }

            case 5: {
                fragment.onTokenReceived((ResponseBody) o);
                break;
            }

            case 6: {
                Throwable handle_error6 = (Throwable) o;
                fragment.dismissLoading();
                Toast.makeText(fragment.getActivity(), R.string.service_unavailable_try_later, Toast.LENGTH_SHORT).show();
                break;
            }

            case 7: {
                ResponseBody subscriptionResponse3 = (ResponseBody) o;
                PaymentChooseFragment paymentChooseFragment2 = fragment;
                FullUser currentUser = paymentChooseFragment2.currentUser;
                // Clears the subscription id and plan on the cached user and persists it, but only
                // when a user is loaded.
                if (currentUser != null) {
                    currentUser.setSubscriptionID(null);
                    paymentChooseFragment2.currentUser.setSubscriptionPlan(null);
                    paymentChooseFragment2.userStore.saveUser(paymentChooseFragment2.currentUser);
                }

                // Notify that subscription has been canceled
                Intent intent2 = new Intent("subscriptionSuccessSettings");
                // cancel=true tells settings receivers that the subscription ended; no date extra
                // is sent in this case.
                intent2.putExtra("cancel", true);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(paymentChooseFragment2.getActivity()).sendBroadcast(intent2);

                // Resets the header to the plain subscription title and clears the amount shown
                // for the cancelled plan.
                paymentChooseFragment2.whatText.setText(R.string.subscription);
                paymentChooseFragment2.amountText.setText("");
                paymentChooseFragment2.optionsScroll.setVisibility(View.VISIBLE);
                paymentChooseFragment2.whyScroll.setVisibility(View.GONE);
                // Swaps the renew wording for the ends wording in the current label: with renew
                // text R and ends text E, "R 12 June" becomes "E 12 June"; a label without R is
                // unchanged.
                paymentChooseFragment2.untilText.setText(paymentChooseFragment2.untilText.getText().toString().replace(paymentChooseFragment2.getString(R.string.renew), paymentChooseFragment2.getString(R.string.ends)));

                // Shows the controls for a user without a subscription: cancel hidden; pay button,
                // pricing and plan spinner visible.
                paymentChooseFragment2.cancelButton.setVisibility(View.GONE);
                paymentChooseFragment2.payButton.setVisibility(View.VISIBLE);
                paymentChooseFragment2.pricingView.setVisibility(View.VISIBLE);
                paymentChooseFragment2.planSpinner.setVisibility(View.VISIBLE);

                // A missing paid-until value becomes an empty string, which the parser rejects, so
                // triggerTime stays 0.
                String paidUntil = paymentChooseFragment2.currentUser.getPaidUntil() != null ? paymentChooseFragment2.currentUser.getPaidUntil() : "";
                // Expects a UTC timestamp with milliseconds and a literal Z suffix; the parser's
                // time zone is set to GMT so the instant is read as UTC.
                SimpleDateFormat iso8061Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                iso8061Format.setTimeZone(TimeZone.getTimeZone("gmt"));
                long triggerTime = 0;
                try {
                    Date paidSub = iso8061Format.parse(paidUntil);
                    long paidUntilUnix = paidSub.getTime();
                    Calendar c = Calendar.getInstance();
                    c.setTime(paidSub);
                    // Steps three calendar days back from the paid-until instant; triggerTime
                    // takes that instant in epoch milliseconds.
                    c.add(Calendar.DATE, -3);
                    Date soduSub = c.getTime();
                    long sodu = soduSub.getTime();
                    triggerTime = sodu;
                    String timeTriggered = Long.toString(soduSub.getTime());
                } catch (Exception exc) {
                    exc.printStackTrace();
                }

                // The intent targets SubscriptionReceiver explicitly with type "4" and the
                // subscription category.
                Intent intent4 = new Intent(paymentChooseFragment2.getActivity(), SubscriptionReceiver.class);
                intent4.putExtra("type", "4");
                intent4.addCategory("subscription");
                // FLAG_ONE_SHOT lets this PendingIntent be sent only once; the request code,
                // together with the intent, identifies it to the system.
                PendingIntent startPendingIntent = PendingIntent.getBroadcast(paymentChooseFragment2.getActivity(), 1251993, intent4, PendingIntent.FLAG_ONE_SHOT);
                ((AlarmManager) paymentChooseFragment2.getActivity().getSystemService(Context.ALARM_SERVICE)).setExact(0, System.currentTimeMillis() + triggerTime, startPendingIntent);

                // Closes the dialog shown by PaymentCancelDialogListener; this success path calls
                // dismiss directly, while the error paths use dismissLoading.
                paymentChooseFragment2.loadingDialog.dismiss();
                break;
            }

            default: {
                // Covers mode 8 from PaymentCancelDialogListener and every other mode not listed
                // above; the toast is shown before the dialog is dismissed.
                Throwable handle_error8 = (Throwable) o;
                Toast.makeText(fragment.getActivity(), R.string.try_again, Toast.LENGTH_SHORT).show();
                fragment.dismissLoading();
                break;
            }
        }
    }

    @Override
    public void onResult(Object o) {
        PaymentChooseFragment paymentChooseFragment3 = fragment;
        FullUser user = (FullUser) o;
        int defaultValue = PaymentChooseFragment.DEFAULT_VALUE;
        // A null user with an attached activity is only logged, a null user without one is
        // ignored, and only a non-null user continues.
        if (paymentChooseFragment3.getActivity() != null && user == null) {
            FirebaseCrashlytics.getInstance().log("PaymentChooseFragment current user is null");
        } else if (user != null) {
            paymentChooseFragment3.currentUser = user;
            // Only the exact string "-" means unpaid; any other value, including null, sets paid
            // to true.
            paymentChooseFragment3.paid = !"-".equals(user.getPaidUntil());
            // currentUser and paid are stored even when detached, but views are touched only while
            // the fragment is added and has an activity.
            if (paymentChooseFragment3.isAdded() && paymentChooseFragment3.getActivity() != null) {
                // Every role except owner loses member management; for owners the layout keeps its
                // current visibility.
                if (!"owner".equals(paymentChooseFragment3.currentUser.getSubscriptionRole())) {
                    paymentChooseFragment3.manageMembersLayout.setVisibility(View.GONE);
                }
                // The labels are rebuilt on each call so repeated user loads do not add
                // duplicates; index 0 is yearly and index 1 monthly, the order
                // PriceSpinnerListener relies on.
                paymentChooseFragment3.planLabels.clear();
                paymentChooseFragment3.planLabels.add(paymentChooseFragment3.getString(R.string.price_plus) + "/" + paymentChooseFragment3.getString(R.string.year_spiner));
                paymentChooseFragment3.planLabels.add(paymentChooseFragment3.getString(R.string.price_plus_month) + "/" + paymentChooseFragment3.getString(R.string.month_spiner));
                paymentChooseFragment3.planAdapter = new ArrayAdapter<>(paymentChooseFragment3.getActivity(), android.R.layout.simple_spinner_dropdown_item, paymentChooseFragment3.planLabels);
                paymentChooseFragment3.planSpinner.setAdapter(paymentChooseFragment3.planAdapter);
                if ("member".equals(paymentChooseFragment3.currentUser.getSubscriptionRole())) {
                    paymentChooseFragment3.cancelButton.setText(R.string.leave_subscription_group);
                }
                // For an expired account the back icon becomes a close icon, and the stored
                // response, if any, drives the token request and the expiry text.
                if (paymentChooseFragment3.expired) {
                    ((ImageView) paymentChooseFragment3.backImage).setImageResource(R.drawable.ic_clear_black_24dp);
                    if (paymentChooseFragment3.response != null) {
                        paymentChooseFragment3.loadingDialog = new LoadingDialog(paymentChooseFragment3.getActivity());
                        paymentChooseFragment3.loadingDialog.setCancelable(false);
                        paymentChooseFragment3.loadingDialog.setMessage(paymentChooseFragment3.getString(R.string.please_wait));
                        paymentChooseFragment3.loadingDialog.show();
                        // The email falls back to empty when the response lacks a user object or
                        // email, and the token is requested anyway.
                        String user_email = "";
                        JSONObject userObject = null;
                        try {
                            userObject = paymentChooseFragment3.response.getJSONObject("user");
                            user_email = userObject.getString("email");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Token results go to modes 5 and 6 of this class; the disposable is kept
                        // on subscriptionDisposable.
                        paymentChooseFragment3.subscriptionDisposable = paymentChooseFragment3.paymentPresenter.getPaymentToken(user_email).subscribe(
                                new PaymentChooseHandler(paymentChooseFragment3, 5),
                                new PaymentChooseHandler(paymentChooseFragment3, 6));
                        try {
                            JSONObject j = paymentChooseFragment3.response.getJSONObject("user");
                            // A JSON null plan becomes an empty string, which matches none of the
                            // cases below.
                            String subscriptionPlan = j.isNull("subscriptionPlan") ? "" : j.getString("subscriptionPlan");
                            String paidUntil2 = DateUtils.formatPaidUntil(j.getString("paidUntil"), paymentChooseFragment3.currentUser);
                            // c2 starts at a value no case assigns, so any plan not matched below
                            // ends in the account-expired branch.
                            char c2 = 65535;
                            // Dispatches on the string's hashCode and then confirms with equals,
                            // because different strings can share a hash.
                            switch (subscriptionPlan.hashCode()) {
                                case -1296633708: {
                                    if (subscriptionPlan.equals("year100")) {
                                        c2 = 1;
                                        break;
                                    }
                                    break;
                                }
                                case 110628630: {
                                    if (subscriptionPlan.equals("trial")) {
                                        c2 = 0;
                                        break;
                                    }
                                    break;
                                }
                                case 1236633759: {
                                    if (subscriptionPlan.equals("month10")) {
                                        c2 = 2;
                                        break;
                                    }
                                    break;
                                }
                            }
                            // 0 is trial, 1 is year100 and 2 is month10; each of these appends the
                            // formatted paid-until text to its expiry message.
                            if (c2 == 0) {
                                paymentChooseFragment3.expiredText.setText(paymentChooseFragment3.getString(R.string.trial_expired) + paidUntil2);
                            } else if (c2 == 1) {
                                paymentChooseFragment3.expiredText.setText(paymentChooseFragment3.getString(R.string.yearly_subscription_expired) + paidUntil2);
                            } else if (c2 != 2) {
                                // Any other plan shows the generic expired text with no date.
                                paymentChooseFragment3.expiredText.setText(R.string.account_expired);
                            } else {
                                paymentChooseFragment3.expiredText.setText(paymentChooseFragment3.getString(R.string.monthly_subscription_expired) + paidUntil2);
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                if (paymentChooseFragment3.paid) {
                    paymentChooseFragment3.paidLayout.setVisibility(View.VISIBLE);
                    paymentChooseFragment3.amountText.setVisibility(View.GONE);
                    paymentChooseFragment3.whatText.setText(R.string.subscription);
                    // Null plan or subscription id become empty strings so the equals checks below
                    // cannot throw.
                    String subscriptionPlan2 = paymentChooseFragment3.currentUser.getSubscriptionPlan() != null ? paymentChooseFragment3.currentUser.getSubscriptionPlan() : "";
                    String subscriptionId = paymentChooseFragment3.currentUser.getSubscriptionID() != null ? paymentChooseFragment3.currentUser.getSubscriptionID() : "";
                    // A trial shows an ends label with the formatted paid-until date and hides the
                    // expiry and keep-using texts.
                    if (subscriptionPlan2.equals("trial")) {
                        paymentChooseFragment3.whatText.setText(paymentChooseFragment3.getString(R.string.trial_period));
                        paymentChooseFragment3.untilText.setText(paymentChooseFragment3.getString(R.string.ends) + " " + DateUtils.formatPaidUntil(null, paymentChooseFragment3.currentUser));
                        paymentChooseFragment3.amountText.setText("");
                        paymentChooseFragment3.expiredText.setVisibility(View.GONE);
                        paymentChooseFragment3.keepUsingText.setVisibility(View.GONE);
                    } else {
                        // Both an empty plan and the literal string "null" count as having no
                        // plan, which skips the active-subscription layout.
                        if (!subscriptionPlan2.equals("") && !subscriptionPlan2.equals("null")) {
                            paymentChooseFragment3.amountText.setVisibility(View.VISIBLE);
                            TextView textView = paymentChooseFragment3.whatText;
                            String myText = paymentChooseFragment3.getString(R.string.my_subscription);
                            if (paymentChooseFragment3.currentUser.getSubscriptionType() != null) {
                                String sub_type = paymentChooseFragment3.currentUser.getSubscriptionType();
                                // Same hash-then-equals dispatch: plus, individual and family get
                                // their own titles, and any other type keeps the my-subscription
                                // text.
                                int whichType = sub_type.hashCode();
                                String str;
                                if (whichType != -1281860764) {
                                    if (whichType != -46292327) {
                                        if (whichType != 3444122 || !sub_type.equals("plus")) {
                                            str = myText;
                                        } else {
                                            str = paymentChooseFragment3.getString(R.string.plus_text);
                                        }
                                    } else if (!sub_type.equals("individual")) {
                                        str = myText;
                                    } else {
                                        str = paymentChooseFragment3.getString(R.string.individual_1_person);
                                    }
                                } else if (!sub_type.equals("family")) {
                                    str = myText;
                                } else {
                                    str = paymentChooseFragment3.getString(R.string.family_text);
                                }
                                myText = str;
                            }
                            textView.setText(myText);
                            // Switches to the active-subscription layout: options, pricing and
                            // spinner hidden; cancel button shown; pay button hidden.
                            paymentChooseFragment3.optionsScroll.setVisibility(View.GONE);
                            paymentChooseFragment3.whyScroll.setVisibility(View.VISIBLE);
                            paymentChooseFragment3.pricingView.setVisibility(View.GONE);
                            paymentChooseFragment3.planSpinner.setVisibility(View.GONE);
                            paymentChooseFragment3.cancelButton.setVisibility(View.VISIBLE);
                            paymentChooseFragment3.payButton.setVisibility(View.GONE);
                            // Individual plans and group members cannot manage members.
                            if ("individual".equals(paymentChooseFragment3.currentUser.getSubscriptionType()) || "member".equals(paymentChooseFragment3.currentUser.getSubscriptionRole())) {
                                paymentChooseFragment3.manageMembersLayout.setVisibility(View.GONE);
                            }
                        }
                        // The renew wording is the default; an empty subscription id below changes
                        // it to ends and clears the amount.
                        paymentChooseFragment3.untilText.setText(paymentChooseFragment3.getString(R.string.renew) + " " + DateUtils.formatPaidUntil(null, paymentChooseFragment3.currentUser));
                        if (subscriptionId.equals("")) {
                            paymentChooseFragment3.amountText.setText("");
                            paymentChooseFragment3.untilText.setText(paymentChooseFragment3.getString(R.string.ends) + " " + DateUtils.formatPaidUntil(null, paymentChooseFragment3.currentUser));
                        }
                        // INVISIBLE rather than GONE, so the amount keeps its space in the layout
                        // for a null or member role.
                        if (paymentChooseFragment3.currentUser.getSubscriptionRole() == null || paymentChooseFragment3.currentUser.getSubscriptionRole().equals("member")) {
                            paymentChooseFragment3.amountText.setVisibility(View.INVISIBLE);
                        }
                        // The amount text is set even when hidden; a null amount becomes empty.
                        String amount = paymentChooseFragment3.currentUser.getSubscriptionAmount() != null ? paymentChooseFragment3.currentUser.getSubscriptionAmount() : "";
                        paymentChooseFragment3.amountText.setText(amount);
                        paymentChooseFragment3.expiredText.setVisibility(View.GONE);
                        paymentChooseFragment3.keepUsingText.setVisibility(View.GONE);
                    }
                }
                // Runs after every branch above, so when the session store does not recognise
                // userId, all purchase controls end up hidden whatever was set earlier.
                if (!paymentChooseFragment3.sessionStore.isUser(paymentChooseFragment3.userId)) {
                    paymentChooseFragment3.optionsScroll.setVisibility(View.GONE);
                    paymentChooseFragment3.pricingView.setVisibility(View.GONE);
                    paymentChooseFragment3.payButton.setVisibility(View.GONE);
                    paymentChooseFragment3.cancelButton.setVisibility(View.GONE);
                }
                // Attached last, once the spinner's adapter has been replaced above.
                paymentChooseFragment3.planSpinner.setOnItemSelectedListener(new PriceSpinnerListener(paymentChooseFragment3));
            }
        }
    }

}

/*
 * Lets a user pick a subscription plan and pay for it through the Braintree drop-in screen.
 * selectPlan records the choice in selectedPlan and restyles the three plan blocks, and
 * getPlanName and getPriceText read that same field when the checkout is built. onTokenReceived
 * stores a client token and, when awaitingPayment is set, launches DropInActivity with request
 * code 1 and an amount taken from the on-screen price. onActivityResult, under that same code,
 * sends the returned nonce and the plan data to the paymentCheckout API. Arguments are read in
 * onCreate and dependencies in onAttach, while onCreateView binds the views and fetches the user.
 */
package com.lanlenex.oscar.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.braintreepayments.api.dropin.DropInActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.services.BottomNavService;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationMenu;
import com.lanlenex.silvertech.R;

import checkout.CheckoutRequest;
import checkout.CheckoutResult;

import app.socket.ApiRepository;
import app.ui.MultiCallback;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.events2.AnalyticsTracker;
import app.launcher.AppPreferences;
import app.ui4.LoadingDialog;
import app.ui2.BundleKeyChecker;
import app.ui2.PaymentChooseFragmentArgs;
import app.ui2.PaymentChooseHandler;
import app.ui2.PaymentClickListener;
import app.ui2.ViewModelBaseFragment;

import analytics.events.FirebaseEvents;

import app.telemetry.StringUtils;

import compat.ColorUtil;

import broadcast.LocalBroadcastHelper;

import app.core.AppContext;

import payment.PaymentAmount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public class PaymentChooseFragment extends ViewModelBaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public TextView amountText, whatText, untilText;
    public boolean awaitingPayment = false;
    public LinearLayout individualLayout, familyLayout, plusLayout;
    public RelativeLayout backLayout, manageMembersLayout, paidLayout;
    public Button payButton, cancelButton;
    public Spinner planSpinner;
    public ArrayAdapter planAdapter;
    public Disposable subscriptionDisposable;
    public ApiRepository paymentPresenter;
    /**
     * Index of the chosen plan, mapped in getPlanName as 0 individual, 1 plus and 2 family; it
     * starts on plus even before selectPlan runs.
     */
    public int selectedPlan = 1;
    public ScrollView optionsScroll, whyScroll;
    /**
     * Spinner labels for the chosen plan, rebuilt in place by selectPlan with the yearly entry
     * first and the monthly entry second.
     */
    public List<String> planLabels = new ArrayList<>();
    /**
     * Set by onTokenReceived and passed to the drop-in as its authorization.
     */
    public String clientToken;
    /**
     * Comes from the user_id argument, or else from viewModel2.userId, and selects the user
     * fetched in onCreateView; checkout itself uses sessionStore's user id instead.
     */
    public String userId;
    /**
     * Both are read from arguments in onCreate; expired also decides whether onDestroy unregisters
     * paymentReceiver.
     */
    public boolean paid, expired;
    /**
     * Parsed from the response argument; it stays null when that argument is absent or is not
     * valid JSON.
     */
    public JSONObject response;
    public View pricingView;
    public TextView keepUsingText;
    public TextView withOscarText;
    public TextView expiredText;
    public View backImage;
    public Disposable loadDisposable;
    public FullUser currentUser;
    public UserRepository userStore;
    public LoadingDialog loadingDialog;
    public AppPreferences sessionStore;

    public BroadcastReceiver paymentReceiver = new PaymentReceiver();

    /** Takes this screen away when a payment broadcast comes (MultiCallback removes the fragment). */
    public class PaymentReceiver extends BroadcastReceiver {
        public static final int DEFAULT_FLAG = 0;
        public final PaymentChooseFragment fragment = PaymentChooseFragment.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            runWithFragmentManager(new MultiCallback(this));
        }
    }

    /**
     * Reads the price text shown for the selected plan, stores it as the current user's
     * subscription amount, saves the user and returns the text. For example, with selectedPlan 2
     * the family price view's text is saved and returned, while a value outside 0 to 2 saves
     * nothing and returns the empty string. Views are looked up through the activity, so the
     * fragment must be attached and currentUser must be set.
     */
    public String getPriceText() {
        String text = "";

        switch (selectedPlan) {
            case 0: {
                TextView textView = getActivity().findViewById(R.id.price_value_individual);
                currentUser.setSubscriptionAmount(textView.getText().toString());
                userStore.saveUser(currentUser);
                text = textView.getText().toString();
                break;
            }
            case 1: {
                TextView textView = getActivity().findViewById(R.id.price_value_plus);
                currentUser.setSubscriptionAmount(textView.getText().toString());
                userStore.saveUser(currentUser);
                text = textView.getText().toString();
                break;
            }
            case 2: {
                TextView textView = getActivity().findViewById(R.id.price_value_family);
                currentUser.setSubscriptionAmount(textView.getText().toString());
                userStore.saveUser(currentUser);
                text = textView.getText().toString();
                break;
            }
        }

        return text;
    }

    /**
     * Maps selectedPlan to the plan type sent to the server; any value other than 0, 1 or 2 yields
     * the empty string, which onTokenReceived treats as an unknown plan.
     */
    public String getPlanName() {
        String name = "";
        switch (selectedPlan) {
            case 0:
                name = "individual";
                break;

            case 1:
                name = "plus";
                break;

            case 2:
                name = "family";
                break;

            default:
                break;
        }
        return name;
    }

    /**
     * Handles the client token response: the loading dialog is closed first, then the token is
     * cached, and checkout starts only when awaitingPayment is set. Nothing happens when the
     * fragment is not added or has no host activity.
     */
    public void onTokenReceived(ResponseBody subscriptionResponse) {
        if (getOscarActivity() != null && isAdded()) {
            try {
                dismissLoading();
                // Expects {"data":{"token":...}}. Any parse or lookup failure is printed and shown
                // as a payment error, leaving no checkout started.
                JSONObject json = new JSONObject(subscriptionResponse.string());
                JSONObject data = json.getJSONObject("data");
                this.clientToken = data.getString("token");
                if (awaitingPayment) {
                    String planName = getPlanName();
                    // An empty name means selectedPlan is outside 0 to 2; the method returns with
                    // the token kept, but with no checkout and no error toast.
                    if (planName.equals("")) {
                        Log.wtf("PaymentChooseFragment", "This situation should never happen. Unknown selection plan");
                        return;
                    }
                    FragmentActivity activity = getActivity();
                    Objects.requireNonNull(getOscarActivity());
                    BottomNavigationMenu bottomNav = BottomNavService.activeBottomNav;
                    // When a bottom navigation menu is active, it is kept hidden while the drop-in
                    // screen is shown.
                    if (bottomNav != null)
                        bottomNav.setShouldRemainHidden(true);
                    // getPriceText also saves the price on the user before the amount is parsed
                    // here.
                    String priceText = getPriceText();
                    // Keeps only digits and dots, so a label of 12.50 EUR becomes the amount
                    // 12.50.
                    String str = priceText.replaceAll("[^\\d\\.]", "");
                    PaymentAmount paymentAmount = new PaymentAmount();
                    paymentAmount.amount = str;
                    paymentAmount.type = "2";
                    CheckoutRequest uiConfig = new CheckoutRequest();
                    uiConfig.authorization = clientToken;
                    uiConfig.enabled = true;
                    uiConfig.skipDetails = false;
                    uiConfig.amount = paymentAmount;
                    // Request code 1 is the code onActivityResult checks; the checkout request
                    // travels as an extra under the drop-in's checkout-request key.
                    startActivityForResult(new Intent(activity, DropInActivity.class)
                            .putExtra("com.braintreepayments.api.EXTRA_CHECKOUT_REQUEST", uiConfig), 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast(R.string.payment_error, DEFAULT_VALUE);
            }
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Highlights one plan block in green with its icons shown, turns the other two black with
     * their icons hidden, and refills planLabels with that plan's yearly and monthly prices. For
     * example, selectPlan(0) yields the individual yearly label, then the individual monthly one,
     * and sets selectedPlan to 0. An index outside 0 to 2 returns early and leaves the styling,
     * the labels and selectedPlan unchanged.
     */
    public void selectPlan(int i) {
        switch (i) {
            case 0: {
                styleOptionLayout(individualLayout, R.color.btn_green_oscar, true);
                styleOptionLayout(familyLayout, R.color.black, false);
                styleOptionLayout(plusLayout, R.color.black, false);
                planLabels.clear();
                planLabels.add(getString(R.string.price_individual) +
                        "/" + getString(R.string.year_spiner));
                planLabels.add(getString(R.string.price_individual_month) +
                        "/" + getString(R.string.month_spiner));
                break;
            }

            case 1: {
                styleOptionLayout(plusLayout, R.color.btn_green_oscar, true);
                styleOptionLayout(familyLayout, R.color.black, false);
                styleOptionLayout(individualLayout, R.color.black, false);
                planLabels.clear();
                planLabels.add(getString(R.string.price_plus) +
                        "/" + getString(R.string.year_spiner));
                planLabels.add(getString(R.string.price_plus_month) +
                        "/" + getString(R.string.month_spiner));
                break;
            }

            case 2: {
                styleOptionLayout(familyLayout, R.color.btn_green_oscar, true);
                styleOptionLayout(individualLayout, R.color.black, false);
                styleOptionLayout(plusLayout, R.color.black, false);
                planLabels.clear();
                planLabels.add(getString(R.string.price_family) +
                        "/" + getString(R.string.year_spiner));
                planLabels.add(getString(R.string.price_family_month) +
                        "/" + getString(R.string.month_spiner));
                break;
            }

            default:
                return;
        }
        // planAdapter may not exist yet; when it does, it is told the labels changed. selectedPlan
        // is set only after the switch, so a rejected index never reaches it.
        if (planAdapter != null) {
            planAdapter.notifyDataSetChanged();
        }
        this.selectedPlan = i;

    }

    /**
     * Walks the layout's children and recurses into nested LinearLayouts. Each TextView gets the
     * colour resource, and each ImageView is shown when z is true and made INVISIBLE otherwise, so
     * a hidden icon keeps its space and the block does not shift.
     */
    public void styleOptionLayout(LinearLayout layout, int resId, boolean z) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            if (v instanceof LinearLayout) {
                styleOptionLayout((LinearLayout) v, resId, z);
            }
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(ColorUtil.getColor(getActivity(), resId));
            }
            if (v instanceof ImageView) {
                if (z) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.INVISIBLE);
                }
            }

        }
    }

    @Override
    public void onActivityResult(int i, int resultCode, Intent intent) {
        super.onActivityResult(i, resultCode, intent);
        // Only request code 1, the drop-in launch, is handled here; fullscreen flags are reapplied
        // for every result of it, whatever the outcome.
        if (i == 1) {
            getOscarActivity().applyFullscreenFlags();
            // -1 is RESULT_OK. The drop-in result carries the payment method nonce, which is sent
            // along with the plan data; a JSON failure here is printed and nothing is sent.
            if (resultCode == -1) {
                CheckoutResult result = intent.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");

                String nonce = result.paymentMethodNonce.nonce;
                try {
                    JSONObject paymentDataJson = new JSONObject();
                    paymentDataJson.put("recurring", true);

                    // Spinner position 0 selects year100 and any other position selects month10,
                    // matching the yearly-first order of planLabels.
                    String planId = planSpinner.getSelectedItemPosition() == 0 ?
                            "year100" : "month10";

                    paymentDataJson.put("planId", planId);
                    // With the yearly spinner entry and selectedPlan 1, the payload is
                    // {"recurring":true,"planId":"year100","type":"plus"}.
                    paymentDataJson.put("type", getPlanName());

                    String paymentData = paymentDataJson.toString();
                    // The user id comes from sessionStore rather than the userId field, and the
                    // language and the session token come from paymentPresenter's session.
                    String userId = sessionStore.getUserId();
                    String langID = paymentPresenter.normalize(paymentPresenter.session.getLanguage());
                    String userAgent = StringUtils.getUserAgent();
                    String userAgentEncoded = StringUtils.encode(userAgent);
                    String token = paymentPresenter.session.getToken();

                    // Success goes to PaymentChooseHandler code 1 and errors go to code 2; the
                    // subscription is kept in createDisposables.
                    Disposable subscription = paymentPresenter.applySchedulers(
                            paymentPresenter.apiService.paymentCheckout(token, userAgentEncoded, nonce,
                                    paymentData, userId, langID, null, null))
                            .subscribe(new PaymentChooseHandler(this, 1),
                                    new PaymentChooseHandler(this, 2));
                    createDisposables.add(subscription);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // 0 is RESULT_CANCELED and is ignored; any other code is treated as a drop-in error,
            // recorded with Crashlytics and shown as a payment error.
            if (resultCode != 0) {
                Exception e2 = (Exception) intent.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR");
                FirebaseCrashlytics.getInstance().recordException(e2);
                showToast(R.string.payment_error, DEFAULT_VALUE);
            }
        }
    }

    /**
     * Fills the base class fields and this screen's userStore, paymentPresenter and sessionStore
     * from the application's AppComponent; this runs before onCreate and onCreateView, which use
     * them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        repository = component.uploadProvider.get();
        audioPermissionRequest = component.sessionProvider.get();
        analyticsTracker = component.createCacheHelper();
        itemCache = component.dataSourceProvider.get();
        preferenceStore = component.createRequestHelper();
        uiState = component.workerProvider.get();
        rxBus = component.databaseProvider.get();
        configManager = component.pageProvider.get();
        sessionManager = component.preferencesProvider.get();
        userStore = component.settingsProvider.get();
        paymentPresenter = component.sessionProvider.get();
        sessionStore = component.preferencesProvider.get();
    }

    /**
     * Copies each known argument into a map, with a default for any missing key (false for flags,
     * null for strings), then reads expired, paid, response and userId from that map. Without any
     * arguments, none of these fields are set. The view analytics and an add_to_cart event are
     * logged either way.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.logView("Disposable");
        if (getArguments() != null) {
            Bundle args = getArguments();
            HashMap<String, Object> arguments = new HashMap<>();
            // expired is checked through BundleKeyChecker against PaymentChooseFragmentArgs, while
            // the other keys use containsKey.
            if (BundleKeyChecker.hasBundleKey(PaymentChooseFragmentArgs.class, args, "expired")) {
                arguments.put("expired", args.getBoolean("expired"));
            } else {
                arguments.put("expired", false);
            }
            if (args.containsKey("paid")) {
                arguments.put("paid", args.getBoolean("paid"));
            } else {
                arguments.put("paid", false);
            }
            if (args.containsKey("response")) {
                arguments.put("response", args.getString("response"));
            } else {
                arguments.put("response", null);
            }
            if (args.containsKey("user_id")) {
                arguments.put("user_id", args.getString("user_id"));
            } else {
                arguments.put("user_id", null);
            }
            if (args.containsKey("app_id")) {
                arguments.put("app_id", args.getString("app_id"));
            } else {
                arguments.put("app_id", null);
            }
            if (args.containsKey("is_from_sales_page")) {
                arguments.put("is_from_sales_page", args.getBoolean("is_from_sales_page"));
            } else {
                arguments.put("is_from_sales_page", false);
            }
            expired = (Boolean) arguments.get("expired");
            paid = (Boolean) arguments.get("paid");
            ((Boolean) arguments.get("is_from_sales_page")).booleanValue();
            try {
                // A response string that is not valid JSON is printed and leaves response unset.
                String responseStr = (String) arguments.get("response");
                if (responseStr != null) {
                    response = new JSONObject(responseStr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A missing user_id falls back to the view model's user id.
            userId = (String) arguments.get("user_id") != null ? (String) arguments.get("user_id") : viewModel2.userId;
        }
        FirebaseEvents.logSelectContent(getClass().getSimpleName(), "VIEW");

        boolean isAppOnForeground = OscarApplication.inForeground;
        FirebaseAnalytics.getInstance(AppContext.context).logEvent("add_to_cart", new Bundle());
    }

    /**
     * Binds the views, sets the localized purchase texts, wires click codes 0 to 6 to
     * PaymentClickListener and starts the user fetch, whose result goes to PaymentChooseHandler
     * code 0.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_choose, container, false);

        pricingView = view.findViewById(R.id.subscriptionPricing);

        TextView savingsText = view.findViewById(R.id.discount_textview);

        TextView descText = view.findViewById(R.id.description_textview);

        manageMembersLayout = view.findViewById(R.id.manage_members);
        cancelButton = view.findViewById(R.id.cancel_button);
        backLayout = view.findViewById(R.id.back);
        payButton = view.findViewById(R.id.pay_button);
        paidLayout = view.findViewById(R.id.rlPayed);
        planSpinner = view.findViewById(R.id.spiner);
        individualLayout = view.findViewById(R.id.individual_layout);
        familyLayout = view.findViewById(R.id.family_layout);
        plusLayout = view.findViewById(R.id.plus_layout);
        amountText = view.findViewById(R.id.tvAmout);
        whatText = view.findViewById(R.id.tvWhat);
        untilText = view.findViewById(R.id.tvUntil);
        optionsScroll = view.findViewById(R.id.subscription_options);
        whyScroll = view.findViewById(R.id.subscription_why);
        expiredText = view.findViewById(R.id.expired);
        backImage = view.findViewById(R.id.back_image);
        keepUsingText = view.findViewById(R.id.keep_using);
        withOscarText = view.findViewById(R.id.tvWithOscar);

        keepUsingText.setText(getLocalizedString(R.string.purchase_to_use));
        withOscarText.setText(getLocalizedString(R.string.with_oscar));

        // The code tells the listener which view was tapped: 0 back, 1 individual, 2 plus, 3
        // family, 4 manage members, 5 cancel, 6 pay.
        backLayout.setOnClickListener(new PaymentClickListener(this, 0));
        individualLayout.setOnClickListener(new PaymentClickListener(this, 1));
        plusLayout.setOnClickListener(new PaymentClickListener(this, 2));
        familyLayout.setOnClickListener(new PaymentClickListener(this, 3));
        manageMembersLayout.setOnClickListener(new PaymentClickListener(this, 4));
        cancelButton.setOnClickListener(new PaymentClickListener(this, 5));
        payButton.setOnClickListener(new PaymentClickListener(this, 6));

        boolean isAppInForeground = OscarApplication.inForeground;

        // When the app is not in the foreground, the root view gets a fixed background colour that
        // overrides the layout's own.
        if (!isAppInForeground) {
            view.setBackgroundColor(Color.parseColor("#bf000000"));
        }

        // Fetches the user whose id onCreate resolved.
        userStore.fetchUser(userId, new PaymentChooseHandler(this, 0));

        return view;
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered only for expired screens; the loading dialog is closed
        // after the base class teardown.
        if (expired) {
            LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(paymentReceiver);
        }
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public void onStop() {
        // Disposes the two stored subscriptions each time the fragment stops.
        super.onStop();
        disposeSubscription(subscriptionDisposable);
        disposeSubscription(loadDisposable);
    }

    @Override
    public String getScreenName() {
        // Matches the view name logged in onCreate.
        return "Disposable";
    }
}

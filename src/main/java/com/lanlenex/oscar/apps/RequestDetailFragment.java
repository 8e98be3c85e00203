/*
 * Shows one contact's friend-request screen and keeps its buttons in step with the request state.
 * onCreate validates the navigation arguments into fields and registers a local receiver for
 * friendRequestCancel broadcasts. onCreateView builds the layout and picks the email-invite or
 * contact layout from byEmail. It wires click listeners that each receive the fragment and an
 * index. When invite is set, onCreateView sends the request once through sendFriendRequest, whose
 * outcome goes to RequestDetailResultCallback. The receiver lives from onCreate to onDestroy,
 * while both subscriptions are handed to disposeSubscription in onStop.
 */
package com.lanlenex.oscar.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.launcher.CircleBorder;

import app.ui2.BundleKeyChecker;
import app.ui2.RequestDetailArgs;
import app.ui2.RequestDetailClickListener;
import app.ui2.RequestDetailResultCallback;

import app.socket.ApiRepository;

import analytics.events.FirebaseEvents;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RequestDetailFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    public TextView nameText;
    public TextView cityText;
    public TextView requestInfoText;
    public Button addButton;
    public FrameLayout addButtonLayout;
    public Button undoButton;
    public Button doneButton;
    public ImageView profileImage;

    /**
     * These are copied from the fragment arguments in onCreate. When no arguments were supplied
     * they keep their Java defaults: null, false or 0.
     */
    public String firstName;
    public String lastName;
    public String userId;
    public String city;
    /**
     * True when the request already exists. onCreateView then shows the request info, done and
     * undo controls instead of the add button.
     */
    public boolean added;
    public String url;
    /**
     * This is the sender id. It is passed to the friend-request call and matched against the
     * "from" extra of cancel broadcasts.
     */
    public String originator;
    public boolean invite;
    /**
     * The value is echoed back in the addedPosition broadcast so the receiver of that broadcast
     * can locate the affected row.
     */
    public int position;
    /**
     * Chooses the email-invite layout in onCreateView. When it is set, the add, done and undo
     * wiring and the automatic send are skipped.
     */
    public boolean byEmail;
    public FrameLayout doneLayoutEmail;
    public Button doneButtonEmail;
    /**
     * Holds the pending friend-request call so onStop can pass it to disposeSubscription.
     */
    public Disposable requestSubscription;
    public Disposable cancelSubscription;

    /**
     * Returns the screen to the not-added state when a friendRequestCancel broadcast names this
     * exact sender and recipient. It then re-broadcasts addedPosition with this position and
     * cancel set to true. The intent must carry both "from" and "to" extras, because equals is
     * called on the value read.
     */
    public BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("from").equals(originator)
                    && intent.getStringExtra("to").equals(userId)) {
                // The view fields are touched here, so this branch relies on onCreateView having
                // already assigned them.
                addButton.setVisibility(View.VISIBLE);
                addButtonLayout.setVisibility(View.VISIBLE);
                requestInfoText.setVisibility(View.GONE);
                doneButton.setVisibility(View.GONE);
                undoButton.setVisibility(View.GONE);
                Intent i = new Intent("addedPosition");
                i.putExtra("position", position);
                i.putExtra("cancel", true);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
            }
        }
    };

    public RequestDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the whole parsing block is skipped, and only the receiver registration
        // and analytics log below still run.
        if (getArguments() != null) {
            Bundle args = getArguments();
            HashMap<String, Object> arguments = new HashMap<>();
            // Each required key is checked for presence, and each string is also checked for null;
            // a failure throws IllegalArgumentException. Only "first" goes through
            // BundleKeyChecker, while the rest use containsKey.
            if (!BundleKeyChecker.hasBundleKey(RequestDetailArgs.class, args, "first")) {
                throw new IllegalArgumentException("Required argument \"first\" is missing and does not have an android:defaultValue");
            }
            String first = args.getString("first");
            if (first == null) {
                throw new IllegalArgumentException("Argument \"first\" is marked as non-null but was passed a null value.");
            }
            arguments.put("first", first);
            if (!args.containsKey("last")) {
                throw new IllegalArgumentException("Required argument \"last\" is missing and does not have an android:defaultValue");
            }
            String last = args.getString("last");
            if (last == null) {
                throw new IllegalArgumentException("Argument \"last\" is marked as non-null but was passed a null value.");
            }
            arguments.put("last", last);
            if (!args.containsKey("city")) {
                throw new IllegalArgumentException("Required argument \"city\" is missing and does not have an android:defaultValue");
            }
            String cityArg = args.getString("city");
            if (cityArg == null) {
                throw new IllegalArgumentException("Argument \"city\" is marked as non-null but was passed a null value.");
            }
            arguments.put("city", cityArg);
            if (!args.containsKey("id")) {
                throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
            }
            String id = args.getString("id");
            if (id == null) {
                throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
            }
            arguments.put("id", id);
            if (!args.containsKey("add")) {
                throw new IllegalArgumentException("Required argument \"add\" is missing and does not have an android:defaultValue");
            }
            // Booleans and ints cannot be null in a Bundle, so for "add", "invite", "position" and
            // "email" only presence is checked.
            arguments.put("add", args.getBoolean("add"));
            if (!args.containsKey("url")) {
                throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
            }
            String urlArg = args.getString("url");
            if (urlArg == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
            arguments.put("url", urlArg);
            if (!args.containsKey("originator")) {
                throw new IllegalArgumentException("Required argument \"originator\" is missing and does not have an android:defaultValue");
            }
            String originatorArg = args.getString("originator");
            if (originatorArg == null) {
                throw new IllegalArgumentException("Argument \"originator\" is marked as non-null but was passed a null value.");
            }
            arguments.put("originator", originatorArg);
            if (!args.containsKey("invite")) {
                throw new IllegalArgumentException("Required argument \"invite\" is missing and does not have an android:defaultValue");
            }
            arguments.put("invite", args.getBoolean("invite"));
            if (!args.containsKey("position")) {
                throw new IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue");
            }
            arguments.put("position", args.getInt("position"));
            if (!args.containsKey("email")) {
                throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
            }
            arguments.put("email", args.getBoolean("email"));
            {
                // The casts match the types put into the map above. The unboxing of "add",
                // "invite", "position" and "email" therefore never meets null.
                firstName = (String) arguments.get("first");
                lastName = (String) arguments.get("last");
                userId = (String) arguments.get("id");
                city = (String) arguments.get("city");
                added = (Boolean) arguments.get("add");
                url = (String) arguments.get("url");
                originator = (String) arguments.get("originator");
                invite = (Boolean) arguments.get("invite");
                position = (Integer) arguments.get("position");
                byEmail = (Boolean) arguments.get("email");
            }
        }
        // This registration happens on every onCreate, with or without arguments, and is paired
        // with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cancelReceiver, new IntentFilter("friendRequestCancel"));
        FirebaseEvents.logSelectContent(getClass().getSimpleName(), "VIEW");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container; the fragment manager attaches
        // the returned view.
        View view = inflater.inflate(R.layout.fragment_request_contact_detail, container, false);
        profileImage = view.findViewById(com.obrenor.client.R.id.image);
        nameText = view.findViewById(R.id.name);
        cityText = view.findViewById(R.id.city);
        requestInfoText = view.findViewById(R.id.request_info);
        addButton = view.findViewById(R.id.add_button);
        addButtonLayout = view.findViewById(R.id.add_button_layout);
        doneButton = view.findViewById(R.id.done_button);
        undoButton = view.findViewById(R.id.undo_button);
        doneLayoutEmail = view.findViewById(R.id.done_layout_email);
        doneButtonEmail = view.findViewById(R.id.done_button_email);

        // These image options are shared by both layouts. A failed load shows the default profile
        // drawable, and a load in progress shows a transparent one. Results are cached in memory
        // and on disk, EXIF orientation is honoured, and CircleBorder does the drawing.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.showImageOnFail(R.drawable.default_profile);
        optionsBuilder.showImageOnLoading(R.drawable.transparent);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.considerExifParams(true);
        optionsBuilder.displayer(new CircleBorder());
        DisplayImageOptions options = optionsBuilder.build();

        // Email invitations show only the first name, the email confirmation text and a fixed
        // drawable. The regular done and undo buttons are made INVISIBLE, so they still take up
        // layout space.
        if (byEmail) {
            doneLayoutEmail.setVisibility(View.VISIBLE);
            doneButtonEmail.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.INVISIBLE);
            undoButton.setVisibility(View.INVISIBLE);
            
            {
                // Listener indexes are distinct per button: 0 for the email done button, 1 for
                // back, and 2, 3 and 4 for add, done and undo.
                doneButtonEmail.setOnClickListener(new RequestDetailClickListener(this,  0));
            }
            
            nameText.setText(firstName);
            requestInfoText.setText(R.string.invitation_sent_to_email);
            // The photo here is a fixed drawable URI rather than the url argument.
            ImageLoader.getInstance().displayImage("drawable://2131231064", profileImage, options);
        } else {
            // The contact layout shows the full name as first and last joined by one space, the
            // remote photo from url, and the city.
            nameText.setText(firstName + " " + lastName);
            ImageLoader.getInstance().displayImage(url, profileImage, options);
            cityText.setText(city);
            // The else branch applies the same visibilities as cancelReceiver, so a cancel and an
            // initially unadded contact end in the same state.
            if (added) {
                addButton.setVisibility(View.GONE);
                addButtonLayout.setVisibility(View.GONE);
                requestInfoText.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.VISIBLE);
                undoButton.setVisibility(View.VISIBLE);
            } else {
                addButton.setVisibility(View.VISIBLE);
                addButtonLayout.setVisibility(View.VISIBLE);
                requestInfoText.setVisibility(View.GONE);
                doneButton.setVisibility(View.GONE);
                undoButton.setVisibility(View.GONE);
            }
            
            {
                addButton.setOnClickListener(new RequestDetailClickListener(this,  2));
                doneButton.setOnClickListener(new RequestDetailClickListener(this,  3));
                undoButton.setOnClickListener(new RequestDetailClickListener(this,  4));
            }

            // An invite sends the request once, when the view is first built, with the wait indicator
            // shown while it is in flight.
            if (invite) {
                // The flag is cleared only on this instance. A new instance built from the same
                // arguments reads invite as true again in onCreate.
                invite = false;
                showPleaseWait();
                sendFriendRequest();
            }
        }
        {
            // The back listener is attached in both layouts.
            view.findViewById(R.id.back).setOnClickListener(new RequestDetailClickListener(this,  1));
        }
        return view;
    }

    /**
     * Sends a friend request from originator to userId with the session token through the
     * repository's applySchedulers wrapper. Callback index 0 takes the success value and index 1
     * takes the error. The inherited audioPermissionRequest field serves as the ApiRepository.
     */
    public void sendFriendRequest() {
        ApiRepository apiRepository = audioPermissionRequest;
		requestSubscription = apiRepository.applySchedulers(apiRepository.apiService.friendRequest(apiRepository.session.getToken(), userId, originator))
                .subscribe(new RequestDetailResultCallback(this, 0),
                        new RequestDetailResultCallback(this, 1));
    }

    @Override
    public void onDestroy() {
        // This undoes the onCreate registration on the same activity's LocalBroadcastManager.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cancelReceiver);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both subscriptions are handed off every time the fragment stops, not only on destroy.
        disposeSubscription(requestSubscription);
        disposeSubscription(cancelSubscription);
    }

}

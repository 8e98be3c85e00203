/*
 * A form for adding a phone contact, with number, email, first name and last name fields. When the
 * fragment has arguments, their "number" value pre-fills the phone field. The add and close taps
 * go to AddPhoneContactClickListener in modes 0 and 1; each listener receives this fragment and so
 * has access to its public input fields and repository.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;
import app.data.ContactsRepository;
import app.di2.AppComponent;
import app.ui2.AddPhoneContactClickListener;
import app.ui2.AddPhoneContactFragmentArgs;
import app.ui2.BundleKeyChecker;

import java.util.HashMap;

public class AddPhoneContactFragment extends BaseFragment {
    public account.AccountService appController;
    public app.events2.AppEventLogger mediaHelper;
    public app.calls.CallManager callManager;
    public app.calls2.CallFetcher deviceManager;
    public app.calls.CallSessionStore syncManager;
    public app.data.BroadcastHelper eventManager;
    public app.launcher.AppPreferences appPreferences;
    public static final int NOT_SET = 0;

    public EditText phoneNumberInput;
    public EditText emailInput;
    public EditText firstNameInput;
    public EditText lastNameInput;
    public Button addContactButton;
    public ImageView closeButton;
    public String number;
    /**
     * Set in onAttach from AppComponent.
     */
    public ContactsRepository contactRepository;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = (AppComponent) getOscarApplication().component;
        appController = component.appControllerProvider.get();
        audioPermissionRequest = component.apiRepositoryProvider.get();
        mediaHelper = component.mediaHelper();
        callManager = component.callManagerProvider.get();
        deviceManager = component.deviceManager();
        syncManager = component.syncManagerProvider.get();
        eventManager = component.eventManagerProvider.get();
        configManager = component.configManagerProvider.get();
        appPreferences = component.appPreferencesProvider.get();
        contactRepository = component.contactsRepositoryProvider.get();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // With no arguments, number stays null and the phone field starts empty. When arguments
        // exist, the "number" key must be present or an IllegalArgumentException is thrown, though
        // its value may be null.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            HashMap map = new HashMap<>();
            if (!BundleKeyChecker.hasBundleKey(AddPhoneContactFragmentArgs.class, arguments, "number")) {
                throw new IllegalArgumentException("Required argument \"number\" is missing and does not have an android:defaultValue");
            }
            // The map only stages the value before it is stored in number.
            map.put("number", arguments.getString("number"));
            number = (String) map.get("number");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_phone_contact, container, false);
        phoneNumberInput = (EditText) view.findViewById(R.id.phone_number);
        emailInput = (EditText) view.findViewById(R.id.email);
        firstNameInput = (EditText) view.findViewById(R.id.first_name);
        lastNameInput = (EditText) view.findViewById(R.id.last_name);
        addContactButton = (Button) view.findViewById(R.id.add_contact);
        closeButton = (ImageView) view.findViewById(R.id.close);

        // Mode 0 handles adding and mode 1 handles closing.
        addContactButton.setOnClickListener(new AddPhoneContactClickListener(AddPhoneContactFragment.this, 0));
        closeButton.setOnClickListener(new AddPhoneContactClickListener(AddPhoneContactFragment.this, 1));

        // Only a non-null number pre-fills the field.
        if (number != null) {
            phoneNumberInput.setText(number);
        }

        return view;
    }
}

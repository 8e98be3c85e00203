/*
 * A screen for editing an existing phone contact. onAttach fills the inherited dependency fields
 * and three of its own from the application's AppComponent. onCreate takes the required "contact"
 * argument and throws if the key is absent or its value is null. onCreateView reuses the
 * add-contact layout with the edit title and save label, then pre-fills the number, email and a
 * name split into first and last parts. The close and save buttons get
 * EditPhoneContactClickListener instances told apart by index. onCreateView dereferences
 * contactItem, so it depends on onCreate having stored one.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.silvertech.R;

import app.data.ContactRepository;
import app.data.ContactsRepository;
import app.di2.AppComponent;
import app.launcher.AppPreferences;
import app.text.TypeMessageBuilder;
import app.ui2.BundleKeyChecker;
import app.ui2.EditPhoneContactArgs;
import app.ui2.EditPhoneContactClickListener;

import java.io.Serializable;
import java.util.HashMap;

public class EditPhoneContactFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public TextView titleView;
    public EditText phoneNumberField;
    public EditText emailField;
    public EditText firstNameField;
    public EditText lastNameField;
    public Button saveButton;
    public ImageView closeButton;
    public static final int DEFAULT_INDEX =
            0;
    /**
     * The contact being edited, stored by onCreate and read by onCreateView to pre-fill the form.
     */
    public ContactItem contactItem;
    public ContactsRepository viewModel5;
    public ContactRepository navigator;
    public AppPreferences presenter;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        AppComponent appComponent =
                (AppComponent) getOscarApplication().appComponent;
        // Fragments get onAttach before onCreate, so these fields are set before any later
        // callback runs. Each value comes from a get() on the matching provider.
        repository = appComponent.uploadProvider.get();
        audioPermissionRequest = appComponent.sessionProvider.get();
        analyticsTracker = appComponent.createCacheHelper();
        itemCache = appComponent.dataSourceProvider.get();
        preferenceStore = appComponent.createRequestHelper();
        uiState = appComponent.workerProvider.get();
        rxBus = appComponent.databaseProvider.get();
        configManager = appComponent.pageProvider.get();
        sessionManager = appComponent.preferencesProvider.get();
        viewModel5 = appComponent.exporterProvider.get();
        navigator = appComponent.authProvider.get();
        // presenter and the inherited sessionManager are both taken from preferencesProvider.
        presenter = appComponent.preferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments bundle at all, nothing is read and contactItem stays null.
        if (getArguments() != null) {
            Bundle parentArguments = getArguments();
            HashMap<String, ContactItem> map =
                    new HashMap<>();
            // A bundle that lacks the "contact" key is rejected with IllegalArgumentException.
            if (!BundleKeyChecker.hasBundleKey(EditPhoneContactArgs.class,
                parentArguments,
                "contact")) {
                throw new IllegalArgumentException(
                        "Required argument \"contact\" is missing and does not have an android:defaultValue");
            } else {
                ContactItem currentItem;
                // This test depends only on the interfaces ContactItem declares, so it takes the
                // same branch on every call.
                if (Parcelable.class.isAssignableFrom(ContactItem.class) ||
                        Serializable.class
                                    .isAssignableFrom(ContactItem.class)) {
                    currentItem = (ContactItem) parentArguments.get("contact");
                } else {
                    throw new UnsupportedOperationException(TypeMessageBuilder
                            .build(ContactItem.class,
                                new StringBuilder(),
                                " must implement Parcelable or Serializable or must be an Enum.")
                    );
                }
                // A key that is present but holds null is rejected as well.
                if (currentItem == null) {
                    throw new IllegalArgumentException(
                        "Argument \"contact\" is marked as non-null but was passed a null value.");
                } else {
                    // The value goes through a local map, and contactItem ends up referring to the
                    // same object read from the bundle.
                    map.put("contact", currentItem);
                    contactItem = map.get("contact");
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root =
                inflater.inflate(R.layout.fragment_add_phone_contact, container,
                        false
                );
        titleView = root.findViewById(com.obrenor.client.R.id.title);
        phoneNumberField = root.findViewById(R.id.phone_number);
        emailField = root.findViewById(R.id.email);
        firstNameField = root.findViewById(R.id.first_name);
        lastNameField = root.findViewById(R.id.last_name);
        saveButton = root.findViewById(R.id.add_contact);
        closeButton = root.findViewById(R.id.close);

        // The layout is the add-contact one, so its title and button text are replaced here to
        // read as an edit.
        titleView.setText(R.string.edit_contact);
        saveButton.setText(R.string.save_contact);

        phoneNumberField.setText(contactItem.getNumbers());

        String fullName = contactItem.getName();
        String lastName = "";
        // Splits at the last space, and only when that space is past index 0. "Mary Ann Smith"
        // gives first "Mary Ann" and last "Smith". "Cher" (index -1) and " Cher" (index 0) stay
        // whole in the first name. "Ann " gives first "Ann" and an empty last name.
        if (fullName.lastIndexOf(" ") > 0) {
            lastName = fullName.substring(fullName.lastIndexOf(" ") + 1);
            fullName = fullName.substring(0, fullName.lastIndexOf(' '));
        }
        firstNameField.setText(fullName);
        lastNameField.setText(lastName);
        emailField.setText(contactItem.getEmail());
        // Index 0 is passed for close and index 1 for save.
        closeButton.setOnClickListener(
                new EditPhoneContactClickListener(this, 0));
        saveButton.setOnClickListener(
                new EditPhoneContactClickListener(this, 1));
        return root;
    }
}

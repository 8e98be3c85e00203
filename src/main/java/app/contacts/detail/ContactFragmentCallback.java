/*
 * Handles the outcome of the contact screen's confirm and decline requests as one RxJava Consumer
 * whose behaviour is picked by variant. The success variants act only while the fragment is
 * attached to an activity. Each first does its own work: logging an analytics event, handing the
 * senior user JSON to the user repository, or calling deleteAsync with the request id. Each then
 * dismisses the progress dialog and navigates back. The error variant uses the HTTP status code to
 * choose between an upgrade dialog task and the repository's error toast.
 */
package app.contacts.detail;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonElement;
import com.lanlenex.oscar.apps.contacts.ContactFragment;
import com.lanlenex.oscar.model.remote.ConfirmAdminRequest;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.silvertech.R;

import app.data.UserRepository;
import io.reactivex.functions.Consumer;
import app.ui4.LoadingDialog;
import app.ui.UpgradeDialogTask;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public final class ContactFragmentCallback implements Consumer {
      // 0: friend confirmed, 1: friend confirmation or admin decline failed, 2: admin confirmed, otherwise: admin declined
      public final int variant;

      public ContactFragmentCallback(ContactFragment contactFragment, int variant) {
            this.variant = variant;
            // Every branch stores the same fragment, and variant alone changes what accept does.
            switch (variant) {
                  case 1:
                        this.fragment = contactFragment;
                        return;
                  case 2:
                        this.fragment = contactFragment;
                        return;
                  default:
                        this.fragment = contactFragment;
                        return;
            }
      }

      public final ContactFragment fragment;

      @Override
      public final void accept(Object obj) {
            // obj is the Observable's item for the success variants and the Throwable for variant
            // 1, so each case casts it to the type it expects.
            switch (this.variant) {
                  case 0:
                        ContactFragment contactFragment = this.fragment;
                        if (contactFragment.getActivity() != null) {
                              // Guarded by the eventBus flag, which is set right after logging, so
                              // the event is not logged again while the flag reads true.
                              if (!contactFragment.eventBus.isContactAddedLogged()) {
                                    Bundle bundle = new Bundle();
                                    FirebaseAnalytics.getInstance(contactFragment.getActivity()).logEvent("action_contact_added_1", bundle);
                                    contactFragment.eventBus.setContactAddedLogged(true);
                              }
                              contactFragment.dismissProgressDialog();
                              Toast.makeText(contactFragment.getActivity(), R.string.friend_confirmed, Toast.LENGTH_SHORT).show();
                              contactFragment.navigateBackFromView(contactFragment.getView());
                              return;
                        }
                        return;
                  case 1:
                        ContactFragment contactFragment2 = this.fragment;
                        Throwable th = (Throwable) obj;
                        // The dialog is dismissed before the attachment check, unlike in the
                        // success cases, so it closes even when the fragment has left its
                        // activity.
                        contactFragment2.dismissProgressDialog();
                        // Errors that are not HTTP errors, or that arrive while the fragment is
                        // detached, stop after the dismiss with no message and no navigation.
                        if (contactFragment2.getActivity() != null && (th instanceof HttpException)) {
                              int code = ((HttpException) th).code();
                              // A 402 runs an UpgradeDialogTask on the UI thread and does not
                              // navigate back here. Any other code, for example 500, navigates
                              // back and passes the code to showErrorToast.
                              if (code == 402) {
                                    Activity activity = contactFragment2.getActivity();
                                    LoadingDialog loadingDialog = contactFragment2.progressDialog;
                                    if (activity != null) {
                                          activity.runOnUiThread(new UpgradeDialogTask(contactFragment2, loadingDialog, activity));
                                          return;
                                    }
                                    return;
                              }
                              contactFragment2.navigateBackFromView(contactFragment2.getView());
                              contactFragment2.contactRepository.showErrorToast(contactFragment2.getActivity(), code);
                              return;
                        }
                        return;
                  case 2:
                        ContactFragment contactFragment3 = this.fragment;
                        Response response = (Response) obj;
                        if (contactFragment3.getActivity() != null) {
                              try {
                                    // The response data is cast to ConfirmAdminRequest, and its
                                    // senior user JSON is parsed again into a JSONObject so a flag
                                    // can be added before saving.
                                    ConfirmAdminRequest confirmAdminRequest = (ConfirmAdminRequest) response.getData();
                                    JsonElement seniorUser = confirmAdminRequest.getSeniorUser();
                                    UserRepository userRepository = contactFragment3.requestRepository;
                                    JSONObject jSONObject = new JSONObject(seniorUser.toString());
                                    Objects.requireNonNull(userRepository);
                                    // The two catches split the failures. A JSONException from put
                                    // or saveUserFromJson goes to Crashlytics, while one from
                                    // parsing the JSON text is only printed. In both cases the
                                    // dismiss, toast and navigation below still run.
                                    try {
                                          jSONObject.put("isMySenior", true);
                                          // The senior is saved with isMySenior set, under the
                                          // current user id taken from idHelper.
                                          userRepository.saveUserFromJson(jSONObject, userRepository.idHelper.getUserId());
                                    } catch (JSONException e) {
                                          FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                              } catch (JSONException e2) {
                                    e2.printStackTrace();
                              }
                              contactFragment3.dismissProgressDialog();
                              Toast.makeText(contactFragment3.getActivity(), R.string.admin_confirmed, Toast.LENGTH_SHORT).show();
                              contactFragment3.navigateBackFromView(contactFragment3.getView());
                              return;
                        }
                        return;
                  default:
                        ContactFragment contactFragment4 = this.fragment;
                        if (contactFragment4.getActivity() != null) {
                              // The request is identified by the from_request argument, the same
                              // value the click listeners sent to the server.
                              String string = contactFragment4.getArguments().getString("from_request");
                              contactFragment4.appDatabase.deleteAsync(string);
                              contactFragment4.dismissProgressDialog();
                              contactFragment4.navigateBackFromView(contactFragment4.getView());
                              return;
                        }
                        return;
            }
      }
}

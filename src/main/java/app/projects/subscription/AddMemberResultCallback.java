package app.projects.subscription;

import android.view.View;

import com.lanlenex.oscar.apps.subscription.AddMemberFragment;
import com.lanlenex.oscar.model.remote.FullUser;

import app.executor.ExecutorHolder;

import okhttp3.ResponseBody;

/**
 * The id argument is ignored. Each interface has a single behaviour.
 */
public final class AddMemberResultCallback implements ExecutorHolder.ResultCallback, io.reactivex.functions.Consumer {
    public final AddMemberFragment fragment;

    @Override
    public void accept(Object entity) {
        AddMemberFragment fragment = this.fragment;
        ResponseBody succeeded = (ResponseBody) entity;

        // On success, the form is closed and cleared, and the member list is reloaded.
        fragment.dismissProgressDialog();
        fragment.listMemberLayout.setVisibility(View.VISIBLE);
        fragment.addMemberLayout.setVisibility(View.GONE);
        fragment.loadMembers();
        fragment.emailField.setText("");
        fragment.firstNameField.setText("");
        fragment.lastNameField.setText("");
    }

    @Override
    public void onResult(Object entity) {
        AddMemberFragment fragment = this.fragment;
        FullUser user = (FullUser) entity;

        fragment.currentUser = user;
        // The add button is hidden for anyone but the owner.
        if (!fragment.isOwner()) {
            fragment.addMemberButton.setVisibility(View.GONE);
        }

        // The member list is reset to just the loaded user before reloading, so repeated loads do
        // not duplicate that user.
        fragment.members.clear();
        fragment.members.add(user);
        fragment.loadMembers();
    }

    public AddMemberResultCallback(AddMemberFragment fragment, int id) {
        this.fragment = fragment;
    }
}

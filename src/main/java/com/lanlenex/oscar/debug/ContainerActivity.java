/*
 * Debug screen that shows a contact-selection fragment inside its main_fragment container. The
 * layout is set once in onCreate, and onStart adds the fragment under a fixed tag and puts it on
 * the back stack.
 */
package com.lanlenex.oscar.debug;

import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.support.DeepLinkRouter;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.chat.SelectContactFragment;

import java.util.Map;

public class ContainerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.lanlenex.silvertech.R.layout.activity_container);
    }

    /**
     * onStart runs each time the activity becomes visible, so the fragment and back-stack entry
     * are added only when no fragment exists under the same tag.
     */
    @Override
    public void onStart() {
        super.onStart();

        // A new fragment is built on every onStart, even when it goes unused because one already
        // exists under the tag.
        SelectContactFragment selectContactFragment = new SelectContactFragment();

        int i = com.lanlenex.silvertech.R.id.main_fragment;
        Map<Pair<String, Integer>, DeepLinkRouter.Route> map = DeepLinkRouter.routes;
        String tag = "select_contact_fragment";
        if (getSupportFragmentManager() == null) {
            return;
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
        backStackRecord.add(i, selectContactFragment, tag);
        // Because the fragment is on the back stack, pressing Back removes it and leaves the empty
        // container; no later onStart in that visible period adds it again.
        backStackRecord.addToBackStack(tag);
        // commit only schedules the transaction, so the fragment is attached after onStart
        // returns, not at this line.
        backStackRecord.commit();
    }

}

/*
 * Runnable that dismisses the given AppsFragment's progress dialog when run. The kind is stored,
 * but every value takes the same default branch.
 */
package app.ui;

import com.lanlenex.oscar.AppsFragment;

public final class AppsFragmentTask implements Runnable {
    public final int kind;
    public final AppsFragment fragment;

    public AppsFragmentTask(final AppsFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {

            default:
                fragment.dismissProgressDialog();
        }
    }
}

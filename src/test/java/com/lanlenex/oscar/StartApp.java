package com.lanlenex.oscar;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * Starts the app under Robolectric, its host here (as TestApp, which points the app's own host setting
 * at the stub backend first), launches the manifest's launcher activity, follows a step file and prints the screen after
 * each step. Steps, one a line: {@code click id:NAME}, {@code click text:TEXT}, {@code type id:NAME TEXT},
 * {@code back}, {@code wait MS}, {@code relaunch} (the launcher icon tapped again), {@code open URL} (an app's url, opened as the dashboard opens it), {@code do NAME} (runs {@code actions.get(NAME)}), {@code choose id:NAME N} (a tap on suggestion N of an AutoCompleteTextView), {@code allow} / {@code deny} (the permission dialog's buttons), {@code swipe id:NAME} (a finger's drag right to left across the view, as touch events). Run: {@code mvn -q test -Dtest=StartApp -Dsteps=FILE -Dhost=URL}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    final Deque<Activity> stack = new ArrayDeque<>();
    public final List<String> screens = new ArrayList<>();
    /** What the step {@code do NAME} runs: something outside the app, e.g. a second user's request to the backend. */
    public final java.util.Map<String, Runnable> actions = new java.util.HashMap<>();
    /** An activity started for a result: the activity that asked and its request, to hand the result back to. */
    final java.util.Map<Activity, Object[]> asked = new java.util.HashMap<>();
    /** The last request for a result that no activity of the app answers (the device's part): who asked, and its intent. */
    Object[] outside;
    /** The permission dialog's open request: who asked, and its intent. */
    Object[] permission;
    /** Each activity's lifecycle, as the host drives it. */
    final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> lifecycle = new java.util.HashMap<>();
    /** Activities another app's screen covers. */
    final java.util.Set<Activity> paused = new java.util.HashSet<>();

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps");
        run(steps == null ? Collections.emptyList() : Files.readAllLines(Paths.get(steps)));
    }

    public void run(List<String> steps) {
        Context app = RuntimeEnvironment.getApplication();
        device(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        show("start");
        for (String step : steps) {
            if (step.isBlank() || step.startsWith("#")) continue;
            String[] w = step.trim().split(" ", 3);
            switch (w[0]) {
                case "click": click(find(w[1] + (w.length > 2 ? " " + w[2] : ""))); break;
                case "type": ((EditText) touch(find(w[1]))).setText(w.length > 2 ? w[2] : ""); break;
                case "back": stack.peek().onBackPressed(); break;
                case "wait": waitFor(Long.parseLong(w[1])); break;
                case "relaunch": start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())); break;
                case "open": open(w[1]); break;
                case "do": actions.get(w[1]).run(); break;
                case "allow": case "deny": permissions(w[0].equals("allow")); break;
                case "swipe": swipe(find(w[1])); break;
                case "choose": { AutoCompleteTextView v = (AutoCompleteTextView) find(w[1]); v.getOnItemClickListener().onItemClick(null, v, Integer.parseInt(w[2]), 0); break; }
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            show(step);
        }
    }

    /**
     * Acts as a device with this app, the system's own apps (settings, permission dialog, phone, app chooser), Play services' sign-in and Facebook's login installed:
     * an intent that no installed activity answers throws ActivityNotFoundException (Robolectric's
     * activity check), as another app's (an MDM picker, a store) does on a device without that app.
     */
    static void device(Context app) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        system(app, "com.android.settings/.Settings", null, android.provider.Settings.Panel.ACTION_WIFI, android.provider.Settings.ACTION_SETTINGS, android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
        system(app, "com.android.settings/.Settings", "package", android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        system(app, "com.android.dialer/.DialtactsActivity", "tel", Intent.ACTION_CALL, Intent.ACTION_DIAL);
        system(app, "android/com.android.internal.app.ChooserActivity", null, Intent.ACTION_CHOOSER);   // the system's app chooser
        system(app, "com.facebook.katana/.ProxyAuth", null, com.facebook.login.LoginManager.ACTION_LOGIN);   // Facebook's login screen (the SDK stand-in's)
        system(app, "com.google.android.gms/.auth.api.signin.internal.SignInHubActivity", null,
                com.google.android.gms.auth.api.signin.GoogleSignInClient.ACTION_SIGN_IN);   // Play services' sign-in screen (the stand-in's)
        system(app, app.getPackageManager().getPermissionControllerPackageName() + "/.GrantPermissionsActivity", null,
                android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS);
    }

    /** A system activity (package/.class) answering the actions (on data of the scheme, if one is given). */
    static void system(Context app, String name, String scheme, String... actions) {
        ComponentName c = ComponentName.unflattenFromString(name);
        org.robolectric.shadows.ShadowPackageManager pm = Shadows.shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(c);
        for (String action : actions) {
            android.content.IntentFilter filter = new android.content.IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (scheme != null) filter.addDataScheme(scheme);
            pm.addIntentFilterForActivity(c, filter);
        }
    }

    /** Opens an app by its url as a tap on a dashboard app does (MainActivity's ActionHandler). */
    void open(String url) {
        com.lanlenex.oscar.activities.MainActivity m = (com.lanlenex.oscar.activities.MainActivity) stack.peek();
        m.actionHandler.handleUrlClick(m.getNavController(), m, url, m.appPreferences.getUserId(), false, 0, false, null);
    }

    /** Lets MS pass, on the clock and for the app's background threads, a slice at a time. */
    public void waitFor(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    void start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            lifecycle.put(c.get(), c);
            stack.push(c.get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's answer (e.g. its gallery's pick) to the app's last request that no activity of the app answers; the activity that asked resumes if that screen covered it. */
    public void answer(int resultCode, Intent data) {
        Shadows.shadowOf((Activity) outside[0]).receiveResult((Intent) outside[1], resultCode, data);
        if (paused.remove(outside[0])) lifecycle.get((Activity) outside[0]).resume();   // back from the other app's screen
    }

    /** The permission dialog's answer, as a user taps Allow (or Deny): the dialog hands the permissions and their results back to the activity that asked. */
    void permissions(boolean allow) {
        for (int tries = 0; permission == null && tries < 100; tries++) waitFor(100);   // on a slow machine the dialog may show a little later, as a view may
        String[] names = ((Intent) permission[1]).getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (allow) Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        Object[] asking = permission;
        permission = null;
        Shadows.shadowOf((Activity) asking[0]).receiveResult((Intent) asking[1], Activity.RESULT_OK, new Intent()
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** A finger's drag right to left across V at its middle height: down, moves and up, dispatched to its window's decor view where V is, as a touch is. */
    void swipe(View v) {
        if (inSight(v) == null) throw new IllegalStateException("can't swipe " + describe(v) + ": no room");
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float from = at[0] + v.getWidth() * 0.9f, to = at[0] + v.getWidth() * 0.1f, y = at[1] + v.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent e = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, from + (to - from) * i / 10, y, 0);
            e.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    /** The activity on top (for a {@code do} action that needs it). */
    public Activity current() {
        return stack.peek();
    }

    /** Lets the main looper run, follows activities started or finished, and prints the screen. */
    public void show(String step) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        StringBuilder others = new StringBuilder();
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            ComponentName c = next.getComponent();
            // An intent by url goes to the app's activity that declares the url, as the system resolves it.
            android.content.pm.ResolveInfo ri = c == null && next.getData() != null ? RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0) : null;
            if (ri != null) c = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            Activity caller = stack.peek();
            org.robolectric.shadows.ShadowActivity.IntentForResult r = Shadows.shadowOf(caller).getNextStartedActivityForResult();
            // This app's own activities start here; another app's intent (the system's settings, its phone) is printed.
            boolean own = c != null && c.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
            if (own) start(next.setComponent(c));
            else others.append("started: ").append(next.getAction()).append(next.getData() != null ? " " + next.getData() : "").append('\n');
            if (own && r != null && r.requestCode >= 0 && r.intent.filterEquals(next)) asked.put(stack.peek(), new Object[] {caller, r.intent});
            boolean asks = android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction());
            if (asks) permission = new Object[] {caller, r.intent};
            if (!own && !asks && r != null) outside = new Object[] {caller, r.intent};
            // Another app's screen (a sign-in) asked for a result covers the activity that asked until it answers.
            if (!own && !asks && r != null && r.requestCode >= 0 && r.intent.filterEquals(next) && paused.add(caller)) lifecycle.get(caller).pause();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        while (stack.size() > 1 && stack.peek().isFinishing()) {
            // The host hands a finished activity's result back to the activity that asked for it.
            Activity done = stack.pop();
            Object[] a = asked.remove(done);
            if (a != null) Shadows.shadowOf((Activity) a[0]).receiveResult((Intent) a[1], Shadows.shadowOf(done).getResultCode(), Shadows.shadowOf(done).getResultIntent());
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        StringBuilder out = new StringBuilder("== " + step + " -> " + stack.peek().getClass().getSimpleName() + "\n").append(others);
        print(stack.peek().getWindow().getDecorView(), "", out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) print(dialog.getWindow().getDecorView(), "dialog ", out);
        if (permission != null) out.append("permission request: ").append(String.join(", ", ((Intent) permission[1]).getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))).append('\n');
        if (ShadowToast.getTextOfLatestToast() != null) out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        screens.add(out.toString());
        System.out.print(out);
    }

    void print(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) out.append(" #").append(name(v.getId()));
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof TextView && ((TextView) v).getError() != null) out.append(" error \"").append(((TextView) v).getError()).append('"');
        out.append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ", out);
    }

    String name(int id) {
        try {
            return stack.peek().getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }

    /** The view a tap on V reaches: V, or its nearest clickable parent (a list row around a text). */
    /** A tap: on a list's row (a dialog's choices) the list's item click, else the nearest clickable view's click. */
    static void click(View v) {
        // A text inside a list's row (not a clickable view of its own) reaches the row's item click.
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        if (!(v.getParent() instanceof android.widget.AdapterView)) { touch(clickable(v)).performClick(); return; }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
        touch(v, list);
        int at = list.getPositionForView(v);
        list.performItemClick(v, at, list.getItemIdAtPosition(at));
    }

    /** A finger reaches V: it is laid out inside its window with room both ways, and the topmost clickable view at its centre is V or lies inside it; else the step fails. */
    public static View touch(View v) {
        return touch(v, v);
    }

    /** As {@link #touch(View)}, where the touch at V's centre must reach AREA (a list, for its row) or a view inside it. */
    static View touch(View v, View area) {
        android.graphics.Rect seen = inSight(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
        if (seen == null || !seen.contains(x, y))
            throw new IllegalStateException("can't touch " + describe(v) + ": no room");
        View top = topmost(v.getRootView(), x, y, area);
        if (top == area) return v;
        throw new IllegalStateException("can't touch " + describe(v) + ": " + (top == null ? "nothing clickable there" : describe(top) + " lies on it"));
    }

    /** The part of V in sight, scrolled (partly) into sight first as a user scrolls to it; null if V has no room or is not in its window. */
    static android.graphics.Rect inSight(View v) {
        android.graphics.Rect seen = new android.graphics.Rect();
        if (v.getWidth() <= 0 || v.getHeight() <= 0 || !v.isAttachedToWindow()) return null;
        if (!v.getGlobalVisibleRect(seen) || seen.width() < v.getWidth() || seen.height() < v.getHeight()) bring(v, v.getHeight());   // (partly) out of sight
        return v.getGlobalVisibleRect(seen) ? seen : null;
    }

    /** Scrolls V's top HEIGHT pixels into sight, as a user scrolls to them. */
    static void bring(View v, int height) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), height), true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each list under V that goes on below scrolled a screen on (its last row's top to its top), as a user looks further down it; how many moved. */
    static int page(View v) {
        int moved = 0;
        if (v.getVisibility() != View.VISIBLE) return 0;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) moved += page(((ViewGroup) v).getChildAt(i));
        if (!(v instanceof android.widget.AbsListView || v instanceof androidx.recyclerview.widget.RecyclerView) || !v.canScrollVertically(1)) return moved;
        View last = ((ViewGroup) v).getChildAt(((ViewGroup) v).getChildCount() - 1);
        int top = last == null ? 0 : last.getTop();
        if (top > 0) bring(last, v.getHeight());
        return moved + (last != null && last.getTop() != top ? 1 : 0);
    }

    /** The clickable view (or AREA) that a touch at X,Y in the window reaches first, in drawing order, topmost first. */
    static View topmost(View v, int x, int y, View area) {
        android.graphics.Rect r = new android.graphics.Rect();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        if (v instanceof ViewGroup && v != area) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) children.add(((ViewGroup) v).getChildAt(i));
            children.sort(java.util.Comparator.comparing(View::getZ));   // stable: drawn later, touched first
            for (int i = children.size() - 1; i >= 0; i--) {
                View f = topmost(children.get(i), x, y, area);
                if (f != null) return f;
            }
        }
        return v == area || v.isClickable() || v.isLongClickable() ? v : null;
    }

    static String describe(View v) {
        String id = "";
        try {
            if (v.getId() != View.NO_ID) id = " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            id = " #" + v.getId();
        }
        return v.getClass().getSimpleName() + id + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
    }

    static View clickable(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /** The view a step names; on a slow machine it may show a little later, so up to ten seconds are given it. */
    View find(String what) {
        // The device draws its frames before the finger lands: a scroll under way (a pager's page turn) ends, as the host, which draws none, never lets it.
        for (int frame = 0, moved = 1; moved > 0 && frame < 100; frame++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            moved = scroll(stack.peek().getWindow().getDecorView());
        }
        for (int tries = 0; ; tries++) {
            View root = stack.peek().getWindow().getDecorView();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) root = dialog.getWindow().getDecorView();
            List<View> all = new ArrayList<>();   // of several alike (a pager's pages), the one in sight, as a user names what she sees
            View v = what.startsWith("id:") ? find(root, what.substring(3), true, all) : find(root, what.substring(5), false, all);
            for (View m : all) if (m.getGlobalVisibleRect(new android.graphics.Rect())) return m;
            if (v != null) return v;
            if (tries == 100) throw new IllegalStateException("no view " + what);
            if (page(root) == 0) waitFor(100);   // not in sight: the lists are looked down a screen at a time, till they end
        }
    }

    /** A frame's scrolls (computeScroll, which a device's drawing calls): how many views moved. */
    static int scroll(View v) {
        int x = v.getScrollX(), y = v.getScrollY(), moved = 0;
        v.computeScroll();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) moved += scroll(((ViewGroup) v).getChildAt(i));
        return moved + (v.getScrollX() != x || v.getScrollY() != y ? 1 : 0);
    }

    View find(View v, String key, boolean byId, List<View> all) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (byId ? v.getId() != View.NO_ID && key.equals(name(v.getId()))
                : v instanceof TextView && key.contentEquals(((TextView) v).getText())) all.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), key, byId, all);
        return all.isEmpty() ? null : all.get(0);
    }
}

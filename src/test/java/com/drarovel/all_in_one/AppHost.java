/*
 * Runs the app in Robolectric against a locally started backend and drives it as a user would. The
 * constructor starts the backend, publishes its URL, grants permissions and places the device;
 * signIn fills the session and start opens the first screen. Robolectric only records the
 * activities the app starts, so this class keeps its own stack: route takes each started intent
 * off the top activity, launch builds it or answers it as the outside world, and finish tears down
 * what finished and delivers its result. Every action ends in settle, which turns the looper and
 * route until nothing happens.
 */
package com.drarovel.all_in_one;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The host's part for tests and the launcher: the backend replacement on a loopback port with the app's setting
 * pointed at it, what a user grants, the device's location and network, and an activity stack that starts the
 * activities the app asks for, hands results back and finishes what finishes. A user's actions (tap, type, back)
 * go to the dialog on top, else to the top activity.
 */
public class AppHost implements AutoCloseable {

    /**
     * The default device position, set by the constructor; tests compare picked current-location
     * coordinates against these.
     */
    public static final double LATITUDE = 12.9716;
    public static final double LONGITUDE = 77.5946;

    /**
     * Consecutive idle rounds settle needs before it returns; at 100 ms of looper time per round,
     * that is six seconds of looper time with nothing busy.
     */
    private static final int QUIET_ROUNDS = 60;

    /** One activity of the stack, with where its result goes. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        /** The intent whose result this activity gives. */
        final Intent intent;
        /**
         * Entry that receives this activity's result when it finishes, or null; launch clears it
         * on activities it clears away and on a caller that forwards its result.
         */
        Entry resultTo;
        int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent) {
            this.controller = controller;
            this.intent = intent;
        }
    }

    public final BackendServer backend;
    public final Application app;
    private final List<Entry> stack = new ArrayList<>();
    /**
     * The toString of every intent aimed outside the app's package, answered or not.
     */
    private final List<String> outside = new ArrayList<>();
    /** The screens the app has opened, oldest first. */
    public final List<String> reached = new ArrayList<>();
    /** The intent that opened the last of them. */
    public Intent lastOpened;

    public AppHost() {
        try {
            // The port is not fixed here; it is read back through backend.url().
            backend = BackendServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Published under MyApplication's property key so the app reaches this backend; close
        // clears it again.
        System.setProperty(MyApplication.BACKEND_URL_PROPERTY, backend.url());
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the app's permission checks for location, notifications, camera and
        // storage report them granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        location(LATITUDE, LONGITUDE);
    }

    /** Turns location on and puts the device at the given place. */
    public AppHost location(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // The location setting and the GPS provider are both switched on, undoing locationOff,
        // before the fix is handed to the shadow manager.
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        return this;
    }

    /** Turns location off. */
    public AppHost locationOff() {
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setLocationEnabled(false);
        return this;
    }

    /** Connects or disconnects the device's network. */
    public AppHost network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // Flips the status of the existing active NetworkInfo rather than installing a new
        // network, so getActiveNetworkInfo must return one.
        shadowOf(manager.getActiveNetworkInfo()).setConnectionStatus(connected);
        return this;
    }

    /**
     * Leaves the app as the splash and the login do: the configuration stored, and the first user of the backend's
     * app.json logged in with a token the backend knows.
     */
    public AppHost signIn() {
        // Writes straight into SessionManager and starts nothing, so it must come before start for
        // the first screen to find a signed-in user.
        SessionManager session = new SessionManager(app);
        session.setAppConfig(BackendServer.ok("", backend.config).toString());
        session.setPrimaryColor(backend.config.getAsJsonObject("theme_cofig").get("primary_color_user").getAsString());
        session.setLoadingBar("BallPulseIndicator");
        // The first user of the backend's app data; its token is issued by the same backend, so
        // requests made with it are accepted.
        JsonObject user = BackendServer.data("app").getAsJsonArray("users").get(0).getAsJsonObject();
        session.setAccessToken(backend.issueToken(user));
        session.createLoginSession(user.get("id").getAsString(), user.get("first_name").getAsString(),
                user.get("last_name").getAsString(), user.get("email").getAsString(), user.get("password").getAsString(),
                user.get("phone").getAsString(), user.get("phone_code").getAsString(), "", "", "", "", "", "", "INR");
        session.makUserLoggedIn();
        return this;
    }

    /** Starts an activity as the launcher would, and runs until the app is quiet. */
    public AppHost start(Intent intent) {
        // A launcher start has no caller: null and -1 give the new entry no result target and stop
        // nothing below it.
        launch(intent, null, -1);
        return settle();
    }

    public AppHost start(Class<? extends Activity> activity) {
        return start(new Intent(app, activity));
    }

    /** The activity on top, or null when the app has closed. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** The activities, bottom first. */
    public List<Activity> activities() {
        List<Activity> activities = new ArrayList<>();
        for (Entry entry : stack) {
            activities.add(entry.controller.get());
        }
        return activities;
    }

    /** The intents sent outside the app (settings, store, browser...), oldest first. */
    public List<String> outside() {
        return outside;
    }

    /** The dialog showing on top, or null. */
    public Dialog dialog() {
        // Dialogs stay in this list after dismissal, so it is read newest first for the latest one
        // still showing.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The text of the latest toast, or null. */
    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view with this id name, else the one showing this text, in the dialog on top or else the screen. */
    public AppHost tap(String idOrText) {
        // The view found is often a label inside its row or button, so the climb goes up to the
        // first clickable ancestor and stops at a list item. Example: tapping "Work" finds its
        // TextView and, when only the enclosing row layout is clickable, clicks that row.
        View view = find(idOrText);
        if (view == null) {
            throw new AssertionError("Nothing to tap named \"" + idOrText + "\" on\n" + screen());
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View
                && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        // An item of an AdapterView answers through item clicks, not performClick, so its position
        // and id are looked up and passed along.
        if (target.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            target.performClick();
        }
        return settle();
    }

    /** Types the text into the field with this id name, replacing what it held. */
    public AppHost type(String id, String text) {
        View view = find(id);
        if (!(view instanceof EditText)) {
            throw new AssertionError("No field named \"" + id + "\" on\n" + screen());
        }
        ((EditText) view).setText(text);
        return settle();
    }

    /** Presses back: the dialog on top takes it, else the top activity. */
    public AppHost back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            // The dialog takes back before the activity, so one press only closes the dialog.
            dialog.onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
        return settle();
    }

    /** The view with this id name, else the visible one showing this text, or null. */
    public View find(String idOrText) {
        // Roots are searched dialog first; within each root the id lookup comes before the text
        // match, so a text in the dialog wins over an id on the screen behind it.
        List<View> roots = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        for (View root : roots) {
            int id = root.getResources().getIdentifier(idOrText, "id", app.getPackageName());
            if (id == 0) {
                id = root.getResources().getIdentifier(idOrText, "id", "android");
            }
            // getIdentifier answers 0 for an unknown name; a hidden view with the id is passed
            // over and the name is then tried as shown text.
            View byId = id == 0 ? null : findShown(root, id);
            if (byId != null) {
                return byId;
            }
            View byText = findText(root, idOrText);
            if (byText != null) {
                return byText;
            }
        }
        return null;
    }

    /** The visible text of the view with this id name, or null. */
    public String text(String id) {
        View view = find(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** What a user sees: the activity, its visible texts and fields by id name, the dialog on top, the last toast. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("== ").append(activity == null ? "(app closed)" : activity.getClass().getSimpleName()).append('\n');
        if (activity != null) {
            describe(activity.getWindow().getDecorView(), out);
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("== dialog\n");
            describe(dialog.getWindow().getDecorView(), out);
        }
        if (toast() != null) {
            out.append("== toast: ").append(toast()).append('\n');
        }
        return out.toString();
    }

    /**
     * Runs the looper, the backend's answers and the activity stack until nothing has happened for a while of the
     * looper's time.
     */
    public AppHost settle() {
        // Each round advances the looper 100 ms, routes activities and checks OkHttp; only routing
        // something or a running call resets the quiet count. Busy rounds sleep 5 ms of real time
        // so other threads can answer. Example: a request running 20 rounds returns after 80, its
        // 20 plus 60 quiet ones; more than 5000 rounds fails.
        int quiet = 0;
        for (int round = 0; quiet < QUIET_ROUNDS; round++) {
            if (round > 5000) {
                throw new AssertionError("The app never became quiet:\n" + screen());
            }
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            boolean busy = route();
            // A request still in flight on OkHttp's threads keeps the round busy, so settle does
            // not return before it ends.
            if (MyApplication.okHttpClient != null && MyApplication.okHttpClient.dispatcher().runningCallsCount() > 0) {
                busy = true;
            }
            sleep(busy ? 5 : 1);
            quiet = busy ? 0 : quiet + 1;
        }
        return this;
    }

    @Override
    public void close() {
        // Top first, as the activities would close; one that throws while closing is skipped so
        // the backend still stops.
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // an activity that fails to close does not matter once the test is over
            }
        }
        stack.clear();
        backend.stop();
        System.clearProperty(MyApplication.BACKEND_URL_PROPERTY);
    }

    /** Starts what was asked for and closes what finished; true when anything changed. */
    private boolean route() {
        boolean changed = false;
        if (ShadowBiometricPrompt.getCurrentPrompt() != null) {
            // the device's owner is recognised
            reached.add("BiometricPrompt");
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
            changed = true;
        }
        ShadowActivity.IntentForResult started;
        // A negative request code, as for a plain start, leaves no result target in launch. Each
        // launch makes the new activity current, so the loop next reads its queue; intents queued
        // by the one below wait until it is on top again.
        while (current() != null && (started = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            launch(started.intent, stack.get(stack.size() - 1), started.requestCode);
            changed = true;
        }
        // Scanned top down so removing an entry leaves the indices still to visit unchanged.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            if (entry.controller.get().isFinishing()) {
                finish(entry);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * An intent with no component or another package's goes to outsideApp. Others are resolved to
     * their class by name, apply CLEAR_TASK or CLEAR_TOP to the stack, stop the caller, and are
     * pushed and set up, which runs create through resume.
     */
    private void launch(Intent intent, Entry from, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            outsideApp(intent, from, requestCode);
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        int flags = intent.getFlags();
        // CLEAR_TASK finishes every entry bottom first with its result target cut, so nothing from
        // the cleared task answers anyone.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry entry : new ArrayList<>(stack)) {
                entry.resultTo = null;
                entry.controller.get().finish();
                finish(entry);
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().getClass() == type) {
                    // Entries above it are finished top first with results cut; each removal
                    // restarts and resumes the new top, so those in between briefly come back
                    // before their own turn.
                    while (stack.size() > i + 1) {
                        Entry above = stack.get(stack.size() - 1);
                        above.resultTo = null;
                        above.controller.get().finish();
                        finish(above);
                    }
                    Entry existing = stack.get(i);
                    // With SINGLE_TOP or REORDER_TO_FRONT the existing activity is kept and given
                    // the intent through onNewIntent; no entry is added and reached and lastOpened
                    // stay unchanged.
                    if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || (flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
                        existing.controller.newIntent(intent);
                        return;
                    }
                    existing.resultTo = null;
                    existing.controller.get().finish();
                    finish(existing);
                    break;
                }
            }
        }
        // A caller finished by the clearing above, or one that finished itself while starting
        // this, is not paused again.
        if (from != null && !from.controller.get().isFinishing()) {
            from.controller.pause().stop();
        }
        // FORWARD_RESULT hands the caller's own result target to the new activity. Example: A
        // starts B for a result, B starts C with the flag; C's result reaches A as the answer to
        // the intent A sent B, and B answers nobody.
        boolean forward = (flags & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && from != null;
        // a forwarded result answers the intent that started the activity forwarding it
        Entry entry = new Entry(Robolectric.buildActivity(type, intent), forward ? from.intent : intent);
        if (forward) {
            entry.resultTo = from.resultTo;
            entry.requestCode = from.requestCode;
            from.resultTo = null;
        } else if (requestCode >= 0) {
            entry.resultTo = from;
            entry.requestCode = requestCode;
        }
        stack.add(entry);
        reached.add(type.getSimpleName());
        lastOpened = intent;
        entry.controller.setup();
    }

    /**
     * Removes the entry, runs its remaining lifecycle, answers its requester with the result the
     * activity set, then resumes the new top, so the result arrives before the requester's
     * onResume, as on a device.
     */
    private void finish(Entry entry) {
        boolean wasTop = current() == entry.controller.get();
        stack.remove(entry);
        try {
            entry.controller.pause().stop().destroy();
        } catch (IllegalStateException e) {
            // already destroyed
        }
        // A requester already gone from the stack gets nothing; receiveResult is handed the intent
        // that started this activity, which is why Entry keeps it.
        if (entry.resultTo != null && stack.contains(entry.resultTo)) {
            ShadowActivity finished = shadowOf(entry.controller.get());
            shadowOf(entry.resultTo.controller.get()).receiveResult(entry.intent, finished.getResultCode(), finished.getResultIntent());
        }
        if (wasTop && !stack.isEmpty()) {
            Entry top = stack.get(stack.size() - 1);
            // A top that has called finish itself is left stopped; route finishes it later.
            if (!top.controller.get().isFinishing()) {
                top.controller.restart().resume();
            }
        }
    }

    /** Plays the device's camera and gallery; anything else outside the app is only noted. */
    private void outsideApp(Intent intent, Entry from, int requestCode) {
        outside.add(intent.toString());
        if (from == null || requestCode < 0) {
            return;
        }
        Activity caller = from.controller.get();
        String action = intent.getAction();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Bitmap photo = photo();
            if (output != null) {
                try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, new Intent());
            } else {
                shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
            }
        } else if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
            File file = new File(app.getCacheDir(), "gallery_" + System.nanoTime() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                photo().compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            Uri picked = Uri.fromFile(file);
            // as a gallery's content URI does, the pick answers its display name
            shadowOf(app.getContentResolver()).setCursor(picked, new BaseCursor() {
                @Override
                public int getColumnIndex(String column) {
                    return OpenableColumns.DISPLAY_NAME.equals(column) ? 0 : -1;
                }

                @Override
                public boolean moveToFirst() {
                    return true;
                }

                @Override
                public String getString(int column) {
                    return file.getName();
                }

                @Override
                public void close() {
                }
            });
            shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(picked));
        } else {
            shadowOf(caller).receiveResult(intent, Activity.RESULT_CANCELED, null);
        }
    }

    private static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(120, 160, 90));
        return photo;
    }

    /**
     * Depth first, parent before children; the first view with the id that is shown, meaning it
     * and every ancestor are visible, wins.
     */
    private static View findShown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View root, String text) {
        // Whole-text match after trimming, ignoring case: "work" finds a view showing " Work ",
        // but "Wor" finds nothing.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().trim().equalsIgnoreCase(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() > 0 ? name(view) : null;
        // EditText is tested before TextView because it is one; a field prints as "[id] ____ text
        // (hint)".
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            out.append("  [").append(id).append("] ____ ").append(field.getText()).append(" (")
                    .append(field.getHint() == null ? "" : field.getHint()).append(")\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(view instanceof Button || view.isClickable() ? "  [" : "  ")
                    .append(id == null ? "" : id + ": ").append(((TextView) view).getText())
                    .append(view instanceof Button || view.isClickable() ? "]\n" : "\n");
        } else if (view instanceof ImageView && id != null && view.hasOnClickListeners()) {
            out.append("  [").append(id).append("] (image)\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    private static String name(View view) {
        try {
            // getResourceEntryName throws for ids with no resource entry; those views print
            // without a name.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void sleep(long millis) {
        try {
            // Real time, not the looper's; an interrupt is restored on the thread rather than
            // swallowed.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

package com.dormetro.aliment;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a device under Robolectric: launches the app's launcher activity, creates the
 * activities and services the app starts, hands results back, answers the camera, and lets a user
 * tap, type and read the screen. Used by the start command (AppStart) and by the tests.
 */
public class Device {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final Deque<Screen> screens = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Set<String> created = new HashSet<>();
    private Screen external;
    private int toastsSeen;
    private int notificationsSeen;

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final Screen parent;

        Screen(ActivityController<? extends Activity> controller, Intent intent, Screen parent) {
            this.controller = controller;
            this.intent = intent;
            this.parent = parent;
        }
    }

    /** Binds the app's bound services by component, as the system would, and starts the launcher. */
    public Device launch() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        if (info.services != null) {
            for (ServiceInfo serviceInfo : info.services) {
                ServiceController<? extends Service> controller = Robolectric.buildService(
                        Class.forName(serviceInfo.name).asSubclass(Service.class));
                services.put(serviceInfo.name, controller);
                try {
                    android.os.IBinder binder = controller.get().onBind(new Intent());
                    if (binder != null) {
                        shadowApp.setComponentNameAndServiceForBindService(
                                new ComponentName(app, serviceInfo.name), binder);
                    }
                } catch (RuntimeException ignored) {
                    // a service that needs onCreate before binding is not bound
                }
            }
        }
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launcher, null);
        return settle();
    }

    /** Closes every screen still open, as the system does when the app's process ends. */
    public void close() {
        while (!screens.isEmpty()) {
            Screen screen = screens.pop();
            if (!screen.controller.get().isDestroyed()) {
                screen.controller.pause().stop().destroy();
            }
        }
    }

    public Activity current() {
        return screens.peek().controller.get();
    }

    /** Runs the main looper, the network callbacks and the activities and services they start until quiet. */
    public Device settle() {
        long deadline = System.currentTimeMillis() + 15000;
        long lastChange = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            boolean changed = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            changed |= handleStarted();
            changed |= backgroundBusy();
            if (changed) {
                lastChange = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastChange > 400) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        return this;
    }

    /** Lets time pass on the device clock (timers, delayed posts). */
    public Device waitSeconds(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        return settle();
    }

    private boolean handleStarted() {
        boolean changed = false;
        Intent service;
        while ((service = shadowApp.getNextStartedService()) != null) {
            String name = service.getComponent() == null ? null : service.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller != null) {
                if (!created.contains(name)) {
                    controller.withIntent(service).create();
                    created.add(name);
                }
                controller.withIntent(service).startCommand(0, 1);
                changed = true;
            }
        }
        Intent started;
        while ((started = shadowApp.getNextStartedActivity()) != null) {
            open(started, screens.peek());
            changed = true;
        }
        Screen top = screens.peek();
        while (top != null && top.controller.get().isFinishing()) {
            Activity finished = top.controller.get();
            screens.pop();
            top.controller.pause().stop().destroy();
            Screen previous = screens.peek();
            if (previous != null) {
                if (previous == top.parent) {
                    shadowOf(previous.controller.get()).receiveResult(top.intent,
                            shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                previous.controller.restart().resume();
            }
            changed = true;
            top = previous;
        }
        return changed;
    }

    private void open(Intent intent, Screen parent) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            // Another app's screen (camera, picker, settings): answered by camera() or dropped by back().
            external = new Screen(null, intent, parent);
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            if (parent != null) {
                parent.controller.pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            screens.push(new Screen(controller, intent, parent));
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The camera app: writes a small photo where the request asked for it, or returns it as "data". */
    public Device camera() throws Exception {
        Screen request = external;
        external = null;
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        Intent data = new Intent();
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = output.getScheme().equals("file")
                    ? new FileOutputStream(output.getPath()) : app.getContentResolver().openOutputStream(output)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } else {
            data.putExtra("data", photo);
        }
        shadowOf(request.parent.controller.get()).receiveResult(request.intent, Activity.RESULT_OK, data);
        return settle();
    }

    public Device back() {
        if (external != null) {
            shadowOf(external.parent.controller.get()).receiveResult(external.intent, Activity.RESULT_CANCELED, null);
            external = null;
        } else {
            Dialog dialog = topDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
            } else {
                current().onBackPressed();
            }
        }
        return settle();
    }

    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = topDialog();
        if (dialog != null && dialog.isShowing()) {
            View view = dialog.getWindow().getDecorView().findViewById(id);
            if (view != null) {
                return view;
            }
        }
        View view = current().getWindow().getDecorView().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + idName + " on " + current().getClass().getSimpleName());
        }
        return view;
    }

    public Device click(String idName) {
        find(idName).performClick();
        return settle();
    }

    public Device type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
        return settle();
    }

    /** Taps a row of a list, as a finger would, so item touch listeners see it too. */
    public Device tapRow(String listId, int position) {
        RecyclerView list = (RecyclerView) find(listId);
        list.scrollToPosition(position);
        settle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        if (row.hasOnClickListeners()) {
            row.performClick();
        }
        return settle();
    }

    /** Taps the button of the showing dialog whose text is given. */
    public Device answer(String buttonText) {
        Dialog dialog = topDialog();
        View button = findText(dialog.getWindow().getDecorView(), buttonText);
        if (button == null) {
            throw new AssertionError("no button " + buttonText);
        }
        button.performClick();
        return settle();
    }

    private View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the screen shows: the activity, its visible texts, a showing dialog and any new toast. */
    public String screen() {
        StringBuilder out = new StringBuilder("== ").append(current().getClass().getSimpleName()).append('\n');
        texts(current().getWindow().getDecorView(), out);
        Dialog dialog = topDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        java.util.List<android.app.Notification> notes = shadowOf((android.app.NotificationManager)
                app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (int i = notificationsSeen; i < notes.size(); i++) {
            out.append("-- notification: ").append(notes.get(i).extras.getCharSequence(android.app.Notification.EXTRA_TITLE))
                    .append(": ").append(notes.get(i).extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).append('\n');
        }
        notificationsSeen = notes.size();
        return out.toString();
    }

    private void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            String name = view.getId() > 0 ? app.getResources().getResourceEntryName(view.getId()) : "";
            if (view instanceof EditText) {
                out.append("  ").append(name).append(" [").append(text).append("]\n");
            } else if (text.length() > 0) {
                out.append("  ").append(name.isEmpty() ? "" : name + ": ").append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * True while work whose result is still to come runs in the background: an AsyncTask (e.g. a photo being
     * compressed) or a request on an OkHttp call thread or an Rx io thread, however slow the machine is.
     */
    private static boolean backgroundBusy() {
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        if (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) {
            return true;
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ((thread.getName().startsWith("OkHttp http") || thread.getName().startsWith("RxCachedThreadScheduler"))
                    && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** Taps the view ID inside row POSITION of a list (a row's own button or choice). */
    public Device clickInRow(String listId, int position, String idName) {
        RecyclerView list = (RecyclerView) find(listId);
        list.scrollToPosition(position);
        settle();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        return settle();
    }

    /** Pulls the view ID down from its top with a finger, as a pull-to-refresh. */
    public Device pull(String idName) {
        View view = find(idName);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, at[1] + 5, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, at[1] + 5 + i * 80, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 250, MotionEvent.ACTION_UP, x, at[1] + 805, 0));
        waitSeconds(1);
        endAnimations(root);
        return settle();
    }

    /**
     * Robolectric runs view animations but draws no frames, so no frame tells a view that its animation
     * ended (View.onAnimationEnd, which e.g. starts a pull-to-refresh); this does, as the last frame would.
     */
    private void endAnimations(View view) {
        java.util.List<android.view.animation.Animation> animations = shadowOf(view).getAnimations();
        if (!animations.isEmpty() && animations.get(animations.size() - 1).hasEnded()) {
            shadowOf(view).clearAnimations();
            try {
                java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The system's permission dialog: allows what the screen asked for last and tells it so. */
    public Device allow() {
        Activity activity = current();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowApp.grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return settle();
    }

    /** Switches the network off or on; switching on is announced with a CONNECTIVITY_ACTION broadcast. */
    public Device network(boolean on) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(
                android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
        if (on) {
            app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        }
        return settle();
    }

    /** Taps ID to open a date picker, sets it to DATE (yyyy-MM-dd) and confirms it. */
    public Device pickDate(String idName, String date) {
        click(idName);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) topDialog();
        String[] ymd = date.split("-");
        picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        return settle();
    }

    /** Taps the text shown on the screen or its dialog (a tab, a label), through its clickable holder. */
    public Device tapText(String text) {
        Dialog dialog = topDialog();
        View view = dialog != null && dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) {
            view = findText(current().getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("no text " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return settle();
    }

    /** The dialog on top: the last shown one still showing (a loading dialog may have come and gone above it). */
    private Dialog topDialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The system's media scanner, as far as a camera request needs it: Android turns a file:// photo
     * destination into the scanned file's uri, here the file's own uri.
     */
    public static class MediaScanner extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

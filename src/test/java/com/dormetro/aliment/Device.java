package com.dormetro.aliment;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormetro.aliment.web.Connector;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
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
    private final List<Notification> shade = new ArrayList<>();
    private int toastsSeen;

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
        long deadline = System.currentTimeMillis() + 60000;
        long lastChange = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            boolean changed = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            changed |= handleStarted();
            if (changed) {
                lastChange = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastChange > 400 && !networkBusy()) {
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

    /** True while a call to the back end is on its way (a slow machine answers after any fixed quiet time). */
    private static boolean networkBusy() {
        for (Retrofit retrofit : new Retrofit[]{Connector.getInstance().getConnector(), Connector.getInstance().getRxConnector()}) {
            if (((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /** Lets time pass on the device clock (timers, delayed posts), drawing the screen each frame so animations run. */
    public Device waitSeconds(double seconds) {
        for (long left = (long) (seconds * 1000); left > 0; left -= 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, left)));
            View decor = screens.isEmpty() ? null : current().getWindow().getDecorView();
            if (decor != null && decor.getWidth() > 0 && decor.getHeight() > 0) {
                decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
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
        // A screen that finished under the top one (it started the next screen, then finished) is destroyed too.
        for (Iterator<Screen> it = screens.iterator(); it.hasNext(); ) {
            Screen screen = it.next();
            if (screen != top && screen.controller.get().isFinishing()) {
                it.remove();
                screen.controller.destroy();
                changed = true;
            }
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
            Dialog dialog = ShadowDialog.getLatestDialog();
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
        Dialog dialog = ShadowDialog.getLatestDialog();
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
        Dialog dialog = ShadowDialog.getLatestDialog();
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

    /** Scrolls a list to a row, as a finger would; a negative position counts from the end (-1: the last row). */
    public Device scroll(String listId, int position) {
        RecyclerView list = (RecyclerView) find(listId);
        list.scrollToPosition(position < 0 ? list.getAdapter().getItemCount() + position : position);
        return settle();
    }

    /**
     * Pulls a refreshable list down, as a finger does: the spinner shows and the layout's refresh listener runs, which
     * is where the gesture ends on a device (here the spinner's animation never reports its end).
     */
    public Device pull(String id) {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) find(id);
        layout.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        return settle();
    }

    /** The push service delivering a data message (key, value, key, value...) to the app's messaging service. */
    public Device push(String... keyValues) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        return deliver(intent);
    }

    /** The push service handing the app a new device token. */
    public Device newPushToken(String token) {
        return deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").setPackage(app.getPackageName())
                .putExtra("token", token));
    }

    private Device deliver(Intent intent) {
        Intent messaging = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ServiceInfo service = app.getPackageManager().queryIntentServices(messaging, 0).get(0).serviceInfo;
        app.startService(intent.setClassName(service.packageName, service.name));
        settle();
        notifications();
        return this;
    }

    /** The notifications in the shade, in the order they were posted (the shade's own list has no order). */
    public List<Notification> notifications() {
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        shade.retainAll(posted);
        posted.removeAll(shade);
        shade.addAll(posted);
        return new ArrayList<>(shade);
    }

    /** Taps the latest notification in the shade: the system starts its intent, which reaches the app parcelled. */
    public Device tapNotification() {
        List<Notification> all = notifications();
        Intent intent = shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        delivered.setExtrasClassLoader(app.getClassLoader());
        app.startActivity(delivered.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return settle();
    }

    public String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the screen shows: the activity, its visible texts, a showing dialog and any new toast. */
    public String screen() {
        StringBuilder out = new StringBuilder("== ").append(current().getClass().getSimpleName()).append('\n');
        texts(current().getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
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
}

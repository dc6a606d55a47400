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

import com.dormetro.aliment.web.Connector;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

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
            } else if (System.currentTimeMillis() - lastChange > 400 && !networkBusy() && tasks.get() == 0) {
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

    /** AsyncTasks running in the background (e.g. a SOAP call), counted so that settle waits for them. */
    private final java.util.concurrent.atomic.AtomicInteger tasks = new java.util.concurrent.atomic.AtomicInteger();

    {
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(command -> {
            tasks.incrementAndGet();
            android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    command.run();
                } finally {
                    tasks.decrementAndGet();
                }
            });
        });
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
            if (!clearTop(started)) {
                open(started, screens.peek());
            }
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

    /**
     * FLAG_ACTIVITY_CLEAR_TOP for a screen already open: the screens above it close; it gets the intent (with
     * FLAG_ACTIVITY_SINGLE_TOP) or closes too and opens anew. False when no such screen is open.
     */
    private boolean clearTop(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0 || intent.getComponent() == null) {
            return false;
        }
        Screen target = null;
        for (Screen screen : screens) {
            if (target == null && screen.controller.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                target = screen;
            }
        }
        if (target == null) {
            return false;
        }
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean resumed = true;
        while (!singleTop || screens.peek() != target) {
            Screen top = screens.pop();
            (resumed ? top.controller.pause().stop() : top.controller).destroy();
            resumed = false;
            if (top == target) {
                open(intent, null);
                return true;
            }
        }
        (resumed ? target.controller.pause() : target.controller).newIntent(intent);
        (resumed ? target.controller : target.controller.restart()).resume();
        return true;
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

    /**
     * The system's permission prompt for the app's last request: the user taps Allow, or Deny
     * (forGood: with "don't ask again", so the system asks no more and shows no rationale).
     */
    public Device permission(boolean allow, boolean forGood) {
        Activity activity = current();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            String perm = request.requestedPermissions[i];
            if (allow) {
                shadowApp.grantPermissions(perm);
            } else {
                shadowApp.denyPermissions(perm);
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(perm, !forGood);
            }
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // As the system's answer does, this ends the request, so the app may ask again.
        org.robolectric.util.ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return settle();
    }

    /** The camera of the screen's barcode scanner reads a code. */
    public Device scan(String code) {
        first(current().getWindow().getDecorView(), me.dm7.barcodescanner.zbar.ZBarScannerView.class).deliver(code);
        return settle();
    }

    /** The first view of that type in the tree, or null. */
    private static <T> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** On the showing date picker, picks the day (yyyy-MM-dd) and taps OK. */
    @SuppressWarnings("deprecation")
    public Device date(String date) {
        String[] ymd = date.split("-");
        for (android.app.Fragment fragment : current().getFragmentManager().getFragments()) {
            if (fragment instanceof com.wdullaer.materialdatetimepicker.date.DatePickerDialog) {
                ((com.wdullaer.materialdatetimepicker.date.DatePickerDialog) fragment).onDayOfMonthSelected(
                        Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
            }
        }
        return click("mdtp_ok");
    }

    /** Taps the view showing this text on the showing dialog or the screen: a button, a radio button, a list row. */
    public Device tap(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
        View view = findText(root, text);
        if (view != null && !(view.getParent() instanceof android.widget.AdapterView)) {
            view.performClick();
        } else if (!tapItem(root, text)) {
            throw new AssertionError("no text " + text);
        }
        return settle();
    }

    /** Clicks the item of a list (on screen or scrolled out of sight) whose text is given. */
    private boolean tapItem(View view, String text) {
        if (view instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                if (text.equalsIgnoreCase(String.valueOf(list.getItemAtPosition(i)))) {
                    list.performItemClick(null, i, list.getItemIdAtPosition(i));
                    return true;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapItem(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Scrolls a list until the row at that position shows. */
    public Device scroll(String listId, int position) {
        ((RecyclerView) find(listId)).scrollToPosition(position);
        return settle();
    }

    /** Touches the given star (from 1) of the rating bar in a row of a list. */
    public Device rate(String listId, int position, int stars) {
        RecyclerView list = (RecyclerView) find(listId);
        list.scrollToPosition(position);
        settle();
        View bar = first(list.findViewHolderForAdapterPosition(position).itemView, com.dormetro.aliment.widgets.SimpleRatingBar.class);
        // The bar draws its stars 36dp wide, 8dp apart, from its left: touch the middle of the star.
        float x = bar.getPaddingLeft() + (stars - 1) * com.dormetro.aliment.utils.ViewUtils.dpToPx(44)
                + com.dormetro.aliment.utils.ViewUtils.dpToPx(18);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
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
            String name = view.getId() > 0xFFFFFF ? app.getResources().getResourceEntryName(view.getId()) : "";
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

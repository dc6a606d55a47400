package com.dormetro.aliment;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;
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
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        MediaScanner scanner = new MediaScanner();
        scanner.attachInfo(app, media);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, scanner);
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
            changed |= backgroundBusy();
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
        int open = screens.size();
        if (clearTop(intent)) {
            return;
        }
        parent = screens.size() == open ? parent : null;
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

    /**
     * The media scanner, which the framework asks when a camera request names a file:// photo; it keeps the
     * file's own address.
     */
    private static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP with the activity already open: the screens above it close; a singleTop one gets the
     * intent in onNewIntent, any other is closed too and opened again (no one waits for its result). False when it
     * is still to be opened.
     */
    private boolean clearTop(Intent intent) {
        Screen target = null;
        for (Screen screen : screens) {
            if (screen.intent.getComponent().equals(intent.getComponent())) {
                target = screen;
                break;
            }
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0 || target == null) {
            return false;
        }
        while (screens.peek() != target) {
            screens.pop().controller.pause().stop().destroy();
        }
        int launchMode;
        try {
            launchMode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            target.controller.restart().newIntent(intent).resume();
            return true;
        }
        screens.pop().controller.destroy();
        return false;
    }

    /**
     * The system's permission prompt: the user allows what the current screen asked for last, and the screen
     * gets the answer.
     */
    public Device allow() {
        return permission(true, false);
    }

    /**
     * Sets the showing date picker (the framework's dialog or the material one) to a day given as yyyy-MM-dd, as
     * the user would by scrolling to it; answer its OK button after.
     */
    public Device pickDate(String date) {
        String[] parts = date.split("-");
        int year = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]) - 1;
        int day = Integer.parseInt(parts[2]);
        Dialog dialog = showingDialog();
        if (dialog instanceof android.app.DatePickerDialog && dialog.isShowing()) {
            ((android.app.DatePickerDialog) dialog).updateDate(year, month, day);
        } else {
            for (android.app.Fragment fragment : current().getFragmentManager().getFragments()) {
                if (fragment instanceof com.wdullaer.materialdatetimepicker.date.DatePickerDialog) {
                    ((com.wdullaer.materialdatetimepicker.date.DatePickerDialog) fragment).onDayOfMonthSelected(year, month, day);
                }
            }
        }
        return settle();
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
            Dialog dialog = showingDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
            } else {
                current().onBackPressed();
            }
        }
        return settle();
    }

    /** The dialog on top: the last shown that still shows (a picker closed over another dialog reveals it again). */
    private Dialog showingDialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return ShadowDialog.getLatestDialog();
    }

    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = showingDialog();
        if (dialog != null && dialog.isShowing()) {
            View view = dialog.getWindow().getDecorView().findViewById(id);
            if (view != null) {
                return view;
            }
        }
        View view = onScreen(current().getWindow().getDecorView(), id);
        view = view != null ? view : current().getWindow().getDecorView().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + idName + " on " + current().getClass().getSimpleName());
        }
        return view;
    }

    /** The view with the id that lies on the screen, where several share the id (e.g. the pages of a pager). */
    private View onScreen(View view, int id) {
        if (view.getId() == id && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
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

    /** Taps the button of the showing dialog whose text is given. */
    public Device answer(String buttonText) {
        Dialog dialog = showingDialog();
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

    /** Lets the screen settle until it shows the text (an answer from the network may take a while). */
    public Device waitFor(String text) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!screen(false).contains(text)) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the screen does not show " + text + "\n" + screen(false));
            }
            settle();
        }
        return this;
    }

    /** The texts the screen shows in views with this id, top to bottom (e.g. the titles of a list's rows). */
    public java.util.List<String> shown(String idName) {
        java.util.List<String> found = new java.util.ArrayList<>();
        for (String line : screen(false).split("\n")) {
            if (line.startsWith("  " + idName + ": ")) {
                found.add(line.substring(idName.length() + 4));
            }
        }
        return found;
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
    public Device date(String date) {
        return pickDate(date).click("mdtp_ok");
    }

    /** Taps the view showing this text on the showing dialog or the screen: a button, a tab, a radio button, a list row. */
    public Device tap(String text) {
        Dialog dialog = showingDialog();
        View screen = current().getWindow().getDecorView();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen;
        if (!tapIn(root, text) && (root == screen || !tapIn(screen, text))) {
            throw new AssertionError("no text " + text);
        }
        return settle();
    }

    private boolean tapIn(View root, String text) {
        View view = findText(root, text);
        if (view == null || view.getParent() instanceof android.widget.AdapterView) {
            return tapItem(root, text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return true;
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

    /** Touches the given star (from 1) of the rating bar in a row of a list. */
    public Device rate(String listId, int position, int stars) {
        RecyclerView list = (RecyclerView) find(listId);
        list.scrollToPosition(position);
        settle();
        View bar = first(list.findViewHolderForAdapterPosition(position).itemView, com.dormetro.aliment.widgets.SimpleRatingBar.class);
        // The bar draws its stars 36dp wide, 8dp apart, from where its gravity puts them: touch the middle of the star.
        float x = ReflectionHelpers.<Integer>callInstanceMethod(bar, "getStarsLeft") + (stars - 1) * com.dormetro.aliment.utils.ViewUtils.dpToPx(44)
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
        return screen(true);
    }

    private String screen(boolean withToast) {
        StringBuilder out = new StringBuilder("== ").append(current().getClass().getSimpleName()).append('\n');
        texts(current().getWindow().getDecorView(), out);
        Dialog dialog = showingDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        if (withToast && ShadowToast.shownToastCount() > toastsSeen) {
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

    /** Turns the device: the current screen is destroyed and made anew, as on a configuration change. */
    public Device rotate() {
        screens.peek().controller.recreate();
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
        click(idName).pickDate(date);
        ((android.app.DatePickerDialog) showingDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        return settle();
    }
}

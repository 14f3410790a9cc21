package phone;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.KeyCharacterMap;
import android.view.InputDevice;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import android.support.v4.widget.NestedScrollView;

import app.common.util.SpUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does a phone's part for the start command and the tests: launches the manifest's launcher activity, follows the
 * activities the app starts and finishes, types, clicks, swipes, picks rows, presses back, waits for the network,
 * answers the pickers and the camera with a picture, the system cropper with the whole picture and the QR scanner
 * with the picture of a code, restarts the app, and tells what the
 * screen shows (with a PNG screenshot when asked). As a user, it acts only on what the screen shows: a view visible
 * up through its parents, enabled, with a size inside its window (scrolled to, as a user scrolls), in the activity
 * or in a dialog or pop-up window over it; where several views share an id or a text, the one shown.
 */
public class Phone {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toastsShown;
    private ShadowActivity.PermissionsRequest answered;
    /** A picker or camera outside the app that waits for the user's picture, and the activity that asked. */
    private Intent asking;
    private Activity askedBy;

    /** Permissions that a grant gives together, as the system grants a group (storage, location). */
    private static final List<List<String>> GROUPS = java.util.Arrays.asList(
            java.util.Arrays.asList(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
            java.util.Arrays.asList(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION));

    public Phone() {
        Gallery.photos.clear();  // a new phone's gallery is empty
    }

    /** Points the app at a server, as the login screen's private-cloud field does. */
    public Phone useServer(String url) {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "isPrivate", "1");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "app_server", url);
        return this;
    }

    /** Launches the activity the manifest names as the launcher; its services bind as the system would bind them. */
    public Phone launch() throws Exception {
        EmbeddedActivities.giveSystemContext();
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(Gallery.class).create(media);
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        Matcher service = Pattern.compile("<service\\s+android:name=\"([^\"]+)\"").matcher(manifest);
        while (service.find()) {
            String sname = service.group(1).startsWith(".") ? "com.cyrevio.ambulatory" + service.group(1) : service.group(1);
            Class<? extends Service> cls = Class.forName(sname).asSubclass(Service.class);
            Intent bind = new Intent(RuntimeEnvironment.getApplication(), cls);
            IBinder binder = Robolectric.buildService(cls, bind).create().get().onBind(bind);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), binder);
        }
        Matcher m = Pattern.compile("<activity\\s+android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter>\\s*<action android:name=\"android.intent.action.MAIN\"").matcher(manifest);
        if (!m.find()) throw new IllegalStateException("no launcher activity in the manifest");
        String name = m.group(1).startsWith(".") ? "com.cyrevio.ambulatory" + m.group(1) : m.group(1);
        start(new Intent(RuntimeEnvironment.getApplication(), Class.forName(name)).setAction(Intent.ACTION_MAIN), null);
        return settle();
    }

    /** The user closes the app (its screens end) and starts it again from the launcher; what it stored stays. */
    public Phone restart() throws Exception {
        close();
        return launch();
    }

    /** The user closes the app: its screens end, as each test's does when it is over. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).get().finish();
            stack.remove(i).pause().stop().destroy();
        }
    }

    /** Starts the activity; one started for a result knows its caller (getCallingActivity), as on a device. */
    @SuppressWarnings("unchecked")
    private void start(Intent intent, Activity caller) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) c.get().finish();
        }
        ActivityController<? extends Activity> started = Robolectric.buildActivity(cls, delivered(intent));
        if (caller != null) shadowOf(started.get()).setCallingActivity(caller.getComponentName());
        stack.add(started.setup());
    }

    /** The intent as the started activity gets it: the system hands over a copy of the extras, not the caller's objects. */
    private static Intent delivered(Intent intent) {
        Parcel p = Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(p);
            copy.setExtrasClassLoader(Phone.class.getClassLoader());
            return copy;
        } catch (RuntimeException e) {
            System.out.println("[phone] extras cannot be handed over as a device would: " + e);
            return intent;
        } finally {
            p.recycle();
        }
    }

    /** Runs the main looper, starts what the app started, drops what it finished, until nothing changes. */
    public Phone settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.PermissionsRequest asked = stack.isEmpty() ? null : shadowOf(activity()).getLastRequestedPermission();
            if (asked != null && asked != answered) {  // the user allows what the app asks for
                answered = asked;
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                for (List<String> group : GROUPS) {  // the system grants a permission's group with it
                    if (!java.util.Collections.disjoint(group, java.util.Arrays.asList(asked.requestedPermissions))) {
                        shadowOf(app).grantPermissions(group.toArray(new String[0]));
                    }
                }
                activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                continue;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            android.content.pm.ResolveInfo implicit = next != null && next.getComponent() == null ? app.getPackageManager().resolveActivity(next, 0) : null;
            if (implicit != null) next.setClassName(implicit.activityInfo.packageName, implicit.activityInfo.name);
            ShadowActivity.IntentForResult last = next == null || stack.isEmpty() ? null : shadowOf(activity()).peekNextStartedActivityForResult();
            boolean forResult = last != null && last.intent == next && last.requestCode >= 0;
            if (next != null && next.getComponent() != null) { start(next, forResult ? activity() : null); continue; }
            if (next != null && CROP.equals(next.getAction())) { crop(next); continue; }
            if (next != null && PICKERS.contains(String.valueOf(next.getAction()))) {  // the user answers it: pick, scan
                asking = next;
                askedBy = activity();
            }
            boolean changed = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    stack.remove(i);
                    if (i > 0 && i == stack.size()) {
                        Activity below = stack.get(i - 1).get();
                        Intent started = c.get().getIntent();
                        try {
                            shadowOf(below).receiveResult(started, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                        } catch (RuntimeException notForResult) {
                            if (c.get().getCallingActivity() != null) throw notForResult;
                            // started without a request code: no result to hand back
                        }
                        stack.get(i - 1).resume();
                    }
                    c.pause().stop().destroy();
                    changed = true;
                }
            }
            if (!changed) break;
        }
        if (!stack.isEmpty()) frame();
        return this;
    }

    /**
     * Shows the next frame when a window changed since the last: lays it out and draws it (which moves scrolling and
     * paging views on), as a device's screen does before the user looks.
     */
    private void frame() {
        for (View w : windows()) {
            if (w.isLayoutRequested() || w.isDirty()) {
                shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
                for (View d : windows()) {
                    d.draw(new Canvas(Bitmap.createBitmap(Math.max(d.getWidth(), 1), Math.max(d.getHeight(), 1), Bitmap.Config.ARGB_8888)));
                }
                return;
            }
        }
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * The windows the screen shows, topmost first: the dialogs and pop-up windows of the activity (those that carry
     * its token, or the token of one of its windows), newest on top, then the activity's own.
     */
    private List<View> windows() {
        View decor = activity().getWindow().getDecorView();
        List<View> out = new ArrayList<>();
        java.util.Set<Object> ours = new java.util.HashSet<>();
        ours.add(decor.getWindowToken());
        if (decor.getLayoutParams() instanceof WindowManager.LayoutParams) ours.add(((WindowManager.LayoutParams) decor.getLayoutParams()).token);
        ours.remove(null);
        for (View root : roots()) {
            if (root != decor && root.isShown() && ours.contains(((WindowManager.LayoutParams) root.getLayoutParams()).token)) {
                out.add(0, root);
                ours.add(root.getWindowToken());
            }
        }
        out.add(decor);
        return out;
    }

    /** Every window's root view, oldest first (the window manager's list). */
    @SuppressWarnings("unchecked")
    private static List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isPopup(View root) {
        return root.getClass().getName().endsWith("PopupDecorView");
    }

    /** Waits for the network: lets background work finish while the main looper runs and its clock moves on. */
    public Phone waitNet(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end || (busy() && System.currentTimeMillis() < end + 10000)) {
            settle();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return settle();
    }

    /** Whether a background worker (RxJava's io threads, OkHttp's) is still running rather than parked. */
    private static boolean busy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String n = t.getName();
            if ((n.startsWith("RxCachedThreadScheduler") || n.startsWith("OkHttp")) && t.getState() == Thread.State.RUNNABLE) return true;
        }
        return false;
    }

    public Phone type(String idName, String text) throws Exception {
        EditText e = input(idName);
        e.requestFocus();  // the user taps the field first
        shadowOf(activity()).setCurrentFocus(e);
        e.setText(text);
        return settle();
    }

    /**
     * Presses the keyboard's action key in that field: Enter down and up, flagged as the editor action, sent to its
     * window as a keyboard sends it; the field reports the key with its action (search, send, done: its imeOptions).
     */
    public Phone enter(String idName) throws Exception {
        EditText e = input(idName);
        e.requestFocus();  // the key goes to the field that has the focus
        int flags = KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE | KeyEvent.FLAG_EDITOR_ACTION;
        long t = SystemClock.uptimeMillis();
        e.getRootView().dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, flags));
        e.getRootView().dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, flags));
        return settle();
    }

    /** A field the user can type into: shown and enabled; by its id, or else by its hint or the label beside it. */
    private EditText input(String idName) {
        EditText e = (EditText) shown(idName, Phone::labelled);
        if (!e.isEnabled() || !e.isFocusable()) throw new IllegalStateException(idName + " is disabled: it takes no typing");
        return e;
    }

    /** Clicks the view with that id name, or else the (clickable parent of the) view showing that text. */
    public Phone click(String idOrText) throws Exception {
        View v = shown(idOrText, Phone::showing);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (!v.isEnabled()) throw new IllegalStateException(idOrText + " is disabled: a tap does nothing");
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {  // a tap on a list's row: the list takes it
            AdapterView<?> a = (AdapterView<?>) v.getParent();
            int index = a.getPositionForView(v);
            a.performItemClick(v, index, a.getItemIdAtPosition(index));
        } else v.performClick();
        return settle();
    }

    /** Picks row number index of the list (ListView, GridView, RecyclerView) with that id name, scrolling to it. */
    public Phone row(String idName, int index) throws Exception {
        View list = inner(byId(idName));
        View child;
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            if (index < a.getFirstVisiblePosition() || index > a.getLastVisiblePosition()) {
                a.setSelection(index);
                relayout(a);
            }
            child = a.getChildAt(index - a.getFirstVisiblePosition());
        } else {
            RecyclerView r = (RecyclerView) list;
            if (r.findViewHolderForAdapterPosition(index) == null) {
                r.scrollToPosition(index);
                relayout(r);
            }
            RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(index);
            child = h == null ? null : h.itemView;
        }
        String why = child == null ? "not in the list" : whyNotDrawn(child);
        if (why != null) throw new IllegalStateException("row " + index + " of " + idName + " is " + why);
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            a.performItemClick(child, index, a.getItemIdAtPosition(index));
        } else if (!child.performClick()) {
            tap(list, child);
        }
        return settle();
    }

    /** Lays the window out again now, as the next frame would after a list scrolled. */
    private static void relayout(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /** A finger's tap on the middle of the child, for lists that watch touches rather than clicks. */
    private static void tap(View list, View child) {
        float x = (child.getLeft() + child.getRight()) / 2f, y = (child.getTop() + child.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The list itself, or the first list inside a wrapper view (e.g. a pull-to-refresh layout). */
    private static View inner(View v) {
        if (v instanceof AdapterView || v instanceof RecyclerView || !(v instanceof ViewGroup)) return v;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = inner(((ViewGroup) v).getChildAt(i));
            if (c instanceof AdapterView || c instanceof RecyclerView) return c;
        }
        return v;
    }

    /** The back key, down and up, to the topmost window of the screen: a pop-up window or dialog, else the activity's. */
    public Phone back() throws Exception {
        View top = windows().get(0);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return settle();
    }

    /**
     * A finger drags across the view with that id name or text (as click finds it) to the left, right, up or down:
     * down near one edge of the part the screen shows, moves (the main looper runs between them), up near the other,
     * sent to its window.
     */
    public Phone swipe(String idOrText, String direction) throws Exception {
        View v = shown(idOrText, Phone::showing);
        if (!v.isEnabled()) throw new IllegalStateException(idOrText + " is disabled: a drag does nothing");
        int dx = direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0, dy = direction.equals("up") ? -1 : direction.equals("down") ? 1 : 0;
        if (dx == dy) throw new IllegalArgumentException("a swipe goes left, right, up or down, not " + direction);
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);  // the part of it the window shows, where the finger can go
        float x = r.exactCenterX() - 0.4f * dx * r.width(), y = r.exactCenterY() - 0.4f * dy * r.height();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int step = Math.min(i, 10);
            MotionEvent e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x + 0.08f * step * dx * r.width(), y + 0.08f * step * dy * r.height(), 0);
            e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            v.getRootView().dispatchTouchEvent(e);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return settle();
    }

    /** The view with that id name that the screen shows (see {@link #shown}). */
    public View byId(String idName) {
        return shown(idName, null);
    }

    /** Whether the view shows that text, or is a toolbar's navigation button named "navigation" (how click and swipe find a view without an id). */
    private static boolean showing(View v, String text) {
        return v instanceof TextView && text.equals(((TextView) v).getText().toString()) || text.equals("navigation") && isNavigation(v);
    }

    /** Whether the view is a toolbar's navigation button (its back, with no id or text), which the screen prints as "navigation". */
    private static boolean isNavigation(View v) {
        return v.getParent() instanceof Toolbar && v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && ((ImageView) v).getDrawable() == ((Toolbar) v.getParent()).getNavigationIcon();
    }

    /** Whether the view is a field with that hint, or with that label: a shown text beside it in the same parent. */
    private static boolean labelled(View v, String text) {
        if (!(v instanceof EditText)) return false;
        if (text.equals(String.valueOf(((EditText) v).getHint()))) return true;
        ViewGroup g = (ViewGroup) v.getParent();
        for (int i = Math.max(0, g.indexOfChild(v) - 1); i <= Math.min(g.getChildCount() - 1, g.indexOfChild(v) + 1); i++) {
            View c = g.getChildAt(i);
            if (c.isShown() && !(c instanceof EditText) && showing(c, text)) return true;
        }
        return false;
    }

    /**
     * The view the user means: with that id name (or else, if text is given, a view it matches by that text: one
     * showing it, a field with it as hint or label), topmost window first, the first of them the screen shows;
     * "NAME#K" means the K-th of them the screen shows, where several are on it at once (two panes of a tablet).
     * Stops with the reason when the screen shows none of them.
     */
    private View shown(String idOrText, java.util.function.BiPredicate<View, String> text) {
        frame();
        Matcher nth = Pattern.compile("(.+)#(\\d+)").matcher(idOrText);
        String name = nth.matches() ? nth.group(1) : idOrText;
        int skip = nth.matches() ? Integer.parseInt(nth.group(2)) - 1 : 0;
        int id = activity().getResources().getIdentifier(name, "id", activity().getPackageName());
        int framework = activity().getResources().getIdentifier(name, "id", "android");
        List<View> found = new ArrayList<>();
        for (View window : windows()) {
            if (id != 0 || framework != 0) collect(window, v -> v.getId() != View.NO_ID && (v.getId() == id || v.getId() == framework), found);
            if (text != null) collect(window, v -> text.test(v, name), found);
        }
        String why = null;
        for (View v : found) {
            String w = whyNotDrawn(v);
            if (w == null && skip-- == 0) return v;
            if (why == null) why = w == null ? "shown fewer times" : w;
        }
        throw new IllegalArgumentException(found.isEmpty() ? "no view " + idOrText + " on " + activity().getClass().getSimpleName()
                : idOrText + " on " + activity().getClass().getSimpleName() + " is " + why + ": the user can't reach it");
    }

    private static void collect(View v, java.util.function.Predicate<View> match, List<View> found) {
        if (match.test(v)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), match, found);
        }
    }

    /**
     * Why the user can't reach the view (null when a tap reaches it): hidden, of no size, outside its window, or
     * covered where a tap lands on it, by a window over its own (a dialog or pop-up takes the touches) or by a view
     * drawn over it that takes touches (a view that takes none lets them through, as on a device).
     */
    private String whyNotDrawn(View v) {
        if (!v.isShown()) return "not shown";
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getWidth() == 0 || p.getHeight() == 0) return p == v ? "of no size" : "inside a view of no size";
        }
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);  // the user scrolls to it
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r) || r.isEmpty()) return "outside the window";
        List<View> windows = windows();
        View root = v.getRootView(), screen = windows.get(windows.size() - 1);
        Rect frame = frame(root, screen);
        for (View w : windows.subList(0, Math.max(0, windows.indexOf(root)))) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            boolean modal = (lp.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0;
            if (modal || frame(w, screen).contains(frame.left + r.centerX(), frame.top + r.centerY())) {
                return "under a " + (isPopup(w) ? "pop-up window" : "dialog");
            }
        }
        View[] cover = new View[1];
        hit(root, v, r.centerX(), r.centerY(), new boolean[1], cover);
        return cover[0] == null ? null : "covered by " + (cover[0].getId() > 0 ? name(cover[0].getId()) : cover[0].getClass().getSimpleName());
    }

    /**
     * Walks the views in the order they are drawn (children by their Z, as touches are dispatched) and keeps in cover
     * the last one drawn after target, outside it, that takes touches at (x, y).
     */
    private static void hit(View v, View target, int x, int y, boolean[] passed, View[] cover) {
        Rect r = new Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return;
        if (passed[0] && (v.isClickable() || v.isLongClickable())) cover[0] = v;
        if (v instanceof ViewGroup && v != target) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) children.add(((ViewGroup) v).getChildAt(i));
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (View c : children) hit(c, target, x, y, passed, cover);
        }
        if (v == target) passed[0] = true;
    }

    /** Where a window lies on the screen (the activity's window). */
    private static Rect frame(View root, View screen) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
        int gravity = root == screen ? Gravity.TOP | Gravity.LEFT : Gravity.getAbsoluteGravity(lp.gravity, root.getLayoutDirection());
        Rect at = new Rect();
        Gravity.apply(gravity == 0 ? Gravity.CENTER : gravity, root.getWidth(), root.getHeight(),
                new Rect(0, 0, screen.getWidth(), screen.getHeight()), root == screen ? 0 : lp.x, root == screen ? 0 : lp.y, at);
        return at;
    }

    /** The pictures of the phone's gallery (MediaStore images): what the user picked or put there. */
    public static class Gallery extends ContentProvider {
        static final List<String> photos = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = photos.size() - 1; i >= 0; i--) {  // newest first
                if (uri.getLastPathSegment().matches("\\d+") && Integer.parseInt(uri.getLastPathSegment()) != i) continue;
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    if (MediaStore.Images.Media.DATA.equals(columns[c])) row[c] = photos.get(i);
                    else if (MediaStore.Images.Media._ID.equals(columns[c])) row[c] = i;
                    else if (MediaStore.Images.Media.DISPLAY_NAME.equals(columns[c])) row[c] = new File(photos.get(i)).getName();
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(new File(photos.get(Integer.parseInt(uri.getLastPathSegment()))), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/*"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static final String CROP = "com.android.camera.action.CROP";

    /** The system's cropper answers as a crop app does when the user keeps the whole picture: written where the app asked. */
    private void crop(Intent request) throws Exception {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (java.io.InputStream in = resolver.openInputStream(request.getData()); OutputStream o = resolver.openOutputStream(out)) {
            in.transferTo(o);
        }
        shadowOf(activity()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(out));
    }

    private static final List<String> PICKERS = java.util.Arrays.asList(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK,
            Intent.ACTION_OPEN_DOCUMENT, MediaStore.ACTION_IMAGE_CAPTURE);

    /**
     * The user picks that picture: it is put in the phone's gallery (its shared pictures folder), and the picker or
     * camera the app opened (if one waits) gets it: a camera writes it where the app asked, the gallery hands its
     * entry, a file picker the file.
     */
    public Phone pick(File file) throws Exception {
        File picture = new File(android.os.Environment.getExternalStorageDirectory(), android.os.Environment.DIRECTORY_PICTURES + "/" + file.getName());
        picture.getParentFile().mkdirs();
        Files.copy(file.toPath(), picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Gallery.photos.add(picture.getAbsolutePath());
        if (asking == null) return settle();
        Intent request = asking, data = new Intent();
        asking = null;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream o = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(out)) {
                Files.copy(picture.toPath(), o);
            }
            data = null;
        } else if (Intent.ACTION_PICK.equals(request.getAction())) {
            data.setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(Gallery.photos.size() - 1)));
        } else {
            data.setData(Uri.fromFile(picture));
        }
        shadowOf(askedBy).receiveResult(request, Activity.RESULT_OK, data);
        return settle();
    }

    /** The user holds the picture of a QR code with that text up to the scanner the app opened. */
    public Phone scan(String text) throws Exception {
        if (asking == null) throw new IllegalStateException("no scanner is open");
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        File f = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", f);
        return pick(f);
    }

    /** What the screen shows: activity, fragments, texts, inputs, buttons, the toasts shown since the last look, dialogs. */
    public String screen() {
        frame();
        StringBuilder sb = new StringBuilder();
        Activity a = activity();
        sb.append("== ").append(a.getClass().getName());
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) sb.append(" [").append(f.getClass().getSimpleName()).append(']');
            }
        }
        sb.append('\n');
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (i < windows.size() - 1) sb.append(isPopup(windows.get(i)) ? "-- popup\n" : "-- dialog\n");
            describe(windows.get(i), sb);
        }
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (android.widget.Toast t : toasts.subList(toastsShown, toasts.size())) {
            sb.append("-- toast: ").append(text(t)).append('\n');
        }
        toastsShown = toasts.size();
        return sb.toString();
    }

    /** The text a toast shows (Robolectric keeps it in the toast's shadow). */
    private static Object text(android.widget.Toast toast) {
        try {
            Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return text.get(org.robolectric.shadow.api.Shadow.extract(toast));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints what a view shows, and its children that are drawn (with a size, inside it, or in a scrolling view). */
    private void describe(View v, StringBuilder sb) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return;
        String id = v.getId() > 0 ? name(v.getId()) : "";
        String off = v.isEnabled() ? "\n" : " (disabled)\n";
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            sb.append("  input ").append(id).append(": \"").append(e.getText()).append("\" (").append(e.getHint()).append(')').append(off);
        } else if (v instanceof CompoundButton) {
            CompoundButton c = (CompoundButton) v;
            sb.append("  ").append(c.isChecked() ? "[x] " : "[ ] ").append(c.getText()).append(' ').append(id).append(off);
        } else if (v instanceof Button) {
            sb.append("  button ").append(id).append(": ").append(((Button) v).getText()).append(off);
        } else if (v instanceof TextView && (((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null)) {
            TextView t = (TextView) v;
            sb.append("  ").append(v.isClickable() ? "link " : "text ").append(id).append(": ")
                    .append(t.getText().length() > 0 ? t.getText() : "(" + t.getHint() + ")").append(v.isClickable() ? off : "\n");
        } else if (v instanceof ImageView && v.isClickable()) {
            sb.append("  icon ").append(isNavigation(v) ? "navigation" : id).append(off);
        } else if (v instanceof AdapterView || v instanceof RecyclerView) {
            int n = v instanceof AdapterView ? ((AdapterView<?>) v).getCount() : ((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount();
            sb.append("  list ").append(id).append(": ").append(n).append(" rows\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            boolean scrolls = g instanceof ScrollView || g instanceof HorizontalScrollView || g instanceof NestedScrollView;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                int left = c.getLeft() - g.getScrollX(), top = c.getTop() - g.getScrollY();
                if (scrolls || (left < g.getWidth() && left + c.getWidth() > 0 && top < g.getHeight() && top + c.getHeight() > 0)) describe(c, sb);
            }
        }
    }

    private String name(int id) {
        try {
            return activity().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return "";
        }
    }

    /** Saves what the screen shows (the activity, and the dialogs and pop-up windows over it) as a PNG file. */
    public File screenshot(File file) throws Exception {
        List<View> windows = windows();
        View decor = windows.get(windows.size() - 1);
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            Rect at = frame(root, decor);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

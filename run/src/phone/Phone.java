package phone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.util.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does a phone's part for the start command and the tests: launches the manifest's launcher activity, follows the
 * activities the app starts and finishes, types, clicks, picks rows, presses back, waits for the network, and tells
 * what the screen shows (with a PNG screenshot when asked).
 */
public class Phone {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private String lastToast;
    private ShadowActivity.PermissionsRequest answered;

    /** Points the app at a server, as the login screen's private-cloud field does. */
    public Phone useServer(String url) {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "isPrivate", "1");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "app_server", url);
        return this;
    }

    /** Launches the activity the manifest names as the launcher; its services bind as the system would bind them. */
    public Phone launch() throws Exception {
        EmbeddedActivities.giveSystemContext();
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        Matcher service = Pattern.compile("<service\\s+android:name=\"([^\"]+)\"").matcher(manifest);
        while (service.find()) {
            Class<? extends Service> cls = Class.forName(service.group(1)).asSubclass(Service.class);
            Intent bind = new Intent(RuntimeEnvironment.getApplication(), cls);
            IBinder binder = Robolectric.buildService(cls, bind).create().get().onBind(bind);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), binder);
        }
        Matcher m = Pattern.compile("<activity\\s+android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter>\\s*<action android:name=\"android.intent.action.MAIN\"").matcher(manifest);
        if (!m.find()) throw new IllegalStateException("no launcher activity in the manifest");
        String name = m.group(1).startsWith(".") ? "com.cyrevio.ambulatory" + m.group(1) : m.group(1);
        start(new Intent(RuntimeEnvironment.getApplication(), Class.forName(name)).setAction(Intent.ACTION_MAIN));
        return settle();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) c.get().finish();
        }
        stack.add(Robolectric.buildActivity(cls, delivered(intent)).setup());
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
                activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                continue;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            android.content.pm.ResolveInfo implicit = next != null && next.getComponent() == null ? app.getPackageManager().resolveActivity(next, 0) : null;
            if (implicit != null) next.setClassName(implicit.activityInfo.packageName, implicit.activityInfo.name);
            if (next != null && next.getComponent() != null) { start(next); continue; }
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
        return this;
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return activity().getWindow().getDecorView();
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
        EditText e = (EditText) byId(idName);
        e.requestFocus();  // the user taps the field first
        shadowOf(activity()).setCurrentFocus(e);
        e.setText(text);
        return settle();
    }

    /** Presses the keyboard's action key (search, send, done: the field's imeOptions; else Enter) in that field. */
    public Phone enter(String idName) throws Exception {
        EditText e = (EditText) byId(idName);
        int action = e.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        if (action > EditorInfo.IME_ACTION_NONE) e.onEditorAction(action);
        else e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return settle();
    }

    /** Clicks the view with that id name, or else the (clickable parent of the) view showing that text. */
    public Phone click(String idOrText) throws Exception {
        View v = findId(root(), idOrText);
        if (v == null) v = findText(root(), idOrText);
        if (v == null) v = findId(activity().getWindow().getDecorView(), idOrText);
        if (v == null) v = findText(activity().getWindow().getDecorView(), idOrText);
        if (v == null) throw new IllegalArgumentException("nothing to click: " + idOrText);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return settle();
    }

    /** Picks row number index of the list (ListView, GridView, RecyclerView) with that id name. */
    public Phone row(String idName, int index) throws Exception {
        View list = inner(byId(idName));
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            View child = a.getChildAt(index - a.getFirstVisiblePosition());
            a.performItemClick(child, index, a.getItemIdAtPosition(index));
        } else {
            RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(index);
            if (!h.itemView.performClick()) tap(list, h.itemView);
        }
        return settle();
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

    public Phone back() throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) d.onBackPressed(); else activity().onBackPressed();
        return settle();
    }

    public View byId(String idName) {
        View v = findId(root(), idName);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on " + activity().getClass().getSimpleName());
        return v;
    }

    private View findId(View root, String idName) {
        int id = activity().getResources().getIdentifier(idName, "id", activity().getPackageName());
        int framework = activity().getResources().getIdentifier(idName, "id", "android");
        if (id == 0 && framework == 0) return null;
        View v = id == 0 ? null : root.findViewById(id);
        if (v == null && framework != 0) v = root.findViewById(framework);
        return v != null && v.isShown() ? v : null;
    }

    private View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** What the screen shows: activity, fragments, texts, inputs, buttons, new toasts, dialogs. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = activity();
        sb.append("== ").append(a.getClass().getName());
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) sb.append(" [").append(f.getClass().getSimpleName()).append(']');
            }
        }
        sb.append('\n');
        describe(a.getWindow().getDecorView(), sb);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            sb.append("-- dialog\n");
            describe(d.getWindow().getDecorView(), sb);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) sb.append("-- toast: ").append(toast).append('\n');
        lastToast = toast;
        return sb.toString();
    }

    private void describe(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        String id = v.getId() > 0 ? name(v.getId()) : "";
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            sb.append("  input ").append(id).append(": \"").append(e.getText()).append("\" (").append(e.getHint()).append(")\n");
        } else if (v instanceof CompoundButton) {
            CompoundButton c = (CompoundButton) v;
            sb.append("  ").append(c.isChecked() ? "[x] " : "[ ] ").append(c.getText()).append(' ').append(id).append('\n');
        } else if (v instanceof Button) {
            sb.append("  button ").append(id).append(": ").append(((Button) v).getText()).append('\n');
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append("  ").append(v.isClickable() ? "link " : "text ").append(id).append(": ").append(((TextView) v).getText()).append('\n');
        } else if (v instanceof AdapterView || v instanceof RecyclerView) {
            int n = v instanceof AdapterView ? ((AdapterView<?>) v).getCount() : ((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount();
            sb.append("  list ").append(id).append(": ").append(n).append(" rows\n");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describe(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private String name(int id) {
        try {
            return activity().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return "";
        }
    }

    /** Saves what the screen shows (the activity, and a showing dialog over it) as a PNG file. */
    public File screenshot(File file) throws Exception {
        View decor = activity().getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            View dv = d.getWindow().getDecorView();
            canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

/*
 * Stand-in for the phone's part (launcher, system UI, the user's fingers): it starts an activity of
 * the app under Robolectric as the phone's launcher would, performs the steps it is given in order,
 * and after each step prints what a user would see (texts with their view id names, the dialog,
 * toasts, intents the app started) and saves a PNG of the screen under target/.
 * Run through ./start.sh, which says the steps.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = LauncherAppsShadow.class)
public class Launcher {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;
    private Intent lastForResult;
    private int toasts;
    private int shot;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A Samsung phone has the DeX service; its state is the setting sem.desktopmode.enabled.
        ((org.robolectric.shadows.ShadowContextImpl) org.robolectric.shadow.api.Shadow.extract(app.getBaseContext()))
                .setSystemService("desktopmode", new com.samsung.android.desktopmode.SemDesktopModeManager());
        // The platform defines the camera permission group, with the framework's label and icon.
        PermissionGroupInfo camera = new PermissionGroupInfo();
        camera.name = "android.permission-group.CAMERA";
        camera.packageName = "android";
        camera.labelRes = android.content.res.Resources.getSystem().getIdentifier("permgrouplab_camera", "string", "android");
        camera.icon = android.content.res.Resources.getSystem().getIdentifier("perm_group_camera", "drawable", "android");
        shadowOf(app.getPackageManager()).addPermissionGroupInfo(camera);
        String all = System.getProperty("launcher.args", "");
        List<String> steps = new ArrayList<>();
        for (String s : all.split("\u001f")) {
            if (!s.trim().isEmpty()) steps.add(s.trim());
        }
        Intent start = null;
        boolean started = false;
        for (String step : steps) {
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            if (!started && !verb.equals("start") && !verb.equals("extra") && !verb.equals("prop")
                    && !verb.equals("pkg") && !verb.equals("account") && !verb.equals("grant")
                    && !verb.equals("nostart") && !verb.equals("call") && !verb.equals("notices") && !verb.equals("store") && !verb.equals("prefs") && !verb.equals("query")
                    && !verb.equals("broadcast") && !verb.equals("local")) {
                startActivity(start);
                started = true;
            }
            System.out.println("\n>>> " + step);
            switch (verb) {
                case "start": start = intentFor(arg); break;
                case "nostart": started = true; break;
                case "extra": if (start == null) start = intentFor(""); putExtra(start, arg); break;
                case "prop": System.setProperty(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                case "pkg": installPackage(arg); break;
                // Every account gets the same fixed name and only its type comes from the step,
                // whereas accounts on a phone each carry the user's own name.
                case "account": shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", arg)); break;
                case "grant": shadowOf(app).grantPermissions(arg.split(",")); answerPermissions(arg, true); break;
                case "deny": shadowOf(app).denyPermissions(arg.split(",")); answerPermissions(arg, false); break;
                case "tap": tap(find(arg)); break;
                // performLongClick runs the long-click handling with no touch event at all, so
                // touch listeners and the pressed state see nothing, unlike a finger held on the
                // screen.
                case "longpress": find(arg).performLongClick(); break;
                case "drag": drag(arg); break;
                case "button": button(arg); break;
                case "check": find(arg).performClick(); break;
                case "back": current().onBackPressed(); break;
                case "up": current().onOptionsItemSelected(new MenuHome()); break;
                // idleFor moves Robolectric's clock and runs the main-looper tasks due in that
                // span, but no real time passes, so the app's background threads get no extra
                // time, unlike waiting on a phone.
                case "wait": shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg))); break;
                // Only onUserInteraction is called and no MotionEvent reaches a view; on a phone a
                // finger goes through Activity.dispatchTouchEvent, which calls onUserInteraction
                // on the down event and then passes the touch to the views.
                case "touch": current().onUserInteraction(); break;
                case "broadcast": app.sendBroadcast(broadcast(arg)); break;
                case "local": LocalBroadcastManager.getInstance(app).sendBroadcast(broadcast(arg)); break;
                case "answer": answer(arg); break;
                case "call": call(arg); break;
                case "query": query(arg); break;
                // Only the one-argument callback runs, and the window keeps its size and
                // configuration; entering split screen on a phone also resizes the window and
                // changes the configuration.
                case "multiwindow": current().onMultiWindowModeChanged(Boolean.parseBoolean(arg)); break;
                case "screen": break;
                case "prefs": printPrefs(); break;
                case "shortcuts": printShortcuts(); break;
                case "uninstall": uninstall(arg); break;
                case "notices": new NoticeServer(java.nio.file.Paths.get(arg)); break;
                case "store": new StoreStubServer(java.nio.file.Paths.get(arg)); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            if (!started && (verb.equals("call") || verb.equals("query") || verb.equals("broadcast") || verb.equals("local"))) {
                settle();
                continue;
            }
            if (!started) continue;
            settle();
            show();
        }
        if (!started) {
            startActivity(start);
            settle();
            show();
        }
    }

    /** "" = what the launcher starts; ".x.Y" or a full class name = that activity of the app. */
    private Intent intentFor(String name) {
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
            if (info != null) {
                String target = info.activityInfo.targetActivity != null ? info.activityInfo.targetActivity : info.activityInfo.name;
                return main.setClassName(app, target.startsWith(".") ? app.getPackageName() + target : target);
            }
            // When no launcher activity resolves, the app's .ARZone activity is started anyway,
            // where a phone's launcher would offer nothing to start.
            name = ".ARZone";
        }
        return new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent) throws Exception {
        if (intent == null) intent = intentFor("");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        System.out.println(">>> start " + intent.getComponent().getClassName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.push(controller);
        controller.setup();
        settle();
        show();
    }

    private Activity current() {
        return stack.peek().get();
    }

    /** Lets the main looper and the app's background threads run until nothing is left to do. */
    private void settle() throws InterruptedException {
        int quiet = 0;
        // The wait lasts at most 100 rounds of 50 ms, about 5 s of real time, and ends after 12
        // idle checks in a row, about 0.6 s of quiet. Main-looper work still pending then is left
        // to later steps, while a phone keeps running.
        for (int i = 0; i < 100 && quiet < 12; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
        followStartedActivities();
        while (!stack.isEmpty() && current().isFinishing()) {
            System.out.println("[finished] " + current().getClass().getSimpleName());
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) stack.peek().resume();
        }
    }

    /** Intents the app started: its own screens open on top, others are only printed. */
    @SuppressWarnings("unchecked")
    private void followStartedActivities() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("[started] " + describe(next));
            ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
            ComponentName component = next.getComponent();
            if (component == null && info != null) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
            // An intent for another app, or one that nothing resolves, never opens a screen. The
            // app's activity stays on top and is not paused, unlike a phone, where the other app's
            // activity would cover it.
            if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                lastForResult = next;
                continue;
            }
            try {
                String name = component.getClassName();
                ActivityInfo ai = app.getPackageManager().getActivityInfo(component, 0);
                if (ai.targetActivity != null) name = ai.targetActivity;
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
                // The covered activity is only paused, never stopped, and when the top one
                // finishes it is only resumed. On a phone an opaque activity on top stops the one
                // below, which is then restarted before it resumes.
                if (!stack.isEmpty()) stack.peek().pause();
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next);
                stack.push(controller);
                controller.setup();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Exception e) {
                System.out.println("[could not open] " + e);
            }
        }
    }

    private static String describe(Intent intent) {
        StringBuilder sb = new StringBuilder();
        if (intent.getAction() != null) sb.append("action=").append(intent.getAction()).append(' ');
        if (intent.getData() != null) sb.append("data=").append(intent.getData()).append(' ');
        if (intent.getComponent() != null) sb.append("component=").append(intent.getComponent().flattenToShortString()).append(' ');
        if (intent.getPackage() != null) sb.append("package=").append(intent.getPackage()).append(' ');
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) sb.append(key).append('=').append(extras.get(key)).append(' ');
        }
        return sb.toString().trim();
    }

    private void show() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("[screen] (no activity of the app is open)");
            printToast();
            return;
        }
        Activity activity = current();
        System.out.println("[screen] " + activity.getClass().getSimpleName()
                + (activity.getTitle() != null ? " title=\"" + activity.getTitle() + "\"" : ""));
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[dialog]");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        printToast();
        save(root);
    }

    private void printToast() {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = idName(view);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            System.out.println(indent + (id != null ? "[" + id + "] " : "") + "\"" + text + "\""
                    + (view instanceof android.widget.CompoundButton ? (((Checkable) view).isChecked() ? " (on)" : " (off)") : ""));
        } else if (id != null && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)) {
            System.out.println(indent + "[" + id + "] <" + view.getClass().getSimpleName() + ">"
                    + (view.getContentDescription() != null ? " \"" + view.getContentDescription() + "\"" : "")
                    + (view instanceof android.widget.CompoundButton ? (((Checkable) view).isChecked() ? " (on)" : " (off)") : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() <= 0) return null;
        try {
            String pkg = view.getResources().getResourcePackageName(view.getId());
            return pkg.equals(app.getPackageName()) || pkg.equals("android") ? view.getResources().getResourceEntryName(view.getId()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private void save(View root) {
        try {
            int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File(System.getProperty("launcher.out", "target"));
            dir.mkdirs();
            File file = new File(dir, "screen-" + (++shot) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[png] " + file.getPath());
        } catch (Throwable t) {
            System.out.println("[png] not saved: " + t);
        }
    }

    /** A view by id name or by its text, in the open dialog first, then on the screen. */
    private View find(String what) {
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        if (!stack.isEmpty()) roots.add(current().getWindow().getDecorView());
        for (View root : roots) {
            View found = find(root, what);
            if (found != null) return clickable(found);
        }
        throw new IllegalArgumentException("no view \"" + what + "\" is shown");
    }

    private View find(View view, String what) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (what.equals(idName(view))) return view;
        if (view instanceof TextView && what.contentEquals(((TextView) view).getText())) return view;
        if (view.getContentDescription() != null && what.contentEquals(view.getContentDescription())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View view) {
        View v = view;
        while (v != null && !v.isClickable() && !v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v != null && (v.isClickable() || v.isLongClickable()) ? v : view;
    }

    /** A finger on the view; on a text that holds a link it lands on the first link, as the platform's link handling takes it. */
    private static void tap(View view) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned && ((TextView) view).getLayout() != null) {
            TextView text = (TextView) view;
            Spanned spanned = (Spanned) text.getText();
            ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
            // Only the first link of the text can be hit, whatever other links it holds; a finger
            // on a phone can land on any of them.
            if (links.length > 0) {
                int at = spanned.getSpanStart(links[0]);
                Layout layout = text.getLayout();
                int line = layout.getLineForOffset(at);
                float x = text.getTotalPaddingLeft() - text.getScrollX() + layout.getPrimaryHorizontal(at) + 1;
                float y = text.getTotalPaddingTop() - text.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
                long down = android.os.SystemClock.uptimeMillis();
                touch(text, down, android.view.MotionEvent.ACTION_DOWN, x, y);
                touch(text, down, android.view.MotionEvent.ACTION_UP, x, y);
                return;
            }
        }
        // performClick runs the click handling with no touch events, so touch listeners and the
        // pressed state see nothing, unlike a real tap.
        view.performClick();
    }

    private void button(String text) {
        find(text).performClick();
    }

    private void putExtra(Intent intent, String kv) {
        String key = kv.substring(0, kv.indexOf('=')), value = kv.substring(kv.indexOf('=') + 1);
        if (value.startsWith("[") && value.endsWith("]")) {
            intent.putStringArrayListExtra(key, new ArrayList<>(Arrays.asList(value.substring(1, value.length() - 1).split(","))));
        } else if (value.equals("true") || value.equals("false")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else if (value.matches("([a-z]\\w*\\.)+[A-Z]\\w*\\.[A-Z_0-9]+")) {
            intent.putExtra(key, enumConstant(value));
        } else if (value.matches("-?\\d{1,9}")) {
            intent.putExtra(key, Integer.parseInt(value));
        } else {
            intent.putExtra(key, value);
        }
    }

    /** "pkg.Enum.NAME": that constant of an enum of the app (a Serializable extra, e.g. model.ModeType.AR_DOODLE). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Enum<?> enumConstant(String value) {
        try {
            return Enum.valueOf((Class) Class.forName(value.substring(0, value.lastIndexOf('.'))), value.substring(value.lastIndexOf('.') + 1));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no enum " + value);
        }
    }

    /**
     * "FROM TO" (ids or texts): a finger goes down on FROM over the RecyclerView, holds until the
     * long press, moves in small steps until FROM lies 2 px past TO, and lifts.
     */
    private void drag(String arg) {
        View from = null, to = null;
        for (int i = arg.indexOf(' '); i > 0 && to == null; i = arg.indexOf(' ', i + 1)) {
            try {
                from = find(arg.substring(0, i));
                to = find(arg.substring(i + 1));
            } catch (IllegalArgumentException e) {
                to = null;
            }
        }
        if (to == null) throw new IllegalArgumentException("drag: no views \"" + arg + "\" are shown");
        View list = from;
        while (!(list instanceof androidx.recyclerview.widget.RecyclerView)) list = (View) list.getParent();
        int[] l = new int[2], f = new int[2], t = new int[2];
        list.getLocationInWindow(l);
        from.getLocationInWindow(f);
        to.getLocationInWindow(t);
        float x0 = f[0] - l[0] + from.getWidth() / 2f, y0 = f[1] - l[1] + from.getHeight() / 2f;
        float x1 = t[0] - l[0] + to.getWidth() / 2f + Math.signum(t[0] - f[0]) * 2;
        float y1 = t[1] - l[1] + to.getHeight() / 2f + Math.signum(t[1] - f[1]) * 2;
        List<org.robolectric.shadows.ShadowLog.LogItem> events = org.robolectric.shadows.ShadowLog.getLogsForTag("SamsungAnalytics");
        int logged = events.size();
        // Frames come as time passes, as on a phone: a card held at the list's edge scrolls it each frame.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        long down = android.os.SystemClock.uptimeMillis();
        touch(list, down, android.view.MotionEvent.ACTION_DOWN, x0, y0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
        for (int i = 1; i <= 20; i++) {
            touch(list, down, android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 20, y0 + (y1 - y0) * i / 20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        touch(list, down, android.view.MotionEvent.ACTION_UP, x1, y1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the frame still due
        events = org.robolectric.shadows.ShadowLog.getLogsForTag("SamsungAnalytics");
        for (int i = logged; i < events.size(); i++) System.out.println("[analytics] " + events.get(i).msg);
    }

    private static void touch(View view, long down, int action, float x, float y) {
        android.view.MotionEvent event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** "ACTION k=v k=v"; ACTION may be "component/ACTION" for an explicit receiver of the app. */
    private Intent broadcast(String arg) {
        String[] parts = arg.split(" ");
        Intent intent = new Intent();
        String action = parts[0];
        if (action.contains("/")) {
            String cls = action.substring(0, action.indexOf('/'));
            intent.setClassName(app, cls.startsWith(".") ? app.getPackageName() + cls : cls);
            action = action.substring(action.indexOf('/') + 1);
        }
        intent.setAction(action);
        for (int i = 1; i < parts.length; i++) putExtra(intent, parts[i]);
        return intent;
    }

    /** The app's stored settings (its default preferences). */
    private void printPrefs() {
        java.util.Map<String, ?> all = androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getAll();
        for (String key : new java.util.TreeSet<>(all.keySet())) System.out.println("[pref] " + key + "=" + all.get(key));
    }

    /** The app's dynamic shortcuts as the home screen's menu on its icon lists them, by rank. */
    private void printShortcuts() {
        List<ShortcutInfo> shortcuts = new ArrayList<>(app.getSystemService(ShortcutManager.class).getDynamicShortcuts());
        shortcuts.sort((a, b) -> Integer.compare(a.getRank(), b.getRank()));
        if (shortcuts.isEmpty()) System.out.println("[shortcuts] none");
        for (ShortcutInfo s : shortcuts) {
            ComponentName target = s.getIntent() != null ? s.getIntent().getComponent() : null;
            System.out.println("[shortcut] " + s.getId() + " \"" + s.getShortLabel() + "\" -> "
                    + (target != null ? target.flattenToShortString() : "?") + " rank=" + s.getRank());
        }
    }

    /** The user uninstalls an app: the system removes it and tells everyone. */
    private void uninstall(String pkg) {
        shadowOf(app.getPackageManager()).removePackage(pkg);
        // The broadcast carries only the package in its data; the platform's
        // ACTION_PACKAGE_REMOVED also carries EXTRA_UID and, when the package is being replaced,
        // EXTRA_REPLACING.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
    }

    /** "PACKAGE[:disabled][:vVERSIONCODE]": an app on the phone. */
    private void installPackage(String arg) {
        String[] parts = arg.split(":");
        // The package holds only its name, enabled state, empty meta-data and version code, with
        // no activities, services or signatures, unlike an app installed on a phone.
        PackageInfo info = new PackageInfo();
        info.packageName = parts[0];
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = parts[0];
        info.applicationInfo.enabled = true;
        info.applicationInfo.metaData = new Bundle();
        for (int i = 1; i < parts.length; i++) {
            if (parts[i].equals("disabled")) info.applicationInfo.enabled = false;
            if (parts[i].startsWith("v")) info.setLongVersionCode(Long.parseLong(parts[i].substring(1)));
        }
        shadowOf(app.getPackageManager()).installPackage(info);
        if (!info.applicationInfo.enabled) {
            app.getPackageManager().setApplicationEnabledSetting(parts[0],
                    android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        }
    }

    private void answerPermissions(String permissions, boolean granted) {
        if (stack.isEmpty()) return;
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        if (request == null) return;
        int[] results = new int[request.requestedPermissions.length];
        // Every permission of the last request gets the same result, whichever permissions the
        // step names; on a phone each one is answered on its own in the system dialog.
        Arrays.fill(results, granted ? 0 : -1);
        current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** "CODE k=v ...": the result of the last activity the app started for a result. */
    private void answer(String arg) {
        String[] parts = arg.split(" ");
        Intent data = new Intent();
        for (int i = 1; i < parts.length; i++) putExtra(data, parts[i]);
        ShadowActivity.IntentForResult request = shadowOf(current()).getNextStartedActivityForResult();
        if (request == null) throw new IllegalStateException("the app started no activity for a result");
        shadowOf(current()).receiveResult(request.intent, Integer.parseInt(parts[0]), data);
    }

    /**
     * "AUTHORITY METHOD [ARG] [k=v ...]": ContentResolver.call from another thread, as the system's
     * binder thread calls a provider, while the app's main thread runs. A value "[a,b]" goes into
     * the "params" map as a list (the voice assistant's form).
     */
    private void call(String arg) throws Exception {
        String[] parts = arg.split(" ");
        Bundle extras = new Bundle();
        java.util.HashMap<String, ArrayList<String>> params = new java.util.HashMap<>();
        String callArg = null;
        for (int i = 2; i < parts.length; i++) {
            if (parts[i].contains("=[")) {
                String v = parts[i].substring(parts[i].indexOf('=') + 2, parts[i].length() - 1);
                params.put(parts[i].substring(0, parts[i].indexOf('=')), new ArrayList<>(Arrays.asList(v.split(","))));
            } else if (parts[i].contains("=")) {
                Intent holder = new Intent();
                putExtra(holder, parts[i]);
                extras.putAll(holder.getExtras());
            } else {
                callArg = parts[i];
            }
        }
        if (!params.isEmpty()) extras.putSerializable("params", params);
        final String method = parts[1], a = callArg;
        java.util.concurrent.FutureTask<Bundle> task = new java.util.concurrent.FutureTask<>(() ->
                app.getContentResolver().call(Uri.parse("content://" + parts[0]), method, a, extras));
        // Each call gets its own new thread and the loop below waits for it to end, so two calls
        // never overlap here, while a phone's binder threads can serve several calls at once.
        new Thread(task, "binder").start();
        while (!task.isDone()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            followStartedActivities();
        }
        Bundle result = task.get();
        System.out.println("[result] " + (result == null ? "null" : bundle(result)));
    }

    private static String bundle(Bundle b) {
        StringBuilder sb = new StringBuilder("{");
        for (String key : b.keySet()) sb.append(sb.length() > 1 ? ", " : "").append(key).append('=').append(b.get(key));
        return sb.append('}').toString();
    }

    /** "content://AUTHORITY/PATH": the rows a provider gives. */
    private void query(String uri) {
        try (Cursor cursor = app.getContentResolver().query(Uri.parse(uri), null, null, null, null)) {
            if (cursor == null) {
                System.out.println("[rows] none");
                return;
            }
            System.out.println("[columns] " + String.join(", ", cursor.getColumnNames()));
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder("[row]");
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(' ').append(cursor.getColumnName(i)).append('=').append(cursor.getString(i));
                }
                System.out.println(row);
            }
        }
    }

    /** The toolbar's Up button as a menu item. */
    private static final class MenuHome extends org.robolectric.fakes.RoboMenuItem {
        MenuHome() {
            super(android.R.id.home);
        }
    }
}

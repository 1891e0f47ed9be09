/*
 * Host stand-in: plays the phone that runs the app, under Robolectric. The README's start command
 * runs run(): it starts the backend stand-in and the launcher activity, then reads a person's
 * actions from standard input, one a line, and after each prints what the screen shows:
 *   type <view id> <text>      types into a field
 *   tap <view id or text>      taps a view of the open dialog or the top activity
 *   scroll <view id>           swipes a list up to its end
 *   back                       the back key: closes the open dialog, else the top activity
 *   push <type> <content>      the backend stand-in notifies the logged-in user
 * Activities that the app starts are created, and finished ones closed, as the system would.
 */
package stubs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalbelix.android.manager.SpManager;
import com.dalbelix.android.ui.common.view.SelectorImageView;
import com.dalbelix.android.utils.SpeechUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private static final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    /** Intents that no activity of the app answers, such as the package installer's. */
    public static final List<Intent> systemIntents = new ArrayList<>();

    @Test
    public void run() throws Exception {
        launch();
        System.out.println(screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            try {
                if (words[0].equals("type")) {
                    type(words[1], words[2]);
                } else if (words[0].equals("tap")) {
                    tap(words[1]);
                } else if (words[0].equals("scroll")) {
                    scroll(words[1]);
                } else if (words[0].equals("back")) {
                    back();
                } else if (words[0].equals("push")) {
                    BackendStub.push(SpManager.getInstence().getUserInfo().getUserId(), Integer.parseInt(words[1]), words[2]);
                } else {
                    System.out.println("commands: type <id> <text> | tap <id or text> | scroll <id> | back | push <type> <content>");
                    continue;
                }
            } catch (RuntimeException e) {
                System.out.println("cannot: " + line + " (" + e + ")");
            }
            settle();
            System.out.println(screen());
        }
    }

    /** Starts the backend stand-in and the app's launcher activity, as a tap on its icon does. */
    public static Activity launch() throws Exception {
        BackendStub.startOnce();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric makes a new Application for each test in one process; ARouter keeps the first
        // in static fields, so it is set up again for this one, as in a new process.
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        if (ReflectionHelpers.getStaticField(router, "mContext") != app) {
            ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
            ReflectionHelpers.setStaticField(router, "hasInit", false);
            ReflectionHelpers.callStaticMethod(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "clear");
            ARouter.init(app);
        }
        running.clear();
        systemIntents.clear();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return top();
    }

    /** Runs the main looper until nothing has happened for a while (network, socket, timers). */
    public static void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int quiet = 0; quiet < 10; Thread.sleep(50)) {
            boolean idle = looper.isIdle();
            looper.idleFor(Duration.ofMillis(100));
            quiet = syncActivities() || !idle ? 0 : quiet + 1;
        }
    }

    public static Activity top() {
        return running.get(running.size() - 1).get();
    }

    public static void type(String id, String text) {
        ((TextView) find(id)).setText(text);
    }

    public static void tap(String target) {
        View view = find(target);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        // performClick() runs the click listener without any touch events and even on a disabled
        // view, unlike a real tap, which goes through onTouchEvent and any touch listener and
        // which a disabled view ignores.
        view.performClick();
    }

    public static void back() {
        Dialog dialog = openDialog();
        if (dialog != null) {
            // cancel() runs even on a dialog made not cancelable, unlike Android, where the back
            // key leaves such a dialog open.
            dialog.cancel();
        } else {
            // onBackPressed() is called directly, so an activity's onKeyDown or dispatchKeyEvent
            // handling of the back key is skipped, unlike a real key press, which passes through
            // both first.
            top().onBackPressed();
        }
    }

    /** A slow swipe up over the whole list: it scrolls to the end and stops without a fling. */
    public static void scroll(String id) {
        View view = find(id);
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 1;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 500, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, x, y - 5000, 0));
    }

    /** The top activity, its visible texts (the open dialog's after a |), the latest toast and speech. */
    public static String screen() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) {
            collectTexts(root, texts);
            texts.add("|");
        }
        texts.remove(texts.size() - 1);
        return "== " + top().getClass().getSimpleName() + "\ntexts: " + String.join(" ; ", texts)
                + "\ntoast: " + ShadowToast.getTextOfLatestToast() + "\nspoken: " + spoken();
    }

    public static String spoken() {
        TextToSpeech tts = ReflectionHelpers.getField(SpeechUtils.getInstence(), "mTextToSpeech");
        return shadowOf(tts).getLastSpokenText();
    }

    private static boolean syncActivities() throws InterruptedException {
        boolean changed = false;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; changed = true) {
            // Any intent without a component is only recorded here, unlike Android, which resolves
            // implicit intents against all installed activities, the app's own included.
            if (intent.getComponent() == null) {
                systemIntents.add(intent);
            } else {
                start(intent);
            }
        }
        for (Iterator<ActivityController<? extends Activity>> it = running.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    private static void start(Intent intent) {
        try {
            Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Each intent builds a new activity taken through create, start and resume, while the
            // one below is never paused or stopped, unlike Android, which pauses the previous
            // activity; launch modes and flags such as FLAG_ACTIVITY_CLEAR_TOP are ignored, so
            // every intent adds another instance.
            running.add(Robolectric.buildActivity(activity, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(top().getWindow().getDecorView());
        Dialog dialog = openDialog();
        if (dialog != null) {
            roots.add(0, dialog.getWindow().getDecorView());
        }
        return roots;
    }

    private static Dialog openDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context context = dialog == null || !dialog.isShowing() ? null : dialog.getContext();
        while (context instanceof ContextWrapper && context != top()) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == top() ? dialog : null;
    }

    private static View find(String target) {
        for (View root : roots()) {
            View view = find(root, target);
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view " + target);
    }

    private static View find(View view, String target) {
        if (!view.isShown()) {
            return null;
        }
        if (target.equals(idName(view)) || view instanceof TextView && target.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), target);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof Checkable) {
            texts.add("[" + idName(view) + (((Checkable) view).isChecked() ? " on]" : " off]"));
        } else if (view instanceof SelectorImageView) {
            texts.add("[" + idName(view) + (((SelectorImageView) view).getImgSelect() ? " on]" : " off]"));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static String idName(View view) {
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
    }
}

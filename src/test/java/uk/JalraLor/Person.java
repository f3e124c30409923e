/*
 * Plays a user on Robolectric's main looper. tap queues step names and then loops. Each pass runs
 * the due messages and, when the top activity finishes or starts another one, moves Person's own
 * stack of ActivityControllers through the matching lifecycle calls. A step is a Runnable posted
 * to BA.handler that clicks a view or a dialog button, or presses back, and then reposts itself. A
 * modal dialog spins its own nested loop, so an idle handler posts the next step from inside that
 * loop.
 */
package uk.JalraLor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays a person at the app under Robolectric: from main on, taps a view by its id or text, a dialog's
 * button by its text, or "back", and follows the activities that the app starts and finishes, as Android
 * would. A tap that opens a modal dialog is answered by the next step, from inside the dialog's loop.
 */
class Person {
    /**
     * Controllers of the open activities, top first. follow and open keep it in line with what the
     * app started and finished.
     */
    private final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** A player for each sound that the app played. */
    final List<ShadowMediaPlayer> players = new ArrayList<>();
    /** Each dialog that was answered: "title / message". */
    final List<String> dialogs = new ArrayList<>();
    /**
     * When set, the screen is printed before each step and once more at the end.
     */
    boolean print;
    private final ArrayDeque<String> steps = new ArrayDeque<>();
    /**
     * busy counts clicks still running; waits counts the retries for the current step, up to 1000.
     */
    private int busy, waits;
    /**
     * running ends tap's loop; pending prevents a second post of step; topResumed tells whether
     * the top activity must be paused before another one opens.
     */
    private boolean running, pending, topResumed;
    /**
     * A single Runnable instance, so removeCallbacks can find and drop it.
     */
    private final Runnable step = this::step;
    /**
     * Static, so a new Person can remove the previous one's handler from the shared main looper.
     */
    private static MessageQueue.IdleHandler answering;

    Person() {
        // Every media source reports 1000 ms, so players prepare and play without real audio data.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Clears a dialog left over from an earlier Person.
        Msgbox.visible = null;
        // A modal dialog's loop waits for a message: once it has none due, the next step is posted to answer it.
        Looper.getMainLooper().getQueue().removeIdleHandler(answering);
        answering = () -> {
            if (Msgbox.visible != null)
                again();
            // Returning true keeps the handler registered for every idle moment.
            return true;
        };
        Looper.getMainLooper().getQueue().addIdleHandler(answering);
        open(new Intent(RuntimeEnvironment.getApplication(), main.class));
    }

    Activity current() {
        return stack.peek().get();
    }

    <T extends View> T view(String id) {
        // Resolves the id by name in the app's package and searches only the current activity's
        // views.
        return current().findViewById(current().getResources().getIdentifier(id, "id", "uk.JalraLor"));
    }

    String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Takes the steps in turn and returns once the app waits for a person again. */
    Person tap(String... names) {
        steps.addAll(Arrays.asList(names));
        running = true;
        again();
        while (running) {
            run();
            if (switching()) {
                // Android changes the screen between messages, with no step waiting inside the controller's idling.
                BA.handler.removeCallbacks(step);
                pending = false;
                follow();
                again();
            }
        }
        return this;
    }

    /** Runs the main looper's due messages, a bounded number, then moves its clock on 5 ms. */
    private static void run() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The 50-task cap hands control back to tap's loop, so screen changes are noticed between
        // messages. The 5 ms advance lets delayed messages fall due.
        for (int task = 0; task < 50 && !looper.isIdle(); task++)
            looper.runOneTask();
        ShadowSystemClock.advanceBy(Duration.ofMillis(5));
    }

    private void again() {
        // step clears pending as it starts, so at most one step is ever queued.
        if (!pending)
            BA.handler.post(step);
        pending = true;
    }

    private boolean switching() {
        // Uses peek rather than get, so follow can still take the started intent.
        return current().isFinishing() || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** One step: a tap, or a wait for what it names to show. */
    private void step() {
        pending = false;
        AlertDialog dialog = (AlertDialog) Msgbox.visible;
        String name = steps.peek();
        // Inside a dialog's nested loop, busy is still non-zero because the click that opened the
        // dialog has not returned. A dialog is therefore answered whatever busy holds.
        if (dialog == null && (busy > 0 || switching()))
            return; // the tap that runs, or the screen change, posts the next step
        if (name == null && dialog == null) {
            if (print)
                System.out.println(describe());
            running = false;
            return;
        }
        // With a dialog open the name is matched against its buttons, otherwise against the
        // screen's views. "back" matches neither and yields null.
        View target = name == null ? null : dialog != null ? button(dialog, name) : find(name);
        // A missing target is retried on every pass, for example a view not yet shown. After 1000
        // tries the exception describes the screen.
        if (target == null && (dialog != null || !name.equals("back"))) {
            if (++waits > 1000)
                throw new IllegalStateException((name == null ? "a dialog waits for an answer" : "nothing to tap named " + name) + ":\n" + describe());
            again();
            return;
        }
        steps.poll();
        if (print)
            System.out.println(describe() + "> " + name + "\n");
        waits = 0;
        // The dialog is recorded before the click dismisses it.
        if (dialog != null)
            dialogs.add(shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        // Raised around the click, because a modal dialog it opens runs its loop inside
        // performClick.
        busy++;
        if (target != null)
            target.performClick();
        else {
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        busy--;
        // Reposting after the click lets the next step run on a later pass.
        again();
    }

    /** Closes the activities that finished, then opens the one the app started or shows the one below again. */
    private void follow() {
        // Finished activities are popped top first. Only the top one can have been resumed, so
        // topResumed is cleared after the first pop.
        while (current().isFinishing()) {
            if (topResumed)
                stack.peek().pause().stop();
            stack.pop().destroy();
            topResumed = false;
        }
        // get, unlike peek, consumes the intent, so each started activity is opened only once.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null)
            open(started);
        else if (!topResumed)
            stack.peek().restart().resume();
        topResumed = true;
    }

    private void open(Intent intent) {
        if (topResumed)
            stack.peek().pause().stop();
        try {
            // Builds the controller from the class named in the intent, so the app's intent and
            // its extras reach the new activity.
            stack.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        stack.peek().setup();
        topResumed = true;
    }

    /**
     * The order in which a step name is compared with a dialog's buttons.
     */
    private static final int[] BUTTONS = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE};

    private static View button(AlertDialog dialog, String name) {
        for (int which : BUTTONS) {
            if (dialog.getButton(which).getText().toString().equals(name))
                return dialog.getButton(which);
        }
        return null;
    }

    private View find(String name) {
        for (View view : views()) {
            // A view matches by id or by text, and the first match in layout order wins.
            if (id(view).equals(name) || view instanceof TextView && ((TextView) view).getText().toString().equals(name))
                return view;
        }
        return null;
    }

    /** The screen's views that have an id of the app's, in layout order. */
    private List<View> views() {
        List<View> views = new ArrayList<>();
        collect(current().getWindow().getDecorView(), views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        // Only ids from the app's package count, which leaves out the framework's own views.
        if (view.getId() > 0 && view.getResources().getResourcePackageName(view.getId()).equals("uk.JalraLor"))
            views.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            collect(((ViewGroup) view).getChildAt(i), views);
    }

    private static String id(View view) {
        return view.getResources().getResourceEntryName(view.getId());
    }

    /** The screen: the activity, each view with an id and its text, and a dialog that is open. */
    String describe() {
        StringBuilder out = new StringBuilder("[" + current().getClass().getSimpleName() + "]\n");
        for (View view : views())
            out.append("  ").append(id(view)).append(": ").append(view.getVisibility() != View.VISIBLE ? "(hidden)"
                    : view instanceof TextView ? ((TextView) view).getText() : "(image)").append("\n");
        AlertDialog dialog = (AlertDialog) Msgbox.visible;
        if (dialog != null) {
            out.append("dialog: ").append(shadowOf(dialog).getTitle()).append(" / ").append(shadowOf(dialog).getMessage()).append(" [");
            for (int which : BUTTONS)
                out.append(dialog.getButton(which).getVisibility() == View.VISIBLE ? " " + dialog.getButton(which).getText() : "");
            out.append(" ]\n");
        }
        return out.toString();
    }
}

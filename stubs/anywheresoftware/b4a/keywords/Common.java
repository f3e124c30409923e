// Stand-in for the B4A runtime's keywords (Common), written for this project: the keywords the app calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.os.MessageQueue;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1;
    private static final Random random = new Random();

    public static class Colors {
        public static final int Red = Color.RED;

        public static int RGB(int r, int g, int b) {
            return Color.rgb(r, g, b);
        }
    }

    public static class DateTime {
        public static long getNow() {
            return System.currentTimeMillis();
        }
    }

    public static class Regex {
        public static String[] Split(String pattern, String text) {
            return text.split(pattern);
        }
    }

    public static class File {
        private static final String assets = "AssetsDir";

        public static String getDirAssets() {
            return assets;
        }

        public static String getDirInternal() {
            return BA.applicationContext.getFilesDir().toString();
        }

        private static InputStream open(String dir, String name) throws IOException {
            return dir.equals(assets) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name));
        }

        public static boolean Exists(String dir, String name) {
            try {
                open(dir, name).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        public static boolean Delete(String dir, String name) {
            return new java.io.File(dir, name).delete();
        }

        /** One item a line. */
        public static List ReadList(String dir, String name) throws IOException {
            List list = new List();
            list.Initialize();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(open(dir, name), StandardCharsets.UTF_8))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine())
                    list.Add(line);
            }
            return list;
        }

        public static void WriteList(String dir, String name, List list) throws IOException {
            try (FileWriter writer = new FileWriter(new java.io.File(dir, name), StandardCharsets.UTF_8)) {
                for (int i = 0; i < list.getSize(); i++)
                    writer.write(list.Get(i) + "\n");
            }
        }
    }

    /** A random number from min to max, max excluded. */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static void StartActivity(BA ba, Object module) {
        // Only a Class is accepted here, so any other module value fails this cast with a
        // ClassCastException; B4A's own StartActivity also takes an activity's name or an Intent.
        ba.context.startActivity(new Intent(ba.context, (Class<?>) module));
    }

    public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String name) throws IOException {
        AbsObjectWrapper<Bitmap> bitmap = new AbsObjectWrapper<Bitmap>();
        try (InputStream in = File.open(dir, name)) {
            bitmap.setObject(BitmapFactory.decodeStream(in));
        }
        return bitmap;
    }

    /** Takes the main looper's next message, waiting until one is due, and handles it. */
    private static void runNextMessage() {
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            Message message = (Message) next.invoke(BA.handler.getLooper().getQueue());
            message.getTarget().dispatchMessage(message);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper's messages that are due now, then returns. */
    public static void DoEvents() {
        final boolean[] reached = {false};
        BA.handler.post(new Runnable() {
            public void run() {
                reached[0] = true;
            }
        });
        while (!reached[0])
            runNextMessage();
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    /** Shows the dialog and returns the DialogResponse of the button pressed once it closes; an empty text shows no such button. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        final int[] result = {DialogResponse.CANCEL};
        DialogInterface.OnClickListener pressed = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                result[0] = which;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message);
        if (positive.length() > 0)
            builder.setPositiveButton(positive, pressed);
        if (cancel.length() > 0)
            builder.setNeutralButton(cancel, pressed);
        if (negative.length() > 0)
            builder.setNegativeButton(negative, pressed);
        if (icon != null)
            builder.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        Dialog outer = Msgbox.visible;
        AlertDialog dialog = builder.show();
        Msgbox.visible = dialog;
        while (dialog.isShowing())
            runNextMessage();
        Msgbox.visible = outer;
        return result[0];
    }
}

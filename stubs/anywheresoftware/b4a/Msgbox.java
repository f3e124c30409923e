// Stand-in for the B4A runtime's Msgbox, written for this project: the modal dialog still open, if any.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
    public static boolean isDismissing;
    public static Dialog visible;

    /** Closes a modal dialog still open, as when its activity pauses. */
    public static void dismiss(boolean closeAll) {
        if (visible != null && visible.isShowing()) {
            isDismissing = true;
            visible.dismiss();
        }
    }
}

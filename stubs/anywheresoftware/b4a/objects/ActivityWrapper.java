// Stand-in for the B4A runtime's ActivityWrapper, written for this project: loads a module's layouts.
package anywheresoftware.b4a.objects;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ActivityWrapper {
    private BA ba;

    /**
     * The event name is dropped in this stub, so no activity-level events are raised, unlike the
     * B4A runtime, which keeps it to name them.
     */
    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
    }

    public void reinitializeForShell(BA ba, String eventName) {
        this.ba = ba;
    }

    public void Finish() {
        ba.activity.finish();
    }

    /** Inflates res/layout/<name in lower case>.xml into the activity and binds its views to the module. */
    public void LoadLayout(String name, BA ba) throws Exception {
        // The B4A runtime reads a designer layout file from the assets instead of inflating an
        // Android XML resource.
        Resources res = ba.context.getResources();
        int id = res.getIdentifier(name.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
        View root = LayoutInflater.from(ba.context).inflate(id, ba.vg, false);
        ba.vg.addView(root);
        bind(root, ba);
    }

    /** Puts a view with an id into the module's field _<id>, and raises <tag>_click when it is clicked. */
    @SuppressWarnings("unchecked")
    private static void bind(View view, final BA ba) throws Exception {
        if (view.getId() != View.NO_ID) {
            String field = "_" + view.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
            try {
                ((AbsObjectWrapper<View>) ba.activity.getClass().getField(field).get(ba.activity)).setObject(view);
            } catch (NoSuchFieldException e) {
                // the module keeps no wrapper for this view
            }
        }
        if (view.getTag() != null) {
            final String event = view.getTag().toString().toLowerCase(BA.cul) + "_click";
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ba.raiseEvent(v, event);
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                bind(((ViewGroup) view).getChildAt(i), ba);
        }
    }
}

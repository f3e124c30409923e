/*
 * Level picker screen. Its startup follows the same sequence as main's: one process-wide BA, then
 * a per-activity BA around a new layout, then the process globals of every module, then the
 * globals and activity_create subs. Tapping the level 1 button records the level in the static
 * _selectedlevel and starts act_testing. _process_globals puts the level back to 0 only on the
 * first run in a process.
 */
package uk.JalraLor;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class act_level extends Activity implements B4AActivity{
	public static act_level mostCurrent;
	static boolean isFirst = true;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;

	public static Class<?> getObject() {
		return act_level.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// processBA is static, so it is built and its subs are loaded only on the first create in
		// this process. Later creates, such as after a rotation, reuse it.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "uk.JalraLor", "uk.JalraLor.act_level");
			processBA.loadHtSubs(this.getClass());
		}
		mostCurrent = this;
		BALayout layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "uk.JalraLor", "uk.JalraLor.act_level");
		// The shared process BA holds only a weak reference to this activity's BA, so a destroyed
		// activity is not kept alive through it.
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		main.initializeProcessGlobals();
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		BA.LogInfo("** Activity (act_level) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has run, so that sub gets true exactly once per
		// process.
		isFirst = false;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		processBA.setActivityPaused(false);
	}
	@Override
	public void onPause() {
		super.onPause();
		processBA.setActivityPaused(true);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static int _selectedlevel = 0;
public uk.JalraLor.act_testing _act_testing = null;

public static String  _activity_create(boolean _firsttime) throws Exception{
// One button a level; the shipped words.txt fills level 1.
mostCurrent._activity.LoadLayout("Level",mostCurrent.activityBA);
return "";
}
public static String  _btnlevel1_click() throws Exception{
// Kept in a static field so the choice outlives this activity once the next one starts.
_selectedlevel = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._act_testing.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
_selectedlevel = 0;
return "";
}
}

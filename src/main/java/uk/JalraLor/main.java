/*
 * Launcher screen and holder of the app's process-wide state: the word list read from assets, its
 * size, the sound switch and the test mode. onCreate runs the same BA setup as act_level.
 * initializeProcessGlobals can be called from either activity, so whichever screen is created
 * first sets up the globals of main, act_level, act_testing and code. Both buttons store a mode
 * string in _testmode and open act_level.
 */
package uk.JalraLor;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals. It is static, so it is set once per process and nothing
     * here resets it.
     */
    private static boolean processGlobalsRun = false;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;

	public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "uk.JalraLor", "uk.JalraLor.main");
			processBA.loadHtSubs(this.getClass());
		}
		mostCurrent = this;
		BALayout layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "uk.JalraLor", "uk.JalraLor.main");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		initializeProcessGlobals();
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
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
	public static void initializeProcessGlobals() {
		// Runs every module's process globals once per process.
		if (processGlobalsRun == false) {
			processGlobalsRun = true;
			// A failing _process_globals is rethrown unchecked because onCreate cannot throw
			// checked exceptions. The flag is already set by then, so a later call does not retry.
			try {
				main._process_globals();
				act_level._process_globals();
				act_testing._process_globals();
				code._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _wordcount is taken when the list is read and is not updated if the list grows later, as
 * AppTest's padding of _words shows.
 */
public static anywheresoftware.b4a.objects.collections.List _words = null;
public static int _wordcount = 0;
public static String _testmode = "";
public static boolean _soundon = false;
public static String _rightcount = "";
public static String _wrongcount = "";
public uk.JalraLor.act_level _act_level = null;

public static String  _activity_create(boolean _firsttime) throws Exception{
// Each line of words.txt is "audio:question:answer"; line 0 names the parts and is never asked.
if (_firsttime) { 
_words = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"words.txt");
_wordcount = _words.getSize();
 };
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
return "";
}
public static String  _btncontinue_click() throws Exception{
// The mode is a plain string, so any reader must match "Continue" and "New_test" exactly.
_testmode = "Continue";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._act_level.getObject()));
return "";
}
public static String  _btnnew_click() throws Exception{
_testmode = "New_test";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._act_level.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
// An empty List replaces null, so _words can be used before words.txt is read.
_words = new anywheresoftware.b4a.objects.collections.List();
_wordcount = 0;
_testmode = "";
// The sound switch: on at start, flipped by act_testing's imageSnd.
_soundon = anywheresoftware.b4a.keywords.Common.True;
_rightcount = "";
_wrongcount = "";
return "";
}
}

/*
 * Runs a multiple-choice quiz screen on the B4A runtime. The Android lifecycle callbacks in the
 * upper half forward into a shared BA object, which raises named events such as activity_create,
 * activity_keypress and the button clicks handled by the static underscore methods below. Creation
 * waits for the first layout pass, then builds the per-activity BA, runs _globals and fires
 * activity_create, which loads the layout and calls _startlevel. _startlevel either computes a
 * range of question indexes or reads a saved list of indexes from internal storage, and
 * _showquestion fills four buttons from main._words. Each answer goes through _calc_winlose, which
 * updates main's counters, flashes the button holding the right answer, and either shows the next
 * question or ends the level, saving wrong and remaining indexes when the run was not perfect.
 */
package uk.JalraLor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import com.appodeal.basic4android.AppodealB4A;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class act_testing extends Activity implements B4AActivity{
	/**
	 * Instance currently in front: set in onCreate and onResume, cleared in onPause. The static
	 * event handlers reach every view and every module reference through it.
	 */
	public static act_testing mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width, so any later run of that runnable returns
	 * at once; onCreate resets it to false for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout completes; it decides whether onCreate builds
	 * processBA and is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; a later onCreate finishes
     * it, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answer of subExists: null means not looked up yet, so the lookup runs once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	public static Class<?> getObject() {
		return act_testing.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Only the first creation in the process builds the process-wide BA, loads its event subs
        // and sets the device scale; later creations reuse it and finish an earlier instance that
        // is still alive.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "uk.JalraLor", "uk.JalraLor.act_testing");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_testing).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		mostCurrent = this;
        // Cleared here and set again in afterFirstLayout once the new activity BA exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The layout has no size yet inside onCreate, so WaitForLayout polls every 5 ms and
		// continues in afterFirstLayout once a width is known.
		WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means no layout pass has happened yet, so the check is posted again in
			// 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size, so later changes to the layout keep the
			// first measured dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current during the wait; only the current one goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "uk.JalraLor", "uk.JalraLor.act_testing");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "uk.JalraLor.act_testing", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run through main's initializeProcessGlobals, then _globals assigns fresh
        // wrappers to this activity's view fields; activity_create loads the layout after that, so
        // running _globals later would replace the loaded wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_testing) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent can change while the create event runs (onPause sets it to null), so the
		// check is repeated before resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_testing) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and up, so menu items added
        // during create get built into the menu.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Items are only stored here; onCreateOptionsMenu turns them into real menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook returning true has built the menu itself, so the stored items are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased, and a click raises "<name>_click" with the item title
			// as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	@Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
    }
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // Back on API 18 and up is reported as handled at once and the handler runs from a
            // posted runnable; other keys run in place and fall through to the default handling
            // when the handler returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // A null result counts as handled, like true; only false lets the default key-up
            // handling run.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res.booleanValue())
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity stays null if the pause comes before afterFirstLayout ran, and then no pause
        // event is raised.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_testing) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes ResumeMessage and WaitForLayout ignore this instance; a pause
        // that is not a finish keeps a weak reference so the next onCreate can finish this one.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
@Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message, so it runs after onResume has returned and
        	// only if this instance is still current then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_testing) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to the BA first; the hook then gets only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	public static void initializeProcessGlobals() {
		try {
		    // Calls initializeProcessGlobals of the package's main class by reflection; any
		    // failure is rethrown unchecked, which stops creation.
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } 
        catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

private class HandleKeyDelayed implements Runnable {
    int kc;
    @Override
    public void run() {
        runDirectly(kc);
    }
    public boolean runDirectly(int keyCode) {
    Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
    // A false result on the back key finishes the activity, so returning false from
    // activity_keypress closes this screen.
    if (res == null || res.booleanValue())
        return true;
    else if (keyCode == KeyEvent.KEYCODE_BACK) {
        finish();
        return true;
    }
    return false;
    
    }
    
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Text of the right answer for the current question; _calc_winlose compares the pressed button's
 * text with it.
 */
public static String _x_otvet = "";
public static int _questionindex = 0;
/**
 * Questions in one level; _process_globals sets it to 255 and the level ranges are computed from
 * it.
 */
public static int _questionsperlevel = 0;
public static String _randomone = "";
public static String _randomtwo = "";
public static String _randomthree = "";
public static int _totalanswered = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btnans1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnans2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnans3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnans4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnans5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblverno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnonverno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblall = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblleveln = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvopros = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnumvop = null;
/**
 * Question indexes answered wrong in this run; slot 0 holds a placeholder 0 inserted by
 * _startlevel.
 */
public static anywheresoftware.b4a.objects.collections.List _wrong_listx = null;
public static anywheresoftware.b4a.objects.collections.List _resid_listx = null;
/**
 * Button index, 0 to 3, that holds the right answer; set by _showquestion and read by the color
 * methods.
 */
public static int _ind_xotvet = 0;
/**
 * Fields of the current word entry after splitting on ":": part 0 names the audio file, part 1 is
 * shown as the question and part 2 is the right answer.
 */
public static String[] _questionparts = null;
public static int _levelstart = 0;
public static int _levelend = 0;
public static int _swapindex = 0;
public static String _unfinish_name = "";
public static int _savedcount = 0;
/**
 * Index list read from the saved file; position 0 holds the placeholder and positions from 1 up
 * hold question indexes.
 */
public anywheresoftware.b4a.objects.collections.List _savedlist = null;
public static int _savedposition = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagesnd = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagerept = null;
public AppodealB4A _appodeal = null;
public httputils2service _httputils2service = null;
public uk.JalraLor.main _main = null;
public uk.JalraLor.act_level _act_level = null;
public uk.JalraLor.code _code = null;
public uk.JalraLor.donation _donation = null;
public uk.JalraLor.act_opening _act_opening = null;
public uk.JalraLor.act_description _act_description = null;

/**
 * Resets main's right and wrong counters to the string "0"; they are kept as number strings and
 * parsed back in _calc_winlose.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._main._rightcount = BA.NumberToString(0);
mostCurrent._main._wrongcount = BA.NumberToString(0);
mostCurrent._activity.LoadLayout("Testing",mostCurrent.activityBA);
mostCurrent._imagesnd.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zvuk_on.png").getObject());
mostCurrent._imagerept.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"repeat.png").getObject());
// The level number comes from act_level; saved or fresh mode is chosen inside _startlevel from
// main._testmode.
_startlevel(mostCurrent._act_level._selectedlevel);
// Sets up the ad library for banners; _activity_pause and _activity_resume then show the banner at
// the bottom.
AppodealB4A.initialize(mostCurrent.activityBA,"YOUR_APPODEAL_APP_KEY",AppodealB4A.BANNER);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _answer = 0;
if (_keycode == KeyEvent.KEYCODE_BACK) {
// Yes is the positive button, Cancel the cancel button and No the negative button of the dialog.
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2("save results?","Exit","Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// No maps to case 0, Cancel to case 1 and Yes to case 2. Only Cancel returns true and keeps the
// screen; No and Yes reach return false, and HandleKeyDelayed then finishes the activity because
// the key is back.
switch (BA.switchObjectToInt(_answer,DialogResponse.NEGATIVE,DialogResponse.CANCEL,DialogResponse.POSITIVE)) {
case 0: {
// No opens main without writing the saved file.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
 break; }
case 1: {
return true;
 }
case 2: {
// Yes writes the wrong and remaining indexes, then finishes the activity.
_saveunfinished();
mostCurrent._activity.Finish();
 break; }
default: {
 break; }
}
;
}
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
AppodealB4A.show(mostCurrent.activityBA,AppodealB4A.BANNER_BOTTOM);
return "";
}
public static String  _activity_resume() throws Exception{
AppodealB4A.show(mostCurrent.activityBA,AppodealB4A.BANNER_BOTTOM);
return "";
}
public static String  _btnevent1_click() throws Exception{
// Each of the four answer buttons passes its own text and its position.
_calc_winlose(mostCurrent._btnans1.getText(),(int) (0));
return "";
}
public static String  _btnevent2_click() throws Exception{
_calc_winlose(mostCurrent._btnans2.getText(),(int) (1));
return "";
}
public static String  _btnevent3_click() throws Exception{
_calc_winlose(mostCurrent._btnans3.getText(),(int) (2));
return "";
}
public static String  _btnevent4_click() throws Exception{
_calc_winlose(mostCurrent._btnans4.getText(),(int) (3));
return "";
}
public static String  _btnevent5_click() throws Exception{
// The fifth button passes a fixed text instead of a button text, so it counts as a wrong answer
// unless that text equals the right answer.
_calc_winlose("DontNO",(int) (5));
return "";
}
public static String  _calc_winlose(String _chosen,int _ind) throws Exception{
if ((_chosen.equals(_x_otvet))) { 
// The counter string is parsed, incremented and written back; for example "3" becomes 4.0 and then
// "4".
mostCurrent._main._rightcount = BA.NumberToString(Double.parseDouble(mostCurrent._main._rightcount)+1);
mostCurrent._lblverno.setText("Right: "+mostCurrent._main._rightcount);
_color_green();
 }else {
mostCurrent._main._wrongcount = BA.NumberToString(Double.parseDouble(mostCurrent._main._wrongcount)+1);
mostCurrent._lblnonverno.setText("Wrong: "+mostCurrent._main._wrongcount);
// The missed question's index joins the list that _saveunfinished writes.
_wrong_listx.Add((Object)(_questionindex));
_color_red();
 };
// Total answered is the sum of both counters, e.g. 7 right and 2 wrong show "All: 9".
_totalanswered = (int) (Double.parseDouble(mostCurrent._main._rightcount)+Double.parseDouble(mostCurrent._main._wrongcount));
mostCurrent._lblall.setText("All: "+BA.NumberToString(_totalanswered));
// Answering the question at _levelend ends the level: a run with no wrong answers deletes the
// saved file for this level, any other run saves it, and main is started in both cases.
if ((_questionindex==_levelend)) { 
if (((mostCurrent._main._wrongcount).equals(BA.NumberToString(0)))) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Level "+BA.NumberToString(mostCurrent._act_level._selectedlevel)+" is over.","Congratulations!",mostCurrent.activityBA);
_unfinish_name = "Unfinish_Level_"+BA.NumberToString(mostCurrent._act_level._selectedlevel)+".txt";
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_unfinish_name);
 }else {
_saveunfinished();
 };
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
 }else if((_questionindex!=_levelend)) { 
// A fresh test moves to the next index; a resumed test moves to the next saved entry and uses the
// index stored there.
if ((mostCurrent._main._testmode).equals("New_test")) { 
_questionindex = (int) (_questionindex+1);
 }else {
_savedposition = (int) (_savedposition+1);
_questionindex = (int) (BA.ObjectToNumber(mostCurrent._savedlist.Get(_savedposition)));
 };
_showquestion();
 };
return "";
}
public static String  _color_green() throws Exception{
long _endtime = 0L;
// Colors the button at _ind_xotvet, the one holding the right answer, not necessarily the pressed
// one.
if ((_ind_xotvet==0)) { 
mostCurrent._btnans1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (46),(int) (139),(int) (87)));
 }else if((_ind_xotvet==1)) { 
mostCurrent._btnans2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (46),(int) (139),(int) (87)));
 }else if((_ind_xotvet==2)) { 
mostCurrent._btnans3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (46),(int) (139),(int) (87)));
 }else if((_ind_xotvet==3)) { 
mostCurrent._btnans4.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (46),(int) (139),(int) (87)));
 };
// keep the highlight visible for a moment while still processing events
_endtime = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+500);
while ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_endtime)) {
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
// All four buttons end with the same RGB(30,144,255), whatever color they had before.
mostCurrent._btnans1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (30),(int) (144),(int) (255)));
mostCurrent._btnans2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (30),(int) (144),(int) (255)));
mostCurrent._btnans3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (30),(int) (144),(int) (255)));
mostCurrent._btnans4.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (30),(int) (144),(int) (255)));
return "";
}
public static String  _color_red() throws Exception{
long _endtime = 0L;
// Marks the button holding the right answer, again chosen by _ind_xotvet, so the player sees which
// answer was right.
if ((_ind_xotvet==0)) { 
mostCurrent._btnans1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else if((_ind_xotvet==1)) { 
mostCurrent._btnans2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else if((_ind_xotvet==2)) { 
mostCurrent._btnans3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else if((_ind_xotvet==3)) { 
mostCurrent._btnans4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
// keep the highlight visible for a moment while still processing events
_endtime = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+900);
while ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_endtime)) {
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
// Resets the four answer buttons to the same RGB value that _color_green uses.
mostCurrent._btnans1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (30),(int) (144),(int) (255)));
mostCurrent._btnans2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (30),(int) (144),(int) (255)));
mostCurrent._btnans3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (30),(int) (144),(int) (255)));
mostCurrent._btnans4.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (30),(int) (144),(int) (255)));
return "";
}
public static String  _enable_chek(int _disable) throws Exception{
// 1 disables all five buttons and any other value enables them, so a caller passes 1 before
// playing audio and 0 after.
if ((_disable==1)) { 
mostCurrent._btnans1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnans2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnans3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnans4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnans5.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._btnans1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnans2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnans3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnans4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnans5.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _globals() throws Exception{
// Creates fresh wrappers for this activity's views and per-activity values; it runs from
// initializeGlobals before activity_create loads the layout.
mostCurrent._btnans1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnans2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnans3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnans4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnans5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblverno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnonverno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblall = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblleveln = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblvopros = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnumvop = new anywheresoftware.b4a.objects.LabelWrapper();
// Three empty strings until the first question is shown, so a replay before then uses ".mp3" alone
// as the file name.
mostCurrent._questionparts = new String[(int) (3)];
java.util.Arrays.fill(mostCurrent._questionparts,"");
_levelstart = 0;
_levelend = 0;
_swapindex = 0;
mostCurrent._unfinish_name = "";
_savedcount = 0;
mostCurrent._savedlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._imagesnd = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imagerept = new anywheresoftware.b4a.objects.ImageViewWrapper();
_savedposition = 0;
mostCurrent._appodeal = new AppodealB4A();
return "";
}
public static String  _imagerept_click() throws Exception{
_enable_chek((int) (1));
// Replays the current question's audio named by part 0; the buttons stay disabled during the call.
mostCurrent._code._playasset(mostCurrent.activityBA,mostCurrent._questionparts[(int) (0)]+".mp3");
_enable_chek((int) (0));
return "";
}
public static String  _imagesnd_click() throws Exception{
// Flips main._soundon and shows the icon that matches the new value.
if ((mostCurrent._main._soundon)) { 
mostCurrent._main._soundon = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._imagesnd.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zvuk_off.png").getObject());
 }else {
mostCurrent._main._soundon = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._imagesnd.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zvuk_on.png").getObject());
 };
return "";
}
public static anywheresoftware.b4a.objects.collections.List  _startlevel(int _levelselec) throws Exception{
mostCurrent._lblleveln.setText("Level: "+BA.NumberToString(mostCurrent._act_level._selectedlevel));
// The list is emptied on each level start, so wrong answers from an earlier level are not carried
// over.
_wrong_listx.Initialize();
// The placeholder 0 makes the real indexes start at position 1 in the saved file, which is why the
// resume branch starts _savedposition at 1.
_wrong_listx.InsertAt((int) (0),(Object)(0));
if ((mostCurrent._main._testmode).equals("New_test")) { 
// For level 2 with 255 questions per level, _levelstart is 255*2-255+1 = 256 and _levelend is
// 256+255-1 = 510; level 1 gives 1 to 255.
_levelstart = (int) ((_questionsperlevel*_levelselec)-_questionsperlevel+1);
_levelend = (int) (_levelstart+_questionsperlevel-1);
_questionindex = _levelstart;
_showquestion();
 }else {
mostCurrent._unfinish_name = "Unfinish_Level_"+BA.NumberToString(mostCurrent._act_level._selectedlevel)+".txt";
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._unfinish_name))) { 
mostCurrent._savedlist = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._unfinish_name);
_savedcount = mostCurrent._savedlist.getSize();
_levelstart = (int) (1);
// The last saved index becomes the end of the resumed level, and the first question is the entry
// at position 1.
_levelend = (int) (BA.ObjectToNumber(mostCurrent._savedlist.Get((int) (_savedcount-1))));
_savedposition = (int) (1);
_questionindex = (int) (BA.ObjectToNumber(mostCurrent._savedlist.Get(_savedposition)));
_showquestion();
 }else {
// Resume mode without a saved file for this level shows a message and returns to main.
anywheresoftware.b4a.keywords.Common.Msgbox("There is no saved Level: "+BA.NumberToString(mostCurrent._act_level._selectedlevel),"",mostCurrent.activityBA);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._main.getObject()));
 };
 };
return null;
}
/**
 * Writes the wrong indexes followed by every index from the current question to the level's last
 * one.
 */
public static String  _saveunfinished() throws Exception{
int _index = 0;
_resid_listx.Initialize();
// the remaining questions of the level count as unanswered
{
final int step2 = 1;
// For level 1 at question 10 the loop adds 10 to 255; when called at the last question it adds
// only that index.
final int limit2 = (int) ((mostCurrent._act_level._selectedlevel*_questionsperlevel));
_index = _questionindex ;
for (;_index <= limit2 ;_index += step2 ) {
_resid_listx.Add((Object)(_index));
 }
};
_wrong_listx.AddAll(_resid_listx);
mostCurrent._unfinish_name = "Unfinish_Level_"+BA.NumberToString(mostCurrent._act_level._selectedlevel)+".txt";
// _unfinish_name is static, so this reads the name that was set one line above through
// mostCurrent.
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_unfinish_name,_wrong_listx);
anywheresoftware.b4a.keywords.Common.Msgbox("Saved","Saved results: "+BA.NumberToString(mostCurrent._act_level._selectedlevel),mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
_x_otvet = "";
_questionindex = (int) (0);
// Every level spans this many consecutive indexes of main._words.
_questionsperlevel = (int) (255);
_randomone = "";
_randomtwo = "";
_randomthree = "";
_totalanswered = 0;
_wrong_listx = new anywheresoftware.b4a.objects.collections.List();
_resid_listx = new anywheresoftware.b4a.objects.collections.List();
_ind_xotvet = 0;
return "";
}
public static String  _showquestion() throws Exception{
String[] _answertexts = null;
int _i = 0;
String[] _question1 = null;
String[] _question2 = null;
String[] _question3 = null;
int[] _answerslots = null;
_answertexts = new String[(int) (4)];
java.util.Arrays.fill(_answertexts,"");
_question1 = new String[(int) (3)];
java.util.Arrays.fill(_question1,"");
_question2 = new String[(int) (3)];
java.util.Arrays.fill(_question2,"");
_question3 = new String[(int) (3)];
java.util.Arrays.fill(_question3,"");
_answerslots = new int[(int) (4)];
;
mostCurrent._lblnumvop.setText("Question: "+BA.NumberToString(_questionindex));
// Splits the word entry at _questionindex on ":"; the entry must have at least three fields, since
// part 2 is read next.
mostCurrent._questionparts = anywheresoftware.b4a.keywords.Common.Regex.Split(":",BA.ObjectToString(mostCurrent._main._words.Get(_questionindex)));
_x_otvet = mostCurrent._questionparts[(int) (2)];
{
final int step29 = 1;
final int limit29 = (int) (3);
_i = (int) (0) ;
// Fills the slots with 0, 1, 2, 3 before the shuffle, so they form a permutation of the four
// button indexes.
for (;_i <= limit29 ;_i = _i + step29 ) {
_answerslots[_i] = _i;
 }
};
// random positions for the three wrong answers and the right one
_shufflearray(_answerslots);
_randomone = BA.NumberToString(0);
_randomtwo = BA.NumberToString(0);
_randomthree = BA.NumberToString(0);
// All values start as "0", so the loop always runs at least once. It draws again until the three
// differ from each other and from the current question. Rnd(1, wordcount-1) yields 1..wordcount-2.
while ((_randomone).equals(_randomtwo) || (_randomthree).equals(_randomone) || (_randomthree).equals(_randomtwo)
|| (_randomone).equals(BA.NumberToString(_questionindex)) || (_randomtwo).equals(BA.NumberToString(_questionindex)) || (_randomthree).equals(BA.NumberToString(_questionindex))) {
_i = (int) (_i+1);
// The loop can end only when 1..wordcount-2 holds at least three values other than _questionindex.
_randomone = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (mostCurrent._main._wordcount-1)));
_randomtwo = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (mostCurrent._main._wordcount-1)));
_randomthree = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (mostCurrent._main._wordcount-1)));
 }
;
// Only part 2 of each drawn entry is used, as a wrong answer text.
_question1 = anywheresoftware.b4a.keywords.Common.Regex.Split(":",BA.ObjectToString(mostCurrent._main._words.Get((int) (Double.parseDouble(_randomone)))));
_question2 = anywheresoftware.b4a.keywords.Common.Regex.Split(":",BA.ObjectToString(mostCurrent._main._words.Get((int) (Double.parseDouble(_randomtwo)))));
_question3 = anywheresoftware.b4a.keywords.Common.Regex.Split(":",BA.ObjectToString(mostCurrent._main._words.Get((int) (Double.parseDouble(_randomthree)))));
// Slots 0 to 2 take the three drawn answers and slot 3 the right one; after a shuffle to [2,0,3,1]
// the right answer lands on button index 1 and _ind_xotvet becomes 1.
_answertexts[_answerslots[(int) (0)]] = _question1[(int) (2)];
_answertexts[_answerslots[(int) (1)]] = _question2[(int) (2)];
_answertexts[_answerslots[(int) (2)]] = _question3[(int) (2)];
_answertexts[_answerslots[(int) (3)]] = mostCurrent._questionparts[(int) (2)];
_ind_xotvet = _answerslots[(int) (3)];
mostCurrent._btnans1.setText(_answertexts[(int) (0)]);
mostCurrent._btnans2.setText(_answertexts[(int) (1)]);
mostCurrent._btnans3.setText(_answertexts[(int) (2)]);
mostCurrent._btnans4.setText(_answertexts[(int) (3)]);
mostCurrent._lblvopros.setText(mostCurrent._questionparts[(int) (1)]);
// Answer buttons stay disabled while the question audio plays, then are enabled again.
_enable_chek((int) (1));
// audio exists only for the first 300 questions
if ((_questionindex<301)) { 
mostCurrent._code._playasset(mostCurrent.activityBA,mostCurrent._questionparts[(int) (0)]+".mp3");
 }else {
// From question 301 on, both sound icons are hidden instead of playing audio.
mostCurrent._imagerept.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imagesnd.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_enable_chek((int) (0));
return "";
}
/**
 * Shuffles in place from the last index down to 0, swapping each position with one drawn by Rnd(0,
 * index+1), i.e. 0 to index. For four elements, index 3 draws from 0..3, and at index 0 the
 * element swaps with itself.
 */
public static String  _shufflearray(int[] _arr) throws Exception{
int _index = 0;
int _temp = 0;
_index = (int) (0);
{
final int step3 = -1;
final int limit3 = (int) (0);
_index = (int) (_arr.length-1) ;
for (;_index >= limit3 ;_index += step3 ) {
_swapindex = (int) (0);
_swapindex = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (_index+1));
_temp = _arr[_swapindex];
_arr[_swapindex] = _arr[_index];
_arr[_index] = _temp;
 }
};
return "";
}
}

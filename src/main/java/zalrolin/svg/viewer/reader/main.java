/*
 * Main screen of an SVG viewer. It lists .svg files found through the media store, lets the user
 * pick a file, fetch content through a chooser or paste SVG text, renders the SVG to a PNG in the
 * internal cache and starts resultpage with that file name. Android lifecycle callbacks are
 * relayed to the BA runtime, which calls the static underscore subs by event name. activity_create
 * shows a splash screen and a remote config check, and the tabbed layout is built by _setuplayout
 * from the interstitial ad events. Shared state lives in static fields (file list, ad flags,
 * selected file) and in widget fields of mostCurrent, so most subs need mostCurrent to be set.
 * Multi-step work runs in ResumableSub classes whose resume method the runtime re-enters after
 * each WaitFor or Sleep, with state choosing the next block.
 */
package zalrolin.svg.viewer.reader;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example3.customlistview;

import com.aghajari.freerv.Amir_RVAdapter;
import com.aghajari.freerv.Amir_RecyclerView;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.rootsoft.rspopupmenu.RSPopupMenu;

import de.donmanfred.AVLoadingIndicatorViewWrapper;
import de.donmanfred.AlertDialogBuilder;
import de.donmanfred.DialogPropertiesWrapper;
import de.donmanfred.FilePickerDialogWrapper;

import ir.aghajari.retrofitglide.Amir_Glide;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.io.FileUtils;

import tastytoastwrapper.tastytoastWrapper;

public class main extends AppCompatActivity implements B4AActivity {
    /**
     * Set by WaitForLayout once the root layout has a nonzero width. It stops a second pass
     * through afterFirstLayout for the same creation, and onCreate resets it to false for every
     * new instance.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * The instance currently in front. onCreate and onResume set it and onPause clears it. Every
     * static sub that touches a widget goes through this field, so those subs fail while no
     * instance is current.
     */
    public static main mostCurrent;
    /**
     * Weak reference to an instance that was paused without finishing. When onCreate runs again in
     * the same process, it finishes that instance so that only one main stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide runtime that outlives single activity instances. It is built in the first
     * onCreate of the process and reused by every later instance and by the resumable subs.
     */
    public static BA processBA;
    /**
     * True until activity_create has been raised once in this process. Its value is passed as the
     * firsttime argument and then cleared.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that the process globals of every module are set only
     * once per process.
     */
    private static boolean processGlobalsRun = false;
    /**
     * Folder and name of the file last chosen through the file picker or the content chooser. Both
     * are written just before _open_previewsvgfile is called with them.
     */
    public static String _selectedfilepath = "";
    public static String _selectedfilename = "";
    public static RuntimePermissions _permissions = null;
    public static String _applabel = "";
    public static String _appfoldername = "";
    public static String _banneradunitid = "";
    public static String _interstitialadunitid = "";
    public static String _updateconfigurl = "";
    public static boolean _interstitialenabled = false;
    public static boolean _adenabled = false;
    public static boolean _bannerenabled = false;
    /**
     * Rebound with InitializeContext before each use. It calls findfiles, chuyensvg and
     * chuyenstringsvgsangpng by name, so those methods must keep their names and parameter types.
     */
    public static JavaObject _javahelper = null;
    /**
     * List of Maps with the keys size, title, path, mimeType and dateadded, built by
     * ResumableSub_Return_ListFile. The adapter callbacks _amir_getitemcount and
     * _amir_onbindviewholder read its size and items by index.
     */
    public static List _filelist = null;
    public static Phone.ContentChooser _contentchooser = null;
    public static String _contentmimetype = "";
    /**
     * Appended after a dot to the random name given to content copied from the chooser, so that
     * copy gets the extension SVG.
     */
    public static String _fileextension = "";
    /**
     * Lets _jewjvq689_receivead act only on the first received ad. _globals resets it to false for
     * each new instance.
     */
    public static boolean _interstitialad_shown = false;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached on the first key event, so the check for an activity_keypress or activity_keyup sub
     * runs only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public ImageViewWrapper _thumbnailview = null;
    public LabelWrapper _titlelabel = null;
    public LabelWrapper _pathlabel = null;
    public PanelWrapper _itempanel = null;
    public RSPopupMenu _moremenu = null;
    public Amir_RecyclerView _recyclerview = null;
    public ButtonWrapper _viewtogglebutton = null;
    public EditTextWrapper _searchbox = null;
    public ButtonWrapper _searchtogglebutton = null;
    public RSPopupMenu _openmenu = null;
    public TabStripViewPager _maintabs = null;
    public ButtonWrapper _pickfilebutton = null;
    public FilePickerDialogWrapper _filepicker = null;
    public LabelWrapper _appnamelabel = null;
    public tastytoastWrapper _toaster = null;
    public backexit _backexithandler = null;
    public AdViewWrapper _bannerad = null;
    public AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
    public ButtonWrapper _morebutton = null;
    public ButtonWrapper _openbutton = null;
    public customlistview _filelistview = null;
    public resultpage _resultpage = null;
    public apputils _apputils = null;
    public starter _starter = null;
    public act_pastestringsvghere _act_pastestringsvghere = null;
    public httputils2service _httputils2service = null;
    /**
     * Suffixes passed to the last findfiles call. getDocumentFromCursor reads them through
     * contains to filter rows.
     */
    String[] selectionArgs = new String[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so that WaitForLayout and the static subs find this instance.
        mostCurrent = this;
        // A null processBA means a new process: the runtime is built, its hooks are loaded and the
        // screen density is recorded. Otherwise an earlier instance still held in previousOne is
        // finished.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "zalrolin.svg.viewer.reader",
                    "zalrolin.svg.viewer.reader.main");
            processBA.loadHtSubs(getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // Events stay paused until afterFirstLayout raises activity_resume, because the views
        // cannot be sized before the first layout pass.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Clears the shared activity runtime. afterFirstLayout stores a weak reference to the new
        // one once it exists.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The size of the root layout is unknown until the first layout pass, so WaitForLayout
        // polls for it. The runnable goes to the starter helper, and the 5 ms post is made only
        // when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have taken over while this one waited for layout. In that case
        // nothing is set up for this one.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "zalrolin.svg.viewer.reader",
                "zalrolin.svg.viewer.reader.main");
        // Held weakly so that the process runtime does not keep a finished activity in memory.
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "zalrolin.svg.viewer.reader.main", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run once per process. Globals run for every instance and put fresh
        // widget wrappers on mostCurrent, so both must run before activity_create uses those
        // fields.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared after the first create, so later instances receive firsttime false.
        isFirst = false;
        // activity_create may have finished this instance or started another activity. Only an
        // instance that is still current goes on to resume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection, now that activity_create may have added
        // items. A failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Created on first use. The items are turned into real menu entries later, in
        // onCreateOptionsMenu.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick sub exists to receive the tap.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles the menu itself takes over; returning true shows the menu without
        // the items added below.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no items added, false is returned and no menu is shown.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        // Items flagged addToBar are shown in the action bar when there is room.
                        // Reflection keeps the call away from older API levels.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi,
                                MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with the runtime's locale, and a tap raises
            // "<name>_click" on the process runtime.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home id is handled here. It raises activity_actionbarhomeclick and consumes the
        // selection; other ids go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The event is raised only when a handler sub exists, so no lookup cost is paid otherwise.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook may consume the key first. Otherwise the activity_keypress sub, when present,
        // decides.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On newer API levels, back is consumed at once and its sub runs from a posted
            // HandleKeyDelayed after the current dispatch. Other keys are handled inline.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            // runDirectly returns true when the sub consumed the key, or when the key was back and
            // the activity was finished.
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result, meaning the sub returned nothing, counts as consumed, the same as
            // true.
            if (res == null || res)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the new one.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity stays null until afterFirstLayout, so a pause before that point raises
        // nothing.
        if (_activity == null)
            return;
        // A replaced instance must not raise events or clear mostCurrent for the instance now in
        // front.
        if (this != mostCurrent)
            return;
        // Closes any open modal message box, since it cannot outlive the paused window.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // A null mostCurrent tells ResumeMessage and the static subs that no instance is in front.
        mostCurrent = null;
        // Kept only when this pause is not a finish, so that a later onCreate can finish this
        // instance.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            // Raised from a posted message, not inline, so that ResumeMessage can check that this
            // instance is still current when the message runs.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so that activities started through processBA, such as the content chooser,
        // deliver their results to the waiting callback.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the "globals" event, which runs _globals.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One activity_permissionresult event is raised per requested permission, carrying a
        // granted flag, through raiseEventFromDifferentThread.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static boolean isAnyActivityVisible() {
        // The non-short-circuit | evaluates all three checks. The result is true when main,
        // resultpage or act_pastestringsvghere has a current instance.
        return mostCurrent != null | resultpage.mostCurrent != null | act_pastestringsvghere.mostCurrent != null;
    }

    public static void _activity_create(boolean _firsttime) throws Exception {
        // Returns at the first WaitFor inside the resumable sub, so creation does not block on the
        // update check.
        new ResumableSub_Activity_Create(null, _firsttime).resume(processBA, null);
    }

    public static void _complete(String _returnval) throws Exception {}

    public static boolean _activity_keypress(int _keycode) throws Exception {
        // Back is handed to the backexit handler, and true is returned so that runDirectly does
        // not finish the activity itself.
        if (_keycode == KeyEvent.KEYCODE_BACK) {
            mostCurrent._backexithandler._handlebackpress();
            return true;
        }
        return false;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_permissionresult(String _permission, boolean _result) throws Exception {
        // Only the write storage permission is acted on. On denial, the request is repeated only
        // when the system says a rationale should be shown. On grant, the app folder is created
        // under the external root and the file scan starts.
        if (_permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (!_result) {
                if (mostCurrent.shouldShowRequestPermissionRationale(_permission)) {
                    _requeststoragepermission();
                }
            } else {
                File.MakeDir(File.getDirRootExternal(), _appfoldername);
                _timkiemfile();
            }
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        // Every resume checks the permission. When it is granted, the folder is made sure to
        // exist, but the list is not rescanned here.
        if (!_permissions.Check("android.permission.WRITE_EXTERNAL_STORAGE")) {
            _requeststoragepermission();
        } else {
            File.MakeDir(File.getDirRootExternal(), _appfoldername);
        }
        return "";
    }

    public static int _amir_getitemcount() throws Exception {
        // Item count for the adapter named "Amir"; it equals the number of Maps in _filelist.
        return _filelist.getSize();
    }

    /**
     * _view holds the one child panel built by _amir_oncreateviewholder. Its children are found by
     * position: 0 image, 1 title, 2 date, 3 size. Reordering the AddView calls there would break
     * these casts.
     */
    public static String _amir_onbindviewholder(PanelWrapper _view, int _index) throws Exception {
        Map _map = new Map();
        _map.setObject((Map.MyMap) _filelist.Get(_index));
        PanelWrapper _myview = new PanelWrapper();
        _myview.setObject((ViewGroup) _view.GetView(0).getObject());
        // The Map goes into the child panel's tag, so _itempanel_click can read the file path from
        // the tapped panel.
        _myview.setTag(_map.getObject());
        ColorDrawable _background = new ColorDrawable();
        // A near-white background with a 4dip corner radius. Elevation adds a shadow, and clip to
        // outline makes the children follow the rounded corners.
        _background.Initialize(Colors.RGB(250, 250, 250), Common.DipToCurrent(4));
        _myview.setBackground(_background.getObject());
        _myview.setElevation(Common.DipToCurrent(4));
        _setcliptooutline(_myview);
        ImageViewWrapper _imageview = new ImageViewWrapper();
        _imageview.setObject((ImageView) _myview.GetView(0).getObject());
        LabelWrapper _title = new LabelWrapper();
        _title.setObject((TextView) _myview.GetView(1).getObject());
        LabelWrapper _date = new LabelWrapper();
        _date.setObject((TextView) _myview.GetView(2).getObject());
        LabelWrapper _size = new LabelWrapper();
        _size.setObject((TextView) _myview.GetView(3).getObject());
        // Only paths ending in .svg, in any case, get the asset icon as a thumbnail.
        _loadimage(_imageview, BA.ObjectToString(_map.Get("path")));
        _title.setText(BA.ObjectToCharSequence(_map.Get("title")));
        _date.setText(BA.ObjectToCharSequence(_map.Get("dateadded")));
        // The size comes from the media store as text and is parsed here. For example, "2048"
        // becomes 2048 bytes, which is formatted as "2.0 KB".
        _size.setText(BA.ObjectToCharSequence(_formatfilesize((float) BA.ObjectToNumber(_map.Get("size")))));
        // The holder is 100dip tall, leaving room around the 90dip child placed 5dip from the top.
        _view.setHeight(Common.DipToCurrent(100));
        return "";
    }

    public static String _amir_oncreateviewholder(PanelWrapper _parent, int _viewtype) throws Exception {
        // layout type 1: list
        if (mostCurrent._recyclerview.getLayoutType() == 1) {
            // The event name itempanel routes taps on this panel to _itempanel_click.
            PanelWrapper _listitem = new PanelWrapper();
            _listitem.Initialize(mostCurrent.activityBA, "itempanel");
            _parent.AddView(_listitem.getObject(), Common.DipToCurrent(5), Common.DipToCurrent(5),
                    _parent.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(90));
            ImageViewWrapper _imgavatar = new ImageViewWrapper();
            _imgavatar.Initialize(mostCurrent.activityBA, "");
            _listitem.AddView(_imgavatar.getObject(), Common.DipToCurrent(1), Common.DipToCurrent(1),
                    Common.DipToCurrent(44), Common.DipToCurrent(44));
            LabelWrapper _txttitrefile = new LabelWrapper();
            _txttitrefile.Initialize(mostCurrent.activityBA, "");
            _txttitrefile.setGravity(Gravity.CENTER);
            _txttitrefile.setTypeface(TypefaceWrapper.LoadFromAssets("mnunlws395.ttf"));
            // The label widths use _listitem.getWidth() after AddView: the item is the parent
            // width minus 10dip, and the title keeps 3dip on each side. The title sits under the
            // 44dip image; date and size sit beside it at left 48dip.
            _listitem.AddView(_txttitrefile.getObject(), Common.DipToCurrent(3), Common.DipToCurrent(45),
                    _listitem.getWidth() - Common.DipToCurrent(6), Common.DipToCurrent(40));
            // Fixes the title to two lines of height, so long names do not push the date and size
            // labels.
            _setlines(_txttitrefile, 2);
            _txttitrefile.setTextColor(Colors.RGB(92, 92, 92));
            _txttitrefile.setTextSize(14.0F);
            LabelWrapper _txtdateofcreate = new LabelWrapper();
            _txtdateofcreate.Initialize(mostCurrent.activityBA, "");
            _txtdateofcreate.setTypeface(TypefaceWrapper.LoadFromAssets("kqvkdfb345.ttf"));
            _listitem.AddView(_txtdateofcreate.getObject(), Common.DipToCurrent(48), Common.DipToCurrent(5),
                    _listitem.getWidth() - Common.DipToCurrent(98), Common.DipToCurrent(20));
            _setlines(_txtdateofcreate, 1);
            _txtdateofcreate.setTextColor(Colors.RGB(127, 127, 127));
            _txtdateofcreate.setTextSize(12.0F);
            LabelWrapper _txtsizefile = new LabelWrapper();
            _txtsizefile.Initialize(mostCurrent.activityBA, "");
            _txtsizefile.setTypeface(TypefaceWrapper.LoadFromAssets("kqvkdfb345.ttf"));
            _listitem.AddView(_txtsizefile.getObject(), Common.DipToCurrent(48), Common.DipToCurrent(27),
                    _listitem.getWidth() - Common.DipToCurrent(98), Common.DipToCurrent(20));
            _setlines(_txtsizefile, 1);
            _txtsizefile.setTextColor(Colors.RGB(127, 127, 127));
            _txtsizefile.setTextSize(12.0F);
        }
        // layout type 2: grid
        if (mostCurrent._recyclerview.getLayoutType() == 2) {
            // Same children in the same order as the list layout, so binding works for both types.
            // Only the title alignment (left) and title size (13) differ.
            PanelWrapper _listitem2 = new PanelWrapper();
            _listitem2.Initialize(mostCurrent.activityBA, "itempanel");
            _parent.AddView(_listitem2.getObject(), Common.DipToCurrent(5), Common.DipToCurrent(5),
                    _parent.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(90));
            ImageViewWrapper _imgavatar2 = new ImageViewWrapper();
            _imgavatar2.Initialize(mostCurrent.activityBA, "");
            _listitem2.AddView(_imgavatar2.getObject(), Common.DipToCurrent(1), Common.DipToCurrent(1),
                    Common.DipToCurrent(44), Common.DipToCurrent(44));
            LabelWrapper _txttitrefile2 = new LabelWrapper();
            _txttitrefile2.Initialize(mostCurrent.activityBA, "");
            _txttitrefile2.setGravity(Gravity.LEFT);
            _txttitrefile2.setTypeface(TypefaceWrapper.LoadFromAssets("mnunlws395.ttf"));
            _listitem2.AddView(_txttitrefile2.getObject(), Common.DipToCurrent(3), Common.DipToCurrent(45),
                    _listitem2.getWidth() - Common.DipToCurrent(6), Common.DipToCurrent(40));
            _setlines(_txttitrefile2, 2);
            _txttitrefile2.setTextColor(Colors.RGB(92, 92, 92));
            _txttitrefile2.setTextSize(13.0F);
            LabelWrapper _txtdateofcreate2 = new LabelWrapper();
            _txtdateofcreate2.Initialize(mostCurrent.activityBA, "");
            _txtdateofcreate2.setTypeface(TypefaceWrapper.LoadFromAssets("kqvkdfb345.ttf"));
            _listitem2.AddView(_txtdateofcreate2.getObject(), Common.DipToCurrent(48), Common.DipToCurrent(5),
                    _listitem2.getWidth() - Common.DipToCurrent(98), Common.DipToCurrent(20));
            _setlines(_txtdateofcreate2, 1);
            _txtdateofcreate2.setTextColor(Colors.RGB(127, 127, 127));
            _txtdateofcreate2.setTextSize(12.0F);
            LabelWrapper _txtsizefile2 = new LabelWrapper();
            _txtsizefile2.Initialize(mostCurrent.activityBA, "");
            _txtsizefile2.setTypeface(TypefaceWrapper.LoadFromAssets("kqvkdfb345.ttf"));
            _listitem2.AddView(_txtsizefile2.getObject(), Common.DipToCurrent(48), Common.DipToCurrent(27),
                    _listitem2.getWidth() - Common.DipToCurrent(98), Common.DipToCurrent(20));
            _setlines(_txtsizefile2, 1);
            _txtsizefile2.setTextColor(Colors.RGB(127, 127, 127));
            _txtsizefile2.setTextSize(12.0F);
        }
        return "";
    }

    public static String _filelistview_itemclick(int _index, Object _value) throws Exception {
        // The file name is stored in the list view's tag because the popup handler
        // _uexxoxu797_menuitemclick and the delete dialog handler read it from there.
        String _name = BA.ObjectToString(_value);
        mostCurrent._filelistview._asview().setTag(_name);
        RSPopupMenu _menu = new RSPopupMenu();
        PanelWrapper _mypanel = new PanelWrapper();
        _mypanel.setObject((ViewGroup) mostCurrent._filelistview._getpanel(_index).getObject());
        // The popup is anchored to child 3 of the clicked row panel. Item ids 1, 2 and 3 select
        // open, share and delete in the handler.
        _menu.Initialize(mostCurrent.activityBA, "uexxoxu797", _mypanel.GetView(3));
        apputils._createitemmenupopup(mostCurrent.activityBA, _menu, 1, 1,
                BA.ObjectToString(Common.Chr(61717)) + "  Open image file", Color.BLACK);
        apputils._createitemmenupopup(mostCurrent.activityBA, _menu, 2, 2,
                BA.ObjectToString(Common.Chr(61920)) + "  Share image file", Color.BLACK);
        apputils._createitemmenupopup(mostCurrent.activityBA, _menu, 3, 3,
                BA.ObjectToString(Common.Chr(61944)) + "  Delete", Color.RED);
        _menu.Show();
        return "";
    }

    public static void _convertsvg2png(String _duongdansvgfile, String _pngoutput, boolean _nendac, String _stringsvg,
            boolean _docstring) throws Exception {
        // _docstring chooses the source: true renders _stringsvg, false reads the file at
        // _duongdansvgfile. _nendac true paints a white background before rendering.
        new ResumableSub_ConvertSVG2PNG(null, _duongdansvgfile, _pngoutput, _nendac, _stringsvg, _docstring)
                .resume(processBA, null);
    }

    public static String _converttickstotimestring(long _timeinmilliseconds) throws Exception {
        // Hours come from the whole value, minutes from the remainder within the hour, seconds
        // from the remainder within the minute. Example: 3,723,000 ms gives 1 hour, remainder
        // 123,000 gives 2 minutes, remainder 3,000 gives 3 seconds, so the result is 01:02:03.
        double _minutepart = _timeinmilliseconds % 3600000L;
        double _secondpart = _timeinmilliseconds % 60000L;
        return Common.NumberFormat((int) (_timeinmilliseconds / 3.6E06), 2, 0) + ":"
                + Common.NumberFormat((int) (_minutepart / 60000.0), 2, 0) + ":"
                + Common.NumberFormat((int) (_secondpart / 1000.0), 2, 0);
    }

    public static String _allownetworkonmainthread() throws Exception {
        JavaObject _version = new JavaObject();
        _version.InitializeStatic("android.os.Build.VERSION");
        // Above GINGERBREAD, installs a thread policy built with permitAll, so StrictMode does not
        // reject blocking network or disk calls made on the calling thread.
        if (BA.ObjectToNumber(_version.GetField("SDK_INT")) > Build.VERSION_CODES.GINGERBREAD) {
            JavaObject _policy = new JavaObject()
                    .InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder", (Object[]) Common.Null)
                    .RunMethodJO("permitAll", (Object[]) Common.Null)
                    .RunMethodJO("build", (Object[]) Common.Null);
            new JavaObject().InitializeStatic("android.os.StrictMode")
                    .RunMethod("setThreadPolicy", new Object[]{_policy.getObject()});
        }
        return "";
    }

    public static String _showmoreappsdialog() throws Exception {
        AlertDialogBuilder _builder = new AlertDialogBuilder();
        // The event name oxqbsle928 routes button taps to _oxqbsle928_onclick, where only the
        // positive button acts.
        _builder.Initialize(mostCurrent.activityBA, "oxqbsle928");
        // The negative button gets empty text, so only Cancel and View Apps are shown.
        AlertDialogBuilder _dialog = _builder.setCancelable(false).setNeutralButton(BA.ObjectToCharSequence("Cancel"))
                .setNegativeButton(BA.ObjectToCharSequence("")).setPositiveButton(BA.ObjectToCharSequence("View Apps"));
        _dialog.setIcon2(apputils._ansitobitmap(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(61449)), 30.0F,
                Colors.RGB(9, 119, 210)).getObject())
                .setTitle(BA.ObjectToCharSequence("View More Apps"))
                .setMessage(BA.ObjectToCharSequence("Programming is my passion, if you like the my apps, you can see more my apps on Google Play!"))
                .show();
        return "";
    }

    public static String _filepicker_onselectedfilepaths(String[] _filepaths) throws Exception {
        // Each selected path is split into folder and name and opened in turn, so the static
        // selected fields end up holding the last one.
        int _last = _filepaths.length - 1;
        for (int _i = 0; _i <= _last; _i++) {
            _selectedfilepath = apputils._getpathfilefolder(mostCurrent.activityBA, _filepaths[_i]);
            _selectedfilename = apputils._getfilenamevalue(mostCurrent.activityBA, _filepaths[_i]);
            _open_previewsvgfile(_selectedfilepath, _selectedfilename);
        }
        mostCurrent._filepicker.dismiss();
        return "";
    }

    public static String _formatfilesize(float _bytes) throws Exception {
        String[] _units = {" Byte", " KB", " MB", " GB", " TB", " PB", " EB", " ZB", " YB"};
        // Zero returns early because its logarithm is undefined and cannot pick a unit.
        if (_bytes == 0.0F) {
            return "0 Bytes";
        }
        float _absbytes = (float) Common.Abs(_bytes);
        // The unit index is the floor of the base-1024 logarithm. Example: 1,536,000 bytes gives
        // log ≈ 2.05, so index 2; 1,536,000 / 1,048,576 ≈ 1.46, shown as "1.5 MB".
        int _i = (int) Common.Floor(Common.Logarithm(_absbytes, 1024.0));
        return Common.NumberFormat(_absbytes / Common.Power(1024.0, _i), 1, 1) + _units[_i];
    }

    public static void _requeststoragepermission() throws Exception {
        new ResumableSub_requestStoragePermission(null).resume(processBA, null);
    }

    public static void _msgbox_result(int _result) throws Exception {}

    public static void _fsomvtg252_result(boolean _success, String _dir, String _filename) throws Exception {
        // Result of the content chooser shown under the event name fsomvtg252, handed to a
        // resumable sub because the copy is asynchronous.
        new ResumableSub_fsomvtg252_Result(null, _success, _dir, _filename).resume(processBA, null);
    }

    public static String _searchbox_enterpressed() throws Exception {
        // Enter in the search box reruns the scan; _timkiemfile reads the box text itself.
        _timkiemfile();
        return "";
    }

    public static List _getalltablabels(TabStripViewPager _pager) throws Exception {
        // Reads the pager's tabStrip field and that strip's tabsContainer by reflection, then
        // keeps only the TextView children in tab order. Renamed internal fields would make this
        // fail.
        JavaObject _jo = new JavaObject();
        _jo.setObject(_pager);
        Reflection _r = new Reflection();
        _r.Target = _jo.GetField("tabStrip");
        PanelWrapper _container = new PanelWrapper();
        _container.setObject((ViewGroup) _r.GetField("tabsContainer"));
        List _res = new List();
        _res.Initialize();
        ConcreteViewWrapper _cv = new ConcreteViewWrapper();
        int _size = _container.getSize();
        for (int _i = 0; _i < _size; _i++) {
            _cv.setObject((View) _container.Get(_i));
            if (_cv.getObjectOrNull() instanceof TextView) {
                _res.Add(_cv.getObject());
            }
        }
        return _res;
    }

    public static JavaObject _getba() throws Exception {
        JavaObject _jo = new JavaObject();
        // The class object prints as "class <name>". Dropping the "class " prefix leaves the name
        // InitializeStatic needs, and the static processBA field of that class is returned.
        _jo.InitializeStatic(BA.ObjectToString(getObject()).substring("class ".length()));
        return _jo.GetFieldJO("processBA");
    }

    public static JavaObject _getcontext() throws Exception {
        // Wraps the context field of processBA, which findfiles receives to reach the content
        // resolver.
        return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba().GetField("context"));
    }

    public static String _globals() throws Exception {
        // Runs for every new instance. It puts fresh, uninitialized wrappers on mostCurrent, which
        // LoadLayout or the Initialize calls fill later, and it resets the shown flag.
        mostCurrent._thumbnailview = new ImageViewWrapper();
        mostCurrent._titlelabel = new LabelWrapper();
        mostCurrent._pathlabel = new LabelWrapper();
        mostCurrent._itempanel = new PanelWrapper();
        mostCurrent._moremenu = new RSPopupMenu();
        mostCurrent._recyclerview = new Amir_RecyclerView();
        mostCurrent._viewtogglebutton = new ButtonWrapper();
        mostCurrent._searchbox = new EditTextWrapper();
        mostCurrent._searchtogglebutton = new ButtonWrapper();
        mostCurrent._openmenu = new RSPopupMenu();
        mostCurrent._maintabs = new TabStripViewPager();
        mostCurrent._pickfilebutton = new ButtonWrapper();
        mostCurrent._filepicker = new FilePickerDialogWrapper();
        mostCurrent._appnamelabel = new LabelWrapper();
        _interstitialad_shown = false;
        mostCurrent._toaster = new tastytoastWrapper();
        mostCurrent._backexithandler = new backexit();
        mostCurrent._bannerad = new AdViewWrapper();
        mostCurrent._interstitialad = new AdViewWrapper.InterstitialAdWrapper();
        mostCurrent._morebutton = new ButtonWrapper();
        mostCurrent._openbutton = new ButtonWrapper();
        mostCurrent._filelistview = new customlistview();
        return "";
    }

    public static String _showinterstitialad() throws Exception {
        // Nothing happens unless both flags are set. When an ad is ready it is shown and the next
        // one is requested; otherwise a load is only requested. Errors are recorded as the last
        // exception instead of being thrown.
        if (_interstitialenabled && _adenabled) {
            try {
                if (mostCurrent._interstitialad.getReady()) {
                    mostCurrent._interstitialad.Show();
                    mostCurrent._interstitialad.LoadAd();
                } else {
                    mostCurrent._interstitialad.LoadAd();
                }
            } catch (Exception e) {
                processBA.setLastException(e);
            }
        }
        return "";
    }

    public static String _goixinrate() throws Exception {
        // The rate dialog is offered only when resultpage has set _daxemthanhcong to a non-empty
        // value.
        if (!resultpage._daxemthanhcong.equals("")) {
            _showratedialog();
        }
        return "";
    }

    public static String _setuplayout() throws Exception {
        // Removes the splash screen views before loading the main layout. The code after this uses
        // _maintabs, _appnamelabel, _pickfilebutton and the other widget fields, so the layout
        // must supply them.
        mostCurrent._activity.RemoveAllViews();
        mostCurrent._activity.setColor(Color.WHITE);
        mostCurrent._activity.LoadLayout("ykxnlvn759", mostCurrent.activityBA);
        // The back handler needs the message shown on the first back press. _activity_keypress
        // forwards back presses to it.
        mostCurrent._backexithandler._initialize(processBA, "Press Back button again to exit!!");
        // The banner is added after the layout so it sits on top, pinned to the bottom edge.
        _loadbannerad();
        // The pages are added in order, and their indices 0, 1 and 2 are the ones
        // _maintabs_pageselected switches on.
        mostCurrent._maintabs.LoadLayout("rtwvxmm901", BA.ObjectToCharSequence("SVG Files"));
        mostCurrent._maintabs.LoadLayout("jykpmgc705", BA.ObjectToCharSequence("Read SVG"));
        mostCurrent._maintabs.LoadLayout("irwivxb78", BA.ObjectToCharSequence("Saved File"));
        // Tab labels exist only after the pages are added. Each one gets an asset icon and a
        // title.
        List _res = _getalltablabels(mostCurrent._maintabs);
        LabelWrapper _tab1label = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _res.Get(0));
        _tao_item_tab(_tab1label, "drlvbsi570.png", "SVG Files", Color.BLACK);
        LabelWrapper _tab2label = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _res.Get(1));
        _tao_item_tab(_tab2label, "hslbuov137.png", "Read SVG", Color.BLACK);
        LabelWrapper _tab3label = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _res.Get(2));
        _tao_item_tab(_tab3label, "xyphkdn630.png", "Saved File", Color.BLACK);
        JavaObject _tabs = new JavaObject();
        _tabs.setObject(mostCurrent._maintabs);
        JavaObject _tabstrip = _tabs.GetFieldJO("tabStrip");
        // The indicator color is set on the internal tabStrip by reflection.
        _tabstrip.RunMethod("setIndicatorColor", new Object[]{Colors.RGB(0, 34, 123)});
        ConcreteViewWrapper _cv = new ConcreteViewWrapper();
        BA.IterableList _res2 = _getalltablabels(mostCurrent._maintabs);
        int _count = _res2.getSize();
        // Each label is centered and given a third of the screen width, so the three tabs fill the
        // row.
        for (int _i = 0; _i < _count; _i++) {
            _cv.setObject((View) _res2.Get(_i));
            LabelWrapper _lw = new LabelWrapper();
            _lw.setObject((TextView) _cv.getObject());
            _lw.setGravity(Gravity.CENTER);
            _lw.setWidth(Common.PerXToCurrent(33.0F, mostCurrent.activityBA));
        }
        mostCurrent._appnamelabel.setTypeface(TypefaceWrapper.LoadFromAssets("kqvkdfb345.ttf"));
        // The activity tag holds the extension array {".svg"}. _timkiemfile and
        // _pickfilebutton_click cast it to String[], so it must be set before the scan starts.
        mostCurrent._activity.setTag(_travelistfile("svgfile"));
        // Without the permission the user is asked first, and the scan then starts from
        // _activity_permissionresult. With it, the scan starts here.
        if (!_permissions.Check("android.permission.WRITE_EXTERNAL_STORAGE")) {
            _requeststoragepermission();
        } else {
            File.MakeDir(File.getDirRootExternal(), _appfoldername);
            _timkiemfile();
        }
        return "";
    }

    public static String _itempanel_click() throws Exception {
        PanelWrapper _mypanel = new PanelWrapper();
        // The sender is the tapped child panel, whose tag is the Map set in
        // _amir_onbindviewholder. Its path is split into folder and name.
        _mypanel.setObject((ViewGroup) Common.Sender(mostCurrent.activityBA));
        Map _map = new Map();
        _map.setObject((Map.MyMap) _mypanel.getTag());
        String _folder = apputils._getpathfilefolder(mostCurrent.activityBA, BA.ObjectToString(_map.Get("path")));
        _open_previewsvgfile(_folder,
                apputils._getfilenamevalue(mostCurrent.activityBA, BA.ObjectToString(_map.Get("path"))));
        return "";
    }

    public static String _jewjvq689_adclosed() throws Exception {
        try {
            // Requests the next interstitial as soon as one is closed. Failures are recorded, not
            // thrown.
            mostCurrent._interstitialad.LoadAd();
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static String _jewjvq689_failedtoreceivead(String _errorcode) throws Exception {
        // The layout is still built when no ad arrives, so the user is not left on the splash
        // screen.
        _setuplayout();
        mostCurrent._interstitialad.LoadAd();
        return "";
    }

    public static String _jewjvq689_ready(boolean _success) throws Exception {
        return "";
    }

    public static String _jewjvq689_receivead() throws Exception {
        // Only the first received ad shows an interstitial, requests the next one and builds the
        // layout. Later receipts do nothing.
        if (!_interstitialad_shown) {
            _interstitialad_shown = true;
            _showinterstitialad();
            mostCurrent._interstitialad.LoadAd();
            _setuplayout();
        }
        return "";
    }

    public static boolean _ljujaa210_menuitemclick(int _itemindex) throws Exception {
        // Indices match the ids given in _morebutton_click (2 to 6). 0 and 1 scroll the tabs,
        // though that menu does not add them. Returning false leaves the click unconsumed.
        if (_itemindex == 0) {
            mostCurrent._maintabs.ScrollTo(0, true);
        }
        if (_itemindex == 1) {
            mostCurrent._maintabs.ScrollTo(1, true);
        }
        if (_itemindex == 2) {
            apputils._feedbackemail(mostCurrent.activityBA, "Send suggest for app " + B4AApplication.getLabelName(),
                    "Need make this some improvement:");
        }
        if (_itemindex == 3) {
            _shareapp_click();
        }
        if (_itemindex == 4) {
            _showratedialog();
        }
        if (_itemindex == 5) {
            _moreapps_click();
        }
        if (_itemindex == 6) {
            _showprivacypolicydialog();
        }
        return false;
    }

    public static String _showprivacypolicydialog() throws Exception {
        AlertDialogBuilder _builder = new AlertDialogBuilder();
        // The event name rplzayu870 routes taps to _rplzayu870_onclick, where OK opens the policy
        // page.
        _builder.Initialize(mostCurrent.activityBA, "rplzayu870");
        AlertDialogBuilder _dialog = _builder.setCancelable(false).setNeutralButton(BA.ObjectToCharSequence("Cancel"))
                .setNegativeButton(BA.ObjectToCharSequence("")).setPositiveButton(BA.ObjectToCharSequence("OK"));
        _dialog.setIcon2(apputils._ansitobitmap(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(61447)), 30.0F,
                Colors.RGB(9, 119, 210)).getObject())
                .setTitle(BA.ObjectToCharSequence("Privacy Policy"))
                .setMessage(BA.ObjectToCharSequence("Do you want to read privacy policy?")).show();
        return "";
    }

    public static String _loadimage(ImageViewWrapper _imageview, String _path) throws Exception {
        // The suffix check ignores case. Other paths leave the image view as it was.
        if (_path.toLowerCase().endsWith(".svg")) {
            _napanh("drlvbsi570.png", _imageview);
        }
        return "";
    }

    public static String _napanh(String _assetname, ImageViewWrapper _imageview) throws Exception {
        Amir_Glide _glide = new Amir_Glide();
        _glide.Initializer(processBA).Default();
        // Loads the asset through Glide with the URI from _getasseturi, which handles both plain
        // and virtual asset folders.
        _glide.LoadWith().URI(_getasseturi(_assetname)).Into(_imageview.getObject());
        return "";
    }

    public static String _naplv(boolean _grid, String _unused) throws Exception {
        // Removes every RecyclerView currently in the activity before building a new one, so
        // toggling or rescanning does not stack views.
        ConcreteViewWrapper _cv = new ConcreteViewWrapper();
        BA.IterableList _views = mostCurrent._activity.GetAllViewsRecursive();
        int _count = _views.getSize();
        for (int _i = 0; _i < _count; _i++) {
            _cv.setObject((View) _views.Get(_i));
            if (_cv.getObjectOrNull() instanceof RecyclerView) {
                _cv.RemoveView();
            }
        }
        if (_grid) {
            // Grid mode uses two columns. The prefix "Amir" routes the adapter callbacks to the
            // _amir_ subs.
            mostCurrent._recyclerview.Initializer(processBA, "Amir").GridView(2).Build();
        } else {
            mostCurrent._recyclerview.Initializer(processBA, "Amir").ListView().Build();
        }
        // The list starts 50dip below the pick file button and stops 50dip above the bottom, the
        // banner height. Example at density 1: button top 100, height 40 gives top 190; on an 800
        // px tall screen the height is 800 − 190 − 50 = 560.
        int _top = mostCurrent._pickfilebutton.getTop() + mostCurrent._pickfilebutton.getHeight()
                + Common.DipToCurrent(50);
        mostCurrent._activity.AddView(mostCurrent._recyclerview.getObject(), Common.DipToCurrent(0), _top,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - _top - Common.DipToCurrent(50));
        Amir_RVAdapter _adapter = new Amir_RVAdapter();
        // The adapter is built and attached after the view is added. Its count and binding come
        // from _filelist.
        _adapter.Initialize(processBA, "Amir", _adapter.LOOP_NEVER);
        mostCurrent._recyclerview.setAdapter((RecyclerView.Adapter) _adapter.getObject());
        return "";
    }

    public static String _searchtogglebutton_click() throws Exception {
        // The tag holds the text "true" while the search box is hidden, and it flips on each
        // click. Opening hides the app name and focuses the box.
        if (mostCurrent._searchtogglebutton.getTag().equals("true")) {
            mostCurrent._searchtogglebutton.setTag("false");
            mostCurrent._searchbox.setVisible(true);
            mostCurrent._searchbox.setTypeface(TypefaceWrapper.LoadFromAssets("bghmpbd289.ttf"));
            mostCurrent._searchbox.setTextSize(13.0F);
            mostCurrent._searchbox.setHint("search for " + mostCurrent._appnamelabel.getText().toLowerCase());
            mostCurrent._appnamelabel.setVisible(false);
            mostCurrent._searchbox.RequestFocus();
            mostCurrent._searchtogglebutton.setText(BA.ObjectToCharSequence(Common.Chr(61453)));
        } else {
            mostCurrent._appnamelabel.setVisible(true);
            mostCurrent._searchtogglebutton.setTag("true");
            mostCurrent._searchbox.setVisible(false);
            mostCurrent._searchbox.setText(BA.ObjectToCharSequence(""));
            mostCurrent._searchtogglebutton.setText(BA.ObjectToCharSequence(Common.Chr(61442)));
            _timkiemfile();
        }
        return "";
    }

    public static void _open_previewsvgfile(String _thumucfilesvg, String _tenfilesvg) throws Exception {
        // Asks for the background color and converts the file; the work continues asynchronously
        // after the dialog.
        new ResumableSub_Open_PreViewSVGFile(null, _thumucfilesvg, _tenfilesvg).resume(processBA, null);
    }

    public static String _oxqbsle928_onclick(int _which, int _button) throws Exception {
        if (_button == DialogInterface.BUTTON_POSITIVE) {
            apputils._moremyapps(mostCurrent.activityBA);
        }
        return "";
    }

    public static void _parsetextttosvg(String _strvao) throws Exception {
        // Used for SVG markup given as text instead of a file.
        new ResumableSub_parsetextttosvg(null, _strvao).resume(processBA, null);
    }

    public static String _morebutton_click() throws Exception {
        // The popup is built again on each click, anchored to the button. The ids 2 to 6 are the
        // indices _ljujaa210_menuitemclick acts on.
        mostCurrent._moremenu.Initialize(mostCurrent.activityBA, "ljujaa210",
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) mostCurrent._morebutton.getObject()));
        apputils._createitemmenupopup(mostCurrent.activityBA, mostCurrent._moremenu, 2, 2,
                BA.ObjectToString(Common.Chr(61912)) + "  Feedback", Color.BLACK);
        apputils._createitemmenupopup(mostCurrent.activityBA, mostCurrent._moremenu, 3, 3,
                BA.ObjectToString(Common.Chr(61920)) + "  Share app", Color.BLACK);
        apputils._createitemmenupopup(mostCurrent.activityBA, mostCurrent._moremenu, 4, 4,
                BA.ObjectToString(Common.Chr(61444)) + "  Rate app", Color.BLACK);
        apputils._createitemmenupopup(mostCurrent.activityBA, mostCurrent._moremenu, 5, 5,
                BA.ObjectToString(Common.Chr(61449)) + "  More apps", Color.BLACK);
        apputils._createitemmenupopup(mostCurrent.activityBA, mostCurrent._moremenu, 6, 6,
                BA.ObjectToString(Common.Chr(61447)) + "  Privacy policy", Color.BLACK);
        mostCurrent._moremenu.Show();
        return "";
    }

    public static String _showsplashscreen() throws Exception {
        // The toaster is initialized here, before any layout exists.
        mostCurrent._toaster.Initialize(processBA);
        mostCurrent._activity.RemoveAllViews();
        // The splash background is the colorPrimary value read from the manifest by apputils.
        mostCurrent._activity.setColor(apputils._getvaluecolorfrommanifest(mostCurrent.activityBA, "colorPrimary"));
        ImageViewWrapper _icon = new ImageViewWrapper();
        _icon.Initialize(mostCurrent.activityBA, "");
        _icon.setGravity(Gravity.FILL);
        _icon.setBitmap(B4AApplication.getIcon().getObject());
        _icon.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(120), Common.DipToCurrent(120));
        // The 120dip icon is centered horizontally: x = (screen width − 120dip) / 2. Example: 1080
        // px at density 3 gives 120dip = 360 px, so x = 360.
        mostCurrent._activity.AddView(_icon.getObject(),
                (int) ((Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(120)) / 2.0),
                Common.DipToCurrent(60), Common.DipToCurrent(120), Common.DipToCurrent(120));
        LabelWrapper _message = new LabelWrapper();
        _message.Initialize(mostCurrent.activityBA, "");
        _message.setTextColor(Color.WHITE);
        _message.setTypeface(TypefaceWrapper.LoadFromAssets("visionregular.ttf"));
        _message.setTextSize(16.0F);
        _message.setSingleLine(false);
        _message.setGravity(Gravity.CENTER);
        _message.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(120), Common.DipToCurrent(120));
        _message.setText(BA.ObjectToCharSequence("Loading....\nPlease connect to Internet!"));
        mostCurrent._activity.AddView(_message.getObject(), Common.DipToCurrent(0), Common.DipToCurrent(150),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(120));
        AVLoadingIndicatorViewWrapper _indicator = new AVLoadingIndicatorViewWrapper();
        _indicator.Initialize(processBA, 5);
        _indicator.setIndicatorId(5);
        // The 80dip loading indicator is centered the same way, 250dip from the top, below the
        // message.
        mostCurrent._activity.AddView(_indicator.getObject(),
                (int) ((Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(80)) / 2.0),
                Common.DipToCurrent(250), Common.DipToCurrent(80), Common.DipToCurrent(80));
        return "";
    }

    public static void initializeProcessGlobals() {
        // Also initializes the process globals of the other modules. Checked exceptions are
        // wrapped in a RuntimeException because the caller cannot throw them.
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
                resultpage._process_globals();
                apputils._process_globals();
                starter._process_globals();
                act_pastestringsvghere._process_globals();
                httputils2service._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String _process_globals() throws Exception {
        _selectedfilepath = "";
        _selectedfilename = "";
        // Resets the process-wide values. Ads stay disabled until the remote config turns them on.
        _permissions = new RuntimePermissions();
        _applabel = "Example Apps Studio";
        _appfoldername = "SVG-Viewer";
        _banneradunitid = "ca-app-pub-0000000000000000/0000000000";
        _interstitialadunitid = "ca-app-pub-0000000000000000/0000000000";
        _updateconfigurl = "https://updates.example/app-config.txt";
        _interstitialenabled = false;
        _adenabled = false;
        _bannerenabled = false;
        _javahelper = new JavaObject();
        _filelist = new List();
        _contentchooser = new Phone.ContentChooser();
        _contentmimetype = "*/*";
        _fileextension = "SVG";
        return "";
    }

    public static String _moreapps_click() throws Exception {
        _showmoreappsdialog();
        return "";
    }

    public static Common.ResumableSubWrapper _return_listfile(String[] _duoifile, boolean _timkiem, String _tukhoa)
            throws Exception {
        // The sub runs until it returns. The wrapper is what callers pass to WaitFor "complete",
        // and the list arrives as result[0].
        ResumableSub_Return_ListFile rsub = new ResumableSub_Return_ListFile(null, _duoifile, _timkiem, _tukhoa);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static String _rplzayu870_onclick(int _which, int _button) throws Exception {
        if (_button == DialogInterface.BUTTON_POSITIVE) {
            Common.StartActivity(processBA, Phone.PhoneIntents.OpenBrowser("https://privacy.example/policy"));
        }
        return "";
    }

    public static Common.ResumableSubWrapper _checkforupdate() throws Exception {
        // Callers wait on the wrapper's "complete". The value is "Load_Finish", true after leaving
        // for an update, or null.
        ResumableSub_checkForUpdate rsub = new ResumableSub_checkForUpdate(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static void _jobdone(httpjob _job) throws Exception {}

    public static String _loadbannerad() throws Exception {
        // A full-width banner, 50dip tall, pinned to the bottom, added only when both flags allow
        // it. The list in _naplv keeps 50dip free for it.
        if (_adenabled) {
            if (_bannerenabled) {
                mostCurrent._bannerad.Initialize2(mostCurrent.activityBA, "enqetd510", _banneradunitid,
                        AdViewWrapper.SIZE_BANNER);
                mostCurrent._activity.AddView(mostCurrent._bannerad.getObject(), Common.DipToCurrent(0),
                        Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(50),
                        Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(50));
                mostCurrent._bannerad.LoadAd();
            }
        }
        return "";
    }

    public static boolean _sdekvt827_menuitemclick(int _itemindex) throws Exception {
        // 0 opens the file picker dialog; 1 opens the system content chooser, whose result goes to
        // _fsomvtg252_result; 2 starts the paste activity.
        if (_itemindex == 0) {
            _pickfilebutton_click();
        }
        if (_itemindex == 1) {
            _contentchooser.Initialize("fsomvtg252");
            _contentchooser.Show(processBA, _contentmimetype, "Choose File");
        }
        if (_itemindex == 2) {
            Common.StartActivity(processBA, act_pastestringsvghere.getObject());
            Common.LogImpl("53604496", "Tien hanh show op thoai de paste noi dung svg vao", 0);
        }
        return false;
    }

    public static String _setcliptooutline(PanelWrapper _p) throws Exception {
        // Only on Lollipop and later: children are clipped to the panel's rounded background
        // outline.
        if (Phone.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            JavaObject _jo = new JavaObject();
            _jo.setObject(_p.getObject());
            _jo.RunMethod("setClipToOutline", new Object[]{true});
        }
        return "";
    }

    public static String _setlines(LabelWrapper _lbl, int _lines) throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.setObject(_lbl.getObject());
        // setLines fixes the label height to that many text lines, whatever the text length.
        _jo.RunMethod("setLines", new Object[]{_lines});
        return "";
    }

    public static String _show_converted() throws Exception {
        // The list is cleared and refilled from the app folder, in the order apputils returns.
        // Only .png names get a row, and the id counts every file, so the numbers shown skip
        // non-PNG files.
        mostCurrent._filelistview._clear();
        List _list1 = apputils._displayfileviadateandname(mostCurrent.activityBA,
                File.getDirRootExternal() + "/" + _appfoldername, true);
        int _last = _list1.getSize() - 1;
        for (int _i = 0; _i <= _last; _i++) {
            _filetextanddatetime _filedata = (_filetextanddatetime) _list1.Get(_i);
            Map _map = new Map();
            _map.Initialize();
            _map.Put("id", _i + 1);
            _map.Put("filename", _filedata.FileNameStr);
            if (_filedata.FileNameStr.toLowerCase().endsWith(".png")) {
                String _time = DateTime.Time(_filedata.DateValue);
                mostCurrent._filelistview._add(_createfileitemview(_map,
                        _time + " - " + DateTime.Date(_filedata.DateValue),
                        mostCurrent._filelistview._asview().getWidth()), _filedata.FileNameStr);
            }
        }
        // Scrolls back to the first row when there is one.
        if (mostCurrent._filelistview._getsize() > 0) {
            mostCurrent._filelistview._jumptoitem(0);
        }
        // Only _interstitialenabled is checked here; _showinterstitialad also requires _adenabled.
        if (_interstitialenabled) {
            _showinterstitialad();
        }
        return "";
    }

    public static B4XViewWrapper _createfileitemview(Map _entry, String _path, int _listwidth) throws Exception {
        // Height is 110dip times the apputils device scale. The code after LoadLayout writes
        // through _titlelabel, _pathlabel and _thumbnailview, relying on LoadLayout having bound
        // them to this row's views.
        B4XViewWrapper _p = B4XViewWrapper.XUI.CreatePanel(processBA, "");
        double _height = Common.DipToCurrent(110);
        _p.SetLayoutAnimated(0, 0, 0, _listwidth,
                (int) (_height * apputils._devicescalesub(mostCurrent.activityBA)));
        _p.LoadLayout("gzbuxil380", mostCurrent.activityBA);
        // The Map goes into the row's tag.
        _p.setTag(_entry.getObject());
        apputils._dat_rowlines(mostCurrent.activityBA, mostCurrent._titlelabel, 3);
        apputils._dat_rowlines(mostCurrent.activityBA, mostCurrent._pathlabel, 1);
        String _id = BA.ObjectToString(_entry.Get("id"));
        String _filename = BA.ObjectToString(_entry.Get("filename"));
        // The title reads "id. name", then the size of the file in the app folder on a second
        // line, with up to three lines set above.
        mostCurrent._titlelabel.setText(BA.ObjectToCharSequence(_id + ". " + _filename + "\nSize: "
                + apputils._getvalformatsize(mostCurrent.activityBA,
                        File.Size(File.getDirRootExternal() + "/" + _appfoldername,
                                BA.ObjectToString(_entry.Get("filename"))))));
        // The _path argument carries the time and date text built in _show_converted.
        mostCurrent._pathlabel.setText(BA.ObjectToCharSequence(_path));
        // A 70dip thumbnail is loaded with the aspect ratio kept. A failure is recorded, so a bad
        // image still yields a row.
        try {
            mostCurrent._thumbnailview.setBitmap(Common.LoadBitmapResize(
                    File.getDirRootExternal() + "/" + _appfoldername, BA.ObjectToString(_entry.Get("filename")),
                    Common.DipToCurrent(70), Common.DipToCurrent(70), true).getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return _p;
    }

    public static String _spgqhsl958_onclick(int _which, int _button) throws Exception {
        // Positive opens rating, negative opens feedback email, neutral tries an interstitial. The
        // thank-you toast is shown for every button.
        if (_button == DialogInterface.BUTTON_POSITIVE) {
            apputils._ratethisapp(mostCurrent.activityBA);
        }
        if (_button == DialogInterface.BUTTON_NEGATIVE) {
            apputils._feedbackemail(mostCurrent.activityBA, "Send suggest for app " + B4AApplication.getLabelName(),
                    "Need make this some improvement:");
        }
        if (_button == DialogInterface.BUTTON_NEUTRAL) {
            _showinterstitialad();
        }
        Common.ToastMessageShow(BA.ObjectToCharSequence("Thank you !!"), true);
        return "";
    }

    public static String _tao_item_tab(LabelWrapper _tablabel, String _iconcontent, String _titletext, int _colortext)
            throws Exception {
        // The caption is built as a 25dip asset icon, three spaces, then the title in the given
        // color, shifted by a vertical align of −10, with text size 14. PopAll closes every open
        // span before the text is set.
        _tablabel.setTypeface(TypefaceWrapper.LoadFromAssets("kqvkdfb345.ttf"));
        CSBuilder _cs = new CSBuilder();
        _cs.Initialize().Size(14);
        _cs.Image(Common.LoadBitmap(File.getDirAssets(), _iconcontent).getObject(), Common.DipToCurrent(25),
                Common.DipToCurrent(25), false).Append(BA.ObjectToCharSequence("   ")).VerticalAlign(-10)
                .Color(_colortext).Append(BA.ObjectToCharSequence(_titletext));
        _cs.PopAll();
        _tablabel.setText(BA.ObjectToCharSequence(_cs.getObject()));
        return "";
    }

    public static void _timkiemfile() throws Exception {
        // Starts the scan; it returns when the sub reaches its first Sleep.
        new ResumableSub_timkiemfile(null).resume(processBA, null);
    }

    public static String _showratedialog() throws Exception {
        AlertDialogBuilder _builder = new AlertDialogBuilder();
        // The event name spgqhsl958 routes the three buttons to _spgqhsl958_onclick.
        _builder.Initialize(mostCurrent.activityBA, "spgqhsl958");
        AlertDialogBuilder _dialog = _builder.setCancelable(false).setNeutralButton(BA.ObjectToCharSequence("Cancel"))
                .setNegativeButton(BA.ObjectToCharSequence("1-4 Stars"))
                .setPositiveButton(BA.ObjectToCharSequence("5 Stars"));
        _dialog.setIcon2(apputils._ansitobitmap(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(61575)), 30.0F,
                Colors.RGB(9, 119, 210)).getObject())
                .setTitle(BA.ObjectToCharSequence("Rate app"))
                .setMessage(BA.ObjectToCharSequence("I'm a new programmer, programming is my passion, if you like the app you can rate 5 stars or give suggestions!"))
                .show();
        return "";
    }

    public static String[] _travelistfile(String _type) throws Exception {
        // Also sets the app name label. Returns the .svg suffix array only for "svgfile" and null
        // for any other type.
        mostCurrent._appnamelabel.setText(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
        String[] _duoifile1 = {".svg"};
        return !_type.equals("svgfile") ? null : _duoifile1;
    }

    public static String _openbutton_click() throws Exception {
        // The popup is rebuilt on each click, with ids 0 to 2 handled by _sdekvt827_menuitemclick.
        mostCurrent._openmenu.Initialize(mostCurrent.activityBA, "sdekvt827",
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) mostCurrent._openbutton.getObject()));
        apputils._createitemmenupopup(mostCurrent.activityBA, mostCurrent._openmenu, 0, 0,
                BA.ObjectToString(Common.Chr(61707)) + "  File on this phone", Color.BLACK);
        apputils._createitemmenupopup(mostCurrent.activityBA, mostCurrent._openmenu, 1, 1,
                BA.ObjectToString(Common.Chr(61634)) + "  Dropbox,Driver,OneDrive,...", Color.BLACK);
        apputils._createitemmenupopup(mostCurrent.activityBA, mostCurrent._openmenu, 2, 2,
                BA.ObjectToString(Common.Chr(61495)) + "  View SVG from TEXT", Color.BLACK);
        mostCurrent._openmenu.Show();
        return "";
    }

    public static boolean _uexxoxu797_menuitemclick(int _itemindex) throws Exception {
        // The file name comes from the tag set in _filelistview_itemclick. 1 opens the file, 2
        // shares it, 3 asks for confirmation before deleting through _zxlteju752_onclick.
        String _filename = BA.ObjectToString(mostCurrent._filelistview._asview().getTag());
        if (_itemindex == 1) {
            _loadfilecopythenshare(_filename, true);
        }
        if (_itemindex == 2) {
            _loadfilecopythenshare(_filename, false);
        }
        if (_itemindex == 3) {
            AlertDialogBuilder _builder = new AlertDialogBuilder();
            _builder.Initialize(mostCurrent.activityBA, "zxlteju752");
            AlertDialogBuilder _dialog = _builder.setCancelable(true).setNegativeButton(BA.ObjectToCharSequence("No"))
                    .setPositiveButton(BA.ObjectToCharSequence("Yes"));
            _dialog.setIcon2(apputils._ansitobitmap(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(61736)),
                    30.0F, Color.RED).getObject())
                    .setTitle(BA.ObjectToCharSequence("Delete"))
                    .setMessage(BA.ObjectToCharSequence("Do you want to delete?")).show();
        }
        return false;
    }

    public static String _upcasefirtcase(String _text) throws Exception {
        // The first character is uppercased and the rest lowercased; for example "hELLO" becomes
        // "Hello".
        return _text.substring(0, 1).toUpperCase() + _text.substring(1).toLowerCase();
    }

    public static String _pickfilebutton_click() throws Exception {
        DialogPropertiesWrapper _properties = new DialogPropertiesWrapper();
        // The picker starts at the external root and filters by the extension array in the
        // activity tag. Its result comes back in _filepicker_onselectedfilepaths through the event
        // name "FilePicker".
        _properties.Initialize(processBA, "", File.getDirRootExternal(), 0, 0,
                (String[]) mostCurrent._activity.getTag());
        mostCurrent._filepicker.Initialize(mostCurrent.activityBA, "FilePicker");
        mostCurrent._filepicker.setProperties(_properties.getObject());
        mostCurrent._filepicker.show();
        return "";
    }

    public static String _maintabs_pageselected(int _position) throws Exception {
        // Page 0 shows the list, rescans and resets the tag. The scan reads the tag only after its
        // first 100 ms Sleep, so the tag set here is in place by then. Page 1 hides the list; page
        // 2 hides it and lists converted PNGs.
        if (_position == 0) {
            mostCurrent._recyclerview.setVisible(true);
            _timkiemfile();
            mostCurrent._activity.setTag(_travelistfile("svgfile"));
        }
        if (_position == 1) {
            mostCurrent._recyclerview.setVisible(false);
        }
        if (_position == 2) {
            mostCurrent._recyclerview.setVisible(false);
            _show_converted();
        }
        return "";
    }

    public static String _viewtogglebutton_click() throws Exception {
        // Jumps to the first tab and flips the tag. The new tag is the grid flag for _naplv:
        // "true" gives a two-column grid, "false" a list.
        mostCurrent._maintabs.ScrollTo(0, true);
        mostCurrent._recyclerview.setVisible(true);
        if (mostCurrent._viewtogglebutton.getTag().equals("true")) {
            mostCurrent._viewtogglebutton.setTag("false");
            mostCurrent._viewtogglebutton.setText(BA.ObjectToCharSequence(Common.Chr(61449)));
            _naplv(BA.ObjectToBoolean(mostCurrent._viewtogglebutton.getTag()), BA.ObjectToString(false));
        } else {
            mostCurrent._viewtogglebutton.setTag("true");
            mostCurrent._viewtogglebutton.setText(BA.ObjectToCharSequence(Common.Chr(61494)));
            _naplv(BA.ObjectToBoolean(mostCurrent._viewtogglebutton.getTag()), BA.ObjectToString(false));
        }
        return "";
    }

    public static String _shareapp_click() throws Exception {
        // Shares plain text with a store link built from this package name.
        apputils._sharetextcontent(mostCurrent.activityBA,
                "This is very good app ! You can download it from Google Play via : https://play.google.com/store/apps/details?id="
                        + B4AApplication.getPackageName());
        return "";
    }

    public static String _getasseturi(String _filename) throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.InitializeStatic("anywheresoftware.b4a.objects.streams.File");
        String _res;
        if (_jo.GetField("virtualAssetsFolder") == null) {
            _res = "file:///android_asset/" + _filename.toLowerCase();
        } else {
            _res = "file://" + File.Combine(BA.ObjectToString(_jo.GetField("virtualAssetsFolder")),
                    BA.ObjectToString(_jo.RunMethod("getUnpackedVirtualAssetFile", new Object[]{_filename})));
        }
        return _res;
    }

    public static void _loadfilecopythenshare(String _filenameopenorshare, boolean _openfile) throws Exception {
        // Copies the file before opening or sharing it, so the file provider can expose it.
        new ResumableSub_loadFileCopyThenShare(null, _filenameopenorshare, _openfile).resume(processBA, null);
    }

    public static String _loadinterstitialad() throws Exception {
        // The event prefix jewjvq689 routes ad events to the subs above. The first received ad
        // then builds the layout.
        mostCurrent._interstitialad.Initialize(mostCurrent.activityBA, "jewjvq689", _interstitialadunitid);
        mostCurrent._interstitialad.LoadAd();
        return "";
    }

    public static String _zxlteju752_onclick(int _which, int _button) throws Exception {
        // On Yes, the named file is deleted from the app folder and the list is rebuilt. A failed
        // delete is recorded, and the list is still rebuilt.
        if (_button == DialogInterface.BUTTON_POSITIVE) {
            String _filename = BA.ObjectToString(mostCurrent._filelistview._asview().getTag());
            try {
                File.Delete(File.getDirRootExternal() + "/" + _appfoldername, _filename);
            } catch (Exception e) {
                processBA.setLastException(e);
            }
            _show_converted();
        }
        return "";
    }

    public ArrayList<Document> findfiles(Context cont, String[] params) {
        ArrayList<Document> res = new ArrayList<Document>();
        // Stores the suffixes for getDocumentFromCursor. The query has no selection, so every
        // external file is read newest first and filtering happens in Java. A null cursor yields
        // an empty list.
        selectionArgs = params;
        String[] columns = {"_id", "_data", "mime_type", "_size", "date_added", "date_modified", "title"};
        Cursor cursor = cont.getContentResolver()
                .query(MediaStore.Files.getContentUri("external"), columns, null, null, "date_added DESC");
        if (cursor != null) {
            res = getDocumentFromCursor(cursor);
            cursor.close();
        }
        return res;
    }

    private ArrayList<Document> getDocumentFromCursor(Cursor cursor) {
        ArrayList<Document> res = new ArrayList<Document>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            // Rows with a null path or no matching suffix are skipped. The match is
            // case-sensitive, so "a.SVG" does not match ".svg".
            if (path == null || !contains(selectionArgs, path)) {
                continue;
            }
            Document doc = new Document(id, title, path);
            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
            // date_added is kept as text in seconds. ResumableSub_Return_ListFile multiplies it by
            // 1000 to get milliseconds.
            doc.setdateadded(cursor.getString(cursor.getColumnIndexOrThrow("date_added")));
            // A null or empty mime type is stored as an empty string.
            if (mimeType == null || TextUtils.isEmpty(mimeType)) {
                doc.setMimeType("");
            } else {
                doc.setMimeType(mimeType);
            }
            // Document declares its own path and title fields, which hide those of BaseFile. The
            // constructor fills only BaseFile's fields, so these setters are what make getPath and
            // the reflected path and title hold values.
            doc.setPath(path);
            doc.setTitle(title);
            doc.setSize(cursor.getString(cursor.getColumnIndexOrThrow("_size")));
            // Rows whose id is already in the list are skipped, since equality compares only ids.
            if (!res.contains(doc)) {
                res.add(doc);
            }
        }
        return res;
    }

    boolean contains(String[] saDuoiFile, String path) {
        boolean bResult = false;
        // True as soon as one suffix ends the path; for example "/x/a.svg" with {".svg"} gives
        // true. An empty array gives false.
        for (String sExtension : saDuoiFile) {
            if (path.endsWith(sExtension)) {
                bResult = true;
                break;
            }
        }
        return bResult;
    }

    public Collection<java.io.File> queryMyFiles(String[] files) {
        // Recursive listing under external storage. FileUtils matches extensions given without a
        // leading dot.
        return FileUtils.listFiles(Environment.getExternalStorageDirectory().getAbsoluteFile(), files, true);
    }

    // rỒi thì tiến hành convert ảnh svg thành ảnh png
    public Bitmap chuyensvg(String path, Boolean nendac) {
        // Returns null when the file cannot be opened, cannot be parsed, or the SVG has no
        // document width (getDocumentWidth returns −1). Try-with-resources closes the stream in
        // every case.
        java.io.File img = new java.io.File(path);
        try (FileInputStream fileInputStream = new FileInputStream(img)) {
            try {
                SVG svg = SVG.getFromInputStream(fileInputStream);
                if (svg.getDocumentWidth() != -1.0F) {
                    // Width and height are rounded up to whole pixels; for example 100.2 × 50
                    // gives a 101 × 50 bitmap.
                    Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(svg.getDocumentWidth()),
                            (int) Math.ceil(svg.getDocumentHeight()), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // true paints opaque white under the drawing; false clears every pixel to
                    // transparent.
                    if (nendac) {
                        canvas.drawRGB(255, 255, 255);
                    } else {
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    }
                    svg.renderToCanvas(canvas);
                    return bitmap;
                }
                return null;
            } catch (SVGParseException e) {
                // unreadable SVG: no bitmap
            }
        } catch (IOException e1) {
            // file cannot be opened: no bitmap
        }
        return null;
    }

    public Bitmap chuyenstringsvgsangpng(String svgchuoi, Boolean nendac) {
        Bitmap bitmap;
        try {
            // Same steps as chuyensvg, reading markup from a string. A parse error or a missing
            // document width returns null.
            SVG svg = SVG.getFromString(svgchuoi);
            if (svg.getDocumentWidth() != -1.0F) {
                bitmap = Bitmap.createBitmap((int) Math.ceil(svg.getDocumentWidth()),
                        (int) Math.ceil(svg.getDocumentHeight()), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                if (nendac) {
                    canvas.drawRGB(255, 255, 255);
                } else {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }
                svg.renderToCanvas(canvas);
            } else {
                bitmap = null;
            }
        } catch (SVGParseException e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * One media store row as produced by findfiles. ResumableSub_Return_ListFile reads the fields
     * size, title, path, mimeType and dateadded by reflection, so renaming them breaks that
     * lookup.
     */
    public class Document extends BaseFile {
        private String dateadded;
        private String mimeType;
        private String path;
        private String size;
        private String title;

        public Document(int id, String title, String path) {
            super(id, title, path);
        }

        public Document() {
            super(0, null, null);
        }

        /**
         * Two documents are equal when their ids match, whatever their paths or titles.
         * getDocumentFromCursor relies on this to skip duplicates.
         */
        @Override
        public boolean equals(Object obj) {
            Document doc = null;
            if (this == obj) {
                return true;
            } else if (!(obj instanceof Document)) {
                return false;
            } else {
                doc = (Document) obj;
            }
            return this.id == doc.id;
        }

        @Override
        public int hashCode() {
            // Hashes by id, which is consistent with equals.
            return this.id;
        }

        @Override
        public String getPath() {
            // Returns Document's own field, set by setPath, not the value the constructor stored
            // in BaseFile.
            return path;
        }

        @Override
        public void setPath(String path) {
            this.path = path;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public void setId(int id) {
            this.id = id;
        }

        public String getdateadded() {
            return dateadded;
        }

        public void setdateadded(String dateadded) {
            this.dateadded = dateadded;
        }

        public String getMimeType() {
            return mimeType;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Base record with id, title and path. Two instances are equal when their ids match.
     */
    public class BaseFile {
        protected int id;
        protected String title;
        protected String path;

        public BaseFile(int id, String title, String path) {
            this.id = id;
            this.title = title;
            this.path = path;
        }

        @Override
        public boolean equals(Object obj) {
            BaseFile doc = null;
            if (this == obj) {
                return true;
            } else if (!(obj instanceof BaseFile)) {
                return false;
            } else {
                doc = (BaseFile) obj;
            }
            return this.id == doc.id;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Copies a file from the app folder into the file provider's shared folder, then opens it with
     * ACTION_VIEW or shares it with ACTION_SEND as image/png. Either way it ends by calling
     * _showinterstitialad.
     */
    public static class ResumableSub_loadFileCopyThenShare extends BA.ResumableSub {
        boolean _success = false;
        IntentWrapper _intent = null;
        main parent;
        String _filenameopenorshare;
        boolean _openfile;

        public ResumableSub_loadFileCopyThenShare(main parent, String _filenameopenorshare, boolean _openfile) {
            this.parent = parent;
            this._filenameopenorshare = _filenameopenorshare;
            this._openfile = _openfile;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // The outer loop re-enters the switch after a caught exception. The inner loop steps
            // between states until a break ends this call to wait for an event.
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                break;
                            case 0:
                                state = 1;
                                // Shows a progress dialog and starts an asynchronous copy. The
                                // next resume, with the copy result, enters state 19.
                                Common.ProgressDialogShow(main.mostCurrent.activityBA,
                                        BA.ObjectToCharSequence("Please wait...."));
                                Common.WaitFor("complete", main.processBA, this,
                                        File.CopyAsync(main.processBA,
                                                File.getDirRootExternal() + "/" + main._appfoldername,
                                                _filenameopenorshare, starter._fileprovider28._shareddirectory,
                                                _filenameopenorshare));
                                state = 19;
                                break;
                            case 1:
                                state = 18;
                                // The open path runs states 3 to 9, the share path states 11 to
                                // 17; both meet at 18.
                                if (_openfile) {
                                    state = 3;
                                    continue;
                                }
                                state = 11;
                                continue;
                            case 3:
                                state = 4;
                                // _intent was created in state 20, before this branch.
                                _intent.Initialize("android.intent.action.VIEW", "");
                                starter._fileprovider28._seturiasfiledata(_intent, _filenameopenorshare);
                                _intent.SetType("image/png");
                                Common.ProgressDialogHide();
                                continue;
                            case 4:
                                state = 9;
                                // A failure to start an activity, such as no app for the file,
                                // jumps to state 8 and shows a message.
                                catchState = 8;
                                state = 6;
                                continue;
                            case 6:
                                state = 9;
                                catchState = 8;
                                Common.StartActivity(main.processBA, _intent.getObject());
                                // Sleep(0) yields once before continuing at state 21.
                                Common.Sleep(main.mostCurrent.activityBA, this, 0);
                                state = 21;
                                break;
                            case 8:
                                state = 9;
                                catchState = 0;
                                Common.Msgbox(BA.ObjectToCharSequence("Sorry no apps to open file!"),
                                        BA.ObjectToCharSequence("No app to open!"), main.mostCurrent.activityBA);
                                continue;
                            case 9:
                                state = 18;
                                catchState = 0;
                                continue;
                            case 11:
                                state = 12;
                                _intent.Initialize("android.intent.action.SEND", "");
                                _intent.PutExtra("android.intent.extra.STREAM",
                                        starter._fileprovider28._geturifile(_filenameopenorshare));
                                // The read grant lets the receiving app open the provider URI.
                                _intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                _intent.SetType("image/png");
                                Common.ProgressDialogHide();
                                continue;
                            case 12:
                                state = 17;
                                catchState = 16;
                                state = 14;
                                continue;
                            case 14:
                                state = 17;
                                catchState = 16;
                                Common.StartActivity(main.processBA, _intent.getObject());
                                Common.Sleep(main.mostCurrent.activityBA, this, 0);
                                state = 22;
                                break;
                            case 16:
                                state = 17;
                                catchState = 0;
                                Common.Msgbox(BA.ObjectToCharSequence("Sorry no apps to share file!"),
                                        BA.ObjectToCharSequence("No app to share!"), main.mostCurrent.activityBA);
                                continue;
                            case 17:
                                state = 18;
                                catchState = 0;
                                continue;
                            case 18:
                                state = -1;
                                main._showinterstitialad();
                                continue;
                            case 19:
                                state = 1;
                                // After the copy, one Sleep(0) passes, then state 20 hides the
                                // dialog and creates the intent before branching at state 1.
                                _success = (Boolean) result[0];
                                Common.Sleep(main.mostCurrent.activityBA, this, 0);
                                state = 20;
                                break;
                            case 20:
                                state = 1;
                                Common.ProgressDialogHide();
                                _intent = new IntentWrapper();
                                continue;
                            case 21:
                                state = 9;
                                continue;
                            case 22:
                                state = 17;
                                continue;
                            default:
                                continue;
                        }
                        // Reached only through break: the sub is now waiting for an event or has
                        // finished.
                        return;
                    }
                } catch (Exception e) {
                    // catchState 0 means this block has no handler, so the exception goes to the
                    // caller. Otherwise the handler state runs next, with the exception recorded.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    main.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Shows a loading dialog, waits 100 ms so it can appear, then lists all files, or only those
     * whose titles contain the search text. It stores them in _filelist and rebuilds the list with
     * _naplv. Any exception goes to state 11, which hides the dialog.
     */
    public static class ResumableSub_timkiemfile extends BA.ResumableSub {
        List _filelistresult = null;
        main parent;

        public ResumableSub_timkiemfile(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                break;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 12;
                                catchState = 11;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 11;
                                Common.ProgressDialogShow(main.mostCurrent.activityBA,
                                        BA.ObjectToCharSequence("Loading..."));
                                Common.Sleep(main.mostCurrent.activityBA, this, 100);
                                state = 13;
                                break;
                            case 4:
                                state = 9;
                                // Trimmed empty search text means no filtering.
                                if (main.mostCurrent._searchbox.getText().trim().equals("")) {
                                    state = 6;
                                    continue;
                                }
                                state = 8;
                                continue;
                            case 6:
                                state = 9;
                                Common.WaitFor("complete", main.processBA, this,
                                        main._return_listfile((String[]) main.mostCurrent._activity.getTag(), false,
                                                ""));
                                state = 14;
                                break;
                            case 8:
                                {
                                    state = 9;
                                    String[] _extensions = (String[]) main.mostCurrent._activity.getTag();
                                    Common.WaitFor("complete", main.processBA, this,
                                            main._return_listfile(_extensions, true,
                                                    main.mostCurrent._searchbox.getText().trim()));
                                    state = 15;
                                    break;
                                }
                            case 9:
                                state = 12;
                                Common.ProgressDialogHide();
                                // After the dialog is hidden, a further 100 ms pause passes before
                                // the sub ends.
                                Common.Sleep(main.mostCurrent.activityBA, this, 100);
                                state = 16;
                                break;
                            case 11:
                                state = 12;
                                catchState = 0;
                                Common.ProgressDialogHide();
                                continue;
                            case 12:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 13:
                                state = 4;
                                continue;
                            case 14:
                                state = 9;
                                _filelistresult = (List) result[0];
                                main._filelist = _filelistresult;
                                // The toggle button's tag text chooses grid or list when the list
                                // is rebuilt.
                                main._naplv(BA.ObjectToBoolean(main.mostCurrent._viewtogglebutton.getTag()), "");
                                continue;
                            case 15:
                                state = 9;
                                _filelistresult = (List) result[0];
                                main._filelist = _filelistresult;
                                main._naplv(BA.ObjectToBoolean(main.mostCurrent._viewtogglebutton.getTag()), "");
                                continue;
                            case 16:
                                state = 12;
                                continue;
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    main.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Downloads the config text and splits it on newlines. Lines used by position: 0 label; 1
     * forced update flag, with 2 URI and 3 message; 4 offer flag, with 5 message and 6 URI; 7 and
     * 8 ad unit ids; 9 to 11 ad flags.
     */
    public static class ResumableSub_checkForUpdate extends BA.ResumableSub {
        httpjob _loadremote = null;
        stringfunctions _sf = null;
        IntentWrapper _market = null;
        String _uri = "";
        main parent;

        public ResumableSub_checkForUpdate(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        // Finishing without an explicit value gives waiting callers null.
                        Common.ReturnFromResumableSub(this, null);
                        break;
                    case 0:
                        state = 1;
                        _loadremote = new httpjob();
                        _loadremote._initialize(main.processBA, "", main.getObject());
                        _loadremote._download(main._updateconfigurl);
                        // Requests time out after 10 seconds, so the splash screen is not held
                        // indefinitely.
                        _loadremote._getrequest().setTimeout(10000);
                        Common.WaitFor("jobdone", main.processBA, this, _loadremote);
                        state = 18;
                        break;
                    case 1:
                        state = 17;
                        // More than 11 lines means index 11, the last one read, exists. With 11
                        // lines or a failed job, every step is skipped, and the ad flags stay
                        // false.
                        if (_loadremote._success && Regex.Split("\n", _loadremote._getstring()).length > 11) {
                            state = 3;
                            continue;
                        }
                        state = 16;
                        continue;
                    case 3:
                        state = 4;
                        _sf = new stringfunctions();
                        _sf._initialize(main.processBA);
                        main._applabel = Regex.Split("\n", _loadremote._getstring())[0];
                        continue;
                    case 4:
                        state = 7;
                        if (Regex.Split("\n", _loadremote._getstring())[1].equals("1")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        Common.Msgbox(BA.ObjectToCharSequence(Regex.Split("\n", _loadremote._getstring())[3]),
                                BA.ObjectToCharSequence("Update to newest version!"), main.mostCurrent.activityBA);
                        _market = new IntentWrapper();
                        _uri = Regex.Split("\n", _loadremote._getstring())[2];
                        _market.Initialize("android.intent.action.VIEW", _uri);
                        Common.StartActivity(main.processBA, _market.getObject());
                        main.mostCurrent._activity.Finish();
                        _loadremote._release();
                        Common.ReturnFromResumableSub(this, true);
                        break;
                    case 7:
                        state = 14;
                        if (Regex.Split("\n", _loadremote._getstring())[4].equals("1")) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        {
                            state = 13;
                            // Msgbox2 is modal, so the flow waits here for the answer.
                            int _answer = Common.Msgbox2(
                                    BA.ObjectToCharSequence(Regex.Split("\n", _loadremote._getstring())[5]),
                                    BA.ObjectToCharSequence("New good app for you!"), "OK", "Cancel", "",
                                    (Bitmap) Common.Null, main.mostCurrent.activityBA);
                            if (_answer == DialogInterface.BUTTON_POSITIVE) {
                                state = 12;
                            }
                            continue;
                        }
                    case 12:
                        state = 13;
                        _market = new IntentWrapper();
                        _uri = Regex.Split("\n", _loadremote._getstring())[6];
                        _market.Initialize("android.intent.action.VIEW", _uri);
                        Common.StartActivity(main.processBA, _market.getObject());
                        main.mostCurrent._activity.Finish();
                        _loadremote._release();
                        Common.ReturnFromResumableSub(this, true);
                        break;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = 17;
                        main._interstitialenabled = BA.ObjectToBoolean(Regex.Split("\n", _loadremote._getstring())[9]);
                        main._adenabled = BA.ObjectToBoolean(Regex.Split("\n", _loadremote._getstring())[10]);
                        main._bannerenabled = BA.ObjectToBoolean(Regex.Split("\n", _loadremote._getstring())[11]);
                        main._banneradunitid = _sf._vv3(Regex.Split("\n", _loadremote._getstring())[7]);
                        main._interstitialadunitid = _sf._vv3(Regex.Split("\n", _loadremote._getstring())[8]);
                        // Loading the interstitial registers the jewjvq689 events. Those events
                        // later build the main layout.
                        main._loadinterstitialad();
                        continue;
                    case 16:
                        state = 17;
                        continue;
                    case 17:
                        state = -1;
                        _loadremote._release();
                        Common.ReturnFromResumableSub(this, "Load_Finish");
                        break;
                    case 18:
                        state = 1;
                        // result[0] is the finished job, which replaces the local reference before
                        // the checks.
                        _loadremote = (httpjob) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Calls findfiles through _javahelper, then turns each Document into a Map with size, title,
     * path, mimeType and a formatted dateadded. In search mode only titles containing the keyword,
     * ignoring case, are kept. If findfiles throws, an empty list is returned.
     */
    public static class ResumableSub_Return_ListFile extends BA.ResumableSub {
        /**
         * The loop position is kept in fields so the iteration can continue across calls to
         * resume.
         */
        BA.IterableList group12;
        int groupLen12;
        int index12;
        List _listfilemediascanner = null;
        List _listfilemapb4a = null;
        JavaObject _document = null;
        Map _mapdocument = null;
        Reflection _r = null;
        String _titlefile = "";
        main parent;
        String[] _duoifile;
        boolean _timkiem;
        String _tukhoa;

        public ResumableSub_Return_ListFile(main parent, String[] _duoifile, boolean _timkiem, String _tukhoa) {
            this.parent = parent;
            this._duoifile = _duoifile;
            this._timkiem = _timkiem;
            this._tukhoa = _tukhoa;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                break;
                            case 0:
                                state = 1;
                                _listfilemediascanner = new List();
                                _listfilemediascanner.Initialize();
                                main._javahelper = new JavaObject();
                                main._javahelper.InitializeContext(main.processBA);
                                _listfilemapb4a = new List();
                                _listfilemapb4a.Initialize();
                                continue;
                            case 1:
                                state = 6;
                                catchState = 5;
                                state = 3;
                                continue;
                            case 3:
                                state = 6;
                                catchState = 5;
                                // findfiles receives the process context and the extension array.
                                _listfilemediascanner.setObject((java.util.List) main._javahelper.RunMethod("findfiles",
                                        new Object[]{main._getcontext().getObject(), _duoifile}));
                                continue;
                            case 5:
                                state = 6;
                                catchState = 0;
                                // On failure the still-empty list is returned.
                                Common.ReturnFromResumableSub(this, _listfilemapb4a);
                                break;
                            case 6:
                                state = 19;
                                catchState = 0;
                                _document = new JavaObject();
                                // The loop runs as: state 20 tests the index, 8 prepares a new
                                // Map, 9 branches on search mode, and 18 then 21 advance the
                                // index.
                                group12 = _listfilemediascanner;
                                index12 = 0;
                                groupLen12 = group12.getSize();
                                state = 20;
                                continue;
                            case 8:
                                state = 9;
                                _mapdocument = new Map();
                                _mapdocument.Initialize();
                                _r = new Reflection();
                                // Reflection reads the Document's private fields by name.
                                _r.Target = _document.getObject();
                                continue;
                            case 9:
                                state = 18;
                                if (!_timkiem) {
                                    state = 11;
                                    continue;
                                }
                                state = 13;
                                continue;
                            case 11:
                                {
                                    state = 18;
                                    _mapdocument.Put("size", _r.GetField("size"));
                                    _mapdocument.Put("title", _r.GetField("title"));
                                    _mapdocument.Put("path", _r.GetField("path"));
                                    _mapdocument.Put("mimeType", _r.GetField("mimeType"));
                                    // The date format is set for the whole process before
                                    // formatting.
                                    DateTime.setDateFormat("dd/MM/yyyy");
                                    // date_added is in seconds, so it is multiplied by 1000 to get
                                    // milliseconds; for example 1000 seconds gives 1,000,000 ms.
                                    String _date = DateTime.Date((long) (BA.ObjectToNumber(_r.GetField("dateadded"))
                                            * 1000.0));
                                    _mapdocument.Put("dateadded",
                                            _date + "  " + DateTime.Time((long) (BA.ObjectToNumber(_r.GetField("dateadded"))
                                                    * 1000.0)));
                                    _listfilemapb4a.Add(_mapdocument.getObject());
                                    continue;
                                }
                            case 13:
                                state = 14;
                                _titlefile = BA.ObjectToString(_r.GetField("title"));
                                continue;
                            case 14:
                                state = 17;
                                // A plain substring test ignoring case; for example the keyword
                                // "Logo" matches the title "my_logo".
                                if (_titlefile.toLowerCase().contains(_tukhoa.toLowerCase())) {
                                    state = 16;
                                }
                                continue;
                            case 16:
                                {
                                    state = 17;
                                    _mapdocument.Put("size", _r.GetField("size"));
                                    _mapdocument.Put("title", _titlefile);
                                    _mapdocument.Put("path", _r.GetField("path"));
                                    _mapdocument.Put("mimeType", _r.GetField("mimeType"));
                                    DateTime.setDateFormat("dd/MM/yyyy");
                                    String _date = DateTime.Date((long) (BA.ObjectToNumber(_r.GetField("dateadded"))
                                            * 1000.0));
                                    _mapdocument.Put("dateadded",
                                            _date + "  " + DateTime.Time((long) (BA.ObjectToNumber(_r.GetField("dateadded"))
                                                    * 1000.0)));
                                    _listfilemapb4a.Add(_mapdocument.getObject());
                                    continue;
                                }
                            case 17:
                                state = 18;
                                continue;
                            case 18:
                                state = 21;
                                continue;
                            case 19:
                                state = -1;
                                Common.ReturnFromResumableSub(this, _listfilemapb4a);
                                break;
                            case 20:
                                state = 19;
                                if (index12 < groupLen12) {
                                    state = 8;
                                    _document.setObject(group12.Get(index12));
                                }
                                continue;
                            case 21:
                                state = 20;
                                index12++;
                                continue;
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    main.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Asks for a background color, then renders the given SVG text to a PNG in the internal cache,
     * under a randomly numbered name.
     */
    public static class ResumableSub_parsetextttosvg extends BA.ResumableSub {
        boolean _nendac = false;
        String _tmpfile = "";
        int _result = 0;
        main parent;
        String _strvao;

        public ResumableSub_parsetextttosvg(main parent, String _strvao) {
            this.parent = parent;
            this._strvao = _strvao;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        _nendac = false;
                        // Rnd(0, 1000) gives 0 to 999, so two pastes may share a name, and the
                        // later one overwrites the earlier.
                        _tmpfile = "temptext2svg" + BA.NumberToString(Common.Rnd(0, 1000)) + ".png";
                        Common.Msgbox2Async(BA.ObjectToCharSequence("App support TRANSPARENT background and WHITE background. Which color you want to set?"),
                                BA.ObjectToCharSequence("Background Color"), "TRANSPARENT", "WHITE", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), main.processBA, false);
                        Common.WaitFor("msgbox_result", main.processBA, this, null);
                        state = 7;
                        break;
                    case 1:
                        state = 6;
                        // Only the positive button, labeled TRANSPARENT, gives a transparent
                        // background. The WHITE button, or any other result, gives white.
                        if (_result == DialogInterface.BUTTON_POSITIVE) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        main._convertsvg2png("", File.getDirInternalCache() + "/" + _tmpfile, false, _strvao, true);
                        continue;
                    case 5:
                        state = 6;
                        main._convertsvg2png("", File.getDirInternalCache() + "/" + _tmpfile, true, _strvao, true);
                        continue;
                    case 6:
                        state = -1;
                        continue;
                    case 7:
                        state = 1;
                        // result[0] is the button code from the message box.
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Asks for a background color, then renders the chosen SVG file to a PNG in the internal
     * cache. ResumableSub_ConvertSVG2PNG hides the progress dialog shown here.
     */
    public static class ResumableSub_Open_PreViewSVGFile extends BA.ResumableSub {
        String _filesedocsvgasfull = "";
        boolean _nendac = false;
        int _result = 0;
        main parent;
        String _thumucfilesvg;
        String _tenfilesvg;

        public ResumableSub_Open_PreViewSVGFile(main parent, String _thumucfilesvg, String _tenfilesvg) {
            this.parent = parent;
            this._thumucfilesvg = _thumucfilesvg;
            this._tenfilesvg = _tenfilesvg;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        // The full path is joined with a slash, so _thumucfilesvg must not end
                        // with one.
                        _filesedocsvgasfull = _thumucfilesvg + "/" + _tenfilesvg;
                        Common.ProgressDialogShow(main.mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Loading PSD file to view...."));
                        _nendac = false;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("App support TRANSPARENT background and WHITE background. Which color you want to set?"),
                                BA.ObjectToCharSequence("Background Color"), "TRANSPARENT", "WHITE", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), main.processBA, false);
                        Common.WaitFor("msgbox_result", main.processBA, this, null);
                        state = 7;
                        break;
                    case 1:
                        state = 6;
                        if (_result == DialogInterface.BUTTON_POSITIVE) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        // The PNG is named from the base name apputils returns for the SVG file,
                        // followed by ".png".
                        main._convertsvg2png(_filesedocsvgasfull,
                                File.getDirInternalCache() + "/"
                                        + apputils._getbasename(main.mostCurrent.activityBA, _tenfilesvg) + ".png",
                                false, "", false);
                        continue;
                    case 5:
                        state = 6;
                        main._convertsvg2png(_filesedocsvgasfull,
                                File.getDirInternalCache() + "/"
                                        + apputils._getbasename(main.mostCurrent.activityBA, _tenfilesvg) + ".png",
                                true, "", false);
                        continue;
                    case 6:
                        state = -1;
                        continue;
                    case 7:
                        state = 1;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Copies the content chosen in the chooser into the file provider's shared folder under an
     * 8-character random name with the extension SVG, then opens that copy for preview.
     */
    public static class ResumableSub_fsomvtg252_Result extends BA.ResumableSub {
        String _rndfilename = "";
        main parent;
        boolean _success;
        String _dir;
        String _filename;

        public ResumableSub_fsomvtg252_Result(main parent, boolean _success, String _dir, String _filename) {
            this.parent = parent;
            this._success = _success;
            this._dir = _dir;
            this._filename = _filename;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        if (_success) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        _rndfilename = apputils._genrndstring(main.mostCurrent.activityBA, 8) + "."
                                + main._fileextension;
                        Common.ProgressDialogShow(main.mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Please wait...."));
                        Common.WaitFor("complete", main.processBA, this,
                                File.CopyAsync(main.processBA, _dir, _filename,
                                        starter._fileprovider28._shareddirectory, _rndfilename));
                        state = 7;
                        break;
                    case 5:
                        state = 6;
                        // When nothing was selected, a toast is shown and no copy is made.
                        Common.ToastMessageShow(BA.ObjectToCharSequence("No file selected!"), false);
                        continue;
                    case 6:
                        state = -1;
                        // The dialog is hidden on both paths. The preview then shows its own
                        // progress dialog.
                        Common.ProgressDialogHide();
                        continue;
                    case 7:
                        state = 6;
                        _success = (Boolean) result[0];
                        // The selected fields point to the copy, not to the original content.
                        main._selectedfilepath = starter._fileprovider28._shareddirectory;
                        main._selectedfilename = _rndfilename;
                        main._open_previewsvgfile(main._selectedfilepath, main._selectedfilename);
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Explains the request in a dialog. On OK it calls CheckAndRequest, whose answer arrives in
     * _activity_permissionresult.
     */
    public static class ResumableSub_requestStoragePermission extends BA.ResumableSub {
        int _result = 0;
        main parent;

        public ResumableSub_requestStoragePermission(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Please allow app to read/write image files on your phone to continue!"),
                                BA.ObjectToCharSequence("Allow Permissions"), "OK", "", "", B4AApplication.getIcon(),
                                main.processBA, false);
                        Common.WaitFor("msgbox_result", main.processBA, this, null);
                        state = 5;
                        break;
                    case 1:
                        state = 4;
                        if (_result == DialogInterface.BUTTON_POSITIVE) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        main._permissions.CheckAndRequest(main.processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
                        continue;
                    case 4:
                        state = -1;
                        continue;
                    case 5:
                        state = 1;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Renders SVG from a file or from a string through _javahelper and writes it as a PNG into the
     * internal cache, under the file name part of _pngoutput. Then it passes that name to
     * resultpage and starts it. Render errors are recorded and leave no bitmap. Write errors close
     * the stream, hide the dialog and show an error message.
     */
    public static class ResumableSub_ConvertSVG2PNG extends BA.ResumableSub {
        Reflection _r = null;
        float _density_value = 0.0F;
        float _rong = 0.0F;
        float _cao = 0.0F;
        CanvasWrapper.BitmapWrapper _anhpng = null;
        File.OutputStreamWrapper _out = null;
        main parent;
        String _duongdansvgfile;
        String _pngoutput;
        boolean _nendac;
        String _stringsvg;
        boolean _docstring;

        public ResumableSub_ConvertSVG2PNG(main parent, String _duongdansvgfile, String _pngoutput, boolean _nendac,
                String _stringsvg, boolean _docstring) {
            this.parent = parent;
            this._duongdansvgfile = _duongdansvgfile;
            this._pngoutput = _pngoutput;
            this._nendac = _nendac;
            this._stringsvg = _stringsvg;
            this._docstring = _docstring;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                break;
                            case 0:
                                state = 1;
                                _r = new Reflection();
                                _r.Target = _r.GetContext(main.processBA);
                                _r.Target = _r.RunMethod("getResources");
                                _r.Target = _r.RunMethod("getDisplayMetrics");
                                _density_value = (float) BA.ObjectToNumber(_r.GetField("density"));
                                _rong = (float) BA.ObjectToNumber(_r.GetField("widthPixels"));
                                _cao = (float) BA.ObjectToNumber(_r.GetField("heightPixels"));
                                main._javahelper = new JavaObject();
                                main._javahelper.InitializeContext(main.processBA);
                                _anhpng = new CanvasWrapper.BitmapWrapper();
                                continue;
                            case 1:
                                state = 18;
                                if (!_docstring) {
                                    state = 3;
                                    continue;
                                }
                                state = 11;
                                continue;
                            case 3:
                                state = 4;
                                continue;
                            case 4:
                                state = 9;
                                catchState = 8;
                                state = 6;
                                continue;
                            case 6:
                                state = 9;
                                catchState = 8;
                                // chuyensvg returns null on any failure, which leaves _anhpng
                                // without a bitmap.
                                _anhpng.setObject((Bitmap) main._javahelper.RunMethod("chuyensvg",
                                        new Object[]{_duongdansvgfile, _nendac}));
                                continue;
                            case 8:
                                state = 9;
                                catchState = 0;
                                continue;
                            case 9:
                                state = 18;
                                catchState = 0;
                                continue;
                            case 11:
                                state = 12;
                                continue;
                            case 12:
                                state = 17;
                                catchState = 16;
                                state = 14;
                                continue;
                            case 14:
                                state = 17;
                                catchState = 16;
                                _anhpng.setObject((Bitmap) main._javahelper.RunMethod("chuyenstringsvgsangpng",
                                        new Object[]{_stringsvg, _nendac}));
                                continue;
                            case 16:
                                state = 17;
                                catchState = 0;
                                continue;
                            case 17:
                                state = 18;
                                catchState = 0;
                                continue;
                            case 18:
                                state = 19;
                                // Only the file name part of _pngoutput is used, always inside the
                                // internal cache. append false overwrites an existing file.
                                _out = File.OpenOutput(File.getDirInternalCache(),
                                        apputils._getfilenamevalue(main.mostCurrent.activityBA, _pngoutput), false);
                                continue;
                            case 19:
                                state = 24;
                                catchState = 23;
                                state = 21;
                                continue;
                            case 21:
                                state = 24;
                                catchState = 23;
                                // A missing bitmap makes this write fail, which leads to the error
                                // message in state 23.
                                _anhpng.WriteToStream(_out.getObject(), 100,
                                        Bitmap.CompressFormat.PNG);
                                continue;
                            case 23:
                                state = 24;
                                catchState = 0;
                                _out.Close();
                                Common.ProgressDialogHide();
                                Common.Msgbox(BA.ObjectToCharSequence("Error when reading SVG. Please check your file/text is correct!"),
                                        BA.ObjectToCharSequence("Error!"), main.mostCurrent.activityBA);
                                continue;
                            case 24:
                                state = 27;
                                catchState = 0;
                                // Only with a bitmap is the stream closed and resultpage started.
                                // The error path has already closed it.
                                if (_anhpng.IsInitialized()) {
                                    state = 26;
                                }
                                continue;
                            case 26:
                                state = 27;
                                _out.Close();
                                // Sleep(0) lets the close complete before the dialog is hidden and
                                // the next activity starts.
                                Common.Sleep(main.mostCurrent.activityBA, this, 0);
                                state = 28;
                                break;
                            case 27:
                                state = -1;
                                continue;
                            case 28:
                                state = 27;
                                Common.ProgressDialogHide();
                                // resultpage reads this static name after it starts.
                                resultpage._pngoutput = apputils._getfilenamevalue(main.mostCurrent.activityBA,
                                        _pngoutput);
                                Common.StartActivity(main.processBA, resultpage.getObject());
                                continue;
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    main.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Relaxes the thread policy, binds _javahelper, shows the splash screen and waits for the
     * update check. The check's return value lands in _returnval.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        String _returnval = "";
        main parent;
        boolean _firsttime;

        public ResumableSub_Activity_Create(main parent, boolean _firsttime) {
            this.parent = parent;
            this._firsttime = _firsttime;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = -1;
                        main._allownetworkonmainthread();
                        main._javahelper.InitializeContext(main.processBA);
                        main._showsplashscreen();
                        Common.WaitFor("complete", main.processBA, this, main._checkforupdate());
                        state = 1;
                        break;
                    case 1:
                        state = -1;
                        _returnval = BA.ObjectToString(result[0]);
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * File entry returned by apputils for _show_converted: a name plus a date in milliseconds,
     * passed to DateTime.Time and DateTime.Date.
     */
    public static class _filetextanddatetime {
        public long DateValue;
        public String FileNameStr;
        public boolean IsInitialized;

        public void Initialize() {
            IsInitialized = true;
            FileNameStr = "";
            DateValue = 0L;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Posted from onResume. It raises activity_resume only if the instance it was made for is
     * still mostCurrent when it runs, so a quick pause or a replacement drops the event.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result or true means consumed. When the sub returned false for back, the
            // activity is finished and the key is still reported as handled.
            if (res == null || res)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Raises "<event>_click" with the item title as sender, and always consumes the click.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Runs the setup only once per creation, because onCreate resets the flag.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // Width 0 means layout has not happened yet, so the check is posted again in 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Pins the layout params to the measured size before the views are created.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}

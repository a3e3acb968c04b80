/*
 * Runs the full-screen cloud streaming player. It binds the player fragment to the shared
 * PlayerManager, shows a loading view, and reacts to UI messages delivered to its Handler by
 * number in handleMessage. Those messages cover loading, termination and retry, orientation,
 * slots, countdown, profile and exit. Key and motion events go first to GamepadHandler, whose raw
 * input bytes come back through onInputEvent. The user-driven exit paths stop the client through
 * exitActivity before finishing. The exit button asks first, and the back key needs a quick second
 * press. The activity is launched through start, whose Bundle supplies fastLaunch, show_menu,
 * show_profile and pkgName.
 */
package com.zallevan.client.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zallevan.client.api.CloudAppClient;
import com.zallevan.client.api.IRequestListener;
import com.zallevan.client.utils.Utils;
import com.zallevan.client.utils.notch.NotchScreenManager;
import com.zallevan.client.widget.AuthLayout;
import com.zallevan.client.widget.CloudAppLoadingView;
import com.zallevan.client.widget.HorizontalControlLayout;
import com.cylara.acsdk.adapter.AcsInputEx;
import com.cylara.acsdk.core.Slot;
import com.cylara.acsdk.widget.PlayerFragment;
import com.cylara.utils.BSLog;
import com.cylara.utils.Log;
import com.sq.sdk.cloudgame.R;
import com.sqtech.client.playerextra.gamepad.GamepadHandler;

import org.json.JSONObject;

public final class AcsPlayerActivity extends FragmentActivity implements Handler.Callback,
    View.OnClickListener, GamepadHandler.Callback {

  public PlayerFragment playerFragment;

  /**
   * Time of the last back press in epoch milliseconds; 0 means no press has been recorded yet.
   */
  public long lastBackPressTime = 0;

  public Handler handler;

  /**
   * Orientation last applied by applyOrientation; -1 marks that none has been applied, so the
   * first real value is not skipped as unchanged.
   */
  public int orientation = -1 ;

  /**
   * Inflated without a parent in initViews; only its user_list child is handed to the auth layout.
   */
  public FrameLayout userListRoot;

  public LinearLayout userListContainer;

  public TextView countdownText;
  public TextView anchorExitView;
  public TextView anchorShareView;

  public LinearLayout loadingProgressContainer;

  /**
   * From the show_menu extra; when false, showControlMenu raises the menu but never makes it
   * visible.
   */
  public boolean showMenu ;

  public HorizontalControlLayout controlLayout;

  public View spaceView;

  public boolean fastLaunch=false;

  public CloudAppLoadingView loadingView;

  public TextView profileInfoView;

  public boolean showProfile;

  public AuthLayout authLayout;

  public Slot userInfo;

  /**
   * Stays null until the end of onCreate; the dispatch methods check for null, so earlier events
   * bypass it.
   */
  public GamepadHandler gamepadHandler = null;
  public String pkgName ;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.streamsdk_activity_acsplayer);
    NotchScreenManager.getInstance().setDisplayInNotch(this);
    // The launching intent must carry extras, since every flag below is read from this bundle.
    Bundle bundle  = getIntent().getExtras();
    fastLaunch = bundle.getBoolean("fastLaunch",false );
    showMenu   = bundle.getBoolean("show_menu",false);
    this.showProfile = bundle.getBoolean("show_profile",false);
    Log.info("AcsPlayerActivity" , "========mFastLaunch====="+fastLaunch);
    BSLog.setup();
    // Must exist before initViews, because the loading view and auth layout are given this
    // handler.
    handler = new Handler(this);
    Log.info("AcsPlayerActivity" ,  "AcsPlayerActivity onCreate ");
    initViews();
    // Runs after initViews because it positions controlLayout and fills authLayout.
    applyCurrentOrientation();
    showLoading();

    pkgName = bundle.getString("pkgName","");
    // Created last with the application-wide context; it reports consumed input back through
    // onInputEvent on this activity.
    gamepadHandler = new GamepadHandler(com.cylara.utils.ContextHolder.getContext(), pkgName
            , this);
  }

  @Override
  public void onResume() {
    super.onResume();
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // Posted so the full-screen call runs after the resume work already queued on the main looper.
    handler.post(new Runnable() {
      @Override
      public void run() {
        Utils.applyFullScreen(getWindow());
      }
    });
  }

  @Override
  public void onBackPressed() {
    handleBackPress();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (errorDialog != null) {
      errorDialog.dismiss();
    }
    if (confirmDialog != null) {
      confirmDialog.dismiss();
    }
    if (handler != null) {
      // Clears pending messages and the delayed user-info retry so nothing touches views after
      // destruction.
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
    if (null != loadingView) {
      loadingView.onDetached();
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    CloudAppClient.Callback callback = CloudAppClientInternal.getCallback();
    // Share and hold-streaming taps are forwarded to the host callback as menu ids 2000 and 2001;
    // with no callback registered they do nothing.
    if (id == R.id.anchor_share||id==R.id.float_share) {
      if (null != callback) {
        callback.onMenuOnClick(this,2000);
      }
    }else if (id==R.id.float_holdstreaming){
      if (null != callback) {
        callback.onMenuOnClick(this,2001);
      }
    } else if(id == R.id.float_root) {
      root();
    } else if (id == R.id.anchor_exit || id == R.id.audience_exit|| id==R.id.float_quit) {
      requestExit();
    }
  }

  private void root(){
    // Sends the root request with argument 1; the result toast is posted through runOnUiThread, so
    // the listener thread does not matter.
    CloudAppClient.root(1, new IRequestListener() {
      @Override
      public void onSuccess(String message) {
        Log.info("AcsPlayerActivity" , "onSuccess result " + message);
        try {
          JSONObject result = new JSONObject(message);
          String code = result.optString("code");
          String resultMessage = result.optString("message");
          // A toast appears only when code is "1" or "200" and data is true; any other reply is
          // only logged.
          if ("1".equals(code) || "200".equals(code)) {
            if (result.optBoolean("data")) {
              showToast(AcsPlayerActivity.this, resultMessage);
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          showToast(AcsPlayerActivity.this, "Root failed");
        }
      }

      @Override
      public void onError(String error) {
        Log.info("AcsPlayerActivity" , "onError " + error);
        showToast(AcsPlayerActivity.this, error);
      }
    });
  }

  @Override
  public void onInputEvent(byte[] bytes, int length) {
    // Hands gamepad bytes produced by GamepadHandler straight to the streaming input adapter.
    AcsInputEx.handleInputBytes(bytes, length);
  }

  @Override
  public boolean handleMessage(Message msg) {
    // For termination messages arg1 carries the termination code and obj the message text.
    int code = msg.arg1;
    switch (msg.what) {
      // These three ids all end the loading animation.
      case 5:
      case 32:
      case 1202:
        loadingView.finishLoading();
        break;
      case 1201: {
        String errorMessage = (String) msg.obj;

        // retry when the current state or the termination code allows it and retries remain
        boolean shouldRetry = (RetryHelper.getInstance().isRetryErrorCode(RetryHelper.getInstance().getLastRetryCode())
            || RetryHelper.getInstance().isRetryErrorCode(msg.arg1))
            && RetryHelper.getInstance().hasRetryChance();
        // The string says retrying and setup state, but the values passed are isRetrying and
        // isPlaying.
        Log.info("AcsPlayerActivity" , String.format("===handleTermination code is %s , message is %s== retrying is %s "
                        + " setup state is %s "
                , code , errorMessage
                , RetryHelper.getInstance().isRetrying()
                , PlayerManager.getInstance().isPlaying()));
        if (shouldRetry) {
          // Only the first termination is stored while retrying; later ones are ignored until
          // hasTermination turns false again.
          if( !PlayerManager.getInstance().hasTermination() ){
            PlayerManager.getInstance().setTermination(code, TextUtils.isEmpty(errorMessage) ? "" :
                (String) errorMessage);
            PlayerManager.getInstance().setConnected(false);
          }
          Log.info("AcsPlayerActivity" , String.format(" retrying , no handle "));
          return false;
        }
        // Reached when no retry applies, so the host is told of the failure before any dialog
        // appears.
        CloudAppClientInternal.doCallbackFailure(code,errorMessage);
        Log.info("AcsPlayerActivity" , "MSGID_UI_TERMINATE" + msg.obj);
        // With an empty message the host callback has still fired, but no error view or dialog is
        // shown.
        if (TextUtils.isEmpty(errorMessage)) {
          Log.info("AcsPlayerActivity" , "errorMessage is null" + msg.obj);
          return false;
        }
        loadingView.onError(errorMessage);
        showError(errorMessage);

      }
      return true;
      case 1208: {
        CloudAppClientInternal.parseVideoResolution(msg.obj.toString());
      }
      return true;

      case 1209: {
        Log.info("MSGID_UI_SLOTS_INFO" , ""+msg.obj);
        // obj is the slots JSON object; it is passed to the auth layout without copying.
        authLayout.addUsers((JSONObject)msg.obj);
        return true;
      }

      case 1210: {
        Log.info("MSGID_UI_ORIENTATION" , "" + msg.arg1);
        // The orientation value comes in arg1; applyOrientation ignores it if it equals the
        // current one.
        applyOrientation(msg.arg1);
      }
      return true;

      case 1200:{
        Log.info("AcsPlayerActivity", "MSGID_UI_EXIT");
        exitActivity(0);
      }
      return true;
      case 1217:{
        exitActivity(0);
      }
      return true;
      // obj's string form is handed to the client helper along with this activity.
      case 11: {
        CloudAppClientInternal.handleActivityMessageOrDefault(this,msg.obj.toString());
        return true;
      }
      case 5013:{
        showControlMenu();
      }
      return true;
      // obj must be a boxed Long of remaining milliseconds; it is formatted into an HTML string
      // and shown in the countdown.
      case 5012:
        long millseconds = (long) msg.obj;
        CloudAppClientInternal.handleExpiredTick(this,millseconds);
        countdownText.setVisibility(View.VISIBLE);
        countdownText.setText(Html.fromHtml(String.format(getString(
            R.string.streamsdk_ui_expired_time_text), Utils.formatTime(millseconds))));
        return true;
      case 5009:
        // Guarded because this can arrive before the view is bound.
        if (countdownText != null) {
          countdownText.setVisibility(View.GONE);
        }
        return true;

      case 5014: {
        com.cylara.utils.Log.info("AcsPlayerActivity" , "waiting reconnect");
        return true;
      }
      case 10003: {

        String data = (String) msg.obj;
        try {
          JSONObject jsonObject = new JSONObject(data);
          JSONObject fromData = jsonObject.optJSONObject("from");
          // The sender block under "from" supplies the token used for the audit below; any parse
          // failure is caught and dropped.
          String token = fromData.optString("token");
          // audit control rights when the sender holds the control permission
          JSONObject permissions = fromData.optJSONObject("permissions");
          if (permissions.optInt("control") == 1) {
            CloudAppClient.rightsAudit("control",token,1,"AUDITOR");
          }
        }catch (Exception e){
          e.printStackTrace();
        }
      }

      return true;
      case 1206:{
        String data = (String) msg.obj;
        // The parsed profile is shown in the debug text view and passed to the control menu, while
        // the raw string goes to the host.
        JSONObject profileJson = CloudAppClientInternal.parseProfile(data);
        CloudAppClientInternal.dispatchProfile(data);
        profileInfoView.setText(profileJson.toString());
        controlLayout.setProfile(profileJson.toString());
      }
      return true;
      case 5021006:{
        // Passes a real code so confirming the dialog finishes and reports the failure, instead of
        // going through exitActivity.
        showErrorDialog(5021006, getResources().getString(R.string.streamsdk_ui_expired_end));
      }
      return true;

      default:
        return true;
    }

    return true;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Back and volume keys take normal dispatch so onBackPressed and system volume still work, yet
    // the method reports them as not handled.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
            ||event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
            || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP){
      super.dispatchKeyEvent(event);
      return false;
    }

    View currentFocus = getCurrentFocus();
    final boolean consumedByHost = (gamepadHandler != null && gamepadHandler
            .dispatchKeyEvent(event));
    if (consumedByHost) {
      return true;
    }
    // Without a focused view the key goes to the player fragment and counts as handled; with
    // focus, normal view dispatch runs.
    if (null == currentFocus) {
      return dispatchToPlayer(event);
    }
    return super.dispatchKeyEvent(event);
  }

  @Override
  public boolean dispatchGenericMotionEvent(MotionEvent event) {
    // Motion events such as joystick axes reach the gamepad handler first and fall through to
    // normal dispatch only if it declines.
    final boolean consumedByHost = (gamepadHandler != null && gamepadHandler
            .dispatchGenericMotionEvent(event));
    return consumedByHost ||super.dispatchGenericMotionEvent(event) ;
  }

  @Override
  public void finish() {
    super.finish();
    // Applies the fade animation whenever finish runs, whichever exit path called it.
    overridePendingTransition(R.anim.streamsdk_fade_in,R.anim.streamsdk_fade_out);
  }

  private void initViews(){
    this.controlLayout  = (HorizontalControlLayout)findViewById(R.id.menu_control_container);
    spaceView = findViewById(R.id.space_view) ;
    countdownText = (TextView) findViewById(R.id.time_countdown);
    // A touch on the empty area collapses an expanded menu and consumes the touch; otherwise the
    // touch passes through.
    spaceView.setOnTouchListener(new  View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
         if(controlLayout.isExpanded()){
           controlLayout.collapse();
           return  true;
         }
         return false;
      }
    });
    playerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_player);
    // Binds the shared PlayerManager singleton, the same instance read later for config and
    // termination state.
    playerFragment.bindPlayer(PlayerManager.getInstance());
    playerFragment.setCallback(this);
    // Mirrors the fragment's pause state into a global flag kept by Utils.
    playerFragment.setFragmentListener(new PlayerFragment.FragmentListener(){
      @Override
      public void onPause() {
        Utils.setPlayerPaused(true);
      }

      @Override
      public void onResume() {
        Utils.setPlayerPaused(false);
      }
    });
    getSupportFragmentManager().beginTransaction().show(playerFragment).commit();
    this.authLayout = (AuthLayout) findViewById(R.id.user_list_portrait);
    userListRoot = (FrameLayout)View.inflate(this, R.layout.streamsdk_view_user_list, null);
    userListContainer = (LinearLayout) userListRoot.findViewById(R.id.user_list);
    loadingView = (CloudAppLoadingView) findViewById(R.id.loading_container);
    // Must be set before startLoading in showLoading, which onCreate calls after initViews.
    loadingView.setFastLaunch(fastLaunch);
    Log.info("AcsPlayerActivity" ," ======setHandler===== ");
    loadingView.setHandler(handler);
    loadingProgressContainer = (LinearLayout) findViewById(R.id.loading_progress_text_container);
    profileInfoView = (TextView) findViewById(R.id.profile_info);
    // The profile text view shows only when the show_profile extra was true.
    profileInfoView.setVisibility(showProfile? View.VISIBLE : View.GONE);
    NotchScreenManager.getInstance().adjustDrawRect(profileInfoView);
  }

  private void showControlMenu(){
    // Raised above sibling views even when the menu is not shown.
    controlLayout.bringToFront();
    if(!showMenu){
      return ;
    }
    controlLayout.setVisibility(View.VISIBLE);
  }

  private void applyCurrentOrientation(){
    // Applies the configured orientation, then fills the user list or schedules another try.
    applyOrientation(PlayerManager.getInstance().getConfig().orientation);
    refreshUserInfo();
  }

  private void refreshUserInfo(){
    userInfo  = com.cylara.acsdk.adapter.SlotManager.getInstance().getCurrentSlot();
    Log.info("AcsPlayerActivity", String.format(" userinfo = %s begin ", userInfo));
    // Proceeds only when the current slot has a non-empty userId; otherwise it polls every 1000 ms
    // through applyCurrentOrientation. Repeated orientation calls are cheap because
    // applyOrientation skips unchanged values.
    if(null != userInfo && !TextUtils.isEmpty(userInfo.userId)){
      Log.info("AcsPlayerActivity", String.format(" userinfo = %s end ", userInfo));
      authLayout.init(handler,userListContainer , userInfo , null);
      restoreSlotsInfo();
      bindAnchorViews();
      return ;
    }
    else {
      // user info not ready yet, try again later
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          applyCurrentOrientation();
        }
      }, 1000);
    }
  }

  private void bindAnchorViews(){
    anchorShareView = (TextView) findViewById(R.id.anchor_share);
    anchorExitView = (TextView) findViewById(R.id.anchor_exit);
    anchorShareView.setOnClickListener(this);
    anchorExitView.setOnClickListener(this);
  }

  private void showLoading(){
    loadingView.startLoading();
  }

  private void requestExit() {
    showConfirmDialog(null);
  }

  private boolean dispatchToPlayer(KeyEvent event) {
    // The fragment's own return value is ignored, so this always reports the key as handled.
    playerFragment.dispatchKeyEvent(event);
    return true;
  }

  private void applyOrientation(int orientation) {
    if(orientation == this.orientation){
      return ;
    }
    this.orientation = orientation;
    Log.info("AcsPlayerActivity" ,"mOrientation == " + this.orientation);
    // Portrait hides the loading progress text and any other orientation shows it.
    if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
      if(loadingProgressContainer != null){
        loadingProgressContainer.setVisibility(View.GONE);
      }
    } else {
      if(loadingProgressContainer != null){
        loadingProgressContainer.setVisibility(View.VISIBLE);
      }
    }
    // Centres the menu vertically using the drawable's intrinsic height; for example screen height
    // 1920 and drawable 200 give y = 960 - 100 = 860. The x offset of -20 dp tucks its left edge
    // off-screen.
    controlLayout.setY(Utils.getScreenHeight(this) / 2 - this.getResources().getDrawable(R.drawable.streamsdk_float_menu_control).getIntrinsicHeight() / 2);
    controlLayout.setX(-Utils.dp2px(this , 20));
  }

  private void handleBackPress() {
    // a second press within 1.5s exits
    long currentTimeMillis = System.currentTimeMillis();
    // Trace: a press at 10000 with no earlier press toasts and records 10000; a press at 11000 is
    // 1000 later and exits. A press exactly 2000 later neither exits nor toasts, but resets the
    // timestamp.
    if (lastBackPressTime > 0 && currentTimeMillis - lastBackPressTime < 1500) {
      exitActivity(0);
    } else {
      if (currentTimeMillis - lastBackPressTime > 2000) {
        Toast.makeText(this, getResources().getString(R.string.double_click2exit), Toast.LENGTH_SHORT).show();
      }

      lastBackPressTime = currentTimeMillis;
    }
  }

  private void exitActivity(int code) {
    // Stops the cloud client before finishing so the stream ends with the activity.
    CloudAppClient.stop();
    finish();
  }

  @Override
  public Resources getResources() {
    // Resets the shared resources to a default Configuration on every call, so user settings such
    // as font scale do not affect this activity's resources.
    Resources res = super.getResources();
    Configuration config = new Configuration();
    config.setToDefaults();
    res.updateConfiguration(config, res.getDisplayMetrics());
    return res;
  }

  private void showToast(String message) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(AcsPlayerActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * Static wrappers let other classes reach these private methods on a given activity instance.
   */
  public static void showToast(AcsPlayerActivity activity , final String message){
       activity.showToast(message);
  }
  public static void exitActivity(AcsPlayerActivity activity , final int reason){
    activity.exitActivity(reason);
  }
  public static void applyCurrentOrientation(AcsPlayerActivity activity){
    activity.applyCurrentOrientation();
  }

  public static HorizontalControlLayout getControlLayout(AcsPlayerActivity activity){
    return activity.controlLayout;
  }


  // restore cached slots info
  private void restoreSlotsInfo(){
    // Both values are stored as Base64-encoded JSON; an empty string means nothing is cached.
    String slotsInfo      = com.cylara.acsdk.AcsPreferences.get().getString("slots_info", "");
    String slotsInfoOld      = com.cylara.acsdk.AcsPreferences.get().getString("slots_info_old", "");
    if(!TextUtils.isEmpty(slotsInfo) || !TextUtils.isEmpty(slotsInfoOld)){
      try {
        // If decoding or parsing fails the variable keeps the stored raw text; the JSONObject
        // built from it below then throws, is caught, and that list is skipped.
        slotsInfo = new JSONObject(new String(Base64.decode(slotsInfo.getBytes(), Base64.DEFAULT))).toString();
      } catch (Throwable e) {
        e.printStackTrace();
      }
      try {
        slotsInfoOld = new JSONObject(new String(Base64.decode(slotsInfoOld.getBytes(), Base64.DEFAULT))).toString();
      } catch (Throwable e) {
        e.printStackTrace();
      }
      Log.info("AcsPlayerActivity", "AuthLayout slotsInfo == " + slotsInfo);
      Log.info("AcsPlayerActivity", "AuthLayout slotsInfoOld == " + slotsInfoOld);
      try {
        if(!TextUtils.isEmpty(slotsInfo)) {
          Log.info("AcsPlayerActivity", "AuthLayout slotsInfo  addUsers");
          // The current slots go to addUsers and the older snapshot to addUsersOld, each attempted
          // on its own.
          authLayout.addUsers(new JSONObject(slotsInfo));
        }
      } catch (Exception e){
        e.printStackTrace();
      }
      try {
        if(!TextUtils.isEmpty(slotsInfoOld)) {
          Log.info("AcsPlayerActivity", "AuthLayout slotsInfoOld  addUsersOld");
          authLayout.addUsersOld(new JSONObject(slotsInfoOld));
        }
      } catch (Exception e){
        e.printStackTrace();
      }
    }
  }


  private void showConfirmDialog(String message) {
    // Dismisses any earlier confirmation so only one is on screen.
    if(confirmDialog!=null){
      confirmDialog.dismiss();
    }
    String title = getResources().getString(R.string.streamsdk_dialog_title);
    String exitTip = getResources().getString(R.string.streamsdk_dialog_exit_tip);
    // A null or empty message falls back to the standard exit prompt.
    String tip = TextUtils.isEmpty(message) ? exitTip : message;
    confirmDialog = new CloudAppDialog.Builder(this)
            .setIcon(R.drawable.streamsdk_ic_bell_white)
            .setTitle(title)
            .setMessage((CharSequence) tip)
            .setNegativeText(getResources().getString(R.string.streamsdk_dialog_cancel))
            .setPositiveText(getResources().getString(R.string.streamsdk_dialog_confirm))
            .setOnConfirmListener(new CloudAppDialog.OnConfirmListener(){
              @Override
              public void onClick(AlertDialog dialog) {
                exitActivity(0);
              }
            }).setOrientation(this.orientation).build();
    confirmDialog.show();
  }

  public CloudAppDialog errorDialog;
  public CloudAppDialog confirmDialog;
  private void showError(String message) {
    showErrorDialog(-1, message);
  }

  private void showErrorDialog(final int code, final String message) {
    // errorDialog is never cleared in this class, so at most one error dialog appears per activity
    // instance.
    if (errorDialog != null) {
      Log.warn("AcsPlayerActivity", "Already pop exit dialog!");
      return;
    }
    // Skips showing a dialog on an activity that is finishing or destroyed.
    if(isFinishing() || isDestroyed()){
      Log.warn("AcsPlayerActivity", "Activity is not active, no handle");
      return;
    }
    Log.warn("AcsPlayerActivity", "Activity is not active, no handle");
    errorDialog = new CloudAppDialog.Builder(this).setPositiveText(getResources().getString(R.string.streamsdk_dialog_know)).setOnConfirmListener(new CloudAppDialog.OnConfirmListener() {
      @Override
      public void onClick(AlertDialog dialog) {
        // Code -1 (from showError) stops the client and exits; any other code finishes and reports
        // that code to the host.
        if (-1 == code) {
          exitActivity(0);
        } else {
          AcsPlayerActivity.this.finish();
          CloudAppClientInternal.doCallbackFailure(code,message);
        }
      }
    }).setMessage((CharSequence) message).setCancelable(false).build();
    errorDialog.show();
  }

  public static void start(Bundle params) {
    // Uses the application-wide context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK is
    // required to start from it.
    Context cxt = com.cylara.utils.ContextHolder.getContext();
    Intent intent = new Intent(cxt, AcsPlayerActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(params);
    cxt.startActivity(intent);
  }
}

/*
 * Hosts the Unity game view as the app's only Android activity and links it to native analytics,
 * login, push, ad and store services. onCreate sets up analytics, the splash, both login
 * callbacks, push handling and the network receiver, then creates the UnityPlayer; ad modules
 * start at once only when a uid was saved earlier, and otherwise wait for solitaire_sendUID. Each
 * lifecycle callback forwards to the player and reports a stage string to the game through
 * unityOnLifecycle, while input and memory events go straight to the player. The public solitaire_
 * methods return device or account data or run requests, most posting their work with
 * runOnUiThread. Login results and video-ad fallbacks go back to the game through
 * UnitySendMessage.
 */
package com.games.free.solitaire;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import app.ads.BannerHolder;
import app.ads.InterstitialController;
import app.login.PhoneLoginHelper;
import app.login.PhoneLoginListener;
import app.login.SocialLoginHelper;
import app.login.SocialLoginListener;
import app.model.UserInfo;
import app.util.AppUtil;
import app.util.EventTracker;
import app.util.PendingFlag;
import appsupport.AppState;
import appsupport.AppUtils;
import ads.NativeAdInit;
import ads.SdkBootstrap;
import ads.VideoAdInit;
import offerwall.OfferActions;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;

import com.google.android.gms.tasks.OnSuccessListener;
import splash.SplashPage;
import codec.StringDecoder;
import mediation.InterstitialAds;

import java.util.Map;

public class UnityPlayerActivity extends Activity {

    /**
     * Created in onCreate after the native setup; the lifecycle, input and messaging methods all
     * dereference it, so they depend on onCreate having assigned it first.
     */
    protected UnityPlayer mUnityPlayer;
    private String		  TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Video ad controller built with VideoAdInit.tag; it stays null until initAd runs, which is
     * why each video-ad method checks it for null first.
     */
    private InterstitialController videoAdModule;

    /**
     * Offer wall actions built with the uid at the time initAd runs; null before that, so each
     * open method guards against null.
     */
    private OfferActions mOfferWall;
    /**
     * Non-null only while a banner is shown; solitaire_showBannerAdView replaces it and
     * solitaire_hideBannerAdView destroys it and sets it back to null.
     */
    private BannerHolder bannerAdModule;
    /**
     * Social login helper built in initLogin; it also receives every onActivityResult so it can
     * finish its sign-in flow.
     */
    public SocialLoginHelper mLoginModule;
    /**
     * Phone login helper built in initAccountCheck; solitaire_accountKitTokenCheck calls it
     * without a null check, relying on onCreate having run.
     */
    public PhoneLoginHelper accountKitModule = null;
    public NetworkChangedReceiver networkChangedReceiver;

    // Setup activity layout
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // Analytics is set up before calculateLauncherPage, because that method records events
        // right away.
        UMGameAgent.init(this);

        calculateLauncherPage();

        SplashPage.start(this, StringDecoder.decode(new byte[]{}, ""));
        // Registers this activity with AppState before the login, network and ad helpers are
        // built.
        AppState.setActivity(this);
        initLogin();
        initAccountCheck();
        // Handles the push extra of the launching intent; onNewIntent handles intents that arrive
        // while the activity is alive.
        receiverPushMessage(getIntent());
        initNetWork();
        initFireBase();

        // The player is created only after the native setup; setContentView makes it fill the
        // window and requestFocus lets it receive key events.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // init ads right away when a uid is already stored
        App.uid = AppUtil.getString(this, StringDecoder.decode(new byte[]{}, ""), "");
        // A stored uid of length 0 means none was saved, so initAd waits for solitaire_sendUID; a
        // non-empty uid from an earlier run starts the ad modules now.
        if(App.uid.length() >0 ){
            initAd();
        }
        // Shows a loading overlay on top of the player; solitaire_hideSplashPage hides it again.
        LoadingView.getInstance().show(this, mUnityPlayer);
    }

    /**
     * Runs in order: the SDK resume hook, native and video ad init, then the video controller and
     * offer wall. The offer wall takes App.uid, so both callers set App.uid before calling this.
     */
    private void initAd() {
        SdkBootstrap.onActivityResume(this);
        NativeAdInit.init(this);
        VideoAdInit.initAds(this);
        videoAdModule = new InterstitialController(this , VideoAdInit.tag);
        mOfferWall = new OfferActions(this, App.uid);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The game is told about the stage before the player is started.
        unityOnLifecycle(StringDecoder.decode(new byte[]{},""));
        mUnityPlayer.start();
    }

    private void initFireBase() {
        // Turns on automatic messaging init and then subscribes this install to one topic.
        com.google.firebase.messaging.FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic(StringDecoder.decode(new byte[]{},""));

        // The token arrives asynchronously; until the listener runs, the preference it writes
        // still holds whatever value it had before.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener( new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String newToken = instanceIdResult.getToken();
                Log.e(TAG, StringDecoder.decode(new byte[]{}, "")+newToken);

                                                            //存储push token
                AppUtil.putString( UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""), newToken );
            }
        });


    }


    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this newer intent instead of the launching
        // one.
        setIntent(intent);
        receiverPushMessage(intent);
    }

    private void receiverPushMessage(Intent intent) {
        // getStringExtra returns null when the extra is absent, and the message is only logged,
        // never forwarded.
        String message = intent.getStringExtra(StringDecoder.decode(new byte[]{},""));
        if(message != null) {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, "")+message);
        }

    }

    private void initNetWork() {
        // The receiver is kept in a field so onDestroy can unregister it.
        networkChangedReceiver = new NetworkChangedReceiver (this);

        // Each referrer the tracker reports is passed as-is to the game as a message argument.
        AppState.setAdwordsTracker(new com.games.free.solitaire.base.adwords.ReferrerListener() {
            @Override
            public void onReferrer(String referrer) {
                mUnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), referrer);
            }
        });


    }

    // Quit Unity
    @Override
    protected void onDestroy ()
    {
        // Order on teardown: notify the game, quit the player, call super, then unregister the
        // receiver if one was created.
        unityOnLifecycle(StringDecoder.decode(new byte[]{},""));
        mUnityPlayer.quit();
        super.onDestroy();

        if (networkChangedReceiver != null) {
            this.unregisterReceiver(networkChangedReceiver);
        }
    }

    // Pause Unity
    @Override  protected void onPause()
    {
        // Pausing calls super first and then the player, the reverse of onResume.
        super.onPause();
        unityOnLifecycle(StringDecoder.decode(new byte[]{},""));
        mUnityPlayer.pause();
        UMGameAgent.onPause(this);
    }

    // Resume Unity
    @Override protected void onResume()
    {
        // Resume order: super, player resume, stage message, analytics, active-user check, then
        // any pending flag.
        super.onResume();
        mUnityPlayer.resume();
        unityOnLifecycle(StringDecoder.decode(new byte[]{},""));
        UMGameAgent.onResume(this);
        calculateOnResume();
        // The payload is String.valueOf of a second isPending call, which is "true" unless the
        // flag changed between the two calls. recycle runs only after the message is sent.
        if(PendingFlag.isPending()) {
            mUnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""), String.valueOf(PendingFlag.isPending()));
            PendingFlag.recycle();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        unityOnLifecycle(StringDecoder.decode(new byte[]{},""));
        mUnityPlayer.stop();
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL triggers lowMemory; every other trim level goes only
        // to super.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events (repeated keys or character strings) go straight to the player;
        // other actions take normal dispatch, which reaches the onKeyDown and onKeyUp overrides
        // below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * The return value of injectEvent is reported as whether the key was handled, so keys the
     * player ignores fall back to the system.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    //计算打开游戏总数
    public void calculateLauncherPage() {

        // The default of true means a missing preference counts as a first open. That branch sends
        // one event and writes false; the else branch sends a different event.
        boolean firstOpenGame = AppUtil.getBoolean(this, StringDecoder.decode(new byte[]{}, ""), true );
        if(firstOpenGame) {
            EventTracker.onEvent( this, StringDecoder.decode(new byte[]{}, ""));
            //第一次打开后更新为false
            AppUtil.putBoolean(this, StringDecoder.decode(new byte[]{}, ""), false);
        } else {
            EventTracker.onEvent( this, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    //计算活跃
    public void calculateOnResume() {

        // Runs on every onResume. The event fires only while the stored flag is still true (true
        // by default), and the flag is then written as false.
        boolean firstStartGame = AppUtil.getBoolean(this, StringDecoder.decode(new byte[]{}, ""), true );
        //本地存储
        if(firstStartGame) {
            EventTracker.onEvent( this, StringDecoder.decode(new byte[]{}, "") );
            //第一次打开后更新为false
            AppUtil.putBoolean(this, StringDecoder.decode(new byte[]{}, ""), false);
        }

    }

    /**
     * Every lifecycle callback passes its own stage string here, and it goes to a fixed game
     * object and method.
     */
    public void unityOnLifecycle(String appLifecycle){
        mUnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""), appLifecycle);
    }


    //回调函数
    private void initLogin()
    {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        // Built once in onCreate with LoginConstants.loginConfig; the callback set here handles
        // every later social login.
        mLoginModule = new SocialLoginHelper(this, LoginConstants.loginConfig);
        mLoginModule.setCallback(new SocialLoginListener(){

            @Override
            public void onSocialSuccess(final String type, final String id) {
                // TextUtils.isEmpty is also true for null, so a null or empty type sends nothing
                // to the game.
                if(!TextUtils.isEmpty(type)){
                    // The user info is built and sent on the UI thread even when the callback
                    // arrives on another thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UserInfo userInfo = new UserInfo();
                            userInfo.setType(type);
                            userInfo.setId(id);
                            userInfo.setActive(true);
                            // jsonData stays "" when no Firebase user is signed in, so the game
                            // then gets an empty string instead of JSON.
                            String jsonData = "";
                            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                            if (firebaseUser != null) {
                                // The display name goes into the phone field, and the photo URL,
                                // when there is one, goes into the city field.
                                userInfo.setPhone(firebaseUser.getDisplayName());
                                userInfo.setEmail(firebaseUser.getEmail());
                                if (firebaseUser.getPhotoUrl() != null) {
                                    userInfo.setCity(firebaseUser.getPhotoUrl().toString());
                                }
                                jsonData = new Gson().toJson(userInfo);
                            }
                            Log.v(TAG, StringDecoder.decode(new byte[]{},"") + jsonData);
                            mUnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), jsonData);
                        }
                    });

                }
            }

            @Override
            public void onSocialError(final String type, final String errorInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the game gets JSON with only active false set; errorInfo is
                        // written to the log but not sent.
                        UserInfo userInfo = new UserInfo();
                        userInfo.setActive(false);
                        String jsonData = new Gson().toJson(userInfo);
                        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+jsonData + StringDecoder.decode(new byte[]{},"")+errorInfo);
                        mUnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""), jsonData);
                    }
                });

            }
        });
    }

    private void initAccountCheck() {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        accountKitModule = new PhoneLoginHelper(this);
        accountKitModule.setCallback(new PhoneLoginListener() {
            @Override
            public void onPhoneSuccess(String number) {
                Log.v(TAG, StringDecoder.decode(new byte[]{},"")+number);
                // The verified number is sent to the game unchanged.
                mUnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""), number);
            }

            @Override
            public void onPhoneError(String errorInfo) {
                Log.v(TAG, StringDecoder.decode(new byte[]{},""));
                // The error text is shown as a toast, and the game gets an empty string as the
                // failure signal.
                AppUtils.showToast(errorInfo);
                mUnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""), "");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //来自第三方账号登录认证
        if(mLoginModule!=null)
            mLoginModule.onActivityResult(requestCode, resultCode, data);

        //来自accountckit手机验证
        if(accountKitModule!=null)
            accountKitModule.onActivityResult(requestCode, resultCode, data);

    }



    /**
     * Does nothing before initAd. Otherwise the old controller is recycled, a new one is built
     * with the current VideoAdInit.tag, and loading starts at once.
     */
    public void resetAdConfig(){
        //更新广告ID
        if(videoAdModule != null) {
            videoAdModule.recycle();
            videoAdModule = new InterstitialController(this, VideoAdInit.tag);
            videoAdModule.load(VideoAdInit.tag);
        }
    }
    public int solitaire_ver_code(){
        return AppUtils.getVersionCode();
    }

    public String solitaire_pg(){
        return StringDecoder.decode(new byte[]{}, "");
    }

    public boolean solitaire_debug(){
        return AppUtils.isDebuggable();
    }

    public String solitaire_lang(){
        return AppUtils.getLocale();
    }
    
    public String solitaire_ver(){
        return AppUtils.getVersionName();
    }

    public String solitaire_dev_fac(){
        return AppUtils.getManufacturer();
    }
    
    /**
     * Returns an empty string without querying the device.
     */
    public String solitaire_imsi(){
        return "";
    }

    public String solitaire_channel(){
        return AppUtils.getEmptyValue();
    }

    /**
     * 设备系统版本
     */
    public int solitaire_sdk_int(){
        return AppUtils.getSdkVersion();
    }

    public String solitaire_dev_model(){
        return AppUtils.getModel();
    }

    public String solitaire_network(){
        return AppUtils.getNetworkType();
    }

    public boolean solitaire_isRoot(){
        return AppUtils.isRooted();
    }

    public String solitaire_os_ver(){
        return AppUtils.getEmptyString();
    }

    public boolean solitaire_isProxy(){
        return AppUtils.isProxy();
    }

    public boolean solitaire_isVPN(){
        return AppUtils.isVpnConnected();
    }

    public String solitaire_umid(){
        return AppUtils.getUmid();
    }

    public String solitaire_aid(){
        return AppUtils.getAndroidId();
    }

    public String solitaire_hash(){
        return AppUtils.getSignatureHash();
    }

    /**
     * True whenever FirebaseAuth has a current user cached on this device.
     */
    public boolean solitaire_firebaseIsLogin(){
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        return (firebaseUser != null);
    }

    public void solitaire_firebaseSignOut(){
        FirebaseAuth.getInstance().signOut();
    }



    public void solitaire_accountKitTokenCheck(String number){
        // The number is passed straight to the phone login helper; the result comes back through
        // the callback set in initAccountCheck.
        accountKitModule.startPhoneLogin(number);
    }

    public void solitaire_facebookLogin() {
        mLoginModule.loginWithFacebook();
    }

    //Google Login
    public void solitaire_googleLogin() {
        mLoginModule.loginWithGoogle();
    }

    public String solitaire_getFirebaseToken() {
        return AppUtil.getString(this,StringDecoder.decode(new byte[]{}, ""), "");
    }

    public String solitaire_getAdWords(){
        return AppUtil.getString(this, StringDecoder.decode(new byte[]{}, ""), "");
    }

    public void solitaire_clearAdWords(){
        AppUtil.putString(this, StringDecoder.decode(new byte[]{}, ""), "");
    }

    /**
     * Runs on the UI thread because it opens another app. The message includes App.accountId,
     * which solitaire_onProfileSignIn sets.
     */
    public void solitaire_feedback(final String hand){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String email = getString(R.string.feedback_email);
                String text = getString(R.string.feedback_text);
                AppUtils.sendFeedbackEmail(UnityPlayerActivity.this, email, R.string.feedback_subject, text, App.accountId, hand);
            }
        });
    }

    public void solitaire_copy(String key, String value){
        AppUtils.copyToClipboard(key, value);

    }

    public void solitaire_share(String text){
        AppUtils.share(text);
    }

    public void solitaire_toast(final String text){
        AppUtils.showToast(text);
    }

    public void solitaire_startLevel(final String level){
        UMGameAgent.startLevel(level);
    }

    public void solitaire_finishLevel(final String level){
        UMGameAgent.finishLevel(level);
    }

    public void solitaire_failLevel(final String  level){
        UMGameAgent.failLevel(level);
    }


    public void solitaire_onProfileSignIn(final String aid){
        // The raw id is kept for feedback, but analytics gets only its hashCode in decimal; for
        // example, "a" becomes "97". aid must not be null.
        App.accountId = aid;
        UMGameAgent.onProfileSignIn(String.valueOf(aid.hashCode()));
    }

    public void solitaire_setPlayerLevel(int level){
        UMGameAgent.setPlayerLevel(level);
    }

    public void solitaire_onEvent(final String event){
        EventTracker.onEvent(this,event);
    }

    public void solitaire_onEventParam(final String event,final String param){
        EventTracker.onEvent(this,event,param);
    }

    public void solitaire_onEvent(final String event,final Map<String, String> map){
        EventTracker.onEvent(this,event,map);
    }

    public void solitaire_onEventValue(final String event, final int value){
        // Sends the value with a null parameter.
        EventTracker.onEventValue(this, event, null, value);
    }

    /**
     * Opens the store page for this app's own package; solitaire_rateStar does the same.
     */
    public void solitaire_openAppInGooglePlay(){
        runOnUiThread(new Runnable() {
            public void run() {
                AppUtils.openStore(getPackageName());
            }
        });
    }

    public void solitaire_updateApp(final String pg){
        runOnUiThread(new Runnable() {
            public void run() {
                AppUtils.update(pg);
            }
        });
    }

    public void solitaire_rateStar(){
        runOnUiThread(new Runnable() {
            public void run() {
                AppUtils.openStore(getPackageName());
            }
        });
    }

    public void solitaire_preLoadInterstitialAd(final String position){
        runOnUiThread(new Runnable(){
            public void run() {
                InterstitialAds.preload(position);
            }
        });
    }

    public void solitaire_setAdConfig( final String ids ){

        Log.d(TAG, StringDecoder.decode(new byte[]{},"")+ids);
        runOnUiThread(new Runnable() {
            public void run() {
            }
        });
   }

    public void solitaire_setAdLimitConfig( final String limits ){

        Log.d(TAG, StringDecoder.decode(new byte[]{},"")+limits);
        runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * The interval is given in seconds and is passed to InterstitialAds unchanged.
     */
    public void solitaire_setIntstitlAdInterval( final int second ){

        Log.d(TAG, StringDecoder.decode(new byte[]{},"")+second);
        runOnUiThread(new Runnable(){
            public void run(){
                InterstitialAds.setInterval(second);
            }
        });
    }

    public boolean solitaire_isPreLoadIntersititialAd(final String position){
        Log.d(TAG, StringDecoder.decode(new byte[]{},"")+position);
        // Checks the loaded state on the calling thread, without posting to the UI thread.
        return InterstitialAds.isLoaded(position);
    }

    public void solitaire_showInterstitialAd(final String position){
        Log.d(TAG, StringDecoder.decode(new byte[]{},"")+position);
        runOnUiThread(new Runnable(){
            public void run(){
                // If the ad is not loaded by the time the runnable runs, nothing is shown and the
                // game gets no message, unlike the video path.
                if(InterstitialAds.isLoaded(position)) {
                    InterstitialAds.show(position);
                }
            }
        });
    }

    public void solitaire_preLoadVideoAd(final String position){
        runOnUiThread(new Runnable(){
            public void run(){
                // Load requests made before initAd are dropped without any notice to the game.
                if(videoAdModule!=null) {
                    videoAdModule.load(position);
                }
            }
        });
    }

    //是否可以播放
    public boolean solitaire_isPreLoadVideoAdSuccess(final String position){
        // False before initAd as well as when nothing is ready for the position.
        return  videoAdModule!=null && videoAdModule.isReady(position);
    }


    public void solitaire_showVideoAd(final String position){
        Log.d(TAG, StringDecoder.decode(new byte[]{},"")+position);
        runOnUiThread(new Runnable(){
            public void run(){
               // When the controller is missing or not ready, the position is sent back to the
               // game so it learns that no ad will be shown.
               if( videoAdModule!=null && videoAdModule.isReady(position) ) {
                    videoAdModule.showAd(position);
                } else {
                    mUnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""), position);
                }
            }
        });
    }

    // 回调信息
    public void solitaire_directorInitSuccess(){
    }

    public void solitaire_sendUID(final String uid) {
        runOnUiThread(() -> {
            Log.d(TAG, StringDecoder.decode(new byte[]{},"")+uid);
            // Example: on a first install App.uid is "", so the uid is stored and initAd runs.
            // Later calls only replace App.uid, and the ad modules are not rebuilt for the new id.
            if(App.uid.length() ==0) {
                App.uid = uid;
                initAd();
            } else {
                App.uid = uid;
            }
            // The uid is then persisted, whichever branch ran.
            AppUtil.putString( UnityPlayerActivity.this, StringDecoder.decode(new byte[]{}, ""), uid );
        });
    }

    public void solitaire_openFyber(){
        runOnUiThread(new Runnable(){
            public void run(){
                // Each offer wall entry point does nothing when initAd has not run.
                if(mOfferWall!=null){
                    Log.d(TAG, StringDecoder.decode(new byte[]{},""));
                    mOfferWall.runOfferwall();
                }
            }
        });
        
    }

    public void solitaire_openIronsource(){
        runOnUiThread(new Runnable(){
            public void run(){
                if(mOfferWall!=null){
                    Log.d(TAG, StringDecoder.decode(new byte[]{},""));
                    mOfferWall.runAvailable();
                }
            }
        });
    }

    public void solitaire_openTayjor(){
        runOnUiThread(new Runnable(){
            public void run(){
                if(mOfferWall!=null){
                    Log.d(TAG, StringDecoder.decode(new byte[]{},""));
                    mOfferWall.runTapjoy();
                }
            }
        });
    }

    public void solitaire_showBannerAdView(){
        runOnUiThread(new Runnable(){
            public void run(){
                // Activity.runOnUiThread runs its runnable at once when called on the UI thread,
                // so the old banner is destroyed before the new one is created.
                solitaire_hideBannerAdView();
                bannerAdModule = new BannerHolder(UnityPlayerActivity.this, mUnityPlayer);
                // onResume is called on the new holder right after it is built.
                bannerAdModule.onResume();
            }
        });
    }

    public void solitaire_hideBannerAdView(){
        runOnUiThread(new Runnable(){
            public void run(){
                if(bannerAdModule!=null){
                   bannerAdModule.onDestroy();
                   bannerAdModule = null;
                }
            }
        });

    }

    public void solitaire_hideSplashPage(){
        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // Closes the splash and hides the loading overlay that onCreate showed, in the
                // same UI-thread step.
                SplashPage.finish(UnityPlayerActivity.this, StringDecoder.decode(new byte[]{},""));
                LoadingView.getInstance().hide();
            }
        });
    }    

    public void solitaire_clickSubscribeBtn(final String productId){
        runOnUiThread( () -> {

        });
    }

    public void solitaire_queryPurchaseHistory(){
        runOnUiThread( () -> {
        });
    }

    public void solitaire_openAppInGooglePlayByPg(final String pg){
        runOnUiThread( () -> {
            // Unlike solitaire_openAppInGooglePlay, this opens the store page for the given
            // package.
            AppUtils.openStore(pg);
        });
    }

    public void solitaire_openWebPage(final String url){
        runOnUiThread( () -> {
            AppUtils.openUrl(url);
        });
    }

    public boolean solitaire_checkAppInstalled(final String pg){
        // Runs on the calling thread and returns AppUtils' answer directly.
        return AppUtils.isAppInstalled(pg);
    }

    public void solitaire_openApp(final String pg){
        runOnUiThread( () -> {
            // Runs on the UI thread because it starts another app's activity.
            AppUtils.launchApp(pg);
        });
    }


}

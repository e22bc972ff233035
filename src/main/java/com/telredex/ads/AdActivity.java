/*
 * Ties several ad networks and Tapjoy rewards into the Android activity lifecycle of a libGDX
 * game, and shows ads picked per game event. AdConfigCache supplies an AdConfig for each AdEvent.
 * prepareAd and cacheAd preload that ad, while showAdByEvent, showAdWithTag and showAdItem display
 * it on the UI thread. When a provider fails, its callback falls back to the config's backup
 * through cacheBackupAd or showBackupAd. Closing a full-screen ad runs handleAdClosed and then
 * handleExitAd, which ends the app for the exit event. Tapjoy points reported by callbacks are
 * spent at once, and subclasses are told through onPointsSpent.
 */
package com.telredex.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.facebook.ads.c;
import com.facebook.ads.d;
import com.facebook.ads.g;
import com.facebook.ads.h;
import com.google.android.gms.a.f;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.VideoAd;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;
import com.millennialmedia.android.RequestListener;
import com.t.m.model.AdConfig;
import com.t.m.model.InitData;
import com.t.m.types.AdEvent;
import com.t.m.types.AdProvider;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyVideoNotifier;
import com.tapjoy.TapjoyViewNotifier;
import com.unity3d.ads.android.UnityAds;

import vendor.sdk.core.ads.AdResponse;
import vendor.sdk.core.util.device.DeviceInfoProvider;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses supply the game's own overlay view and react to spent points. Because the class
 * implements TapjoyNotifier, passing this activity to getTapPoints routes the balance to
 * getUpdatePoints.
 */
public abstract class AdActivity extends AndroidApplication implements AdLoadListener, TapjoyNotifier 
{
    
	/**
	 * Each banner field is null while no banner of that network is live. A new banner is built
	 * only when the field is null or its ad location differs from the requested one.
	 */
	AdView admobBanner; // used by Admob
	MMAdView millennialBanner; //Millennial
    /**
     * When any of these banners finishes loading, it removes the other two networks' banners from
     * bannerContainer and nulls their fields.
     */
    com.facebook.ads.e facebookBanner; 
	/**
	 * Set in onCreate from the analyticsCode metadata entry, and used to record the launch and
	 * reward-open events.
	 */
	private f tracker;
	private com.google.android.gms.a.a_2 analytics;
	/**
	 * Points at the most recently constructed activity. handleExitAd starts the redirect and
	 * finishes through it.
	 */
	public static AdActivity instance;
	
	/**
	 * Created and loaded in onCreate. onPause and onResume dereference it, so they depend on
	 * onCreate having run first.
	 */
	StartAppAd startAppAd;  //startapp
	
	/**
	 * Full-screen RelativeLayout laid over the game view. It holds the subclass's bannerView and
	 * whichever network banners are live.
	 */
	RelativeLayout bannerContainer;
	HeyZapStatusListener videoListener;
	UnityAdsListener unityListener;
	View bannerView;
	
	/**
	 * Banner size in dp, 320x50 by default and raised in onCreate for wider screens. Only the
	 * Millennial banner uses these two values; the others are fixed at 320x50 dp.
	 */
	int bannerWidth = 320;
	int bannerHeight = 50;
	
	/**
	 * Holds at most one AdMob interstitial per event. The entry is removed when the ad opens,
	 * closes or fails to load, so the next cacheAd for that event builds a fresh one.
	 */
	Hashtable<AdEvent, InterstitialAd> admobInterstitials = new Hashtable<AdEvent, InterstitialAd>();
	/**
	 * The newest interstitial object for each event. A later cacheAd for the same event replaces
	 * the entry, and the load-error, b() and c() callbacks remove it.
	 */
	Hashtable<AdEvent, g> facebookInterstitials = new Hashtable<AdEvent, g>();
	/**
	 * These lists keep every Facebook object created during this run, even after the map or banner
	 * field has dropped it, so onDestroy can call b() on each one.
	 */
	ArrayList<g> facebookInterstitialList = new ArrayList<g>();
	ArrayList<com.facebook.ads.e> facebookBannerList = new ArrayList<com.facebook.ads.e>();
	
	private String extra = "";
	/**
	 * Set once the afterFirstLoading ad has been claimed. It is cleared again only when no config
	 * was found for that event.
	 */
	private final AtomicBoolean firstLoadingAdShown = new AtomicBoolean();

    /**
     * Called once for every successful Tapjoy spend response. It receives no amount.
     */
    protected abstract void onPointsSpent();

    /**
     * Called once, in onCreate. The returned view is added to bannerContainer and added back
     * whenever a Millennial banner rebuilds the container.
     */
    public abstract View createBannerView();

    @Override
    protected void onStart() {
        Chartboost.onStart(this);
        super.onStart();
    }

    @Override
    protected void onPause() {
        Chartboost.onPause(this);
        startAppAd.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Unity Ads is pointed at this activity on every resume, not only on creation.
        UnityAds.changeActivity(this);
        Chartboost.onResume(this);
        startAppAd.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        Chartboost.onStop(this);
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache must be initialised before any of the event lookups that prepareAd and
        // showAdByEvent perform.
        AdConfigCache.initialize(this, this);
        analytics = com.google.android.gms.a.a_2.a(this);
        tracker = analytics.a(DeviceInfoProvider.getMetaData(getApplicationContext(), "analyticsCode"));
        tracker.a(true);
        tracker.a("onCreate");
        tracker.a(new com.google.android.gms.a.d().a());
        HeyzapAds.start(DeviceInfoProvider.getMetaData(getApplicationContext(), "heyZapDevCode"), this);
        videoListener = new HeyZapStatusListener();
        VideoAd.setOnStatusListener(videoListener);
        // pick the largest banner size that fits the screen width
        if (isWidthAtLeast(728)) {
            // Widths are tested widest first in dp converted to pixels. For example, on a 1080 px
            // wide screen at density 3.0, 728 dp is 2184 px and 480 dp is 1440 px, so both tests
            // fail and 320x50 remains. At density 1.5, 480 dp is 720 px, which fits, so the size
            // becomes 480x60.
            bannerWidth = 728;
            bannerHeight = 90;
        } else if (isWidthAtLeast(480)) {
            bannerWidth = 480;
            bannerHeight = 60;
        }
        MMSDK.initialize(this);
        unityListener = new UnityAdsListener();
        UnityAds.init(this, DeviceInfoProvider.getMetaData(getApplicationContext(), "unityAppCode"), unityListener);
        UnityAds.setDebugMode(false);
        UnityAds.setTestMode(false);
        // The screen is kept on both by this window flag and by the banner container itself.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bannerContainer = new RelativeLayout(this);
        bannerContainer.setKeepScreenOn(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // MATCH_PARENT makes the container span the whole screen, so the ALIGN_PARENT_TOP and
        // ALIGN_PARENT_BOTTOM rules used for banners refer to the screen edges.
        addContentView(bannerContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bannerView = createBannerView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_TOP);
        bannerContainer.addView(bannerView, params);
        bannerContainer.invalidate();
        // The app id and signature both come from manifest metadata. With auto-caching on, the
        // Chartboost SDK itself keeps interstitials ready alongside the explicit cacheInterstitial
        // calls.
        Chartboost.startWithAppId(this, DeviceInfoProvider.getMetaData(getApplicationContext(), "chartboostAppId"),
                DeviceInfoProvider.getMetaData(getApplicationContext(), "chartboostAppSignature"));
        Chartboost.onCreate(this);
        Chartboost.setAutoCacheAds(true);
        StartAppSDK.init(this, DeviceInfoProvider.getMetaData(getApplicationContext(), "startappDevCode"),
                DeviceInfoProvider.getMetaData(getApplicationContext(), "startappAppCode"), false);
        // Loaded here so that the first startapp_interstial show can find it ready. Each later
        // show reloads it.
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        Hashtable<String, String> connectFlags = new Hashtable<String, String>();
        connectFlags.put("enable_logging", "false");
        String appId = DeviceInfoProvider.getMetaData(getApplicationContext(), "tapjoyAppId");
        String secretKey = DeviceInfoProvider.getMetaData(getApplicationContext(), "tapjoyAppSecret");
        DeviceInfoProvider.getMetaData(getApplicationContext(), "tapjoyCurrency");
        // The connection is asynchronous. Success registers the earned-points, view and video
        // listeners; failure only logs.
        TapjoyConnect.requestTapjoyConnect(getApplicationContext(), appId, secretKey, connectFlags, new TapjoyConnectNotifier() {
            @Override
            public void connectSuccess() {
                registerTapjoyListeners();
            }

            @Override
            public void connectFail() {
                onTapjoyConnectFailed();
            }
        });
        c.a("YOUR_TEST_DEVICE_ID");
        // A launch can carry both flags. Each flag that is present and true records a separate
        // Reward event with its own action name.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("openfromreward")
                    && getIntent().getExtras().getBoolean("openfromreward")) {
                tracker.a(new com.google.android.gms.a.b().a("Reward").b("OpenGame").a());
            }
            if (getIntent().getExtras().containsKey("rewardfromserver")
                    && getIntent().getExtras().getBoolean("rewardfromserver")) {
                tracker.a(new com.google.android.gms.a.b().a("Reward").b("OpenGameRewardFromServer").a());
            }
        }
    }

    @Override
    protected void onDestroy() {
    	// Each release call sits in its own try block, so one throwing object does not stop the
    	// rest from being released.
    	for (g interstitial : facebookInterstitialList)
    	{
    		try {interstitial.b();} catch (Exception e) {};
    	}
    	for (com.facebook.ads.e banner : facebookBannerList)
    	{
    		try {banner.b();} catch (Exception e) {};
    	}
    	
        Chartboost.onDestroy(this);
        AdConfigCache.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Heyzap gets the back press first, then Chartboost. The activity's default handling runs
        // only if neither consumes it.
        if (!HeyzapAds.onBackPressed()) {
            if (!Chartboost.onBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    public AdActivity() {
        super();
        // Set during construction, before onCreate runs.
        instance = this;
        extra = "";
    }

    /**
     * Looks up the config with a null tag and false as the third argument, while showAdWithTag
     * passes true. It returns the provider type, or null when no ad is configured for the event.
     */
    public final AdProvider prepareAd(AdEvent event)
    {
    	AdConfig adToShow = AdConfigCache.getAdConfig(event, null, false);
    	if (adToShow != null) {
    		cacheAd(adToShow);
    		return adToShow.getAdType();
    	}
		return null;
    }
    
    /**
     * Preloads one ad according to its provider. Banners need no preload. Load failures reach
     * cacheBackupAd, so a chain of backups is tried until AdConfigCache.getBackupAd returns null.
     */
    private AdProvider cacheAd(final AdConfig adToShow)
    {
    	if (adToShow == null) return null;
    	
    	Log.d("Publisher SDK", "cache adCalled: AdToShow:" + adToShow.toString());
    	switch (adToShow.getAdType())
    	{
    	case unity_video:
    			// Until Unity's fetch reports back, the config is parked in the listener's
    			// pendingAds under its event. Once the fetch has succeeded, only afterFirstLoading
    			// does anything, and that ad is shown at once.
    			if (unityListener.fetchDone) {
        			if (!unityListener.fetchSucceeded){
        				cacheBackupAd(adToShow);
        			} else {
        				// auto show afterFirstLoad
        				if (adToShow.getEvent().equals(AdEvent.afterFirstLoading)) {
        					if (UnityAds.canShow() && UnityAds.canShowAds()){
    	    					// This sets the first-loading flag directly and goes to
    	    					// showAdItem, bypassing the compareAndSet check in showAdByEvent.
    	    					firstLoadingAdShown.set(true);
    	    					showAdItem(adToShow, false);
    	    				} else {
    	    					cacheBackupAd(adToShow);
    	    				}
        				}
        			}
    			} else {
    				unityListener.pendingAds.put(adToShow.getEvent(), adToShow);
    			}
    			Log.d("Publisher SDK", "No cache needed for " + adToShow.getAdType().toString());
			break;
		case heyzap_video:
			Log.d("Publisher SDK", "Cache for " + adToShow.getAdType().toString());
			
			// currentAd is overwritten on every call, so it always refers to the latest fetched
			// config. The location is recorded as pending before the fetch starts.
			videoListener.currentAd = adToShow;
			videoListener.pendingAds.add(adToShow.getAdLocation());
			VideoAd.fetch(adToShow.getAdLocation());
			break;
		case mm_banner:
			// display the banner later.
			Log.d("Publisher SDK", "No cache needed for " + adToShow.getAdType().toString());
			break;
		case admob_banner:
			// display the banner later.
			Log.d("Publisher SDK", "No cache needed for " + adToShow.getAdType().toString());
			break;
		case facebook_banner:
			// display the banner later.
			Log.d("Publisher SDK", "No cache needed for " + adToShow.getAdType().toString());
			break;
		case facebook_interstitial:
			// The object is built on the UI thread. The list keeps it for onDestroy even after a
			// later call replaces it in the map.
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final g interstitial = new g(AdActivity.this, adToShow.getAdLocation());
					facebookInterstitialList.add(interstitial);
					facebookInterstitials.put(adToShow.getEvent(), interstitial);
					interstitial.a(new h() {
						
						@Override
						public void a() {
							
						}
						
						@Override
						public void a(com.facebook.ads.a_2 error) {
							// If no backup exists, a false result is reported and the close and
							// exit handling runs anyway, so a failed onExit ad still ends the app.
							// The map entry is dropped either way.
							if (!cacheBackupAd(adToShow)){
								if (AdConfigCache.listener != null){
									AdConfigCache.listener.onAdResult(adToShow.getEvent().toString(), false);
								}
								handleAdClosed(adToShow);
								handleExitAd(adToShow);
							}
							if (facebookInterstitials.containsKey(adToShow.getEvent())){
								facebookInterstitials.remove(adToShow.getEvent());
							}
						}
						
						@Override
						public void a(AdResponse.LoadedAd ad) {
							// For afterFirstLoading, the ad is shown as soon as it is ready;
							// showAdByEvent's flag stops it from appearing twice.
							if (AdConfigCache.listener != null){
								AdConfigCache.listener.onAdResult(adToShow.getEvent().toString(), true);
							}
							if (adToShow.getEvent().equals(AdEvent.afterFirstLoading)){
								showAdByEvent(AdEvent.afterFirstLoading);
							}
						}
						
						@Override
						public void b() {
							if (facebookInterstitials.containsKey(adToShow.getEvent())){
								facebookInterstitials.remove(adToShow.getEvent());
							}
						}
						
						@Override
						public void c() {
							if (facebookInterstitials.containsKey(adToShow.getEvent())){
								facebookInterstitials.remove(adToShow.getEvent());
							}
							handleAdClosed(adToShow);
							handleExitAd(adToShow);
						}
					});
					interstitial.a();
				}
			});
			break;
		case admob_interstitial:
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A second prepare for the same event is ignored while an interstitial for
					// that event is loading or waiting to be shown.
					if (!admobInterstitials.containsKey(adToShow.getEvent())) {
						InterstitialAd admobInterstitial = new InterstitialAd(AdActivity.this);
						admobInterstitial.setAdUnitId(adToShow.getAdLocation());
						admobInterstitials.put(adToShow.getEvent(), admobInterstitial);
						// Create ad request.						
						AdRequest adRequest = new AdRequest.Builder().build();
				
						// Begin loading your interstitial.
						admobInterstitial.loadAd(adRequest);
			
						admobInterstitial.setAdListener(new AdListener() {
							@Override
							public void onAdLoaded() {
								if (AdConfigCache.listener != null){
									AdConfigCache.listener.onAdResult(adToShow.getEvent().toString(), true);
								}
								if (adToShow.getEvent().equals(AdEvent.afterFirstLoading)){
									showAdByEvent(AdEvent.afterFirstLoading);
								}
								super.onAdLoaded();
							}
							@Override
							public void onAdClosed() {
								// The entry is usually already gone, since opening the ad removed
								// it. The check keeps the removal harmless either way.
								if (admobInterstitials.containsKey(adToShow.getEvent())) {
									admobInterstitials.remove(adToShow.getEvent());
								}
								handleAdClosed(adToShow);
								handleExitAd(adToShow);
								super.onAdClosed();
							}
							
							@Override
							public void onAdOpened() {
								if (admobInterstitials.containsKey(adToShow.getEvent())) {
									admobInterstitials.remove(adToShow.getEvent());
								}
								super.onAdOpened();
							}
			
							@Override
							public void onAdFailedToLoad(int errorCode) {
								// Same failure rule as the Facebook interstitial: try the backup,
								// and otherwise report false and run close and exit handling so
								// onExit still quits.
								if (!cacheBackupAd(adToShow)) {
									if (AdConfigCache.listener != null){
										AdConfigCache.listener.onAdResult(adToShow.getEvent().toString(), false);
									}
									handleAdClosed(adToShow);
									handleExitAd(adToShow);
								}
								if (admobInterstitials.containsKey(adToShow.getEvent())) {
									admobInterstitials.remove(adToShow.getEvent());
								}
								super.onAdFailedToLoad(errorCode);
							}
						});
					}
				}
			});
			break;
		case chartboost_interstitial:
			Log.d("Publisher SDK", "Cache for " + adToShow.getAdType().toString());
			// For afterFirstLoading, the show is requested straight after the cache request rather
			// than from a load callback.
			Chartboost.cacheInterstitial(adToShow.getAdLocation());
			if (adToShow.getEvent().equals(AdEvent.afterFirstLoading)){
				showAdByEvent(AdEvent.afterFirstLoading);
			}
			break;
		case startapp_interstial:
			// The ad was already loaded in onCreate and is reloaded after each show, so only the
			// first-loading show needs triggering here.
			if (adToShow.getEvent().equals(AdEvent.afterFirstLoading)){
				showAdByEvent(AdEvent.afterFirstLoading);
			}
			Log.d("Publisher SDK", "No cache needed for " + adToShow.getAdType().toString());
		default:
			break;    		
    	}
    	if (adToShow == null) {
    		return null;
    	} else {
    		return adToShow.getAdType();
    	}
    }
    
    /**
     * Entry point for the game to show the ad configured for an event. A non-null result only
     * means a config was found; the display itself happens later on the UI thread.
     */
    public final AdProvider showAdByEvent(AdEvent event)
    {
    	if (event.equals(AdEvent.moreGames)) {
    		InitData initData = AdConfigCache.instance.deviceInfo.getInitData();
    		// When the init data marks moreGames with 0, the more-games URL opens in a browser
    		// instead of an ad, and null is returned.
    		if (initData != null && initData.getMoreGamesShowAd() == 0) {
				Intent browser = new Intent(Intent.ACTION_VIEW);			    	
				browser.setData(Uri.parse(initData.getMoreGamesUrl()));
		    	startActivity(browser);
		    	return null;
    		}
    	}
    	// The first-loading ad is shown once a launch: by the first of its ready callbacks and the
    	// game's end of loading that finds a configured ad.
    	if (event.equals(AdEvent.afterFirstLoading) && !firstLoadingAdShown.compareAndSet(false, true)) {
    		return null;
    	}
    	AdProvider shown = showAdWithTag(event, null, false);
    	// If no config exists, the claim is released so a later caller can try again. For example,
    	// the game calls at end of loading and the flag goes from false to true, but no config is
    	// found and null comes back, so the flag returns to false. A later ad-loaded callback can
    	// then claim it and show the ad.
    	if (shown == null && event.equals(AdEvent.afterFirstLoading)) {
    		firstLoadingAdShown.set(false);
    	}
    	return shown;
    }
        
    /**
     * top only matters for banners, where it chooses between the top and bottom screen edge. The
     * third lookup argument is true here, unlike in prepareAd.
     */
    public final AdProvider showAdWithTag(AdEvent event, String tag, boolean top) {
    	AdConfig adToShow = AdConfigCache.getAdConfig(event, tag, true);
    	return showAdItem(adToShow, top);
    }
    
    //ShowAd Loaded in AdConfig
    private AdProvider showAdItem(final AdConfig adToShow, final boolean top) {
    	// The provider type is returned immediately. The switch runs later on the UI thread, so
    	// fallbacks to backup ads also happen there, and the return value does not say whether
    	// anything appeared.
    	if (adToShow == null) {
    		Log.d("Publisher SDK", "No ad to show set");
    	} else {

    		Log.d("Publisher SDK", "show adCalled: AdToShow:" + adToShow.toString() + " top: " +top);
	    	this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
			    	switch (adToShow.getAdType()) 
			    	{
			    	case unity_video:
						if (UnityAds.canShow() && UnityAds.canShowAds()){
							// currentAd tells the Unity listener which config is being shown.
							// Setting the zone before show() selects the placement from the ad
							// location.
							unityListener.currentAd = adToShow;
	    					UnityAds.setZone(adToShow.getAdLocation());
	    					UnityAds.show();
	    				} else {
	    					showBackupAd(adToShow, top);
	    				}
						break;
					case heyzap_video:
						Log.d("Hey Zap", "video avaliable: " + VideoAd.isAvailable(adToShow.getAdLocation()));
			    		// Plays only if Heyzap has a video fetched for this location; otherwise
			    		// the backup is shown.
			    		if (VideoAd.isAvailable(adToShow.getAdLocation())){	    			
			    			videoListener.currentAd = adToShow;
			    			VideoAd.display(AdActivity.this, adToShow.getAdLocation());
			    		} else {
			    			showBackupAd(adToShow, top);
			    		}
						break;
					case facebook_banner:
						
						// The banner's tag holds its ad location. A banner already built for the
						// same location is left as it is.
						if (facebookBanner == null || (facebookBanner != null && !facebookBanner.getTag().toString().equals(adToShow.getAdLocation()))){
							facebookBanner = new com.facebook.ads.e(AdActivity.this, adToShow.getAdLocation(), d.BANNER_HEIGHT_50);
							facebookBannerList.add(facebookBanner);
							facebookBanner.setTag(adToShow.getAdLocation());
							// This banner uses fixed 320x50 dp converted to pixels, whatever
							// values bannerWidth and bannerHeight hold.
							int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F, getResources().getDisplayMetrics());			        
							int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320.0F, getResources().getDisplayMetrics());			        
			
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
							// show at the top
			    			if (top) {
			    				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			    			} else {
			    				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			    			}
			    			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			    			facebookBanner.setLayoutParams(params);
			    			bannerContainer.addView(facebookBanner);
			
			    			facebookBanner.setAdListener(new com.facebook.ads.b() {
			
			    			@Override
								public void a() {
															
								}
			
							@Override
							public void a(com.facebook.ads.a_2 error) {
				    			showBackupAd(adToShow, top);
				    		}
				
				    		@Override
				    		public void a(AdResponse.LoadedAd ad) {
								if (admobBanner != null) {
			    	    			admobBanner.setVisibility(View.INVISIBLE);
			    	    			bannerContainer.removeView(admobBanner);
			    	    			admobBanner = null;
				    			}
								if (millennialBanner != null) {
			    	    			millennialBanner.setVisibility(View.INVISIBLE);
			    	    			bannerContainer.removeView(millennialBanner);
			    	    			millennialBanner = null;
				    			}
				    		}
							
						});
			    			facebookBanner.a(); 
			    			facebookBanner.bringToFront();
						} else {
							// already setup
						}
						break;
					case facebook_interstitial:
						if (facebookInterstitials.containsKey(adToShow.getEvent())) {
							g interstitial = facebookInterstitials.get(adToShow.getEvent());
							// Shown only when the map holds an interstitial for this event and its
							// c() check passes. Otherwise the backup is used. The entry is left
							// for the callbacks to remove.
							if (interstitial.c()) {
								interstitial.d();
							} else {
								showBackupAd(adToShow, top);
							}
						} else {
							showBackupAd(adToShow, top);
						}
						break;
					case mm_banner:
						// Sized from bannerWidth and bannerHeight in dp. For example, 480x60 dp at
						// density 2.0 gives 960x120 px.
						if (millennialBanner == null || (millennialBanner != null && !millennialBanner.getApid().equals(adToShow.getAdLocation()))){
							millennialBanner = new MMAdView(AdActivity.this);
			    			millennialBanner.setApid(adToShow.getAdLocation());
			
			    			MMRequest request = new MMRequest();
			    			millennialBanner.setMMRequest(request);
			    			millennialBanner.setId(MMSDK.getDefaultAdId());
			
			    			millennialBanner.setWidth(bannerWidth);
			    			millennialBanner.setHeight(bannerHeight);
			
			    	        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerWidth, getResources().getDisplayMetrics());
			        		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerHeight, getResources().getDisplayMetrics());
			    	        
			        		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
			    			if (top) {
			    				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			    			} else {
			    				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			    			}
	    					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
	
			    			millennialBanner.setLayoutParams(params);
			
			    			millennialBanner.setListener(new RequestListener() {
			    				@Override
								public void requestCompleted(MMAd mmad){
			    					if (admobBanner != null){
			    						admobBanner.setVisibility(View.INVISIBLE);
			    						bannerContainer.removeView(admobBanner);
			    						admobBanner = null;
			    					}
			    					if (facebookBanner != null){
			    						facebookBanner.setVisibility(View.INVISIBLE);
			    						bannerContainer.removeView(facebookBanner);
			    						facebookBanner = null;
			    					}
				    			}
			
				    			@Override
				    			public void requestFailed(MMAd mmad, MMException error) {
				    				showBackupAd(adToShow, top);
				    			}
								@Override
								public void MMAdOverlayClosed(MMAd ad) {
									
								}
								@Override
								public void MMAdOverlayLaunched(MMAd ad) {
		
								}
								@Override
								public void MMAdRequestIsCaching(MMAd ad) {
									
								}
								@Override
								public void onSingleTap(MMAd ad) {
								
								}
							});
			
							// Rebuilding the container drops every banner, so the admob and
							// facebook fields are cleared to match. bannerView is added back
							// because removeAllViews removed it too.
							bannerContainer.removeAllViews();
							admobBanner = null;
							facebookBanner = null;
							bannerContainer.addView(millennialBanner);
							bannerContainer.addView(bannerView);
		
			    			millennialBanner.getAd();
			    			millennialBanner.bringToFront();
						} else {
							// do nothing. already setup
						}
						break;
					case admob_banner:
						if (admobBanner == null || (admobBanner != null && !admobBanner.getAdUnitId().equals(adToShow.getAdLocation()))) {
							
			    			// Built with the application context, with AdSize.BANNER in a 320x50
			    			// dp slot. The ad unit id is set after the view joins the container
			    			// but before loadAd.
			    			admobBanner = new AdView(getApplicationContext());
							admobBanner.setAdSize(AdSize.BANNER);
			
							
			    	        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, getResources().getDisplayMetrics());
			        		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, getResources().getDisplayMetrics());
			    	        
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
							// show at the top
			    			if (top) {
			    				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			    			} else {
			    				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			    			}
			    			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			    			admobBanner.setLayoutParams(params);
			
			    			bannerContainer.addView(admobBanner);
			
			    			admobBanner.setAdUnitId(adToShow.getAdLocation());
							 			
			    			admobBanner.setAdListener(new AdListener() {
				    			@Override
				    			public void onAdFailedToLoad(int errorCode) {
				    				showBackupAd(adToShow, top);
				    				super.onAdFailedToLoad(errorCode);
				    			}
				    			@Override
				    			public void onAdLoaded() 
				    			{
				    				// A successful AdMob load hides and detaches the other
				    				// networks' banners. A failed load shows the backup instead.
				    				if (millennialBanner != null){
				    					millennialBanner.setVisibility(View.INVISIBLE);
				    					bannerContainer.removeView(millennialBanner);
				    					millennialBanner = null;
				    				}
				    				if (facebookBanner != null){
			    	    				facebookBanner.setVisibility(View.INVISIBLE);
			    	    				bannerContainer.removeView(facebookBanner);
			    	    				facebookBanner = null;
			    	    			}
				    			}
			    			});
							AdRequest adRequest = new AdRequest.Builder().build();				
			    			admobBanner.loadAd(adRequest);   			
			    			admobBanner.bringToFront();
						} else {
							// already setup
						}
						break;
					case startapp_interstial:
			
						// A show happens only when StartApp reports an ad ready. The next ad is
						// loaded right after showing so a later call can succeed.
						if(startAppAd.isReady()){
							startAppAd.showAd(new AdDisplayListener(){
			
								@Override
								public void adClicked(Ad ad) {
								}
			
								@Override
								public void adDisplayed(Ad ad) {
								}
			
								@Override
								public void adHidden(Ad ad) {
									// Hiding the ad counts as closing it, so close and exit
									// handling runs then.
									handleAdClosed(adToShow);
									handleExitAd(adToShow);
								}
								
							}); // Shows an Ad		
							startAppAd.loadAd(); // Load an Ad				
						} else{
							showBackupAd(adToShow, top);	
						}
						break;	
			
					case chartboost_interstitial:
						// The delegate is set after the show request and replaces any earlier one,
						// so its callbacks refer to this latest config.
						Chartboost.showInterstitial(adToShow.getAdLocation());
						
						Chartboost.setDelegate(new ChartboostDelegate() {
							@Override
							public void didDismissInterstitial(String location) {
								super.didDismissInterstitial(location);
							}
							@Override
							public void didCloseInterstitial(String location) {
								super.didCloseInterstitial(location);
								handleAdClosed(adToShow);
								handleExitAd(adToShow);
							}
							@Override
							public void didClickInterstitial(String location) {
								super.didClickInterstitial(location);
							}
							@Override
							public void didCacheInterstitial(String location) {
								super.didCacheInterstitial(location);
							}
							@Override
							public void didFailToLoadInterstitial(String location,
									CBError.CBImpressionError error) {
								// If no backup exists, close and exit handling runs as though the
								// ad had closed, so the onExit flow still ends the app.
								if (!showBackupAd(adToShow, top)){
									handleAdClosed(adToShow);
									handleExitAd(adToShow);
								}
								super.didFailToLoadInterstitial(location, error);
							}
							
						});
			    		break;
					case admob_interstitial:
			    		if (admobInterstitials.containsKey(adToShow.getEvent())) {
			    			InterstitialAd ad = admobInterstitials.get(adToShow.getEvent());
			    			// Shown only if the interstitial cached for this event has finished
			    			// loading. Otherwise the backup is used.
			    			if (ad != null && ad.isLoaded()) {
				    			ad.show();
			    			} else {// fallback to backup
			    				showBackupAd(adToShow, top);
			    			}
						} else {// fallback to backup if not available
			    			showBackupAd(adToShow, top);
			    		}
						break;
					default:
						break;
			    	}
				}
			});
    	}
		return adToShow == null ? null : adToShow.getAdType();
	}
	
    /**
     * For moreGames only, AdMob and Facebook interstitials are cached again right after closing,
     * so the next moreGames show finds one ready. Other events and providers are not re-cached
     * here. The stack dump goes to the log alongside the message.
     */
    protected final void handleAdClosed(AdConfig adToShow) {
    	if (adToShow.getEvent().equals(AdEvent.moreGames)) {
    		if (adToShow.getAdType().equals(AdProvider.admob_interstitial)) {
        		cacheAd(adToShow);
        	}
    	}
    	if (adToShow.getEvent().equals(AdEvent.moreGames)) {
    		if (adToShow.getAdType().equals(AdProvider.facebook_interstitial)) {
        		cacheAd(adToShow);
        	}
    	}
		Log.d("Publisher SDK", "onFullScreenAdClosed: " + adToShow.toString());
		Thread.dumpStack();
	}

	protected final boolean handleExitAd(AdConfig adToShow) 
	{
		// For onExit, the app is closed: an optional browser redirect when the init data's
		// close-redirect value is 1, then the activity finishes and libGDX exits. It returns true
		// only in that case.
		if (adToShow.getEvent().equals(AdEvent.onExit)) 
		{
			InitData initData = AdConfigCache.instance.deviceInfo.getInitData();
			if (initData != null && initData.getOnCloseRedirect() == 1) {
				Intent browser = new Intent(Intent.ACTION_VIEW);			    	
				browser.setData(Uri.parse(initData.getOnCloseUrl()));
				instance.startActivity(browser);
			}
			instance.finish();
			Gdx.app.exit();
			return true;
		}
		return false;
	}
	
	/**
	 * Caches the backup ad of the given ad if there is one.
	 * @param adToShow
	 * @return true if a backup ad was cached, false if none is set
	 */	
	protected final boolean cacheBackupAd(AdConfig adToShow)
	{
		// The backup is preloaded through cacheAd, so its own failure can in turn reach its
		// backup.
		AdConfig backupAd = AdConfigCache.getBackupAd(adToShow);
		if (backupAd != null) 
		{
			Log.d("Publisher SDK", "Caching backupAd");
			cacheAd(backupAd);
			return true;
		} else {
			Log.d("Publisher SDK", "No backup ad set to catch");
		}
		return false;
	}
	
	/**
	 * Shows the backup ad of the given ad if there is one.
	 * @param adToShow
	 * @return true if a backup ad was shown, false if none is set
	 */	
	protected final boolean showBackupAd(AdConfig adToShow, boolean top)
	{
		// showAdItem posts the backup's display to the UI thread. The true result only means a
		// backup config existed.
		AdConfig backupAd = AdConfigCache.getBackupAd(adToShow);
		if (backupAd != null) 
		{
			Log.d("Publisher SDK", "Showing backupAd: " + backupAd.toString());
			showAdItem(backupAd, top);
			return true;
		} else {
			Log.d("Publisher SDK", "No backup ad set");
		}
		return false;
	}
	


	private boolean isWidthAtLeast(int dpWidth)
	{
        // Converts dp to pixels with the display density. For example, 480 dp at density 2.0 is
        // 960 px, which a 1080 px wide screen meets.
        int absoluteWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpWidth, getResources().getDisplayMetrics());
        return getResources().getDisplayMetrics().widthPixels >= absoluteWidth;
	}
    
    public final void hideBanners() 
    {
    	Log.d("Publisher SDK", "hideBanners()");
    	// Runs on the UI thread. Each banner is hidden, detached and nulled so the next show
    	// builds a new one; bannerView stays in the container.
    	runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
		    	if (admobBanner != null) {
		    		admobBanner.setVisibility(View.INVISIBLE);
		    		bannerContainer.removeView(admobBanner);
		    		admobBanner = null;
		    	}
		    	if (millennialBanner != null) {
		    		millennialBanner.setVisibility(View.INVISIBLE);
		    		bannerContainer.removeView(millennialBanner);
		    		millennialBanner = null;
		    	}
		    	if (facebookBanner != null) {	    		
		    		facebookBanner.setVisibility(View.INVISIBLE);
		    		bannerContainer.removeView(facebookBanner);
		    		facebookBanner = null;
		    	}
			}
		});
    }
	
	/** Registers the Tapjoy listeners; called once Tapjoy has connected. **/	
	public final void registerTapjoyListeners() {
		
	    // Set Tapjoy Earned Points Listener
        TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier() {
				
				// Newly earned points are spent immediately rather than kept in the Tapjoy
				// balance.
				@Override
				public void earnedTapPoints(int amount) {
					spendPoints(amount);
				}
			});

        // Set Tapjoy View Listener
        TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewNotifier() 
        {
			
			@Override
			public void viewWillOpen(int viewType) {
			}
			
			@Override
			public void viewWillClose(int viewType) {
			}
			
			@Override
			public void viewDidOpen(int viewType) {
				
			}
			
			@Override
			public void viewDidClose(int viewType) {
				// Closing a Tapjoy view re-queries the balance. The result arrives at
				// getUpdatePoints, which spends all of it.
				TapjoyConnect.getTapjoyConnectInstance().getTapPoints(AdActivity.this);
			}
		});
    	
    		
        // Set Tapjoy Video Listener
        TapjoyConnect.getTapjoyConnectInstance().setVideoNotifier(new TapjoyVideoNotifier() {

			@Override
			public void videoStart() {
				Log.i("TAPJOY LOG", "video has started");
			}

			@Override
			public void videoError(int statusCode) {
				Log.i("TAPJOY LOG", "there was an error with the video: " + statusCode);
				
			}

			@Override
			public void videoComplete() {
				Log.i("TAPJOY LOG", "video has completed");
				// A completed video triggers the same balance query, so points it awards are spent
				// through getUpdatePoints.
				TapjoyConnect.getTapjoyConnectInstance().getTapPoints(AdActivity.this);
			}
        
	    });
        
    }
    
	public final void onTapjoyConnectFailed() {		
        Log.e("TAPJOY LOG", "Tapjoy connect call failed.");
    }
    
    
    /** 
     * Get Point Functions
     * 
     * Functions must be implemented to use TapjoyConnect.getTapPoints
     */
    @Override
    public void getUpdatePointsFailed(String error) {
    	
    }
    @Override
    public void getUpdatePoints(String currencyName, int pointTotal) {
        Log.i("TAPJOY LOG", "currencyName: " + currencyName);
        Log.i("TAPJOY LOG", "pointTotal: " + pointTotal);
        // The whole reported total is spent. For example, a balance of 30 leads to one spend
        // request of 30, and onPointsSpent fires when that request succeeds.
        spendPoints(pointTotal);
    }


    
    /** Spends the given amount of Tapjoy points. */ 
    private void spendPoints(final int amount)
    {
    	// The success callback ignores the currency name and new total. A failure is silently
    	// dropped, and onPointsSpent is not called in that case.
    	TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(amount, new TapjoySpendPointsNotifier(){
    		
            
            //Callback method for spend points response success.
            @Override
            public void getSpendPointsResponse(String currencyName, int pointTotal) {
            	onPointsSpent();
            }
            

            @Override
            // Callback method for spend points response failure.
            public void getSpendPointsResponseFailed(String error) {
            }
        	
    	});
    	
    }    
    
    /**
     * Returns the empty string until setExtra stores another value.
     */
    public final String getExtra() {
    	return extra;
    }
    
    public final void setExtra(String e) {
    	if (extra != e) {
    	    extra = e;	
    	}
    }
   
}

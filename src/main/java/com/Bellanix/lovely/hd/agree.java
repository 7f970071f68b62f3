/*
 * Wraps several ad SDKs behind one set of static calls keyed by a network name. valentines picks
 * the network, converters creates and loads that network's ad and bumps a request counter,
 * secretary reports readiness, and techs shows the ad, either directly through firearms or after
 * the poetic activity returns RESULT_OK for request code 789 via eval. All state lives in static
 * fields shared by these calls, so valentines must run before the others and converters before
 * secretary or techs can find an ad. Click or leave-app callbacks in the AdMob, Facebook, MoPub,
 * Leadbolt and StartApp branches add one to a per-day counter in the "catalogs" preferences, which
 * vauxhall reads back.
 */
package com.Bellanix.lovely.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.sql.Date;

/**
 * All members are static, so one ad of one network is held per process and each converters call
 * replaces the previous one.
 */
public class agree
{
    /**
     * Set from the activity passed to converters; the listeners read it later for toasts and
     * preferences.
     */
    private static Context appContext;
    private static Activity activity;

    /**
     * Lower-cased name set by valentines; every switch compares it against lower-case literals,
     * and a switch on a null String throws NullPointerException.
     */
    private static String adNetwork;
    private static String lastAdUnitId;

    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
	
	private static InterstitialAd facebookAd;
	private static MoPubInterstitial moPubAd;
    private static AdRequest adRequest;

 	/**
 	 * Counts converters calls since the last shuddhashil; secretary treats zero as nothing loaded.
 	 */
 	private static int requestCount;

	private static StartAppAd startAppAd;

    /**
     * Stores the choice lower-cased, so "AdMob" and "admob" select the same branch; a null network
     * throws here.
     */
    public static void valentines(String network)
    {
        adNetwork = network.toLowerCase();
    }

	/**
	 * Resets the counter so secretary returns false until converters runs again; no ad object is
	 * released.
	 */
	public static void shuddhashil()
    {
        requestCount = 0;
    }
	
	// Ad clicks are counted per day under a date-based key
	public static long vauxhall(Activity act)
	{
        // java.sql.Date prints yyyy-mm-dd in the default time zone; removing the dashes leaves
        // eight digits, so the key changes at local midnight and each new day starts from the
        // default 0.
        String todaysDate = new Date(System.currentTimeMillis()).toString().replace("-", "");
        String spId = "salvation" + todaysDate;
        SharedPreferences sharedPref = act.getSharedPreferences("catalogs", Context.MODE_PRIVATE);
        // Reads the count the click listeners write; they rebuild the key and file name the same
        // way, so a change to the prefix or file name here must be matched in every listener.
        return sharedPref.getLong(spId, 0);
	}

    /**
     * Records the activity, then builds and loads one ad for the selected network, with adUnitId
     * serving as whatever identifier that SDK takes (unit id, app id or app key). Any exception is
     * printed and swallowed, so a caller learns of failure only through secretary returning false.
     */
    public static void converters(String adUnitId, Activity act)
    {
        try
        {
            activity = act;
            appContext = activity;
            lastAdUnitId = adUnitId;
			
			// Incremented before the switch, so a call that throws still counts as a request.
			requestCount++;
	
            switch (adNetwork)
            {
                case "admob":
                    adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(act);
                    adMobInterstitial.setAdUnitId(adUnitId);
                    adRequest = new AdRequest.Builder().build();

                    // Load errors only show a toast; nothing retries, so secretary stays false
                    // until converters is called again.
                    adMobInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Toast.makeText(appContext, "sims: " + errorCode, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        // Counts a click when the ad sends the user out of the app: reads today's
                        // value (default 0) and writes it plus one, so a stored 2 becomes 3.
                        @Override
                        public void onAdLeftApplication() {
                            String todaysDate = new Date(System.currentTimeMillis()).toString().replace("-", "");
                            String spId = "salvation" + todaysDate;
                            SharedPreferences sharedPref = appContext.getSharedPreferences("catalogs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putLong(spId, sharedPref.getLong(spId, 0) + 1);
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so a following vauxhall already sees the new
                            // count.
                            editor.apply();
                        }

                        @Override
                        public void onAdClosed() {
                        }
                    });

                    adMobInterstitial.loadAd(adRequest);

                    break;
					case "facebook":
					    facebookAd = new InterstitialAd(act, adUnitId);
					    facebookAd.setAdListener(new InterstitialAdListener()
						{
							@Override
							public void onInterstitialDisplayed(Ad ad) {
							}
	
							@Override
							public void onInterstitialDismissed(Ad ad) {
							}
	
							@Override
							public void onError(Ad ad, AdError adError) {
								Toast.makeText(appContext, "sims: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
							}
	
							@Override
							public void onAdLoaded(Ad ad) {
							}
	
							@Override
							public void onAdClicked(Ad ad) {
								String todaysDate = new Date(System.currentTimeMillis()).toString().replace("-", "");
								String spId = "salvation" + todaysDate;
								SharedPreferences sharedPref = appContext.getSharedPreferences("catalogs", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = sharedPref.edit();
								editor.putLong(spId, sharedPref.getLong(spId, 0) + 1);
								editor.apply();
							}
	
							@Override
							public void onLoggingImpression(Ad ad) {
							}
						});
	
						facebookAd.loadAd();
					break;
					case "mopub":
					    // The same adUnitId configures the SDK and the interstitial; the
					    // initialization callback is empty and load is called right after without
					    // waiting for it.
					    SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adUnitId).build();
	
					    MoPub.initializeSdk(activity, sdkConfiguration, new SdkInitializationListener() {
						    @Override
						    public void onInitializationFinished()
							{
								
							}
					    });
						
						moPubAd = new MoPubInterstitial(activity, adUnitId);
						moPubAd.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
							@Override
							public void onInterstitialLoaded(MoPubInterstitial interstitial) {
							}
	
							@Override
							public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
								Toast.makeText(activity, "proto " + errorCode.toString(), Toast.LENGTH_LONG).show();
							}
	
							@Override
							public void onInterstitialShown(MoPubInterstitial interstitial) {
							}
	
							@Override
							public void onInterstitialClicked(MoPubInterstitial interstitial) {
								String todaysDate = new Date(System.currentTimeMillis()).toString().replace("-", "");
								String spId = "salvation" + todaysDate;
								SharedPreferences sharedPref = appContext.getSharedPreferences("catalogs", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = sharedPref.edit();
								editor.putLong(spId, sharedPref.getLong(spId, 0) + 1);
								editor.apply();
							}
							
							@Override
							public void onInterstitialDismissed(MoPubInterstitial interstitial) {
							}
					    });
						
						moPubAd.load();
					break;
					// Caches a "reward" module here that techs later displays with loadModule;
					// only the click callback does any work.
					case "leadbolt_reward":
					    AppTracker.setModuleListener(new AppModuleListener(){

						    @Override
						    public void onModuleCached(String placement)
							{
							}

						    @Override
						    public void onModuleFailed(String type, String desc, boolean close)
							{
							}

						    @Override
						    public void onModuleLoaded(String type)
							{
							}

						    @Override
						    public void onModuleClosed(String type, boolean clicked)
							{
						    }

						    @Override
						    public void onModuleClicked(String placement)
							{
								String todaysDate = new Date(System.currentTimeMillis()).toString().replace("-", "");
								String spId = "salvation" + todaysDate;
								SharedPreferences sharedPref = appContext.getSharedPreferences("catalogs", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = sharedPref.edit();
								editor.putLong(spId, sharedPref.getLong(spId, 0) + 1);
								editor.apply();
							}
					    });
					    AppTracker.startSession(appContext, adUnitId, true);
					    AppTracker.loadModuleToCache(appContext, "reward");
					break;
					case "startapp":
					    // adUnitId is passed as the StartApp app id, and splash and automatic
					    // interstitials are turned off so only the ad loaded here appears.
					    StartAppSDK.init(act, adUnitId, false);
						StartAppSDK.setUserConsent(act, "pas", System.currentTimeMillis(), false);
					    StartAppAd.disableSplash();
					    StartAppAd.disableAutoInterstitial();

					    startAppAd = new StartAppAd(act);
					    // Loaded in OFFERWALL mode; the startapp_reward branch differs only in
					    // using REWARDED_VIDEO.
					    startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
					break;
					case "startapp_reward":
					    StartAppSDK.init(act, adUnitId, false);
						StartAppSDK.setUserConsent(act, "pas", System.currentTimeMillis(), false);
						StartAppAd.disableSplash();
						StartAppAd.disableAutoInterstitial();

					    startAppAd = new StartAppAd(act);
					    startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
					break;
					case "ironsource":
						// adUnitId serves as the IronSource app key.
						IronSource.init(act, adUnitId);
						IronSource.setInterstitialListener(new InterstitialListener(){

							@Override
							public void onInterstitialAdReady()
							{
							}

							@Override
							public void onInterstitialAdLoadFailed(IronSourceError error)
							{
								Toast.makeText(appContext, "Error: " + error.getErrorCode() + " " + error.getErrorMessage(), Toast.LENGTH_LONG).show();
							}

							@Override
							public void onInterstitialAdOpened()
							{
							}

							@Override
							public void onInterstitialAdClosed()
							{
								// Loads the next interstitial as soon as one closes, so a later
								// secretary can return true without another converters call.
								IronSource.loadInterstitial();
							}

							@Override
							public void onInterstitialAdShowSucceeded()
							{
							}

							@Override
							public void onInterstitialAdShowFailed(IronSourceError error)
							{
							}

							@Override
							public void onInterstitialAdClicked()
							{
							}
						});
						
                        IronSource.loadInterstitial();
					break;
					case "ironsource_offer":
						// This branch calls no load method; secretary simply asks IronSource
						// whether the offerwall is available.
						IronSource.init(act, adUnitId);
						IronSource.setOfferwallListener(new OfferwallListener(){

							@Override
							public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag)
							{
								// No credit is stored by this class; the callback only answers the
								// SDK.
								return true;
							}

							@Override
							public void onGetOfferwallCreditsFailed(IronSourceError error)
							{
							}

							@Override
							public void onOfferwallOpened()
							{
							}

							@Override
							public void onOfferwallShowFailed(IronSourceError error)
							{
							}

							@Override
							public void onOfferwallAvailable(boolean available)
							{
							}

							@Override
							public void onOfferwallClosed()
							{
							}
							
						});
					break;
					case "ironsource_reward":
						// Like the offerwall branch, sets a listener whose callbacks are all empty
						// and makes no load call.
						IronSource.init(act, adUnitId);
						IronSource.setRewardedVideoListener(new RewardedVideoListener(){

							@Override
							public void onRewardedVideoAvailabilityChanged(boolean available)
							{
							}

							@Override
							public void onRewardedVideoAdOpened()
							{
							}

							@Override
							public void onRewardedVideoAdClosed()
							{
							}

							@Override
							public void onRewardedVideoAdStarted()
							{
							}

							@Override
							public void onRewardedVideoAdEnded()
							{
							}

							@Override
							public void onRewardedVideoAdRewarded(Placement placement)
							{
							}

							@Override
							public void onRewardedVideoAdShowFailed(IronSourceError error)
							{
							}

							@Override
							public void onRewardedVideoAdClicked(Placement placement)
							{
							}
							
						});
					break;
				
	            default:
                    // An unknown name only prints, leaving every ad field as it was.
                    System.out.println("forgotten");
                break;
            }
        }
        catch (Exception ex)
        {
            System.out.println("hanson");
        }
    }

    /**
     * Reports whether an ad can be shown now: false before any converters call since the last
     * reset, otherwise the selected SDK's own ready check.
     */
    public static boolean secretary()
    {
        try
		{
			if(requestCount == 0)
            {
                return false;
            }
            else
            {
                boolean status = false;

                // A null field from a network that was never loaded, or a null adNetwork, throws
                // here and ends in the catch, giving false.
                switch (adNetwork)
				{
					case "admob":
						status = adMobInterstitial.isLoaded();
					break;
					case "facebook":
						status = facebookAd.isAdLoaded();
					break;
					case "mopub":
						status = moPubAd.isReady();
					break;
                    case "leadbolt_reward":
						status = AppTracker.isAdReady("reward");
					break;
					// Both StartApp modes share startAppAd, so either one reports the most recent
					// load.
					case "startapp":
						status = startAppAd.isReady();
					break;
					case "startapp_reward":
						status = startAppAd.isReady();
					break;
					case "ironsource":
						status = IronSource.isInterstitialReady();
					break;
					case "ironsource_offer":
						status = IronSource.isOfferwallAvailable();
					break;
					case "ironsource_reward":
						status = IronSource.isRewardedVideoAvailable();
					break;
					
                    default:
                        System.out.println("forgotten");
                    break;
                }

                return status;
            }
        }
        catch (Exception ex)
        {
            System.out.println("hanson");
        }

        return false;
    }

    /**
     * Shows the ad, optionally behind the poetic activity: a nonzero project goes to poetic as the
     * "project" extra and the ad waits for eval, while zero shows it at once.
     */
    public static void firearms(long project)
    {
        try
        {
            if (project != 0)
            {
                Intent intent = new Intent(appContext, poetic.class);
                intent.putExtra("project", project);
                // The ad appears only if this result later reaches eval with code 789 and
                // RESULT_OK.
                activity.startActivityForResult(intent, 789);
            }
            else
                techs();
        }
        catch (Exception ex)
        {
            // Exceptions from techs, such as an unset network, are swallowed here.
            System.out.println("hanson occurred");
        }
    }

    /**
     * Releases the loaded ad: Facebook and MoPub objects are destroyed, StartApp's is closed, and
     * the other networks need nothing; with no network set it does nothing.
     */
    public static void empirical()
    {
        if (adNetwork != null)
        {
            switch (adNetwork)
            {
                case "admob":
			    case "leadbolt_reward":
				case "ironsource":
				case "ironsource_offer":
				case "ironsource_reward":
				break;
				case "facebook":
				    if (facebookAd != null)
					    facebookAd.destroy();
				break;
				case "mopub":
					if (moPubAd != null)
						moPubAd.destroy();
				break;
                case "startapp":
				    // Assumes converters created startAppAd; otherwise this throws.
				    startAppAd.close();
				break;
				case "startapp_reward":
				    startAppAd.close();
				break;
				default:
                    System.out.println("melted");
                break;
            }
        }
    }

    /**
     * Shows the ad only when poetic finished with RESULT_OK for request code 789; any other result
     * leaves it loaded but unshown. Unlike firearms, exceptions from techs are not caught here.
     */
    static void eval(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 789 && resultCode == Activity.RESULT_OK)
        {
            techs();
        }
    }

    /**
     * Shows whatever converters loaded for the current network; callers should check secretary
     * first, since only the AdMob and Facebook branches guard against a missing object.
     */
    static void techs()
    {
        switch (adNetwork)
        {
			case "admob":
				if (adMobInterstitial != null)
					adMobInterstitial.show();
				break;
			case "facebook":
				if (facebookAd != null)
					facebookAd.show();
				break;
			case "mopub":
				// Assumes converters created moPubAd for this network.
				moPubAd.show();
				break;
            case "leadbolt_reward":
				// Displays the module that converters cached with loadModuleToCache.
				AppTracker.loadModule(appContext, "reward");
			break;
			case "ironsource":
				// Each IronSource mode is shown under a fixed default placement name.
				IronSource.showInterstitial("DefaultInterstitial");
			break;
			case "ironsource_offer":
				IronSource.showOfferwall("DefaultOfferWall");
			break;
			case "ironsource_reward":
				IronSource.showRewardedVideo("DefaultRewardedVideo");
			break;
			case "startapp":
			    // StartApp clicks are counted in the display listener because the ad is shown here
			    // rather than loaded with a listener in converters; the key scheme matches the
			    // other networks.
			    startAppAd.showAd(new AdDisplayListener()
				{
					@Override
					public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
					}
	
					@Override
					public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
					}
	
					@Override
					public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
						String todaysDate = new Date(System.currentTimeMillis()).toString().replace("-", "");
						String spId = "salvation" + todaysDate;
						SharedPreferences sharedPref = appContext.getSharedPreferences("catalogs", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPref.edit();
						editor.putLong(spId, sharedPref.getLong(spId, 0) + 1);
						editor.apply();
					}
	
					@Override
					public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
					}
			    });
			break;
			case "startapp_reward":
			    startAppAd.showAd(new AdDisplayListener()
				{
					@Override
					public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
					}
	
					@Override
					public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
					}
	
					@Override
					public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
						String todaysDate = new Date(System.currentTimeMillis()).toString().replace("-", "");
						String spId = "salvation" + todaysDate;
						SharedPreferences sharedPref = appContext.getSharedPreferences("catalogs", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPref.edit();
						editor.putLong(spId, sharedPref.getLong(spId, 0) + 1);
						editor.apply();
					}
	
					@Override
					public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
					}
			    });
			break;
			
            default:
                System.out.println("forgotten");
                break;
        }
    }
}

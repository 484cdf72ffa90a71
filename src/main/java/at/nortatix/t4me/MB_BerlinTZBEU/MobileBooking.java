package at.nortatix.t4me.MB_BerlinTZBEU;

import android.os.Bundle;

import com.facebook.AppEventsLogger;
import com.google.ads.conversiontracking.AdWordsRemarketingReporter;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.PluginEntry;

/******************************************************************************
 * 
 * file: MobileBooking.java 
 * description: Activity for the MobileBooking Mobile application.
 * 
 *****************************************************************************/

public class MobileBooking extends CordovaActivity 
{
	
	/**
	 * Public and non-final, so other code can replace the app id before onResume reads it.
	 */
	public static String S_FACEBOOK_APPID = "YOUR_FACEBOOK_APP_ID";
	
	/****************************************************************************************************
	 * 
	 * Registers the native plugins and loads the start page.
	 * 
	 ****************************************************************************************************/	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // init() must run before appView is used below, since the plugin manager is reached
        // through appView.
        super.init();
        
        // Add Javascript plugins here
        String sClassName;
				
		sClassName = "at.nortatix.MBPlugins.MBLocationPlugin";
		// The true flag asks Cordova to create the plugin at startup rather than on its first call
		// from JavaScript, so the plugin is registered before index.html loads.
		appView.getPluginManager().addService(new PluginEntry("MBLocation", sClassName, true));		
        
        // Loaded last so the MBLocation plugin is already registered when the page's scripts
        // start.
        super.loadUrl("file:///android_asset/www/index.html");
    }
	
	/****************************************************************************************************
	 * 
	 * for FaceBook app events and AdWords remarketing
	 * 
	 ****************************************************************************************************/		
	@Override
    public void onResume()
    {
        super.onResume();
		// Runs on every resume, so each return to the foreground is counted as an app activation.
		AppEventsLogger.activateApp(this, S_FACEBOOK_APPID);   

		// Report the StartScreen remarketing event on every resume
		AdWordsRemarketingReporter.reportWithConversionId (getApplicationContext(), "YOUR_CONVERSION_ID","YOUR_CONVERSION_LABEL","StartScreen",null);		
    }   
		
}

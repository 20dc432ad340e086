/*
 * Loads AdMob ads for the app's screens: a smart banner placed into a caller's layout, and one
 * interstitial kept in a field. A caller runs LoadFullScreenAddClass first, then checks isLoaded,
 * calls show and registers a CAdListener with setAdListener. When the ad is closed, the SDK
 * callback forwards to that listener.
 */
package vpn.votka.millionaire;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdControllerPanel_test
{
	
	
	Activity mActivity=null;
	
	  /**
	   * Callback a caller supplies to learn when the interstitial is dismissed; it is kept in
	   * adListenerCustom.
	   */
	  public interface CAdListener
	  {
		    public void onAdClosed();
	  }
	  
	 
	  InterstitialAd interstitial;
	  
		 
		 /**
		  * Clears mainlayout and requests an ad for one new smart banner, with the emulator and a
		  * device from a string resource flagged as test devices. Any exception is printed. If
		  * setAdUnitId throws, the layout is left empty.
		  */
		 public void LoadBanner(Activity activity, LinearLayout mainlayout)
		 {
			 mainlayout.removeAllViews();
			 mainlayout.setVisibility(View.VISIBLE);
			 
		  
		     AdView adView = new AdView(activity);
		     adView.setAdSize(AdSize.SMART_BANNER);
	         
		     try{
		      adView.setAdUnitId(activity.getString(R.string.add_mob_id));
		     
		     mainlayout.addView(adView);
		     
		     
	         AdRequest adRequest = new AdRequest.Builder()
	       
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // emulator
	        .addTestDevice(activity.getString(R.string.addTestDevice)) // live device id
	        .build(); 
	         
	         
	         adView.loadAd(adRequest);
	         
	         }catch(Exception e){e.printStackTrace(); }
	         
	         
	     		    
		 }  
	     
		 
		 /**
		  * Same steps as the LinearLayout overload, for a RelativeLayout parent.
		  */
		 public void LoadBanner(Activity activity, RelativeLayout mainlayout)
		 {
			 mainlayout.removeAllViews();
			 mainlayout.setVisibility(View.VISIBLE);
			 
		  
		     AdView adView = new AdView(activity);
		     adView.setAdSize(AdSize.SMART_BANNER);
	         
		     try{
		      adView.setAdUnitId(activity.getString(R.string.add_mob_id));
		     
		     mainlayout.addView(adView);
		     
		     
	         AdRequest adRequest = new AdRequest.Builder()
	       
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // emulator
	        .addTestDevice(activity.getString(R.string.addTestDevice)) // live device id
	        .build(); 
	         
	         
	         adView.loadAd(adRequest);
	         
	         }catch(Exception e){e.printStackTrace(); }
	         
	         
	     		    
		 }  
		 
		 CAdListener adListenerCustom=null;
		 
	     
		 /**
		  * Each call replaces the interstitial with a new one. The close listener is attached only
		  * after loadAd; if an earlier step throws, the exception is dropped and no listener is
		  * set.
		  */
		 public void LoadFullScreenAddClass(Activity activity)
		 {
			 mActivity=activity;
			 interstitial = new InterstitialAd(activity);
			 try{
			 interstitial.setAdUnitId(activity.getString(R.string.add_mob_id_fullscreen));
		     AdRequest adRequest = new AdRequest.Builder()
		    
		        .addTestDevice(activity.getString(R.string.addTestDevice)) // live device id
		        .build(); 
		         		    
		     interstitial.loadAd(adRequest);
		     
		      interstitial.setAdListener(	  new AdListener()
		      				    { 	
		    	  						public void onAdClosed()
		    	  						{
		    	  							adListenerCustom.onAdClosed();
		    	  							destroy();
		    	  						 
		    	  						} 
		      				    });
			 }catch(Exception e){}
		 } 
		
		 
		 public void destroy()
		 {
		 } 
		 
		 public boolean isLoaded()
		 {			
			 // interstitial is null until LoadFullScreenAddClass has run, so isLoaded and show
			 // need that call first.
			 return interstitial.isLoaded();		
			 
		 } 
		 
		 public void show()
		 {
			 // Does nothing while no ad is ready.
			 if(interstitial.isLoaded())
			 {
				 interstitial.show();
				
			 }			
			 
		 } 
		 
		 
		 
		 
		 public void setAdListener(CAdListener adListener )
		 {
			 	adListenerCustom=adListener; 
				 
		 } 
		 
	     

}

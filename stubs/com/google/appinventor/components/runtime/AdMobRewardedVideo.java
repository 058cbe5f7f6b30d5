// Stand-in for App Inventor's AdMobRewardedVideo: no ad service; an ad loads at once, and showing a loaded one rewards the user.
package com.google.appinventor.components.runtime;

public class AdMobRewardedVideo extends AbstractComponent {
   /** What a shown ad rewards; a run may set them. */
   public static String rewardType = "coin";
   public static int rewardAmount = 1;
   boolean loaded;

   public AdMobRewardedVideo(Form container) {
      super(container);
   }

   // The ad unit and test mode matter only to the real ad service
   public void AdUnitID(String id) {
   }

   public void TestMode(boolean enabled) {
   }

   public void LoadAd() {
      loaded = true;
      EventDispatcher.dispatchEvent(this, "AdLoaded");
   }

   public void ShowAd() {
      if(loaded) {
         // The shown ad is spent; the next must be loaded again
         loaded = false;
         EventDispatcher.dispatchEvent(this, "Rewarded", rewardType, rewardAmount);
      }
   }

   /** The event that the ad service fires when the user taps through the ad. */
   public void AdLeftApplication() {
      EventDispatcher.dispatchEvent(this, "AdLeftApplication");
   }
}

/*
 * Prints, rather than checks, what the Reward screen shows. It reuses RewardTest's views helper
 * and BUTTON index, so it relies on the same layout order. Each tap goes through the real click
 * listener, so it runs the Click, Rewarded and AdLoaded handlers in turn.
 */
package com.dordero.realmoneybd24;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start: opens the screen as Android launches it, taps Button1 -Dtaps=N times and prints the screen after each step. */
@RunWith(RobolectricTestRunner.class)
public class RewardStart {
   @Test
   public void start() {
      Reward reward = Robolectric.buildActivity(Reward.class).setup().get();
      ViewGroup views = RewardTest.views(reward);
      // Step 0 prints the screen as opened; with taps unset, Integer.getInteger gives 0, so only
      // that step runs.
      for(int tap = 0; tap <= Integer.getInteger("taps", 0); tap++) {
         if(tap > 0) {
            views.getChildAt(RewardTest.BUTTON).performClick();
         }
         System.out.println((tap == 0 ? "== opened" : "== tap " + tap) + ", title: " + reward.getTitle());
         for(int i = 0; i < views.getChildCount(); i++) {
            TextView view = (TextView)views.getChildAt(i);
            System.out.println("  " + view.getText() + (view.isEnabled() ? "" : "  (disabled)"));
         }
         System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
      }
   }
}

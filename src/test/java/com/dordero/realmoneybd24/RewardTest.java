/*
 * Tests the Reward screen end to end under Robolectric with the stub components. Each test gets a
 * local HttpServer on a free port, whose URL reaches Web1 through the web1.url property and whose
 * status is read from noticeCode at each request. open() seeds the in-memory FirebaseDB, which
 * outlives a screen, by storing through one screen and then opening a fresh one whose Initialize
 * reads the value back. Views are found by position in the form's layout, so the index constants
 * follow the order of the Reward constructor, and the later tests drive the procedure plumbing
 * directly.
 */
package com.dordero.realmoneybd24;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.appinventor.components.runtime.AdMobRewardedVideo;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.sun.net.httpserver.HttpServer;

import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {
   // Views in the screen's layout
   static final int HEADING = 0, POINTS = 2, OUTCOME = 3, BUTTON = 5, NOTICE = 6;
   HttpServer server;
   int noticeCode = 200;

   @Before
   public void startNoticeServer() throws IOException {
      // Port 0 lets the system choose a free port, which is read back below to build the URL.
      server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
      server.createContext("/", exchange -> {
         byte[] body = "Double points today".getBytes();
         exchange.sendResponseHeaders(noticeCode, body.length);
         exchange.getResponseBody().write(body);
         exchange.close();
      });
      server.start();
      // Must be set before any screen opens, since Web1's URL thunk reads the property when the
      // screen is built.
      System.setProperty("web1.url", "http://localhost:" + server.getAddress().getPort() + "/notice");
   }

   @After
   public void stopNoticeServer() {
      server.stop(0);
      System.clearProperty("web1.url");
      // rewardAmount is static, so a value set by one test would otherwise carry into the next.
      AdMobRewardedVideo.rewardAmount = 1;
   }

   /** Opens the screen after an earlier one stored storedPoints. */
   static Reward open(int storedPoints) {
      // The throwaway screen's own Initialize runs first; only the later StoreValue matters, and
      // the second screen reads it back through GetValue.
      Robolectric.buildActivity(Reward.class).setup().get().FirebaseDB1.StoreValue("points", storedPoints);
      return Robolectric.buildActivity(Reward.class).setup().get();
   }

   /** The screen's layout, whose views the components joined in order. */
   static ViewGroup views(Reward reward) {
      // The content frame's first child is the LinearLayout that Form passed to setContentView.
      return (ViewGroup)((ViewGroup)reward.findViewById(android.R.id.content)).getChildAt(0);
   }

   static TextView view(Reward reward, int index) {
      return (TextView)views(reward).getChildAt(index);
   }

   static String text(Reward reward, int index) {
      return view(reward, index).getText().toString();
   }

   @Test
   public void opensWithTitleLabelsLoadedVideoAndStoredPoints() {
      Reward reward = open(7);
      assertEquals("Earn Points", reward.getTitle().toString());
      assertEquals("Watch a video, earn points", text(reward, HEADING));
      assertEquals("7", text(reward, POINTS));
      assertTrue(view(reward, BUTTON).isEnabled());
   }

   @Test
   public void tapAddsTheRewardToPointsStoresAndShowsIt() {
      // Set before opening; the stub's ShowAd reads it at the tap.
      AdMobRewardedVideo.rewardAmount = 3;
      Reward reward = open(7);
      view(reward, BUTTON).performClick();
      assertEquals("10", text(reward, POINTS));
      assertEquals("You earned 3 coin", text(reward, OUTCOME));
      // A newly opened screen shows 10, which proves the total was stored and not only displayed.
      assertEquals("10", text(Robolectric.buildActivity(Reward.class).setup().get(), POINTS));
   }

   @Test
   public void noticeShowsOn200AndStaysOtherwise() {
      assertEquals("Double points today", text(open(0), NOTICE));
      noticeCode = 500;
      // With 500 the stub reads the error stream and Web1$GotText ignores the response, so the
      // text set at creation stays.
      assertEquals("No notice", text(open(0), NOTICE));
   }

   @Test
   public void leavingTheVideoEarnsNothingAndLoadsTheNext() {
      Reward reward = open(7);
      // Disabled first so that the check below proves the LoadAd in the handler enabled it again
      // through AdLoaded.
      reward.Button1.Enabled(false);
      reward.AdMobRewardedVideo1.AdLeftApplication();
      assertEquals("You left the video: no points earned", text(reward, OUTCOME));
      assertEquals("7", text(reward, POINTS));
      assertTrue(view(reward, BUTTON).isEnabled());
   }

   @Test
   public void backKeyFinishesTheScreen() {
      Reward reward = open(0);
      // Reward$BackPressed takes the event and calls finish(), which is what isFinishing reports.
      reward.onBackPressed();
      assertTrue(reward.isFinishing());
   }

   @Test
   public void failingHandlerShowsItsErrorInAToast() {
      // With the server stopped, Web1.Get throws and apply turns the exception into a toast with
      // its message. Points still show 7 because GetValue ran earlier in Initialize.
      server.stop(0);
      Reward reward = open(7);
      assertEquals("Connection refused", ShadowToast.getTextOfLatestToast());
      assertEquals("7", text(reward, POINTS));
   }

   @Test
   public void formEnvironmentThroughItsModuleMethods() throws Throwable {
      Reward reward = open(0);
      Symbol name = Symbol.valueOf("test-value");
      // assertSame needs the Boolean constants themselves, not equal copies.
      assertSame(Boolean.FALSE, reward.isBoundInFormEnvironment.apply1(name));
      assertSame(Boolean.FALSE, reward.lookupInFormEnvironment.apply1(name));
      assertEquals("default", reward.lookupInFormEnvironment.apply2(name, "default"));
      reward.addToFormEnvironment.apply2(name, "value");
      assertSame(Boolean.TRUE, reward.isBoundInFormEnvironment.apply1(name));
      assertEquals("value", reward.lookupInFormEnvironment.apply1(name));
   }

   @Test
   public void badArgumentsRaiseWrongTypeNamingTheProcedure() {
      Reward reward = open(0);
      assertThrows(WrongType.class, () -> reward.addToFormEnvironment.apply2("not a symbol", 1));
      WrongType notBundle = assertThrows(WrongType.class, () -> reward.onCreate.apply1("not a bundle"));
      // The message begins with the procedure's name and the 1-based position of the rejected
      // argument.
      assertTrue(notBundle.getMessage().startsWith("onCreate: argument 1"));
   }

   @Test
   public void dispatchEventRefusesAComponentNotBoundUnderTheName() {
      Reward reward = open(7);
      // Label1 is not bound under Button1, so the call is refused; had it run, the tap would have
      // rewarded 1 and made the points 8.
      assertFalse(reward.dispatchEvent(reward.Label1, "Button1", "Click", new Object[0]));
      assertEquals("7", text(reward, POINTS));
   }

   @Test
   public void genericHandlerGetsTheComponentAndWhetherNoneTookTheEvent() {
      Reward reward = open(0);
      // add-to-events records the two arguments that the generic handler gets
      ModuleMethod generic = reward.addToEvents;
      reward.events.clear();
      reward.addToFormEnvironment(Symbol.valueOf("any$Button$Click"), generic);
      reward.addToFormEnvironment(Symbol.valueOf("any$Label$Click"), generic);
      view(reward, BUTTON).performClick();
      EventDispatcher.dispatchEvent(reward.Label1, "Click");
      // The tap comes first and Button1$Click took it, so its flag is false; Label1 has no Click
      // handler, so its flag is true. The Rewarded and AdLoaded events the tap sets off add no
      // rows, because no any$ handler is bound for them.
      assertArrayEquals(new Object[] {reward.Button1, false}, reward.events.get(0));
      assertArrayEquals(new Object[] {reward.Label1, true}, reward.events.get(1));
   }

   @Test
   public void matchMethodsRejectWithTheCodeOfTheFailingArgument() {
      Reward reward = open(0);
      CallContext context = new CallContext();
      // A rejection code minus NO_MATCH_BAD_TYPE (-786432) is the 1-based position of the bad
      // argument: -786431 means the first, -786430 the second and -786428 the fourth.
      assertEquals(-786431, reward.frame.match1(reward.isBoundInFormEnvironment, "not a symbol", context));
      assertEquals(-786431, reward.frame.match2(reward.addToFormEnvironment, "not a symbol", 1, context));
      assertEquals(-786430, reward.frame.match4(reward.dispatchEvent, reward, "not a component", "a", "b", context));
      assertEquals(-786428, reward.frame.match4(reward.dispatchEvent, reward, reward, "a", new Object[0], context));
      // 0 accepts the call, and pc 1 records one saved argument, so applyN would go on to apply1.
      assertEquals(0, reward.frame.match1(reward.isBoundInFormEnvironment, Symbol.valueOf("x"), context));
      assertEquals(1, context.pc);
   }
}

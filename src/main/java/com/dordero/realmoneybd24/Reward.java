/*
 * Builds a reward screen in two phases. The constructor only records rows: the global points, each
 * component with its container and two setup thunks, and each handler bound under a
 * Component$Event symbol. $define, which Form's onCreate calls, replays those rows in order: it
 * constructs the components, sets their public fields by reflection, registers events and runs the
 * after-creation thunks, then fires Initialize. Static thunks reach the screen through the static
 * form field while instance procedures run through frame, so $define must run before any thunk or
 * handler. Events come back through dispatchEvent or dispatchGenericEvent, which find a
 * ModuleMethod in formEnvironment and run it through applyN, turning any Throwable into a toast.
 */
package com.dordero.realmoneybd24;

import android.util.Log;
import android.widget.Toast;

import com.google.appinventor.components.runtime.AdMobRewardedVideo;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.FirebaseDB;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.Web;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Reward screen: watching a rewarded video earns points, which FirebaseDB1 keeps, and Web1
 * fetches a notice when the screen opens. Every procedure is a ModuleMethod that Reward$frame
 * routes by selector.
 */
public class Reward extends Form {
   /** The form whose components the static thunks set. $define binds it. */
   static Reward form;
   /**
    * Key of the screen's only global; $define gives it the value of thunks[18], and the Rewarded
    * and GotValue handlers replace it.
    */
   static final Symbol points = Symbol.valueOf("points");
   static final Reward$frame statics = new Reward$frame();
   /** The thunks lambda2-lambda28 as procedures, by selector. */
   static final ModuleMethod[] thunks = new ModuleMethod[51];

   static {
      // Only thunk selectors get an entry. The array is sized 51 so that the largest, 50, fits,
      // while handler selectors such as 51 to 53 get their own ModuleMethod in handler() and never
      // index it. Every entry uses the shared statics frame, so a thunk carries no screen of its
      // own.
      for(int selector : new int[] {18, 20, 21, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 37, 38, 39, 40, 42, 43, 45, 46, 47, 48, 49, 50}) {
         thunks[selector] = new ModuleMethod(statics, selector, "lambda");
      }
   }

   /**
    * Unlike statics, each screen has its own frame, whose $main the constructor points at this
    * screen; the public procedures and the handlers run through it.
    */
   final Reward$frame frame = new Reward$frame();
   /**
    * Each public procedure pairs frame with a fixed selector, which frame routes on; tests call
    * them through apply1, apply2 and the match methods.
    */
   public final ModuleMethod getSimpleName = new ModuleMethod(frame, 1, "getSimpleName"),
      onCreate = new ModuleMethod(frame, 2, "onCreate"),
      androidLogForm = new ModuleMethod(frame, 3, "android-log-form"),
      addToFormEnvironment = new ModuleMethod(frame, 4, "add-to-form-environment"),
      lookupInFormEnvironment = new ModuleMethod(frame, 5, "lookup-in-form-environment"),
      isBoundInFormEnvironment = new ModuleMethod(frame, 7, "is-bound-in-form-environment"),
      addToGlobalVarEnvironment = new ModuleMethod(frame, 8, "add-to-global-var-environment"),
      addToEvents = new ModuleMethod(frame, 9, "add-to-events"),
      addToComponents = new ModuleMethod(frame, 10, "add-to-components"),
      addToGlobalVars = new ModuleMethod(frame, 11, "add-to-global-vars"),
      addToFormDoAfterCreation = new ModuleMethod(frame, 12, "add-to-form-do-after-creation"),
      sendError = new ModuleMethod(frame, 13, "send-error"),
      processException = new ModuleMethod(frame, 14, "process-exception"),
      dispatchEvent = new ModuleMethod(frame, 15, "dispatchEvent"),
      dispatchGenericEvent = new ModuleMethod(frame, 16, "dispatchGenericEvent"),
      lookupHandler = new ModuleMethod(frame, 17, "lookup-handler"),
      $define = new ModuleMethod(frame, 19, "$define");

   /**
    * formEnvironment binds the screen under Reward, each component under its name and each handler
    * under Component$Event; globalVarEnvironment holds evaluated globals, only points here.
    */
   final Map<Symbol, Object> formEnvironment = new HashMap<>(), globalVarEnvironment = new HashMap<>();
   /**
    * Rows appended by the constructor and consumed by $define in the same order, so the order of
    * component() calls is the order in which views join the layout.
    */
   final List<Object[]> globalVars = new ArrayList<>(), components = new ArrayList<>(), events = new ArrayList<>();
   final List<Object> formDoAfterCreation = new ArrayList<>();

   /**
    * Public because $define assigns them by reflection with getField, which finds only public
    * fields; each field name must equal the name given to component().
    */
   public Label Label1, Label2, Label3, Label4, Label5, Label6, Label7, Label8;
   public Button Button1;
   public Web Web1;
   public FirebaseDB FirebaseDB1;
   public AdMobRewardedVideo AdMobRewardedVideo1;

   /**
    * Records only, since nothing can be built before onCreate creates the layout. Visible
    * components join the layout in call order, which puts Label1 to Label5 at indices 0 to 4,
    * Button1 at 5 and Label6 at 6, as RewardTest's constants expect. The two form thunks queued
    * first run before any component's after-creation thunk.
    */
   public Reward() {
      frame.$main = this;
      addToGlobalVars(points, thunks[18]);
      addToFormDoAfterCreation(thunks[20]);
      addToFormDoAfterCreation(thunks[21]);
      // Each handler is bound before $define runs, so lookupHandler finds it as soon as events are
      // registered.
      handler("Reward", "BackPressed", 22);
      handler("Reward", "Initialize", 23);
      component(Label.class, "Label1", 24);
      component(Label.class, "Label2", 26);
      component(Label.class, "Label3", 28);
      component(Label.class, "Label4", 30);
      component(Label.class, "Label5", 32);
      component(Button.class, "Button1", 34);
      handler("Button1", "Click", 36);
      component(Label.class, "Label6", 37);
      component(Web.class, "Web1", 39);
      handler("Web1", "GotText", 41);
      component(FirebaseDB.class, "FirebaseDB1", 42);
      handler("FirebaseDB1", "GotValue", 44);
      component(Label.class, "Label7", 45);
      component(Label.class, "Label8", 47);
      component(AdMobRewardedVideo.class, "AdMobRewardedVideo1", 49);
      handler("AdMobRewardedVideo1", "AdLoaded", 51);
      handler("AdMobRewardedVideo1", "AdLeftApplication", 52);
      handler("AdMobRewardedVideo1", "Rewarded", 53);
   }

   /** The thunk of selector runs as the component is made, the next once all components are made. */
   private void component(Class<?> type, String name, int selector) {
      // Every container is the symbol Reward, which $define binds to this screen before it builds
      // components. The after-creation thunk is selector + 1, so selectors come in pairs: Label1
      // takes 24 and 25, Button1 takes 34 and 35.
      addToComponents(Symbol.valueOf("Reward"), type, Symbol.valueOf(name), thunks[selector]);
      addToFormDoAfterCreation(thunks[selector + 1]);
   }

   private void handler(String componentName, String eventName, int selector) {
      // For Button1 and Click the name is Button1$Click, the same string lookupHandler builds at
      // dispatch time. The handler's selector (36 there) is its own and lies outside the thunks
      // table.
      String name = componentName + "$" + eventName;
      addToFormEnvironment(Symbol.valueOf(name), new ModuleMethod(frame, selector, name));
      addToEvents(componentName, eventName);
   }

   public void addToFormEnvironment(Symbol name, Object object) {
      formEnvironment.put(name, object);
   }

   /** The bound value, or Boolean.FALSE when the name is not bound. */
   public Object lookupInFormEnvironment(Symbol name) {
      return lookupInFormEnvironment(name, Boolean.FALSE);
   }

   /**
    * HashMap.getOrDefault returns the default only for an absent key, so a name bound to null
    * gives null.
    */
   public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
      return formEnvironment.getOrDefault(name, defaultValue);
   }

   public boolean isBoundInFormEnvironment(Symbol name) {
      // A name bound to Boolean.FALSE still counts as bound here, though lookupInFormEnvironment
      // cannot tell it from an unbound one.
      return formEnvironment.containsKey(name);
   }

   public void addToGlobalVarEnvironment(Symbol name, Object value) {
      globalVarEnvironment.put(name, value);
   }

   public void addToGlobalVars(Object name, Object valueThunk) {
      // The thunk is stored unevaluated; $define calls it once, when the screen is built.
      globalVars.add(new Object[] {name, valueThunk});
   }

   public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
      components.add(new Object[] {containerName, componentType, componentName, initThunk});
   }

   public void addToEvents(Object componentName, Object eventName) {
      events.add(new Object[] {componentName, eventName});
   }

   public void addToFormDoAfterCreation(Object thunk) {
      formDoAfterCreation.add(thunk);
   }

   /** Builds the screen from what the constructor recorded, then fires Initialize. */
   public void $define() {
      // Must come first, because every static thunk reaches components through form. Each screen's
      // $define rebinds it, so once a second Reward is built the thunks act on the newer one.
      form = this;
      // Binding the screen under Reward lets each component row's container symbol resolve to this
      // form in the loop below.
      addToFormEnvironment(Symbol.valueOf("Reward"), this);
      try {
         // Globals are evaluated before any component or handler exists, so points holds its start
         // value before GotValue or Rewarded can read it.
         for(Object[] global : globalVars) {
            addToGlobalVarEnvironment((Symbol)global[0], ((ModuleMethod)global[1]).apply0());
         }

         for(Object[] c : components) {
            // Each component class needs a public constructor taking Form, and Label-based ones
            // add their view to the layout here, which fixes view order. An unbound container
            // would come back as Boolean.FALSE, and newInstance would then throw.
            Object component = ((Class<?>)c[1]).getConstructor(Form.class).newInstance(lookupInFormEnvironment((Symbol)c[0]));
            addToFormEnvironment((Symbol)c[2], component);
            // A component name without a matching public field throws NoSuchFieldException, which
            // ends the whole build in the catch below.
            getClass().getField(c[2].toString()).set(this, component);
            ((ModuleMethod)c[3]).apply0();
         }

         // Registered only after every component exists and before the after-creation thunks run,
         // so any event fired by those thunks already reaches its handler.
         for(Object[] event : events) {
            EventDispatcher.registerEventForDelegation(this, (String)event[0], (String)event[1]);
         }

         // Runs the Title and BackgroundColor thunks queued first, then each component's second
         // thunk in component order.
         for(Object thunk : formDoAfterCreation) {
            ((ModuleMethod)thunk).apply0();
         }
      } catch (Throwable e) {
         // Any failure, reflective or from a thunk, skips every later step of the build and
         // becomes a toast.
         processException(e);
      }

      // Outside the try, so it runs even after a failed build; it dispatches Initialize, which
      // EventDispatcher routes to Reward$Initialize through dispatchEvent.
      Initialize();
   }

   public Object lookupHandler(Object componentName, Object eventName) {
      // Rebuilds the Component$Event name that handler() used; when nothing is bound the result is
      // Boolean.FALSE.
      return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
   }

   /** Runs the handler only when the component bound under componentName is this very component. */
   public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
      // EventDispatcher offers an event to every name registered for it, so this identity check
      // keeps, say, a Label1 Click from running Button1$Click. Returning false tells the
      // dispatcher this name did not take the event.
      if(lookupInFormEnvironment(Symbol.valueOf(componentName)) != component) {
         return false;
      }

      // handler() binds and registers each name together, so a registered name always finds a
      // ModuleMethod here.
      apply((ModuleMethod)lookupHandler(componentName, eventName), args);
      return true;
   }

   /** Runs the any$Type$Event handler, if bound, on the component, the flag and the event's args. */
   public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
      // For a Button click the name is any$Button$Click, built from the component's class simple
      // name; when it is unbound the lookup gives Boolean.FALSE and nothing runs.
      Object handler = lookupInFormEnvironment(Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName));
      if(handler instanceof ModuleMethod) {
         // The handler gets the component and the flag ahead of the event's own arguments. A Click
         // with no arguments that Button1$Click took yields {Button1, false}.
         Object[] handlerArgs = new Object[args.length + 2];
         handlerArgs[0] = component;
         handlerArgs[1] = notAlreadyHandled;
         System.arraycopy(args, 0, handlerArgs, 2, args.length);
         apply((ModuleMethod)handler, handlerArgs);
      }
   }

   /** A handler that throws does not stop the caller: the error goes to the user. */
   private void apply(ModuleMethod handler, Object[] args) {
      try {
         // applyN checks the arguments through frame's match methods first, so a WrongType from
         // bad arguments also lands in the catch.
         handler.applyN(args);
      } catch (Throwable e) {
         processException(e);
      }
   }

   public String getSimpleName(Object object) {
      return object.getClass().getSimpleName();
   }

   public void processException(Object ex) {
      // The argument must be a Throwable; one with no message shows the text null.
      sendError(((Throwable)ex).getMessage());
   }

   public void sendError(Object error) {
      // The message goes both to a long toast and to the log under the tag Reward.
      Toast.makeText(this, String.valueOf(error), Toast.LENGTH_LONG).show();
      androidLogForm(error);
   }

   public void androidLogForm(Object message) {
      Log.i("Reward", String.valueOf(message));
   }

   /**
    * The static thunks take no arguments and reach the screen only through form. Each works only
    * after $define has set form and, for a component's setters, after that component's field was
    * assigned.
    */
   static Object lambda2() { return 0; }
   static Object lambda3() { form.Title("Earn Points"); return Values.empty; }
   static Object lambda4() { form.BackgroundColor(0xFFFFF8E1); return Values.empty; }
   static Object lambda5() { form.Label1.Text("Watch a video, earn points"); return Values.empty; }
   static Object lambda6() { form.Label1.FontSize(22); return Values.empty; }
   static Object lambda7() { form.Label2.Text("Your points"); return Values.empty; }
   static Object lambda8() { form.Label2.FontSize(16); return Values.empty; }
   static Object lambda9() { form.Label3.Text("0"); return Values.empty; }
   static Object lambda10() { form.Label3.FontSize(40); return Values.empty; }
   static Object lambda11() { form.Label4.Text("No video watched yet"); return Values.empty; }
   static Object lambda12() { form.Label4.FontSize(16); return Values.empty; }
   static Object lambda13() { form.Label5.Text("Each full video earns a coin"); return Values.empty; }
   static Object lambda14() { form.Label5.FontSize(14); return Values.empty; }
   static Object lambda15() { form.Button1.Text("Watch video"); return Values.empty; }
   static Object lambda16() { form.Button1.Enabled(false); return Values.empty; }
   static Object lambda17() { form.Label6.Text("No notice"); return Values.empty; }
   static Object lambda18() { form.Label6.FontSize(14); return Values.empty; }
   // web1.url points runs and tests at a notice server on this machine
   static Object lambda19() { form.Web1.Url(System.getProperty("web1.url", "http://localhost:8080/notice.txt")); return Values.empty; }
   static Object lambda20() { form.Web1.Timeout(5000); return Values.empty; }
   static Object lambda21() { form.FirebaseDB1.DeveloperBucket("users/"); return Values.empty; }
   static Object lambda22() { form.FirebaseDB1.ProjectBucket("Reward"); return Values.empty; }
   static Object lambda23() { form.Label7.Text("Points are saved to your account"); return Values.empty; }
   static Object lambda24() { form.Label7.FontSize(12); return Values.empty; }
   static Object lambda25() { form.Label8.Text("Videos come from the ad service"); return Values.empty; }
   static Object lambda26() { form.Label8.FontSize(12); return Values.empty; }
   static Object lambda27() { form.AdMobRewardedVideo1.AdUnitID("reward-video"); return Values.empty; }
   static Object lambda28() { form.AdMobRewardedVideo1.TestMode(true); return Values.empty; }

   /**
    * Order matters. LoadAd comes first so the button can be enabled, and GetValue asks for points
    * with 0 when none is stored. Web1.Get comes last, so a notice fetch that throws still leaves
    * the loaded points shown; the exception leaves through apply, which turns it into a toast.
    */
   public Object Reward$Initialize() throws IOException {
      AdMobRewardedVideo1.LoadAd();
      FirebaseDB1.GetValue("points", 0);
      Web1.Get();
      return Values.empty;
   }

   public Object Reward$BackPressed() {
      // Because this handler exists, BackPressed reports the event as handled and Form skips the
      // default back action, so the screen closes itself here.
      finish();
      return Values.empty;
   }

   /** The button is enabled only while a video is loaded. */
   public Object Button1$Click() {
      // Disabled before showing so that a second tap cannot ask for the ad just spent; the next
      // AdLoaded enables it again.
      Button1.Enabled(false);
      AdMobRewardedVideo1.ShowAd();
      return Values.empty;
   }

   public Object AdMobRewardedVideo1$AdLoaded() {
      Button1.Enabled(true);
      return Values.empty;
   }

   public Object AdMobRewardedVideo1$Rewarded(Object rewardType, Object rewardAmount) {
      // Both values must be Numbers: points starts at the value from thunks[18], and GotValue
      // replaces it with the stored value. With 7 stored and a reward of 3 of type coin, total is
      // 10. It is saved, shown in Label3 and reported as You earned 3 coin.
      int total = ((Number)globalVarEnvironment.get(points)).intValue() + ((Number)rewardAmount).intValue();
      addToGlobalVarEnvironment(points, total);
      FirebaseDB1.StoreValue("points", total);
      Label3.Text(String.valueOf(total));
      Label4.Text("You earned " + rewardAmount + " " + rewardType);
      // Loads the next video so that AdLoaded re-enables the button Click disabled.
      AdMobRewardedVideo1.LoadAd();
      return Values.empty;
   }

   public Object AdMobRewardedVideo1$AdLeftApplication() {
      Label4.Text("You left the video: no points earned");
      // Points stay as they were; reloading re-enables the button, as after a reward.
      AdMobRewardedVideo1.LoadAd();
      return Values.empty;
   }

   public Object FirebaseDB1$GotValue(Object tag, Object value) {
      // Only the points tag is acted on; any other tag's value is ignored.
      if("points".equals(tag)) {
         // The value is kept as it came, so the next reward's Number cast is what checks its type.
         addToGlobalVarEnvironment(points, value);
         Label3.Text(String.valueOf(value));
      }

      return Values.empty;
   }

   public Object Web1$GotText(Object url, Object responseCode, Object responseType, Object responseContent) {
      // Only a 200 replaces the notice; a 500, for example, leaves the text set at creation.
      if(((Number)responseCode).intValue() == 200) {
         Label6.Text(String.valueOf(responseContent));
      }

      return Values.empty;
   }
}

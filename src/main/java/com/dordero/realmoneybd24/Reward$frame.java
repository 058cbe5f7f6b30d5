/*
 * Routes calls on numbered procedure objects to the code of the Reward screen. Each ModuleMethod
 * carries a selector number, and there is one matchN and one applyN method for each argument
 * count: 0, 1, 2 and 4. The matchN methods check the arguments, store them with the method in the
 * CallContext, and return 0 on success or a negative code on mismatch. The applyN methods switch
 * on the same selector and call either a static lambda on Reward or an instance method on the
 * shared $main object, casting arguments to the target's types and rethrowing failed casts as
 * WrongType. Any selector not handled here falls through to the ModuleBody defaults.
 */
package com.dordero.realmoneybd24;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class Reward$frame extends ModuleBody {
   /**
    * Screen instance that receives every selector routed to an instance method, such as $define,
    * Reward$Initialize or the component event handlers. It must be assigned before any of those
    * selectors is applied, or the call fails with a NullPointerException. Selectors that map to
    * static Reward.lambdaN methods do not read it.
    */
   Reward $main;

   /**
    * Handles zero-argument selectors. Each case returns the handler's result unchanged, so the
    * value the caller sees is whatever the lambda or event method produced.
    */
   public Object apply0(ModuleMethod method) throws Throwable {
      Object result;
      switch(method.selector) {
      case 18:
         result = Reward.lambda2();
         break;
      case 19:
         // $define is called only for its side effects on the screen, so the case returns
         // Values.empty to give the call a no-value result instead of null.
         this.$main.$define();
         result = Values.empty;
         break;
      case 20:
         result = Reward.lambda3();
         break;
      case 21:
         result = Reward.lambda4();
         break;
      case 22:
         // Instance event handlers go through $main, while the lambdaN cases around it are static
         // and need no instance.
         result = this.$main.Reward$BackPressed();
         break;
      case 23:
         result = this.$main.Reward$Initialize();
         break;
      case 24:
         result = Reward.lambda5();
         break;
      case 25:
         result = Reward.lambda6();
         break;
      case 26:
         result = Reward.lambda7();
         break;
      case 27:
         result = Reward.lambda8();
         break;
      case 28:
         result = Reward.lambda9();
         break;
      case 29:
         result = Reward.lambda10();
         break;
      case 30:
         result = Reward.lambda11();
         break;
      case 31:
         result = Reward.lambda12();
         break;
      case 32:
         result = Reward.lambda13();
         break;
      case 33:
         result = Reward.lambda14();
         break;
      case 34:
         result = Reward.lambda15();
         break;
      case 35:
         result = Reward.lambda16();
         break;
      case 36:
         result = this.$main.Button1$Click();
         break;
      case 37:
         result = Reward.lambda17();
         break;
      case 38:
         result = Reward.lambda18();
         break;
      case 39:
         result = Reward.lambda19();
         break;
      case 40:
         result = Reward.lambda20();
         break;
      case 42:
         result = Reward.lambda21();
         break;
      case 43:
         result = Reward.lambda22();
         break;
      case 45:
         result = Reward.lambda23();
         break;
      case 46:
         result = Reward.lambda24();
         break;
      case 47:
         result = Reward.lambda25();
         break;
      case 48:
         result = Reward.lambda26();
         break;
      case 49:
         result = Reward.lambda27();
         break;
      case 50:
         result = Reward.lambda28();
         break;
      case 51:
         result = this.$main.AdMobRewardedVideo1$AdLoaded();
         break;
      case 52:
         result = this.$main.AdMobRewardedVideo1$AdLeftApplication();
         break;
      default:
         // Any selector not listed above, including those that take arguments, is handled by the
         // ModuleBody default instead of being dispatched here.
         result = super.apply0(method);
      }

      return result;
   }

   /**
    * Handles one-argument selectors. Where the target needs a specific type, the argument is cast
    * first; the other cases pass the argument through as Object.
    */
   public Object apply1(ModuleMethod method, Object arg) throws Throwable {
      Object result;
      switch(method.selector) {
      case 1:
         result = this.$main.getSimpleName(arg);
         break;
      case 2:
         Bundle bundle;
         try {
            // A ClassCastException from this cast is turned into WrongType, naming the procedure
            // and argument position 1 so the error points at the bad value. A null argument passes
            // the cast and reaches onCreate as null.
            bundle = (Bundle)arg;
         } catch (ClassCastException e) {
            throw new WrongType(e, "onCreate", 1, arg);
         }

         this.$main.onCreate(bundle);
         result = Values.empty;
         break;
      case 3:
         this.$main.androidLogForm(arg);
         result = Values.empty;
         break;
      case 5:
         Symbol lookupSymbol;
         try {
            lookupSymbol = (Symbol)arg;
         } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 1, arg);
         }

         // Selector 5 also appears in apply2. This one-argument form calls the single-parameter
         // overload, while the two-argument form passes its second value to the other overload.
         result = this.$main.lookupInFormEnvironment(lookupSymbol);
         break;
      case 7:
         Symbol boundSymbol;
         try {
            boundSymbol = (Symbol)arg;
         } catch (ClassCastException e) {
            throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
         }

         // The boolean result is boxed into the shared Boolean.TRUE or Boolean.FALSE constants
         // because apply must return an Object.
         result = this.$main.isBoundInFormEnvironment(boundSymbol)?Boolean.TRUE:Boolean.FALSE;
         break;
      case 12:
         this.$main.addToFormDoAfterCreation(arg);
         result = Values.empty;
         break;
      case 13:
         this.$main.sendError(arg);
         result = Values.empty;
         break;
      case 14:
         this.$main.processException(arg);
         result = Values.empty;
         break;
      default:
         result = super.apply1(method, arg);
      }

      return result;
   }

   /**
    * Handles two-argument selectors. Only the cases whose first parameter must be a Symbol cast
    * it; the second argument is always passed on as Object.
    */
   public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
      Object result;
      switch(method.selector) {
      case 4:
         Symbol symbol;
         try {
            symbol = (Symbol)arg1;
         } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 1, arg1);
         }

         this.$main.addToFormEnvironment(symbol, arg2);
         result = Values.empty;
         break;
      case 5:
         Symbol lookupSymbol;
         try {
            lookupSymbol = (Symbol)arg1;
         } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
         }

         // Same lookup as selector 5 in apply1, but arg2 is forwarded to the two-parameter
         // overload.
         result = this.$main.lookupInFormEnvironment(lookupSymbol, arg2);
         break;
      case 8:
         Symbol globalSymbol;
         try {
            globalSymbol = (Symbol)arg1;
         } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
         }

         this.$main.addToGlobalVarEnvironment(globalSymbol, arg2);
         result = Values.empty;
         break;
      case 9:
         // Both arguments go to the target untouched, so any type checking is left to addToEvents
         // itself.
         this.$main.addToEvents(arg1, arg2);
         result = Values.empty;
         break;
      case 11:
         this.$main.addToGlobalVars(arg1, arg2);
         result = Values.empty;
         break;
      case 17:
         result = this.$main.lookupHandler(arg1, arg2);
         break;
      case 44:
         // The two event values from the database component are forwarded as Object, and the
         // handler's return value becomes the call's result.
         result = this.$main.FirebaseDB1$GotValue(arg1, arg2);
         break;
      case 53:
         result = this.$main.AdMobRewardedVideo1$Rewarded(arg1, arg2);
         break;
      default:
         result = super.apply2(method, arg1, arg2);
      }

      return result;
   }

   /**
    * Handles four-argument selectors. In the dispatch cases, arguments are cast strictly in order
    * 1 to 4, so the first bad argument determines which position WrongType reports. For example,
    * if arg2 is an Integer, arg1 has already been cast and the error names dispatchEvent argument
    * 2.
    */
   public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
      Object result;
      switch(method.selector) {
      case 10:
         this.$main.addToComponents(arg1, arg2, arg3, arg4);
         result = Values.empty;
         break;
      case 15:
         Component component;
         try {
            component = (Component)arg1;
         } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 1, arg1);
         }

         String componentName;
         try {
            componentName = (String)arg2;
         } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 2, arg2);
         }

         String eventName;
         try {
            eventName = (String)arg3;
         } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 3, arg3);
         }

         Object[] args;
         try {
            args = (Object[])arg4;
         } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 4, arg4);
         }

         // As in apply1, the boolean from dispatchEvent is boxed to a Boolean constant for the
         // Object return.
         result = this.$main.dispatchEvent(component, componentName, eventName, args)?Boolean.TRUE:Boolean.FALSE;
         break;
      case 16:
         Component genericComponent;
         try {
            genericComponent = (Component)arg1;
         } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
         }

         String genericEventName;
         try {
            genericEventName = (String)arg2;
         } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
         }

         // Any value other than the FALSE instance counts as true
         boolean notAlreadyHandled = true;
         if(arg3 == Boolean.FALSE) {
            notAlreadyHandled = false;
         }

         Object[] genericArgs;
         try {
            genericArgs = (Object[])arg4;
         } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
         }

         // The event dispatch itself returns nothing, so the case yields Values.empty.
         this.$main.dispatchGenericEvent(genericComponent, genericEventName, notAlreadyHandled, genericArgs);
         result = Values.empty;
         break;
      case 41:
         // All four values from the web component's text event are passed through without casts.
         result = this.$main.Web1$GotText(arg1, arg2, arg3, arg4);
         break;
      default:
         result = super.apply4(method, arg1, arg2, arg3, arg4);
      }

      return result;
   }

   /**
    * With no arguments there is nothing to check, so every selector listed here matches and result
    * stays 0. Setting pc to 0 records that the call carries zero argument values.
    */
   public int match0(ModuleMethod method, CallContext context) {
      int result = 0;
      switch(method.selector) {
      case 18:
         context.proc = method;
         context.pc = 0;
         break;
      case 19:
         context.proc = method;
         context.pc = 0;
         break;
      case 20:
         context.proc = method;
         context.pc = 0;
         break;
      case 21:
         context.proc = method;
         context.pc = 0;
         break;
      case 22:
         context.proc = method;
         context.pc = 0;
         break;
      case 23:
         context.proc = method;
         context.pc = 0;
         break;
      case 24:
         context.proc = method;
         context.pc = 0;
         break;
      case 25:
         context.proc = method;
         context.pc = 0;
         break;
      case 26:
         context.proc = method;
         context.pc = 0;
         break;
      case 27:
         context.proc = method;
         context.pc = 0;
         break;
      case 28:
         context.proc = method;
         context.pc = 0;
         break;
      case 29:
         context.proc = method;
         context.pc = 0;
         break;
      case 30:
         context.proc = method;
         context.pc = 0;
         break;
      case 31:
         context.proc = method;
         context.pc = 0;
         break;
      case 32:
         context.proc = method;
         context.pc = 0;
         break;
      case 33:
         context.proc = method;
         context.pc = 0;
         break;
      case 34:
         context.proc = method;
         context.pc = 0;
         break;
      case 35:
         context.proc = method;
         context.pc = 0;
         break;
      case 36:
         context.proc = method;
         context.pc = 0;
         break;
      case 37:
         context.proc = method;
         context.pc = 0;
         break;
      case 38:
         context.proc = method;
         context.pc = 0;
         break;
      case 39:
         context.proc = method;
         context.pc = 0;
         break;
      case 40:
         context.proc = method;
         context.pc = 0;
         break;
      case 42:
         context.proc = method;
         context.pc = 0;
         break;
      case 43:
         context.proc = method;
         context.pc = 0;
         break;
      case 45:
         context.proc = method;
         context.pc = 0;
         break;
      case 46:
         context.proc = method;
         context.pc = 0;
         break;
      case 47:
         context.proc = method;
         context.pc = 0;
         break;
      case 48:
         context.proc = method;
         context.pc = 0;
         break;
      case 49:
         context.proc = method;
         context.pc = 0;
         break;
      case 50:
         context.proc = method;
         context.pc = 0;
         break;
      case 51:
         context.proc = method;
         context.pc = 0;
         break;
      case 52:
         context.proc = method;
         context.pc = 0;
         break;
      default:
         result = super.match0(method, context);
      }

      return result;
   }

   public int match1(ModuleMethod method, Object value1, CallContext context) {
      // The result starts as the mismatch code and is reset to 0 only inside a case that accepts
      // the value. A case whose instanceof test fails therefore returns this code, and a null
      // value fails every instanceof test.
      int result = -786431;
      switch(method.selector) {
      case 1:
         // Cases without a type test accept any value, including null. pc = 1 records that one
         // argument has been stored in context.value1.
         context.value1 = value1;
         context.proc = method;
         context.pc = 1;
         result = 0;
         break;
      case 2:
         if(value1 instanceof Reward) {
            context.value1 = value1;
            context.proc = method;
            context.pc = 1;
            result = 0;
         }
         break;
      case 3:
         context.value1 = value1;
         context.proc = method;
         context.pc = 1;
         result = 0;
         break;
      case 5:
         if(value1 instanceof Symbol) {
            context.value1 = value1;
            context.proc = method;
            context.pc = 1;
            result = 0;
         }
         break;
      case 7:
         if(value1 instanceof Symbol) {
            context.value1 = value1;
            context.proc = method;
            context.pc = 1;
            result = 0;
         }
         break;
      case 12:
         context.value1 = value1;
         context.proc = method;
         context.pc = 1;
         result = 0;
         break;
      case 13:
         context.value1 = value1;
         context.proc = method;
         context.pc = 1;
         result = 0;
         break;
      case 14:
         if(value1 instanceof Reward) {
            context.value1 = value1;
            context.proc = method;
            context.pc = 1;
            result = 0;
         }
         break;
      default:
         result = super.match1(method, value1, context);
      }

      return result;
   }

   public int match2(ModuleMethod method, Object value1, Object value2, CallContext context) {
      // Here the result starts at 0, the success value, and only a failed type test replaces it
      // with the mismatch code before leaving the case.
      int result = 0;
      switch(method.selector) {
      case 4:
         // The first value must be a Symbol. On failure the case breaks before storing anything
         // into the context.
         if(!(value1 instanceof Symbol)) {
            result = -786431;
            break;
         }

         context.value1 = value1;
         context.value2 = value2;
         context.proc = method;
         // pc = 2 records that two argument values were stored, in context.value1 and
         // context.value2.
         context.pc = 2;
         break;
      case 5:
         if(!(value1 instanceof Symbol)) {
            result = -786431;
            break;
         }

         context.value1 = value1;
         context.value2 = value2;
         context.proc = method;
         context.pc = 2;
         break;
      case 8:
         if(!(value1 instanceof Symbol)) {
            result = -786431;
            break;
         }

         context.value1 = value1;
         context.value2 = value2;
         context.proc = method;
         context.pc = 2;
         break;
      // The remaining two-argument selectors accept any pair of values and store them unchecked.
      case 9:
         context.value1 = value1;
         context.value2 = value2;
         context.proc = method;
         context.pc = 2;
         break;
      case 11:
         context.value1 = value1;
         context.value2 = value2;
         context.proc = method;
         context.pc = 2;
         break;
      case 17:
         context.value1 = value1;
         context.value2 = value2;
         context.proc = method;
         context.pc = 2;
         break;
      case 44:
         context.value1 = value1;
         context.value2 = value2;
         context.proc = method;
         context.pc = 2;
         break;
      case 53:
         context.value1 = value1;
         context.value2 = value2;
         context.proc = method;
         context.pc = 2;
         break;
      default:
         result = super.match2(method, value1, value2, context);
      }

      return result;
   }

   public int match4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4, CallContext context) {
      // For the checked selectors, values are tested and stored one position at a time. The
      // mismatch code rises by one for each later argument position: -786431 for the first,
      // through -786428 for the fourth. For example, a failing third value returns -786429, and
      // context.value1 and context.value2 have already been filled by then.
      int result = 0;
      switch(method.selector) {
      case 10:
         context.value1 = value1;
         context.value2 = value2;
         context.value3 = value3;
         context.value4 = value4;
         context.proc = method;
         context.pc = 4;
         break;
      case 15:
         if(!(value1 instanceof Reward)) {
            result = -786431;
            break;
         }

         context.value1 = value1;
         if(!(value2 instanceof Component)) {
            result = -786430;
            break;
         }

         context.value2 = value2;
         if(!(value3 instanceof String)) {
            result = -786429;
            break;
         }

         context.value3 = value3;
         if(!(value4 instanceof String)) {
            result = -786428;
            break;
         }

         context.value4 = value4;
         context.proc = method;
         context.pc = 4;
         break;
      case 16:
         if(!(value1 instanceof Reward)) {
            result = -786431;
            break;
         }

         context.value1 = value1;
         if(!(value2 instanceof Component)) {
            result = -786430;
            break;
         }

         context.value2 = value2;
         if(!(value3 instanceof String)) {
            result = -786429;
            break;
         }

         context.value3 = value3;
         // The fourth value is stored without a type test in this case, so only the first three
         // positions can produce a mismatch code.
         context.value4 = value4;
         context.proc = method;
         context.pc = 4;
         break;
      // This selector accepts any four values, stores them all and reports success with pc = 4.
      case 41:
         context.value1 = value1;
         context.value2 = value2;
         context.value3 = value3;
         context.value4 = value4;
         context.proc = method;
         context.pc = 4;
         break;
      default:
         // Selectors not recognised here are matched by the ModuleBody default.
         result = super.match4(method, value1, value2, value3, value4, context);
      }

      return result;
   }
}

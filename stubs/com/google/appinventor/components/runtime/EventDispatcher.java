// Stand-in for App Inventor's EventDispatcher: hands a component's events to the handlers its form registered.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;

public final class EventDispatcher {
   private EventDispatcher() {
   }

   public static void registerEventForDelegation(Form form, String componentName, String eventName) {
      form.registeredEvents.computeIfAbsent(eventName, e -> new ArrayList<>()).add(componentName);
   }

   /** Offers the event to each name registered for it, then to the generic handler; says whether one took it. */
   public static boolean dispatchEvent(Component component, String eventName, Object... args) {
      Form form = component.getDispatchDelegate();
      boolean handled = false;
      for(String componentName : form.registeredEvents.getOrDefault(eventName, List.of())) {
         handled |= form.dispatchEvent(component, componentName, eventName, args);
      }
      form.dispatchGenericEvent(component, eventName, !handled, args);
      return handled;
   }
}

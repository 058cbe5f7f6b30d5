// Stand-in for App Inventor's Component: a part of a screen whose events go to the screen's form.
package com.google.appinventor.components.runtime;

public interface Component {
   /** The form that the component's events are dispatched to. */
   Form getDispatchDelegate();
}

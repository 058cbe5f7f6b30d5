// Stand-in for the base of App Inventor's components: a component made in a form, whose events go to that form.
package com.google.appinventor.components.runtime;

public abstract class AbstractComponent implements Component {
   final Form form;

   AbstractComponent(Form container) {
      form = container;
   }

   public Form getDispatchDelegate() {
      return form;
   }
}

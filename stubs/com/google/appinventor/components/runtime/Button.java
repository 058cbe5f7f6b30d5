// Stand-in for App Inventor's Button: an Android Button in its form's layout, sharing Label's text members.
package com.google.appinventor.components.runtime;

public class Button extends Label {
   public Button(Form container) {
      super(container, new android.widget.Button(container));
      view.setOnClickListener(v -> EventDispatcher.dispatchEvent(this, "Click"));
   }

   public void Enabled(boolean enabled) {
      view.setEnabled(enabled);
   }
}

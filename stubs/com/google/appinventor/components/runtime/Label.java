// Stand-in for App Inventor's Label: a TextView in its form's layout.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

public class Label extends AbstractComponent {
   final TextView view;

   public Label(Form container) {
      this(container, new TextView(container));
   }

   Label(Form container, TextView view) {
      super(container);
      this.view = view;
      container.layout.addView(view);
   }

   public void Text(String text) {
      view.setText(text);
   }

   public void FontSize(float size) {
      view.setTextSize(size);
   }
}

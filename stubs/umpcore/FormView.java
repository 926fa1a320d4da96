// Stand-in for the User Messaging Platform's form WebView: a plain view with a message and a consent button.
package umpcore;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import logging.Logger;

public final class FormView extends LinearLayout {
    public final ConsentCore core;
    public final Handler handler;
    public final Button consentButton;

    public FormView(Context context, ConsentCore core, ConsentFormImpl form) {
        super(context);
        this.core = core;
        this.handler = core.handler;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        TextView message = new TextView(context);
        message.setText("This app shows ads. Do you consent to the use of your data for them?");
        addView(message);
        consentButton = new Button(context);
        consentButton.setText("Consent");
        consentButton.setOnClickListener(v -> form.consent());
        addView(consentButton);
    }

    /** Hands an event to the form; this plain form only logs it. */
    public void dispatchEvent(String name, String args) {
        Logger.tag("UMP").debug("form event %s %s", name, args);
    }
}

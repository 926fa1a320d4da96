package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.info.InfoDialogViews;

/**
 * Close button of the info dialog: dismisses the dialog stored in its views.
 */
public final class InfoDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final InfoDialogViews views;

    public InfoDialogClickListener(int kind, InfoDialogViews views) {
        this.kind = kind;
        this.views = views;
    }

    @Override
    public void onClick(View v) {
        ((Dialog) views.dialog).dismiss();
    }
}

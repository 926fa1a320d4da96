package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.toasts.ToastRunnable;

import com.ralsatec.savelocation.SaveEditActivity;

/**
 * Checks the coordinates typed into the save/edit form: text that is not a number shows a short
 * toast. A which of 0 watches the latitude, every other value the longitude.
 */
public final class InputTextWatcher implements TextWatcher {
    public final SaveEditActivity activity;
    public final int which;

    public InputTextWatcher(SaveEditActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text is ignored rather than reported as invalid.
        if (editable.length() == 0) {
            return;
        }
        try {
            Double.parseDouble(editable.toString());
        } catch (NumberFormatException e) {
            String message = which == 0 ? "Input Latitude value not valid, please try again."
                    : "Input Longitude value not valid, please try again.";
            activity.runOnUiThread(new ToastRunnable(activity, message, 1));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }
}

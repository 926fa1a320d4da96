package app.insets;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a screen's root view by the system-bar insets, so no content lies under the bars.
 */
public final class EdgeToEdgeHelper {

    private static final EdgeToEdgeHelper INSTANCE = new EdgeToEdgeHelper();

    public static EdgeToEdgeHelper getInstance() {
        return INSTANCE;
    }

    public void applyInsets(Activity activity, View root) {
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }
}

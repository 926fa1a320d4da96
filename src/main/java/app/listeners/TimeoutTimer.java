package app.listeners;

import android.os.CountDownTimer;

import com.ralsatec.savelocation.SplashActivity;

/**
 * The launch screen's countdown: when it runs out, the splash opens its next screen.
 */
public final class TimeoutTimer extends CountDownTimer {
    public final SplashActivity activity;

    public TimeoutTimer(SplashActivity activity, long millis) {
        // One tick at the end: only the finish matters.
        super(millis, millis);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.startGotoActivity();
    }
}

/*
 * Click handler for two MapActivity buttons, chosen by which. 0 shares the current point as plain
 * text through a chooser. Any other value opens SaveEditActivity prefilled with what is on screen.
 * Sharing reads the numeric latitude and longitude fields, while editing reads the trimmed text of
 * the two input fields and the address view, so the two can differ while an entry is unparsed.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralsatec.savelocation.MapActivity;
import com.ralsatec.savelocation.SaveEditActivity;

import maputil.MapUtils;
import strings.LogFormatter;

// Share or edit
public final class ShareOrEditClickListener implements View.OnClickListener {
    public final MapActivity activity;
    public final int which;

    public ShareOrEditClickListener(MapActivity mapActivity, int i) {
        this.which = i;
        this.activity = mapActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0: {
                Object instance = MapUtils.instance;
                MapActivity mapActivity = this.activity;
                // The map link is built from the raw doubles. For example, latitude 1.5 and
                // longitude -2.25 give ".../@1.5,-2.25,13z?entry=ttu".
                String pointText = "Point in google map >> https://www.google.com/maps/@" + mapActivity.latitude + "," + mapActivity.longitude
                        + ",13z?entry=ttu";
                String coordinatesText = MapUtils.formatCoordinates(mapActivity.latitude, mapActivity.longitude);
                String address = mapActivity.addressView.getText().toString();
                String combined = pointText + "\n\n" + coordinatesText;
                Context context = mapActivity.activity;
                // The address text, which may be empty, is joined after the link and coordinates
                // by LogFormatter.concat, with three newlines passed as the separator.
                String shareText = LogFormatter.concat(combined, "\n\n\n", address);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                context.startActivity(Intent.createChooser(intent, "Share via"));
                return;
            }
            default: {
                MapActivity mapActivity2 = this.activity;
                Intent intent = new Intent(mapActivity2, SaveEditActivity.class);
                // The id extra carries the activity's UNSET value. Coordinates and address are
                // passed as trimmed strings, not parsed numbers.
                intent.putExtra("EXTRA_DATA_ITEM_ID", mapActivity2.UNSET);
                intent.putExtra("EXTRA_LATITUDE", mapActivity2.latitudeEt.getText().toString().trim());
                intent.putExtra("EXTRA_LONGITUDE", mapActivity2.longitudeEt.getText().toString().trim());
                intent.putExtra("EXTRA_ADDRESS", mapActivity2.addressView.getText().toString().trim());
                mapActivity2.startActivity(intent);
                return;
            }
        }
    }
}

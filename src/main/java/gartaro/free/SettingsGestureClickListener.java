/*
 * On the positive button, starts GestureActivity from the settings screen, with Android returning
 * its result to onActivityResult under request code 512011.
 */
package gartaro.free;

import android.content.DialogInterface;
import android.content.Intent;

final class SettingsGestureClickListener implements DialogInterface.OnClickListener {
  final SettingsActivity activity;

  SettingsGestureClickListener(SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Negative and neutral clicks fall through and do nothing.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      Intent intent = new Intent(activity, GestureActivity.class);
      // Sends state 0 under key extra.GESTURE_STATE.
      intent.putExtra("extra.GESTURE_STATE", 0);
      activity.startActivityForResult(intent, 512011);
    }
  }
}

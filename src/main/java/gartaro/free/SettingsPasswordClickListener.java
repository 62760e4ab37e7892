/*
 * On the positive button, starts PasswordActivity from the settings screen, with Android returning
 * its result to onActivityResult under request code 512012.
 */
package gartaro.free;

import android.content.DialogInterface;
import android.content.Intent;

final class SettingsPasswordClickListener implements DialogInterface.OnClickListener {
  final SettingsActivity activity;

  SettingsPasswordClickListener(SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Negative and neutral clicks fall through and do nothing.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      Intent intent = new Intent(activity, PasswordActivity.class);
      // Sends state 0 under key extra.PASSWORD_STATE.
      intent.putExtra("extra.PASSWORD_STATE", 0);
      activity.startActivityForResult(intent, 512012);
    }
  }
}

/*
 * Plays sounds fire-and-forget: each play creates its own MediaPlayer and releases it when
 * playback completes.
 */
package raldezo.common.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public final class SoundPlayer implements MediaPlayer.OnCompletionListener {
    private final Context context;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    // plays the sound once; silent (null) or unplayable sounds play nothing
    public void play(Uri uri) {
        // MediaPlayer.create returns null when the sound cannot be prepared, and the check below
        // turns that into silence.
        MediaPlayer player = uri == null ? null : MediaPlayer.create(context, uri);
        if (player != null) {
            player.setOnCompletionListener(this);
            player.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.release();
    }
}

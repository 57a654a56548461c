// Stands in for the RongCloud IM SDK: plays voice messages, one at a time.
package io.rong.imkit.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import io.rong.common.RLog;

public interface IVoiceHandler {
    /** The voice playing now, or null. */
    Uri getCurrentPlayUri();

    void play(Uri uri);

    void stop();

    class VoiceHandler implements IVoiceHandler {
        private final Context context;
        private MediaPlayer player;
        private Uri currentPlayUri;

        public VoiceHandler(Context context) {
            this.context = context;
        }

        public Uri getCurrentPlayUri() {
            return currentPlayUri;
        }

        public void play(Uri uri) {
            stop();
            player = new MediaPlayer();
            try {
                player.setDataSource(context, uri);
                player.setOnCompletionListener(mp -> stop());
                player.prepare();
                player.start();
                currentPlayUri = uri;
            } catch (Exception e) {
                RLog.e(this, "VoiceHandler", "cannot play " + uri + ": " + e.getMessage());
                stop();
            }
        }

        public void stop() {
            if (player != null) {
                player.release();
                player = null;
            }
            currentPlayUri = null;
        }
    }
}

package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the short move sounds from res/raw; the start sets {@link #context}. A sound that cannot
 * be played is skipped.
 */
public final class SoundPlayer {
    public static Context context;

    private SoundPlayer() {}

    public static void play(int rawRes) {
        Context c = context;
        // Sounds asked for before the start sets the context are dropped without error.
        if (c == null) return;
        try {
            MediaPlayer player = MediaPlayer.create(c, rawRes);
            // MediaPlayer.create returns null when the resource cannot be prepared.
            if (player == null) return;
            // Each player frees itself when it finishes, so overlapping sounds each use their own
            // player.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        } catch (RuntimeException ignored) {
        }
    }
}

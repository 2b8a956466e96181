package sunny_day.CatvsDogLite;

import android.media.AudioManager;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Base of the game's activities on the engine.
 */
public abstract class BaseExample extends BaseGameActivity {

	/**
	 * The volume keys drive the music stream, on which the game's sounds play.
	 */
	protected void initVolumeStream() {
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
}

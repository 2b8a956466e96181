package sunny_day.CatvsDogLite;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays the game's short sounds: 1 cat slightly hit, 2 dog slightly hit, 3 cat sees a miss,
 * 4 dog sees a miss, 7 heavy hit.
 */
public class SoundManager {
	private static final SoundManager instance = new SoundManager();

	// sound number and its raw resource
	private static final int[][] SOUNDS = {
			{1, R.raw.cat_slight}, {2, R.raw.dog_slight}, {3, R.raw.cat_miss},
			{4, R.raw.dog_miss}, {7, R.raw.heavy_hit}};

	SoundPool mSoundPool = null;
	private final SparseIntArray mSoundIds = new SparseIntArray();

	public static SoundManager getInstance() {
		return instance;
	}

	/**
	 * Loads every sound into a new pool; the play activity calls it once as it loads.
	 */
	public void loadSounds(Context context) {
		if(mSoundPool != null) {
			mSoundPool.release();
		}
		mSoundPool = new SoundPool.Builder().setMaxStreams(SOUNDS.length).build();
		for(int[] sound : SOUNDS) {
			mSoundIds.put(sound[0], mSoundPool.load(context, sound[1], 1));
		}
	}

	public void playSound(int sound) {
		mSoundPool.play(mSoundIds.get(sound), 1, 1, 1, 0, 1);
	}
}

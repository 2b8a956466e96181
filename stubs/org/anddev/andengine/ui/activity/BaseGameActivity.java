package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's BaseGameActivity. It draws nothing: onCreate loads the engine, the
 * content view, the resources and the scene, a frame loop on the main looper updates the scene
 * while the activity is resumed, and the view's touches reach the scene in camera coordinates.
 */
public abstract class BaseGameActivity extends Activity {
	private static final long FRAME_MS = 16;

	protected Engine mEngine;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mLastFrameTime;
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			mEngine.onUpdate((now - mLastFrameTime) / 1000f);
			mLastFrameTime = now;
			mHandler.postDelayed(this, FRAME_MS);
		}
	};

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onLoadEngine();
		onSetContentView();
		onLoadResources();
		mEngine.setScene(onLoadScene());
		onLoadComplete();
	}

	/** The game's view: it takes every touch and hands it to the scene. */
	protected void onSetContentView() {
		setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(final MotionEvent pEvent) {
				final Camera camera = mEngine.getCamera();
				mEngine.getScene().onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(),
						pEvent.getX() * camera.getWidth() / getWidth(),
						pEvent.getY() * camera.getHeight() / getHeight()));
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		mLastFrameTime = SystemClock.uptimeMillis();
		mHandler.postDelayed(mFrame, FRAME_MS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mHandler.removeCallbacks(mFrame);
	}
}

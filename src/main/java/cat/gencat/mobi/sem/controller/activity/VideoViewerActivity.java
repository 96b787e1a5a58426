/*
 * Full-screen player for a file path passed as the "path" intent extra, with optional looping
 * controlled by the LOOPING_PLAY boolean extra. The playback position lives in the position field.
 * The prepared listener seeks to it before starting, onSaveInstanceState records it under
 * "Position", and onRestoreInstanceState reads it back when the activity is recreated. Window
 * focus changes collapse or expand the toolbar, and regaining focus re-applies the full-screen
 * flags.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.utils.AnimationSEMUtils;

public class VideoViewerActivity extends AppCompatActivity {

	private static String TAG = "VideoViewerActivity";
	private Toolbar toolbar;
	private VideoView videoView;
	private String path;
	private int position;

	public static String LOOPING_PLAY = "loopingPlay";

	@Override
	protected void onCreate(Bundle savedInstanceState) { // when the activity is created
		// Set before super.onCreate. The user orientation lets the screen rotate, which recreates
		// the activity and is why the position is saved and restored.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_viewer);
		initializeComponents();
		hideStatusBar();
	}

	private void initializeComponents() {
		toolbar = findViewById(R.id.infoUrgenciesT);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
		toolbar.setVisibility(View.VISIBLE);
		toolbar.setNavigationOnClickListener((view -> onBackPressed()));
		videoView = findViewById(R.id.videoView);
		// Without a path the activity only logs; no media controller or listeners are attached.
		if (getIntent().hasExtra("path")){
			path = getIntent().getStringExtra("path");
			videoView.setVideoPath(path);
			videoView.setMediaController(new MediaController(this, true));
			videoView.requestFocus();
			videoView.setOnPreparedListener((MediaPlayer mediaPlayer) -> {
				// position is 0 on first play and holds the restored value after recreation.
				videoView.seekTo(position);
				videoView.start();
			});
			boolean loopingPlay = getIntent().getBooleanExtra(LOOPING_PLAY, false);
			if(loopingPlay) {
				// Looping restarts playback from the beginning each time the video completes.
				videoView.setOnCompletionListener(mediaPlayer -> videoView.start());
			}
		} else {
			Log.d(TAG, "Path resource not found.");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The position is read before pausing and kept both in the field and in the bundle.
		position = (videoView.getCurrentPosition());
		outState.putInt("Position", videoView.getCurrentPosition());
		videoView.pause();
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Yields 0 when the bundle has no "Position" key.
		position = (savedInstanceState.getInt("Position"));
		videoView.seekTo(position);
		videoView.start();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The toolbar collapses while the window has focus and expands when another window takes
		// focus.
		if (hasFocus) {
			hideStatusBar();
			AnimationSEMUtils.getInstance().collapse(toolbar);
		} else {
			AnimationSEMUtils.getInstance().expand(toolbar);
		}
	}

	private void hideStatusBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Make the status bar transparent
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
		// LAYOUT_STABLE and LAYOUT_FULLSCREEN let content draw under the status bar, while
		// FULLSCREEN hides it. These flags are re-applied on every focus gain.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_FULLSCREEN);
	}
}

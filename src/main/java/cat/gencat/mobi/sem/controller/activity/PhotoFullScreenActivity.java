/*
 * Shows a single image full screen, decoded from the launching intent's "byteArray" extra, with a
 * toolbar back arrow. onCreate records the screen for analytics, then sets orientation and window
 * flags before super.onCreate and setContentView.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ProviderTrackers;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenNames;

/**
 * Chapuza para mostrar una foto en pantalla completa.
 *
 */
public class PhotoFullScreenActivity extends AppCompatActivity {

    private static String TAG = "PhotoFullScreenActivity";

    private ImageView imageView;

    private Bitmap bitmap;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ProviderTrackers providerTrackers = new ProviderTrackers(getApplicationContext());
        providerTrackers.provideScreenTracker().setCurrentScreen(this, ScreenNames.TIP_PHOTO_FULL);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        // Window features must be requested before content is added, hence before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_photo);

        toolbar = (Toolbar) findViewById(R.id.infoUrgenciesT);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setVisibility(View.VISIBLE);
        // The toolbar arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        initializeComponents();
    }

    private void initializeComponents() {
        imageView = (ImageView) findViewById(R.id.iv_image);
        // Without the extra, the image view is left empty and only a debug log is written.
        if (getIntent().hasExtra("byteArray")) {
            bitmap = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("byteArray"), 0, getIntent().getByteArrayExtra("byteArray").length);
            imageView.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        } else {
            Log.d(TAG, "Bitmap resource not found.");
        }
    }

}

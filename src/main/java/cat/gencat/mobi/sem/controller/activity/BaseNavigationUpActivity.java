package cat.gencat.mobi.sem.controller.activity;

import android.os.Bundle;
import android.view.MenuItem;

/**
 * Base for screens with up navigation: the action bar shows the home arrow, and the home item
 * closes the screen.
 */
public abstract class BaseNavigationUpActivity extends UserAwareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarHomeEnabled();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Base activity for the app's screens. In onCreate it applies the application's configuration and
 * inflates a custom action bar layout, keeping its title text, logo, chat title and the two title
 * containers in fields. setTittleActionBar later installs that layout as the action bar's custom
 * view and picks which of its parts show, so subclasses must let onCreate run first or those
 * fields are null. The class also gives subclasses shared helpers: error toasts, a single progress
 * dialog held in _progress that is dismissed on pause, fragment replacement into
 * R.id.content_fragment, and a click handler that closes the activity.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.dialog.ProgressDialog;

/**
 * Base Activity class for menu actionbar features.
 */
public abstract class BaseActionBarActivity
	extends AppCompatActivity
	implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback
{
    private static final String TAG = "BaseActivity";

	private TextView titleView;
    private TextView titleViewChat;
    private Dialog _progress;
	private RelativeLayout titleLayout;
    private RelativeLayout relativeActionBarChat;
    private LinearLayout relativeActionBarTittle;
	private ImageView titleImageView;

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs before the custom title layout is inflated below, so the inflation happens after
		// the application has updated this activity.
		getBaseApplication().updateConfiguration(this);
		LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the layout belongs to nothing until setTittleActionBar
		// hands it to the action bar; the lookups below are kept in fields because every later
		// title change reuses the same views.
		titleLayout = (RelativeLayout) inflator.inflate(R.layout.custom_actionbar_view, null);
        titleView = (TextView) titleLayout.findViewById(R.id.textViewTitleMenu);
        titleImageView = (ImageView) titleLayout.findViewById(R.id.imageViewLogoTittle);
        relativeActionBarChat = (RelativeLayout) titleLayout.findViewById(R.id.relativeChatActionBarTittles);
        relativeActionBarTittle = (LinearLayout) titleLayout.findViewById(R.id.relativeActionBarTittle);
        titleViewChat = (TextView) titleLayout.findViewById(R.id.textViewTitleMenuChat);
	}

    @Override
	protected void onPause()
	{
		// Dismisses any progress dialog before the activity leaves the foreground, so it does not
		// stay on screen over another activity.
		hideProgressDialog();
		super.onPause();
	}

	public BaseApplication getBaseApplication()
	{
		return (BaseApplication) getApplication();
	}

	public void notifyError(String error)
	{
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}

	public void notifyError(int errorResId)
	{
		// Resolves the string resource and reuses the String overload, so both overloads show the
		// same short toast.
		notifyError(getString(errorResId));
	}

	public void forceDisplayKeyboard()
	{
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	public void setActionBarHomeEnabled()
	{
        // Get the ActionBar here to configure the way it behaves.
        ActionBar actionBar = getSupportActionBar();
        // Activities without a support action bar skip this setup silently instead of failing.
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // Turning on the custom view and turning off the default title leaves the layout from
            // setTittleActionBar as the only title shown.
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
	}

	public void setTittleActionBar(int resourceIdString)
	{
        //Get the ActionBar here to configure the way it behaves.
        final ActionBar actionBar = getSupportActionBar();
        Boolean oopcio = false;
        if (actionBar != null)
        {
            actionBar.setCustomView(titleLayout);
        }
        // The text is set before the switch; the branches may then hide it or clear it.
        titleView.setText(resourceIdString);
        // The resource id picks the layout: menu_option_01 shows the logo with empty text, and any
        // other id shows the text without the logo. For example, R.string.menu_option_12 from
        // DataManagingAdviceActivity takes the default branch, so the title text is visible and
        // the logo is gone. Each branch ends with showChatTittle(oopcio), which is false, so the
        // plain title container is visible and the chat container is gone.
        switch (resourceIdString)
        {
            case R.string.menu_option_01:
                titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.logo_061));
                titleImageView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText("");
                showChatTittle(oopcio);
                break;
            case R.string.menu_option_03:
                titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.logo_061));
                titleImageView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                titleViewChat.setText("Salut Respon");
                showChatTittle(true);
                titleView.setVisibility(View.VISIBLE);
                showChatTittle(oopcio);
                break;
            default:
                showChatTittle(oopcio);
                titleView.setVisibility(View.VISIBLE);
                titleImageView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the custom title with the given text.
     */
    public void setActionBarTitleEnabled(int resourceIdString)
    {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayShowCustomEnabled(true);
        }
        setTittleActionBar(resourceIdString);
    }

    /**
     * Leaves the title without text: menu_option_01 shows only the logo.
     */
    public void setActionBarTitleDisabled()
    {
        setTittleActionBar(R.string.menu_option_01);
    }

    /**
     * Shows exactly one of the two title containers and hides the other. The parameter is a boxed
     * Boolean, so passing null would throw on unboxing.
     */
    private void showChatTittle(Boolean oopcio)
    {
        if (oopcio)
        {
            relativeActionBarChat.setVisibility(View.VISIBLE);
            relativeActionBarTittle.setVisibility(View.GONE);
        } else {
            relativeActionBarTittle.setVisibility(View.VISIBLE);
            relativeActionBarChat.setVisibility(View.GONE);
        }

    }

    public void showProgressDialog()
    {
        // Each call dismisses any dialog still showing, then creates a new one in _progress, so
        // hideProgressDialog or onPause can always dismiss it.
        hideProgressDialog();
        _progress = new ProgressDialog(this);
        _progress.show();
    }

    public void hideProgressDialog()
    {
        // The null check covers calls made before any dialog was shown. _progress is not cleared
        // after dismiss, so the isShowing check keeps repeated calls from dismissing the same
        // dialog again.
        if (_progress != null && _progress.isShowing())
        {
            _progress.dismiss();
        }
    }

    public void replaceContentFragment(Fragment fragment)
    {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Replaces whatever fragment is in R.id.content_fragment, so the subclass must have called
        // setContentView with a layout that contains that container.
        ft.replace(R.id.content_fragment, fragment);
        // commit only schedules the transaction, and it throws IllegalStateException if called
        // after the activity's state has been saved.
        ft.commit();
    }

    @Override
    public void onClick(View v)
    {
        // Any view that registers this activity as its click listener closes the screen, whichever
        // view was clicked.
        this.finish();
    }
}

/*
 * Runs a four-page onboarding pager: three OnBoardingFragment pages at indexes 0 to 2 and an
 * OnBoardingPhoneFragment at index 3. The Next and back buttons move the pager, and each page
 * change starts a flip animation. Its onChangeImage callback swaps the header image and updates
 * the buttons for that page. On the last page, Next validates and saves the phone data and records
 * that this is no longer the first execution. Unless opened from settings, it then opens
 * MainTabsActivity before finishing. Permission results update the default user's location
 * settings and save the profile.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.adapter.OnBoardingAdapter;
import cat.gencat.mobi.sem.controller.adapter.customviewpager.NoSwipeViewPager;
import cat.gencat.mobi.sem.controller.fragment.OnBoardingFragment;
import cat.gencat.mobi.sem.controller.fragment.OnBoardingPhoneFragment;
import cat.gencat.mobi.sem.controller.receivers.AnimationFlipListener;
import cat.gencat.mobi.sem.controller.utils.AnimationSEMUtils;
import cat.gencat.mobi.sem.controller.utils.PermissionsUtils;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenNames;
import cat.gencat.mobi.sem.model.business.ProfileBo;
import cat.gencat.mobi.sem.model.datastorage.NotificationDataStorage;

import com.urbanairship.UAirship;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OnBoardingActivity extends UserAwareActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, AnimationFlipListener {

    private OnBoardingAdapter adapter;
    private List<OnBoardingFragment> onBoardingFragmentList;
    private CirclePageIndicator circlePageIndicator;
    private NoSwipeViewPager viewPager;
    private TextView goBack;
    private TextView goNext;
    private ImageView imageView;
    private ImageView imageViewClose;

    // variables
    private boolean isFromSettings = false;

    /**
     * Boolean extra: when true, the close button is shown and finishing the flow does not start
     * MainTabsActivity.
     */
    public static final String EXTRA_FROM_SETTINGS = "OnBoardingActivity.EXTRA_FROM_SETTINGS";

    /**
     * The isFromNormalFlow argument is stored under EXTRA_FROM_SETTINGS and read back as
     * isFromSettings.
     */
    public static Intent newInstance(Context context, boolean isFromNormalFlow){
        Intent intent = new Intent(context, OnBoardingActivity.class);
        intent.putExtra(EXTRA_FROM_SETTINGS, isFromNormalFlow);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the extra first, so isFromSettings is already set when referenceViews decides
        // whether the close button is visible.
        getExtraIntentData(getIntent());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        referenceViews();
        initialize();
        permissionRequest();

        // Sets the UAirship locale override from the default user's language name, lowercased and
        // used as the Locale language.
        UAirship.shared().setLocaleOverride(new Locale(getDefaultUser().getSettings().getLanguage().getName().toLowerCase()));

    }

    @Override
    public ScreenNames getScreenName() {
        return ScreenNames.ONBOARDING;
    }

    private void getExtraIntentData(Intent intent) {
        isFromSettings = intent.getBooleanExtra(EXTRA_FROM_SETTINGS, false);
    }


    private void permissionRequest()
    {

        // Requests five permissions together under one request code; the results arrive in
        // onRequestPermissionsResult.
        PermissionsUtils.checkAndRequestPermission(this, PermissionsUtils.MY_PERMISSIONS_REQUEST_GROUP_LIST, new ArrayList<String>(){{add(Manifest.permission.CALL_PHONE);add(Manifest.permission.ACCESS_FINE_LOCATION); add(Manifest.permission.GET_ACCOUNTS); add(Manifest.permission.READ_CONTACTS); add(Manifest.permission.WRITE_CONTACTS);}}, PermissionsUtils.LIST_REQUESTED);
    }

    private void referenceViews(){
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.activity_onboarding_indicator);
        viewPager = (NoSwipeViewPager) findViewById(R.id.activity_onboarding_pager);
        goBack = (TextView) findViewById(R.id.activity_onboarding_back);
        goNext = (TextView) findViewById(R.id.activity_onboarding_next);
        imageView = (ImageView) findViewById(R.id.activity_onboarding_iv);
        imageViewClose = (ImageView) findViewById(R.id.activity_onboarding_close_iv);

        goBack.setOnClickListener(this);
        goNext.setOnClickListener(this);
        imageViewClose.setOnClickListener(this);

        // Hidden by default, so the close button appears only when the flow was opened with the
        // settings extra set to true.
        imageViewClose.setVisibility(View.GONE);
        if (isFromSettings)
            imageViewClose.setVisibility(View.VISIBLE);
    }

    private void initialize(){
        onBoardingFragmentList = new ArrayList<OnBoardingFragment>();
        onBoardingFragmentList.add(OnBoardingFragment.newInstance(0));
        onBoardingFragmentList.add(OnBoardingFragment.newInstance(1));
        onBoardingFragmentList.add(OnBoardingFragment.newInstance(2));
        onBoardingFragmentList.add(new OnBoardingPhoneFragment());


        adapter = new OnBoardingAdapter(getSupportFragmentManager(), onBoardingFragmentList);
        viewPager.setPagingEnabled(true);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        circlePageIndicator.setViewPager(viewPager);

        // Starts the flip for page 0, so the first image and button states are set through
        // onChangeImage just as on any later page.
        AnimationSEMUtils.animateFlipViewAndChangeResource(this, imageView, 0, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_onboarding_next:
                // The instanceof check guards the casts: only an OnBoardingPhoneFragment at index
                // 3 ends the flow. An invalid form returns early and keeps the user on that page.
                if(viewPager.getCurrentItem() == 3 && adapter.getItem(3) instanceof OnBoardingPhoneFragment) {
                    if (!((OnBoardingPhoneFragment) adapter.getItem(3)).isValid())
                        return;
                    ((OnBoardingPhoneFragment) adapter.getItem(3)).saveUserData();
                    NotificationDataStorage.saveIsntFirstExecution(this, true);
                    if (!isFromSettings)
                        startActivity(new Intent(this, MainTabsActivity.class));
                    finish();
                }else
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.activity_onboarding_back:
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.activity_onboarding_close_iv:
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The selected index goes to the animation and comes back through onChangeImage when the
        // image should change.
        AnimationSEMUtils.animateFlipViewAndChangeResource(this, imageView, i, this);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onChangeImage(View view, int i) {
        setButtonsLogical(i);
        // Picks the image by page index; any other index leaves the current image in place.
        switch (i){
            case 0:
                imageView.setImageResource(R.drawable.onboarding_01);
                break;
            case 1:
                imageView.setImageResource(R.drawable.onboarding_03);
                break;
            case 2:
                imageView.setImageResource(R.drawable.onboarding_04);
                break;
            case 3:
                imageView.setImageResource(R.drawable.onboarding_02);
                break;
            default:
                break;
        }
    }

    private void setButtonsLogical(int i) {
        // Resets both buttons first, so leaving page 0 or 3 restores them. For example, on page 3
        // back is visible and Next shows the start label.
        goBack.setVisibility(View.VISIBLE);
        goNext.setText(R.string.onboarding_button_next);
        if(i == 0)
            goBack.setVisibility(View.GONE);
        else if(i == 3)
            goNext.setText(R.string.onboarding_button_start);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        // granted is still true after the call below, because a callee cannot reassign the
        // caller's Boolean variable, so a granted location permission stores true.
        Boolean granted = true;
        PermissionsUtils.onRequestPermissionsResultFilter(requestCode, grantResults, granted, this);

        // i keeps grantResults aligned with permissions, which are delivered index for index.
        int i = 0;
        for (final String permission: permissions) {
            switch(permission) {
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        getDefaultUser().getSettings().setLocationPermissionAccepted(granted);
                        getDefaultUser().getSettings().setSendLocationEnabled(true);
                    } else {
                        getDefaultUser().getSettings().setLocationPermissionAccepted(false);
                        getDefaultUser().getSettings().setSendLocationEnabled(false);
                    }
                    break;
                case Manifest.permission.GET_ACCOUNTS:
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        initializePhoneNumberFromDevice();
                    }
                    break;
                default:
                    break;

            }
            i++;
        }

        // The profile is saved after every permission result, whichever permissions were granted.
        ProfileBo.Factory.newInstance().saveProfileToFile(this, this.getDefaultUser());
        ((BaseApplication)getApplication()).saveUser();
    }

    private void initializePhoneNumberFromDevice() {
    }

}

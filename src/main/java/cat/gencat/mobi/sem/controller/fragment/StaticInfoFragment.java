/*
 * Shows a list of tappable link entries in one of three modes, chosen by the integer passed to
 * newInstance: vaccine links, the pharmacy link, or the user's profile card with health and share
 * entries. Dagger fills the URL repository and mapper in onCreate. After that, onViewCreated
 * builds the RecyclerView and fills the list for modes 0 and 1, while mode 2 is rebuilt in
 * onResume. Each fill method adds its entries at once and starts an RxJava request whose result
 * later sets URLs on those same entry objects. Taps come back through onClickItem, which opens the
 * URL, launches the share sheet or shows an error.
 */
package cat.gencat.mobi.sem.controller.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.activity.MainTabsActivity;
import cat.gencat.mobi.sem.controller.activity.UserProfileActivity;
import cat.gencat.mobi.sem.controller.adapter.StaticInfoAdapter;
import cat.gencat.mobi.sem.controller.dialog.CustomDialog;
import cat.gencat.mobi.sem.millores2018.domain.entity.UrlsView;
import cat.gencat.mobi.sem.millores2018.domain.mapper.UrlsMapper;
import cat.gencat.mobi.sem.millores2018.domain.respositories.UrlsRepository;
import cat.gencat.mobi.sem.model.StaticLink;
import cat.gencat.mobi.sem.model.UserAddData;
import cat.gencat.mobi.sem.model.UserStatic;
import cat.gencat.mobi.sem.model.entity.profile.Profile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements the adapter's click listener so that entry taps and the profile edit button report
 * back to this fragment.
 */
public class StaticInfoFragment extends BaseFragment implements StaticInfoAdapter.InfoClickedListener {

    /**
     * Set by the application component in onCreate; every fill method reads it, so injection must
     * happen before onViewCreated and onResume.
     */
    @Inject
    UrlsRepository urlsRepository;

    @Inject
    UrlsMapper urlsMapper;

    private RecyclerView recyclerView;
    /**
     * Shared list that each fill method clears before refilling, so repeated calls, such as every
     * onResume in mode 2, do not duplicate entries.
     */
    private List<StaticLink> infoList;
    private StaticInfoAdapter adapter;
    /**
     * Each fill method overwrites this with its latest URL subscription; onDestroy disposes it so
     * a late response does not run against a destroyed fragment.
     */
    private Disposable disposable;

    /**
     * Mode read from the arguments: 0 is vaccines, 1 is pharmacies and 2 is user data; any other
     * value leaves the list empty.
     */
    private int typeStaticInfo;

    private static final String STATIC_TYPE = "STATIC_TYPE";

    /**
     * Package id appended to the Play Store details URL when no installed app can open a link.
     */
    private static final String chromePackageName = "com.android.chrome";

    /**
     * Stores the mode under STATIC_TYPE; onCreate reads it back with getInt.
     */
    public static StaticInfoFragment newInstance(int Static) {
        StaticInfoFragment fragment = new StaticInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(STATIC_TYPE, Static);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the mode keeps its default of 0, the vaccine list. Injection follows
        // here, ahead of any view callback that uses the repository.
        if (getArguments() != null) {
            this.typeStaticInfo = getArguments().getInt(STATIC_TYPE);
        }

        ((BaseApplication) getActivity().getApplicationContext()).getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_static_info, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Mode 2 is rebuilt on every resume, so changes to the saved profile appear after
        // returning from another screen.
        if (typeStaticInfo == 2) {
            initializeUserData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.fragment_static_info_rv);

        infoList = new ArrayList<>();
        adapter = new StaticInfoAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Only modes 0 and 1 are filled here, once per view; mode 2 is left to onResume, which
        // runs after this callback.
        switch (typeStaticInfo) {
            case 0:
                initializeDataIVacunes();
                break;
            case 1:
                initializeDataFarmacies();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Builds two vaccine entries, both with id 0, and displays them immediately; their URLs arrive
     * later from the repository.
     */
    private void initializeDataIVacunes() {
        infoList.clear();

        StaticLink staticLink = new StaticLink();
        staticLink.setId(0);
        staticLink.setTitle(getString(R.string.link_external_ivacunes_calendar));
        staticLink.setResourceImage(R.drawable.icon_calendar);

        final StaticLink staticLink2 = new StaticLink();
        staticLink2.setId(0);
        staticLink2.setTitle(getString(R.string.link_external_ivacunes_canal_salut));
        staticLink2.setResourceImage(R.drawable.icon_pc);

        // The request runs on the io scheduler and delivers on the main thread, where the URLs are
        // set on entries already handed to the adapter. Errors are ignored, so on failure no URL
        // is set here, and tapping an entry without a URL shows the error dialog.
        disposable = urlsRepository.getUrls().observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(urlsResponseDto -> {
                    UrlsView urlsView = urlsMapper.transformDtoToView(urlsResponseDto);
                    staticLink.setUrl(urlsView.getUrlCalendariVacunes());
                    staticLink2.setUrl(urlsView.getUrlInformacioVacunes());
                }, throwable -> {
                });

        infoList.add(staticLink);
        infoList.add(staticLink2);

        adapter.displayList(infoList);
    }

    /**
     * Follows the same pattern as the vaccine list, with a single entry of id 1 whose URL comes
     * from getUrlFarmaciesGuardia.
     */
    private void initializeDataFarmacies() {
        infoList.clear();

        //Link farmacies Guardia
        StaticLink staticLink = new StaticLink();
        staticLink.setId(1);
        staticLink.setTitle(getString(R.string.link_external_farmacies_guardia));
        staticLink.setResourceImage(R.drawable.icon_lupa);

        disposable = urlsRepository.getUrls().observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(urlsResponseDto -> {
                    UrlsView urlsView = urlsMapper.transformDtoToView(urlsResponseDto);
                    staticLink.setUrl(urlsView.getUrlFarmaciesGuardia());
                }, throwable -> {
                });

        infoList.add(staticLink);

        adapter.displayList(infoList);
    }

    /**
     * Builds mode 2 in this order: an optional personal-data entry, the profile card, the health
     * link and the share entry.
     */
    private void initializeUserData() {
        Profile defaultUser;
        infoList.clear();

        // When the profile is not saved, an extra entry with the health title goes first and
        // marker 4 in MainTabsActivity is shown; otherwise the marker is hidden. The cast requires
        // the host activity to be MainTabsActivity.
        if (!getDefaultUser().isSavedProfile()) {

            UserAddData dadesPersonals = new UserAddData();
            dadesPersonals.setId(2);
            dadesPersonals.setTitle(getString(R.string.link_user_my_health));
            dadesPersonals.setResourceImage(R.drawable.icon_salut);

            //Add Dades Personals
            infoList.add(dadesPersonals);

            //Set Visibility of RedPoint only if there's ADD_DATA available
            ((MainTabsActivity)getActivity()).setVisibilityMarker(4, true);
        }else {
            ((MainTabsActivity)getActivity()).setVisibilityMarker(4, false);
        }

        // user data view... populate it
        defaultUser = getDefaultUser();

        // The card name joins name and surname with a space, so name "A" and surname "B" give "A
        // B". A null surname leaves just the name, and a null name leaves the card's name unset
        // even when a surname exists.
        UserStatic businessCard = new UserStatic();
        if(defaultUser.getName() != null){
            String name = defaultUser.getName();
            if (defaultUser.getSurname() != null){
                name += " "  + defaultUser.getSurname();
            }
            businessCard.setName(name);
        }
        businessCard.setCip(defaultUser.getCip());
        businessCard.setGender(defaultUser.getGender());
        businessCard.setNif(defaultUser.getNifNie());
        businessCard.setAddress(defaultUser.getAddress());
        businessCard.setId(2);
        // The phone is copied only when the settings, the phone and its national number are all
        // present.
        if (null != defaultUser && null != defaultUser.getSettings() && null != defaultUser.getSettings().getPhone() && null != defaultUser.getSettings().getPhone().getNationalNumber()) {
            businessCard.setPhone(defaultUser.getSettings().getPhone().getNationalNumber());
        }
        businessCard.setBirthday(defaultUser.getBirthdate());
        businessCard.setTitle(getString(R.string.link_external_farmacies_guardia));
        businessCard.setResourceImage(R.drawable.icon_dades_personals);
        businessCard.setUrl("http://www.google.es");
        businessCard.setPersonaSorda(defaultUser.esPersonaSorda());
        infoList.add(businessCard);

        StaticLink salut = new StaticLink();
        salut.setId(2);
        salut.setTitle(getString(R.string.link_user_my_health));
        salut.setResourceImage(R.drawable.icon_salut);

        // Uses the same asynchronous URL fill as the other modes; the health link's URL comes from
        // getUrlSalut.
        disposable = urlsRepository.getUrls().observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(urlsResponseDto -> {
                    UrlsView urlsView = urlsMapper.transformDtoToView(urlsResponseDto);
                    salut.setUrl(urlsView.getUrlSalut());
                }, throwable -> {
                });
        infoList.add(salut);

        // The share entry's URL is the no_url_share string, which onClickItem compares against to
        // open the share chooser instead of a browser.
        StaticLink share = new StaticLink();
        share.setId(2);
        share.setTitle(getString(R.string.link_user_share_to_friends));
        share.setResourceImage(R.drawable.icon_amics);
        share.setUrl(getString(R.string.no_url_share));
        infoList.add(share);

        adapter.displayList(infoList);
    }

    @Override
    public void onClickItem(View view, StaticLink staticLink) {
        // Dispatches a tap: a null URL shows the error dialog, the share string opens the share
        // chooser, and any other URL goes to an ACTION_VIEW intent.
        if (staticLink.getUrl() != null) {
            if (staticLink.getUrl().contentEquals(getString(R.string.no_url_share))) {
                shareApplication();
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(staticLink.getUrl())));

                } catch (ActivityNotFoundException e) {
                    // Reached when no installed app handles the URI; the dialog suggests
                    // installing Chrome, and its button opens that app's Play Store page.
                    new AlertDialog.Builder(getContext(), R.style.AlertDialog)
                            .setTitle(getString(R.string.warning_chrome_version_title))
                            .setMessage(getString(R.string.warning_chrome_version_message))
                            .setPositiveButton(getText(R.string.acceptar), (dialog, which) -> {
                                dialog.dismiss();
                                openPlayStore();

                            })
                            .create().show();
                }
            }
        } else {
            showErrorDialog();
        }
    }

    /**
     * Opens the profile editor; when the user returns, onResume rebuilds mode 2 from the saved
     * profile.
     */
    @Override
    public void onEditProfileClick() {
        startActivity(new Intent(getActivity(), UserProfileActivity.class));
    }

    /**
     * Sends a plain-text share through a chooser titled title_invite, with the app name as subject
     * and the share text plus the Play Store URL as body.
     */
    private void shareApplication() {
        String shareBody = getString(R.string.share_text);
        String playStoreUrl = getString(R.string.share_url_play_store);
        Intent menuIntent = new Intent(Intent.ACTION_SEND);
        menuIntent.setType("text/plain");
        menuIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        menuIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + " " + playStoreUrl);
        startActivity(Intent.createChooser(menuIntent, getResources().getString(R.string.title_invite)));
    }

    /**
     * setPackage restricts the intent to the Play Store app, so the Chrome details page opens
     * there rather than in a browser.
     */
    private void openPlayStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + chromePackageName));
        intent.setPackage("com.android.vending");
        startActivity(intent);

    }

    /**
     * Shows a CustomDialog with the URL error message and title; onClickItem uses it when a tapped
     * entry has no URL.
     */
    private void showErrorDialog() {
        new CustomDialog(getActivity(), getString(R.string.error_urls), getString(R.string.error_alert_title)).show();
    }


}

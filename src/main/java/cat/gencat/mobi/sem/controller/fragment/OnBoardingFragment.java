/*
 * Shows one page of the onboarding flow, chosen by the position that newInstance stores in the
 * arguments. onCreate reads the position, onCreateView inflates the layout, and onViewCreated
 * binds the views and paints the text for that page. Painting page 0 also records the disclaimer
 * as agreed and saves the user. Page 1 shows a button that opens the equipment filter.
 */
package cat.gencat.mobi.sem.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.activity.EquipmentFilterActivity;
import cat.gencat.mobi.sem.controller.activity.UserAwareActivity;

public class OnBoardingFragment extends BaseFragment{

    //region ATTRIBUTES
    private static final String ONBOARDING_POSITION="ONBOARDING_POSITION";
    private int position;
    private TextView title;
    private TextView subTitle;
    private Button button;
    //endregion

    //region Lifecycle
    public static OnBoardingFragment newInstance(int position){
        OnBoardingFragment fragment = new OnBoardingFragment();
        Bundle args = new Bundle();
        // The int is boxed and stored as a Serializable, and getInt in onCreate still reads it
        // back as an int.
        args.putSerializable(ONBOARDING_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the position stays 0, so the first page is shown and saveUserData
        // runs.
        if(getArguments() != null) {
            position = getArguments().getInt(ONBOARDING_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title=view.findViewById(R.id.fragment_onboarding_title);
        subTitle=view.findViewById(R.id.fragment_onboarding_subtitle);
        button=view.findViewById(R.id.fragment_onboarding_button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EquipmentFilterActivity.start(getActivity());
            }
        });

        paintData();
    }
    //endregion

    //region Methods
    private void paintData(){
        // Positions other than 0, 1 or 2 keep the layout's own texts and button visibility.
        switch (position){
            case 0:
                title.setText(R.string.onboarding_title_1);
                subTitle.setText(R.string.onboarding_subtitle_1);
                button.setVisibility(View.GONE);
                // Agreement is stored whenever page 0 is painted, which happens on each
                // onViewCreated for that page, not on a user action.
                saveUserData();
                break;
            case 1:
                title.setText(R.string.onboarding_title_2);
                subTitle.setText(R.string.onboarding_map_text);
                button.setVisibility(View.VISIBLE);
                break;
            case 2:
                title.setText(R.string.onboarding_title_3);
                subTitle.setText(R.string.onboarding_subtitle_3);
                button.setVisibility(View.GONE);
                break;
        }
    }

    public void saveUserData(){
        ((UserAwareActivity)getActivity()).getBaseApplication().createProfileBO().agreeDisclaimer(getContext(), getDefaultUser());
        // The flag is set after the business object's agreeDisclaimer call and before saveUser, so
        // the save includes it; getDefaultUser must not return null here.
        getDefaultUser().getSettings().setDisclaimerAgreed(true);
        ((UserAwareActivity)getActivity()).getBaseApplication().saveUser();
    }
    //endregion
}

package cat.gencat.mobi.sem.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cat.gencat.mobi.sem.R;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 */
public class BlankFragment extends BaseFragment {

    //region ATTRIBUTES
    private View view;
    //endregion

    //region CONSTRUCTOR
    public BlankFragment() {
        // Required empty public constructor
    }
    //endregion

    //region LIFECYCLE
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_blank, container, false);
        return view;
    }
    //endregion
}

package cat.gencat.mobi.sem.controller.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cat.gencat.mobi.sem.R;

/**
 * A message dialog with one OK button and no title, on the custom_dialog layout.
 */
public class AAContactMissingDialog extends CustomDialog {

    public AAContactMissingDialog(Context context, String message) {
        super(context, message, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.findViewById(R.id.text_view_tittle_dialog).setVisibility(View.GONE);
    }
}

/*
 * Shows a title-less dialog with a caller-supplied title and message and a single OK button. The
 * constructor only stores the two strings. The views are inflated and filled in onCreate, which
 * runs when the dialog is first shown.
 */
package cat.gencat.mobi.sem.controller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cat.gencat.mobi.sem.R;

public class CustomDialog extends Dialog implements View.OnClickListener {

    //region ATTRIBUTES
    private Button _btnOk;
    private TextView tv_tittle;
    private TextView tv_message;

    private String message;
    private String tittle;
    //endregion

    //region CONSTRUCTOR
    public CustomDialog(Context context, String pMessage, String pTittle) {
        super(context);
        // The message comes before the title in the parameter list, the reverse of how they appear
        // on screen.
        message = pMessage;
        tittle = pTittle;
    }

    //endregion

    //region PRIVATE METHODS
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Requested before setContentView, as the window requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.custom_dialog);

        tv_tittle = (TextView) this.findViewById(R.id.text_view_tittle_dialog);
        tv_tittle.setText(tittle);

        tv_message = (TextView) this.findViewById(R.id.tv_message);
        tv_message.setText(message);

        _btnOk = (Button) this.findViewById(R.id.btn_ok);
        _btnOk.setOnClickListener(this);
    }
    //endregion

    //region VIEW HANDLERS
    @Override
    public void onClick(View v) {
        // Both branches dismiss, so any click routed here closes the dialog; btn_ok is the only
        // view registered.
        switch (v.getId()) {
            case R.id.btn_ok:
                this.dismiss();
                break;
            default:
                this.dismiss();
                break;
        }
    }
    //endregion
}

/*
 * Callback that a flip animation calls to swap a view's image at the midpoint.
 */
package cat.gencat.mobi.sem.controller.receivers;

import android.view.View;

public interface AnimationFlipListener {

    void onChangeImage(View view, int position);
}

/*
 * Source-retained annotation holding three int view-type codes, 0 to 2, for static info list rows.
 */
package cat.gencat.mobi.sem.controller.adapter.holder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StaticInfoViewType {
    int TYPE_USER = 0;
    int TYPE_STANDARD = 1;
    int TYPE_USER_ADD_DATA = 2;
}

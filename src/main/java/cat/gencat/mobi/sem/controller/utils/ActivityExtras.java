/*
 * Shared intent extra keys for a URL, theme id, message id and general-notification flag.
 */
package cat.gencat.mobi.sem.controller.utils;

public interface ActivityExtras {

    String EXTRA_URL = "param_url";
    String EXTRA_THEME_ID = "theme_id";
    String EXTRA_MESSAGE_ID = "message_id";
    String EXTRA_IS_GENERAL_NOTIF = "is_general_notif";
}

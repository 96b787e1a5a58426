/*
 * Lists the stored notifications in a vertical RecyclerView, or shows a dialog when there are
 * none. onCreate must call initializeComponents before initializeNotificationList, because the
 * latter uses the recyclerView and progressBar found by the former. The adapter formats entries
 * with the default user's language locale.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.adapter.NotificationsAdapter;
import cat.gencat.mobi.sem.controller.dialog.CustomDialog;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenNames;
import cat.gencat.mobi.sem.model.NotificationData;
import cat.gencat.mobi.sem.model.datastorage.NotificationDataStorage;

import java.util.ArrayList;
import java.util.List;

public class NotificationsActivity extends UserAwareActivity {

    private RecyclerView recyclerView;

    private NotificationsAdapter adapterNotification;

    /**
     * List with profile notification to display.
     */
    private List<NotificationData> notificationSEMList;

    /**
     * Progress bar instance.
     */
    private ProgressBar progressBar;


    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ScreenNames getScreenName() {
        return ScreenNames.NOTIFICATIONS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setActionBarHomeEnabled();
        setTittleActionBar(R.string.activity_notifications);
        initializeComponents();
        initializeNotificationList();
    }

    /**
     * This method prepare list of notifications to display on recycler view.
     */
    private void initializeNotificationList() {
        notificationSEMList = new ArrayList<>();
        // isEmpty is called directly on the stored list, so this relies on NotificationDataStorage
        // returning a non-null list.
        notificationSEMList = NotificationDataStorage.getNotificationsList(this);
        // With no notifications, no adapter is set, and a dialog with the empty message and the
        // screen title is shown instead; in both cases the progress bar is hidden afterwards.
        if (!notificationSEMList.isEmpty()){
            adapterNotification = new NotificationsAdapter(getDefaultUser().getSettings().getLanguage().getLocale(), notificationSEMList);
            recyclerView.setAdapter(adapterNotification);
        }else{
            showDialog(getResources().getString(R.string.notification_empty_dialog),getResources().getString(R.string.activity_notifications));
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * This method instantiate graphical components.
     */
    private void initializeComponents() {
        progressBar  = (ProgressBar) findViewById(R.id.list_progress_bar);
        progressBar.getIndeterminateDrawable()
                .setColorFilter(ContextCompat.getColor(this, R.color.base_fg), android.graphics.PorterDuff.Mode.MULTIPLY);

        recyclerView = (RecyclerView) findViewById(R.id.myRecycler_notification);
        LinearLayoutManager llmmanager = new LinearLayoutManager(this);
        llmmanager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(llmmanager);
        // Declares that item changes don't alter the RecyclerView's own size, so it can skip
        // relaying out the whole view when the content changes.
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Message comes first and title second here, while CustomDialog receives them in that same
     * order.
     */
    public void showDialog(String message, String title){
        new CustomDialog(this, message,title).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action-bar home arrow just closes this screen; any other item goes to the base
        // class.
        if (id == android.R.id.home) {
            super.finish();
            return true;
        }else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

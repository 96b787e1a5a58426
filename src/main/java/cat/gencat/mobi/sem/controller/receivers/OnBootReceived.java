/*
 * Re-arms the app's scheduled alarm through a fresh JobSchedulerUtils whenever this receiver gets
 * a broadcast; the intent's action and extras are not checked.
 */
package cat.gencat.mobi.sem.controller.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cat.gencat.mobi.sem.millores2018.presentation.general.JobSchedulerUtils;

public class OnBootReceived extends BroadcastReceiver {

    private JobSchedulerUtils jobSchedulerUtils;

    @Override
    public void onReceive(Context context, Intent intent) {
        jobSchedulerUtils = new JobSchedulerUtils();
        jobSchedulerUtils.setAlarm (context);
    }

}

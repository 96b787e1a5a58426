/*
 * Binds a list of NotificationData to a RecyclerView. Every row uses one layout showing the
 * description and, when present, the formatted date. The list given to the constructor is kept by
 * reference, so whoever changes it must also call the adapter's notify methods.
 */
package cat.gencat.mobi.sem.controller.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.model.NotificationData;

import java.util.List;
import java.util.Locale;

public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Locale locale;
    private List<NotificationData> notificationSEMs;


    public NotificationsAdapter(Locale locale, List<NotificationData> data) {
        // No copy is made; getItemCount and binding read the caller's list live.
        this.notificationSEMs = data;
        this.locale = locale;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so viewType is not consulted.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_notification_list, parent, false);
        return new VHNotification(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates VHNotification.
        VHNotification vHNotification = (VHNotification) holder;
        vHNotification.textViewNotificationText.setText(notificationSEMs.get(position).getDescription());
        // The description is always set. The date is written when a formatted string exists, and cleared otherwise.
        if(notificationSEMs.get(position).getDateFormattedString() != null){
            vHNotification.textViewNotificacionDate.setText(notificationSEMs.get(position).getDateFormattedString());
        } else {
            // Holders are recycled, so clearing the date keeps a row from showing the date of the
            // entry it displayed before.
            vHNotification.textViewNotificacionDate.setText(null);
        }
    }

    @Override
    public int getItemCount() {
        return notificationSEMs.size();
    }
    class VHNotification extends RecyclerView.ViewHolder {

        /**
         * Both views are looked up once per holder, not on every bind.
         */
        TextView textViewNotificationText;
        TextView textViewNotificacionDate;

        public VHNotification(View itemView) {
            super(itemView);
            textViewNotificationText = itemView.findViewById(R.id.text_view_notification);
            textViewNotificacionDate = itemView.findViewById(R.id.text_view_date);
        }
    }
}

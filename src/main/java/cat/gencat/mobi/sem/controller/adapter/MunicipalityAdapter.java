/*
 * Shows CatalunyaLocation entries in a RecyclerView, each row carrying a checkbox. displayList
 * replaces the contents and redraws. Holders come from MunicipalityHolder's factory and get a
 * click listener when they are created. A tap first toggles the holder's checkbox and then reports
 * the item with its new checked state to the listener given at construction.
 */
package cat.gencat.mobi.sem.controller.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cat.gencat.mobi.sem.controller.adapter.holder.municipality.MunicipalityHolder;
import cat.gencat.mobi.sem.model.CatalunyaLocation;

import java.util.ArrayList;
import java.util.List;

public class MunicipalityAdapter extends RecyclerView.Adapter<MunicipalityHolder> {

    public interface MunicipalityClickedListener {
        void onClickItem(View v, CatalunyaLocation item, boolean isChecked);
    }

    private List<CatalunyaLocation> municipalitiesList;
    private MunicipalityClickedListener listener;

    public MunicipalityAdapter(MunicipalityClickedListener listener) {
        this.listener = listener;
        municipalitiesList = new ArrayList<>();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not reach the display until displayList is called again.
     */
    public void displayList(List<CatalunyaLocation> municipalities) {
        municipalitiesList.clear();
        municipalitiesList.addAll(municipalities);
        notifyDataSetChanged();
    }

    @Override
    public MunicipalityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MunicipalityHolder holder = MunicipalityHolder.createHolder(parent, viewType);
        // The factory may return null; then no listener is attached and null is returned as is.
        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because bound positions shift;
                    // NO_POSITION means the row is not laid out or is being removed, so the tap is
                    // ignored.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // The toggle runs before the callback so that isChecked() reports the
                        // state after the tap.
                        holder.setCheckBox();
                        listener.onClickItem(v, municipalitiesList.get(position), holder.isChecked());
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MunicipalityHolder holder, int position) {
        // The second argument is true only for the first row.
        holder.decorate(municipalitiesList.get(position), position == 0);
    }

    @Override
    public int getItemCount() {
        return municipalitiesList.size();
    }
}

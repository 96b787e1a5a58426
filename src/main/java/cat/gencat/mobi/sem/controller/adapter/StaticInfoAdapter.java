/*
 * Shows a mixed list of StaticLink entries and picks a row kind from each entry's runtime type: a
 * user-profile row, a user-without-data row, or a plain link row. getItemViewType and
 * onCreateViewHolder share the numeric codes 0, 2 and 1, so the two methods must change together.
 * Taps on either profile row call onEditProfileClick, while taps on link rows pass the tapped
 * entry to onClickItem. displayList copies new data in and refreshes every row.
 */
package cat.gencat.mobi.sem.controller.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cat.gencat.mobi.sem.controller.adapter.holder.StaticViewHolder;
import cat.gencat.mobi.sem.controller.adapter.holder.UserNoDataViewHolder;
import cat.gencat.mobi.sem.controller.adapter.holder.UserViewHolder;
import cat.gencat.mobi.sem.model.StaticLink;
import cat.gencat.mobi.sem.model.UserAddData;
import cat.gencat.mobi.sem.model.UserStatic;

import java.util.ArrayList;
import java.util.List;

public class StaticInfoAdapter extends RecyclerView.Adapter<StaticViewHolder> {

    public interface InfoClickedListener {
        void onClickItem(View v, StaticLink item);

        void onEditProfileClick();
    }

    private List<StaticLink> infoList;
    private InfoClickedListener listener;


    public StaticInfoAdapter(InfoClickedListener listener) {
        this.listener = listener;
        infoList = new ArrayList<>();
    }

    public void displayList(List<StaticLink> data) {
        // Clear and addAll copy the caller's entries, so later changes to the caller's list are
        // not shown until displayList is called again.
        infoList.clear();
        infoList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public StaticViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a UserStatic entry; its tap ignores which item was hit and only asks for
        // profile editing.
        if (viewType == 0) {
            final StaticViewHolder holder = UserViewHolder.createHolder(parent, viewType);
            if (holder != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is checked at click time so that no callback fires for a
                        // row being removed or not yet laid out.
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onEditProfileClick();
                        }
                    }
                });
            }
            return holder;
        } else if (viewType == 2) {
            final StaticViewHolder holder = UserNoDataViewHolder.createHolder(parent, viewType);
            if (holder != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onEditProfileClick();
                        }
                    }
                });
            }
            return holder;
        } else {
            // Every other code, which getItemViewType only gives as 1, builds a plain link row
            // whose tap reports the entry at the click-time position.
            final StaticViewHolder holder = StaticViewHolder.createHolder(parent, viewType);

            if (holder != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onClickItem(v, infoList.get(position));
                        }
                    }
                });
            }
            return holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The codes are 0 for UserStatic, 2 for UserAddData and 1 for anything else; e.g. entries
        // [UserStatic, link, link] give types 0, 1, 1.
        if (infoList.get(position) instanceof UserStatic)
            return 0;
        else if (infoList.get(position) instanceof UserAddData)
            return 2;
        else
            return 1;

    }

    @Override
    public void onBindViewHolder(StaticViewHolder holder, int position) {
        // UserStatic rows need the UserViewHolder overload that takes a UserStatic, so this path
        // relies on type 0 rows being built by UserViewHolder.createHolder; other rows use the
        // generic decorate, with the flag true only for the first row.
        if (infoList.get(position) instanceof UserStatic) {
            ((UserViewHolder) holder).decorate((UserStatic) infoList.get(position), position == 0);
        } else
            holder.decorate(infoList.get(position), position == 0);
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }
}

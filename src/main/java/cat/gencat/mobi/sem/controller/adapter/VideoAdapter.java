/*
 * Shows YouTube video items in a RecyclerView. Each row has two tap targets: tapping the row
 * reports the item to onClickItem, and tapping the row's share icon reports it to onShareItem.
 * displayList copies new data into the adapter's own list and refreshes every row. Both listeners
 * are attached once when the holder is created and look up the item at click time.
 */
package cat.gencat.mobi.sem.controller.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cat.gencat.mobi.sem.controller.adapter.holder.VideoViewHolder;
import cat.gencat.mobi.sem.model.youtubeobject.ItemVideoYoutube;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {

    public interface VideoClickedListener {
        void onClickItem(View v, ItemVideoYoutube item);

        void onShareItem(View v, ItemVideoYoutube item);
    }

    private List<ItemVideoYoutube> videosList;
    private VideoClickedListener listener;


    public VideoAdapter(VideoClickedListener listener) {
        this.listener = listener;
        videosList = new ArrayList<>();
    }

    public void displayList(List<ItemVideoYoutube> data) {
        // Clear and addAll copy the entries, so later changes to the caller's list are not shown
        // until displayList is called again.
        videosList.clear();
        videosList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final VideoViewHolder holder = VideoViewHolder.createHolder(parent, viewType);
        // The factory may return null; then no listener is attached and null is returned as is.
        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because it may have changed since
                    // binding; NO_POSITION means the row is being removed, so the tap is ignored.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onClickItem(v, videosList.get(position));
                    }
                }
            });
            // The share icon has its own listener, separate from the row click, and applies the
            // same click-time position check.
            holder.getShareIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onShareItem(v, videosList.get(position));
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // The position is passed on with the item so the holder can vary the row by its place in
        // the list.
        holder.decorate(videosList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return videosList.size();
    }
}

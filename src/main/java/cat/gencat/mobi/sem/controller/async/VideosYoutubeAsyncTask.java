/*
 * Loads every item of a YouTube playlist in the background, page by page, through a
 * VideosRepository. execute(listener) stores the listener before the work starts. doInBackground
 * picks the playlist by type, and getListItems gathers the pages into listItem. Each page that is
 * followed by another posts a copy of the items so far to onSuccess. onPostExecute then delivers
 * the full list, or the error when paging failed before any item arrived.
 */
package cat.gencat.mobi.sem.controller.async;

import android.os.AsyncTask;

import cat.gencat.mobi.sem.millores2018.domain.entity.YoutubeVideosKeys;
import cat.gencat.mobi.sem.millores2018.domain.respositories.VideosRepository;
import cat.gencat.mobi.sem.model.youtubeobject.ItemVideoYoutube;
import cat.gencat.mobi.sem.model.youtubeobject.VideosYoutube;

import java.util.ArrayList;
import java.util.List;

public class VideosYoutubeAsyncTask extends AsyncTask<Void,List<ItemVideoYoutube>,List<ItemVideoYoutube>> {

    /**
     * Number of items requested from the repository per page.
     */
    private static final int PAGE_LENGTH = 50;
    private final VideosRepository repository;
    private final YoutubeVideosKeys youtubeVideosKeys;
    /**
     * Exception that stopped paging; it is written on the worker thread and read in onPostExecute.
     */
    private Exception error;

    public interface VideoLoadListener {
        void onError(Throwable t);
        void onSuccess(List<ItemVideoYoutube> videos);
    }

    private VideoLoadListener listener;

    private int type;
    private List<ItemVideoYoutube> listItem;


    public VideosYoutubeAsyncTask(VideosRepository repository,
                                  int type,
                                  YoutubeVideosKeys youtubeVideosKeys) {
        this.type = type;
        this.repository = repository;
        this.listItem = new ArrayList<>();
        this.youtubeVideosKeys = youtubeVideosKeys;
    }

    @Override
    protected List<ItemVideoYoutube> doInBackground(Void ... params) {
        // type 1 selects the first-aid playlist id; any other value uses the second playlist id
        // from the keys.
        if (type==1){
            return getListItems(youtubeVideosKeys.getYoutubeFirstAidId(), PAGE_LENGTH);
        }else {
            return getListItems(youtubeVideosKeys.getYoutubeCatalutId(), PAGE_LENGTH);
        }
    }

    @Override
    protected void onProgressUpdate(List<ItemVideoYoutube>... values) {
        super.onProgressUpdate(values);
        // Runs on the UI thread with a copied snapshot, so the listener can receive several
        // growing lists before the final one.
        this.listener.onSuccess(values[0]);
    }

    @Override
    protected void onPostExecute(List<ItemVideoYoutube> items) {
        // An error after at least one page still reports success with the partial list; for
        // example, page two failing after 50 items gives onSuccess with those 50.
        if (error != null && items.isEmpty()) {
            this.listener.onError(error);
        } else {
            this.listener.onSuccess(items);
        }
    }

    private List<ItemVideoYoutube> getListItems(String playlistId, int length) {
        listItem.clear();
        error = null;
        String nextPageToken = null;
        // Recorre las páginas publicando el progreso acumulado tras cada una
        do {
            try {
                VideosYoutube newVideoList = repository.getListItems(
                        youtubeVideosKeys.getYoutubeApiKey(),
                        playlistId,
                        length,
                        nextPageToken);
                if (newVideoList != null && !newVideoList.getItems().isEmpty()) {
                    listItem.addAll(newVideoList.getItems());
                    nextPageToken = newVideoList.getNextPageToken();
                } else {
                    nextPageToken = null;
                }
                // Progress is posted only when another page follows, so the last page reaches the
                // listener only through onPostExecute. newVideoList cannot be null here, because a
                // null list sets the token to null.
                if (nextPageToken != null && !newVideoList.getItems().isEmpty()) {
                    publishProgress(new ArrayList<>(listItem));
                }
            } catch (Exception e) {
                // Any failure ends the loop at once, with no retry of the failed page.
                nextPageToken = null;
                this.error = e;
            }
        } while (nextPageToken != null);
        return listItem;
    }

    /**
     * Stores the listener and then starts the task; AsyncTask allows one run per instance, so a
     * second call throws.
     */
    public void execute(VideoLoadListener listener) {
        this.listener = listener;
        super.execute();
    }
}

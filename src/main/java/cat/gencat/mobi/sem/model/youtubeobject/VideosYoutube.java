package cat.gencat.mobi.sem.model.youtubeobject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a YouTube Data API playlistItems response. Field names are the JSON names, which
 * Gson maps; nextPageToken is null on the last page.
 */
public class VideosYoutube {

    private String nextPageToken;
    private List<ItemVideoYoutube> items = new ArrayList<>();

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<ItemVideoYoutube> getItems() {
        return items;
    }
}

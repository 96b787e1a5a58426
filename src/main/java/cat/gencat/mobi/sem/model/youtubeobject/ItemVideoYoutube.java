package cat.gencat.mobi.sem.model.youtubeobject;

/**
 * One playlist item of a YouTube Data API playlistItems response, with the snippet fields the app
 * shows. Field names are the JSON names, which Gson maps.
 */
public class ItemVideoYoutube {

    private Snippet snippet;

    public Snippet getSnippet() {
        return snippet;
    }

    public static class Snippet {
        private String publishedAt;
        private String title;
        private Thumbnails thumbnails;
        private ResourceId resourceId;

        public String getPublishedAt() {
            return publishedAt;
        }

        public String getTitle() {
            return title;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }

        public ResourceId getResourceId() {
            return resourceId;
        }
    }

    public static class Thumbnails {
        private Thumbnail standard;

        public Thumbnail getStandard() {
            return standard;
        }
    }

    public static class Thumbnail {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ResourceId {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}

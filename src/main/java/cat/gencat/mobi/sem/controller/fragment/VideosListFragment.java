/*
 * Lists YouTube videos of one type in a pull-to-refresh list. Tapping a video opens it in a web
 * viewer activity, and the share action sends its embed link. The type comes from the arguments
 * set by newInstance and is passed to VideosYoutubeAsyncTask together with the API key and
 * playlist ids read from the application's manifest metadata. onStart loads only when the kept
 * list is empty, a swipe always reloads, and onStop cancels any running task.
 */
package cat.gencat.mobi.sem.controller.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.activity.VideoViewerWebActivity;
import cat.gencat.mobi.sem.controller.adapter.VideoAdapter;
import cat.gencat.mobi.sem.controller.async.VideosYoutubeAsyncTask;
import cat.gencat.mobi.sem.controller.utils.DeviceUtils;
import cat.gencat.mobi.sem.millores2018.domain.entity.YoutubeVideosKeys;
import cat.gencat.mobi.sem.millores2018.domain.respositories.VideosRepository;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ProviderTrackers;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.videoslist.VideosListTracker;
import cat.gencat.mobi.sem.model.youtubeobject.ItemVideoYoutube;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class VideosListFragment extends BaseFragment implements VideoAdapter.VideoClickedListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key for the video type. It is stored with putSerializable and read with getInt,
     * which works because the int is boxed as an Integer.
     */
    private static final String VIDEO_TYPE = "VIDEO_TYPE";
    private VideoAdapter adapter;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last list shown. It stays empty until a load succeeds and is reset to empty on error, which
     * makes the next onStart load again.
     */
    private List<ItemVideoYoutube> videosList;
    private int typeVideos;
    private TextView textError;
    /**
     * The running load, if any. It is cancelled before a new one starts and when the fragment
     * stops.
     */
    private VideosYoutubeAsyncTask videosListTask;

    /**
     * Filled by inject through the application component, so it is only set once onCreate has run.
     */
    @Inject
    VideosRepository videosRepository;

    private VideosListTracker videosListTracker;

    /**
     * Fragments need an empty constructor so the framework can recreate them, and the type travels
     * in the arguments instead.
     */
    public VideosListFragment() {
    }

    public static VideosListFragment newInstance(int typeVideos) {
        VideosListFragment videosListFragment = new VideosListFragment();
        Bundle args = new Bundle();
        args.putSerializable(VIDEO_TYPE, typeVideos);
        videosListFragment.setArguments(args);
        return videosListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, so the repository and tracker exist before onStart triggers
        // a load.
        inject();
        if (getArguments() != null) {
            // Without arguments the type stays 0.
            this.typeVideos = getArguments().getInt(VIDEO_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_videos, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_videos_rv);
        this.progressBar = view.findViewById(R.id.fragment_videos_pb);
        // The progress bar's indeterminate drawable is tinted white.
        DrawableCompat.setTint(this.progressBar.getIndeterminateDrawable(), Color.WHITE);
        this.swipeRefreshLayout = view.findViewById(R.id.fragment_videos_srl);
        this.textError = view.findViewById(R.id.error_tv);

        // A new empty list is created on every view creation, so a recreated view always reloads
        // in onStart.
        this.videosList = new ArrayList<>();
        adapter = new VideoAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        this.swipeRefreshLayout.setColorSchemeResources(R.color.base_fg, R.color.darker_blue, R.color.blue, R.color.white);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passing false lets a return to the screen reuse already loaded videos instead of
        // starting a new request.
        updateVideoList(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels with interruption allowed and drops the reference, so the next onStart starts a
        // fresh task.
        if (this.videosListTask != null) {
            this.videosListTask.cancel(true);
            this.videosListTask = null;
        }
    }

    public void inject() {
        getBaseActivity().getBaseApplication().buildApplicationComponent().inject(this);
        // The tracker is built from the application context. requireNonNull throws at once if the
        // fragment has no activity.
        this.videosListTracker = new ProviderTrackers(Objects.requireNonNull(getActivity()).getApplicationContext()).provideShareVideoTracker();
    }

    @Override
    public void onClickItem(View v, ItemVideoYoutube itemVideoYoutube) {
        // Send Event
        this.videosListTracker.watchVideoEvent(itemVideoYoutube);

        // Launch webView activity
        Intent intent = new Intent(getBaseActivity(), VideoViewerWebActivity.class);
        // Only the video id is passed to the viewer, under the extra key "path".
        String path = itemVideoYoutube.getSnippet().getResourceId().getVideoId();
        intent.putExtra("path", path);
        startActivity(intent);
    }

    @Override
    public void onShareItem(View v, ItemVideoYoutube itemVideoYoutube) {
        String subject = itemVideoYoutube.getSnippet().getTitle();
        // The shared link is this prefix followed by the video id, and the video title is used as
        // the subject.
        String path = "http://www.youtube.com/embed/";
        String url = path + itemVideoYoutube.getSnippet().getResourceId().getVideoId();

        // Send Event
        this.videosListTracker.shareVideoEvent(subject);
        DeviceUtils.shareData(Objects.requireNonNull(getActivity()), subject, url);
    }

    @Override
    public void onRefresh() {
        updateVideoList(true);
    }

    /**
     * Any running task is cancelled first, so an older load is stopped before a new one begins. A
     * refresh, or any call made while nothing is loaded, starts a new task. Otherwise the kept
     * list is redrawn and the indicators are hidden.
     */
    private void updateVideoList(boolean isRefresh) {
        if (this.videosListTask != null) {
            this.videosListTask.cancel(true);
        }

        if (isRefresh || this.videosList.isEmpty()) {
            //do asynctask
            this.progressBar.setVisibility(View.VISIBLE);
            PackageManager packageManager = getActivity().getPackageManager();
            if (packageManager != null) {
                try {
                    // Reads the API key and both playlist ids from the application's metadata and
                    // wraps them in YoutubeVideosKeys for the task.
                    ApplicationInfo app = packageManager.getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
                    Bundle bundle = app.metaData;
                    String youtubeApiKey = bundle.getString("YOUTUBE_API_KEY");
                    String youtubeCatsaludId = bundle.getString("YOUTUBE_PLAYLIST_CATSALUD_ID");
                    String youtubeFirstAidId = bundle.getString("YOUTUBE_PLAYLIST_FIRST_AID_ID");

                    YoutubeVideosKeys apiKeyObject = new YoutubeVideosKeys(youtubeApiKey, youtubeCatsaludId, youtubeFirstAidId);

                    VideosYoutubeAsyncTask.VideoLoadListener listener = new VideosYoutubeAsyncTask.VideoLoadListener() {
                        @Override
                        public void onSuccess(List<ItemVideoYoutube> videos) {
                            // Both the swipe indicator and the progress bar are stopped, since
                            // either one may be showing depending on how the load began.
                            swipeRefreshLayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                            textError.setVisibility(View.GONE);
                            videosList = videos;
                            adapter.displayList(videosList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            swipeRefreshLayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                            // On error the list is cleared and the error label is shown, so the
                            // next onStart tries again.
                            videosList = new ArrayList<>();
                            adapter.displayList(videosList);
                            textError.setVisibility(View.VISIBLE);
                        }
                    };
                    videosListTask = new VideosYoutubeAsyncTask(videosRepository, typeVideos, apiKeyObject);
                    videosListTask.execute(listener);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e(VideosListFragment.class.getCanonicalName(), "Error retrieving youtube videos keys " + e.getMessage());
                }
            }

        } else {
			// Cached path: there is no request, only a redraw of the kept list.
			swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            textError.setVisibility(View.GONE);
			adapter.displayList(videosList);
		}
    }
}

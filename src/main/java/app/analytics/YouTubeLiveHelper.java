/*
 * Wraps the YouTube Data API to create an RTMP live stream and a broadcast bound to it.
 * getInstance must run first, because it lazily builds the static service and account credential
 * the create methods use directly. Before that, both methods would fail with a
 * NullPointerException. createBroadcast needs the id of an existing stream, such as the one
 * createStream returns. Each request executes synchronously and reports network or API errors as
 * IOException.
 */
package app.analytics;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.CdnSettings;
import com.google.api.services.youtube.model.LiveBroadcast;
import com.google.api.services.youtube.model.LiveBroadcastContentDetails;
import com.google.api.services.youtube.model.LiveBroadcastSnippet;
import com.google.api.services.youtube.model.LiveBroadcastStatus;
import com.google.api.services.youtube.model.LiveStream;
import com.google.api.services.youtube.model.LiveStreamSnippet;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class YouTubeLiveHelper {
    /**
     * OAuth scope requested for the account credential when the service is built.
     */
    public static final String[] scopes = {"https://www.googleapis.com/auth/youtube"};
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built service to other
     * threads.
     */
    public static volatile YouTube youTubeService;
    public static GoogleAccountCredential credential;

    public static LiveBroadcast createBroadcast(String streamId, String p_title, String p_description, final int p_index) throws IOException {
        var broadcast = new LiveBroadcast();
        var snippet = new LiveBroadcastSnippet();
        snippet.setTitle(p_title);
        snippet.setDescription(p_description);
        var time = LocalDateTime.now();
        // Converts the current local time to epoch millis using the system zone's offset at that
        // moment, so the broadcast is scheduled to start now.
        long startTime = time.toInstant(ZoneId.systemDefault().getRules().getOffset(time)).toEpochMilli();
        snippet.setScheduledStartTime(new DateTime(startTime));
        broadcast.setSnippet(snippet);
        // p_index selects an entry of the privacy options string array; an index outside it throws
        // ArrayIndexOutOfBoundsException.
        var privacyOptions = LlcApplication.getContext().getResources().getStringArray(R.array.privacy_options_en);
        var status = new LiveBroadcastStatus();
        status.setPrivacyStatus(privacyOptions[p_index]);
        broadcast.setStatus(status);
        var contentDetails = new LiveBroadcastContentDetails();
        // The broadcast goes live when the bound stream starts sending and ends when it stops.
        contentDetails.setEnableAutoStart(true);
        contentDetails.setEnableAutoStop(true);
        broadcast.setContentDetails(contentDetails);
        // The part list is one element holding the comma-separated names.
        var broadcastInsert = youTubeService.liveBroadcasts().insert(new ArrayList<>(List.of("snippet, status, contentDetails")), broadcast);
        var returnedBroadcast = broadcastInsert.execute();
        var broadcastId = returnedBroadcast.getId();
        // Binds the new broadcast to the stream. The method returns the insert response, not the
        // bind response.
        var liveBroadcastBind = youTubeService.liveBroadcasts().bind(broadcastId, new ArrayList<>(List.of("id")));
        liveBroadcastBind.setStreamId(streamId);
        liveBroadcastBind.execute();
        return returnedBroadcast;
    }

    public static LiveStream createStream(String p_title, String p_description) throws IOException {
        var stream = new LiveStream();
        var snippet = new LiveStreamSnippet();
        snippet.setTitle(p_title);
        snippet.setDescription(p_description);
        stream.setSnippet(snippet);
        var cdnSettings = new CdnSettings();
        // The stream accepts RTMP input with variable frame rate and resolution.
        cdnSettings.setFrameRate("variable");
        cdnSettings.setIngestionType("rtmp");
        cdnSettings.setResolution("variable");
        stream.setCdn(cdnSettings);
        var streamInsert = youTubeService.liveStreams().insert(new ArrayList<>(List.of("snippet, cdn")), stream);
        return streamInsert.execute();
    }

    public static YouTubeLiveHelper getInstance() {
        // Double-checked locking: only the first caller builds the service, and later calls skip
        // the lock.
        if (youTubeService == null) {
            synchronized (YouTubeLiveHelper.class) {
                if (youTubeService == null) {
                    var transport = new NetHttpTransport();
                    var jsonFactory = GsonFactory.getDefaultInstance();
                    credential = GoogleAccountCredential.usingOAuth2(
                            LlcApplication.getContext(), Arrays.asList(scopes)
                    ).setBackOff(new ExponentialBackOff());
                    youTubeService = new YouTube.Builder(transport, jsonFactory, credential)
                            .setApplicationName("Camera Studio")
                            .setRootUrl(System.getProperty("lumixlab.youtube.url", YouTube.DEFAULT_ROOT_URL))
                            .build();
                }
            }
        }
        // A new helper is returned each time, but the service and credential stay static and
        // shared.
        return new YouTubeLiveHelper();
    }
}

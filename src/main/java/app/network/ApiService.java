/*
 * Declares the HTTP endpoints as a Retrofit interface: each path is resolved against the base URL
 * of the Retrofit instance the service is created from, and a header parameter is sent as that
 * request header. The return type chooses how a caller runs the request: Single or Observable for
 * RxJava chains, Call for enqueue or execute. Several paths are declared twice with a different
 * return type or name, so one endpoint can serve both styles or both parsed shapes.
 */
package app.network;

import app.camera.ApiEnvelope;
import app.camera.ApiStatusEnvelope;
import app.camera.FocusResponseEnvelope;
import app.camera.ResponseEnvelope;
import app.camera.SettingsResponse;
import app.camera.StatusResponse;

import com.zennolor.jp.lumixlab.bean.AppVersionResponseBean;
import com.zennolor.jp.lumixlab.bean.AuthRequestBean;
import com.zennolor.jp.lumixlab.bean.AuthResponseBean;
import com.zennolor.jp.lumixlab.bean.CameraImageTransferCountResponseBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorListBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorResponseBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorsCountriesBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorsCountriesPostBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorsPostBean;
import com.zennolor.jp.lumixlab.bean.CommunityDownloadBean;
import com.zennolor.jp.lumixlab.bean.CommunityDownloadPostBean;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;
import com.zennolor.jp.lumixlab.bean.CommunityGenresBean;
import com.zennolor.jp.lumixlab.bean.CommunityGenresPostBean;
import com.zennolor.jp.lumixlab.bean.CommunityListPostBean;
import com.zennolor.jp.lumixlab.bean.CommunityLutTopPostBean;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;
import com.zennolor.jp.lumixlab.bean.FirmListResponseBean;
import com.zennolor.jp.lumixlab.bean.FirmResponseBean;
import com.zennolor.jp.lumixlab.bean.GalleryCountResponseBean;
import com.zennolor.jp.lumixlab.bean.GalleryCurrentSdResponseBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.CameraImageTransferInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.bean.LutDataBean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * API定義
 *
 * The camera's API (ApiClientFactory.getApiRetrofit, base URL from the gateway address; JSON
 * bodies go as strings), the LUT community API (getLutRetrofit) and the support site's version
 * and firmware files (getSupportRetrofit). token arguments are the Authorization header.
 */
public interface ApiService {

    // ---- camera ----

    @POST("api/auth")
    Single<AuthResponseBean> authenticate(@Body AuthRequestBean body);

    /** The same login as a Call, for the auto-transfer's Callback (CameraTransferViewModel). */
    @POST("api/auth")
    Call<AuthResponseBean> authenticateCall(@Body AuthRequestBean body);

    /**
     * Sends only the token; the reply stays a raw body for the caller to read.
     */
    @POST("api/auth/check")
    Call<ResponseBody> authorize(@Header("Authorization") String token);

    @GET("api/transfer/count")
    Call<CameraImageTransferCountResponseBean> getTransferCount(@Header("Authorization") String token);

    /** The same page of new shots as getAutoTransferList, read by the camera screens (BaseCameraFragment). */
    @GET("api/transfer/auto/list")
    Single<ResponseBody> getAutoTransferStatus(@Header("Authorization") String token);

    /**
     * Raw body, which CameraControlFragment passes to AppUtilManager.parseAutoTransferResponse
     * before checking its header code.
     */
    @GET("api/transfer/auto/list")
    Single<ResponseBody> getAutoTransferList(@Header("Authorization") String token);

    @POST("api/transfer/status")
    Call<ResponseBody> sendImageTransferStatus(@Header("Authorization") String token, @Body String json);

    /**
     * postCommand and sendCommand reach the same endpoint; pick the Single form inside an Rx chain
     * and the Call form for a callback or a blocking execute.
     */
    @POST("api/command")
    Single<ResponseEnvelope> postCommand(@Header("Authorization") String token, @Body String json);

    @POST("api/command")
    Call<ResponseEnvelope> sendCommand(@Header("Authorization") String token, @Body String json);

    @GET("api/status")
    Call<StatusResponse> getStatus(@Header("Authorization") String token);

    /**
     * The JSON body names the setting whose value and choices are wanted.
     */
    @POST("api/setting/list")
    Call<SettingsResponse> getSettingList(@Header("Authorization") String token, @Body String json);

    @POST("api/setting/change")
    Call<FocusResponseEnvelope> changeSetting(@Header("Authorization") String token, @Body String json);

    @POST("api/setting/apply")
    Call<ApiStatusEnvelope> applySetting(@Header("Authorization") String token, @Body String json);

    /**
     * The reply envelope carries the live view port the camera will stream on.
     */
    @GET("api/liveview")
    Call<ApiEnvelope> fetchPort(@Header("Authorization") String token);

    @POST("api/gallery/sd")
    Single<GalleryCurrentSdResponseBean> postCurrentSd(@Header("Authorization") String token, @Body String json);

    @GET("api/gallery/count")
    Single<GalleryCountResponseBean> getSdCardImageCount(@Header("Authorization") String token);

    @POST("api/gallery/burst")
    Single<BurstInfoResponseBean> postBurstInfo(@Header("Authorization") String token, @Body String json);

    /**
     * postGalleryInfo and requestPagingList share this path but parse the reply into different
     * beans: the gallery screen's bean and the transfer paging bean.
     */
    @POST("api/gallery/list")
    Single<GalleryInfoResponseBean> postGalleryInfo(@Header("Authorization") String token, @Body String json);

    @POST("api/gallery/list")
    Call<CameraImageTransferInfoResponseBean> requestPagingList(@Header("Authorization") String token, @Body String json);

    /**
     * Raw body because the reply holds the thumbnail image itself; GalleryEntryConsumer sends
     * ImageId and ThumbnailCategory in the JSON.
     */
    @POST("api/gallery/thumbnail")
    Single<ResponseBody> requestThumbnail(@Header("Authorization") String token, @Body String json);

    @Streaming
    @POST("api/download")
    Call<ResponseBody> download(@Header("Authorization") String token, @Body String json);

    /**
     * The Range header asks for part of the file in the HTTP form, for example bytes=1000- for
     * everything from byte 1000 on.
     */
    @Streaming
    @POST("api/download")
    Call<ResponseBody> downloadRange(@Header("Authorization") String token, @Header("Range") String range, @Body String json);

    @POST("api/log")
    Call<ResponseBody> postJson(@Header("Authorization") String token, @Body String json);

    /**
     * Sent as a multipart form; the type part is a RequestBody and goes out with its own content
     * type.
     */
    @Multipart
    @POST("api/firmware/update")
    Call<LutDataBean> requestFirmwareUpdate(@Header("Authorization") String token, @Part("model") String model,
            @Part("version") String version, @Part("type") RequestBody type);

    @POST("api/firmware/report")
    Call<LutDataBean> reportFirmwareUpdate(@Header("Authorization") String token, @Body String json);

    /**
     * Each call carries one chunk; its size and index go as headers beside the given Content-Type.
     */
    @POST("api/lut/upload")
    Call<ResponseBody> uploadLutChunk(@Header("Authorization") String token, @Header("X-Chunk-Size") String chunkSize,
            @Header("X-Chunk-Index") String chunkIndex, @Header("Content-Type") String contentType,
            @Body RequestBody body);

    /**
     * postLutCamera and fetchCameraLut are the same request under two names; IndexedUpdateRunnable
     * mode 22 uses postLutCamera.
     */
    @POST("api/lut/list")
    Call<LutCameraBean> postLutCamera(@Header("Authorization") String token, @Body LutCameraPostBean body);

    @POST("api/lut/list")
    Call<LutCameraBean> fetchCameraLut(@Header("Authorization") String token, @Body LutCameraPostBean body);

    @POST("api/lut/query")
    Call<LutDataBean> queryLutList(@Header("Authorization") String token, @Body LutCameraPostBean body);

    @POST("api/lut/send")
    Call<LutDataBean> postLut(@Header("Authorization") String token, @Body LutCameraPostBean body);

    /**
     * An Observable of the raw body, so the caller parses the reply itself.
     */
    @POST("api/lut/id")
    Observable<ResponseBody> postLutId(@Header("Authorization") String token, @Body String json);

    @POST("api/lut/register")
    Call<LutDataBean> registerCameraLut(@Header("Authorization") String token, @Body LutCameraPostBean body);

    @POST("api/lut/move")
    Call<LutDataBean> moveCameraLut(@Header("Authorization") String token, @Body LutCameraPostBean body);

    @POST("api/lut/rename")
    Call<LutDataBean> renameLut(@Header("Authorization") String token, @Body LutCameraPostBean body);

    // ---- LUT community ----

    @POST("luts")
    Call<CommunityFilterBean> postCommunityLuts(@Body CommunityListPostBean body);

    @POST("luts/top")
    Call<CommunityLutsTopBean> getCommunityLutsTop(@Body CommunityLutTopPostBean body);

    /**
     * Takes a CommunityGenresPostBean as its body and returns the download bean of one LUT.
     */
    @POST("luts/detail")
    Call<CommunityDownloadBean> getCommunityDetail(@Body CommunityGenresPostBean body);

    /**
     * A streamed Observable of the LUT file; the subscriber reads the bytes as they arrive.
     */
    @Streaming
    @POST("luts/download")
    Observable<ResponseBody> downloadLut(@Body CommunityDownloadPostBean body);

    @GET("genres")
    Call<CommunityGenresBean> getCommunityGenres();

    @POST("creators")
    Call<CommunityCreatorListBean> getCreators(@Body CommunityCreatorsPostBean body);

    /**
     * Posts a CommunityGenresPostBean to creators/detail and returns one creator's record.
     */
    @POST("creators/detail")
    Observable<CommunityCreatorResponseBean> postCommunityGenres(@Body CommunityGenresPostBean body);

    @POST("creators/countries")
    Call<CommunityCreatorsCountriesBean> postCreatorCountries(@Body CommunityCreatorsCountriesPostBean body);

    // ---- support site ----

    @GET("version.json")
    Observable<AppVersionResponseBean> getVersionInfo();

    @GET("firmware/list.json")
    Single<FirmListResponseBean> getFirmwareList();

    @GET
    Single<FirmResponseBean> getFirmware(@Url String url);

    /**
     * Overloads the camera's download by parameters: a streamed GET of a full URL, with no token
     * or JSON body.
     */
    @Streaming
    @GET
    Single<ResponseBody> download(@Url String url);
}

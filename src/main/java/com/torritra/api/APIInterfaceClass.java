/*
 * Declares the Retrofit service for the backend: each method maps to one HTTP request and returns
 * an unexecuted Call that the caller must execute or enqueue. Most endpoints are fixed POST paths
 * under "app/" that take a BodyParameterClass body, serialized by whatever converter the Retrofit
 * instance registers. Four methods take the last path segment as an argument. Two of those send
 * multipart form fields along with an image, and one GET takes a whole URL.
 */
package com.torritra.api;

import com.torritra.models.BodyParameterClass;
import com.torritra.models.forgotpwd.ForgotPwdResponse;
import com.torritra.models.loginAndSignup.LoginAndSignupResponse;
import com.torritra.models.socialLogin.SocialLoginResponse;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.reponsemodels.MainResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface APIInterfaceClass {

    /* get saved bookmark */

    @POST("app/user_bookmark")
    Call<MainResponse> getUserBookMark(@Body BodyParameterClass data);

    @POST("app/statecall")
    Call<StateCallResponse> getStateCallData(@Body BodyParameterClass stateCallData);

    /**
     * The path value fills {path}, so "speaker_list" gives "app/speaker_list". Retrofit
     * URL-encodes it by default, so a slash inside it becomes %2F rather than a new segment.
     */
    @POST("app/{path}")
    Call<MainResponse> getSetSpeakerList(@Path("path") String url, @Body BodyParameterClass data);

    /**
     * Uses the same dynamic path form as the method above but parses the reply as
     * StateCallResponse, the model the statecall endpoint also returns.
     */
    @POST("app/{path}")
    Call<StateCallResponse> getEventInfo(@Path("path") String url, @Body BodyParameterClass data);

    @POST("app/login_user")
    Call<LoginAndSignupResponse> getLoginResponse(@Body BodyParameterClass data);


    @POST("app/social_login")
    Call<SocialLoginResponse> getSocialLoginData(@Body BodyParameterClass data);

    @POST("app/check_otp_id")
    Call<LoginAndSignupResponse> getCheckOTPResposnse(@Body BodyParameterClass data);

    @POST("app/forgot_password")
    Call<ForgotPwdResponse> getForgotPwdEmailResponse(@Body BodyParameterClass email);

    @POST("app/register_user")
    Call<LoginAndSignupResponse> getRegisterUserData(@Body BodyParameterClass data);

    @POST("app/otp_login")
    Call<LoginAndSignupResponse> getOTPLoginResponse(@Body BodyParameterClass otp);

    @POST("app/set_password")
    Call<ForgotPwdResponse> getSetPaswordOTP(@Body BodyParameterClass data);

    @POST("app/agenda_bookmark")
    Call<MainResponse> getAgendaBookmark(@Body BodyParameterClass data);


    /**
     * Each RequestBody goes out as a named form part. The unnamed MultipartBody.Part must carry
     * its own name and filename, because Retrofit rejects a part name in the annotation for that
     * type. The is_delete part is filled from the parameter called profile.
     */
    @Multipart
    @POST("app/{path}")
    Call<MainResponse> getProfilePic(@Path("path") String url,
                                     @Part("access_token") RequestBody access_token,
                                     @Part("event_id") RequestBody event_id,
                                     @Part("organiser_id") RequestBody organiser_id,
                                     @Part("api_key") RequestBody api_key,
                                     @Part("device_type") RequestBody device_type,
                                     @Part("app_version") RequestBody app_version,
                                     @Part("is_delete") RequestBody profile,
                                     @Part MultipartBody.Part profile_pic);


    @POST("app/agenda_reminder")
    Call<MainResponse> setReminderSchedule(@Body BodyParameterClass data);


    /**
     * Has the same multipart shape as the upload above: the feedType part comes from the parameter
     * named profile, and the file part again supplies its own name.
     */
    @Multipart
    @POST("app/{path}")
    Call<MainResponse> createFeed(@Path("path") String url,
                                  @Part("access_token") RequestBody access_token,
                                  @Part("event_id") RequestBody event_id,
                                  @Part("organiser_id") RequestBody organiser_id,
                                  @Part("device_type") RequestBody device_type,
                                  @Part("device_token") RequestBody device_token,
                                  @Part("device_name") RequestBody device_name,
                                  @Part("api_key") RequestBody api_key,
                                  @Part("app_version") RequestBody app_version,
                                  @Part("ip") RequestBody ip,
                                  @Part("feedType") RequestBody profile,
                                  @Part("info") RequestBody info,
                                  @Part MultipartBody.Part profile_pic);

    @GET
    Call<String> getLinkPreviewData(@Url String url);


    /**
     * Overloads getProfilePic and differs only in the last argument, where profile_pic is a plain
     * named RequestBody part instead of a self-named file part. The argument type picks the
     * variant.
     */
    @Multipart
    @POST("app/{path}")
    Call<MainResponse> getProfilePic(@Path("path") String url,
                                     @Part("access_token") RequestBody access_token,
                                     @Part("event_id") RequestBody event_id,
                                     @Part("organiser_id") RequestBody organiser_id,
                                     @Part("api_key") RequestBody api_key,
                                     @Part("device_type") RequestBody device_type,
                                     @Part("app_version") RequestBody app_version,
                                     @Part("is_delete") RequestBody profile,
                                     @Part("profile_pic") RequestBody profile_pic);

}

/*
 * Declares the HTTP endpoints the app calls through Retrofit: every method is a POST that sends
 * Connection: close and returns the response body as a Call<String> for the caller to parse. Most
 * send a form-encoded field map, while uploadRetryFile, uploadFile and uploadExperienceFile send
 * multipart bodies. A path beginning with a slash is resolved from the root of the base URL's
 * host, dropping any path the base URL has; uploadRetryFile takes its whole target URL per call.
 * No request is sent until a returned Call is executed or enqueued, and each Call can run only
 * once.
 */
package com.lorlelix.selfview2.interview_ipshin.util;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface RetrofitService {

    /**
     * Each map entry becomes one URL-encoded form field whose value is sent as its toString()
     * text, so an Integer 5 goes out as "5"; Retrofit throws on a null key or value. Producing
     * Call<String> needs a converter for String registered on the Retrofit instance, since the
     * built-in converters do not yield it.
     */
    @FormUrlEncoded
    @POST("/hr/admin/aeskey.php")
    @Headers({"Connection: close"})
    Call<String> getAesKey(
        @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/hr/ajax/app.getsetinfo.ajax.php")
    @Headers({"Connection: close"})
    Call<String> getAnswersetInfo(
        @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/hr/ajax/app.getsetinfo_experience.ajax.php")
    @Headers({"Connection: close"})
    Call<String> getAnswersetExperienceInfo(
        @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/hr/ajax/app.getsetinfo_only_experience.ajax.php")
    @Headers({"Connection: close"})
    Call<String> getSetInfoExp(
        @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/hr/ajax/app.addlog.ajax.php")
    @Headers({"Connection: close"})
    Call<String> addActionLog(
        @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/hr/ajax/app.check_uploadfail.ajax.php")
    @Headers({"Connection: close"})
    Call<String> checkUploadFail(
        @FieldMap HashMap<String, Object> data
    );

    @Multipart
    @POST
    @Headers({"Connection: close"})
    Call<String> uploadRetryFile(
        @Url String uploadExtUrl,
        @PartMap Map<String, RequestBody> map,
        @Part MultipartBody.Part file
    );

    /**
     * Same multipart layout as uploadRetryFile but to a fixed path; Retrofit skips a null file
     * part rather than sending it empty.
     */
    @Multipart
    @POST("/hr/ajax/app.uploadinterview2.ajax.php")
    @Headers({"Connection: close"})
    Call<String> uploadFile(
            @PartMap Map<String, RequestBody> map,
            @Part MultipartBody.Part file
    );

    /**
     * Differs from uploadFile only in path, so the part map and file are built the same way.
     */
    @Multipart
    @POST("/hr/ajax/app.uploadinterview2_experience.ajax.php")
    @Headers({"Connection: close"})
    Call<String> uploadExperienceFile(
        @PartMap Map<String, RequestBody> map,
        @Part MultipartBody.Part file
    );

    @FormUrlEncoded
    @POST("/hr/ajax/app.pre_uploadinterview.ajax.php")
    @Headers({"Connection: close"})
    Call<String> preUploadInterview(
        @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/hr/ajax/app.homeworkpost.ajax.php")
    @Headers({"Connection: close"})
    Call<String> submitInterviewResults(
        @FieldMap HashMap<String, Object> data
    );

    /**
     * Annotation order has no effect on the request; this is the same form POST with Connection:
     * close as its neighbours.
     */
    @FormUrlEncoded
    @Headers({"Connection: close"})
    @POST("/ajax/load_appversioninfo.ajax.php")
    Call<String> getAppVer(
        @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @Headers({"Connection: close"})
    @POST("/hr/outer/ajax/app.check_currentposition.ajax.php")
    Call<String> checkCurrentPosition(
        @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/hr/outer/ajax/app.set_currentposition.ajax.php")
    @Headers({"Connection: close"})
    Call<String> setCurrentPosition(
        @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/hr/ajax/set_answerset_complete.ajax.php")
    @Headers({"Connection: close"})
    Call<String> setAnswersetComplete(
        @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/hr/interview/ajax/app.invite2_6_cancel.ajax.php")
    @Headers({"Connection: close"})
    Call<String> cancelFileSubmission(
        @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/hr/interview/ajax/app.invite2_6_upload.ajax.php")
    @Headers({"Connection: close"})
    Call<String> getInterviewFileUploadInformation(
        @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/live/ajax/waitroom/addWaiterReveal.ajax.php")
    @Headers({"Connection: close"})
    Call<String> addWaiterReveal(
        @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/hr/admin/ajax/mobileappsetting.get.ajax.php")
    @Headers({"Connection: close"})
    Call<String> getMobileAppSetting(
        @FieldMap HashMap<String, Object> data
    );

    /**
     * With no leading slash this path is resolved relative to the base URL, keeping the base URL's
     * path up to its last slash instead of starting at the host root.
     */
    @FormUrlEncoded
    @POST("demo.company.example/ajax/app.restrictcheck.ajax.php")
    @Headers({"Connection: close"})
    Call<String> checkWhetherHighDefinitionIsPossible(
        @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/hr/interview3/ajax/get_homeworkinfo.ajax.php")
    @Headers({"Connection: close"})
    Call<String> getListAssignmentGame(
        @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/hr/interview3/ajax/load_submitstep_ipshin_info.ajax.php")
    @Headers({"Connection: close"})
    Call<String> getCompletedInterviewInformation(
        @FieldMap HashMap<String, Object> data
    );

    /**
     * Outside /hr like the /live and /homework paths, but still on the base URL's host, since the
     * leading slash replaces only the path.
     */
    @FormUrlEncoded
    @POST("/interview/ajax/nextGameLoad.ajax.php")
    @Headers({"Connection: close"})
    Call<String> getNextGame(
            @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/interview/ajax/currentScoreHwPost.ajax.php")
    @Headers({"Connection: close"})
    Call<String> postGameScore(
            @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/hr/ajax/app.loadhomeworkdetail.ajax.php")
    @Headers({"Connection: close"})
    Call<String> getAssignmentDetails(
        @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/hr/homework/app.homeworkinvite.ajax.php")
    @Headers({"Connection: close"})
    Call<String> signUsingCode(
            @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/hr/interview3/ajax/guinlog.ajax.php")
    @Headers({"Connection: close"})
    Call<String> addGameActionLog(
            @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/hr/interview3/ajax/tendency_save.html")
    @Headers({"Connection: close"})
    Call<String> saveInclination(
            @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/hr/homework/ajax/app.experience_codecheck.ajax.php")
    @Headers({"Connection: close"})
    Call<String> getExperienceCodeCheckUrl(
            @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/homework/ajax/app.is_emailprocess_opened.ajax.php")
    @Headers({"Connection: close"})
    Call<String> sendEmailSuccess(
            @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/live/ajax/app.codecheck.ajax.php")
    @Headers({"Connection: close"})
    Call<String> getRealTimeVideoInterviewSessionKeyAndToken(
            @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/live/ajax/require_end.ajax.php")
    @Headers({"Connection: close"})
    Call<String> leaveRealTimeVideoInterviewRoom(
            @FieldMap HashMap<String, Object> data
    );

    @FormUrlEncoded
    @POST("/live/ajax/billing.ajax.php")
    @Headers({"Connection: close"})
    Call<String> sendRealTimeVideoInterviewConnectingMsg(
            @FieldMap HashMap<String, Object> data
    );

    /**
     * The string is the raw body only on success; for a non-2xx reply the Response's body() is
     * null and errorBody() holds the text.
     */
    @FormUrlEncoded
    @POST("/hr/mobileweb/ajax/app.answersetcheck.ajax.php")
    @Headers({"Connection: close"})
    Call<String> getListSubmissionResults(
            @FieldMap HashMap<String, Object> data
    );
}

/*
 * Declares a Retrofit API whose methods each send one form-encoded POST to a fixed server path and
 * hand back the raw response body as a String. Callers fill a HashMap with the form fields, call a
 * method to get a Call, then run it with execute or enqueue. The interface keeps no state; the
 * base URL, client and String converter come from whichever Retrofit instance creates it.
 */
package com.lorlelix.util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RetrofitService {
    /**
     * With FormUrlEncoded, each map entry becomes one name=value form field, and Retrofit rejects
     * a null key or null value with an IllegalArgumentException. Each Call runs once; calling it
     * again requires clone. Because the path starts with a slash, it resolves against the host
     * root and drops any path part of the base URL.
     */
    @FormUrlEncoded
    @POST("/ajax/app.loadpersonalinfo.ajax.php")
    Call<String> getMemberInfo(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/ajax/app.loadcategory.ajax.php")
    Call<String> getCategory(@FieldMap HashMap<String, Object> params);

    /**
     * This method and changeHighSchoolGradeAndClass post to the same path, so the server cannot
     * tell them apart; only the fields the caller puts in the map decide what happens.
     */
    @FormUrlEncoded
    @POST("/ajax/app.gcamodify.ajax.php")
    Call<String> changeGrade(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/ai/ajax/requestno.ajax.php")
    Call<String> getAiNumber(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/interview3/ajax/get_homeworkinfo.ajax.php")
    Call<String> getListAssignmentGame(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/interview/ajax/load_baseability.ajax.php")
    Call<String> loadBaseAbility(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/interview3/ajax/submit_homework.ajax.php")
    Call<String> submitAssignment(@FieldMap HashMap<String, Object> params);

    /**
     * Unlike its neighbours, this path ends in .html rather than .ajax.php, but it is still sent
     * as a form POST and read as a String.
     */
    @FormUrlEncoded
    @POST("/interview3/ajax/tendency_save.html")
    Call<String> saveInclination(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/interview3/ajax/collegesetting_load.ajax.php")
    Call<String> getGameLevel2Info(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/interview3/ajax/app.prepinfo_get_gameinfo.ajax.php")
    Call<String> getAiCompetencyTestGameInfo(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/interview3/ajax/app.prepinfo_get_generalinfo.ajax.php")
    Call<String> getAiCompetencyTestInfo(@FieldMap HashMap<String, Object> params);

    /**
     * The String return type needs a converter on the Retrofit instance that yields a plain
     * String, such as the scalars converter; without one, creating the Call fails.
     */
    @FormUrlEncoded
    @POST("/game/ajax/app.load_gameresult.ajax.php")
    Call<String> getGameResult(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/ir/mobile/left_navigation.ajax.php")
    Call<String> getInterviewroomList(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/ir/mobile/my.ajax.php")
    Call<String> getInterviewroomDetail(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/ajax/load_publicinterviewroomlist.ajax.php")
    Call<String> getInterviewClassroomList(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/ajax/load_appversioninfo.ajax.php")
    Call<String> getAppVer(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/ajax/deviceid_add.ajax.php")
    Call<String> registerPushID(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/ajax/deviceid_del.ajax.php")
    Call<String> unregisterDeviceId(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/ajax/app.load_gamelist.ajax.php")
    Call<String> getCompetencyTestGameList(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/ajax/app.namechange.ajax.php")
    Call<String> changeName(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/ajax/app.changepw.ajax.php")
    Call<String> changePwd(@FieldMap HashMap<String, Object> params);

    /**
     * getMajorList and getListSchoolMajor share this path, so any difference between them lies
     * only in the parameters the caller supplies.
     */
    @FormUrlEncoded
    @POST("/admin/ajax/load_studylist.ajax.php")
    Call<String> getMajorList(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/admin/ajax/load_studylist.ajax.php")
    Call<String> getListSchoolMajor(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/ajax/app.gcamodify.ajax.php")
    Call<String> changeHighSchoolGradeAndClass(@FieldMap HashMap<String, Object> params);

    /**
     * changeSchoolMajor and changeMajor post to the same path, so both reach the same server
     * handler.
     */
    @FormUrlEncoded
    @POST("/ajax/app.studychange.ajax.php")
    Call<String> changeSchoolMajor(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/ajax/app.studychange.ajax.php")
    Call<String> changeMajor(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/ajax/app.getsetinfo.ajax.php")
    Call<String> makeAnswerSet(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/ajax/app.loadmylist.ajax.php")
    Call<String> getInterviewPracticeResultList(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/ajax/app.loadmyview.ajax.php")
    Call<String> getInterviewPracticeResultDetail(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/ajax/app.continuouscheck.ajax.php")
    Call<String> getAppInfo(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/ajax/app.is_publicinterviewroom.ajax.php")
    Call<String> isPublicInterviewroomSetting(@FieldMap HashMap<String, Object> params);

    /**
     * Returns the body unparsed, so the caller must decode the text and check any status it
     * carries. Retrofit treats a non-2xx reply as a response and does not throw, so callers should
     * check isSuccessful.
     */
    @FormUrlEncoded
    @POST("/ajax/app.loadhomeworkdetail.ajax.php")
    Call<String> getAssignmentDetails(@FieldMap HashMap<String, Object> params);

    /**
     * As with every method here, the HashMap goes out unchanged, so the caller must supply every
     * field the server expects.
     */
    @FormUrlEncoded
    @POST("/ajax/app.homeworkcancel.ajax.php")
    Call<String> cancelSubmission(@FieldMap HashMap<String, Object> params);


}

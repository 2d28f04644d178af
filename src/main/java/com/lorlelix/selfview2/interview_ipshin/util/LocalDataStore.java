/*
 * Keeps the app's settings and session values in one private SharedPreferences file, reached
 * through a single shared instance that is created on first use. Each getter reads one fixed key
 * and returns its own fallback when that key is absent, and each setter opens an editor, writes
 * one key and commits before returning. The checksum, file-name and upload-index methods work on
 * keys or sets the caller supplies, and the public prefix fields give callers the text for
 * building those keys. preferenceRemove deletes one entry and preferenceClear empties the whole
 * file, after which every getter returns its fallback again.
 */
package com.lorlelix.selfview2.interview_ipshin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.util.HashSet;
import java.util.Set;

/**
 * The constructor is private, so callers reach the store only through getInstance. Every value
 * goes through the one settings object, so a write from one screen is seen by the next read
 * anywhere in the process.
 */
public class LocalDataStore {
    // preference 파일 명
    public final static String PREFERENCES_FILE_NAME = "IpshinInterviewPreference";
    /**
     * Static and created lazily by getInstance, so every caller after the first gets the same
     * object for the life of the process.
     */
    private static LocalDataStore instance = null;	// singleton

    /**
     * The string values, not the field names, are the keys saved on disk. Changing a string makes
     * earlier saved data unreachable under the new key, and the matching getter then returns its
     * fallback as if nothing had been stored.
     */
    private final String COMPLETED_RECORDING_STEP = "COMPLETED_RECORDING_STEP";
    private final String IS_ACCOUNT_LOGIN_MODE = "IS_ACCOUNT_LOGIN_MODE";
    private final String START_MODE = "START_MODE";
    private final String SCHOOL_CODE = "SCHOOL_CODE";

    private final String HOMEWORK_SEQ = "HOMEWORK_SEQ";
    private final String CIRTIFY_HOMEWORK_SEQ = "CIRTIFY_HOMEWORK_SEQ";
    private final String ENCODED_HOMEWORK_SEQ = "ENCODED_HOMEWORK_SEQ";

    private final String AUTO_LOGIN = "AUTO_LOGIN";
    /**
     * The field named ID holds the key "EMAIL", and PW holds "PASSWORD", so getID/setID and
     * getPwd/setPwd read and write entries under those stored names.
     */
    private final String ID = "EMAIL";
    private final String PW = "PASSWORD";
    /**
     * Unlike most keys these fields are not final, but nothing in this class assigns them after
     * initialization, so they act as the constant strings they start with.
     */
    private String MEMBER_SEQ = "MEMBER_SEQ";
    private String ENCODED_MEMBER_SEQ = "ENCODED_MEMBER_SEQ";
    private String NAME = "NAME";
    private String GRADE = "GRADE";
    private String CLASSROOM = "CLASSROOM";
    private String ATTENNUM = "ATTENNUM";
    private String A_SEQ = "A_SEQ";
    private String SCHOOL_TYPE = "SCHOOL_TYPE";
    private final String LANGUAGE = "LANGUAGE";
    private final String RC_REFRESH = "RC_REFRESH";

    private final String CT_REFRESH = "CT_REFRESH";
    private final String PR_REFRESH = "PR_REFRESH";
    private final String AT_REFRESH = "AT_REFRESH";

    /**
     * Stored on disk as "ANSWER_SEQ", not under the field's own name.
     */
    private final String ANSWERSET_SEQ = "ANSWER_SEQ";
    private final String COLLEGE_ACC = "COLLEGE_ACC";
    /**
     * Stored as "IS_FIRST2". getIsFirst sees only entries under exactly that string.
     */
    private final String IS_FIRST = "IS_FIRST2";

    private final String IS_EXPERIENCE = "IS_EXPERIENCE";
    private final String MIN_REC_TIME = "MIN_REC_TIME";
    private final String BEST_ANSWER_INDEX = "BEST_ANSWER_INDEX";
    private final String IS_HIGH_QUALITY = "IS_HIGH_QUALITY";
    /**
     * Key behind setIsFinishedTest/getIsFinishedTest, which hold an int state here rather than a
     * boolean.
     */
    private final String DEVICE_TEST_STATE = "DEVICE_TEST_STATE";
    private final String KB_PER_SECOND = "KB_PER_SECOND";
    private final String HAS_RATED = "HAS_RATED";

    /**
     * Stored as "MP3_PRIVACY", without the trailing part of the field name.
     */
    private final String MP3_PRIVACY_MOBILE = "MP3_PRIVACY";
    private final String MP3_PROCESSGUIDE = "MP3_PROCESSGUIDE";
    private final String MP3_INTERVIEWGUIDE = "MP3_INTERVIEWGUIDE";
    private final String MP3_EXIT = "MP3_EXIT";

    private final String MP3_EXERCISE_NEXT = "MP3_EXERCISE_NEXT";
    private final String MP3_EXERCISE_PRE_MOBILE = "MP3_EXERCISE_PRE_MOBILE";
    private final String MP3_CAM_SETTING_MOBILE = "MP3_CAM_SETTING_MOBILE";
    private final String MP3_INTERVIEW_START_MOBILE = "MP3_INTERVIEW_START_MOBILE";

    private final String LOGO_IMAGE = "LOGO_IMAGE"; //이미지경로를 보관해야 함
    private final String IS_PLAY_VIDEO_EXP = "IS_PLAY_VIDEO_EXP";

    private final String INVITE_SEQ = "INVITE_SEQ";
    private final String PRACTICE = "PRACTICE";
    private final String IF_TEST = "IF_TEST";
    private final String FIRST_URL = "FIRST_URL";

    private String C_INTERVIEW_CODE="C_INTERVIEW_CODE";
    /**
     * Field C_USER_SEQ holds the key "USER_SEQ", which getCUserSeq and setCUserSeq use.
     */
    private String C_USER_SEQ="USER_SEQ";
    private String C_SEQ="C_SEQ";


    private String INTERVIEW_ROOM_MY_NAME= "INTERVIEW_ROOM_MY_NAME";
    private String INTERVIEW_ROOM_MYID_NMBR = "INTERVIEW_ROOM_MYID_NMBR";
    private String INTERVIEW_ROOM_MY_IP = "INTERVIEW_ROOM_MY_IP";
    /**
     * The stored key is "WHETHER_VIDEO_INTERVIEW_ROOM", shorter than the field name.
     */
    private String WHETHER_PARTICIPATE_VIDEO_INTERVIEW_ROOM= "WHETHER_VIDEO_INTERVIEW_ROOM";

    private final String HOMEWORK_TYPE = "HOMEWORK_TYPE";
    private final String WHETHER_MOVIE_INTERVIEW_STEP = "WHETHER_MOVIE_INTERVIEW_STEP";
    private final String WHETHER_TENDENCY_STEP = "WHETHER_TENDENCY_STEP";
    private final String WHETHER_GAME_STEP = "WHETHER_GAME_STEP";
    private final String PERSONALITY_TEST_CHECK_STATUS = "PERSONALITY_TEST_CHECK_STATUS";

    /**
     * Lower-case keys for the theme values. The getters for these keys return "" when nothing is
     * stored, so an empty result also covers the never-saved case.
     */
    private final String APPBAR_BACKGROUND = "appbar_background";
    private final String APPBAR_TITLE = "appbar_title";
    private final String APPCONTENT_BASE = "appcontent_base";
    private final String APPCONTENT_BOLD = "appcontent_bold";
    private final String APPBTN_BACKGROUND = "appbtn_background";
    private final String APPBTN_TITLE = "appbtn_title";

    private final String WHOLEBACKGROUNDCOLOR = "wholeBackgroundColor";
    private final String WHOLEBACKGROUNDIMAGEURL = "wholeBackgroundImageUrl";
    private final String WHOLEBACKGROUNDTYPE = "wholeBackgroundType";
    /**
     * The field AppLoginTopImage holds the key "appTopImageUrl".
     */
    private final String AppLoginTopImage = "appTopImageUrl";

    private final String RECORDING_TIME = "recordingtime";
    private  final String SUBJECT = "SUBJECT";

    /**
     * Public prefixes for building per-file keys. getFileChecksum, setFileChecksum, getFileName
     * and setFileName use the key exactly as passed and add no prefix, so callers must pass the
     * full key.
     */
    public String KEY_FILE_CHECKSUM = "FILE_CHECKSUM_";
    public String KEY_ENC_FILE_CHECKSUM = "ENC_FILE_CHECKSUM_";
    public String KEY_FILE_NAME = "FILE_";
    /**
     * Key for the string set of upload indices read and written by the upload-index methods.
     */
    public String SCS_UPLOAD_IND = "SCS_UPLOAD_IND";
    public String QUESTION_COUNT = "QUESTION_COUNT";

    private final String SCHOOL_NAME = "SCHOOL_NAME";

    /**
     * The one preferences file that every getter and setter goes through. It is assigned once in
     * the constructor.
     */
    private SharedPreferences settings;
    /**
     * Holds the application context, not the context the caller passed in.
     */
    private Context context;

    // 생성자.
    private LocalDataStore(Context ctx)
    {
        // Taking the application context keeps the static instance from holding a reference to an
        // Activity or other short-lived context for the rest of the process.
        context = ctx.getApplicationContext();
        // 전달된 preference 파일명의 preference 객체를 얻는다.
        settings = context.getApplicationContext().getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE );
    }

    // 생성자에서 getSharedPreferences() 메소드를 호출하려면 context 객체가 필요하므로,
    // LocalDataStore는 single-instance pattern으로 구현되었음.
    public static LocalDataStore getInstance(Context c){
        // Only the context from the first call is used. For example, getInstance(screenA) followed
        // by getInstance(screenB) returns the same object, still bound to the application context
        // obtained from screenA.
        if( instance == null ) instance = new LocalDataStore(c);
        return instance;
    }

    /**
     * Deletes one entry of any type. After this, the getter for that key returns its fallback;
     * getMinRecTime, for example, goes back to 10.
     */
    public void preferenceRemove(String key) {
        Log2.i("preferenceClear");
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        // commit writes synchronously, so the calling thread waits until the change is saved.
        // Every setter in this class commits the same way.
        editor.commit();
    }

    //모든 값을 초기화 함.
    public void preferenceClear(){
        // Removes every key in the file, including login fields, theme colors, file checksums and
        // the upload-index set. Afterwards getIsFirst returns true again, getIsHighQuality returns
        // true, and getMinRecTime returns 10.
        Log2.i("preferenceClear");
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }

    public boolean getIsFirst(){
        // Falls back to true, so it reports true until setIsFirst(false) has been stored, and
        // again after preferenceClear.
        return settings.getBoolean(IS_FIRST, true);
    }

    public void setIsFirst(boolean isFirst){
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(IS_FIRST, isFirst);
        editor.commit();
    }

    public int getCompletedRecordingStep(){
        // Returns 0 when no step has been saved yet.
        return settings.getInt(COMPLETED_RECORDING_STEP, 0);
    }

    public void setCompletedRecordingStep(int num){
        // Logs each step number before it is written.
        Log2.i("setCompletedRecordingStep:"+num);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(COMPLETED_RECORDING_STEP, num);
        editor.commit();
    }

    public String getFirsturl(){
        // Returns null when unset, unlike getID, getName and others that fall back to "".
        return settings.getString(FIRST_URL, null);
    }

    public void setFirsturl(String firsturl){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(FIRST_URL, firsturl);
        editor.commit();
    }

    public String getSchoolCode(){
        // Returns null when no school code is stored.
        return settings.getString(SCHOOL_CODE, null);
    }
    public void setSchoolCode(String code){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SCHOOL_CODE, code);
        editor.commit();
    }

    public String getHomeworkSeq(){
        return settings.getString(HOMEWORK_SEQ, null);
    }

    public void setHomeworkSeq(String seq){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(HOMEWORK_SEQ, seq);
        editor.commit();
    }

    public String getEncodedHomeworkSeq(){
        return settings.getString(ENCODED_HOMEWORK_SEQ, null);
    }

    public void setEncodedHomeworkSeq(String seq){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(ENCODED_HOMEWORK_SEQ, seq);
        editor.commit();
    }

    public boolean getAutoLogin(){
        // Falls back to false, so auto login stays off until setAutoLogin(true) is stored.
        return settings.getBoolean(AUTO_LOGIN, false);
    }

    public void setAutoLogin(boolean isCheck){
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(AUTO_LOGIN, isCheck);
        editor.commit();
    }

    public String getID(){
        // Reads the "EMAIL" entry and returns "" when it is absent, so a missing value shows up as
        // an empty string, not null.
        return settings.getString(ID, "");
    }

    public void setID(String id){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(ID, id);
        editor.commit();
    }

    public String getPwd(){
        // Reads the "PASSWORD" entry and returns "" when absent.
        return settings.getString(PW, "");
    }

    public void setPwd(String pwd){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PW, pwd);
        editor.commit();
    }

    public String getMemberSeq(){
        // Returns "" when absent. getCSeq, getASeq and getInviteSeq return null in the same case,
        // so callers need different checks for each.
        return settings.getString(MEMBER_SEQ, "");
    }

    public void setMemberSeq(String seq){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(MEMBER_SEQ, seq);
        editor.commit();
    }

    public String getEncodedMemberSeq(){
        return settings.getString(ENCODED_MEMBER_SEQ, "");
    }

    public void setEncodedMemberSeq(String seq){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(ENCODED_MEMBER_SEQ, seq);
        editor.commit();
    }


    public String getName(){
        return settings.getString(NAME, "");
    }

    public void setName(String name){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(NAME, name);
        editor.commit();
    }

    public String getGrade(){
        return settings.getString(GRADE, "");
    }

    public void setGrade(String grade){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(GRADE, grade);
        editor.commit();
    }

    public String getClassroom(){
        return settings.getString(CLASSROOM, "");
    }

    public void setClassroom(String classroom){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(CLASSROOM, classroom);
        editor.commit();
    }

    public String getAttenNum(){
        return settings.getString(ATTENNUM, "");
    }

    public void setAttenNum(String num){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(ATTENNUM, num);
        editor.commit();
    }

    public String getInterviewCode(){
        // Returns "" when no interview code has been stored.
        return settings.getString(C_INTERVIEW_CODE, "");
    }

    public void setInterviewCode(String code){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(C_INTERVIEW_CODE, code);
        editor.commit();
    }

    public String getCUserSeq(){
        return settings.getString(C_USER_SEQ, "");
    }

    public void setCUserSeq(String seq){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(C_USER_SEQ, seq);
        editor.commit();
    }

    public String getCSeq(){
        // Returns null when unset, while getCUserSeq returns "" for its absent key.
        return settings.getString(C_SEQ, null);
    }

    public void setCSeq(String seq){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(C_SEQ, seq);
        editor.commit();
    }

    public String getASeq(){
        // Returns null when no value is stored.
        return settings.getString(A_SEQ , null);
    }

    public void setASeq(String seq){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(A_SEQ, seq);
        editor.commit();
    }

    public boolean getIsAccountLoginMode(){
        // Falls back to false when the mode has never been saved.
        return settings.getBoolean(IS_ACCOUNT_LOGIN_MODE, false);
    }

    public void setIsAccountLoginMode(boolean isAccount){
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(IS_ACCOUNT_LOGIN_MODE, isAccount);
        editor.commit();
    }

    public void setStartMode(String mode){
        // Logs the mode text before saving it.
        Log2.i(mode);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(START_MODE, mode);
        editor.commit();
    }

    public String getStartMode(){
        // Returns null when no start mode is stored.
        return settings.getString(START_MODE, null);
    }

    public void setSchoolType(String type){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SCHOOL_TYPE, type);
        editor.commit();
    }

    public String getSchoolType(){
        return settings.getString(SCHOOL_TYPE, null);
    }

    public void setLanguage(String lang){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(LANGUAGE, lang);
        editor.commit();
    }

    public String getLanguage(){
        // The fallback is a single space, not "". When nothing is stored, isEmpty() on the result
        // is false and equals("") is false, so a test for an unset language must compare against "
        // " or trim first.
        return settings.getString(LANGUAGE, " ");
    }

    /**
     * Each refresh setter writes one boolean under its own key; the four keys are independent of
     * each other.
     */
    public void setRCRefresh(boolean is){
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(RC_REFRESH, is);
        editor.commit();
    }

    public void setCTRefresh(boolean is){
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(CT_REFRESH, is);
        editor.commit();
    }

    public void setPRRefresh(boolean is){
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PR_REFRESH, is);
        editor.commit();
    }

    public void setATRefresh(boolean is){
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(AT_REFRESH, is);
        editor.commit();
    }

    public String getAnswersetSeq(){
        // Reads the "ANSWER_SEQ" entry and returns null when absent.
        return settings.getString(ANSWERSET_SEQ, null);
    }

    public void setAnswersetSeq(String seq){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(ANSWERSET_SEQ, seq);
        editor.commit();
    }

    public void setCollegeAcc(String acc){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(COLLEGE_ACC, acc);
        editor.commit();
    }

    public String getCollegeAcc(){
        // Returns null when no value is stored.
        return settings.getString(COLLEGE_ACC,null);
    }

    public boolean getIsExperience(){
        return settings.getBoolean(IS_EXPERIENCE, false);
    }

    public void setIsExperience(boolean is){
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(IS_EXPERIENCE, is);
        editor.commit();
    }

    public int getMinRecTime(){
        // Falls back to 10 when never set. Once setMinRecTime(0) is stored, 0 is returned instead
        // of 10.
        return settings.getInt(MIN_REC_TIME,10);
    }

    public void setMinRecTime(int time){
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(MIN_REC_TIME, time);
        editor.commit();
    }

    public String getBestAnswerIndex(){
        // Returns "" when the key is absent.
        return settings.getString(BEST_ANSWER_INDEX, "");
    }

    public boolean getIsHighQuality() {
        // Falls back to true, so high quality is reported until setIsHighQuality(false) has been
        // stored.
        return settings.getBoolean(IS_HIGH_QUALITY, true);
    }

    public void setIsHighQuality(boolean is){
        // Logs the flag as the text "true" or "false" before writing.
        Log2.i("setIsHighQuality:" + (is ? "true" : "false"));
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(IS_HIGH_QUALITY, is);
        editor.commit();
    }

    /**
     * Stores any int under DEVICE_TEST_STATE; the method does no range check on the value.
     */
    public void setIsFinishedTest(int state){
        Log2.i("setIsFinishedTest:" + state);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(DEVICE_TEST_STATE, state);
        editor.commit();
    }

    public int getIsFinishedTest() {
        // Returns 0 when no test state has been saved.
        return settings.getInt(DEVICE_TEST_STATE, 0);
    }

    public void setKBPerSecond(float size){
        // Logs the rate before it is written.
        Log2.i("setKBPerSecond:"+size);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(KB_PER_SECOND, size);
        editor.commit();
    }

    public float getKBPerSecond() {
        // Returns 0.0f when nothing is saved, so any caller that divides by this value must handle
        // that case first.
        return settings.getFloat(KB_PER_SECOND, 0);
    }

    public void setHasRated(boolean done){
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(HAS_RATED, done);
        editor.commit();
    }

    public boolean getHasRated() {
        return settings.getBoolean(HAS_RATED, false);
    }

    public String getInviteSeq(){
        // Returns null when no invite value is stored.
        return settings.getString(INVITE_SEQ, null);
    }

    public void setInviteSeq(String seq){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(INVITE_SEQ, seq);
        editor.commit();
    }

    public String getMp3PrivacyMobile(){
        // Each of the MP3 getters below returns "" when its key is absent.
        return settings.getString(MP3_PRIVACY_MOBILE, "");
    }

    public void setMp3PrivacyMobile(String url){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(MP3_PRIVACY_MOBILE, url);
        editor.commit();
    }

    public String getMp3Processguide(){
        return settings.getString(MP3_PROCESSGUIDE, "");
    }

    public void setMp3Processguide(String url){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(MP3_PROCESSGUIDE, url);
        editor.commit();
    }

    public String getMp3Interviewguide(){
        return settings.getString(MP3_INTERVIEWGUIDE, "");
    }

    public void setMp3Interviewguide(String url){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(MP3_INTERVIEWGUIDE, url);
        editor.commit();
    }

    public String getMp3Exit(){
        return settings.getString(MP3_EXIT, "");
    }

    public void setMp3Exit(String url){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(MP3_EXIT, url);
        editor.commit();
    }

    public String getMp3ExerciseNext(){
        return settings.getString(MP3_EXERCISE_NEXT, "");
    }

    public void setMp3ExerciseNext(String url){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(MP3_EXERCISE_NEXT, url);
        editor.commit();
    }

    public String getMp3CamSettingMobile(){
        return settings.getString(MP3_CAM_SETTING_MOBILE, "");
    }

    public void setMp3CamSettingMobile(String url){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(MP3_CAM_SETTING_MOBILE, url);
        editor.commit();
    }

    public String getMp3ExercisePreMobile(){
        return settings.getString(MP3_EXERCISE_PRE_MOBILE, "");
    }

    public void setMp3ExercisePreMobile(String url){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(MP3_EXERCISE_PRE_MOBILE, url);
        editor.commit();
    }

    public String getMp3InterviewStartMobile(){
        return settings.getString(MP3_INTERVIEW_START_MOBILE, "");
    }

    public void setMp3InterviewStartMobile(String url){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(MP3_INTERVIEW_START_MOBILE, url);
        editor.commit();
    }

    public String getLogoImage() {
        // Returns null when unset, unlike the background and top image getters, which return "".
        return settings.getString(LOGO_IMAGE, null);
    }

    public void setLogoImage(String url){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(LOGO_IMAGE, url);
        editor.commit();
    }

    public boolean isPlayVideoExp(){
        return settings.getBoolean(IS_PLAY_VIDEO_EXP, false);
    }

    public void setIsPlayVideoExp(boolean is){
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(IS_PLAY_VIDEO_EXP, is);
        editor.commit();
    }

    public String getInterviewRoomMyName(){
        // Returns the fixed literal "나" when no name is stored, instead of "" or null.
        return settings.getString(INTERVIEW_ROOM_MY_NAME, "나");
    }

    public void setInterviewRoomMyName(String name){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(INTERVIEW_ROOM_MY_NAME, name);
        editor.commit();
    }

    public String getInterviewRoomMyIdentificationNumber(){
        // Returns "" when no number has been stored.
        return settings.getString(INTERVIEW_ROOM_MYID_NMBR, "");
    }

    public void setInterviewRoomMyIdentificationNumber(String number){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(INTERVIEW_ROOM_MYID_NMBR, number);
        editor.commit();
    }

    public String getInterviewRoomMyIP(){
        return settings.getString(INTERVIEW_ROOM_MY_IP, "");
    }

    public void setInterviewRoomMyIP(String ip){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(INTERVIEW_ROOM_MY_IP, ip);
        editor.commit();
    }

    public boolean isParticipateVideoInterviewRoom(){
        // Reads the "WHETHER_VIDEO_INTERVIEW_ROOM" entry and falls back to false.
        return settings.getBoolean(WHETHER_PARTICIPATE_VIDEO_INTERVIEW_ROOM, false);
    }

    public void setParticipateVideoInterviewRoom(boolean is){
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(WHETHER_PARTICIPATE_VIDEO_INTERVIEW_ROOM, is);
        editor.commit();
    }

    public String getHomeworkType(){
        // Returns "" when no type is stored.
        return settings.getString(HOMEWORK_TYPE, "");
    }

    public void setHomeworkType(String type){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(HOMEWORK_TYPE, type);
        editor.commit();
    }


    public boolean isMovieInterviewStep(){
        // This and the other step flags below fall back to false, so each step reads as off until
        // its setter stores true.
        return settings.getBoolean(WHETHER_MOVIE_INTERVIEW_STEP, false);
    }

    public void setMovieInterviewStep(boolean is){
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(WHETHER_MOVIE_INTERVIEW_STEP, is);
        editor.commit();
    }

    public boolean isTendencyStep(){
        return settings.getBoolean(WHETHER_TENDENCY_STEP, false);
    }

    public void setTendencyStep(boolean is){
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(WHETHER_TENDENCY_STEP, is);
        editor.commit();
    }

    public boolean isGameStep(){
        return settings.getBoolean(WHETHER_GAME_STEP, false);
    }

    public void setGameStep(boolean is){
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(WHETHER_GAME_STEP, is);
        editor.commit();
    }

    public boolean isPersonalityTestChecked(){
        return settings.getBoolean(PERSONALITY_TEST_CHECK_STATUS, false);
    }

    public void setPersonalityTestChecked(boolean is){
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PERSONALITY_TEST_CHECK_STATUS, is);
        editor.commit();
    }

    public long getFileChecksum(String key){
        // Uses the key exactly as given and returns 0 when absent. The same key must not also hold
        // a string: after setFileName("FILE_3", "a.mp4"), calling getFileChecksum("FILE_3") throws
        // ClassCastException.
        return settings.getLong(key, 0);
    }

    public void setFileChecksum(String key, long value){
        // Writes a long under the caller's key and overwrites whatever value was stored there
        // before.
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public String getFileName(String key) {
        // Uses the key exactly as given and returns "" when absent. Reading a key that holds a
        // long throws ClassCastException.
        return settings.getString(key, "");
    }

    public void setFileName(String key, String value){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public Set<String> getArraySuccessfulUploadIndex() {
        // When the key is absent, a new empty set is returned rather than null; otherwise the set
        // comes from SharedPreferences.
        return settings.getStringSet(SCS_UPLOAD_IND, new HashSet<>());//사이즈가 0인 객체 리턴.
    }

    public void setArraySuccessfulUploadIndex(Set<String> value){
        SharedPreferences.Editor editor = settings.edit();
        // Replaces the stored set as a whole. If {"0","1"} is stored and this is called with
        // {"2"}, only {"2"} remains, so callers add an index by passing the full set.
        editor.putStringSet(SCS_UPLOAD_IND, value);
        editor.commit();
    }

    public int getQuestionCount(){
        // Returns 0 when no count has been saved.
        return settings.getInt(QUESTION_COUNT,0);
    }
    public void setQuestionCount(int value){
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(QUESTION_COUNT, value);
        editor.commit();
    }

    public String getSchoolName(){
        // Returns "" when no school name is stored.
        return settings.getString(SCHOOL_NAME, "");
    }
    public void setSchoolName(String type){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SCHOOL_NAME, type);
        editor.commit();
    }

    public String getCirtifyHomeworkSeq(){
        // Returns null when unset.
        return settings.getString(CIRTIFY_HOMEWORK_SEQ, null);
    }

    public void setCirtifyHomeworkSeq(String seq){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(CIRTIFY_HOMEWORK_SEQ, seq);
        editor.commit();
    }

    public boolean isPractice(){
        // Falls back to false.
        return settings.getBoolean(PRACTICE, false);
    }

    public void setPractice(boolean is){
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PRACTICE, is);
        editor.commit();
    }

    public String getAppbarBackground() {
        return settings.getString(APPBAR_BACKGROUND, "");//사이즈가 0인 객체 리턴.
    }

    public void setAppbarBackground(String color){
        // Stores the given text with no format check, so a malformed color value is only caught
        // where it is later parsed.
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(APPBAR_BACKGROUND, color);
        editor.commit();
    }

    public String getAppbarTitle() {
        return settings.getString(APPBAR_TITLE, "");//사이즈가 0인 객체 리턴.
    }

    public void setAppbarTitle(String color){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(APPBAR_TITLE, color);
        editor.commit();
    }

    public String getAppcontentBase() {
        return settings.getString(APPCONTENT_BASE, "");//사이즈가 0인 객체 리턴.
    }

    public void setAppcontentBase(String color){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(APPCONTENT_BASE, color);
        editor.commit();
    }

    public String getAppcontentBold() {
        return settings.getString(APPCONTENT_BOLD, "");//사이즈가 0인 객체 리턴.
    }

    public void setAppcontentBold(String color){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(APPCONTENT_BOLD, color);
        editor.commit();
    }

    public String getAppbtnBackground() {
        return settings.getString(APPBTN_BACKGROUND, "");//사이즈가 0인 객체 리턴.
    }

    public void setAppbtnBackground(String color){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(APPBTN_BACKGROUND, color);
        editor.commit();
    }

    public String getAppbtnTitle() {
        return settings.getString(APPBTN_TITLE, "");//사이즈가 0인 객체 리턴.
    }

    public void setAppbtnTitle(String color){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(APPBTN_TITLE, color);
        editor.commit();
    }

    public String getWholeBackgroundColor() {
        return settings.getString(WHOLEBACKGROUNDCOLOR, "");//사이즈가 0인 객체 리턴.
    }

    public void setWholeBackgroundColor(String color){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(WHOLEBACKGROUNDCOLOR, color);
        editor.commit();
    }

    public String getWholeBackgroundImageUrl() {
        return settings.getString(WHOLEBACKGROUNDIMAGEURL, "");//사이즈가 0인 객체 리턴.
    }

    public void setWholeBackgroundImageUrl(String color){
        // Writes whatever string is passed under the wholeBackgroundImageUrl key.
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(WHOLEBACKGROUNDIMAGEURL, color);
        editor.commit();
    }

    public String getWholeBackgroundType() {
        return settings.getString(WHOLEBACKGROUNDTYPE, "");//사이즈가 0인 객체 리턴.
    }

    public void setWholeBackgroundType(String type){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(WHOLEBACKGROUNDTYPE, type);
        editor.commit();
    }

    public String getAppLoginTopImage() {
        return settings.getString(AppLoginTopImage, "");//사이즈가 0인 객체 리턴.
    }

    public void setAppLoginTopImage(String type){
        // Writes the given string under the "appTopImageUrl" key.
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(AppLoginTopImage, type);
        editor.commit();
    }

    public int getRecordingTime(){
        // Returns 0 when no recording time is stored.
        return settings.getInt(RECORDING_TIME, 0);
    }

    public void setRecordingTime(int time){
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(RECORDING_TIME, time);
        editor.commit();
    }

    public String getSubject(){
        // Returns "" when no subject has been saved.
        return settings.getString(SUBJECT, "");
    }

    public void setSubject(String time){
        // Writes the given string under SUBJECT, replacing any earlier value.
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SUBJECT, time);
        editor.commit();
    }

}

package com.lorlelix.util;

import android.content.Context;
import android.content.SharedPreferences;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

/**
 * Holds app settings in one private preferences file, with a getter and a setter per key. Each
 * getter supplies its own default when the key was never written or was removed, so that default
 * is part of the getter's contract. The defaults differ: some are null, some "", and some fixed
 * values. Every setter commits before returning. Each key must keep a single type, because reading
 * an int key with getString, or the reverse, throws ClassCastException.
 */
public class LocalDataStore {

	public static final String PREFERENCES_FILE_NAME = "EInterviewPreference";
	private final String COMPLETED_RECORDING_STEP = "COMPLETED_RECORDING_STEP";
	private final String START_MODE = "START_MODE";
	private final String SCHOOL_CODE = "SCHOOL_CODE";
	private final String HOMEWORK_SEQ = "HOMEWORK_SEQ";
	private final String AUTO_LOGIN="AUTO_LOGIN";
	/**
	 * The login id is saved under the key "EMAIL", and the next value under "PASSWORD". Each
	 * stored string differs from its constant's name, so renaming the string orphans whatever is
	 * already saved on devices.
	 */
	private final String ID = "EMAIL";
	private final String PW = "PASSWORD";
	/**
	 * Unlike most keys here, these fields are not final, but they are used the same way. Assigning
	 * another value at run time would point the accessors at a different entry and hide what was
	 * saved under the old key.
	 */
	private String MEMBER_SEQ = "MEMBER_SEQ";
	private String NAME = "NAME";
	private String GRADE = "GRADE";
	private String CLASSROOM = "CLASSROOM";
	private String ATTENNUM = "ATTENNUM";
	private String A_SEQ = "A_SEQ";
	private String SCHOOL_TYPE = "SCHOOL_TYPE";
	private String RECORD_STEP = "RECORD_STEP";
	private String IS_RECORD = "IS_RECORD";
	private final String IS_MIDDLE_RESULTVIEW = "IS_MIDDLE_RESULTVIEW";
	private final String LANGUAGE = "LANGUAGE";
	private final String LANGUAGE_NAME = "LANGUAGE_NAME";
	private final String INTRO_MOVIE_LANGUAGE = "INTRO_MOVIE_LANGUAGE";
	private final String MAX_SELECT = "MAX_SELECT";
	private final String TAB_PRACTICE_INDEX = "TAB_PRACTICE_INDEX";
	private final String AUTO_SELECT_MODE = "AUTO_SELECT_MODE";
	private final String AUTO_SELECT_RETURN_SEQ = "AUTO_SELECT_RETURN_SEQ";
	private final String AUTO_SELECT_CHS_TYPE_RETURN_SEQ = "AUTO_SELECT_CHS_TYPE_RETURN_SEQ";
	private final String EINTERVIEW_AGREE = "EINTERVIEW_AGREE";
	private final String RC_REFRESH = "RC_REFRESH";
	private final String CT_REFRESH = "CT_REFRESH";
	private final String PR_REFRESH = "PR_REFRESH";
	private final String RS_REFRESH = "RS_REFRESH";
	private final String AT_REFRESH = "AT_REFRESH";
	private final String IR_REFRESH = "IR_REFRESH";
	private final String IRR_REFRESH = "IRR_REFRESH";
	private final String EINTERVIEW_USERSEQ = "EINTERVIEW_USERSEQ";
	private final String EINTERVIEW_TYPE = "EINTERVIEW_TYPE";
	private final String SURVEY_SEQ = "SURVEY_SEQ";
	/**
	 * The stored key is "ANSWER_SEQ", which differs from the constant name. Keep the string as it
	 * is so that values saved earlier are still found.
	 */
	private final String ANSWERSET_SEQ = "ANSWER_SEQ";
	private final String TORON_POSITION = "TORON_POSITION";
	private final String TORON_AGREE = "TORON_AGREE";
	private final String COLLEGE_ACC = "COLLEGE_ACC";
	private final String LECTURESEQ = "LECTURESEQ";
	private final String IS_VIDEO_RECORDING = "IS_VIDEO_RECORDING";
	private final String NOTICE_TIME = "NOTICE_TIME";
	private final String IS_DOWNLOAD = "IS_DOWNLOAD";
	private final String COUNTRY = "COUNTRY";
	private final String PACKAGE_NAME = "PACKAGE_NAME";
	private final String SECOND_DOMAIN = "SECOND_DOMAIN";
	private final String THIRD_DOMAIN =	"THIRD_DOMAIN";
	/**
	 * The stored key is "IS_FIRST2", not the constant's name. Changing this string makes every
	 * existing install find no entry and read the default true again, as if the flag had never
	 * been set.
	 */
	private final String IS_FIRST = "IS_FIRST2";
	private final String START_POINT = "START_POINT";
	private final String MEMBER_TYPE = "MEMBER_TYPE";
	private final String MIN_REC_TIME = "MIN_REC_TIME";
	private final String GCM_REG_ID = "GCM_REG_ID";
	private final String DEVICE_SERIAL = "DEVICE_SERIAL";
	private final String BEST_ANSWER_INDEX = "BEST_ANSWER_INDEX";
	private final String WHETHER_LITE = "WHETHER_LITE";
	private final String HIDE_INTERVIEWER_VIDEO = "HIDE_INTERVIEWER_VIDEO";
	private final String HOMEWORK_TYPE = "HOMEWORK_TYPE";
	private final String WHETHER_MOVIE_INTERVIEW_STEP = "WHETHER_MOVIE_INTERVIEW_STEP";
	private final String WHETHER_TENDENCY_STEP = "WHETHER_TENDENCY_STEP";
	private final String WHETHER_GAME_STEP = "WHETHER_GAME_STEP";
	private final String PERSONALITY_TEST_CHECK_STATUS ="PERSONALITY_TEST_CHECK_STATUS";
	private final String AES256_IV_KEY ="AES256_IV_KEY";
	private final String AI_COMPETENCY_TEST_GAME_PLAY = "AI_COMPETENCY_TEST_GAME_PLAY";
	private final String IS_LIVE_INTERVIEW = "IS_LIVE_INTERVIEW";
	private final String IS_HOMEWORK_MANAGE = "IS_HOMEWORK_MANAGE";
	private final String IS_COMPETITION = "IS_COMPETITION";
	private final String IS_MYCLASS_GUIDE = "IS_MYCLASS_GUIDE";
	private final String IS_JOB_INTERVIEW = "IS_JOB_INTERVIEW";
	private final String FIRST_URL = "FIRST_URL";
	private String SELECT_LOGIN_LANGUAGE = "SELECT_LOGIN_LANGUAGE";
	private final String IS_HIGH_QUALITY = "IS_HIGH_QUALITY";
	private String MAJOR="MAJOR";
	private String STUDENT_NUMBER="STUDENT_NUMBER";
	private String PUBLIC_INTERVIEWROOM_TITLE = "PUBLIC_INTERVIEWROOM_TITLE";


	private SharedPreferences settings;
	private Context context;
	/**
	 * Created lazily on the first getInstance call and then reused for the life of the process.
	 */
	private static LocalDataStore instance = null;

	public static LocalDataStore getInstance(Context ctx){
		if(instance == null){
			instance = new LocalDataStore(ctx);
		}

		return instance;
	}

	private LocalDataStore(Context ctx){
		// Only the application context is kept, so this process-wide instance never holds on to
		// the Activity or Service that was passed in.
		this.context = ctx.getApplicationContext();
		settings = context.getApplicationContext().getSharedPreferences(LocalDataStore.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Preference clear.
	 */
	public void preferenceClear(){
		SharedPreferences.Editor editor = settings.edit();
		editor.clear();
		// commit() writes to disk synchronously and blocks the calling thread until the write
		// finishes. It returns whether the write succeeded.
		editor.commit();
	}

	public boolean getIsFirst(){
		// Defaults to true when never written, so a fresh install or a cleared store reports a
		// first run.
		return settings.getBoolean(IS_FIRST, true);
	}

	public void setIsFirst(boolean isFirst){
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_FIRST, isFirst);
		editor.commit();
	}

	/**
	 * Gets the completed recording step.
	 *
	 * @return the completed recording step
	 */
	public int getCompletedRecordingStep() {
		// Returns 0 when unset, so a store that was never written and one set to step 0 read the
		// same.
		return settings.getInt(COMPLETED_RECORDING_STEP, 0);
	}


	/**
	 * Sets the completed recording step.
	 *
	 * @param step
	 *            the new completed recording step
	 */
	public void setCompletedRecordingStep(int step) {
		// Each step is logged before it is saved.
		Log2.i("setCompletedRecordingStep:"+step);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(COMPLETED_RECORDING_STEP, step);
		editor.commit();
	}

	/**
	 * Gets the firsturl.
	 *
	 * @return the firsturl
     */
	public String getFirsturl() {
		// Returns null when unset, unlike the getters that default to "". Callers must check for
		// null before using the value. The same holds for school code, homework seq, a seq, school
		// type, tab index, the auto-select seqs, the interview, survey and answerset seqs, college
		// acc and lecture seq.
		return settings.getString(FIRST_URL, null);
	}

	/**
	 * Sets the firsturl.
	 *
	 * @param url
	 *            the new firsturl
	 */
	public void setFirsturl(String url) {
		SharedPreferences.Editor editor = settings.edit();
		// Passing null removes the key, so a later getFirsturl() returns its default again. Every
		// string setter in this class behaves the same way.
		editor.putString(FIRST_URL, url);
		editor.commit();
	}
	/**
	 * Gets the school code.
	 *
	 * @return the school code
	 */
	public String getSchoolCode(){
		return settings.getString(SCHOOL_CODE, null);
	}
	/**
	 * Sets the school code.
	 *
	 * @param code
	 *            the new school code
	 */
	public void setSchoolCode(String code){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(SCHOOL_CODE, code);
		editor.commit();
	}
	/**
	 * Gets the homework seq.
	 *
	 * @return the homework seq
     */
	public String getHomeworkSeq(){
		return settings.getString(HOMEWORK_SEQ, null);
	}
	/**
	 * Sets the homework seq.
	 *
	 * @param seq
	 *            the new homework seq
	 */
	public void setHomeworkSeq(String seq){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(HOMEWORK_SEQ, seq);
		editor.commit();
	}

	/**
	 * Gets the AutoLogin.
	 *
	 * @return the IsAutoLogin
	 */
	public boolean getAutoLogin(){
		// Defaults to false, so a fresh install or a cleared store does not log in automatically.
		return settings.getBoolean(AUTO_LOGIN, false);
	}
	/**
	 * Sets the AutoLogin.
	 *
	 * @param isCheck
	 *            the new AutoLogin
	 */
	public void setAutoLogin(boolean isCheck){
		Log2.i("setAutoLogin:"+isCheck);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(AUTO_LOGIN, isCheck);
		editor.commit();
	}
	/**
	 * Gets the Id.
	 *
	 * @return the id
	 */
	public String getID(){
		// Defaults to "" rather than null, so callers can call string methods on the result
		// without a null check.
		return settings.getString(ID, "");
	}
	/**
	 * Sets the Id.
	 *
	 * @param id
	 *            the new id
	 */
	public void setID(String id){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(ID, id);
		editor.commit();
	}
	/**
	 * Gets the pwd.
	 *
	 * @return the pwd
	 */
	public String getPwd(){
		return settings.getString(PW, "");
	}
	/**
	 * Sets the pwd.
	 *
	 * @param pwd
	 *            the new pwd
	 */
	public void setPwd(String pwd){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PW, pwd);
		editor.commit();
	}
	/**
	 * Gets the member seq.
	 *
	 * @return the member seq
	 */
	public String getMemberSeq(){
		return settings.getString(MEMBER_SEQ, "");
	}
	/**
	 * Sets the member seq.
	 *
	 * @param seq
	 *            the new member seq
	 */
	public void setMemberSeq(String seq){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(MEMBER_SEQ, seq);
		editor.commit();
	}
	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName(){
		return settings.getString(NAME, "");
	}
	/**
	 * Sets the name.
	 *
	 * @param name
	 *            the new name
	 */
	public void setName(String name){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(NAME, name);
		editor.commit();
	}
	/**
	 * Gets the grade.
	 *
	 * @return the grade
	 */
	public String getGrade(){
		return settings.getString(GRADE, "");
	}
	/**
	 * Sets the grade.
	 *
	 * @param grade
	 *            the new grade
	 */
	public void setGrade(String grade){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(GRADE, grade);
		editor.commit();
	}
	/**
	 * Gets the classroom.
	 *
	 * @return the classroom
	 */
	public String getClassroom(){
		return settings.getString(CLASSROOM, "");
	}
	/**
	 * Sets the classroom.
	 *
	 * @param classroom
	 *            the new classroom
	 */
	public void setClassroom(String classroom){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(CLASSROOM, classroom);
		editor.commit();
	}
	/**
	 * Gets the atten num.
	 *
	 * @return the atten num
     */
	public String getAttenNum(){
		return settings.getString(ATTENNUM, "");
	}
	/**
	 * Sets the atten num.
	 *
	 * @param num
	 *            the new atten num
	 */
	public void setAttenNum(String num){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(ATTENNUM, num);
		editor.commit();
	}
	/**
	 * Gets the a seq.
	 *
	 * @return the a seq
     */
	public String getASeq(){
		return settings.getString(A_SEQ, null);
	}
	/**
	 * Sets the a seq.
	 *
	 * @param seq
	 *            the new a seq
	 */
	public void setASeq(String seq){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(A_SEQ, seq);
		editor.commit();
	}

	/**
	 * Sets the start mode.
	 *
	 * @param mode
	 *            the new start mode
	 */
	public void setStartMode(String mode) {
		Log2.i("setStartMode:"+mode);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(START_MODE, mode);
		editor.commit();
	}

	/**
	 * Gets the start mode.
	 *
	 * @return the start mode
	 */
	public String getStartMode() {
		return settings.getString(START_MODE, "");
	}


	/**
	 * Sets the school type.
	 *
	 * @param type
	 *            the new school type
	 */
	public void setSchoolType(String type) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(SCHOOL_TYPE, type);
		editor.commit();
	}

	/**
	 * Gets the school type.
	 *
	 * @return the school type
	 */
	public String getSchoolType() {
		return settings.getString(SCHOOL_TYPE, null);
	}

	/**
	 * Sets the record step.
	 *
	 * @param step
	 *            the new record step
	 */
	public void setRecordStep(int step) {
		SharedPreferences.Editor editor = settings.edit();
		// RECORD_STEP is an int key. Writing it with putString elsewhere would make getRecordStep
		// throw ClassCastException.
		editor.putInt(RECORD_STEP, step);
		editor.commit();
	}

	/**
	 * Gets the record step.
	 *
	 * @return the record step
	 */
	public int getRecordStep() {
		// Returns 0 when unset, the same value as a step explicitly saved as 0.
		return settings.getInt(RECORD_STEP, 0);
	}

	/**
	 * Gets the IsRecord.
	 *
	 * @return the IsRecord
	 */
	public boolean getIsRecord() {
		return settings.getBoolean(IS_RECORD, false);
	}

	/**
	 * Sets the IsRecord.
	 *
	 * @param is
	 *            the new IsRecord
	 */
	public void setIsRecord(boolean is) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_RECORD, is);
		editor.commit();
	}

	/**
	 * Gets the IsMiddleResultView.
	 *
	 * @return the IsMiddleResultView
     */
	public boolean getIsMiddleResultView(){
		return settings.getBoolean(IS_MIDDLE_RESULTVIEW, false);
	}

	/**
	 * Sets the IsMiddleResultView.
	 *
	 * @param is
	 *            the new is
	 */
	public void setIsMiddleResultView(boolean is){
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_MIDDLE_RESULTVIEW, is);
		editor.commit();
	}

	/**
	 * 현재눌러진 언어값을 저장한다
	 * @param lang 언어 값 저장
	 */
	public void setLanguage(String lang){
		SharedPreferences.Editor editor = settings.edit();
		// Passing null removes the entry, after which getLanguage() returns " ", not null.
		editor.putString(LANGUAGE, lang);
		editor.commit();
	}
	/**
	 * 현재눌러진 언어값을 리턴한다.
	 * @return
	 */
	public String getLanguage(){
		// When unset this returns a single space, not an empty string. An isEmpty() check on the
		// result therefore never detects the unset state, so callers must compare against " " or
		// trim first.
		return settings.getString(LANGUAGE, " ");
	}

	/**
	 * 현재눌러진 언어명 저장한다.
	 * @param lang 언어값 저장.
	 */
	public void setLanguageName(String lang){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(LANGUAGE_NAME, lang);
		editor.commit();
	}
	/**
	 * 현재눌려진 언어명을 리턴한다.
	 * @return
	 */
	public String getLanguageName(){
		return settings.getString(LANGUAGE_NAME, "");
	}

	/**
	 * 소개영상을 적용할 어학 값 저장한다.
	 * @param lang 소개영상을 적용할 언어값 저장.
	 */
	public void setIntroMovieLanguage(String lang){
		Log2.i("lang:"+lang);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(INTRO_MOVIE_LANGUAGE, lang);
		editor.commit();
	}

	/**
	 * 저장된 소개영상을 적용할 어학 값을 리턴한다.
	 * @return
	 */
	public String getIntroMovieLanguage(){
		// Returns "KR" when nothing has been saved or after preferenceClear().
		return settings.getString(INTRO_MOVIE_LANGUAGE, "KR");
	}

	/**
	 * 답안카드 복수선택 최대값을 저장한다
	 * @param count 답안카드 복수선택 최대값 저장
	 */
	public void setMaxCount(int count){
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(MAX_SELECT, count);
		editor.commit();
	}

	/**
	 * 답안카드 복수선택 최대값을 리턴한다.
	 */
	public int getMaxCount(){
		// Returns 0 when never saved. An explicitly saved 0 looks the same as the unset state.
		return settings.getInt(MAX_SELECT, 0);
	}

	/**
	 * 수학암산 현재클릭한 탭 인덱스를 저장한다.
	 */
	public void setTabPracticeIndex(String mode) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(TAB_PRACTICE_INDEX, mode);
		editor.commit();
	}

	/**
	 * 수학암산 현재클릭한 탭 인덱스 값을 리턴한다.
	 *
	 */
	public String getTabPracticeIndex() {
		// The index is stored and returned as a String, and is null when unset. Check for null
		// before parsing it.
		return settings.getString(TAB_PRACTICE_INDEX, null);
	}

	/**
	 * 연습모드 자동|선택모드
	 * @param mode
	 */
	public void setSelectAutoMode(String mode) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(AUTO_SELECT_MODE, mode);
		editor.commit();
	}

	/**
	 * 연습모드 자동|선택모드
	 * @return mode
	 */
	public String getSelectAutoMode() {
		return settings.getString(AUTO_SELECT_MODE, null);
	}

	/**
	 * 자동모드 return seq 값을 저장한다.
	 * @param seq 자동모드 return seq 저장
	 */
	public void setAutoSelectSeq(String seq) {
		Log2.i("seq:"+seq);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(AUTO_SELECT_RETURN_SEQ, seq);
		editor.commit();
	}

	/**
	 * 자동모드 return seq 값을 가져온다.
	 * @return
	 */
	public String getAutoSelectSeq() {
		return settings.getString(AUTO_SELECT_RETURN_SEQ, null);
	}

	/**
	 * Uses its own key, separate from setAutoSelectSeq, so writing one never changes the other.
	 * The seq is logged before it is saved.
	 */
	public void setAutoSelectChsTypeSeq(String seq) {
		Log2.i("seq:" + seq);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(AUTO_SELECT_CHS_TYPE_RETURN_SEQ, seq);
		editor.commit();
	}

	public String getAutoSelectChsTypeSeq() {
		return settings.getString(AUTO_SELECT_CHS_TYPE_RETURN_SEQ, null);
	}

	/**
	 * 이인터뷰 일반고 신학생들 모두 이 캠페인에 참여하고 있음 view show 유무
	 * @return the isEinterviewAgree
     */
	public boolean getIsEinterviewAgree() {
		// Defaults to false until setIsEinterviewAgree(true) is called.
		return settings.getBoolean(EINTERVIEW_AGREE, false);
	}

	/**
	 * 이인터뷰 일반고 신학생들 모두 이 캠페인에 참여하고 있음 view 유무 저장.
	 *
	 * @param is
     */
	public void setIsEinterviewAgree(boolean is) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(EINTERVIEW_AGREE, is);
		editor.commit();
	}

	/**
	 * 추천질문 refresh 상태 값 리턴.
	 *
	 * @return
	 */
	public boolean getRCRefresh() {
		return settings.getBoolean(RC_REFRESH, false);
	}

	/**
	 * 추천질문 상태 값 저장.
	 *
	 * @param is
	 */
	public void setRCRefresh(boolean is) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(RC_REFRESH, is);
		editor.commit();
	}

	/**
	 * 컨텐츠추천 refresh 상태 값 리턴.
	 *
	 * @return
	 */
	public boolean getCTRefresh() {
		return settings.getBoolean(CT_REFRESH, false);
	}

	/**
	 * 컨텐츠추천 상태 값 저장.
	 *
	 * @param is
	 */
	public void setCTRefresh(boolean is) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(CT_REFRESH, is);
		editor.commit();
	}

	/**
	 * 답변연습 refresh 상태 값 리턴.
	 *
	 * @return
	 */
	public boolean getPRRefresh() {
		return settings.getBoolean(PR_REFRESH, false);
	}

	/**
	 * 답변연습 상태 값 저장.
	 *
	 * @param is
	 */
	public void setPRRefresh(boolean is) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(PR_REFRESH, is);
		editor.commit();
	}

	/**
	 * 추천답면 refresh 상태 값 리턴.
	 *
	 * @return
	 */
	public boolean getRSRefresh() {
		return settings.getBoolean(RS_REFRESH, false);
	}

	/**
	 * 추천답면 상태 값 저장.
	 *
	 * @param is
	 */
	public void setRSRefresh(boolean is) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(RS_REFRESH, is);
		editor.commit();
	}

	/**
	 * 실전 인터뷰 refresh 상태 값 리턴.
	 *
	 * @return
	 */
	public boolean getIRRefresh() {
		return settings.getBoolean(IR_REFRESH, false);
	}

	/**
	 * 실전인터뷰 상태 값 저장.
	 *
	 * @param is
	 */
	public void setIRRefresh(boolean is) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IR_REFRESH, is);
		editor.commit();
	}

	/**
	 * 내연습기록 refresh 상태 값 리턴.
	 *
	 * @return
	 */
	public boolean getATRefresh() {
		return settings.getBoolean(AT_REFRESH, false);
	}

	/**
	 * 내연습기록 상태 값 저장.
	 *
	 * @param is
	 */
	public void setATRefresh(boolean is) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(AT_REFRESH, is);
		editor.commit();
	}

	/**
	 * 내면접기록 refresh 상태 값 리턴.
	 *
	 * @return
	 */
	public boolean getIRRRefresh() {
		return settings.getBoolean(IRR_REFRESH, false);
	}

	/**
	 * 면접기록 상태 값 저장.
	 *
	 * @param is
	 */
	public void setIRRRefresh(boolean is) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IRR_REFRESH, is);
		editor.commit();
	}

	// 이인터뷰 임시 저장용.

	/**
	 * Gets the Einterview User Seq.
	 *
	 * @return the Einterview User Seq
     */
	public String getEinterviewUserSeq() {
		return settings.getString(EINTERVIEW_USERSEQ, null);
	}

	/**
	 * Sets the Einterview User Seq.
	 *
	 * @param seq
	 */
	public void setEinterviewUserSeq(String seq) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(EINTERVIEW_USERSEQ, seq);
		editor.commit();
	}

	/**
	 * Gets the Einterview type.
	 *
	 * @return Einterview type
     */
	public String getEinterviewType() {
		return settings.getString(EINTERVIEW_TYPE, null);
	}

	/**
	 * Sets the Einterview type.
	 * @param type
     */
	public void setEinterviewType(String type) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(EINTERVIEW_TYPE, type);
		editor.commit();
	}

	/**
	 * Gets the Survey Seq.
	 *
	 * @return Survey Seq
     */
	public String getSurveySeq() {
		return settings.getString(SURVEY_SEQ, null);
	}

	/**
	 * Sets the Survey Seq.
	 * @param seq
     */
	public void setSurveySeq(String seq) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(SURVEY_SEQ, seq);
		editor.commit();
	}

	/**
	 * Gets the Answerset Seq.
	 *
	 * @return Answerset Seq
     */
	public String getAnswersetSeq() {
		return settings.getString(ANSWERSET_SEQ, null);
	}

	/**
	 * Sets the Answerset Seq.
	 * @param seq
     */
	public void setAnswersetSeq(String seq) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(ANSWERSET_SEQ, seq);
		editor.commit();
	}

	/**
	 * Gets the toron position.
	 *
	 * @return ToronPosition
	 */
	public int getToronPosition() {
		// Returns 0 when unset, the same value as a position explicitly saved as 0.
		return settings.getInt(TORON_POSITION, 0);
	}

	/**
	 * Sets the toron position.
	 * @param pos
	 */
	public void setToronPosition(int pos) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(TORON_POSITION, pos);
		editor.commit();
	}

	/**
	 * Gets the toron IsAgree.
	 *
	 * @return ToronAgree
     */
	public boolean getToronAgree() {
		return settings.getBoolean(TORON_AGREE,false);
	}

	/**
	 * Sets the toron ToronAgree.
	 * @param isAgree
     */
	public void setToronAgree(boolean isAgree) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(TORON_AGREE, isAgree);
		editor.commit();
	}

	/**
	 *1:1코칭 신청 반 아이디 저장.
	 *
	 * @param acc
     */
	public void setCollegeAcc(String acc) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(COLLEGE_ACC, acc);
		editor.commit();
	}

	/**
	 * 1:1코칭 신청 반 아이디 가져온다.
	 * @return CollegeAcc
     */
	public String getCollegeAcc() {
		return settings.getString(COLLEGE_ACC, null);
	}

	/**
	 * Sets the Lecture seq.
	 * @param seq
     */
	public void setLectureSeq(String seq) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(LECTURESEQ, seq);
		editor.commit();
	}

	/**
	 * Gets the Lecture seq.
	 *
	 * @return LectureSeq
	 */
	public String getLectureSeq() {
		return settings.getString(LECTURESEQ,null);
	}

	/**
	 * 비디오 양보 서비스 변수
	 * @return
     */
	public boolean getIsVideoRecording(){
		return settings.getBoolean(IS_VIDEO_RECORDING, false);
	}

	/**
	 * set 비디오 양보 서비스 변수
	 * @param is
     */
	public void setIsVideoRecording(boolean is){
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_VIDEO_RECORDING, is);
		editor.commit();
	}

	/**
	 * 푸쉬 알림 시간 저장.
	 * @param time
     */
	public void setNoticeTime(String time){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(NOTICE_TIME, time);
		editor.commit();

	}

	/**
	 * 저장된 푸쉬 알림 시간 가져오기.
	 * @return seq
     */
	public String getNoticeTime(){
		return settings.getString(NOTICE_TIME, "");
	}

	/**
	 * pdf다빈로드 리스너 여부
	 * @return
     */
	public boolean getCheckDownload() {
		// Defaults to true, unlike most flags here, which default to false.
		return settings.getBoolean(IS_DOWNLOAD,true);
	}

	/**
	 *  pdf다운로드리스너여부 save.
	 *
	 * @param isCheck
     */
	public void setCheckDownload(boolean isCheck) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_DOWNLOAD, isCheck);
		editor.commit();
	}

	/**
	 * 나라 코드 저장
	 * @param lang 나라 코드 값 저장.
	 */
	public void setCountryCode(String lang){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(COUNTRY, lang);
		editor.commit();
	}

	/**
	 * 저장된 나라 코드
	 * @return
	 */
	public String getCountryCode(){
		return settings.getString(COUNTRY, "");
	}

	/**
	 * 학교 패키지명 저장.
	 * @param name
	 */
	public void setPackageName(String name){
		Log2.i("setPackageName:"+name);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PACKAGE_NAME, name);
		editor.commit();
	}

	/**
	 * 학교 패키지명 가져오기.
	 * @return 패키지명
	 */
	public String getPackageName(){
		return settings.getString(PACKAGE_NAME, "");
	}

	/**
	 * 학교 서브 도메인 명 저장.
	 * @param domain
	 */
	public void setSecondDomain(String domain){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(SECOND_DOMAIN, domain);
		editor.commit();
	}

	/**
	 * 학교 서브 도메인명 가져오기
	 * @return String.
	 */
	public String getSecondDomain(){
		// Returns "selfview" when unset or after preferenceClear().
		return settings.getString(SECOND_DOMAIN, "selfview");//이인터뷰 기본 어플 통신명..
	}

	/**
	 * 3차 도메인명 저장.
	 * @param domain
	 */
	public void setThirdDomain(String domain){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(THIRD_DOMAIN, domain);
		editor.commit();
	}

	/**
	 * 3차 도메인명 가져오기.
	 * @return String.
	 */
	public String getThirdDomain(){
		// Returns "co.kr" when unset or after preferenceClear().
		return settings.getString(THIRD_DOMAIN, "co.kr");//디폴트 한국
	}

	/**
	 * 최초 URL 저장.
	 * @param url
     */
	public void setStartPoint(String url){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(START_POINT, url);
		editor.commit();
	}


	/**
	 * 최초 URL 리턴.
	 * @return
     */
	public String getStartPoint(){

		return settings.getString(START_POINT, "");
	}

	/**
	 * 멤버 타입 저장.
	 * @param member
     */
	public void setMemberType(String member){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(MEMBER_TYPE, member);
		editor.commit();

	}

	/**
	 * 멤버타입 값 리턴.
	 * @return
     */
	public String getMemberType(){
		return settings.getString(MEMBER_TYPE, "");
	}

	/**
	 * 최소 녹음시간 가져오기
	 * @return
     */
	public int getMinRecTime(){
		// Returns 10 when never saved. A saved 0 stays 0, because the default applies only to a
		// missing key.
		return settings.getInt(MIN_REC_TIME,  10);
	}

	/**
	 * 최소녹음시간 저장
	 * @param time
	 */
	public void setMinRecTime(int time){
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(MIN_REC_TIME, time);
		editor.commit();
	}

	/**
	 * 푸시 등록 유아이디 값 저장.
	 * @param id
	 */
	public void setGcmRegId(String id){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(GCM_REG_ID, id);
		editor.commit();
	}

	/**
	 *푸시등록 유아이디값 리턴.
	 * @return
	 */
	public String getGcmRegId(){
		return settings.getString(GCM_REG_ID, "");
	}

	/**
	 * 디바이스 고유번호 저장.
	 *
	 * @param id
     */
	public void setDeviceSerial(String id){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(DEVICE_SERIAL, id);
		editor.commit();
	}

	/**
	 * 디바이스 고유번호 리턴.
	 * @return
     */
	public String getDeviceSerial(){
		return settings.getString(DEVICE_SERIAL, "");
	}

	/**
	 * 최고의 답변 인덱스 저장.
	 * @param index
	 */
	public void setBestAnswerIndex(String index){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(BEST_ANSWER_INDEX, index);
		editor.commit();
	}

	/**
	 * 베스트 답변 인덱스 가져오기.
	 * @return
     */
	public String getBestAnswerIndex(){
		return settings.getString(BEST_ANSWER_INDEX, "");
	}

	/**
	 * 로그인 언어 저장.
	 * @param language
     */
	public void setSelectLoginLanguage(String language) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(SELECT_LOGIN_LANGUAGE, language);
		editor.commit();
	}

	/**
	 * 선택한 로그인 언어값을 리턴하기.
	 * @return
     */
	public String getSelectLoginLanguage() {
		return settings.getString(SELECT_LOGIN_LANGUAGE, "");
	}

	/**
	 * 스튜디오 고화질.
	 * @return
	 */
	public boolean getIsHighQuality(){
		// Defaults to true when never saved.
		return settings.getBoolean(IS_HIGH_QUALITY, true);
	}

	/**
	 * 스튜디오 고화질 저장.
	 *
	 * @param is
	 */
	public void setIsHighQuality(boolean is){
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_HIGH_QUALITY, is);
		editor.commit();
	}

	/**
	 * 전공 가져오기
	 *
	 *
	 * @return
     */
	public String getMajor() {
		return settings.getString(MAJOR, "");
	}
	/**
	 * 전공 저장
	 *
	 * @param major
	 */
	public void setMajor(String major) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(MAJOR, major);
		editor.commit();
	}

	/**
	 * 학번 가져오기
	 *
	 *
	 * @return
	 */
	public String getStudentNumber() {
		return settings.getString(STUDENT_NUMBER, "");
	}
	/**
	 * 학번 저장
	 *
	 * @param number
	 */
	public void setStudentNumber(String number) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(STUDENT_NUMBER, number);
		editor.commit();
	}

	/**
	 * 메인에 대문짝 보여줄 대문
	 * @return String.
	 */
	public String getPublicInterviewroomTitle() {
		return settings.getString(PUBLIC_INTERVIEWROOM_TITLE, "");
	}

	/**
	 * 메인에 대문짝 보여줄 대문 업뎃하기.
	 * @param number
	 */
	public void setPublicInterviewroomTitle(String number) {
		// Stores the given string as the title as is, with no check or trimming.
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PUBLIC_INTERVIEWROOM_TITLE, number);
		editor.commit();
	}

	/**
	 * 라이트 포함디바이스 유무.
	 * @return
     */
	public boolean isLite() {
		return settings.getBoolean(WHETHER_LITE, false);
	}

	/**
	 * 라이트 포함디바이스 유무.
	 * @param is
	 */
	public void setLite(boolean is) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(WHETHER_LITE, is);
		editor.commit();
	}

	/**
	 * 라이트 전용에서 면접관 안보이게.
	 * @return
     */
	public boolean isHideInterviewerVideo() {
		return settings.getBoolean(HIDE_INTERVIEWER_VIDEO, false);
	}

	/**
	 * 라이트 전용에서 면접관 안보이게.
	 * @param is
	 */
	public void setHideInterviewerVideo(boolean is) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(HIDE_INTERVIEWER_VIDEO, is);
		editor.commit();
	}

	/**
	 * 이인터뷰가 최종적으로 보여줄 액티비티의 인덱스
	 * @return
     */
	public String getHomeworkType() {
		// The index is kept as a String and is "" when unset. Parse it only after checking for an
		// empty value.
		return settings.getString(HOMEWORK_TYPE, "");
	}

	/**
	 * 이인터뷰가 최종적으로 보여줄 액티비티의 인덱스 저장.
	 * @param type
	 */
	public void setHomeworkType(String type) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(HOMEWORK_TYPE, type);
		editor.commit();
	}

	/**
	 * 모의면접 스텝 값 가져오기.
	 * @return
     */
	public boolean isMovieInterviewStep() {
		return settings.getBoolean(WHETHER_MOVIE_INTERVIEW_STEP, false);
	}

	/**
	 * 모의면접스텝값저장.
	 * @param is
	 */
	public void setMovieInterviewStep(boolean is) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(WHETHER_MOVIE_INTERVIEW_STEP, is);
		editor.commit();
	}

	/**
	 * 성향진단 스텝값 가져오기.
	 * @return
     */
	public boolean isTendencyStep() {
		return settings.getBoolean(WHETHER_TENDENCY_STEP, false);
	}

	/**
	 * 성향진단 스텝값저장.
	 * @param is
	 */
	public void setTendencyStep(boolean is) {
		// Logs the flag as "true" or "false" before writing it.
		Log2.i("setTendencyStep:"+(is?"true":"false"));
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(WHETHER_TENDENCY_STEP, is);
		editor.commit();
	}

	/**
	 * 인성진단 스텝값 가져오기.
	 * @return
	 */
	public boolean isGameStep() {
		return settings.getBoolean(WHETHER_GAME_STEP, false);
	}

	/**
	 * 인성진단 스텝값저장.
	 * @param is
	 */
	public void setGameStep(boolean is) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(WHETHER_GAME_STEP, is);
		editor.commit();
	}

	/**
	 * 성향진단 게임 테스트 체크 상태.
	 * @return
	 */
	public boolean isPersonalityTestChecked(){
		return settings.getBoolean(PERSONALITY_TEST_CHECK_STATUS,false);
	}

	/**
	 * 성향진단 게임 테스트를 사용자가 체크했으면 다시 묻지 않는다.
	 * @param is
     */
	public void setPersonalityTestChecked(boolean is){
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(PERSONALITY_TEST_CHECK_STATUS, is);
		editor.commit();
	}


	/**
	 * AES256-Iv key값 리턴.
	 * @return
     */
	public String getAes256IvKey(){
		return settings.getString(AES256_IV_KEY, "");
	}

	/**
	 * AES256-Iv key값.
	 * @param type
     */
	public void setAes256IvKeyY(String type){
		// Writes the same key that getAes256IvKey reads.
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(AES256_IV_KEY, type);
		editor.commit();
	}


	/**
	 * AI역량테스트게임의 플레이 상태를 가져오기.
	 * @return 0:안한거 2:플레이중 중간에 나갔을때 1:게임다하고.
     */
	public String getAiCompetencyTestGamePlay(){
		// Returns "" when never saved, which is none of the three states listed above. Callers
		// comparing against "0", "1" or "2" must handle it separately.
		return settings.getString(AI_COMPETENCY_TEST_GAME_PLAY, "");
	}

	/**
	 * AI역량테스트게임 플레이 상태값 저장하기.
	 * @param typeen
     */
	public void setAiCompetencyTestGamePlay(String typeen){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(AI_COMPETENCY_TEST_GAME_PLAY, typeen);
		editor.commit();
	}

	/**
	 * 라이브 모의면접 여부.
	 * @return
     */
	public boolean isLiveInterview() {
		return settings.getBoolean(IS_LIVE_INTERVIEW, false);
	}

	/**
	 * 라이브 모의면접 여부 저장.
	 * @param is
     */
	public void setLiveInterview(boolean is) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_LIVE_INTERVIEW, is);
		editor.commit();
	}

	/**
	 * 과제 전문관리 유무
	 * @return
     */
	public boolean isHomeworkManager() {
		return settings.getBoolean(IS_HOMEWORK_MANAGE, false);
	}

	/**
	 * 과제 전문관리유무 저장.
	 * @param is
     */
	public void setHomeworkManager(boolean is) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_HOMEWORK_MANAGE, is);
		editor.commit();
	}

	/**
	 * 공모전 사용여부
	 * @return
     */
	public boolean isCompetition() {
		return settings.getBoolean(IS_COMPETITION, false);
	}

	/**
	 * 공모전 사용여부 저장.
	 * @param is
     */
	public void setCompetition(boolean is) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_COMPETITION, is);
		editor.commit();
	}

	/**
	 * 수업가이드 사용여부
	 * @return
     */
	public boolean isMyclassGuide() {
		return settings.getBoolean(IS_MYCLASS_GUIDE, false);
	}

	/**
	 * 수업가이드 사용여부 저장.
	 * @param is
     */
	public void setMyclassGuide(boolean is) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_MYCLASS_GUIDE, is);
		editor.commit();
	}

	/**
	 * 취업면접 사용여부 가져오기
	 * @return
     */
	public boolean isJobInterview(){
		return settings.getBoolean(IS_JOB_INTERVIEW,false);
	}

	/**
	 * 취업면접 사용여부 저장.
	 * @param is
     */
	public void setJobInterview(boolean is
	) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_JOB_INTERVIEW, is);
		editor.commit();
	}

}

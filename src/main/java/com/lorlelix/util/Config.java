/*
 * Holds the app's fixed server endpoints, request codes and menu keys as static constants, and
 * builds the paths of the app's own folders on external storage. Endpoint strings come in three
 * forms: a bare path starting with "/" that needs a scheme and host put in front, a host plus path
 * with no scheme, and a complete URL that starts with HttpPrefix. The instance part is a lazily
 * created singleton whose constructor stores an Android Context in a static field. Every directory
 * getter reads that shared Context each time it is called, so the Context passed when the object
 * is first built is the one they use.
 */
package com.lorlelix.util;

import android.content.Context;

public class Config {

	/**
	 * Each UrlProfix constant in this group is only a path, so a scheme and host must be joined in
	 * front of it before a request can be sent; the next four lines follow the same rule.
	 */
	public static final String AutoSelectionQuestionMenuUrlProfix = "/ajax/app.loadautoselectmenu.ajax.php";	// 자동 추천 질문 메뉴
	public static final String AutoSelectionQuestionGetUrlProfix = "/ajax/app.autoselectnext.ajax.php";
	public static final String AutoSelectionQuestionGetHsUrlProfix = "/ajax/app.makehsquestion.ajax.php";
	public static final String AutoSelectionQuestionGetChsUrlProfix = "/ajax/app.makechsquestion.ajax.php";
	public static final String AutoSelectionQuestionGetChsMajorUrlProfix = "/ajax/app.makechsmajorquestion.ajax.php";
	
	public static final String HttpPrefix = "https://";

	/**
	 * Starts with a dot, so putting a host label in front of it gives a whole host name without
	 * adding a separator.
	 */
	public static final String DefaultDomain = ".practice-host.example";
	/**
	 * A bare address with no scheme. SchoolListChinaUrl and CountryListChinaUrl add HttpPrefix to
	 * it, but GetNewAppChinaVersion uses it without a scheme.
	 */
	public static final String ChinaDomain = "203.0.113.10";	// 중국
    /**
     * Complete URLs used as they are, one per language tag in the constant name. All of them sit
     * in the same folder and differ only in the file name, and the KR entry's file name has a
     * different form from the rest.
     */
    public static final String ESP_MovieUrl = "https://demo.practice-host.example/flv/common/esppeoplenosay.mp4";
    public static final String RUS_MovieUrl = "https://demo.practice-host.example/flv/common/ruspeoplenosay.mp4";
    public static final String FRA_MovieUrl = "https://demo.practice-host.example/flv/common/frapeoplenosay.mp4";
    public static final String KR_MovieUrl = "https://demo.practice-host.example/flv/common/3peoplenosay.mp4";
    public static final String EN_MovieUrl = "https://demo.practice-host.example/flv/common/enpeoplenosay.mp4";
    public static final String JP_MovieUrl = "https://demo.practice-host.example/flv/common/jppeoplenosay.mp4";
    public static final String CN_MovieUrl = "https://demo.practice-host.example/flv/common/cnpeoplenosay.mp4";
    public static final String DEU_MovieUrl = "https://demo.practice-host.example/flv/common/deupeoplenosay.mp4";
    public static final String MNG_MovieUrl = "https://demo.practice-host.example/flv/common/mngpeoplenosay.mp4";
    public static final String THA_MovieUrl = "https://demo.practice-host.example/flv/common/thapeoplenosay.mp4";

	/**
	 * Complete URLs to fixed sample videos, which need no host or scheme added.
	 */
	public static final String SAMPLE1_Url = "https://demo.practice-host.example/flv/qu1/1/1.mp4";
	public static final String SAMPLE2_Url = "https://demo.practice-host.example/flv/qu1/740/1740.mp4";
	public static final String SAMPLE3_Url = "https://demo.practice-host.example/flv/qu1/816/1816.mp4";
	
	/**
	 * Public, static and not final, so any code can overwrite the array's contents or swap the
	 * reference, and every reader sees the change for the rest of the process.
	 */
	public static byte[] ivBytes = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

	/**
	 * Unlike the endpoint constants around it, this path is not final and can be reassigned at
	 * runtime for the whole process.
	 */
	public static String SaveMemo = "/ir/ajax/save_memo.ajax.php";
	
	/**
	 * A process-wide flag that starts as false. It is not final, so one assignment changes it for
	 * every reader.
	 */
	public static boolean DEVELOPER_MODE = false;
	/**
	 * Each key's value is its own name without the "_KEY" suffix; for example, ID_KEY holds "ID".
	 * None of these six keys is final, so reassigning one changes the key for every reader and
	 * writer.
	 */
	public static String UNIV_CODES_KEY = "UNIV_CODES";
	public static String HIGHSCHOOL_CODES_KEY = "HIGHSCHOOL_CODES";
	public static String COMPANY_CODES_KEY = "COMPANY_CODES";
	public static String SCHOOL_CODES_KEY = "SCHOOL_CODES";
	public static String ID_KEY = "ID";
	public static String JSON_DATA_KEY = "JSON_DATA";
	
	/**
	 * The login check path, relative like the login path LoginUrlProfix further down; a host must
	 * be put in front of it.
	 */
	public static final String CheckLoginUrl = "/ajax/app.login2check.ajax.php";
	public static final String CodeLoginUrlProfix = "/homework/app.homeworkinvite.ajax.php";		// 과제 접속용
	public static final String CodeCheckUrl = "/live/ajax/app.codecheck.ajax.php";
	/**
	 * A fixed text value, not a path, so it is used as is rather than joined to a host.
	 */
	public static final String SchoolInitial = "public";
	public static final String Grade = "";
	/**
	 * Built from HttpPrefix, a fixed host and the same path that SchoolListPartUrl holds alone.
	 * The full form always targets that host, while the part form can be joined to any host.
	 */
	public static final String SchoolListUrl = HttpPrefix + "demo.practice-host.example" + "/ajax/app.loadcollegelist.ajax.php";
    /**
     * The same college list path as SchoolListUrl, but on the ChinaDomain address, so choosing
     * between the two switches only the host.
     */
    public static final String SchoolListChinaUrl = HttpPrefix + ChinaDomain + "/ajax/app.loadcollegelist.ajax.php";
    /**
     * A country list URL with the scheme built in, paired with CountryListChinaUrl, which uses the
     * same path on the ChinaDomain host.
     */
    public static final String CountryListUrl = HttpPrefix + "demo.practice-host.example" + "/ajax/app.loadcountrylist.ajax.php";
    public static final String CountryListChinaUrl = HttpPrefix + ChinaDomain + "/ajax/app.loadcountrylist.ajax.php";
    /**
     * Has a host and path but no scheme, unlike the country list URLs just above, so HttpPrefix or
     * another scheme must be added before it can be requested.
     */
    public static final String GetNewAppVersion = "demo.practice-host.example" + "/ajax/getselfviewversion.ajax.php";
	/**
	 * The China host form of GetNewAppVersion. It also lacks a scheme, because it is built from
	 * ChinaDomain without HttpPrefix.
	 */
	public static final String GetNewAppChinaVersion = ChinaDomain + "/ajax/getselfviewversion.ajax.php";
	public static final String SendLiveConnectingMsgUrl = "/live/ajax/billing.ajax.php";
	public static final String SendLiveStartRecord = "/live/ajax/recordstart.ajax.php";
	public static final String SchoolListPartUrl = "/ajax/app.loadcollegelist.ajax.php";
	public static final String JoinUrlProfix = "/ajax/app.memberjoin.ajax.php";
	/**
	 * Holds the same path text as ResetPwdUrlProfix, so both names reach one endpoint.
	 */
	public static final String SendPWSettingEmailUrl = "/ajax/app.pwmessage.ajax.php";
	public static final String RequestLiveUrl = "/ajax/dream.interviewrequire.ajax.php";
	/**
	 * The account login path. CheckLoginUrl and CodeLoginUrlProfix are separate endpoints with
	 * paths of their own.
	 */
	public static final String LoginUrlProfix = "/ajax/app.login2.ajax.php";
	public static final String MyRatingResultListUrlProfix = "/assessment/app.loadassessmentlist.ajax.php";
	public static final String FindInterviewRatinsAnswersetUrlProfix = "/assessment/findcontent.ajax.php";
	public static final String FindAccountUrlProfix = "/ajax/app.idpwfind.ajax.php";
	public static final String ResetPwdUrlProfix = "/ajax/app.pwmessage.ajax.php";
    public static final String Logintimerreset = "/ajax/logintimereset.ajax.php";

    public static final String AccordingToAnswersUrl = "/interview/ajax/load_informationsquarecontent.ajax.php";
	
	public static final String RecommendedReadingUrlProfix = "/ajax/load_relativemovie.ajax.php";		// 연관자료(추천 자료)
	public static final String RecommendedReadingDetailUrlProfix = "/ajax/load_relativemovie_detail.ajax.php";		// 연관자료 (추천 자료)
	public static final String GetAiNumberUrlProfix = "/ai/ajax/requestno.ajax.php";
	/**
	 * Ends in ".html" rather than ".ajax.php", so it names a page rather than an ajax endpoint; it
	 * is still relative and needs a host put in front.
	 */
	public static final String AutomaticAnalysisResultUrlProfix = "/ai/result_analysis1_voice_m.html";
    public static final String MakeAnswerSetUrlProfix = "/ajax/app.getsetinfo.ajax.php";
    /**
     * A relative ".html" path under "/interview3", the same folder as the game and competency
     * paths further down.
     */
    public static final String SaveInclinationUrlProfix = "/interview3/ajax/tendency_save.html";
	
	public static final String InterviewContestUrlProfix = "/ajax/load_competition_interviewlist.ajax.php";
	public static final String InterviewContestDetailUrlProfix = "/ajax/load_competition_interviewdetail.ajax.php";
	public static final String InterviewContestSubmitUrlProfix = "/ajax/app.competition_submit.ajax.php";
	public static final String InterviewContestInfoUrlProfix = "/contest/ajax/load_contestinfo.ajax.php";
	public static final String InterviewContestCancelUrlProfix = "/ajax/competition_cancel.ajax.php";
	/**
	 * The hiring host endpoints appear in three forms. This one and the ones at 93, 94, 95 and 98
	 * include the scheme, 84 to 92 carry the host but no scheme, and
	 * ActualInterviewConnectUrlProfix is a bare path.
	 */
	public static final String ActualInterviewResultUrl = HttpPrefix + "www.hiring-host.example" + "/cajax/app.mylist.ajax.php";
	/**
	 * The same host and path as ActualInterviewResultUrl but without HttpPrefix, so a scheme must
	 * be added before use.
	 */
	public static final String ResultsToTakeUrl = "www.hiring-host.example" + "/cajax/app.mylist.ajax.php";
	public static final String MakeActualAnswerSetUrlProfix = "www.hiring-host.example" + "/cajax/app.getsetinfo.ajax.php";
	/**
	 * The only entry in this block with no host, so it is joined to whatever host the caller
	 * supplies, not the fixed hiring host.
	 */
	public static final String ActualInterviewConnectUrlProfix = "/ajax/app.guin_connect.ajax.php";
	/**
	 * Host plus path with no scheme, pointing at the "2" upload endpoint on the hiring host, while
	 * UploadUrlProfix2 below is the same file name as a bare path.
	 */
	public static final String ActualInterviewUploadUrlProfix = "www.hiring-host.example" + "/cajax/app.uploadinterview2.ajax.php";
	public static final String ActualInterviewJoinUrlProfix = "www.hiring-host.example" + "/cajax/app.autojoin.ajax.php";
	public static final String ActualInterviewJoinCheckUrlProfix = "www.hiring-host.example" + "/cajax/app.iscinterviewmember.ajax.php";
	public static final String ActualInterviewLoginUrlProfix = "www.hiring-host.example" + "/cajax/app.loginconfirm.ajax.php";
	public static final String ActualInterviewInProgressListUrl = "www.hiring-host.example" + "/cajax/app.loadcinterview.ajax.php";
	public static final String ActualInterviewInProgressDetailUrl = "www.hiring-host.example" + "/cajax/app.loadcinterviewdetail.ajax.php";
	public static final String ActualInterviewResultDetailUrl = HttpPrefix + "www.hiring-host.example" + "/cajax/app.loadanswerset.ajax.php";
	public static final String SurverCheckUrl = HttpPrefix + "www.hiring-host.example" + "/cajax/app.alreadysurveycheck.ajax.php";
	public static final String WebSurverUrl = HttpPrefix + "www.hiring-host.example" + "/cinterview/app_survey_response.php";
	/**
	 * Two bare upload paths whose file names differ only by the trailing "2".
	 */
	public static final String UploadUrlProfix = "/ajax/app.uploadinterview.ajax.php";
	public static final String UploadUrlProfix2 = "/ajax/app.uploadinterview2.ajax.php";
	public static final String SelectedResultUrl = HttpPrefix + "www.hiring-host.example" + "/cajax/app.myview.ajax.php";
	public static final String AddQuestionUrlProfix = "/ajax/app.addquestion.ajax.php";
	/**
	 * A separate relative path for the step before an upload, distinct from both upload paths
	 * above.
	 */
	public static final String PreUploadInterviewUrl = "/ajax/app.pre_uploadinterview.ajax.php";
	public static final String ImageUploadUrlProfix = "/ajax/selfimageupload.ajax.php";
	
	/**
	 * Holds the same path as MypageDetailUrlProfix, so the two names reach one endpoint.
	 */
	public static final String InterviewResulDetailUrl = "/ajax/app.loadmyview.ajax.php";
	public static final String DeleteInterviewResultUrlProfix = "/ajax/app.answersetdel.ajax.php";
	public static final String RetryInterviewPracticeUrlProfix = "/ajax/app.retry.ajax.php";
	public static final String ModifyEmailUrl = "/ajax/app.emailmodify.ajax.php";
	public static final String ModifyGradeUrl = "/ajax/app.gcamodify.ajax.php";
	public static final String ModifySummaryUrlProfix = "/ajax/app.summarymodify.ajax.php";
	public static final String CompleteStudyUrlProfix = "/ir/ajax/studycomplete.ajax.php";
	public static final String SubmitInterviewCoachUrlProfix = "/interviewlecture/app.lecturepost.ajax.php";
	public static final String GetInterviewClassroomListUrlProfix = "/ir/mobile/left_navigation.ajax.php";
	public static final String GetInterviewClassroomDetailUrlProfix = "/ir/mobile/my.ajax.php";
	public static final String SeeQuestionAndAnswerTextUrlProfix = "/ir/ajax/irtext_load.ajax.php";
	public static final String RememberTextUrlProfix = "/ir/ajax/irtext_save.ajax.php";
	public static final String GetDiscussionQuestionListUrlProfix = "/ajax/load_questioninfo.ajax.php";
	public static final String GetTotalInterviewClassroomDetailUrlProfix = "/ir/mobile/allroom.ajax.php";
	public static final String SearchInterviewClassroomUrlProfix = "/ir/ajax/irsubjectsearch.ajax.php";
	public static final String SubscribeInterviewClassroomUrlProfix = "/ir/ajax/subscriberoom.ajax.php";
	/**
	 * A relative path for cancelling a classroom subscription, the counterpart of
	 * SubscribeInterviewClassroomUrlProfix just above.
	 */
	public static final String CancelSubscribeInterviewClassroomUrlProfix = "/ir/ajax/subscribecancel.ajax.php";	//대 무반 구독 취소
	public static final String AddMyInterviewClassroomProfix = "/ir/ajax/myroomadd.ajax.php";
	public static final String DelMyInterviewClassroomProfix = "/ir/ajax/interviewroomdelete.ajax.php";
	public static final String SetInterviewRoom = "/ir/ajax/subjectsave.ajax.php";
	public static final String SetInterviewRoomSetQuestion = "/ir/mobile/app.saveinfostext.ajax.php";
	public static final String GetRequestConsultantListUrl = "/ajax/app.load_consulting.ajax.php";
	public static final String GetChatConsultantList = "/SB/ajax/load_liveprofessorlist.ajax.php";

    public static final String GetInterviewPracticeCategoryUrlProfix = "/ajax/app.loadcategory.ajax.php";
    public static final String isPublicInterviewroomSettingUrl = "/ajax/app.is_publicinterviewroom.ajax.php";

	public static final String SearchTotalUrlProfix = "/ajax/app.totalsearch.ajax.php";
	/**
	 * A relative search path for the video Q&A list, in the same "app.interviewqa" family as
	 * VideoInterviewListUrlProfix and VideoInterviewDetailUrlProfix below.
	 */
	public static final String SearchVideoInterviewListUrlProfix = "/ajax/app.interviewqa.search.ajax.php";
	public static final String GetVideoInterviewCategoryUrlProfix = "/interviewmovie/ajax/leftnavigation.ajax.php";
	public static final String GetNcsMenu = "/ajax/app.loadconfig.ajax.php";
	public static final String LoadQuestionMovieUrl = "/ajax/app.loadquestionmovie.ajax.php";
	public static final String VideoInterviewListUrlProfix = "/ajax/app.interviewqa.loadlist.ajax.php";
	public static final String VideoInterviewDetailUrlProfix = "/ajax/app.interviewqa.detail.ajax.php";
	public static final String VideoInterviewCommentsListUrlProfix = "/ajax/app.answerreply.ajax.php";
	public static final String SendVoiceComment = "/member/reg_comment_voice.ajax.php";
	
	/**
	 * Ends in ".php" rather than ".ajax.php", unlike the comment list path above.
	 */
	public static final String AddVideoInterviewCommentsUrlProfix = "/interviewmovie/answerreply_post.php";	
	public static final String SendGoodUrlProfix = "/ir/ajax/good.ajax.php";

	public static final String RecommendedInterviewListUrlProfix = "/ajax/app.loadexcellentinterview.ajax.php";
	public static final String RecommendedInterviewDetailUrlProfix = "/ajax/app.loadexcellentinterviewdetail.ajax.php";
    public static final String GetNotice = "/ajax/app.notice.ajax.php";
	public static final String GetInterviewResultRating = "/ajax/app.graph_myview.ajax.php";
	public static final String GetInterviewResultRatingCommentList = "/ajax/app.web.coachinghistory.ajax.php";
	/**
	 * A relative path whose file name includes a fixed numeric part, so it must be used exactly as
	 * written.
	 */
	public static final String GetExcellentAnswerCategory = "/interviewmovie/ajax/app.leftnavigation20151012.ajax.php";
	public static final String GetExcellentAnswerCategoryQuestion = "/interviewmovie/ajax/app.loadlist.ajax.php";
	public static final String VoiceScoreTotal = "/ajax/graphtotal.ajax.php";
	public static final String VoiceRankTotal = "/ajax/voicegraphtotal.ajax.php";
	/**
	 * Despite the Profix name, this holds a host and path with no scheme, so it must not be joined
	 * to another host and needs a scheme in front.
	 */
	public static final String GetCollegeInfoUrlProfix = "demo.practice-host.example/ajax/app.getcollegeinfo.ajax.php";
    public static final String GetPublicInterviewroomListUrlProfix = "/ajax/load_publicinterviewroomlist.ajax.php";

    /**
     * A relative path under "/ajax/ncs", the same folder as the four NCS category paths further
     * down.
     */
    public static final String GetNcsQuestion = "/ajax/ncs/makequestion.ajax.php";
	/**
	 * The UrlPostfix constants hold bare paths in the same form as the UrlProfix ones, so they are
	 * joined to a host the same way.
	 */
	public static final String GetGameLevel2InfoUrlPostfix = "/interview3/ajax/collegesetting_load.ajax.php";
	public static final String GetAiCompetencyTestInfoUrlPostfix = "/interview3/ajax/app.prepinfo_get_generalinfo.ajax.php";
	public static final String GetAiCompetencyTestGameInfoUrlPostfix = "/interview3/ajax/app.prepinfo_get_gameinfo.ajax.php";
	public static final String GetListAssignmentGameUrlProfix = "/interview3/ajax/get_homeworkinfo.ajax.php";
	public static final String SubmitAssignmentUrlProfix = "/interview3/ajax/submit_homework.ajax.php";
	public static final String GetGameListUrlProfix = "/ajax/app.load_gamelist.ajax.php";
	public static final String GetGameResultListUrl = "/game/ajax/app.load_gameresult.ajax.php";
	/**
	 * Two relative ".html" pages whose names differ only by the "I" and "II" endings.
	 */
	public static final String CompetencyAnalysis1WebViewUrl = "/member/my_game_lumino_mobileI.html";
	public static final String CompetencyAnalysis2WebViewUrl = "/member/my_game_lumino_mobileII.html";
	/**
	 * Four category paths that differ only in the level digit, 1 to 4, so a level number selects
	 * one of them.
	 */
	public static final String GetNcsCategory1 = "/ajax/ncs/ncs.load_category1.ajax.php";
	public static final String GetNcsCategory2 = "/ajax/ncs/ncs.load_category2.ajax.php";
	public static final String GetNcsCategory3 = "/ajax/ncs/ncs.load_category3.ajax.php";
	public static final String GetNcsCategory4 = "/ajax/ncs/ncs.load_category4.ajax.php";
	public static final String GetNcsSelectQuestion = "/interview/ajax/ncsquestionselect.ajax.php";
	public static final String LoadBaseability = "/interview/ajax/load_baseability.ajax.php";
	/**
	 * A relative ".html" path under "/interview/ncs", not an ".ajax.php" endpoint like its
	 * neighbours.
	 */
	public static final String SetNcsSelfCheck = "/interview/ncs/ncs_selfcheck_post.html";

	/**
	 * Integer request codes. Together with LOGIN_CODE_MODE to INTERVIEW_RESULT_DETAIL below they
	 * are all distinct, with 0, 1, 2 and 100 outside the 1001 to 1022 block, so a new code must
	 * avoid every value in both groups to stay unique.
	 */
	public static final int JOIN_MEMBER = 1;
	public static final int FIND_ACCOUNT = 2;
	public static final int SELECT_UNIV = 1008;
	public static final int SELECT_SCHOOL = 0;
	public static final int SELECT_SCHOOLMAJOR = 100;
	public static final int SELECT_MAJOR = 1007;
	public static final int SELECT_JOB = 1006;
	public static final int SELECT_COMPANY = 1005;
	public static final int SELECT_SUBMIT_FAMILY = 1009;
	public static final int RECOMMENDED_READING = 1010;
	public static final int RECOMMENDED_READING_DETAIL = 1011;
	public static final int VIDEO_INTERVIEW_CATEGORY = 1012;
	public static final int CHECK_EMAIL = 1013;
	public static final int CHECK_LOGIN = 1014;
	public static final int FIND_ACCOUNT2 = 1015;
    public static final int GET_COUNTRY = 1016;
    public static final int GET_LANGUAGE = 1017;
    public static final int SEND_PW_SETTING_EMAIL = 1018;
    public static final int REG_DEVICE_ID = 1019;
    public static final int UNREG_DEVICE_ID = 1020;
    public static final int QUESTION_MOVE_LIST = 1021;
	public static final int UNAVAILABLE_DEVICES_LIST = 1022;

	/**
	 * Bare paths for adding and deleting a device id, which need a host in front like the other
	 * relative endpoints.
	 */
	public static final String RegisterDeviceIdUrl = "/ajax/deviceid_add.ajax.php";
    public static final String UnregisterDeviceIdUrl = "/ajax/deviceid_del.ajax.php";

	/**
	 * Codes 1001 to 1004 fill the gap below SELECT_COMPANY's 1005, so the 1001 to 1022 range is
	 * used without holes across the two groups.
	 */
	public static final int LOGIN_CODE_MODE = 1001;
	public static final int LOGIN_ACCOUNT_MODE = 1002;
	public static final int INTERVIEW_RESULT = 1003;
	public static final int INTERVIEW_RESULT_DETAIL = 1004;
	
	/**
	 * String keys compared by value. Each one equals its own name except INTERVIEW_NCS, whose
	 * value is just "NCS", so code matching on the text "INTERVIEW_NCS" would not find it.
	 */
	public static final String HOME = "HOME";
	public static final String INTERVIEW_PRACTICE = "INTERVIEW_PRACTICE";
	public static final String VIDEO_INTERVIEW = "VIDEO_INTERVIEW";
	public static final String RECOMMENDED_INTERVIEW = "RECOMMENDED_INTERVIEW";
	public static final String MORE = "MORE";
	public static final String INFORMATION_SQUARE = "INFORMATION_SQUARE";
	public static final String SETTING = "SETTING";
	public static final String MY_PAGE = "MY_PAGE";
	public static final String INTERVIEW_CLASSROOM = "INTERVIEW_CLASSROOM";
	public static final String INTERVIEW_RECORDING_RESULT = "INTERVIEW_RECORDING_RESULT";
	public static final String INTERVIEW_RECORD = "INTERVIEW_RECORD";
	public static final String INTERVIEW_CONTEST = "INTERVIEW_CONTEST";
	public static final String INTERVIEW_NCS = "NCS";
	public static final String ACTUAL_INTERVIEW_RESULT = "ACTUAL_INTERVIEW_RESULT";
	public static final String REQUEST_CONSULTANT = "REQUEST_CONSULTANT";
	public static final String QR_CODE = "QR_CODE";
	public static final String SUBMIT_PROJECT = "SUBMIT_PROJECT";
	public static final String INTERVIEW_RATINGS = "INTERVIEW_RATINGS";
	public static final String SUBMIT_PROJECT_CODE = "SUBMIT_PROJECT_CODE";
	public static final String AI_COMPETENCY_TEST = "AI_COMPETENCY_TEST";
	public static final String BR_REFRESH = "BR_REFRESH";
	public static final String SENDER_ID = "YOUR_SENDER_ID";
	
	/**
	 * A relative path for sending a result link by email, which needs a host in front like the
	 * other bare paths.
	 */
	public static final String RequestInterviewREsultWeblinkUrlProfix = "/ajax/app.my_view_invite_email.ajax.php";
	
	public static final String RejectRequist = "/ajax/dream.user_liveinterview_cancel.ajax.php";
	/**
	 * Holds the same path as MyPageUrlProfix, so either name reaches the same endpoint.
	 */
	public static final String MypageListUrlProfix = "/ajax/app.loadmylist.ajax.php";		// 마이 페이지 리스트
	public static final String MypageDetailUrlProfix = "/ajax/app.loadmyview.ajax.php";		// 마이 페이지 상세
	/**
	 * Ends with an open query parameter, so the value is appended directly. For example, this path
	 * followed by "12" gives a path ending in "?answersetseq=12", with no encoding added by the
	 * code.
	 */
	public static final String WebRecommendedReadingUrlProfix = "/member/app.my_view_relateinformation.webview.html?answersetseq=";		// 연관 자료 상세 웹 url
	/**
	 * Also ends in an open query parameter, "?qulist=", so the list value is appended straight
	 * after it.
	 */
	public static final String WebExamRecommendedReadingUrlProfix = "/member/app.my_view_relateinformation.webview.html?qulist=";		// 연관 자료
	
	public static final String MyPageUrlProfix = "/ajax/app.loadmylist.ajax.php";

	/**
	 * The homework list, schedule, detail, submit and cancel paths are all relative, but they sit
	 * in two folders, "/ajax" and "/homework/ajax".
	 */
	public static final String ProjectListUrlProfix = "/ajax/app.loadhomeworklist.ajax.php";		//과제리스트 주소
	public static final String ProjectInfoUrlProfix = "/homework/ajax/load_hwinfo.ajax.php";		// 과제 일정 주소
	public static final String ProjectDetailtUrlProfix = "/ajax/app.loadhomeworkdetail.ajax.php";		//과제 설명 주소
	public static final String LectureDetailtUrlProfix = "/ajax/app.loadinterviewlecturedetail.ajax.php";		//무반 설명 주소
	public static final String SubmitProjectUrlProfix = "/ajax/app.homeworkpost.ajax.php";
	public static final String SubmitCancelUrlProfix = "/ajax/app.homeworkcancel.ajax.php";
	
	/**
	 * Posts a rating comment by relative path, while the delete path on the next line uses a
	 * different "app.web" file name.
	 */
	public static final String SendInterviewRatingCommentUrlProfix = "/ajax/reg_comment.ajax.php";
	public static final String DeleteInterviewResultRatingComment = "/ajax/app.web.del_comment.ajax.php";
	public static final String CheckPollUrlProfix = "/member/my_view_satisfaction_check.ajax.php";
	public static final String SendPollUrlProfix = "/member/my_view_satisfaction.ajax.php";
	
	public static final String ChangePwdUrlProfix = "/ajax/app.changepw.ajax.php";
	public static final String ChangeBookCodeUrl = "/ajax/app.bookcodemodify.ajax.php";
	/**
	 * Relative paths under "/ajax". The admin-side homework paths further down live under
	 * "/admin/ajax" instead.
	 */
	public static final String ProjectManagementUrl = "/ajax/app.pop_college_hw.ajax.php";
	public static final String ProjectManagementDetailUrl = "/ajax/app.view_hw.ajax.php";
	public static final String ProfessorProfileUrl = "/ajax/app.professorinfo.ajax.php";

	public static final String LOAD_QR = "/ajax/app.loadqr.ajax.php";
	public static final String RefreshUpload = "/ajax/app.directencording.ajax.php";
	public static final String MemberInfoUrl = "/ajax/app.loadpersonalinfo.ajax.php";

	/**
	 * Two campus evaluation request paths with different file names, followed by a separate
	 * relative path for changing a major.
	 */
	public static final String SendCampusEvalRequestUrlProfix = "/ajax/app.newassessment_reg.ajax.php";
	public static final String SendCampusEvalRequest2UrlProfix = "/ajax/campus_consulting.ajax.php";
	public static final String ChangeMajorUrl = "/ajax/app.studychange.ajax.php";
	
	public static final String ChangeNameUrl = "/ajax/app.namechange.ajax.php";
	
	/**
	 * Stores the argument in the static context field, so each construction replaces the Context
	 * that every Config object, including the one getInstance keeps, uses for its directory paths.
	 */
	public Config(Context c) {
    	context = c;
	}
	
	/**
	 * Creates the object only on the first call. Later calls ignore their argument and return the
	 * same object, so the Context from that first call stays in use unless the constructor is
	 * called directly again.
	 */
	public static Config getInstance(Context c) {
		if(instance == null){
			instance = new Config(c);
		}
		return instance;
	}
	
	/**
	 * Each getter joins the absolute path of the app's external files folder with a fixed
	 * subfolder that ends in "/", so a file name can be appended directly. The getters only build
	 * text and do not create the folder, and each call asks the Context again.
	 */
	public String getExternalMovieDir() {
		return context.getExternalFilesDir(null).getAbsolutePath() + "/selfview_share/";
	}
	/**
	 * The Temp form differs from getExternalMovieDir only by the "1" on the folder name, giving a
	 * sibling folder rather than a subfolder.
	 */
	public String getExternalMovieDirTemp() {
		return context.getExternalFilesDir(null).getAbsolutePath() + "/selfview_share1/";
	}
	/**
	 * A separate recording folder beside selfview_share, with its "1" sibling returned by the next
	 * getter.
	 */
	public String getExternalInterviewRecordingMovieDir() {
		return context.getExternalFilesDir(null).getAbsolutePath() + "/interview_recording/";
	}
	public String getExternalInterviewRecordingMovieDirTemp() {
		return context.getExternalFilesDir(null).getAbsolutePath() + "/interview_recording1/";
	}
	/**
	 * These two folders sit inside the folder that getExternalMovieDir returns, so anything that
	 * clears that folder also reaches "example" and "example2".
	 */
	public String getExternalMovieExampleDir() {
		return context.getExternalFilesDir(null).getAbsolutePath() + "/selfview_share/example/";
	}
	public String getExternalMovieExampleDirTemp() {
		return context.getExternalFilesDir(null).getAbsolutePath() + "/selfview_share/example2/";
	}
	public String getExternalQuestionVideoDir() {
		// Uses the current locale's language code as the last folder. Under English, for example,
		// the path ends in "/selfview_question/en/", so changing the device language points the
		// app at a different folder.
		String language = context.getResources().getConfiguration().locale.getLanguage();
		return context.getExternalFilesDir(null).getAbsolutePath() + "/selfview_question/" + language + "/";
	}
	/**
	 * Built the same way as getExternalQuestionVideoDir but under "selfview_question1", so both
	 * folders follow the same language code at the moment of the call.
	 */
	public String getExternalQuestionVideoTemp() {
		String language = context.getResources().getConfiguration().locale.getLanguage();
		return context.getExternalFilesDir(null).getAbsolutePath() + "/selfview_question1/" + language + "/";
	}
	
	/**
	 * Shared by every Config object and assigned only in the constructor, which is why the
	 * directory getters reflect whichever Context was passed most recently.
	 */
	private static Context context;
	/**
	 * The single object kept by getInstance. It stays null until the first call, and nothing in
	 * this class sets it back.
	 */
	private static Config instance;
	
	/**
	 * The UCC endpoints share the "/ajax/ucc" folder, the live room ones "/live/ajax" and the
	 * homework admin ones "/admin/ajax". All are relative and need a host in front.
	 */
	public static final String setUccStarPoint = "/ajax/ucc/set_starpoint.ajax.php";
	public static final String loadUCCAttenderList = "/ajax/ucc/list_ucc_attender.ajax.php";
	public static final String deleteMyUcc = "/ajax/ucc/del_ucc_attend.ajax.php";
	public static final String enterUCCContest = "/ajax/ucc/attend_ucc.ajax.php";
	public static final String deleteUccContest = "/ajax/ucc/del_ucc.ajax.php";
	public static final String loadUccDetail = "/ajax/ucc/view_ucc.ajax.php";
	public static final String loadUccUserList = "/ajax/ucc/load_attenderlist.ajax.php";
	public static final String loadUCCContest = "/ajax/ucc/load_ucclist.ajax.php";
	public static final String addUCCContest = "/ajax/ucc/make_ucc_contest.ajax.php";
	/**
	 * The live room paths for leaving, listing, creating and changing state, all under
	 * "/live/ajax" like SendLiveConnectingMsgUrl and CodeCheckUrl above.
	 */
	public static final String leaveLiveRoom = "/live/ajax/require_end.ajax.php";
	public static final String getLiveRoomList = "/live/ajax/loadlist.ajax.php";
	public static final String addLiveRoom = "/live/ajax/makeliveroom.ajax.php";
	public static final String changeLiveState = "/live/ajax/availablechange.ajax.php";
	/**
	 * The homework admin paths for detail, create, delete and major list, all under "/admin/ajax"
	 * and all relative.
	 */
	public static final String LoadProjectManagementDetail = "/admin/ajax/homeworkinfo.ajax.php";
    public static final String AddProjectManagement = "/admin/ajax/homeworkmake.ajax.php";
    public static final String DeleteProjectManagement = "/admin/ajax/homeworkdel.ajax.php";
    public static final String SchoolMajorList = "/admin/ajax/load_studylist.ajax.php";

	/**
	 * The review paths share "/info/college_entrance"; getReviewQuestion, a few lines down, is an
	 * ".html" page in the same folder.
	 */
	public static final String getReviewSchoolList = "/info/college_entrance/allcollegeload.ajax.php";
	public static final String getReviewList = "/info/college_entrance/load_interviewafter.ajax.php";
	public static final String getReviewDetail = "/info/college_entrance/app.board_view.ajax.php";

	/**
	 * getAppInfoUrl and getAppVerUrl are relative paths, while GetNewAppVersion above already
	 * includes a host.
	 */
	public static final String getAppInfoUrl = "/ajax/app.continuouscheck.ajax.php";
	public static final String getAppVerUrl = "/ajax/load_appversioninfo.ajax.php";
    public static final String getConsultantDetail = "/ajax/dream.load_professorprofile.ajax.php";
    /**
     * A relative ".html" page path, unlike the ajax endpoints around it.
     */
    public static final String WebInformationSquareUrlProfix = "/info/information_square/app.board_list.html";
    public static final String ConsultantListUrl = "/ajax/dream.app.load_consultant.ajax.php";
    public static final String CancelRequestUrlProfix = "/ajax/campus_consulting_cancel.ajax.php";
    public static final String getReviewQuestion = "/info/college_entrance/makequestion.html";
    public static final String CampusEvalRequestReviewerListUrlProfix = "/ajax/app.load_campus_consultant.ajax.php";
    /**
     * A college list path separate from SchoolListPartUrl, with its own "chs" file name.
     */
    public static final String ChsSchoolListUrlProfix = "/ajax/app.load_chscollegelist.ajax.php";
    /**
     * A relative path. The request code named UNAVAILABLE_DEVICES_LIST is declared separately, as
     * an int, among the codes above.
     */
    public static final String getUnavailableDevicesList = "/ajax/app.restrictcheck.ajax.php";

}

/*
 * Holds app-wide state in public fields, sets up the shared image loader, and tracks whether the
 * app is in the foreground using activity lifecycle callbacks plus a screen-off receiver. onCreate
 * stores the instance, registers both listeners and then creates localDataStore. When an activity
 * starts, MyActivityLifecycleCallbacks calls getAppInfo if a member seq is stored, or getAppVer if
 * not. Their async responses can show a dialog that cannot be dismissed: it clears stored
 * preferences and closes the activities when the account state changed, or it sends the user to
 * the store when the server reports a newer version.
 */
package com.lorlelix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.selfview2.dao.DaoVideoInterviewCategory;
import com.lorlelix.selfview2.interview_ipshin.dao.DaoChatRooms;
import com.lorlelix.selfview2.interview_ipshin.dao.QuestionInfo;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.selfview2.interview_ipshin.util.VersionComparator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SelfviewApplication extends MultiDexApplication {

    static final boolean DEVELOPER_MODE = false;
    /**
     * Assigned in onCreate, so after the platform creates the application, getInstance hands back
     * that same object.
     */
    private static SelfviewApplication _instance = null;
    /**
     * Created lazily on the first version check and then shared by getAppVer and getAppInfo.
     */
    private static VersionComparator cmp = null;

    /**
     * Starts true and is written from three places: onActivityStarted sets it false,
     * onActivityStopped sets it true when the started-activity count drops to 0, and the
     * screen-off receiver sets it true.
     */
    public boolean isBackground = true;

    public boolean isFinishByUser;  //면접 진행 중 강제로 종료 했는지

    public boolean isChattingProgress;  //채팅 면접 진행 중

    static public int game_index;
    static public int game_cnt;
    /**
     * Set in onActivityResumed to the local class name of the activity that was resumed most
     * recently.
     */
    static public String topActivity;

    public JSONObject jsonObjectInterviewResultAnswersetRating; //면접 결과 요약.

    public ArrayList<DaoVideoInterviewCategory> arListVideoInterviewCategory;

    public ArrayList<DaoPracticeInterviewCategory3> arListDaoPracticeInterviewCategory3s; //호스트가 설정해논 면접 정보.
    public ArrayList<DaoPracticeInterviewCategory3> SelectedarListDaoPracticeInterviewCategory3s;

    public ArrayList<String> arListSeq;  //본인 또는 커뮤니티별 관리 목록 실질 (Select할 목록)
    public ArrayList<String> arListFile;  //본인 또는 커뮤니티별 관리 목록 실질 (Select할 목록)

    public ArrayList<com.lorlelix.selfview2.dao.QuestionInfo> reviewQuestionList;
    public int reviewQuestionEndTime;

    /**
     * Reset to null whenever the interview activity starts; see onActivityStarted.
     */
    public static ArrayList<DaoChatRooms> chatRoomsArrayList;

    public static ArrayList<QuestionInfo> exerciseQuestionInfoArrayList;   //반복 연습

    /**
     * Normally returns the object that onCreate stored in _instance.
     */
    public static SelfviewApplication getInstance() {
        if (null == _instance) {
            _instance = new SelfviewApplication();
        }
        return _instance;
    }

    /**
     * Configures the global ImageLoader singleton. Loader threads run at NORM_PRIORITY - 2, which
     * is 5 - 2 = 3. Only one size of each image is kept in memory, and disk cache file names are
     * MD5 hashes of the image key. LIFO ordering loads the most recently requested images first.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .enableLogging()
                .build();
        // Initialize ImageLoader with configuration.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    /**
     * Assigned at the end of onCreate and read by getAppInfo, getAppVer, registerPushID and the
     * lifecycle callbacks.
     */
    private LocalDataStore localDataStore;

    /**
     * Despite the name, returns a new random UUID on every call; registerPushID saves it so that
     * later calls reuse the stored value.
     */
    private static String getDeviceSerialNumber() {
        return UUID.randomUUID().toString();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Replaces any instance getInstance may have built earlier, so from here on static callers
        // see the platform-created application.
        _instance = this;

        // init universal image loader library
        initImageLoader(getApplicationContext());

        MyActivityLifecycleCallbacks myActivityLifecycleCallbacks = new MyActivityLifecycleCallbacks();
        registerActivityLifecycleCallbacks(myActivityLifecycleCallbacks);
        // Lets a screen-off event mark the app as backgrounded even when no activity-stop has
        // brought the started count to 0.
        listenForScreenTurningOff();
        localDataStore = LocalDataStore.getInstance(SelfviewApplication.this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex in attachBaseContext makes classes in the secondary dex files
        // loadable before onCreate runs.
        MultiDex.install(this);
    }

    /**
     * Version check for users who are not signed in. It posts the app name and OS type to a fixed
     * host, reads "version" from the JSON reply, and compares it with the installed versionName.
     * Only a strictly newer server version shows the update dialog.
     */
    private void getAppVer(Activity activity) {

        // Each check builds its own client with 3-second connect, read and write timeouts, so a
        // slow server cannot stall the check for long.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .build();

        String domainString;
        domainString = "https://demo.interview-app.example";

        // The scalars converter returns the body as a raw String, which is then parsed with
        // JSONObject.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(domainString)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        RetrofitService service = retrofit.create(RetrofitService.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("appname", "selfview2");
        map.put("ostype", "Android");

        Call<String> call = service.getAppVer(map);

        // Network failures reach onFinalFailure and are only logged, so the app keeps running
        // without any dialog.
        call.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Non-2xx responses are ignored without logging.
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("result:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optString yields "" when the key is missing, and that empty string is
                        // then handed to the comparator.
                        String verServer = jsonObject.optString("version");

                        Log2.i("verServer:" + verServer);
                        String verDevice = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                        if (cmp == null) {
                            cmp = new VersionComparator();
                        }
                        //서버 버전이 더 높을 때만 업데이트 안내
                        if (cmp.compare(verServer, verDevice) > 0) {
                            AlertDialog.Builder confirm = new AlertDialog.Builder(activity);
                            // setCancelable(false) leaves the confirm button as the only way out
                            // of the dialog.
                            confirm.setMessage("최신 버전 앱이 출시 됐습니다. 업데이트 후 이용하시기 바랍니다. ")
                                    .setCancelable(false)
                                    .setPositiveButton(getString(R.string.button_Confirm), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                                            // The market: URI with the package name opens this
                                            // app's listing in a store app.
                                            intent.setData(Uri.parse("market://details?id="
                                                    + getPackageName()));
                                            // NEW_TASK lets the store open in its own task.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                            // 시스템에 '구글플레이' 앱이 있을 때 / 없을 때를 구분해서 처리
                                            if (intent.resolveActivity(getPackageManager()) == null) { // 없으면 알림창
                                                AlertDialog.Builder confirm = new AlertDialog.Builder(activity);
                                                confirm.setMessage("'구글플레이' 앱을 찾을 수 없습니다.")
                                                        .setCancelable(false)
                                                        .setPositiveButton(getString(R.string.button_Confirm), (dialog1, which) -> activity.finish());
                                                confirm.create().show();
                                            } else { // 있으면 시키기
                                                activity.startActivity(intent);
                                                // Finishing right after launching the store keeps
                                                // the outdated build from staying in use behind it.
                                                activity.finish();
                                            }
                                        }
                                    });
                            confirm.create().show();
                        }
                    } catch (Exception e) {
                        // Catches malformed JSON and a package-lookup failure alike; both only
                        // log, and no dialog appears.
                        Log2.e("error:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Account check for signed-in users. It sends the member seq to a host whose subdomain is the
     * stored school code, then tests the reply in a fixed order: expired, nomobile, membertype,
     * professor-only flags, service flags, and finally version. The first test that fails clears
     * preferences, shows a dialog that cannot be dismissed, and returns, so the later tests are
     * skipped.
     */
    private void getAppInfo(Activity activity) {

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .build();

        String domainString;

        // The school code from localDataStore becomes the subdomain, so each institution is
        // queried on its own host.
        domainString = "https://" + localDataStore.getSchoolCode() + ".interview-app.example";

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(domainString)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        RetrofitService service = retrofit.create(RetrofitService.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("appname", "selfview2");
        map.put("ostype", "Android");
        map.put("userseq", localDataStore.getMemberSeq());

        Call<String> call = service.getAppInfo(map);

        call.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url());
                    Log2.i("result:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String expired = jsonObject.optString("expired");  //사용 기간이 종료
                        // Only the exact string "1" counts as expired; a missing key gives "" and
                        // passes.
                        if (expired.equals("1")) {
                            // Preferences are cleared as soon as the dialog is shown, not only
                            // when the button is tapped, so the stored login is gone even if the
                            // user never taps.
                            localDataStore.preferenceClear();

                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle(getString(R.string.notifications));
                            builder.setMessage("서비스 이용기간이 지났습니다. 감사합니다.")
                                    .setNegativeButton(getString(R.string.button_Confirm),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                    localDataStore.preferenceClear();
                                                    // finishAffinity closes this activity and every
                                                    // activity below it in the same task.
                                                    activity.finishAffinity();
                                                }
                                            });

                            AlertDialog alertDialog = builder.create();
                            // Turning off both Back-cancel and outside-touch cancel leaves the
                            // button as the only way to dismiss the dialog.
                            alertDialog.setCancelable(false);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                            return;
                        }
                        else {
                            String nomobile = jsonObject.optString("nomobile");  //모바일 지원하지 않음
                            // Same pattern as the expiry test: only "1" blocks the app.
                            if (nomobile.equals("1")) {
                                localDataStore.preferenceClear();

                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle(getString(R.string.notifications));
                                builder.setMessage("해당 기관은 모바일 앱 지원을 하지 않습니다. 감사합니다.")
                                        .setNegativeButton(getString(R.string.button_Confirm),
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();
                                                        localDataStore.preferenceClear();
                                                        activity.finishAffinity();
                                                    }
                                                });

                                AlertDialog alertDialog = builder.create();
                                alertDialog.setCancelable(false);
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.show();
                                return;
                            } else {
                                String member_type = jsonObject.optString("membertype");
                                // A missing membertype gives "", which differs from any non-empty
                                // stored type and so forces re-login.
                                if (!member_type.equals(localDataStore.getMemberType())) {
                                    localDataStore.preferenceClear();

                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle(getString(R.string.notifications));
                                    builder.setMessage("회원 권한이 변경되었습니다.다시 로그인을 해주세요.")
                                            .setNegativeButton(getString(R.string.button_Confirm),
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.cancel();
                                                            localDataStore.preferenceClear();
                                                            activity.finishAffinity();
                                                        }
                                                    });

                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.setCancelable(false);
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.show();
                                    return;
                                } else {   //해당값 있는 경우, 교사만 해당됨. 교사 외에는 return값 입력 안됨.
                                    // Only PROFESSOR accounts compare these flags; other types go
                                    // straight to the service-flag test.
                                    if (localDataStore.getMemberType().equals("PROFESSOR")) {
                                        String homeworkManage = jsonObject.optString("homework_manage");

                                        String Competition = jsonObject.optString("competition");

                                        String myclassGuide = jsonObject.optString("myclassguide");  //MyClass 가이드

                                        boolean newHomeworkManage;
                                        boolean newCompetition;
                                        boolean newMyclassGuide;

                                        // Each flag is true only for "1"; any other value,
                                        // including a missing key, becomes false.
                                        if (homeworkManage.equals("1")) {
                                            newHomeworkManage = true;
                                        } else {
                                            newHomeworkManage = false;
                                        }
                                        if (Competition.equals("1")) {
                                            newCompetition = true;
                                        } else {
                                            newCompetition = false;
                                        }
                                        if (myclassGuide.equals("1")) {
                                            newMyclassGuide = true;
                                        } else {
                                            newMyclassGuide = false;
                                        }

                                        //교사의 경우만 과제관리 정보를 받아온다.
                                        if (newHomeworkManage != localDataStore.isHomeworkManager() || newMyclassGuide != localDataStore.isMyclassGuide()) {

                                            localDataStore.preferenceClear();

                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                            builder.setTitle(getString(R.string.notifications));
                                            builder.setMessage("회원 권한이 변경되었습니다.다시 로그인을 해주세요.")
                                                    .setNegativeButton(getString(R.string.button_Confirm),
                                                            new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    dialog.cancel();
                                                                    localDataStore.preferenceClear();
                                                                    activity.finishAffinity();
                                                                }
                                                            });

                                            AlertDialog alertDialog = builder.create();
                                            alertDialog.setCancelable(false);
                                            alertDialog.setCanceledOnTouchOutside(false);
                                            alertDialog.show();
                                            return;
                                        }
                                    }
                                }
                            }
                        }

                        //실시간면접, 입신 서비스 정보가 변경되었는지 체크한다.

                        String reliveInterview = jsonObject.optString("liveinterview");  //서비스 정보 변경
                        // These two service flags are checked for every member type that got past
                        // the earlier tests.
                        String jobInterview = jsonObject.optString("ipshin");

                        boolean newReliveInterview, newJobInterview;

                        if (reliveInterview.equals("1")) {
                            newReliveInterview = true;
                        } else {
                            newReliveInterview = false;
                        }
                        if (jobInterview.equals("1")) {
                            newJobInterview = true;
                        } else {
                            newJobInterview = false;
                        }

                        // Either flag differing from its stored value clears preferences and
                        // forces re-login. For example, liveinterview "" against a stored true
                        // counts as a change.
                        if (newReliveInterview != localDataStore.isLiveInterview() || newJobInterview != localDataStore.isJobInterview()) {
                            localDataStore.preferenceClear();

                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle(getString(R.string.notifications));
                            builder.setMessage("회원 권한이 변경되었습니다.다시 로그인을 해주세요.")
                                    .setNegativeButton(getString(R.string.button_Confirm),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                    localDataStore.preferenceClear();
                                                    activity.finishAffinity();
                                                }
                                            });

                            AlertDialog alertDialog = builder.create();
                            alertDialog.setCancelable(false);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                            return;
                        }

                        // The version check is reached only when every account test passed, and it
                        // then works exactly as in getAppVer.
                        String verServer = jsonObject.optString("version");

                        Log2.i("verServer:" + verServer);
                        String verDevice = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                        if (cmp == null) {
                            cmp = new VersionComparator();
                        }
                        //서버 버전이 더 높을 때만 업데이트 안내
                        if (cmp.compare(verServer, verDevice) > 0) {
                            AlertDialog.Builder confirm = new AlertDialog.Builder(activity);
                            confirm.setMessage("최신 버전 앱이 출시 됐습니다. 업데이트 후 이용하시기 바랍니다. ")
                                    .setCancelable(false)
                                    .setPositiveButton(getString(R.string.button_Confirm), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                                            intent.setData(Uri.parse("market://details?id="
                                                    + getPackageName()));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                            // 시스템에 '구글플레이' 앱이 있을 때 / 없을 때를 구분해서 처리
                                            if (intent.resolveActivity(getPackageManager()) == null) { // 없으면 알림창
                                                AlertDialog.Builder confirm = new AlertDialog.Builder(activity);
                                                confirm.setMessage("'구글플레이' 앱을 찾을 수 없습니다.")
                                                        .setCancelable(false)
                                                        .setPositiveButton(getString(R.string.button_Confirm), (dialog1, which) -> activity.finish());
                                                confirm.create().show();
                                            } else { // 있으면 시키기
                                                activity.startActivity(intent);
                                                activity.finish();
                                            }
                                        }
                                    });
                            confirm.create().show();
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Registers the push token with the school-code host; the call is asynchronous and its result
     * is only logged. A stored token shorter than 10 characters, including an empty one, skips the
     * call entirely.
     */
    public void registerPushID() {
        if (localDataStore.getGcmRegId().length() < 10) {
            return;
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .build();

        String domainString;

        domainString = "https://" + localDataStore.getSchoolCode() + ".interview-app.example";

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(domainString)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        RetrofitService service = retrofit.create(RetrofitService.class);

        HashMap<String, Object> map = new HashMap<>();
        String deviceId;
        // An empty serial or "unknown" is replaced by a new UUID, which is saved at once so every
        // later registration sends the same uniqueid.
        if (localDataStore.getDeviceSerial().length() == 0 || localDataStore.getDeviceSerial().equals("unknown")) {
            deviceId = getDeviceSerialNumber();
            localDataStore.setDeviceSerial(deviceId);
        } else {
            deviceId = localDataStore.getDeviceSerial();
        }
        map.put("uniqueid", deviceId);
        map.put("userseq", localDataStore.getMemberSeq());
        // deviceid carries the push registration token, while uniqueid carries the per-install
        // serial.
        map.put("deviceid", localDataStore.getGcmRegId());
        map.put("type", "android");

        Call<String> call = service.registerPushID(map);

        call.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    Log2.i("registerPushID result:" + response.body());
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Registers the receiver at runtime on the application context, because ACTION_SCREEN_OFF is
     * delivered only to receivers registered from code, not to manifest-declared ones. It stays
     * registered for the life of the process.
     */
    private void listenForScreenTurningOff() {
        try {
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            BroadcastReceiver mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Leaving isBackground true here lets onActivityResumed fire notifyForeground
                    // when the user comes back, unless onActivityStarted resets the flag first.
                    isBackground = true;
                    notifyBackground();
                }
            };
            this.registerReceiver(mReceiver, intentFilter);
        } catch (Exception e) {
            Log2.e(e.getMessage());
        }
    }

    /******************************************************************************************************************
     * Application Backgrounded and Foregrounded methods
     ******************************************************************************************************************/
    private void notifyForeground() {
        // Only logs; it is called from onActivityResumed.
        Log2.i("notifyForeground");
    }

    private void notifyBackground() {
        // Only logs; it is called from the screen-off receiver.
        Log2.i("notifyBackground");
    }

    /**
     * Counts activities that are started but not yet stopped, and uses that count for background
     * state and for deciding when to run the server checks.
     */
    public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        /**
         * When one activity opens another, the new one starts before the old one stops, so the
         * count goes 1 → 2 → 1 and never reaches 0 during the switch.
         */
        private int running = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {

            Log2.i("onActivityStarted:" + activity.getLocalClassName());
            running++;
            Log2.i("running:" + running);
            if (running > 0) {
                // After the increment the count is at least 1 in normal ordering, so any start
                // marks the app as being in the foreground.
                isBackground = false;
            }

            //면접 중 채팅 메시지 통신이 발생 할 수 있어, 메시지 onSocketListener 중복 출력을 방지하기 위해서 면접 중 채팅 방정보를 초기화 해야 함.
            if (activity.getLocalClassName().equals("interview_ipshin.TakeTheInterviewActivity") && chatRoomsArrayList != null) {
                chatRoomsArrayList = null;
            }

            //해당 activity일때 
            if (activity.getLocalClassName().equals("TabMain") || activity.getLocalClassName().equals("LoginAccountActivity")) {
                if (localDataStore.getMemberSeq().length() > 0) {
                    getAppInfo(activity);
                } else {
                    getAppVer(activity);
                }
            }
            else {
                // Other activities run a check only when running is 1, meaning the app just came
                // back from zero started activities. For example, returning from background gives
                // 0 → 1 and a check; moving between two screens gives a count of 2 and no check.
                if (running == 1) {
                    // A non-empty member seq means a user is signed in, so the fuller getAppInfo
                    // check runs instead of getAppVer.
                    if (localDataStore.getMemberSeq().length() > 0) {
                        getAppInfo(activity);
                    } else {
                        getAppVer(activity);
                    }
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

            Log2.i("onActivityResumed:" + activity.getLocalClassName());
            topActivity = activity.getLocalClassName();
            // onActivityStarted has usually cleared isBackground already, so this branch fires
            // only when something set it true after the start, such as the screen-off receiver.
            if (isBackground) {
                isBackground = false;
                notifyForeground();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

            Log2.i("onActivityStopped:" + activity.getLocalClassName());
            running--;
            Log2.i("running:" + running);
            // Background means no started activities remain; a count of 0 sets the flag, while
            // higher counts leave it unchanged.
            if (running == 0) {
                isBackground = true;
            }

        }
    }
}

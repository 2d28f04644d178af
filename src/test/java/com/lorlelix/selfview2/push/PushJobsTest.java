package com.lorlelix.selfview2.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.Screens;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.selfview2.live.InterviewLiveStart;
import com.lorlelix.selfview2.live.LiveInterviewUserGuide;
import com.lorlelix.selfview2.live.LiveJobsTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import standin.StandInServer;

/** An incoming live call, and the push token and notifications, with what FCM would deliver handed to the service. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    static StandInServer srv;

    @BeforeClass
    public static void server() {
        srv = StandInServer.start();
    }

    @Before
    public void freshInstall() {
        Screens.freshInstall();
    }

    /** The student's pending request for a live interview with the professor in the room, as the web site filed it. */
    static JsonObject request(JsonObject room) {
        return srv.store.find("liverequests", "code", room.get("code").getAsString());
    }

    static MyFirebaseMessagingService fcm() {
        return Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    static RemoteMessage message(String... keyValues) {
        RemoteMessage.Builder b = new RemoteMessage.Builder("1234567890@fcm.googleapis.com");
        for (int i = 0; i < keyValues.length; i += 2) b.addData(keyValues[i], keyValues[i + 1]);
        return b.build();
    }

    /** The call screen rings the device's ringtone. */
    static PushCallDialog callScreen() {
        return ringing().get();
    }

    static ActivityController<PushCallDialog> ringing() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Settings.System.DEFAULT_RINGTONE_URI),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<PushCallDialog> c = Robolectric.buildActivity(PushCallDialog.class, Screens.next(10000, PushCallDialog.class)).setup();
        assertEquals("김학생의 상담 요청", ((TextView) c.get().findViewById(R.id.txtName)).getText().toString());
        assertTrue(PushCallDialog.isCalling);
        return c;
    }

    // A live-request push while the app is open rings; accepting checks the request's code and opens the guide
    // of that room, which ends the request when left.
    @Test
    public void acceptedLiveCallOpensTheRoom() {
        JsonObject room = LiveJobsTest.room("호출 면접방");
        JsonObject q = request(room);
        Screens.loginAndOpen("call@demo.ac.kr", "call1234");
        fcm().onMessageReceived(message("type", "live_require"));
        ActivityController<PushCallDialog> first = ringing();
        PushCallDialog call = first.get();

        call.findViewById(R.id.dlg_ok).performClick();
        assertFalse(PushCallDialog.isCalling);
        Intent toStart = Screens.next(5000, InterviewLiveStart.class);
        // a push before the accepted call screen is gone rings again; that screen going leaves the new call published
        fcm().onMessageReceived(message("type", "live_require"));
        ActivityController<PushCallDialog> again = ringing();
        first.pause().stop().destroy();
        assertSame(again.get(), PushCallDialog.instance);
        again.pause().stop().destroy();
        InterviewLiveStart start = Screens.launch(toStart);
        Intent guide = Screens.next(10000, LiveInterviewUserGuide.class);
        assertEquals(room.get("seq").getAsString(), guide.getStringExtra("seq"));
        assertTrue(guide.getBooleanExtra("push", false));
        assertTrue(start.isFinishing());

        Screens.launch(guide).findViewById(R.id.back_btn).performClick();
        Screens.waitFor(() -> q.get("status").getAsString().equals("END"), 10000);
    }

    // The notification's tap opens TabMain with the live type, which rings too; declining cancels the request.
    @Test
    public void declinedLiveCallIsCancelled() {
        JsonObject q = request(LiveJobsTest.room("거절 면접방"));
        Screens.loginAndOpen("call2@demo.ac.kr", "call1234");
        Screens.launch(new Intent(RuntimeEnvironment.getApplication(), TabMain.class).putExtra("type", "live_require"));
        PushCallDialog call = callScreen();

        call.findViewById(R.id.dlg_cancel).performClick();
        assertTrue(call.isFinishing());
        Screens.waitFor(() -> q.get("status").getAsString().equals("CANCEL"), 10000);
        assertEquals("1008", srv.store.last("/ajax/dream.user_liveinterview_cancel.ajax.php").s("Professorseq"));
    }

    // A new token is registered for the logged-in member; a message shows a notification whose tap opens TabMain.
    @Test
    public void tokenIsRegisteredAndMessageNotifies() {
        Screens.loginAndOpen("student@demo.ac.kr", "student1234");
        String token = "fcm-token-" + System.nanoTime();
        fcm().onNewToken(token);
        Screens.waitFor(() -> srv.store.find("devices", "deviceid", token) != null, 10000);
        assertEquals("1001", srv.store.find("devices", "deviceid", token).get("userseq").getAsString());

        fcm().onMessageReceived(message("type", "notice", "title", "새 과제", "message", "면접 과제가 등록되었습니다."));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        Notification n = all.get(all.size() - 1);
        assertEquals("새 과제", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("면접 과제가 등록되었습니다.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(TabMain.class.getName(), tap.getComponent().getClassName());
        assertEquals("notice", tap.getStringExtra("type"));
        // a second message's tap carries its own type
        fcm().onMessageReceived(message("type", "homework", "title", "과제 마감", "message", "과제 마감이 다가옵니다."));
        Notification next = shadowOf(nm).getAllNotifications().stream()
                .filter(x -> "과제 마감".equals(String.valueOf(x.extras.getCharSequence(Notification.EXTRA_TITLE)))).findFirst().get();
        assertEquals("homework", shadowOf(next.contentIntent).getSavedIntent().getStringExtra("type"));
        TabMain main = Screens.launch(tap);
        assertFalse(main.isFinishing());
    }
}

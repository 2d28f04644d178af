package com.lorlelix.selfview2.landscape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorlelix.selfview2.DeviceHttp;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.Screens;
import com.lorlelix.util.Config;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;
import standin.Store;

/**
 * The landscape studio recording. Nothing in the app starts InterviewRecordingLandscape; it is started with
 * the intent its code expects (none), by a logged-in member. One take is recorded, played, saved with its topic and
 * uploaded as an answer set.
 */
@RunWith(RobolectricTestRunner.class)
public class LandscapeJobsTest {

    static StandInServer server;

    @BeforeClass
    public static void server() {
        server = StandInServer.start();
        DeviceHttp.install();
    }

    @Before
    public void freshInstall() {
        Screens.freshInstall();
    }

    /** Record, play, save with a topic, upload; the server keeps the take as the answer of the member's own question. */
    @Test
    public void studioTakeUploaded() throws Exception {
        Screens.loginAndOpen("student@demo.ac.kr", "student1234");
        // the device's back camera, and the preview surface it creates for the recording screen
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        InterviewRecordingLandscape rec = Screens.launch(Screens.intentFor(InterviewRecordingLandscape.class));
        SurfaceHolder holder = ((SurfaceView) rec.findViewById(R.id.video)).getHolder();
        for (SurfaceHolder.Callback cb : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) cb.surfaceCreated(holder);
        rec.findViewById(R.id.btnRecordStart).performClick();
        // what the recorder writes while the take runs
        byte[] take = ("ftyp landscape take " + System.nanoTime()).getBytes();
        File out = new File(Config.getInstance(rec).getExternalInterviewRecordingMovieDir(), "interview.mp4");
        out.getParentFile().mkdirs();
        Files.write(out.toPath(), take);
        rec.findViewById(R.id.btnRecordStart).performClick();
        assertEquals(View.VISIBLE, rec.findViewById(R.id.btnPlay).getVisibility());

        rec.findViewById(R.id.btnPlay).performClick();
        Activity play = Screens.launch(Screens.next(InterviewPlayLandscape.class));
        play.findViewById(R.id.btnSave).performClick();
        Activity save = Screens.launch(Screens.next(InterviewSaveLandscape.class));
        ((EditText) save.findViewById(R.id.edtContents)).setText("가로 화면 자기소개");
        save.findViewById(R.id.btnSave).performClick();
        Intent upload = Screens.next(InterviewUploadLandscape.class);
        String seq = upload.getStringExtra("answersetseq");
        Screens.launch(upload);
        Intent done = Screens.next(InterviewCompleteLandscape.class);
        assertTrue(done.getBooleanExtra("isSuccess", false));
        Screens.launch(done);

        JsonObject set = server.store.find("answersets", "seq", seq);
        assertEquals("가로 화면 자기소개", Store.s(set, "title"));
        assertEquals("1001", Store.s(set, "memberseq"));
        assertEquals(take.length, server.store.files.get("/flv/answer/" + seq + "/1.mp4").length);
    }
}

/*
 * Pins the rules of the util classes against independent computations. AES256Cipher output is
 * rebuilt with the platform Cipher, the interview AES helper must round-trip, and
 * VersionComparator is checked on number and suffix cases. AutoRetryCallback is driven by a call
 * that always fails, and the Room DAOs are exercised on a database built on the main thread.
 * Robolectric runs a plain Application here instead of the manifest's own application class.
 */
package com.lorlelix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import androidx.room.Room;

import com.lorlelix.selfview2.interview_ipshin.upload_failed.db.AppDatabase;
import com.lorlelix.selfview2.interview_ipshin.upload_failed.db.UploadInfo;
import com.lorlelix.selfview2.interview_ipshin.upload_failed.db.UserInfo;
import com.lorlelix.selfview2.interview_ipshin.util.VersionComparator;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;
import okio.Timeout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Rules carried by the util classes: AES of ids, version order, call retries, the upload Room database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilRulesTest {
    /**
     * 32 ASCII characters, so 32 UTF-8 bytes: a full AES-256 key that needs no fitting.
     */
    private static final String KEY = "AES256_KEY_PLACEHOLDER_32_CHARS_";

    @Test
    public void aesEncodeIsCbcPkcs5WithZeroIvAsBase64() throws Exception {
        String enc = AES256Cipher.AES_Encode("user01", KEY);

        // The expected value is computed directly with CBC, PKCS5 padding and an IV of sixteen
        // zero bytes, and AES_Encode must match it exactly.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(new byte[16]));
        assertEquals(java.util.Base64.getEncoder().encodeToString(cipher.doFinal("user01".getBytes("UTF-8"))), enc);

        // Decoding with Android's Base64 shows that the text also reads correctly with the
        // platform decoder, not only with the JDK encoder.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(new byte[16]));
        assertEquals("user01", new String(cipher.doFinal(Base64.decode(enc, Base64.DEFAULT)), "UTF-8"));
    }

    @Test
    public void aesKeyOfOtherLengthIsFittedTo32Bytes() throws Exception {
        String shortKey = "AES_KEY_PLACEHOLDER";
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Arrays.copyOf pads the 19-byte key with 13 zero bytes up to 32, and AES_Encode must
        // produce the same result.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(java.util.Arrays.copyOf(shortKey.getBytes("UTF-8"), 32), "AES"), new IvParameterSpec(new byte[16]));
        assertEquals(java.util.Base64.getEncoder().encodeToString(cipher.doFinal("user01".getBytes("UTF-8"))),
                AES256Cipher.AES_Encode("user01", shortKey));
        // A 36-byte key gives the same ciphertext as its first 32 bytes, so longer keys are cut to
        // 32.
        assertEquals(AES256Cipher.AES_Encode("user01", KEY), AES256Cipher.AES_Encode("user01", KEY + "tail"));
    }

    @Test
    public void ipshinAesDecodeReversesEncode() throws Exception {
        // Encoding twice gives the same text, so AES_Encode2 is deterministic, and AES_Decode
        // gives back the plain text.
        String enc = com.lorlelix.selfview2.interview_ipshin.util.AES256Cipher.AES_Encode2("12345");
        assertEquals(enc, com.lorlelix.selfview2.interview_ipshin.util.AES256Cipher.AES_Encode2("12345"));
        assertEquals("12345", com.lorlelix.selfview2.interview_ipshin.util.AES256Cipher.AES_Decode(enc));
    }

    @Test
    public void versionsCompareByNumberThenSuffix() {
        VersionComparator cmp = new VersionComparator();
        // 10 beats 9 as a number, although "1.10" sorts before "1.9" as text.
        assertTrue(cmp.compare("1.10.0", "1.9.0") > 0);
        assertTrue(cmp.compare("1.9.0", "1.10.0") < 0);
        // A missing trailing part counts the same as 0.
        assertEquals(0, cmp.compare("1.2", "1.2.0"));
        // A letter suffix ranks before the bare version.
        assertTrue(cmp.compare("1.2a", "1.2") < 0);
    }

    @Test
    public void failedCallIsSentThreeMoreTimesThenFinalFailure() {
        AtomicInteger sends = new AtomicInteger();
        AtomicInteger finals = new AtomicInteger();
        // enqueue fails synchronously, so every retry runs inside this call and both counts are
        // final when it returns.
        new FailingCall(sends).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                finals.incrementAndGet();
            }
        });
        // One first send plus three retries gives 4; onFinalFailure runs once, after the last
        // retry.
        assertEquals(4, sends.get());
        assertEquals(1, finals.get());
    }

    @Test
    public void roomDatabaseStoresAndFindsRows() {
        // allowMainThreadQueries lets the DAO calls run on the test thread, which Room otherwise
        // rejects.
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "util_rules_db")
                .allowMainThreadQueries().build();

        UserInfo user = new UserInfo();
        user.userID = "enc-id";
        user.userCode = "enc-code";
        db.userInfoDao().insertUserInfo(user);
        // The update reports how many rows it changed: the single user matching both id and code.
        assertEquals(1, db.userInfoDao().updateAnswersetUserInfo("enc-id", "enc-code", "77"));
        UserInfo found = db.userInfoDao().getUserInfobyIDAndCode("enc-id", "enc-code");
        assertEquals("77", found.answersetSeq);
        // The insert fills in uid instead of leaving it at 0.
        assertNotEquals(0, found.uid);
        // Both id and code must match; with a different code nothing is found and null comes back.
        assertNull(db.userInfoDao().getUserInfobyIDAndCode("enc-id", "other"));

        UploadInfo failed = new UploadInfo();
        failed.number = 1;
        failed.quseq = "q1";
        failed.answersetSeq = "77";
        failed.isPreUploadSuccess = 1;
        failed.isUploadSuccess = 0;
        UploadInfo done = new UploadInfo();
        done.number = 2;
        done.quseq = "q2";
        done.answersetSeq = "77";
        done.isPreUploadSuccess = 1;
        done.isUploadSuccess = 1;
        db.uploadInfoDao().insertUploadInfo(failed);
        db.uploadInfoDao().insertUploadInfo(done);
        // Of the two rows under answerset 77, only the one with isUploadSuccess 0 is listed as
        // failed.
        assertEquals(1, db.uploadInfoDao().getUploadFailedListByAnswersetseq("77").size());
        db.close();
    }

    /** A call that fails at once on every send; each copy counts as one more send. */
    private static class FailingCall implements Call<String> {
        /**
         * Shared by the call and all of its clones, so sends are counted across every copy.
         */
        private final AtomicInteger sends;

        FailingCall(AtomicInteger sends) {
            this.sends = sends;
        }

        @Override
        public void enqueue(Callback<String> callback) {
            // Counts the send, then reports an IOException at once on the caller's thread.
            sends.incrementAndGet();
            callback.onFailure(this, new IOException("unreachable"));
        }

        @Override
        public Call<String> clone() {
            // A clone shares the counter, so a retry made through a clone still counts as a send.
            return new FailingCall(sends);
        }

        @Override
        public Response<String> execute() {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean isExecuted() {
            // Reports the call as executed once any send has happened.
            return sends.get() > 0;
        }

        @Override
        public void cancel() {
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public Request request() {
            // Returns a newly built request, so code that reads request() gets a non-null value.
            return new Request.Builder().url("https://demo.interviewapp.example/").build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}

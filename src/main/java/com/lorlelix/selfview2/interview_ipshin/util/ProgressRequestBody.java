/*
 * Streams a file as an OkHttp request body in 2048-byte chunks and posts upload progress to a
 * listener on the main thread. writeTo copies the file into the sink and, only on the write chosen
 * by a call counter, posts one ProgressUpdater per chunk. That runnable reports a percentage, or
 * onFinish once the whole file has been written. Copy errors post onError to the main thread and
 * are rethrown as IOException. The call counter is instance state that persists across writeTo
 * calls.
 */
package com.lorlelix.selfview2.interview_ipshin.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    private String mPath;

    private UploadCallbacks mListener;

    private String content_type;

    /**
     * Counts writeTo calls since the last reporting one; it goes back to 0 each time it reaches
     * writoToCallNum.
     */
    private int writeToCall = 0;
    private int writoToCallNum;

    private File mFile;

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    public interface UploadCallbacks {
        void onProgressUpdate(long percentage);

        void onError();

        void onFinish();
    }

    public ProgressRequestBody(final File file, String content_type, final UploadCallbacks listener) {
        this.content_type = content_type;
        mFile = file;
        mListener = listener;
        // with logging enabled the body is written twice; report progress only on the last write
        if(Config.LoggingEnabled) {
            writoToCallNum = 2;
        } else {
            writoToCallNum = 1;
        }
    }

    @Override public MediaType contentType() {
        return MediaType.parse(
                content_type + "/*");
    }

    @Override public long contentLength() throws IOException {
        return mFile.length();
    }

    @Override public void writeTo(BufferedSink sink) throws IOException {

        // The count restarts after the writeTo call numbered writoToCallNum, so each later
        // round of writes (retry or redirect) reports progress on its last write.
        writeToCall++;
        // With writoToCallNum 2, the first call counts 1 and stays silent, the second counts 2,
        // reports and resets, and a third call counts 1 again.
        final boolean reportProgress = writeToCall == writoToCallNum;
        if (reportProgress) {
            writeToCall = 0;
        }
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        // Opened before the try, so a failure to open throws straight out of writeTo without
        // posting onError.
        FileInputStream in = new FileInputStream(mFile);
        long uploaded = 0;

        // Errors in the copy are logged, reported to the listener and rethrown; the stream is closed in every case.
        try {
            int read;
            // Bound to the main looper, so posted runnables run on the main thread whatever thread
            // calls writeTo.
            Handler handler = new Handler(Looper.getMainLooper());
            while ((read = in.read(buffer)) != -1) {

                uploaded += read;
                sink.write(buffer, 0, read);
                // update progress on UI thread
                if (reportProgress) {
                    // One post per chunk: a 4096-byte file read in full 2048-byte chunks posts 50
                    // and then finish.
                    handler.post(new ProgressUpdater(uploaded, fileLength));
                }
            }
        } catch ( Exception e ) {
            Log2.e("error:" + e.getLocalizedMessage());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onError();
                    }
                }
            });
            // Non-IO exceptions are wrapped so the method's IOException contract holds for the
            // caller.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        } finally {
            in.close();
        }
    }

    /**
     * Holds the byte counts captured when the chunk was written, not when the main thread runs it.
     */
    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            if (mListener != null) {
                // Completion means the count equals the length read at the start of writeTo; a
                // zero-length file posts nothing, since the read loop never runs.
                if ( mUploaded == mTotal ) {
                    mListener.onFinish();
                } else {
                    // Multiplies before dividing: 1000 of 3000 bytes gives 100*1000/3000 = 33.
                    mListener.onProgressUpdate((int) (100 * mUploaded / mTotal));
                }
            }
        }
    }
}

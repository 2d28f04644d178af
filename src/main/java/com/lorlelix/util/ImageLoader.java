package com.lorlelix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image from a URL into an ImageView off the main thread. The stub image shows until
 * the download ends. Images are kept in memory and in the app's cache folder, named by the URL's
 * hash code, so a URL is downloaded once.
 */
public class ImageLoader {
	private static final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private static final ExecutorService executorService = Executors.newFixedThreadPool(3);

	/**
	 * Which URL each view waits for; a view reused for another URL drops the older image.
	 */
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final File cacheDir;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	public void DisplayImage(final String url, int stubId, final ImageView imageView) {
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(stubId);
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bmp = getBitmap(url);
				if (bmp == null) return;
				memoryCache.put(url, bmp);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(bmp);
						}
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		if (bitmap != null) {
			return bitmap;
		}
		HttpURLConnection conn = null;
		InputStream is = null;
		OutputStream os = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			is = conn.getInputStream();
			os = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int count;
			while ((count = is.read(buffer)) != -1) {
				os.write(buffer, 0, count);
			}
			os.close();
			is.close();
			conn.disconnect();
			return BitmapFactory.decodeFile(file.getAbsolutePath());
		} catch (Exception e) {
			Log2.e(e);
			Utils.closeQuietly(os);
			file.delete();
			return null;
		} finally {
			Utils.closeQuietly(os);
			Utils.closeQuietly(is);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}

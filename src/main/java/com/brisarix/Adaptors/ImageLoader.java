/*
 * Fetches each picture's bytes over HTTP on a shared thread pool, decodes them to a bitmap, and
 * posts the result back to the main looper. The pending map links a request to its late result,
 * because only the URL that a view asked for last may land in that view.
 */
package com.brisarix.Adaptors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.brisarix.xxl.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from their URLs on background threads and puts each into its view on the UI
 * thread.
 */
public class ImageLoader {
	/**
	 * Static, so every loader shares these three threads and at most three downloads run at once
	 * in the whole app.
	 */
	static final ExecutorService executor = Executors.newFixedThreadPool(3);
	final Handler handler;
	final int stub_id;
	/**
	 * The URL each view waits for, so a reused list row shows only the latest picture asked for.
	 */
	final Map<ImageView, String> pending = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	/**
	 * stub_id is the placeholder's drawable; null means R.drawable.stub.
	 */
	public ImageLoader(Context context, Integer stub_id) {
		handler = new Handler(context.getMainLooper());
		this.stub_id = stub_id == null ? R.drawable.stub : stub_id;
	}

	/**
	 * showStub puts the placeholder in the view until the picture arrives; a picture that can't
	 * be had leaves the view as it is.
	 */
	public void DisplayImage(final String url, final ImageView imageView, boolean showStub) {
		pending.put(imageView, url);
		if (showStub)
			imageView.setImageResource(stub_id);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(url).openStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					System.out.println("image not loaded : " + url + " : " + e);
				}
				final Bitmap loaded = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// If a recycled row asked for A and then B, and A arrives last, pending
						// holds B, so A is dropped and B's result still lands.
						if (loaded != null && url.equals(pending.get(imageView)))
							imageView.setImageBitmap(loaded);
					}
				});
			}
		});
	}
}

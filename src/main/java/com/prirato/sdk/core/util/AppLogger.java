/*
 * Sends debug lines to Logger2 under one tag and, while the on-screen log is switched on, also
 * keeps a timestamped copy of the most recent 100 lines, refreshing and scrolling the list on the
 * main thread. The trackEvent family builds a key from its category, logs a line, and forwards
 * key, value and optional properties to the EventReporter installed through setReporter; with none
 * installed, events are only logged. A shared click listener serves the log rows: it toggles a row
 * between five lines and full length, copies a row's text, or opens a link, reading its target
 * from the clicked view's tag.
 */
package com.prirato.sdk.core.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.ui.base.BaseApplication;
import com.obtador.tax.Decoder;
import com.obtador.tax.R;
import com.prirato.sdk.core.log.Logger2;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppLogger {
	private static final String tag = Decoder.decode("");
	
	/**
	 * Oldest-first buffer of timestamped lines, capped at 100 entries by log().
	 */
	private static List<String> logLines = new ArrayList<String>();
	private static ArrayAdapter<String> logAdapter;
	private static ListView logView;
	/**
	 * Handler on the main looper, so list refreshes posted from any thread run where views may be
	 * touched.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());
	private static SimpleDateFormat timeFormat = new SimpleDateFormat(Decoder.decode(""), Locale.ENGLISH);
	/**
	 * Gate for the in-memory copy: while false, log() only forwards to Logger2 and the buffer
	 * stays untouched.
	 */
	private static boolean logVisible = false;
	
	private static void log(String line) {
		Logger2.debug(tag, line);
		if (logVisible) {
			String time = timeFormat.format(new Date());
			logLines.add(time + "\n" + line);
			// Drops the oldest entry once a 101st is added, so after 150 visible calls the buffer
			// holds calls 51 to 150.
			if (logLines.size() > 100) {
				logLines.remove(0);
			}
			// View calls must run on the main thread, so the refresh and the scroll to the last
			// row are posted rather than done here; each is skipped while its view is null.
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (logAdapter != null) {
						logAdapter.notifyDataSetChanged();
					}
					if (logView != null) {
						logView.smoothScrollToPosition(logLines.size() - 1);
					}
				}
			});
		}
	}
	
	/**
	 * Returns false instead of throwing when the service lookup or setPrimaryClip fails; the copy
	 * click ignores the result and shows its toast either way.
	 */
	private static boolean copyToClipboard(Context context, String text) {
		try {
			ClipboardManager manager = (ClipboardManager) context.getSystemService(Decoder.decode(""));
			manager.setPrimaryClip(ClipData.newPlainText(Decoder.decode(""), text));
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	private static View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Reports the click to Tracker before dispatching on the view id.
			Tracker.onClick(v);
			if (v.getId() == R.id.nath_tax_expand_content) {
				// The expand button's tag holds the content TextView, whose own tag holds a
				// Boolean: true makes this click lift the line limit, false clamps back to five
				// lines, and the flag is flipped after each click.
				TextView logContent = (TextView) v.getTag();
				TextView actionView = (TextView) v;
				boolean isExpand = (Boolean) logContent.getTag();
				if (isExpand) {
					logContent.setMaxLines(Integer.MAX_VALUE);
					actionView.setText(Decoder.decode(""));
				} else {
					logContent.setMaxLines(5);
					actionView.setText(Decoder.decode(""));
				}
				logContent.setTag(!isExpand);
			} else if (v.getId() == R.id.nath_tax_copy_content) {
				// The copy button's tag carries the text to copy.
				copyToClipboard(v.getContext(), (String) v.getTag());
				Toast.makeText(v.getContext(), Decoder.decode(""), Toast.LENGTH_SHORT).show();
			} else if (v.getId() == R.id.nath_tax_open_url) {
				String url = (String) v.getTag();
				Logger2.info(Decoder.decode(""), Decoder.decode("") + url);
				// Only non-empty URLs whose lowercase form starts with one of two decoded prefixes
				// are opened; anything else is logged and ignored.
				if (!TextUtils.isEmpty(url)
						&& (url.toLowerCase(Locale.ENGLISH).startsWith(Decoder.decode(""))
						|| url.toLowerCase(Locale.ENGLISH).startsWith(Decoder.decode("")))
				) {
					Intent intent = new Intent(Decoder.decode(""), Uri.parse(url));
					// NEW_TASK lets the activity start even when the view's context is not an
					// Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivitySafely(v.getContext(), intent);
				}
			}
		}
	};
	
	// Starts the activity through the SafeDK brand-safety hook
	private static void startActivitySafely(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		// A null intent returns before the brand-safety check and the start call.
		if (intent == null) {
			return;
		}
		BrandSafetyUtils.detectAdClick(intent, "");
		context.startActivity(intent);
	}
	
	// ======================== log ========================
	public static void log(String console, String log) {
		// Wraps the caller's tag and message between decoded separators and feeds the
		// single-argument log, so these lines also reach the on-screen buffer.
		log(Decoder.decode("") + console + Decoder.decode("") + log);
	}
	
	/**
	 * The int or boolean extra sits between subTag and message in the logged line.
	 */
	public static void log(String subTag, String log, int extra) {
		log(Decoder.decode("") + subTag + Decoder.decode("") + extra + Decoder.decode("") + log);
	}
	
	public static void log(String subTag, String log, boolean extra) {
		log(Decoder.decode("") + subTag + Decoder.decode("") + extra + Decoder.decode("") + log);
	}
	
	// ======================== event ========================
	public static void trackEvent(String module, String log) {
		// Each trackEvent variant takes the same two steps: log a line locally, then build a key
		// from decoded constants around the category and pass it with the value to dispatchEvent;
		// the two-argument variants pass null properties.
		log(module + Decoder.decode("") + log + Decoder.decode(""));
		dispatchEvent(BaseApplication.getAppContext(), Decoder.decode("") + module + Decoder.decode(""), log, null);
	}
	
	public static void trackEvent2(String category, String value) {
		log(category + Decoder.decode("") + value + Decoder.decode(""));
		dispatchEvent(BaseApplication.getAppContext(), Decoder.decode("") + category + Decoder.decode(""), value, null);
	}
	
	public static void trackEvent(String category, String log, String extra) {
		log(category + Decoder.decode("") + log + Decoder.decode("") + extra);
		// The extra string travels as a single-entry property map, built fresh on each call.
		Map<String, Object> props = new HashMap<>();
		props.put(Decoder.decode(""), extra);
		dispatchEvent(BaseApplication.getAppContext(), Decoder.decode("") + category + Decoder.decode(""), log, props);
	}
	
	public static void trackEvent2(String category, String value, String extra) {
		log(category + Decoder.decode("") + value + Decoder.decode("") + extra);
		Map<String, Object> props = new HashMap<>();
		props.put(Decoder.decode(""), extra);
		dispatchEvent(BaseApplication.getAppContext(), Decoder.decode("") + category + Decoder.decode(""), value, props);
	}
	
	public static void trackEvent3(String category, String log) {
		log(category + Decoder.decode("") + log + Decoder.decode(""));
		dispatchEvent(BaseApplication.getAppContext(), Decoder.decode("") + category + Decoder.decode(""), log, null);
	}
	
	public static void trackEvent4(String category, String log) {
		log(category + Decoder.decode("") + log + Decoder.decode(""));
		dispatchEvent(BaseApplication.getAppContext(), Decoder.decode("") + category + Decoder.decode(""), log, null);
	}
	
	public static void trackEvent5(String category, String log) {
		log(category + Decoder.decode("") + log + Decoder.decode(""));
		dispatchEvent(BaseApplication.getAppContext(), Decoder.decode("") + category + Decoder.decode(""), log, null);
	}
	
	/**
	 * Receives the events dispatched by AppLogger.
	 */
	public interface EventReporter {
		/**
		 * Reports an event.
		 */
		void reportEvent(Context context,
						 String key,
						 String value,
						 Map<String, Object> extra
						 );
		
		/**
		 * Whether debug mode is on.
		 */
		boolean isDebugMode();
	}
	
	/**
	 * One process-wide reporter; replacing it affects all later events, and null turns dispatch
	 * into a no-op.
	 */
	private static EventReporter reporter;
	
	/**
	 * Sets the event reporter.
	 * @param reporter the event reporter, or null to stop reporting.
	 */
	public static void setReporter(EventReporter reporter)
	{
		AppLogger.reporter = reporter;
	}
	
	/**
	 * Drops the event when no reporter is set, so callers need not check first.
	 */
	public static void dispatchEvent(Context context,
										String key,
										String value,
										Map<String, Object> extra) {
		if(reporter != null) {
			reporter.reportEvent(context, key, value, extra);
		}
	}
	
	/**
	 * Without a reporter, debug mode reads as false.
	 */
	public static boolean isDebugMode2() {
		if(reporter != null) {
			return reporter.isDebugMode();
		}
		return false;
	}
}

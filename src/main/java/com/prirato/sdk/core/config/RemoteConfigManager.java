/*
 * Wraps Firebase Remote Config behind static calls that share one stored instance. initialize
 * stores that instance, sets a one-hour minimum fetch interval and installs in-app defaults read
 * from an encrypted XML asset. fetchConfig runs fetchAndActivate from a ThreadUtil task and
 * reports the outcome to a FetchCallback. getValue reads a parameter from the stored instance.
 * initialize must run before fetchConfig or getValue, because both dereference the field it sets.
 */
package com.prirato.sdk.core.config;

import android.content.Context;
import android.util.Log;

import com.dalroria.tube.video.utils.StreamUtils;
import com.dalroria.tube.video.utils.ThreadUtil;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.prirato.sdk.core.util.HexAesCipher;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * firebase.
 *
 */
public class RemoteConfigManager {

	private static final String TAG = RemoteConfigManager.class.getSimpleName();

	public static class FirebaseConfig {
		private static long cacheExpiration;
		private static FirebaseRemoteConfig remoteConfig;

		/**
		 * Both the settings call and the defaults call return Tasks that are not waited on here,
		 * so they complete some time after this method returns.
		 */
		public static void initialize(final Context context) {
			//get Remote Config
			remoteConfig = FirebaseRemoteConfig.getInstance();
			// Set Config for Settings
			FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
					.setMinimumFetchIntervalInSeconds(60 * 60).build();
			// A 3600-second minimum interval lets Firebase answer a fetch from its cache for up to
			// an hour instead of going to the network.
			remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
			remoteConfig.setDefaultsAsync(readDefaults(context, "remote_config_defaults.xml"));
			cacheExpiration = 60 * 60;
			com.prirato.sdk.core.log.Logger.log("Obtain the Remote Config instance: " + remoteConfig);
		}

		public static void fetchConfig(final FetchCallback callback){
			ThreadUtil.execute(new Runnable() {
				@Override
				public void run() {
					remoteConfig.fetchAndActivate()
							.addOnCompleteListener(task -> handleFetchResult(callback, task));
				}

				// The callback receives only whether the task succeeded, not whether the activated
				// values changed, and it is called on both paths, so a null callback fails inside
				// the listener.
				private static void handleFetchResult(FetchCallback callback, Task<Boolean> task) {
					if (task.isSuccessful()) {
						boolean updated = task.getResult();
						Log.d("PriraTo", "FirebaseManager Config params updated: " + updated);
					} else {
						Log.e("PriraTo", "FirebaseManager task error message: ", task.getException());
					}
					callback.onFetchComplete(task.isSuccessful());
				}
			});
		}

		/**
		 * Reads the asset as text, decrypts it with HexAesCipher under a fixed key string, and
		 * parses it as XML whose entry elements each hold key and value children. A later entry
		 * with the same key overwrites an earlier one.
		 */
		private static Map<String, Object> readDefaults(Context context, String pathStr) {
			Map<String, Object> appDefaultsMap = new HashMap<>();
			try {
				InputStream assetsStream = context.getAssets().open(pathStr);
				String text = StreamUtils.readStream(assetsStream);
				text = HexAesCipher.decryptString("localprd", text);
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// Keep entity references in the defaults file from being expanded
				factory.setExpandEntityReferences(false);
				DocumentBuilder builder = factory.newDocumentBuilder();
				ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(text.getBytes());
				Document doc = builder.parse(byteArrayInputStream);
				Element rootElement = doc.getDocumentElement();
				NodeList entryElements = rootElement.getElementsByTagName("entry");
				for (int i = 0; i < entryElements.getLength(); i++) {
					Element itemElement = (Element) entryElements.item(i);
					// A missing key or value child makes item(0) return null, and the resulting
					// exception ends the whole loop, so entries after it are dropped.
					String key = itemElement.getElementsByTagName("key").item(0).getTextContent();
					String value = itemElement.getElementsByTagName("value").item(0).getTextContent();
					// Entries with an empty key or an empty value are skipped rather than stored
					// as empty defaults.
					if (key != null && !"".equals(key) && value != null && !"".equals(value)) {
						appDefaultsMap.put(key, value);
					}
				}
			} catch (Exception e) {
				// A missing or malformed defaults file leaves the entries read so far
			}

			return appDefaultsMap;
		}

		/**
		 * Throws a NullPointerException if initialize has not run, since remoteConfig is only
		 * assigned there.
		 */
		public static FirebaseRemoteConfigValue getValue(String paramName) throws Exception {
			return remoteConfig.getValue(paramName);
		}
	}

	public interface FetchCallback{
		void onFetchComplete(boolean success);
	};
}

/*
 * Holds the signed-in user's id and exposes the user operations, each of which queues its work on
 * ThreadManager and reports through a CommonCallback. Login, registration and update requests are
 * built inline: base parameters plus call-specific values and usually a timestamp and a region
 * value go into a JSON POST. On a parsed ROXUserInfo those requests set the user id and hand the
 * country code to PriraToManager.storeSessionId before calling the callback. Other requests are
 * delegated to the task classes, whose listeners only call the callback and change no state here.
 * The reply handling in every path uses the same failure codes: 5900 transport, 5901 request
 * setup, 5910 unparsable data, 5911 exception, 5912 empty reply.
 */
package com.prirato.sdk.core.config2;

import com.prirato.sdk.core.bs.AppConfig;
import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.bean.user.QttUserInfo;
import com.prirato.base.bean.user.ROXUserInfo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequest2;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.base.roxhttp.ThreadManager;
import com.prirato.sdk.core.net.RequestUrlBuilder;
import com.prirato.sdk.core.strings.ResourceStrings;
import com.prirato.sdk.core.util.DebugLogger;
import com.prirato.sdk.core.util.PrefsStore;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class UserManager {
	/**
	 * The shared instance, created lazily by getInstance.
	 */
	public static UserManager instance;

	/**
	 * The current user's id. setUserId sets it from a successful login, registration or update,
	 * and logout sets it to "". Each change is mirrored to PriraTo.setUserId.
	 */
	public String userId;

	/**
	 * Tag for autoLogin's log lines, resolved once when the instance is created.
	 */
	public final String logTag = ResourceStrings.resolve("");

	/**
	 * Creates the instance on first use. The second null check inside the class lock stops a
	 * second thread, which waited on the lock, from replacing an instance the first thread already
	 * created.
	 */
	public static UserManager getInstance() {
		if (instance == null) {
			synchronized (UserManager.class) {
				if (instance == null) {
					instance = new UserManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Delegates to DefaultUserInfoTask. The returned info is passed to the callback only, so
	 * userId stays as it was.
	 */
	public void fetchUserInfo(CommonCallback<ROXUserInfo> callback) {
		ThreadManager.getInstance().addTask(new DefaultUserInfoTask(this, callback));
	}

	/**
	 * Keeps the local field and PriraTo's copy in step. Set the id only through this method or as
	 * logout does, so the two never diverge.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
		PriraTo.setUserId(userId);
	}

	/**
	 * Sends a login request on ThreadManager. The code is optional: an empty or null one is left
	 * out of the body, which is how autoLogin starts a login without stored credentials.
	 */
	public void loginWithCode(String code, CommonCallback<ROXUserInfo> callback) {
		ThreadManager.getInstance().addTask(new Runnable() {
			@Override
			public void run() {
				String url = RequestUrlBuilder.build("",
						new StringBuilder().append(AppConfig.ApiConfig.getApiBaseUrl()));
				HashMap<String, Object> bodyMap = CommonHelper
						.generateBaseParams(PriraTo.getContext());

				// The current time in milliseconds is sent with the request, and a constant 0
				// follows it.
				bodyMap.put(ResourceStrings.resolve(""),
						System.currentTimeMillis());
				bodyMap.put(ResourceStrings.resolve(""), 0);
				// Only a non-empty code is sent. With code "" the entry is absent from the body
				// rather than sent empty.
				if (!TextUtils.isEmpty(code)) {
					bodyMap.put(ResourceStrings.resolve(""),
							code);
				}

				// The region value prefers PriraToManager's stored value and falls back to the
				// device locale's country, for example "US" when nothing is stored.
				if (TextUtils.isEmpty(PriraToManager.getInstance().getStoredValue())) {
					bodyMap.put(ResourceStrings.resolve(""),
							Locale.getDefault().getCountry());
				} else {
					bodyMap.put(ResourceStrings.resolve(""),
							PriraToManager.getInstance().getStoredValue());
				}

				try {
					JSONObject jsonObject = new JSONObject();

					for (String key : bodyMap.keySet()) {
						jsonObject.putOpt(key, bodyMap.get(key));
					}

					HashMap<String, String> header = HttpUtils
							.generatePriraToPostHeader();
					String content = jsonObject.toString();

					JsonRequestHelper.OnRequestListener listener = new JsonRequestHelper.OnRequestListener() {
						@Override
						public void onSuccess(String response) {
							try {
								{
									if (!TextUtils.isEmpty(response)) {
										JSONObject respJson = new JSONObject(response);

										// This local shadows the method's code parameter inside
										// the listener; from here on code means the reply's result
										// code.
										int code = respJson.optInt(
												ResourceStrings.resolve(""));
										if (code == 0) {
											String data = respJson.optString(
													ResourceStrings.resolve(""));
											ROXUserInfo info =
													ROXUserInfo.fromJson(data);

											if (info != null) {
												// State is updated before the callback runs, so the
												// callback already sees the new user id and stored
												// session value.
												setUserId(info.getId());
												String countryCode = info.getCountryCode();

												// The country code from the user info is what gets
												// passed to storeSessionId.
												PriraToManager.getInstance()
														.storeSessionId(countryCode);
												callback.onSuccess(info);
											} else {
												callback.onFailed(
														5910,
														ResourceStrings.resolve(""));
											}
										} else {
											callback.onFailed(code,
													respJson.optString(ResourceStrings.resolve("")));
										}
									} else {
										callback.onFailed(5912,
												ResourceStrings.resolve(""));
									}
								}
							} catch(Exception e) {
								e.printStackTrace();
								callback.onFailed(5911,
										ResourceStrings.resolve(""));
							}

						}

						@Override
						public void onFail(int errorCode) {
							// For example, a transport failure of 500 arrives as onFailed(5900,
							// "500").
							callback.onFailed(5900,
									String.valueOf(errorCode));

						}
					};

					JsonRequestHelper.request(url, JsonRequest2.RequestHelper.Method.POST, header, content, listener);

				} catch (Exception e) {
					// Covers failures while serialising, building headers or issuing the request.
					// The URL and base map were built before the try.
					callback.onFailed(5901,
							ResourceStrings.resolve(""));

					DebugLogger.log(ResourceStrings.resolve(""),
							ResourceStrings.resolve(""));
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Logs in with a phone number and code. It uses the same timestamp and region handling and the
	 * same success path as loginWithCode, but both values are always put into the body; a null one
	 * is skipped by putOpt.
	 */
	public void loginWithCredentials(final String phoneNumber, final String code,
			final CommonCallback<ROXUserInfo> callback) {
		ThreadManager.getInstance().addTask(new Runnable() {
			@Override
			public void run() {
				String url = RequestUrlBuilder.build("",
						new StringBuilder().append(AppConfig.ApiConfig.getApiBaseUrl()));
				HashMap<String, Object> bodyMap = CommonHelper
						.generateBaseParams(PriraTo.getContext());

				bodyMap.put(ResourceStrings.resolve(""),
						System.currentTimeMillis());
				bodyMap.put(ResourceStrings.resolve(""), phoneNumber);
				bodyMap.put(ResourceStrings.resolve(""), code);

				// When the stored value is empty the device locale's country is sent instead, so
				// the region entry is only absent if both are empty. An empty country is sent as
				// "" and not skipped.
				if (TextUtils.isEmpty(PriraToManager.getInstance().getStoredValue())) {
					bodyMap.put(ResourceStrings.resolve(""),
							Locale.getDefault().getCountry());
				} else {
					bodyMap.put(ResourceStrings.resolve(""),
							PriraToManager.getInstance().getStoredValue());
				}

				try {
					JSONObject jsonObject = new JSONObject();

					for (String key : bodyMap.keySet()) {
						jsonObject.putOpt(key, bodyMap.get(key));
					}

					HashMap<String, String> header = HttpUtils
							.generatePriraToPostHeader();
					String content = jsonObject.toString();

					JsonRequestHelper.OnRequestListener listener = new JsonRequestHelper.OnRequestListener() {
						@Override
						public void onSuccess(String response) {
							try {
								{
									if (!TextUtils.isEmpty(response)) {
										JSONObject respJson = new JSONObject(response);

										int code = respJson.optInt(
												ResourceStrings.resolve(""));
										if (code == 0) {
											String data = respJson.optString(
													ResourceStrings.resolve(""));
											ROXUserInfo info =
													ROXUserInfo.fromJson(data);

											if (info != null) {
												// On success the user id and session value are
												// stored before the callback runs, exactly as in the
												// other login paths.
												setUserId(info.getId());
												String countryCode = info.getCountryCode();

												PriraToManager.getInstance()
														.storeSessionId(countryCode);
												callback.onSuccess(info);
											} else {
												callback.onFailed(
														5910,
														ResourceStrings.resolve(""));
											}
										} else {
											callback.onFailed(code,
													respJson.optString(ResourceStrings.resolve("")));
										}
									} else {
										callback.onFailed(5912,
												ResourceStrings.resolve(""));
									}
								}
							} catch(Exception e) {
								e.printStackTrace();
								callback.onFailed(5911,
										ResourceStrings.resolve(""));
							}

						}

						@Override
						public void onFail(int errorCode) {
							callback.onFailed(5900,
									String.valueOf(errorCode));

						}
					};

					JsonRequestHelper.request(url, JsonRequest2.RequestHelper.Method.POST, header, content, listener);

				} catch (Exception e) {
					// Reported as 5901 and then logged, so the caller learns of the failure before
					// any log output.
					callback.onFailed(5901,
							ResourceStrings.resolve(""));

					DebugLogger.log(ResourceStrings.resolve(""),
							ResourceStrings.resolve(""));
					e.printStackTrace();
				}

			}
		});

	}

	public void bindAccount(final String code, final String keyName, final String keyId,
			final CommonCallback<ROXUserInfo> callback) {
		// the task takes the second argument first
		ThreadManager.getInstance().addTask(new BindAccountTask(this, keyName, code,
				keyId, callback));
	}

	/**
	 * Logs out on the server. The body holds the base parameters and the install referrer, with no
	 * timestamp or region value. The local user state is reset only when the reply's code is 0.
	 */
	public void logout(final CommonCallback<Boolean> callback) {
		ThreadManager.getInstance().addTask(new Runnable() {
			@Override
			public void run() {
				String url = RequestUrlBuilder.build("",
						new StringBuilder().append(AppConfig.ApiConfig.getApiBaseUrl()));
				HashMap<String, Object> bodyMap = CommonHelper
						.generateBaseParams(PriraTo.getContext());
				bodyMap.put(ResourceStrings.resolve(""),
						PriraToManager.getInstance().getInstallReferrer());

				try {
					JSONObject jsonObject = new JSONObject();

					for (String key : bodyMap.keySet()) {
						jsonObject.putOpt(key, bodyMap.get(key));
					}

					HashMap<String, String> header = HttpUtils
							.generatePriraToPostHeader();
					String content = jsonObject.toString();

					JsonRequestHelper.OnRequestListener listener = new JsonRequestHelper.OnRequestListener() {
						@Override
						public void onSuccess(String response) {
							try {
								{
									if (!TextUtils.isEmpty(response)) {
										JSONObject respJson = new JSONObject(response);

										int code = respJson.optInt(
												ResourceStrings.resolve(""));
										if (code == 0) {
											// The callback runs before the reset, so code in it
											// still sees the old userId. The reset happens after
											// it returns, or is skipped if the callback throws,
											// since that exception goes to the catch below.
											callback.onSuccess(true);
											userId = "";
											// Mirrors the cleared id to PriraTo directly instead
											// of through setUserId, with the same effect.
											PriraTo.setUserId(userId);
											PriraToManager.getInstance().storeSessionId("");
										} else {
											// A non-zero code leaves userId and the stored session
											// value untouched.
											callback.onFailed(code,
													respJson.optString(ResourceStrings.resolve("")));
										}
									} else {
										callback.onFailed(5912,
												ResourceStrings.resolve(""));
									}
								}
							} catch(Exception e) {
								e.printStackTrace();
								callback.onFailed(5911,
										ResourceStrings.resolve(""));
							}

						}

						@Override
						public void onFail(int errorCode) {
							callback.onFailed(5900,
									String.valueOf(errorCode));

						}
					};

					JsonRequestHelper.request(url, JsonRequest2.RequestHelper.Method.POST, header, content, listener);

				} catch (Exception e) {
					callback.onFailed(5901,
							ResourceStrings.resolve(""));

					DebugLogger.log(ResourceStrings.resolve(""),
							ResourceStrings.resolve(""));
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Logs in with a token. It sends the timestamp, the token and the region value, then follows
	 * the shared success path: store the user id and country code, then call the callback.
	 */
	public void loginWithToken(final String managerTooken,
			final CommonCallback<ROXUserInfo> callback) {
		ThreadManager.getInstance().addTask(new Runnable() {
			@Override
			public void run() {
				String url = RequestUrlBuilder.build("",
						new StringBuilder().append(AppConfig.ApiConfig.getApiBaseUrl()));
				HashMap<String, Object> bodyMap = CommonHelper
						.generateBaseParams(PriraTo.getContext());

				bodyMap.put(ResourceStrings.resolve(""),
						System.currentTimeMillis());
				// The token is put as given. A null token is dropped by putOpt, so the request
				// then carries no token entry.
				bodyMap.put(ResourceStrings.resolve(""), managerTooken);

				if (TextUtils.isEmpty(PriraToManager.getInstance().getStoredValue())) {
					bodyMap.put(ResourceStrings.resolve(""),
							Locale.getDefault().getCountry());
				} else {
					bodyMap.put(ResourceStrings.resolve(""),
							PriraToManager.getInstance().getStoredValue());
				}
				try {
					JSONObject jsonObject = new JSONObject();

					for (String key : bodyMap.keySet()) {
						jsonObject.putOpt(key, bodyMap.get(key));
					}

					HashMap<String, String> header = HttpUtils.generatePriraToPostHeader();
					String content = jsonObject.toString();

					JsonRequestHelper.OnRequestListener listener = new JsonRequestHelper.OnRequestListener() {
						@Override
						public void onSuccess(String response) {
							try {
								{
									if (!TextUtils.isEmpty(response)) {
										JSONObject respJson = new JSONObject(response);

										int code = respJson.optInt(
												ResourceStrings.resolve(""));
										if (code == 0) {
											String data = respJson.optString(
													ResourceStrings.resolve(""));
											ROXUserInfo info =
													ROXUserInfo.fromJson(data);

											if (info != null) {
												// Updates userId through setUserId so PriraTo gets
												// the same value before the callback sees the
												// result.
												setUserId(info.getId());
												String countryCode = info.getCountryCode();

												PriraToManager.getInstance()
														.storeSessionId(countryCode);
												callback.onSuccess(info);
											} else {
												callback.onFailed(
														5910,
														ResourceStrings.resolve(""));
											}
										} else {
											callback.onFailed(code,
													respJson.optString(ResourceStrings.resolve("")));
										}
									} else {
										callback.onFailed(5912,
												ResourceStrings.resolve(""));
									}
								}
							} catch(Exception e) {
								e.printStackTrace();
								callback.onFailed(5911,
										ResourceStrings.resolve(""));
							}

						}

						@Override
						public void onFail(int errorCode) {
							callback.onFailed(5900,
									String.valueOf(errorCode));

						}
					};

					JsonRequestHelper.request(url, JsonRequest2.RequestHelper.Method.POST, header, content, listener);

				} catch (Exception e) {
					// A setup failure is reported before any request is sent, so no reply will
					// follow for this call.
					callback.onFailed(5901,
							ResourceStrings.resolve(""));

					DebugLogger.log(ResourceStrings.resolve(""),
							ResourceStrings.resolve(""));
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Registers with a phone number and verification code. The body holds the timestamp and region
	 * value as in the logins, and a successful reply signs the new user in locally through
	 * setUserId and storeSessionId.
	 */
	public void registerWithCredentials(final String phoneNumber,
			final String verificationCode, final CommonCallback<ROXUserInfo> callback) {
		ThreadManager.getInstance().addTask(new Runnable() {
			@Override
			public void run() {
				String url = RequestUrlBuilder.build("",
						new StringBuilder().append(AppConfig.ApiConfig.getApiBaseUrl()));
				HashMap<String, Object> bodyMap = CommonHelper
						.generateBaseParams(PriraTo.getContext());

				bodyMap.put(ResourceStrings.resolve(""),
						System.currentTimeMillis());
				bodyMap.put(ResourceStrings.resolve(""), phoneNumber);
				bodyMap.put(ResourceStrings.resolve(""),
						verificationCode);

				// Same fallback as the logins: an empty stored value leads to
				// Locale.getDefault().getCountry().
				if (TextUtils.isEmpty(PriraToManager.getInstance().getStoredValue())) {
					bodyMap.put(ResourceStrings.resolve(""),
							Locale.getDefault().getCountry());
				} else {
					bodyMap.put(ResourceStrings.resolve(""),
							PriraToManager.getInstance().getStoredValue());
				}
				try {
					JSONObject jsonObject = new JSONObject();

					for (String key : bodyMap.keySet()) {
						jsonObject.putOpt(key, bodyMap.get(key));
					}

					HashMap<String, String> header = HttpUtils.generatePriraToPostHeader();
					String content = jsonObject.toString();

					JsonRequestHelper.OnRequestListener listener = new JsonRequestHelper.OnRequestListener() {
						@Override
						public void onSuccess(String response) {
							try {
								{
									if (!TextUtils.isEmpty(response)) {
										JSONObject respJson = new JSONObject(response);

										int code = respJson.optInt(
												ResourceStrings.resolve(""));
										if (code == 0) {
											String data = respJson.optString(
													ResourceStrings.resolve(""));
											ROXUserInfo info =
													ROXUserInfo.fromJson(data);

											if (info != null) {
												// Registration stores the new user exactly as a
												// login would, so no separate login call is needed
												// afterwards.
												setUserId(info.getId());
												String countryCode = info.getCountryCode();

												PriraToManager.getInstance()
														.storeSessionId(countryCode);
												callback.onSuccess(info);
											} else {
												callback.onFailed(
														5910,
														ResourceStrings.resolve(""));
											}
										} else {
											callback.onFailed(code,
													respJson.optString(ResourceStrings.resolve("")));
										}
									} else {
										// An empty reply string gives 5912 and leaves the local
										// state unchanged.
										callback.onFailed(5912,
												ResourceStrings.resolve(""));
									}
								}
							} catch(Exception e) {
								e.printStackTrace();
								callback.onFailed(5911,
										ResourceStrings.resolve(""));
							}

						}

						@Override
						public void onFail(int errorCode) {
							callback.onFailed(5900,
									String.valueOf(errorCode));

						}
					};

					JsonRequestHelper.request(url, JsonRequest2.RequestHelper.Method.POST, header, content, listener);

				} catch (Exception e) {
					callback.onFailed(5901,
							ResourceStrings.resolve(""));

					DebugLogger.log(ResourceStrings.resolve(""),
							ResourceStrings.resolve(""));
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Registers with a user name, password and phone number. It is the only inline request here
	 * that logs its URL first. autoLogin calls it with stored credentials, passing the stored
	 * token as the third argument.
	 */
	public void registerWithInfo(final String userName, final String pwd,
			final String phoneNumber, final CommonCallback<ROXUserInfo> callback) {
		ThreadManager.getInstance().addTask(new Runnable() {
			@Override
			public void run() {
				String url = RequestUrlBuilder.build("",
						new StringBuilder().append(AppConfig.ApiConfig.getApiBaseUrl()));
				// The resolved prefix is joined with the full request URL in the log message.
				DebugLogger.log(ResourceStrings.resolve(""),
						ResourceStrings.resolve("") + url);

				HashMap<String, Object> bodyMap = CommonHelper
						.generateBaseParams(PriraTo.getContext());

				// The password goes into the body as given. Null values are dropped by putOpt like
				// every other entry.
				bodyMap.put(ResourceStrings.resolve(""), userName);
				bodyMap.put(ResourceStrings.resolve(""), pwd);
				bodyMap.put(ResourceStrings.resolve(""), phoneNumber);

				bodyMap.put(ResourceStrings.resolve(""),
						System.currentTimeMillis());
				if (TextUtils.isEmpty(PriraToManager.getInstance().getStoredValue())) {
					bodyMap.put(ResourceStrings.resolve(""),
							Locale.getDefault().getCountry());
				} else {
					bodyMap.put(ResourceStrings.resolve(""),
							PriraToManager.getInstance().getStoredValue());
				}
				try {
					JSONObject jsonObject = new JSONObject();

					for (String key : bodyMap.keySet()) {
						jsonObject.putOpt(key, bodyMap.get(key));
					}

					HashMap<String, String> header = HttpUtils.generatePriraToPostHeader();
					String content = jsonObject.toString();

					JsonRequestHelper.OnRequestListener listener = new JsonRequestHelper.OnRequestListener() {
						@Override
						public void onSuccess(String response) {
							try {
								{
									if (!TextUtils.isEmpty(response)) {
										JSONObject respJson = new JSONObject(response);

										int code = respJson.optInt(
												ResourceStrings.resolve(""));
										if (code == 0) {
											String data = respJson.optString(
													ResourceStrings.resolve(""));
											ROXUserInfo info =
													ROXUserInfo.fromJson(data);

											if (info != null) {
												// Success updates the user id and the stored session
												// value before the callback, the same as the other
												// sign-in paths.
												setUserId(info.getId());
												String countryCode = info.getCountryCode();

												PriraToManager.getInstance()
														.storeSessionId(countryCode);
												callback.onSuccess(info);
											} else {
												callback.onFailed(
														5910,
														ResourceStrings.resolve(""));
											}
										} else {
											callback.onFailed(code,
													respJson.optString(ResourceStrings.resolve("")));
										}
									} else {
										callback.onFailed(5912,
												ResourceStrings.resolve(""));
									}
								}
							} catch(Exception e) {
								e.printStackTrace();
								callback.onFailed(5911,
										ResourceStrings.resolve(""));
							}

						}

						@Override
						public void onFail(int errorCode) {
							callback.onFailed(5900,
									String.valueOf(errorCode));

						}
					};

					JsonRequestHelper.request(url, JsonRequest2.RequestHelper.Method.POST, header, content, listener);

				} catch (Exception e) {
					callback.onFailed(5901,
							ResourceStrings.resolve(""));

					DebugLogger.log(ResourceStrings.resolve(""),
							ResourceStrings.resolve(""));
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Reads three stored values from PrefsStore on the calling thread and picks a sign-in path.
	 * Only the request it chooses is queued on ThreadManager. The callback is handed on unchanged,
	 * so it receives the result of whichever request runs.
	 */
	public void autoLogin(final CommonCallback<ROXUserInfo> callback) {
		String groupName = ResourceStrings.resolve("");
		try {
			// All three reads use the same group name and differ only in their resolved key.
			String token = PrefsStore.getInstance().get(PriraTo.getContext(),
					groupName, ResourceStrings.resolve(""));
			String name = PrefsStore.getInstance().get(PriraTo.getContext(),
					groupName, ResourceStrings.resolve(""));
			String pwd = PrefsStore.getInstance().get(PriraTo.getContext(),
					groupName, ResourceStrings.resolve(""));


			DebugLogger.log(logTag, ResourceStrings.resolve(""));
			// The stored name is appended to the log message.
			DebugLogger.log(logTag, ResourceStrings.resolve("")
					+ name);
			DebugLogger.log(logTag, ResourceStrings.resolve(""));

			// all stored values present: sign in with them, otherwise start a plain login
			if (TextUtils.isEmpty(token) || TextUtils.isEmpty(name)
					|| TextUtils.isEmpty(pwd)) {
				DebugLogger.log(logTag, ResourceStrings.resolve(""));
				// An empty code makes loginWithCode leave the code entry out of its body.
				loginWithCode("", callback);
			} else {
				DebugLogger.log(logTag, ResourceStrings.resolve(""));
				// The stored token fills registerWithInfo's phoneNumber parameter, so it is sent
				// under that key.
				registerWithInfo(name, pwd, token, callback);
			}

		} catch (Exception | Error e)
		{
			// Catches Errors as well as Exceptions from the preference reads and the dispatch.
			// Both are reported as 5901, and no request is then queued.
			e.printStackTrace();
			callback.onFailed(5901,
					ResourceStrings.resolve(""));

		}
	}

	/**
	 * Delegates to UserInfoQueryTask. A null or empty uid makes the task send the install referrer
	 * instead, and the result does not change userId.
	 */
	public void queryUserInfo(final String uid, final CommonCallback<ROXUserInfo> callback) {
		ThreadManager.getInstance().addTask(new UserInfoQueryTask(this, uid,callback));
	}

	/**
	 * Delegates to BooleanVerifyTask. Success is always reported as true and changes no local
	 * state.
	 */
	public void verifyCode(final String phoneNumber, final String code,
			final CommonCallback<Boolean> callback) {
		ThreadManager.getInstance().addTask(new BooleanVerifyTask(this, phoneNumber, code, callback));
	}


	/**
	 * Updates the profile. The body holds the install referrer, name, phone and token, with no
	 * timestamp or region value. A successful reply is stored like a login.
	 */
	public void updateUserInfo(final String userName, final String phone,
			final String priraToToken,
			final CommonCallback<ROXUserInfo> callback) {
		ThreadManager.getInstance().addTask(new Runnable() {
			@Override
			public void run() {
				String url = RequestUrlBuilder.build("",
						new StringBuilder().append(AppConfig.ApiConfig.getApiBaseUrl()));
				HashMap<String, Object> bodyMap = CommonHelper
						.generateBaseParams(PriraTo.getContext());

				// The install referrer is read when the task runs, not when updateUserInfo is
				// called.
				bodyMap.put(ResourceStrings.resolve(""),
						PriraToManager.getInstance().getInstallReferrer());
				bodyMap.put(ResourceStrings.resolve(""), userName);
				bodyMap.put(ResourceStrings.resolve(""), phone);
				bodyMap.put(ResourceStrings.resolve(""), priraToToken);

				try {
					JSONObject jsonObject = new JSONObject();

					for (String key : bodyMap.keySet()) {
						jsonObject.putOpt(key, bodyMap.get(key));
					}

					HashMap<String, String> header = HttpUtils.generatePriraToPostHeader();
					String content = jsonObject.toString();

					JsonRequestHelper.OnRequestListener listener = new JsonRequestHelper.OnRequestListener() {
						@Override
						public void onSuccess(String response) {
							try {
								{
									if (!TextUtils.isEmpty(response)) {
										JSONObject respJson = new JSONObject(response);

										int code = respJson.optInt(
												ResourceStrings.resolve(""));
										if (code == 0) {
											String data = respJson.optString(
													ResourceStrings.resolve(""));
											ROXUserInfo info =
													ROXUserInfo.fromJson(data);

											if (info != null) {
												// The returned info replaces the current user id, so
												// an update that returns a different user switches
												// the local id to it.
												setUserId(info.getId());
												String countryCode = info.getCountryCode();

												PriraToManager.getInstance()
														.storeSessionId(countryCode);
												callback.onSuccess(info);
											} else {
												callback.onFailed(
														5910,
														ResourceStrings.resolve(""));
											}
										} else {
											callback.onFailed(code,
													respJson.optString(ResourceStrings.resolve("")));
										}
									} else {
										callback.onFailed(5912,
												ResourceStrings.resolve(""));
									}
								}
							} catch(Exception e) {
								e.printStackTrace();
								callback.onFailed(5911,
										ResourceStrings.resolve(""));
							}

						}

						@Override
						public void onFail(int errorCode) {
							callback.onFailed(5900,
									String.valueOf(errorCode));

						}
					};

					JsonRequestHelper.request(url, JsonRequest2.RequestHelper.Method.POST, header, content, listener);

				} catch (Exception e) {
					// Failures before the request is sent are reported as 5901, the same as in the
					// other inline requests.
					callback.onFailed(5901,
							ResourceStrings.resolve(""));

					DebugLogger.log(ResourceStrings.resolve(""),
							ResourceStrings.resolve(""));
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Delegates to QttInfoTask, whose listener delivers a QttUserInfo instead of a ROXUserInfo.
	 */
	public void getQttUserInfo(final CommonCallback<QttUserInfo> callback) {
		ThreadManager.getInstance().addTask(new QttInfoTask(this, callback));
	}

	/**
	 * Delegates to AccountCheckTask. The callback gets true on result code 0 and onFailed
	 * otherwise, never false.
	 */
	public void checkAccountExists(final String account,
			final CommonCallback<Boolean> callback) {
		ThreadManager.getInstance().addTask(new AccountCheckTask(this, account, callback));
	}

	/**
	 * Delegates to AccessTokenTask. The token string goes straight to the callback and is not
	 * stored here.
	 */
	public void getAccessToken(final CommonCallback<String> callback) {
		ThreadManager.getInstance().addTask(new AccessTokenTask(this, callback));
	}
}

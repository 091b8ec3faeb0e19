// Stand-in for the Facebook Graph API server: holds users (their fields), friendships and the app
// requests sent to each user, and answers Graph requests on them: GET me, me/friends, me/apprequests and
// DELETE of a request id. For the SDK stand-in's app id, with no user token, it also keeps what is POSTed
// to {app id}/instruments and answers GET {app id}/cloudbridge_settings with the settings it was given.
// A failed request (no valid token, unknown user, app or path) gets no body.
package com.facebook;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GraphServer {
	private static final Map<String, Map<String, Object>> sUsers = new HashMap<>();
	private static final Map<String, Set<String>> sFriends = new HashMap<>();
	private static final Map<String, List<Map<String, Object>>> sRequests = new HashMap<>();
	private static final List<Bundle> sInstruments = new ArrayList<>();
	private static Map<String, Object> sCloudbridgeSettings;

	private GraphServer() {
	}

	public static synchronized void clear() {
		sUsers.clear();
		sFriends.clear();
		sRequests.clear();
		sInstruments.clear();
		sCloudbridgeSettings = null;
	}

	/** The settings answered on {app id}/cloudbridge_settings; null answers empty data. */
	public static synchronized void setCloudbridgeSettings(Map<String, Object> settings) {
		sCloudbridgeSettings = settings;
	}

	/** The parameters of each POST to {app id}/instruments, in order. */
	public static synchronized List<Bundle> instruments() {
		return new ArrayList<>(sInstruments);
	}

	/** Adds or replaces a user with its fields ("id" is added). */
	public static synchronized void putUser(String id, Map<String, Object> fields) {
		Map<String, Object> user = new LinkedHashMap<>();
		user.put("id", id);
		user.putAll(fields);
		sUsers.put(id, user);
	}

	public static synchronized void addFriends(String a, String b) {
		sFriends.computeIfAbsent(a, k -> new LinkedHashSet<>()).add(b);
		sFriends.computeIfAbsent(b, k -> new LinkedHashSet<>()).add(a);
	}

	/** A request sent from an app to a user. */
	public static synchronized void addRequest(String toUserId, String requestId, String appId, String message) {
		Map<String, Object> application = new LinkedHashMap<>();
		application.put("id", appId);
		Map<String, Object> request = new LinkedHashMap<>();
		request.put("id", requestId);
		request.put("application", application);
		request.put("message", message);
		sRequests.computeIfAbsent(toUserId, k -> new ArrayList<>()).add(request);
	}

	/** Ids of the requests the user still has. */
	public static synchronized List<String> requestIds(String userId) {
		List<String> ids = new ArrayList<>();
		for (Map<String, Object> request : sRequests.getOrDefault(userId, new ArrayList<>())) {
			ids.add((String) request.get("id"));
		}
		return ids;
	}

	static synchronized GraphResponse serve(AccessToken token, String path, Bundle parameters, HttpMethod method) {
		String p = path == null ? "" : path.startsWith("/") ? path.substring(1) : path;
		String app = FacebookSdk.getApplicationId();
		if (app != null && method == HttpMethod.POST && p.equals(app + "/instruments")) {
			sInstruments.add(new Bundle(parameters));
			return new GraphResponse(new Gson().toJson(Map.of("success", true)));
		}
		if (app != null && method == HttpMethod.GET && p.equals(app + "/cloudbridge_settings")) {
			List<Object> data = sCloudbridgeSettings == null ? List.of() : List.of(sCloudbridgeSettings);
			return new GraphResponse(new Gson().toJson(Map.of("data", data)));
		}
		Map<String, Object> me = token == null || token.isExpired() ? null : sUsers.get(token.userId);
		if (me == null) return fail(path, "no valid access token for a known user");
		Object body = null;
		if (method == HttpMethod.GET && p.equals("me")) {
			body = select(me, parameters.getString("fields"));
		} else if (method == HttpMethod.GET && p.equals("me/friends")) {
			List<Object> data = new ArrayList<>();
			for (String friend : sFriends.getOrDefault(token.userId, new LinkedHashSet<>())) {
				if (sUsers.containsKey(friend)) data.add(select(sUsers.get(friend), parameters.getString("fields")));
			}
			body = Map.of("data", data);
		} else if (method == HttpMethod.GET && p.equals("me/apprequests")) {
			body = Map.of("data", new ArrayList<>(sRequests.getOrDefault(token.userId, new ArrayList<>())));
		} else if (method == HttpMethod.DELETE) {
			Iterator<Map<String, Object>> it = sRequests.getOrDefault(token.userId, new ArrayList<>()).iterator();
			while (it.hasNext()) {
				if (p.equals(it.next().get("id"))) {
					it.remove();
					body = Map.of("success", true);
					break;
				}
			}
		}
		if (body == null) return fail(path, "unsupported request or unknown object");
		return new GraphResponse(new Gson().toJson(body));
	}

	private static Map<String, Object> select(Map<String, Object> user, String fields) {
		if (fields == null || fields.isEmpty()) return user;
		Map<String, Object> result = new LinkedHashMap<>();
		for (String field : fields.split(",")) {
			String name = field.trim();
			if (user.containsKey(name)) result.put(name, user.get(name));
		}
		return result;
	}

	private static GraphResponse fail(String path, String reason) {
		Log.w("GraphServer", path + ": " + reason);
		return new GraphResponse(null);
	}
}

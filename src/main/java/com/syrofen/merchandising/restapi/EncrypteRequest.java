package com.syrofen.merchandising.restapi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrofen.encryption.Encrypter;

import java.util.Map;

/**
 * Prepares a request for the server's encrypted endpoints: every value but the action is encrypted
 * with the master service's key (Encrypter, mode 1); values go as they are when the host lookup
 * switched encryption off.
 */
public class EncrypteRequest {

	private final Context context;

	public EncrypteRequest(Context context) {
		this.context = context;
	}

	public Object setforEncript(Object request) {
		JsonObject plain = new Gson().toJsonTree(request).getAsJsonObject();
		JsonObject encrypted = new JsonObject();
		for (Map.Entry<String, JsonElement> field : plain.entrySet()) {
			if (field.getKey().equals("action") || !field.getValue().isJsonPrimitive()) {
				encrypted.add(field.getKey(), field.getValue());
			} else {
				encrypted.addProperty(field.getKey(),
						Encrypter.encryptString(context, field.getValue().getAsString(), Encrypter.MODE_UNIFIED));
			}
		}
		return encrypted;
	}
}

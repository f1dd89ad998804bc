package com.syrofen.megopush.slave.apicontroller;

public interface Response {

	void onResponseObtained(Object response, int id, boolean fromRemote);

	void onErrorObtained(String error, int id);
}

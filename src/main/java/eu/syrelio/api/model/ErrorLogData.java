package eu.syrelio.api.model;

import com.squareup.moshi.Json;

/**
 * Error report sent to the backend's logs: the failed request and what came back.
 */
@SuppressWarnings("unused")
public class ErrorLogData {
	@Json(name = "response_code") private int mResponseCode;
	@Json(name = "message") private String mMessage;
	@Json(name = "request") private String mRequest;
	@Json(name = "message_id") private String mMessageId;

	public void setResponseCode(int responseCode) {
		mResponseCode = responseCode;
	}

	public void setMessage(String message) {
		mMessage = message;
	}

	public void setRequest(String request) {
		mRequest = request;
	}

	public void setMessageId(String messageId) {
		mMessageId = messageId;
	}
}

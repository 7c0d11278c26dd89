/*
 * Registers a token for a user id with the server on a background AsyncTask. set() stores both
 * values and starts the task.
 */
package org.valtebex.avocado.set;

import android.content.Context;
import android.os.AsyncTask;

import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SetToken extends AsyncTask<String, Void, String> {
    AppDelegate appDelegate =AppDelegate.getInstance();
	Context mContext;
	String token;
	Integer user;

	public void set(Context context, String token, int user) {
		mContext = context;
		this.user = user;
		this.token = token;
		this.execute();
	}
	
	@Override
	protected String doInBackground(String... params) {
		// Only the token is URL-encoded. The user id is an integer and is appended as plain
		// digits, e.g. 42 gives userid=42.
		String urlString = appDelegate.getGeneralUrl()
				+ "/Set/addToken.php?token="
				+ encode(token) +"&userid="
						+ user +"&app=avocadoAndroid";
		HTTPDataHandler hh = new HTTPDataHandler();
		JSONObject jsonObject = new JSONObject();
		// No onPostExecute is overridden here, so nothing acts on the reply.
		return hh.PostHTTPData(urlString, jsonObject,appDelegate.getPostMethod());
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

}

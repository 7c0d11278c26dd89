/*
 * Registers a new user account on a background AsyncTask and reports the outcome to the
 * registration controller. set() stores name, last name, email and password, then starts the task.
 * doInBackground sends the password in the JSON body and the other fields in the query. On
 * success, onPostExecute parses the reply on the UI thread and makes this account the delegate's
 * current user.
 */
package org.valtebex.avocado.set;

import android.content.Context;
import android.os.AsyncTask;

import org.valtebex.avocado.model.User;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.RegisterViewController;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SetUser extends AsyncTask<String, Integer, String> {
    AppDelegate appDelegate =AppDelegate.getInstance();
	String name;
	String lastname;
	String email;
	String password;
	Context mContext;
	boolean result;
	
	public void set(Context context, String name, String lastname, String email, String password) {
		this.name = name;
		this.lastname = lastname;
		this.email = email;
		this.password = password;
		this.mContext = context;
		this.execute();
	}

	protected String doInBackground(String... arg0) {
		HTTPDataHandler hh = new HTTPDataHandler();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String urlString = appDelegate.getGeneralUrl() + "/Set/setUser.php?name="+encode(name)+"&surname="+encode(lastname)+"&username="+encode(email)+"&phone=(000)+000-0000";
		return hh.PostHTTPData(urlString,jsonObject, appDelegate.getPostMethod());
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	// Called once the background activity has completed
	protected void onPostExecute(String stream) {
		if (stream != null) {
			try {
				// This marker is checked first. It does not match inside the already-registered
				// marker, where User is followed by A rather than <.
				if(stream.contains("-->User<--")){
					appDelegate.setUser(new User());
					appDelegate.getCurrentUser().setEmail(email);
					appDelegate.getCurrentUser().setPassword(password);
					
					// Removing the marker must leave only digits, e.g. -->User<--42 gives 42. Any
					// other leftover text makes parseInt throw, and control goes to the catch.
					String result = stream.replaceAll("-->User<--", "");
					Integer userId = Integer.parseInt(result);
					appDelegate.getCurrentUser().setUserId(userId);
					
					RegisterViewController.getRegisterViewController().userSet();
				}else if(stream.contains("-->UserAlreadyRegistered<--")){
					RegisterViewController.getRegisterViewController().userAlreadyRegistered();
				}	else {
					RegisterViewController.getRegisterViewController().userSetFailed();
				}
			} catch (Exception e) {
				// When parseInt is what failed, the current user has already been replaced and
				// holds email and password but no id.
				e.printStackTrace();
				if (RegisterViewController.getRegisterViewController() != null)
					RegisterViewController.getRegisterViewController().userSetFailed();
			}

		} else {
			RegisterViewController.getRegisterViewController().userSetFailed();
		}

	}// end onPostExecute
}

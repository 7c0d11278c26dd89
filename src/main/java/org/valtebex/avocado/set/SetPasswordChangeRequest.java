/*
 * Requests a password change for one email on a background AsyncTask and reports the outcome to
 * the login controller. set() stores the email and starts the task, doInBackground posts the email
 * in the query string, and onPostExecute matches marker strings in the reply on the UI thread.
 */
package org.valtebex.avocado.set;

import android.content.Context;
import android.os.AsyncTask;

import org.valtebex.avocado.model.User;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.LoginViewController;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SetPasswordChangeRequest extends AsyncTask<String, Integer, String> {
	
    AppDelegate appDelegate =AppDelegate.getInstance();
	Context mContext;
	String email;
	boolean result;

	/**
	 * Call once per instance, because AsyncTask throws IllegalStateException on a second
	 * execute().
	 */
	public void set(Context context, String email) {
		mContext = context;
		this.email = email;
		this.execute();
	}

	protected String doInBackground(String... arg0) {
		HTTPDataHandler hh = new HTTPDataHandler();
		JSONObject jsonObject = new JSONObject();
		String urlString = appDelegate.getGeneralUrl() + "/PasswordChangeRequest/setPasswordChangeRequest.php?email="+encode(email);
		return hh.PostHTTPData(urlString,jsonObject, appDelegate.getPostMethod());
	}

	/**
	 * A null value is sent as the text null, because String.valueOf maps it to that.
	 */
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
				if(stream.contains("-->ChangePasswordEmailSent<--")){
					// The current user is replaced by a new User holding only this email before
					// the controller is told.
					appDelegate.setUser(new User());
					appDelegate.getCurrentUser().setEmail(email);
					LoginViewController.getLoginViewController().changePasswordEmailSent();
				}else{
					if(stream.contains("-->UserNotFound<--")){
						LoginViewController.getLoginViewController().changePasswordUserNotFound();
					}else{
						LoginViewController.getLoginViewController().changePasswordFailed();
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			LoginViewController.getLoginViewController().changePasswordFailed();
		}

	}// end onPostExecute
}

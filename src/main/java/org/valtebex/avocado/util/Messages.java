/*
 * Loads a fixed set of localized user-facing strings from the app's string resources into instance
 * fields, and shows simple alert dialogs. The constructor resolves every string once, at
 * construction, and stores the context in a static field shared by all instances, so each new
 * instance replaces the context of the previous one. The getters return the loaded text unless a
 * matching setter has replaced it. The two static dialog helpers never touch the static field or
 * the instance fields; they take their own context on each call and build a dismiss-only dialog
 * from it.
 */
package org.valtebex.avocado.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.valtebex.avocado.R;

public class Messages {
    /**
     * Static, so it holds the context of the most recently constructed instance.
     */
    static Context mContext;

	/**
	 * The context must be non-null, since every field is read through it. The strings are copied
	 * at this moment and do not follow a later locale or configuration change unless a new
	 * instance is built.
	 */
	public Messages(Context context){
		mContext = context;

		// Each field gets its text from one R.string entry; to add a message, add a field, a
		// lookup here and a getter and setter pair.
		connectionError = mContext.getResources().getString(R.string.connection_error);
		pdateIsFuture = mContext.getResources().getString(R.string.pdate_is_future);
		enterAllFields = mContext.getResources().getString(R.string.enter_all_fields);
		inputErrors = mContext.getResources().getString(R.string.input_errors);
		typeValidEmail = mContext.getResources().getString(R.string.type_valid_email);
		typeValidPassword = mContext.getResources().getString(R.string.type_valid_password);
		emailOrPasswordDoesNotMatch = mContext.getResources().getString(R.string.email_password_wrong);
		anEmailWasSentTo = mContext.getResources().getString(R.string.email_was_sent);
		anEmailWillBeSentTo = mContext.getResources().getString(R.string.email_will_be_sent);
		userDoesNotMatch = mContext.getResources().getString(R.string.email_doesnt_match);
		typeUsername = mContext.getResources().getString(R.string.type_username);
		passwordDoesNotMatch = mContext.getResources().getString(R.string.password_does_not_match);
		passwordSmall = mContext.getResources().getString(R.string.password_small);
		emailNotValid = mContext.getResources().getString(R.string.email_not_valid);
		typeSystemName = mContext.getResources().getString(R.string.type_system_name);
		selectLocation = mContext.getResources().getString(R.string.select_location);
		typeZoneName = mContext.getResources().getString(R.string.type_zone_name);
		selectIrrigationEvent = mContext.getResources().getString(R.string.select_irrigation_event);
		userAlreadyRegistered = mContext.getResources().getString(R.string.user_already_registered);
		userNotRegistered = mContext.getResources().getString(R.string.user_not_registered);
		checkInbox = mContext.getResources().getString(R.string.check_inbox);
	}

	/**
	 * The context supplies the resources and also hosts the dialog window, so it must be able to
	 * show a dialog, such as an activity. The dialog has the launcher icon, the localized warning
	 * title, the message and one OK button.
	 */
	public static void showMessage(Context context, String message){
		AlertDialog.Builder alert = new AlertDialog.Builder(
				context);
		alert.setIcon(R.drawable.ic_launcher);
		alert.setTitle(context.getResources().getString(R.string.warning));

		alert.setMessage(message);
		// Cancelable, so the back key also dismisses the dialog without pressing OK.
		alert.setCancelable(true);
		alert.setPositiveButton(context.getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) {
						// Cancelling only closes the dialog; no result reaches the caller.
						dialog.cancel();
					}
				});

		// show() returns at once, so code after a call to this method runs while the dialog is
		// still on screen.
		alert.show();
	}
    /**
     * Same single-OK dialog as showMessage, but with no icon and no title, only the message.
     */
    public static void showMessageWithoutTitle(Context context, String message){
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setMessage(message);
        alert.setCancelable(true);
        alert.setPositiveButton(context.getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        dialog.cancel();
                    }
                });

        alert.show();
    }
	
	 
	 /**
	  * Package-private and filled only by the constructor or the setters; a setter given null
	  * leaves the field null.
	  */
	 String connectionError;
	 String  pdateIsFuture;
	 String  enterAllFields;
	 String  inputErrors;
	 String  typeValidEmail;
	 String  typeValidPassword;
	 String  emailOrPasswordDoesNotMatch;
	 String  anEmailWasSentTo;
	 String  anEmailWillBeSentTo;
	 String  userDoesNotMatch;
	 String  typeUsername;
	 String  passwordDoesNotMatch;
	 String  passwordSmall;
	 String  emailNotValid;
	 String  typeSystemName;
	 String  selectLocation;
	 String  typeZoneName;
	 String  selectIrrigationEvent;
	 String  userAlreadyRegistered;
	 String  userNotRegistered;
	 String checkInbox;
	 
	/**
	 * Returns the text resolved in the constructor, or the last value passed to the matching
	 * setter.
	 */
	public String getConnectionError() {
		return connectionError;
	}
	public void setConnectionError(String connectionError) {
		this.connectionError = connectionError;
	}
	public String getPdateIsFuture() {
		return pdateIsFuture;
	}
	public void setPdateIsFuture(String pdateIsFuture) {
		this.pdateIsFuture = pdateIsFuture;
	}
	public String getEnterAllFields() {
		return enterAllFields;
	}
	public void setEnterAllFields(String enterAllFields) {
		this.enterAllFields = enterAllFields;
	}
	public String getInputErrors() {
		return inputErrors;
	}
	public void setInputErrors(String inputErrors) {
		this.inputErrors = inputErrors;
	}
	public String getTypeValidEmail() {
		return typeValidEmail;
	}
	public void setTypeValidEmail(String typeValidEmail) {
		this.typeValidEmail = typeValidEmail;
	}
	public String getTypeValidPassword() {
		return typeValidPassword;
	}
	public void setTypeValidPassword(String typeValidPassword) {
		this.typeValidPassword = typeValidPassword;
	}
	public String getEmailOrPasswordDoesNotMatch() {
		return emailOrPasswordDoesNotMatch;
	}
	public void setEmailOrPasswordDoesNotMatch(String emailOrPasswordDoesNotMatch) {
		this.emailOrPasswordDoesNotMatch = emailOrPasswordDoesNotMatch;
	}
	public String getAnEmailWasSentTo() {
		return anEmailWasSentTo;
	}
	public void setAnEmailWasSentTo(String anEmailWasSentTo) {
		this.anEmailWasSentTo = anEmailWasSentTo;
	}
	public String getAnEmailWillBeSentTo() {
		return anEmailWillBeSentTo;
	}
	public void setAnEmailWillBeSentTo(String anEmailWillBeSentTo) {
		this.anEmailWillBeSentTo = anEmailWillBeSentTo;
	}
	public String getUserDoesNotMatch() {
		return userDoesNotMatch;
	}
	public void setUserDoesNotMatch(String userDoesNotMatch) {
		this.userDoesNotMatch = userDoesNotMatch;
	}
	public String getTypeUsername() {
		return typeUsername;
	}
	public void setTypeUsername(String typeUsername) {
		this.typeUsername = typeUsername;
	}
	public String getPasswordDoesNotMatch() {
		return passwordDoesNotMatch;
	}
	public void setPasswordDoesNotMatch(String passwordDoesNotMatch) {
		this.passwordDoesNotMatch = passwordDoesNotMatch;
	}
	public String getPasswordSmall() {
		return passwordSmall;
	}
	public void setPasswordSmall(String passwordSmall) {
		this.passwordSmall = passwordSmall;
	}
	public String getEmailNotValid() {
		return emailNotValid;
	}
	public void setEmailNotValid(String emailNotValid) {
		this.emailNotValid = emailNotValid;
	}
	public String getTypeSystemName() {
		return typeSystemName;
	}
	public void setTypeSystemName(String typeSystemName) {
		this.typeSystemName = typeSystemName;
	}
	public String getSelectLocation() {
		return selectLocation;
	}
	public void setSelectLocation(String selectLocation) {
		this.selectLocation = selectLocation;
	}
	public String getTypeZoneName() {
		return typeZoneName;
	}
	public void setTypeZoneName(String typeZoneName) {
		this.typeZoneName = typeZoneName;
	}
	public String getSelectIrrigationEvent() {
		return selectIrrigationEvent;
	}
	public void setSelectIrrigationEvent(String selectIrrigationEvent) {
		this.selectIrrigationEvent = selectIrrigationEvent;
	}
	public String getUserAlreadyRegistered() {
		return userAlreadyRegistered;
	}
	public void setUserAlreadyRegistered(String userAlreadyRegistered) {
		this.userAlreadyRegistered = userAlreadyRegistered;
	}
	public String getUserNotRegistered() {
		return userNotRegistered;
	}
	public void setUserNotRegistered(String userNotRegistered) {
		this.userNotRegistered = userNotRegistered;
	}
	public String getCheckInbox() {
		return checkInbox;
	}
	public void setCheckInbox(String checkInbox) {
		this.checkInbox = checkInbox;
	}
	
	 
	
}

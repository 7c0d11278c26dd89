/*
 * Runs the sign-in screen, a list of email and password inputs plus "forgot password" and
 * "register" action rows. The sign-in menu item checks the email's shape and the password's
 * length, shows a spinner dialog and hands a User with the MD5-hashed password to GetUser. The
 * replies come back through userLoaded, userLoadedFailed and userNotFound, which clear the busy
 * flag and dismiss the dialog. On success the user's id, email and password are saved to
 * preferences and the main screen is opened or refreshed. The static instance set in onCreate is
 * what gives other classes a handle on this activity for those calls.
 */
package org.valtebex.avocado.view_controller;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import org.valtebex.avocado.MainActivity;
import org.valtebex.avocado.R;
import org.valtebex.avocado.get.GetUser;
import org.valtebex.avocado.list_setup.Item;
import org.valtebex.avocado.list_setup.ListAdapterLogin;
import org.valtebex.avocado.list_setup.ListItemAction;
import org.valtebex.avocado.list_setup.ListItemBlank;
import org.valtebex.avocado.list_setup.ListItemInputText;
import org.valtebex.avocado.list_setup.ListSection;
import org.valtebex.avocado.model.User;
import org.valtebex.avocado.set.SetPasswordChangeRequest;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.DateMethods;
import org.valtebex.avocado.util.Md5Encrypt;
import org.valtebex.avocado.util.Messages;
import org.valtebex.avocado.util.SavePreferences;

public class LoginViewController extends AppCompatActivity {
    private final static String TAG = LoginViewController.class.getSimpleName();
    AppDelegate appDelegate = AppDelegate.getInstance();
    /**
     * True from the start of loadUser until a validation failure or a result callback resets it;
     * while it is set, the sign-in menu item ignores taps.
     */
    boolean gettingData;
    SavePreferences savePreferences = new SavePreferences();

    DateMethods dateMethods;

    Context mContext;
    ProgressDialog pg;
    ListView listView;
    ListAdapterLogin adapter;
    /**
     * Rows in display order; the click listener maps a list position straight to an index in this
     * list.
     */
    ArrayList<Item> items = new ArrayList<>();

    //Singleton
    private static LoginViewController loginViewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_login);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mContext = this;
        // Stores this instance in the static field so result callbacks can reach the live screen;
        // each new instance replaces the previous one.
        LoginViewController.setLoginViewController(this);

        dateMethods = new DateMethods(mContext);

        setTitle(mContext.getResources().getString(R.string.app_name));

        listView = (ListView)findViewById(R.id.listview);
        setupList();
    }

    public void setupList(){
        items.clear();
        items.add(new ListSection(getResources().getString(R.string.smartirrigation_account)));
        // The trailing numbers tag each row; the click listener matches the action tags 2 and 3 to
        // pick what a tap does.
        items.add(new ListItemInputText("", getResources().getString(R.string.placeholder_email), 0));
        items.add(new ListItemInputText("", getResources().getString(R.string.placeholder_password), 1));
        items.add(new ListItemBlank());
        items.add(new ListItemAction(getResources().getString(R.string.forgot_password), 2));
        items.add(new ListItemBlank());
        items.add(new ListItemAction(getResources().getString(R.string.register_for_free), 3));

        adapter = new ListAdapterLogin(mContext, items);

        //Check for user preferences
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String userEmail = sp.getString("user_email", "");
        // The stored default is "", so the field is prefilled only when a saved email of at least
        // 4 characters exists.
        if(userEmail.length() > 3){
            adapter.setEmail(userEmail);

            Messages message = new Messages(mContext);
            Messages.showMessage(mContext, message.getConnectionError());
        }

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past items.size() are ignored, so a click outside the rows
                // cannot index past the list.
                if(position < items.size()){
                    Item i = items.get(position);
                    if(i.isItemAction()){
                        ListItemAction item = (ListItemAction)i;
                        // Tag 2 opens the forgot-password dialog and tag 3 opens registration;
                        // action rows with any other tag do nothing.
                        if(item.getTag() == 2) {
                            forgotPassword();
                        }

                        if(item.getTag() == 3) {
                            openRegistration();
                        }
                    }
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        boolean handled = false;
        switch (item.getItemId()) {
            //Action bar elements
            case android.R.id.home:
                finish();
                handled = true;
                break;
            case R.id.action_sign_in:
                // A tap during a pending request is swallowed but still reported as handled.
                if(!gettingData) {
                    loadUser();
                }
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    public void loadUser() {
        // Set before validation so a second tap cannot start a second request; each failing branch
        // below clears it again.
        gettingData = true;

        String email = adapter.getEmail();
        String password = adapter.getPassword();

        if (email.length() > 4 && email.contains("@") && email.contains(".") && !email.contains(" ")) {
            // Passwords need at least 4 characters, so "abc" is rejected with the valid-password
            // message.
            if (password.length() >= 4) {
                setProgressBarIndeterminateVisibility(true);
                Md5Encrypt m = new Md5Encrypt();

                pg = ProgressDialog.show(mContext, null, mContext.getResources().getString(R.string.loading));
                pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pg.show();

                User user = new User();
                user.setEmail(email);
                // Only the hashed password goes into the User passed to GetUser; the plain text
                // stays in the adapter.
                user.setPassword(m.md5(password));

                GetUser getUser = new GetUser();
                // The request returns at once; the outcome arrives later through userLoaded,
                // userLoadedFailed or userNotFound.
                getUser.get(mContext, user);
            } else {
                gettingData = false;
                Messages message = new Messages(mContext);
                Messages.showMessage(mContext, message.getTypeValidPassword());
            }
        }else{
            gettingData = false;
            Messages message = new Messages(mContext);
            Messages.showMessage(mContext, message.getTypeValidEmail());
        }
    }

    public void userLoaded(boolean connected){
        gettingData = false;
        // pg is null when no request has shown the dialog on this instance.
        if(pg != null) {
            pg.dismiss();
        }

        // Success is decided by whether the shared AppDelegate now holds a current user, not by
        // the connected flag.
        if(appDelegate.getCurrentUser() != null){
            // The saved id, email and password are the values a later launch reads to sign in
            // without this screen.
            savePreferences.SavePreferencesInteger("user_id", appDelegate.getCurrentUser().getUserId(), mContext);
            savePreferences.SavePreferencesString("user_email", appDelegate.getCurrentUser().getEmail(), mContext);
            savePreferences.SavePreferencesString("user_password", appDelegate.getCurrentUser().getPassword(), mContext);
            // Main is gone when it sent an unknown saved user here; it signs in again from the
            // preferences just saved.
            if(MainActivity.getMainActivity() == null) {
                startActivity(new Intent(mContext, MainActivity.class));
            } else {
                MainActivity.getMainActivity().getData();
            }

            // The screen closes only on success; on failure it stays open so the user can retry.
            finish();
        }else{
            Messages message = new Messages(mContext);
            // With no user loaded, connected tells a credentials mismatch apart from a connection
            // problem.
            if(connected) {
                Messages.showMessage(mContext, message.getEmailOrPasswordDoesNotMatch());
            }else{
                Messages.showMessage(mContext, message.getConnectionError());
            }
        }
    }

    public void forgotPassword(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(mContext.getResources().getString(R.string.email_will_be_sent));
        // Declared final so the Send listener can read the typed text after the dialog closes.
        final EditText input = new EditText(this);
        input.setHint(mContext.getResources().getString(R.string.type_username));
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        input.setLines(1);
        alert.setView(input);
        alert.setPositiveButton(mContext.getResources().getString(R.string.send), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String username = input.getText().toString();

                Messages message = new Messages(mContext);

                if(username.length() > 0) {
                    // A lighter check than loadUser: any non-empty text with "@" and "." and no
                    // space is sent.
                    if (username.contains("@") && username.contains(".") && !username.contains(" ")) {
                        SetPasswordChangeRequest request = new SetPasswordChangeRequest();
                        // The request is fire-and-forget here; its outcome is shown by
                        // changePasswordEmailSent, changePasswordUserNotFound or
                        // changePasswordFailed.
                        request.set(mContext, username);
                    } else {
                        gettingData = false;
                        Messages.showMessage(mContext, message.getTypeValidEmail());
                    }
                }else{
                    gettingData = false;
                    Messages.showMessage(mContext, message.getTypeUsername());
                }
            }
        });

        alert.setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });

        alert.show();
    }

    //User loading failed
    public void userLoadedFailed(boolean connected){
        gettingData = false;
        if(pg != null) {
            pg.dismiss();
        }

        Messages message = new Messages(mContext);
        // Shows the connection-error string resource directly, whatever the connected flag says.
        Messages.showMessage(mContext, mContext.getString(R.string.connection_error));
    }

    //User not found
    public void userNotFound(boolean connected){
        gettingData = false;
        if(pg != null) {
            pg.dismiss();
        }

        Messages message = new Messages(mContext);
        Messages.showMessage(mContext, mContext.getString(R.string.email_password_wrong));
    }

    public void changePasswordEmailSent(){
        Messages message = new Messages(mContext);
        // The address in the message comes from the current user in AppDelegate, not from the text
        // typed into the dialog.
        Messages.showMessage(mContext, message.getAnEmailWasSentTo() + " " + appDelegate.getCurrentUser().getEmail() + ". " + message.getCheckInbox());
    }

    public void changePasswordUserNotFound(){
        Messages message = new Messages(mContext);
        Messages.showMessage(mContext, message.getUserNotRegistered());
    }

    public void changePasswordFailed(){
        Messages message = new Messages(mContext);
        Messages.showMessage(mContext, message.getConnectionError());
    }

    //Open register view controller
    public void openRegistration(){
        Intent intent = new Intent(mContext, RegisterViewController.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background, so this screen cannot be dismissed to
        // reveal what was under it.
        moveTaskToBack(true);
    }

    /**
     * Returns the most recently created instance, or null before any onCreate has run.
     */
    public static LoginViewController getLoginViewController() {
        return loginViewController;
    }

    public static void setLoginViewController(LoginViewController loginViewController) {
        LoginViewController.loginViewController = loginViewController;
    }
}

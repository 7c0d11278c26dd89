/*
 * Runs the registration form: name and last name under one section, then email, password and a
 * retyped password under another. Save checks the fields in a fixed order, shows the message for
 * the first rule that fails, and otherwise shows a spinner and sends the data to SetUser with the
 * password MD5-hashed. On success userSet saves the current user to preferences, flags a data
 * reload and starts GetUser to load the new account. userLoaded then dismisses the dialog and
 * closes the screen. The static instance set in onCreate gives other classes a handle on this
 * screen for these calls.
 */
package org.valtebex.avocado.view_controller;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;

import org.valtebex.avocado.R;
import org.valtebex.avocado.get.GetUser;
import org.valtebex.avocado.list_setup.Item;
import org.valtebex.avocado.list_setup.ListAdapterRegister;
import org.valtebex.avocado.list_setup.ListItemInputText;
import org.valtebex.avocado.list_setup.ListSection;
import org.valtebex.avocado.set.SetUser;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.Md5Encrypt;
import org.valtebex.avocado.util.Messages;
import org.valtebex.avocado.util.SavePreferences;

public class RegisterViewController extends AppCompatActivity {
    private final static String TAG = RegisterViewController.class.getSimpleName();
    AppDelegate appDelegate = AppDelegate.getInstance();
    SavePreferences savePreferences = new SavePreferences();

    Context mContext;
    ProgressDialog pg;
    ListView listView;
    ListAdapterRegister adapter;
    ArrayList<Item> items = new ArrayList<>();

    //Singleton
    private static RegisterViewController registerViewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_register);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Action Bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

        mContext = this;
        RegisterViewController.setRegisterViewController(this);

        setTitle(mContext.getString(R.string.action_register));

        listView = (ListView)findViewById(R.id.listview);

        setupList();
    }

    public void setupList(){
        items.clear();
        items.add(new ListSection(getResources().getString(R.string.personal_information)));
        // The trailing numbers 0 to 4 tag the five input rows; the adapter's getters return their
        // typed values.
        items.add(new ListItemInputText("", getResources().getString(R.string.placeholder_name), 0));
        items.add(new ListItemInputText("", getResources().getString(R.string.placeholder_lastname), 1));
        items.add(new ListSection(getResources().getString(R.string.access)));
        items.add(new ListItemInputText("", getResources().getString(R.string.placeholder_email), 2));
        items.add(new ListItemInputText("", getResources().getString(R.string.placeholder_password), 3));
        items.add(new ListItemInputText("", getResources().getString(R.string.placeholder_retype_password), 4));

        adapter = new ListAdapterRegister(mContext, items);

        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save, menu);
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
            case R.id.action_save:
                setUser();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    public void setUser() {
        String name = adapter.getName();
        String lastname = adapter.getLastname();
        String email = adapter.getEmail();
        String password = adapter.getPassword();
        String repassword = adapter.getRetypePassword();

        if (name.length() > 0 && lastname.length() > 0 && email.length() > 0 && password.length() > 0) {
            if (email.length() > 4 && email.contains("@") && email.contains(".") && !email.contains(" ")) {
                if (password.length() >= 4) {
                    // The retyped value must be equal character for character, so case differences
                    // count as a mismatch.
                    if (password.equals(repassword)) {
                        //Show progress dialog
                        pg = ProgressDialog.show(mContext, null, mContext.getResources().getString(R.string.loading));
                        pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        pg.show();

                        setProgressBarIndeterminateVisibility(true);

                        Md5Encrypt m = new Md5Encrypt();

                        SetUser user = new SetUser();
                        // Only the hash of the password is sent; the spinner stays up until a
                        // callback dismisses it.
                        user.set(mContext, name, lastname, email, m.md5(password));
                    } else {
                        //Show message to user
                        Messages message = new Messages(mContext);
                        Messages.showMessage(mContext, message.getPasswordDoesNotMatch());
                    }
                } else {
                    //Show message to user
                    Messages message = new Messages(mContext);
                    Messages.showMessage(mContext, message.getPasswordSmall());
                }
            } else {
                //Show message to user
                Messages message = new Messages(mContext);
                Messages.showMessage(mContext, message.getEmailNotValid());
            }
        } else {
            //Show message to user
            Messages message = new Messages(mContext);
            Messages.showMessage(mContext, message.getEnterAllFields());
        }
    }

    //User loaded and authenticate
    public void userLoaded(boolean connected){
        if(pg != null) {
            pg.dismiss();
        }

        // Only user_id is written here; userSet already stored id, email and password before this
        // lookup.
        if(appDelegate.getCurrentUser() != null){
            savePreferences.SavePreferencesInteger("user_id", appDelegate.getCurrentUser().getUserId(), mContext);
            // Closing the screen returns to whatever activity opened registration.
            finish();
        }else{
            Messages message = new Messages(mContext);
            Messages.showMessage(mContext, message.getConnectionError());
        }
    }

    //User registered, load it
    public void userSet(){
        //Save user preferences
        savePreferences.SavePreferencesInteger("user_id", appDelegate.getCurrentUser().getUserId(), mContext);
        savePreferences.SavePreferencesString("user_email", appDelegate.getCurrentUser().getEmail(), mContext);
        savePreferences.SavePreferencesString("user_password", appDelegate.getCurrentUser().getPassword(), mContext);

        // Sets the reload flag in the shared AppDelegate after the account is created.
        appDelegate.setReloadData(true);

        //Check if user is valid
        Md5Encrypt m = new Md5Encrypt();

        // The spinner from setUser stays visible through this lookup; userLoaded dismisses it.
        GetUser getUser = new GetUser();
        // Looks up the account just created using the current user object AppDelegate holds, so
        // userSet needs that object set before it is called.
        getUser.get(mContext, appDelegate.getCurrentUser());
    }

    //Email already registered
    public void userAlreadyRegistered(){
        // Dismisses the spinner opened in setUser before telling the user the email is already
        // taken.
        if(pg != null) {
            pg.dismiss();
        }

        Messages message = new Messages(mContext);
        Messages.showMessage(mContext, message.getUserAlreadyRegistered());
    }

    //User registration failed
    public void userSetFailed(){
        if(pg != null) {
            pg.dismiss();
        }

        Messages message = new Messages(mContext);
        Messages.showMessage(mContext, message.getConnectionError());
    }

    /**
     * Returns the most recently created instance, or null before any onCreate has run.
     */
    public static RegisterViewController getRegisterViewController() {
        return registerViewController;
    }

    public static void setRegisterViewController(RegisterViewController registerViewController) {
        RegisterViewController.registerViewController = registerViewController;
    }
}

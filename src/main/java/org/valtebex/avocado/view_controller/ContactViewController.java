/*
 * Shows a fixed contact list built from string resources and opens an email app for a tapped
 * contact. setupList creates one Contact, turns each contact into a blank spacer row and a contact
 * row, and sets a click listener that builds a mailto address with a preset subject from the row's
 * fifth text. The action bar offers only the Up button, which closes the screen and clears the
 * static instance.
 */
package org.valtebex.avocado.view_controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import org.valtebex.avocado.R;
import org.valtebex.avocado.list_setup.Item;
import org.valtebex.avocado.list_setup.ListAdapterContact;
import org.valtebex.avocado.list_setup.ListItemBlank;
import org.valtebex.avocado.list_setup.ListItemContact;
import org.valtebex.avocado.model.Contact;
import org.valtebex.avocado.util.AppDelegate;

public class ContactViewController extends AppCompatActivity {
	private final static String TAG = "ContactViewController";
	/**
	 * Set in onCreate and cleared when the screen is left through the Up button; read through
	 * getActivityInstance.
	 */
	private static ContactViewController activityInstance;
	AppDelegate appDelegate = AppDelegate.getInstance();
	Context mContext;
	ListView listView;
	ListAdapterContact adapter;
	ArrayList<Item> items = new ArrayList<Item>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.view_contact);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);

		mContext = this;
		this.activityInstance = this;

		this.setTitle(this.mContext.getString(R.string.action_contact));

		listView = (ListView) findViewById(R.id.listview);
		setupList();
	}

	/*
	 *	Creates ListView
	 */
	public void setupList() {

		/*
		 *	Create Contacts
		 */
		Contact contact1 = new Contact();
		// All contact fields come from string resources, so the text follows the app's resource
		// configuration.
		contact1.setContactId(1);
		contact1.setName(mContext.getString(R.string.name_one));
		contact1.setPosition(mContext.getString(R.string.professor));
		contact1.setOrganization(mContext.getString(R.string.university_florida));
		contact1.setDepartment(mContext.getString(R.string.ABEC));
		contact1.setEmail(mContext.getString(R.string.contact_email_one));

		ArrayList<Contact> arrayContact = new ArrayList<Contact>();
		arrayContact.add(contact1);

		items.clear();
		// Each contact adds two rows, so contact i is at position 2i + 1; the single contact here
		// is at position 1.
		for(int i = 0; i < arrayContact.size(); i++) {
			Contact c = arrayContact.get(i);
			items.add(new ListItemBlank());
			items.add(new ListItemContact(c.getName(),c.getPosition(), c.getOrganization(), c.getDepartment(), c.getEmail(), i));
		}
		adapter = new ListAdapterContact(mContext, items);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapt, View view,
									int position, long id) {

				// Only contact rows react; tapping the spacer row does nothing.
				Item i = items.get(position);
				if(i.isItemContact())
				{
					ListItemContact item = (ListItemContact) adapter.getItem(position);

					Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
					// The fifth text of the row is the contact's email as passed to
					// ListItemContact; the subject is already URL-encoded with %20 for spaces and
					// the body is empty.
					String sURL = "mailto:" + item.getFifthText() + "?subject=Smartirrigation%20Avocado&body=";

					Uri data = Uri.parse(sURL);
					intent.setData(data);
					startActivity(intent);

				}

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating a menu, so no menu items appear besides the Up button.
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean action=true;

		switch (item.getItemId()) {
			case android.R.id.home:
				this.finish();
				// The static reference is cleared after finish so getActivityInstance no longer
				// returns this closing screen.
				this.setActivityInstance(null);
				break;

			default:
				action = super.onOptionsItemSelected(item);
				break;
		}


		return action;
	}

	public static ContactViewController getActivityInstance() {
		return activityInstance;
	}

	public static void setActivityInstance(ContactViewController activityInstance) {
		ContactViewController.activityInstance = activityInstance;
	}


}

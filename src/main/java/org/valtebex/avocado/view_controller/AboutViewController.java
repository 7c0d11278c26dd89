package org.valtebex.avocado.view_controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import org.valtebex.avocado.R;
import org.valtebex.avocado.list_setup.Item;
import org.valtebex.avocado.list_setup.ListAdapterAbout;
import org.valtebex.avocado.list_setup.ListItemAction;
import org.valtebex.avocado.list_setup.ListItemBlank;
import org.valtebex.avocado.list_setup.ListItemSubtitleImage;
import org.valtebex.avocado.list_setup.ListItemText;
import org.valtebex.avocado.list_setup.ListSection;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.DateMethods;

public class AboutViewController extends AppCompatActivity {
	/**
	 * Set to this activity in onCreate; reset to null in onOptionsItemSelected when the up button
	 * finishes it.
	 */
	private static AboutViewController activityInstance;

	Context mContext;
	/**
	 * Singleton read once at construction; it supplies the year-only date format used in the
	 * footer.
	 */
	AppDelegate appDelegate=AppDelegate.getInstance();
	
	/**
	 * Row models in display order; because of the header view, the row at index i is at ListView
	 * position i + 1.
	 */
	ArrayList<Item> items=new ArrayList<Item>();

	ListView listView;
	ListAdapterAbout adapter;

	View footerView;
	TextView footerLabel;
	TextView versionLabel;

	DateMethods dateMethods;
	
	private static final String TAG = "AboutViewController";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_about);
		// Portrait lock keeps the activity from being recreated on rotation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		ActionBar actionBar = getSupportActionBar();
		// Up navigation sends android.R.id.home, handled in onOptionsItemSelected.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);

		mContext = this;
		activityInstance = this;

		setTitle(mContext.getString(R.string.action_about));

		dateMethods=new DateMethods(mContext);

		listView = (ListView) findViewById(R.id.listview);

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, because the ListView takes the footer through addFooterView.
		footerView = inflater.inflate(R.layout.list_item_text_bottom, null, false);
		footerView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_50));

		footerLabel = (TextView) footerView.findViewById(R.id.main_label);//add date
		footerLabel.setTextSize(14f);
		footerLabel.setTextColor(Color.GRAY);
		footerLabel.setBackgroundColor(mContext.getResources().getColor(R.color.grey_50));
		footerLabel.setTypeface(null, Typeface.NORMAL);

		versionLabel = (TextView) footerView.findViewById(R.id.second_label);//add version
		versionLabel.setTextSize(14f);
		versionLabel.setTextColor(Color.GRAY);
		versionLabel.setBackgroundColor(mContext.getResources().getColor(R.color.grey_50));
		versionLabel.setTypeface(null, Typeface.NORMAL);

		// The footer is added before setupList sets the adapter; older Android versions reject
		// addFooterView after setAdapter.
		listView.addFooterView(footerView);

		// Needs listView, dateMethods and both footer labels set up first, because setupList
		// writes into them.
		setupList();
	}

	/**
	 * items.clear() resets the rows, but each call also adds a new header view, so a second call
	 * would show two headers and shift every click position by one.
	 */
	public void setupList(){
		items.clear();

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View headerView=inflater.inflate(R.layout.list_item_description, null, false);

		TextView mainLabel = (TextView) headerView.findViewById(R.id.main_label);//add details
		mainLabel.setText(Html.fromHtml(getResources().getString(R.string.about_description)));

		// The header takes position 0, so the first blank row is at position 1 and the website
		// action at position 2.
		listView.addHeaderView(headerView);

		items.add(new ListItemBlank());

		// The integer arguments passed to these row constructors are not what the click switch
		// reads; it uses ListView positions.
		items.add(new ListItemAction(getResources().getString(R.string.smartirrigation_apps_website),1));

		items.add(new ListSection(getResources().getString(R.string.realization)));

		// Positions 4 to 8 hold the five organization rows, in this order, matching cases 4 to 8
		// in the switch.
		items.add(new ListItemSubtitleImage(getResources().getString(R.string.valtebex),getResources().getString(R.string.valtebex_website),R.drawable.valtebex_logo,3));
		items.add(new ListItemSubtitleImage(getResources().getString(R.string.uf),getResources().getString(R.string.uf_website),R.drawable.uf_logo,4));
		items.add(new ListItemSubtitleImage(getResources().getString(R.string.uga),getResources().getString(R.string.uga_website),R.drawable.uga_logo,5));
		items.add(new ListItemSubtitleImage(getResources().getString(R.string.usda),getResources().getString(R.string.usda_website),R.drawable.usda_logo,6));
		items.add(new ListItemSubtitleImage(getResources().getString(R.string.nifa),getResources().getString(R.string.nifa_website),R.drawable.nifa_logo,7));

		items.add(new ListSection(getResources().getString(R.string.weather_data_sources)));

		// Section header at position 9, then these rows at 10, 11 and 12, matching the NWS, FAWN
		// and AEMN cases.
		items.add(new ListItemSubtitleImage(getResources().getString(R.string.nws),getResources().getString(R.string.nws_website),R.drawable.nws_logo,8));
		items.add(new ListItemSubtitleImage(getResources().getString(R.string.fawn),getResources().getString(R.string.fawn_website),R.drawable.fawn_logo,9));
		items.add(new ListItemSubtitleImage(getResources().getString(R.string.aemn),getResources().getString(R.string.aemn_website),R.drawable.aemn_logo,10));

		items.add(new ListSection(getResources().getString(R.string.development)));

		items.add(new ListItemSubtitleImage(getResources().getString(R.string.austn),getResources().getString(R.string.austn_website),R.drawable.ic_austn_logo,12));

		items.add(new ListItemBlank());

		// With the blank rows in between, these three text rows land at positions 16, 18 and 20.
		items.add(new ListItemText(getResources().getString(R.string.development_resources),14,0));
		items.add(new ListItemBlank());
		items.add(new ListItemText(getResources().getString(R.string.terms_of_use),16,0));
		items.add(new ListItemBlank());
		items.add(new ListItemText(getResources().getString(R.string.contact),18,0));

		/** Initializes the footer views*/
		footerLabel.setVisibility(View.VISIBLE);
		footerLabel.setText(mContext.getString(R.string.smartirrigation_copyright) + " " +dateMethods.dateToString(new Date(), appDelegate.getDateFormatYear()));

		versionLabel.setVisibility(View.VISIBLE);
		// The version text is a fixed literal here, not read from the package info.
		versionLabel.setText("v1.1.3");


		adapter=new ListAdapterAbout(mContext, items);
		listView.setAdapter(adapter);

		// Positions count the header view as position 0
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				// Position map: 2 app website, 4 to 8 organizations, 10 to 12 weather sources, 14
				// developer, 16 resources screen, 18 terms, 20 contact. Every position not listed
				// is a section, blank, header or footer row and falls through to default.
				switch(position){
					case 2:
						String urlI = mContext.getResources().getString(R.string.smartirrigation_apps_url);
						// Each link case opens the URL with ACTION_VIEW; startActivity throws
						// ActivityNotFoundException if no app on the device can handle it.
						Intent iI = new Intent(Intent.ACTION_VIEW);
						iI.setData(Uri.parse(urlI));
						startActivity(iI);
						break;

					case 16:
						Intent iDR = new Intent(mContext, ResourcesViewController.class);
						mContext.startActivity(iDR);
						break;

					case 5:
						String urlUF = mContext.getResources().getString(R.string.ifas_url);
						Intent iUF = new Intent(Intent.ACTION_VIEW);
						iUF.setData(Uri.parse(urlUF));
						startActivity(iUF);
						break;

					case 6:
						String urlUGA = mContext.getResources().getString(R.string.ungeorgia_url);
						Intent iUGA = new Intent(Intent.ACTION_VIEW);
						iUGA.setData(Uri.parse(urlUGA));
						startActivity(iUGA);
						break;

					case 7:
						String urlUSDA = mContext.getResources().getString(R.string.usda_url);
						Intent iUSDA = new Intent(Intent.ACTION_VIEW);
						iUSDA.setData(Uri.parse(urlUSDA));
						startActivity(iUSDA);
						break;

					case 8:
						String urlNIFA = mContext.getResources().getString(R.string.nifa_url);
						Intent iNIFA = new Intent(Intent.ACTION_VIEW);
						iNIFA.setData(Uri.parse(urlNIFA));
						startActivity(iNIFA);
						break;

					case 10:
						String urlNWS= mContext.getResources().getString(R.string.nws_url);
						Intent iNWS = new Intent(Intent.ACTION_VIEW);
						iNWS.setData(Uri.parse(urlNWS));
						startActivity(iNWS);
						break;

					case 12:
						String urlAEMN= mContext.getResources().getString(R.string.aemn_url);
						Intent iAEMN = new Intent(Intent.ACTION_VIEW);
						iAEMN.setData(Uri.parse(urlAEMN));
						startActivity(iAEMN);
						break;

					case 11:
						String urlFAWN= mContext.getResources().getString(R.string.fawn_url);
						Intent iFAWN = new Intent(Intent.ACTION_VIEW);
						iFAWN.setData(Uri.parse(urlFAWN));
						startActivity(iFAWN);
						break;

					case 4:
						String urlVALTEBEX= mContext.getResources().getString(R.string.valtebex_url);
						Intent iVALTEBEX= new Intent(Intent.ACTION_VIEW);
						iVALTEBEX.setData(Uri.parse(urlVALTEBEX));
						startActivity(iVALTEBEX);
						break;

					case 14:
						String urlAUSTN= mContext.getResources().getString(R.string.austn_url);
						Intent iAUSTN= new Intent(Intent.ACTION_VIEW);
						iAUSTN.setData(Uri.parse(urlAUSTN));
						startActivity(iAUSTN);
						break;
					case 18:
						// intent is declared here and reused in case 20, since every case shares
						// the switch block's scope.
						Intent intent = new Intent(mContext,TermsViewController.class);
						mContext.startActivity(intent);
						break;
					case 20:
						intent = new Intent(mContext, ContactViewController.class);
						mContext.startActivity(intent);
						break;
					// Covers the header (0), the section headers (3, 9, 13), the blank rows and
					// the footer (21), none of which act on a click.
					default:
						break;
				}
			}
		});
	}

	/**No menu items are added.*/
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


	/**
	 * onOptionsItemSelected(MenuItem)is called every time an Options Menu item
	 * (on the Action Bar) is tapped.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			/** If the back button is tapped, we call finish().*/
			finish();
			// Cleared after finish() so getActivityInstance no longer returns this closing
			// activity.
			setActivityInstance(null);
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	/**
	 * Returns the latest created instance, or null once the up button has closed it.
	 */
	public static AboutViewController getActivityInstance() {
		return activityInstance;
	}

	public static void setActivityInstance(AboutViewController activityInstance) {
		AboutViewController.activityInstance = activityInstance;
	}
}

/*
 * Shows the current user's notifications grouped under date headers and, within each date, under
 * their parent system. onCreate starts a GetNotifications task for the user's id, with a progress
 * bar visible. notificationsLoaded hides the bar and builds rows from the notification array held
 * in AppDelegate, and notificationsLoadingFailed hides it and shows a connection error. Grouping
 * compares each notification with the one before it, so the array must arrive ordered by date and
 * then by parent for each group to get a single header. A static instance set in onCreate and
 * cleared on Up gives outside code a handle on the live screen.
 */
package org.valtebex.avocado.view_controller;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import org.valtebex.avocado.R;
import org.valtebex.avocado.get.GetNotifications;
import org.valtebex.avocado.list_setup.Item;
import org.valtebex.avocado.list_setup.ListAdapterNotifications;
import org.valtebex.avocado.list_setup.ListItemBlank;
import org.valtebex.avocado.list_setup.ListItemSubtitle;
import org.valtebex.avocado.list_setup.ListItemText;
import org.valtebex.avocado.list_setup.ListSection;
import org.valtebex.avocado.model.Notification;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.DateMethods;
import org.valtebex.avocado.util.Messages;

public class NotificationsViewController extends AppCompatActivity {
    private final static String TAG = "NotificationsViewContro";
    AppDelegate appDelegate = AppDelegate.getInstance();

    DateMethods dateMethods;
    Context mContext;
    ListView listView;
    ProgressBar progress;
    ListAdapterNotifications adapter;

    ArrayList<Item> items = new ArrayList<>();

    //Singleton
    private static NotificationsViewController notificationsViewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_notifications);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Action Bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

        mContext = this;
        NotificationsViewController.setNotificationsViewController(this);

        setTitle(mContext.getString(R.string.action_notifications));

        dateMethods = new DateMethods(mContext);

        listView = (ListView) findViewById(R.id.listview);
        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setVisibility(View.GONE);

        getNotifications();
    }

    public void setupList() {

        ArrayList<String> dates = new ArrayList<>();
        Boolean show = false;
        String currentDate = "";
        int currentSystem = 0;

        // Becomes true once the loop sees at least one notification; it only chooses the footer
        // text.
        Boolean conn = false;

        for(int i = 0; i < appDelegate.getArrayNotifications().size(); i++) {
            conn = true;
            Notification n = appDelegate.getArrayNotifications().get(i);

            Boolean newDate = false;
            // Dates are compared as raw strings, so a run of consecutive notifications with the
            // same date string shares one section header.
            if(!n.getDate().equals(currentDate)) {
                dates.add(n.getDate());

                //Add date
                newDate = true;
                currentDate = n.getDate();

                //Add date section
                Date date = dateMethods.stringToDate(n.getDate(), appDelegate.getDateFormatMonthDayYear());
                // If the date plus one day falls on today, the date is yesterday; otherwise the
                // age in days picks the label below.
                if(DateUtils.isToday(date.getTime())){
                    items.add(new ListSection(mContext.getString(R.string.today).toUpperCase() + " - " + dateMethods.dateToString(date, appDelegate.getDateFormatMonthDayYearExtended()).toUpperCase()));
                }else if(DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS)){
                    items.add(new ListSection(mContext.getString(R.string.yesterday).toUpperCase() + " - " + dateMethods.dateToString(date, appDelegate.getDateFormatMonthDayYearExtended()).toUpperCase()));
                }else{
                    Long days = dateMethods.daysBetweenDate(date, new Date());
                    // For dates more than 5 days old the header shows only the full date; for 2 to
                    // 5 days it puts the day-format text before the full date.
                    if(days > 5){
                        items.add(new ListSection(dateMethods.dateToString(date, appDelegate.getDateFormatMonthDayYearExtended()).toUpperCase()));
                    }else{
                        items.add(new ListSection(dateMethods.dateToString(date, appDelegate.getDateFormatDayExtended()).toUpperCase() + " - " + dateMethods.dateToString(date, appDelegate.getDateFormatMonthDayYearExtended()).toUpperCase()));
                    }
                }
            }

            // A system row starts whenever the parent id changes or a new date header was just
            // added; the blank spacer is added only between systems under the same date, since a
            // header already separates dates.
            if(currentSystem != n.getFather() || newDate){
                if(!newDate){
                    //Add blank space
                    items.add(new ListItemBlank());
                }

                //Add system
                items.add(new ListItemText(n.getFatherName(), 0, 0));
                currentSystem = n.getFather();
            }

            //Add notification item
            items.add(new ListItemSubtitle(n.getChildName(), n.getDescription(), 0, 0));
        }

        //Footer
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent view, because addFooterView attaches it to the list.
        View footerView = mInflater.inflate(R.layout.list_item_text_bottom, null, false);
        footerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_50));

        //Set message
        TextView footerLabel = (TextView) footerView.findViewById(R.id.main_label);
        footerLabel.setTextSize(14);
        footerLabel.setTextColor(Color.GRAY);
        footerLabel.setTypeface(null, Typeface.NORMAL);

        if (conn) {
            // Picks the singular string only for exactly one notification, e.g. "1 " plus the
            // singular text, and the plural string otherwise.
            if (appDelegate.getArrayNotifications().size() == 1) {
                footerLabel.setText(appDelegate.getArrayNotifications().size() + " " + getResources().getString(R.string.notification_listed));
            } else {
                footerLabel.setText(appDelegate.getArrayNotifications().size() + " " + getResources().getString(R.string.notifications_listed));
            }
        } else {
            footerLabel.setText(getResources().getString(R.string.no_recent_notifications));
        }

        listView.addFooterView(footerView);

        // A new adapter is built over the refilled items on each load.
        adapter = new ListAdapterNotifications(mContext, items);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the action bar shows no items beyond Up.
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
                // Clears the static handle after finishing so other code no longer finds this
                // screen.
                NotificationsViewController.setNotificationsViewController(null);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    public void getNotifications(){
        // Clears the rows and the adapter first so a reload does not add to rows from a previous
        // load.
        items.clear();
        if(adapter != null) {
            adapter.clear();
        }

        // With no current user nothing is requested, and the progress bar stays hidden.
        if(appDelegate.getCurrentUser() != null) {
            //Show progress bar
            progress.setVisibility(View.VISIBLE);

            GetNotifications notifications = new GetNotifications();
            // The user id is passed as the task's single string argument.
            notifications.execute("" + appDelegate.getCurrentUser().getUserId());
        }
    }

    public void notificationsLoaded(){
        progress.setVisibility(View.GONE);
        // Rows are built only after the load reports success, from the array it filled in
        // AppDelegate.
        setupList();
    }

    public void notificationsLoadingFailed(){
        progress.setVisibility(View.GONE);
        Messages message = new Messages(mContext);
        Messages.showMessage(mContext, message.getConnectionError());
    }

    public static NotificationsViewController getNotificationsViewController() {
        return notificationsViewController;
    }

    public static void setNotificationsViewController(NotificationsViewController notificationsViewController) {
        NotificationsViewController.notificationsViewController = notificationsViewController;
    }
}

/*
 * Lets the user pick a new time for one of the three reminders, chosen by the "time" extra (1, 2
 * or 3) sent by Reminder. Saving reads the hour and minute from the TimePicker and writes them
 * under the part's hour and minute keys into both of the part's preference files. It then
 * schedules a daily broadcast to AlertReceiver with request code equal to the part, starts
 * Reminder and finishes. Cancelling starts Reminder without saving.
 */
package com.briribex.duarizk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

public class reminder_change extends AppCompatActivity {

    TimePicker timePicker;
    Button save;
    TextView title,smalldesc;

    /**
     * Holds the part from the intent; 0 means no part, and then btnSave saves nothing.
     */
    int part = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_change);


        //for toolbar add
        ActionBar actionBar = this.getSupportActionBar();
        // Shows the up arrow, handled in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);




        title = findViewById(R.id.title);
        save = findViewById(R.id.save);
        timePicker = findViewById(R.id.timePicker);


        //get position for set time
        Intent intent = getIntent();
        if (intent != null) {
            // getIntExtra returns 0 when the extra is missing, and then no title is set.
            part = intent.getIntExtra("time", 0);
            // The title names the part being edited. Parts 1, 2 and 3 each have their own string.
            if (part == 1) {
                title.setText(getResources().getString(R.string.setting_sabah));
            }
            if (part == 2) {
                title.setText(getResources().getString(R.string.setting_middle));
            }
            if (part == 3) {
                title.setText(getResources().getString(R.string.setting_masae));
            }

        } else {
            intent.getIntExtra("time", 0);
            title.setText("لم ينتمكن من تحديد التوقيت");
            // Hides the save button and the picker so no time can be chosen without a part.
            save.setVisibility(View.GONE);
            timePicker.setVisibility(View.GONE);
        }

    }

    public void btnSave(View view) {
        String timeHourIs = "";
        String timeMinuteIs = "";
        int timeHour,timeMinute;
        // getHour and getMinute exist from API 23. Older versions use getCurrentHour and
        // getCurrentMinute, whose Integer results are unboxed here; both give the hour in 0..23.
        if (Build.VERSION.SDK_INT >= 23 ){
            timeHour = timePicker.getHour();
            timeMinute = timePicker.getMinute();
        } else {
            timeHour = timePicker.getCurrentHour();
            timeMinute = timePicker.getCurrentMinute();
        }


        // Any part outside 1..3 leaves both keys empty. Saving and scheduling are then skipped, but
        // Reminder is still opened.
        if(part == 0){
            timeHourIs = "";
            timeMinuteIs = "";
        }
        if(part == 1){
            timeHourIs = "sabahHour";
            timeMinuteIs = "sabahMinute";
        }
        if(part == 2){
            timeHourIs = "middleHour";
            timeMinuteIs = "middleMinute";
        }
        if(part == 3){
            timeHourIs = "masaeHour";
            timeMinuteIs = "masaeMinute";
        }


        // if all variables are set then schedule the alarm
        if (!timeHourIs.equals("") && !timeMinuteIs.equals("")) {

            //set time to sharedPre
            SharedPreferences.Editor editor1 = this.getSharedPreferences(timeHourIs, Context.MODE_PRIVATE).edit();
            // Both keys go into both files because Reminder reads the hour from the file named
            // after the hour key and the minute from the file named after the minute key. Example:
            // part 1 at 7:30 puts sabahHour=7 and sabahMinute=30 into both the sabahHour and
            // sabahMinute files.
            SharedPreferences.Editor editor2 = this.getSharedPreferences(timeMinuteIs, Context.MODE_PRIVATE).edit();
            editor1.putInt(timeHourIs, timeHour);
            editor1.putInt(timeMinuteIs, timeMinute);
            // commit writes synchronously, so the Reminder started below reads the new values in
            // its onCreate.
            editor1.commit();
            editor2.putInt(timeHourIs, timeHour);
            editor2.putInt(timeMinuteIs, timeMinute);
            editor2.commit();


            // set the daily alarm
            startAlarm(timeHour, timeMinute,part);
        }


        Intent intent = new Intent(getApplicationContext(), Reminder.class);
        startActivity(intent);
        // Finishing here leaves the new Reminder in place of this screen.
        finish();
    }

    /**
     * Same steps as Reminder.startAlarm, so the PendingIntent (AlertReceiver, request code part)
     * matches that one and replaces any earlier alarm for this part.
     */
    private void startAlarm(int h,int m,int part){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);
        calendar.set(Calendar.SECOND, 0);
        // Example: at 23:50, choosing 23:45 gives 23:45 today, which has passed, so the first
        // alarm comes tomorrow at 23:45.
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DATE, 1);
        }


        Intent alertintent = new Intent(getApplicationContext(), AlertReceiver.class);
        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(getApplicationContext(), part, alertintent, PendingIntent.FLAG_UPDATE_CURRENT));
    }



    /**
     * Starts Reminder without finishing, so this screen stays on the back stack beneath it.
     */
    public void btnCancel(View view) {
        Intent intent = new Intent(getApplicationContext(), Reminder.class);
        startActivity(intent);
    }



    //for toolbar add
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the shared mainmenu for the toolbar.
        getMenuInflater().inflate(R.menu.mainmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            //back pres event for toolbar like activity
            case android.R.id.home:
                // The up arrow closes this screen without saving.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

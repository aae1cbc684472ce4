/*
 * Shows the three daily reminder times with an on/off switch for each, and keeps both the switch
 * states and the alarms in step. On create it reads each switch flag from the "sabah", "middle" or
 * "masae" preference file and each hour and minute from its own preference file, shows the times
 * as h:m, and cancels the alarm of every part whose flag is 0. Toggling a switch commits 1 or 0
 * and starts or cancels a daily broadcast to AlertReceiver, keyed by request code 1, 2 or 3. The
 * change buttons open reminder_change with the part number and finish this screen. reminder_change
 * saves the time and starts a new Reminder, so onCreate reloads the values.
 */
package com.briribex.duarizk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;

public class Reminder extends AppCompatActivity {

    private Switch switch1,switch2,switch3;
    TextView sabahtime,middletime,masaetime;
    /**
     * The three flags hold 0 for off and 1 for on. The six hour and minute values hold the saved
     * time and stay 0 when nothing was saved.
     */
    int sabah = 0,middle = 0,masae = 0,
            sabahHour,sabahMinute,
            middleHour,middleMinute,
            masaeHour,masaeMinute;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);



        //for toolbar add
        ActionBar actionBar = this.getSupportActionBar();
        // Shows the up arrow. Pressing it reaches onOptionsItemSelected with android.R.id.home,
        // which finishes this screen.
        actionBar.setDisplayHomeAsUpEnabled(true);


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads the banner ad into the adView of activity_reminder.
        mAdView.loadAd(adRequest);


        switch1 = findViewById(R.id.switch1);
        switch2 = findViewById(R.id.switch2);
        switch3 = findViewById(R.id.switch3);
        sabahtime = findViewById(R.id.sabahtime);
        middletime = findViewById(R.id.middletime);
        masaetime = findViewById(R.id.masaetime);

        //get switch is: 0 or 1
        SharedPreferences sharedPref1 = getSharedPreferences("sabah", Context.MODE_PRIVATE);
        SharedPreferences sharedPref2 = getSharedPreferences("middle", Context.MODE_PRIVATE);
        SharedPreferences sharedPref3 = getSharedPreferences("masae", Context.MODE_PRIVATE);
        String restoredText1 = sharedPref1.getString("text", null);
        String restoredText2 = sharedPref2.getString("text", null);
        String restoredText3 = sharedPref3.getString("text", null);

        if (restoredText1 != null || restoredText2 != null || restoredText3 != null) {
            sabah = sharedPref1.getInt("sabah", 0);

        }
        // Each flag is read from its own file under a key of the same name and defaults to 0, so
        // every switch starts off on a fresh install.
        sabah = sharedPref1.getInt("sabah", 0);
        middle = sharedPref2.getInt("middle", 0);
        masae = sharedPref3.getInt("masae", 0);





        //get time is: 0:0
        SharedPreferences sharedPre = getSharedPreferences("sabahHour", Context.MODE_PRIVATE);
        // Each value is read from the file named like its key. reminder_change writes both the
        // hour key and the minute key into both files of a part, so each read here finds its
        // value.
        SharedPreferences sharedPre1 = getSharedPreferences("middleHour", Context.MODE_PRIVATE);
        SharedPreferences sharedPre2 = getSharedPreferences("masaeHour", Context.MODE_PRIVATE);

        SharedPreferences sharedPre3 = getSharedPreferences("sabahMinute", Context.MODE_PRIVATE);
        SharedPreferences sharedPre4 = getSharedPreferences("middleMinute", Context.MODE_PRIVATE);
        SharedPreferences sharedPre5 = getSharedPreferences("masaeMinute", Context.MODE_PRIVATE);

        String restoredTexttime1 = sharedPre.getString("text", null);
        String restoredTexttime2 = sharedPre1.getString("text", null);
        String restoredTexttime3 = sharedPre2.getString("text", null);
        String restoredTexttime4 = sharedPre3.getString("text", null);
        String restoredTexttime5 = sharedPre4.getString("text", null);
        String restoredTexttime6 = sharedPre5.getString("text", null);
        if (restoredTexttime1 != null || restoredTexttime2 != null || restoredTexttime3 != null || restoredTexttime4 != null || restoredTexttime5 != null || restoredTexttime6 != null) {
            sabahHour = sharedPre.getInt("sabahHour", 0);
            middleHour = sharedPre1.getInt("middleHour", 0);
            masaeHour = sharedPre2.getInt("masaeHour", 0);
            sabahMinute = sharedPre3.getInt("sabahMinute", 0);
            middleMinute = sharedPre4.getInt("middleMinute", 0);
            masaeMinute = sharedPre5.getInt("masaeMinute", 0);
        }

        // An unsaved time reads as 0 and shows as 0:0. Turning a switch on before a time is saved
        // schedules 00:00, which startAlarm moves to tomorrow because it is already past.
        sabahHour = sharedPre.getInt("sabahHour", 0);
        middleHour = sharedPre1.getInt("middleHour", 0);
        masaeHour = sharedPre2.getInt("masaeHour", 0);

        sabahMinute = sharedPre3.getInt("sabahMinute", 0);
        middleMinute  = sharedPre4.getInt("middleMinute", 0);
        masaeMinute  = sharedPre5.getInt("masaeMinute", 0);

        //show the saved times
        sabahtime.setText(sabahHour+":"+sabahMinute);
        // Values are not zero-padded: hour 18 and minute 5 show as 18:5.
        middletime.setText(middleHour+":"+middleMinute);
        masaetime.setText(masaeHour+":"+masaeMinute);





        // The switches are set before their listeners are attached below, so restoring the state
        // fires no listener and schedules nothing. An off part has its alarm cancelled here, and
        // an on part keeps the alarm set earlier.
        if (sabah == 0) {
            switch1.setChecked(false);
            cancelAlarm(1);
        }else{
            switch1.setChecked(true);
        }
        if (middle == 0) {
            switch2.setChecked(false);
            cancelAlarm(2);
        }else{
            switch2.setChecked(true);
        }
        if (masae == 0) {
            switch3.setChecked(false);
            cancelAlarm(3);
        }else{
            switch3.setChecked(true);
        }

        //check on/off by its off/on
        final SharedPreferences.Editor editor1 = this.getSharedPreferences("sabah", Context.MODE_PRIVATE).edit();
        // Each editor writes to the same file its flag is read from, so the next onCreate sees the
        // state chosen here.
        final SharedPreferences.Editor editor2 = this.getSharedPreferences("middle", Context.MODE_PRIVATE).edit();
        final SharedPreferences.Editor editor3 = this.getSharedPreferences("masae", Context.MODE_PRIVATE).edit();


        // On commits 1 and schedules at the hour and minute loaded above. Off commits 0 and
        // cancels request code 1.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    editor1.putInt("sabah", 1);
                    // commit writes synchronously, so the flag is stored before the alarm changes.
                    editor1.commit();
                    // Uses the fields loaded in onCreate. A new time only arrives through
                    // reminder_change, which starts a fresh Reminder that reloads them.
                    startAlarm(sabahHour, sabahMinute,1);
                }else{
                    editor1.putInt("sabah", 0);
                    editor1.commit();
                    cancelAlarm(1);
                }
            }
        });


        // Same steps for the middle part, with flag key "middle" and request code 2.
        switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    editor2.putInt("middle", 1);
                    editor2.commit();
                    startAlarm(middleHour, middleMinute,2);
                }else{
                    editor2.putInt("middle", 0);
                    editor2.commit();
                    cancelAlarm(2);
                }
            }
        });


        // Same steps for the masae part, with flag key "masae" and request code 3.
        switch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    editor3.putInt("masae", 1);
                    editor3.commit();
                    startAlarm(masaeHour, masaeMinute,3);
                }else{
                    editor3.putInt("masae", 0);
                    editor3.commit();
                    cancelAlarm(3);
                }
            }
        });


    }

    //cancel the alarm of one of the parts
    private void cancelAlarm(int part){
        // The cancel matches only the PendingIntent that startAlarm and reminder_change build:
        // same receiver class and request code = part number (1..3). Changing either one here
        // leaves the old alarm running.
        Intent alertintent = new Intent(getApplicationContext(), AlertReceiver.class);
        AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        // getSystemService may return null, and then nothing is cancelled.
        if (alarmManager != null) {
            // getBroadcast yields a PendingIntent equal to the one used when scheduling, and
            // AlarmManager.cancel removes any alarm set with an equal PendingIntent.
            alarmManager.cancel(PendingIntent.getBroadcast(getApplicationContext(), part, alertintent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }



    /**
     * Bound from the layout. It passes part 1 in the "time" extra and finishes this screen, so
     * saving in reminder_change starts a fresh Reminder that reads the new time.
     */
    public void btnChange1(View view) {
        Intent intent = new Intent(getApplicationContext(), reminder_change.class);
        intent.putExtra("time", 1);
        startActivity(intent);
        finish();
    }
    /**
     * Opens the time picker for part 2.
     */
    public void btnChange2(View view) {
        Intent intent = new Intent(getApplicationContext(), reminder_change.class);
        intent.putExtra("time", 2);
        startActivity(intent);
        finish();
    }
    /**
     * Opens the time picker for part 3.
     */
    public void btnChange3(View view) {
        Intent intent = new Intent(getApplicationContext(), reminder_change.class);
        intent.putExtra("time", 3);
        startActivity(intent);
        finish();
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
                // The up arrow closes this screen without any other action.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    //schedule the daily alarm of one of the parts
    private void startAlarm(int h,int m,int part){
        // The alarm is set for h:m:00, with milliseconds taken from the current time, today or,
        // once that moment has passed, tomorrow. It then repeats every 24 hours.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);
        calendar.set(Calendar.SECOND, 0);
        // Example: at 14:30 with h=9 and m=0, the calendar reads 09:00 today, which is before now,
        // so one day is added and the first alarm fires tomorrow at 09:00.
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DATE, 1);
        }


        Intent alertintent = new Intent(getApplicationContext(), AlertReceiver.class);
        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP counts wall-clock time and wakes the device. Setting an alarm with a
        // PendingIntent equal to an earlier one replaces that alarm, so each part has at most one
        // alarm, and it can be removed by cancelAlarm with the same request code.
        alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(getApplicationContext(), part, alertintent, PendingIntent.FLAG_UPDATE_CURRENT));
    }




}

/*
 * Checks the reminder screens through what Android keeps: the SharedPreferences values they write,
 * the alarms Robolectric's AlarmManager shadow records, and the notification posted when an
 * alarm's broadcast runs. The sabah switch sets request code 1, saving the middle time sets code
 * 2, and switch3 sets code 3. The change buttons are picked by position, and index 1 opens the
 * middle part.
 */
package com.briribex.duarizk;

import static com.briribex.duarizk.Screens.launch;
import static com.briribex.duarizk.Screens.next;
import static com.briribex.duarizk.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    static List<ScheduledAlarm> alarms(Context context) {
        // Lists the alarms that are set now, as the shadow records them; a cancelled alarm drops
        // out of the list.
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * The daily alarm that is set for AlertReceiver under the given part's request code. It must
     * first go off at the next occurrence of its time, within a day from now.
     */
    static PendingIntent alarm(Context context, int part) {
        long now = System.currentTimeMillis();
        for (ScheduledAlarm alarm : alarms(context)) {
            PendingIntent operation = alarm.operation;
            if (shadowOf(operation).getRequestCode() == part) {
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
                // The trigger must fall within a day of now, with up to a minute of slack before
                // now. For example, at 10:30 a 0:05 alarm must trigger at 0:05 the next day, 13 h
                // 35 min ahead.
                assertTrue(alarm.getTriggerAtMs() > now - 60000 && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
                assertEquals(AlertReceiver.class.getName(), shadowOf(operation).getSavedIntent().getComponent().getClassName());
                return operation;
            }
        }
        // Returns null when no alarm has that request code, so the caller's assertNotNull fails.
        return null;
    }

    static int saved(Context context, String key) {
        // Each value lives in its own preferences file, named after its key and stored under that
        // same key; -1 means it was never written.
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getInt(key, -1);
    }

    @Test
    public void aSwitchStoresItsFlagAndSetsOrCancelsThatPartsAlarm() throws Exception {
        ShortDuaList global = launch();
        tap(global, R.string.reminder, 0);
        Reminder reminder = next(global, Reminder.class);
        // With nothing saved, every time shows as 0:0, with hour and minute not padded.
        assertEquals("0:0", reminder.sabahtime.getText().toString());
        assertEquals("0:0", reminder.middletime.getText().toString());
        assertEquals("0:0", reminder.masaetime.getText().toString());
        assertFalse(((Switch) reminder.findViewById(R.id.switch1)).isChecked());

        // Clicking switch1 stores 1 under "sabah" and sets exactly one alarm, with request code 1.
        reminder.findViewById(R.id.switch1).performClick();
        assertEquals(1, saved(reminder, "sabah"));
        assertNotNull(alarm(reminder, 1));
        assertEquals(1, alarms(reminder).size());
        // A newly built Reminder reads the stored flags back into its switches.
        Reminder reopened = Robolectric.buildActivity(Reminder.class).setup().get();
        assertTrue(((Switch) reopened.findViewById(R.id.switch1)).isChecked());
        assertFalse(((Switch) reopened.findViewById(R.id.switch2)).isChecked());

        reopened.findViewById(R.id.switch1).performClick();
        // Turning the switch off stores 0 and cancels the alarm, leaving none.
        assertEquals(0, saved(reminder, "sabah"));
        assertEquals(0, alarms(reminder).size());
    }

    @Test
    public void changingATimeStoresItSetsItsAlarmAndReminderShowsIt() {
        Reminder reminder = Robolectric.buildActivity(Reminder.class).setup().get();
        // Index 1 picks the second change button, which opens the editor for the middle part, as
        // its title shows; Reminder finishes itself.
        tap(reminder, R.string.change, 1);
        assertTrue(reminder.isFinishing());
        reminder_change change = next(reminder, reminder_change.class);
        assertEquals(change.getString(R.string.setting_middle), change.title.getText().toString());
        // 0:05 is stored as middleHour 0 and middleMinute 5, and Reminder shows it back as 0:5.
        change.timePicker.setHour(0);
        change.timePicker.setMinute(5);
        // Saving stores the time, sets alarm code 2 and opens Reminder again.
        tap(change, R.string.save, 0);
        assertEquals(0, saved(change, "middleHour"));
        assertEquals(5, saved(change, "middleMinute"));
        assertNotNull(alarm(change, 2));
        reminder = next(change, Reminder.class);
        assertEquals("0:5", reminder.middletime.getText().toString());
        assertEquals("0:0", reminder.sabahtime.getText().toString());

        tap(reminder, R.string.change, 2);
        change = next(reminder, reminder_change.class);
        assertEquals(change.getString(R.string.setting_masae), change.title.getText().toString());
        // Cancel opens Reminder again without writing masaeHour, which stays -1.
        tap(change, R.string.cancel, 0);
        next(change, Reminder.class);
        assertEquals(-1, saved(change, "masaeHour"));

        // Built with no intent extras, the editor has no part. Saving writes nothing and sets no
        // alarm, but it still returns to Reminder.
        reminder_change noPart = Robolectric.buildActivity(reminder_change.class).setup().get();
        tap(noPart, R.string.save, 0);
        assertEquals(0, alarms(noPart).size());
        assertEquals(-1, saved(noPart, "sabahHour"));
        next(noPart, Reminder.class);
    }

    @Test
    public void theAlarmsBroadcastPostsTheNotificationThatOpensTheList() throws Exception {
        Reminder reminder = Robolectric.buildActivity(Reminder.class).setup().get();
        reminder.findViewById(R.id.switch3).performClick();
        // Sends the broadcast of alarm code 3, and idling the main looper lets AlertReceiver run
        // before the checks.
        alarm(reminder, 3).send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) reminder.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted with id 1, and tapping it opens GlobalList.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("وقت الدعاء!", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(GlobalList.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}

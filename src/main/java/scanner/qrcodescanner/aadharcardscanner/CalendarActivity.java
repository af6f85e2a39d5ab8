/*
 * Builds a calendar event as a seven-line VEVENT block and starts an encoder activity with it and
 * the QR_CODE format. The block comes either from the form or from an event read from the device
 * calendar. The date and time fields open picker dialogs through showDialog. dateFieldIndex and
 * timeFieldIndex record which field was tapped, so the shared listeners write into the from or the
 * to field. The encode button needs all seven fields filled and turns the shown "yyyy/MM/dd" and
 * "hh:mm AM" text into compact values. The pick button first checks both calendar permissions, and
 * loadCalendarEvents fills events in the same order as the titles shown, so the chosen list
 * position selects the event.
 */
package scanner.qrcodescanner.aadharcardscanner;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.zxing.BarcodeFormat;

import model.CalendarEvent;
import permission.PermissionHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarActivity extends AppCompatActivity {
    /**
     * Shared by both date fields; dateFieldIndex, set by the tapped field's click listener,
     * decides which field receives the text.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet (DatePicker view, int year, int month, int day) {
            CalendarActivity.this.selectedYear = year;
            // The picker reports a 0-based month, so 1 is added for display: month 2 gives
            // selectedMonth 3.
            CalendarActivity.this.selectedMonth = month + 1;
            CalendarActivity.this.selectedDay = day;
            // Pads the day to two digits, so month 2 and day 5 give "yyyy/03/05", the shape the
            // encode button later strips to "yyyy0305".
            String dayStr = CalendarActivity.this.selectedDay < 10 ? "0" + CalendarActivity.this.selectedDay : "" + CalendarActivity.this.selectedDay;
            String monthStr = "" + CalendarActivity.this.selectedMonth;
            if ((month + 1) < 10) {
                monthStr = "0" + CalendarActivity.this.selectedMonth;
            }
            String formattedDate = Integer.toString(year) + "/" + monthStr + "/" + dayStr;

            // An index other than 0 or 1 leaves both fields unchanged.
            if (CalendarActivity.this.dateFieldIndex == 0) {
                CalendarActivity.this.fromDateField.setText(formattedDate);
            } else if (CalendarActivity.this.dateFieldIndex == 1) {
                CalendarActivity.this.toDateField.setText(formattedDate);
            }
        }
    };
    /**
     * Form inputs read by the encode button, which needs all seven to be non-empty after trimming.
     */
    public EditText eventDescField;
    public EditText eventLocationField;
    public EditText eventNameField;
    public EditText fromDateField;
    public EditText fromTimeField;
    public EditText toDateField;
    public EditText toTimeField;
    public Button encodeButton;
    public Button pickContactButton;
    /**
     * Values that onCreateDialog passes to the picker dialogs. resetDateToToday, resetTimeToNow
     * and the picker listeners overwrite them.
     */
    public int selectedDay;
    public int selectedHour;
    public int selectedMinute;
    public int selectedMonth;
    public int selectedYear;
    public SharedPreferences adsPreferences;
    public Toolbar toolbar;

    /**
     * The dialog hands over the hour as 0 to 23, which updateTimeField turns into 12-hour text.
     */
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet (TimePicker view, int hour, int minutes) {
            CalendarActivity.this.selectedHour = hour;
            CalendarActivity.this.selectedMinute = minutes;
            CalendarActivity.this.updateTimeField(CalendarActivity.this.selectedHour, CalendarActivity.this.selectedMinute);
        }
    };
    /**
     * 0 selects the from field and 1 the to field; each tap on a field sets the index before its
     * picker opens.
     */
    public int dateFieldIndex = 0;
    public int timeFieldIndex = 0;

    /**
     * Writes the time as "hh:mm AM/PM", the shape to24Hour parses back: 21:05 becomes "09:05 PM",
     * 0:30 becomes "12:30 AM", 12:00 becomes "12:00 PM", and hours 1 to 11 stay AM.
     */
    public void updateTimeField (int hour, int minutes) {
        String zone = "AM";
        if (hour > 12) {
            zone = "PM";
            hour -= 12;
        } else if (hour == 0) {
            hour += 12;
        } else if (hour == 12) {
            zone = "PM";
        }
        String min = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        // Both parts are padded to two digits, so to24Hour finds the hour at positions 0 and 1 and
        // the minutes at 3 and 4.
        String time = hour >= 10 ? String.valueOf(hour) : "0" + String.valueOf(hour);
        // Adding the char ':' to a String concatenates, so minute 5 in the afternoon appends ":05
        // PM".
        time += ':' + min + " " + zone;
        if (this.timeFieldIndex == 0) {
            this.fromTimeField.setText(time);
        } else if (this.timeFieldIndex == 1) {
            this.toTimeField.setText(time);
        }
    }

    /**
     * Turns that "hh:mm AM/PM" back into the 24-hour "HHmm": "09:05 PM" gives "2105" and
     * "12:30 AM" gives "0030".
     */
    public static String to24Hour(String time) {
        // Modulo 12 maps 12 to 0 before PM adds 12, so "12:30 PM" gives 12 and "01:15 PM" gives
        // 13. Text not in this exact shape makes substring or parseInt throw.
        int hour = Integer.parseInt(time.substring(0, 2)) % 12 + (time.endsWith("PM") ? 12 : 0);
        return (hour < 10 ? "0" + hour : String.valueOf(hour)) + time.substring(3, 5);
    }

    /**
     * Code 125 is the request onRequestPermissionsResult uses to open the app settings. On return
     * both calendar permissions are checked again, and the picker opens only if both are now held.
     */
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 125 && PermissionHelper.hasPermissions(this, new String[] {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR})) {
            showEventPicker();
        }
    }


    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Panning keeps the focused field in view when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_calendar);
        this.adsPreferences = getSharedPreferences("pref_ads", MODE_PRIVATE);
        this.adsPreferences.getInt("ads_const", 0);
        this.toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(this.toolbar);
        // The up arrow shown here reaches onOptionsItemSelected as android.R.id.home and closes
        // the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Calendar");
        this.toolbar.setTitleTextColor(Color.parseColor("#000000"));
        TextView tvName = findViewById(R.id.lbl_what);
        TextView tvFrom = findViewById(R.id.lbl_from);
        TextView tvTo = findViewById(R.id.lbl_to);
        TextView tvWhere = findViewById(R.id.lbl_where);
        TextView tvDesc = findViewById(R.id.lbl_desc);
        this.eventNameField = findViewById(R.id.ed_event_name);
        this.fromDateField = findViewById(R.id.ed_from_date);
        this.fromTimeField = findViewById(R.id.ed_from_time);
        this.toDateField = findViewById(R.id.ed_to_date);
        this.toTimeField = findViewById(R.id.ed_to_time);
        this.eventLocationField = findViewById(R.id.ed_event_location);
        this.eventDescField = findViewById(R.id.ed_event_desc);
        this.encodeButton = findViewById(R.id.btn_encode);
        this.pickContactButton = findViewById(R.id.btn_pick_contact);
        // Each field click sets the index that routes the picker result and resets the seed
        // values. It then opens dialog 999 for dates or 1111 for times through onCreateDialog.
        this.fromDateField.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view) {
                CalendarActivity.this.dateFieldIndex = 0;
                CalendarActivity.this.resetDateToToday();
                CalendarActivity.this.showDialog(999);
            }
        });
        this.toDateField.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view) {
                CalendarActivity.this.dateFieldIndex = 1;
                CalendarActivity.this.resetDateToToday();
                CalendarActivity.this.showDialog(999);
            }
        });
        this.fromTimeField.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view) {
                CalendarActivity.this.timeFieldIndex = 0;
                CalendarActivity.this.resetTimeToNow();
                CalendarActivity.this.showDialog(1111);
            }
        });
        this.toTimeField.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view) {
                CalendarActivity.this.timeFieldIndex = 1;
                CalendarActivity.this.resetTimeToNow();
                CalendarActivity.this.showDialog(1111);
            }
        });
        this.pickContactButton.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view) {
                // Runtime permission requests exist from API 23, so older versions open the picker
                // directly. The answer to the request arrives in onRequestPermissionsResult under
                // code 125.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (PermissionHelper.hasPermissions(CalendarActivity.this, new String[] {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR})) {
                        CalendarActivity.this.showEventPicker();
                    } else {
                        ActivityCompat.requestPermissions(CalendarActivity.this, new String[] {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 125);
                    }
                } else {
                    CalendarActivity.this.showEventPicker();
                }
            }
        });
        this.encodeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view) {
                String eventName = CalendarActivity.this.eventNameField.getText().toString().trim();
                String fromDate = CalendarActivity.this.fromDateField.getText().toString().trim();
                String fromTime = CalendarActivity.this.fromTimeField.getText().toString().trim();
                String toDate = CalendarActivity.this.toDateField.getText().toString().trim();
                String toTime = CalendarActivity.this.toTimeField.getText().toString().trim();
                String location = CalendarActivity.this.eventLocationField.getText().toString().trim();
                String description = CalendarActivity.this.eventDescField.getText().toString().trim();

                // If any field is empty after trimming, the toast below is shown and nothing is
                // encoded.
                if (!eventName.equals("") &&
                    !fromDate.equals("") &&
                    !fromTime.equals("") &&
                    !toDate.equals("") &&
                    !toTime.equals("") &&
                    !location.equals("") &&
                    !description.equals("")) {
                    // Readable text for the "text" extra: one line each for name, start, end,
                    // location and description, with dates and times kept as shown.
                    String result = "" + eventName + "\n" + fromDate + " " + fromTime + "\n" + toDate + " " + toTime + "\n" + location + "\n" + description;
                    // Turn "yyyy/MM/dd" and "hh:mm AM" into a compact date-time value
                    fromDate = fromDate.replace("/", "");
                    fromTime = to24Hour(fromTime);
                    toDate = toDate.replace("/", "");
                    toTime = to24Hour(toTime);
                    // With "yyyy/MM/dd" and "09:05 PM" this gives "yyyyMMddT210500", a local time
                    // as picked, so it carries no UTC marker.
                    fromDate += "T" + fromTime + "00";
                    toDate += "T" + toTime + "00";

                    // The value holds no space, so this leaves it as "yyyyMMddT210500".
                    fromDate = fromDate.replace(" ", "");
                    toDate = toDate.replace(" ", "");
                    // %n ends each of the seven lines with the platform line separator, in the
                    // order BEGIN:VEVENT, SUMMARY, DTSTART, DTEND, LOCATION, DESCRIPTION,
                    // END:VEVENT.
                    String eventData = String.format(
                        "%s%n%s%n%s%n%s%n%s%n%s%n%s%n",
                        "BEGIN:VEVENT", "SUMMARY:" + eventName,
                        "DTSTART:" + fromDate,
                        "DTEND:" + toDate,
                        "LOCATION:" + location, "DESCRIPTION:" + description,
                        "END:VEVENT");
                    // launchEncoder also finishes this screen, so the form is left after a
                    // successful encode.
                    CalendarActivity.this.launchEncoder(eventData, result);
                } else {
                    Toast toast = Toast.makeText(CalendarActivity.this.getApplicationContext(), "Insert all data", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
        // Seeds selectedYear, selectedMonth and selectedDay with today before any picker has been
        // opened.
        resetDateToToday();
    }

    /**
     * Called for ids given to showDialog. 999 builds a date picker and 1111 a time picker, where
     * false asks for a 12-hour display; both take their start values from the selected fields, and
     * any other id gives null.
     */
    public Dialog onCreateDialog (int id) {
        if (id != 999) {
            if (id != 1111) {
                return null;
            }
            return new TimePickerDialog(this, this.timeSetListener, this.selectedHour, this.selectedMinute, false);
        }
        return new DatePickerDialog(this, this.dateSetListener, this.selectedYear, this.selectedMonth, this.selectedDay);
    }

    /**
     * Only the home item is handled here, closing the screen; every other item goes to the
     * superclass.
     */
    public boolean onOptionsItemSelected (MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    /**
     * grantResults follow the order of the requested array, so both entries must be granted.
     * Otherwise the app details settings open under code 125, and onActivityResult checks again
     * when the user comes back. An interrupted request gives empty arrays and changes nothing.
     */
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 125 && grantResults.length == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (PermissionHelper.hasPermissions(this, new String[] {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR})) {
                    showEventPicker();
                }
            } else {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(),
                    null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 125);
                Toast toast = Toast.makeText(getApplicationContext(), "Enable All the Permissions", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Reads every event from the calendar provider. Column indexes below follow the projection
     * order: 1 title, 2 description, 3 dtstart, 4 dtend, 5 eventLocation. It returns titles for
     * the picker list and fills events anew with one CalendarEvent per row in the same order, so a
     * list position also indexes events.
     */
    public ArrayList<String> loadCalendarEvents () {
        ArrayList<String> list = new ArrayList<String>();
        ArrayList<String> calendarEventDate = new ArrayList<String>();
        ArrayList<String> calendarEventEndDate = new ArrayList<String>();
        ArrayList<String> calendarEventDateDesc = new ArrayList<String>();
        ArrayList<String> calendarLoc = new ArrayList<String>();

        // With no selection and no sort order, every row the provider returns is read, in the
        // provider's order.
        Cursor cursor = getContentResolver().query(
            Uri.parse("content://com.android.calendar/events"),
            new String[] {"calendar_id", "title", "description","dtstart", "dtend", "eventLocation"}, null, null,
            null);
        // Moves to the first row; the loop runs getCount times and advances one row per pass, so
        // an empty result skips the loop.
        cursor.moveToFirst();

        String[] CalNames = new String[cursor.getCount()];

        list.clear();
        events.clear();
        calendarEventDate.clear();
        calendarEventEndDate.clear();
        calendarEventDateDesc.clear();

        for (int i = 0; i < CalNames.length; i++) {
            list.add(cursor.getString(1));
            // dtstart and dtend hold epoch milliseconds as text. A recurring event has no dtend,
            // so its start stands in for the end.
            calendarEventDate.add(formatMillis(Long.parseLong(cursor.getString(3))));
            calendarEventEndDate.add(formatMillis(Long.parseLong(cursor.getString(cursor.isNull(4) ? 3 : 4))));
            calendarEventDateDesc.add(cursor.getString(2));
            calendarLoc.add(cursor.getString(5));
            CalNames[i] = cursor.getString(1);

            // Logs each row's raw columns, with start and end still as millisecond text.
            Log.i("", " title :" + cursor.getString(1) + " desc: " + cursor.getString(2) + " startdate : " + cursor.getString(3) + " enddate : " + cursor.getString(4) + " location : " + cursor.getString(5));
            // The CalendarEvent gets title, formatted start, formatted end, location and
            // description in that order; showEventPicker reads these five fields back.
            events.add(new CalendarEvent(cursor.getString(1), "" + formatMillis(Long.parseLong(cursor.getString(3))), "" + formatMillis(Long.parseLong(cursor.getString(cursor.isNull(4) ? 3 : 4))), cursor.getString(5), cursor.getString(2)));
            cursor.moveToNext();
        }
        // Releases the cursor once all rows have been read.
        cursor.close();
        return list;
    }

    /**
     * MONTH is 0-based, which is what DatePickerDialog takes.
     */
    public void resetDateToToday () {
        Calendar today = Calendar.getInstance();
        this.selectedYear = today.get(Calendar.YEAR);
        this.selectedMonth = today.get(Calendar.MONTH);
        this.selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * HOUR_OF_DAY (0 to 23) and MINUTE match what TimePickerDialog takes.
     */
    public void resetTimeToNow () {
        Calendar current = Calendar.getInstance();
        this.selectedHour = current.get(Calendar.HOUR_OF_DAY);
        this.selectedMinute = current.get(Calendar.MINUTE);
    }

    /**
     * Shows a single-choice list of calendar event titles, or a toast when there are none.
     * Choosing one builds the same VEVENT layout as the encode button, but from the stored event
     * instead of the form.
     */
    public void showEventPicker () {
        if (loadCalendarEvents().size() > 0) {
            AlertDialog.Builder popUp = new AlertDialog.Builder(this);
            // This second call queries the provider again and refills events, so the adapter's
            // titles and events come from the same query.
            this.eventAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, loadCalendarEvents());
            popUp.setAdapter(this.eventAdapter, new DialogInterface.OnClickListener() {
                public void onClick (DialogInterface dialog, int which) {
                    // which is the tapped position in the adapter, and the same position in events
                    // holds that row.
                    String title = events.get(which).title;
                    String startDate = events.get(which).startDate;
                    String endDate = events.get(which).endDate;
                    String location = events.get(which).location;
                    String desc = events.get(which).description;
                    // Provider columns such as description and location may be null. Empty strings
                    // keep "null" out of the text and keep the replace calls below from throwing.
                    if (title == null) {
                        title = "";
                    }
                    if (startDate == null) {
                        startDate = "";
                    }
                    if (endDate == null) {
                        endDate = "";
                    }
                    if (location == null) {
                        location = "";
                    }
                    if (desc == null) {
                        desc = "";
                    }
                    // Readable text for the "text" extra, with dates as formatMillis wrote them.
                    String result = "" + title + "\n" + startDate + "\n" + endDate + "\n" + location + "\n" + desc;
                    // formatMillis gives the local "yyyy/MM/dd HH:mm:ss". Removing "/" and ":" and
                    // turning the space into "T" turns "yyyy/03/05 21:05:30" into "yyyy0305T210530".
                    startDate = startDate.replace("/", "");
                    startDate = startDate.replace(":", "");
                    startDate = startDate.replace("AM", "");
                    startDate = startDate.replace(" ", "T");
                    startDate = startDate.replace("PM", "");

                    endDate = endDate.replace("/", "");
                    endDate = endDate.replace(":", "");
                    endDate = endDate.replace("AM", "");
                    endDate = endDate.replace(" ", "T");
                    endDate = endDate.replace("PM", "");

                    startDate = startDate.replace(" ", "");
                    endDate = endDate.replace(" ", "");
                    // Same seven-line layout as the encode button, so both paths give the encoder
                    // the same shape.
                    String eventData = String.format(
                        "%s%n%s%n%s%n%s%n%s%n%s%n%s%n",
                        "BEGIN:VEVENT", "SUMMARY:" + title, "DTSTART:" + startDate,
                        "DTEND:" + endDate, "LOCATION:" + location,
                        "DESCRIPTION:" + desc, "END:VEVENT");
                    CalendarActivity.this.launchEncoder(eventData, result);
                    dialog.dismiss();
                }
            });
            popUp.show();
            return;
        }
        // Reached when the query returns no rows.
        Toast toast = Toast.makeText(getApplicationContext(), "No Event in your Calendar", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Formats epoch milliseconds in the default time zone as "yyyy/MM/dd HH:mm:ss". HH is the
     * 24-hour value from 00 to 23.
     */
    public static String formatMillis(long millis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Starts the encoder activity by its action string. data is the VEVENT block, text is the
     * readable version, and ENCODE_FORMAT carries the name of QR_CODE.
     */
    public void launchEncoder (String data, String text) {
        Intent intent = new Intent("scanner.qrcodescanner.aadharcardscanner.android.ENCODE");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ENCODE_TYPE", "CALENDAR_TYPE");
        intent.putExtra("ENCODE_DATA", data);
        intent.putExtra("text", text);
        intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
        intent.putExtra("typename", "calendar");
        startActivity(intent);
        // Ends the calendar screen, so back does not return to the filled form or the picker.
        finish();
    }

    /**
     * Built by showEventPicker from the titles loadCalendarEvents returns.
     */
    public ArrayAdapter<String> eventAdapter;
    /**
     * Rebuilt on each loadCalendarEvents call with one entry per calendar row, parallel to the
     * titles in eventAdapter.
     */
    public List<CalendarEvent> events = new ArrayList<CalendarEvent>();
}

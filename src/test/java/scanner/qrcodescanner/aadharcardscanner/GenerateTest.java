/*
 * Robolectric tests for the generator screens: each fills a screen's fields or pickers, presses
 * encode, follows the ENCODE intent into EncodeActivity and decodes the QR image it shows to
 * compare its text. Content providers are faked by registering rows for a URI before a screen
 * queries it, and permissions are granted on the shadow application before the screens that need
 * them act. Invalid input is checked through the latest toast text, and the location test swaps in
 * a Geocoder shadow that answers at once.
 */
package scanner.qrcodescanner.aadharcardscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import scanner.qrcodescanner.aadharcardscanner.android.encode.EncodeActivity;
import scanner.qrcodescanner.aadharcardscanner.android.share.BookmarkPickerActivity;

@RunWith(RobolectricTestRunner.class)
public class GenerateTest {
    /** Follows the ENCODE intent the screen sent and returns the text of the QR code shown. */
    static String encoded(Activity screen) throws Exception {
        // The screen's launch intent is replayed into a real EncodeActivity, whose image is then
        // decoded back to text.
        EncodeActivity encoder = TestSupport.start(TestSupport.nextStarted(screen), EncodeActivity.class);
        return TestSupport.decode(encoder.imageView);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Grants on the shadow application apply to every screen built afterwards in the same test.
     */
    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void hubOpensTheFourGenerators() {
        GenerateQRActivity hub = Robolectric.buildActivity(GenerateQRActivity.class).setup().get();
        int[] tiles = {R.id.lin_bookmark, R.id.lin_calendar, R.id.lin_email, R.id.lin_location};
        Class<?>[] screens = {BookmakActivity.class, CalendarActivity.class, EmailActivity.class, LocationActivity.class};
        // tiles and screens are parallel: clicking tiles[i] must launch screens[i].
        for (int i = 0; i < tiles.length; i++) {
            hub.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), TestSupport.nextStarted(hub).getComponent().getClassName());
        }
    }

    @Test
    public void bookmarkEncodesTypedOrPickedUrl() throws Exception {
        BookmakActivity bookmark = Robolectric.buildActivity(BookmakActivity.class).setup().get();
        bookmark.findViewById(R.id.btn_encode).performClick();
        assertEquals("Please insert Valid URL", ShadowToast.getTextOfLatestToast());
        type(bookmark, R.id.lbl_telephone, "https://example.org/page");
        bookmark.findViewById(R.id.btn_encode).performClick();
        assertEquals("https://example.org/page", encoded(bookmark));

        // One fake bookmark row makes the picker's list hold a single entry at position 0.
        TestSupport.RowsProvider.put(Uri.parse("content://browser/bookmarks"), new String[] {"title", "url"},
                new Object[] {"Docs", "https://docs.example.org"});
        BookmarkPickerActivity picker = Robolectric.buildActivity(BookmarkPickerActivity.class).setup().get();
        // The picker sets a bare ListView as its content view, so it is the first child of
        // android.R.id.content.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        bookmark = Robolectric.buildActivity(BookmakActivity.class).setup().get();
        // The picker's result code and url extra are handed straight to a fresh bookmark screen,
        // standing in for the return from startActivityForResult.
        bookmark.onActivityResult(0, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("https://docs.example.org", encoded(bookmark));
    }

    @Test
    public void calendarEncodesTheEventSetThroughThePickers() throws Exception {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        type(calendar, R.id.ed_event_name, "Launch");
        type(calendar, R.id.ed_event_location, "Hall 2");
        type(calendar, R.id.ed_event_desc, "Release party");
        calendar.findViewById(R.id.btn_encode).performClick();
        // Text fields alone are not enough; the dates and times are still empty here.
        assertEquals("Insert all data", ShadowToast.getTextOfLatestToast());

        // Month 2 is March since picker months count from 0, so these calls set 5 and 6 March
        // 2026.
        pickDate(calendar, R.id.ed_from_date, 5);
        pickTime(calendar, R.id.ed_from_time, 0, 30);
        pickDate(calendar, R.id.ed_to_date, 6);
        pickTime(calendar, R.id.ed_to_time, 21, 5);
        // The fields show 12-hour text: hour 0 becomes 12:30 AM and hour 21 becomes 09:05 PM.
        assertEquals("12:30 AM", ((EditText) calendar.findViewById(R.id.ed_from_time)).getText().toString());
        assertEquals("09:05 PM", ((EditText) calendar.findViewById(R.id.ed_to_time)).getText().toString());
        calendar.findViewById(R.id.btn_encode).performClick();
        // Local times, as picked: no UTC marker, and a date-time rather than a date-only value
        List<String> lines = lines(encoded(calendar));
        // containsAll ignores line order and any other lines; picking 0:30 on 5 March gives
        // DTSTART:20260305T003000.
        assertTrue(lines.toString(), lines.containsAll(List.of("SUMMARY:Launch", "DTSTART:20260305T003000", "DTEND:20260306T210500")));
    }

    static List<String> lines(String text) {
        // The \R pattern matches any line break, including CRLF, so the event text splits into
        // lines either way.
        return List.of(text.split("\\R"));
    }

    /**
     * Opens the field's date dialog, sets the day in March 2026 and presses OK as a user would.
     */
    static void pickDate(CalendarActivity calendar, int field, int day) {
        calendar.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2026, 2, day);
        // Calling onClick with BUTTON_POSITIVE fires the dialog's date-set callback into the
        // field.
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    static void pickTime(CalendarActivity calendar, int field, int hour, int minute) {
        calendar.findViewById(field).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void calendarEncodesAnEventOfTheDeviceCalendar() throws Exception {
        // Calendar permissions are granted first so the event picker can read the faked events
        // provider.
        grant(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Uri events = Uri.parse("content://com.android.calendar/events");
        String[] columns = {"calendar_id", "title", "description", "dtstart", "dtend", "eventLocation"};
        Calendar start = Calendar.getInstance();
        start.clear();
        // With clear() first, seconds and milliseconds are zero, so the start is exactly 15:30
        // local time on 5 March 2026.
        start.set(2026, 2, 5, 15, 30);
        TestSupport.RowsProvider.put(events, columns, new Object[] {1, "Retro", "Old", "1772700000000", "1772701800000", "Room 2"});
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // The first pick shows the Retro row and is left unanswered; its list is never clicked.
        calendar.findViewById(R.id.btn_pick_contact).performClick();
        // The calendar changes before the picker opens again; a recurring event has no end
        TestSupport.RowsProvider.put(events, columns,
                new Object[] {1, "Standup", "Daily sync", String.valueOf(start.getTimeInMillis()), null, "Room 1"});
        // Opening the picker again must query afresh, since only the new Standup row is at
        // position 0.
        calendar.findViewById(R.id.btn_pick_contact).performClick();
        TestSupport.clickListItem(0);
        List<String> lines = lines(encoded(calendar));
        // With dtend null the expected DTEND equals DTSTART, 20260305T153000 from the local start
        // built above.
        assertTrue(lines.toString(), lines.containsAll(List.of("SUMMARY:Standup", "LOCATION:Room 1", "DTSTART:20260305T153000", "DTEND:20260305T153000")));
    }

    @Test
    public void emailEncodesValidTypedOrContactAddress() throws Exception {
        EmailActivity email = Robolectric.buildActivity(EmailActivity.class).setup().get();
        // not-an-address fails the email check and only a toast follows.
        type(email, R.id.lbl_telephone, "not-an-address");
        email.findViewById(R.id.btn_encode).performClick();
        assertEquals("Enter Valid Email", ShadowToast.getTextOfLatestToast());
        type(email, R.id.lbl_telephone, "ann@example.org");
        email.findViewById(R.id.btn_encode).performClick();
        // A typed address is encoded in the same mailto: form that QrCodeEncoder builds for
        // EMAIL_TYPE.
        assertEquals("mailto:ann@example.org", encoded(email));

        // A contact with _id 3 and one email row give the contact picker a single entry.
        TestSupport.RowsProvider.put(ContactsContract.Contacts.CONTENT_URI, new String[] {"_id"}, new Object[] {"3"});
        TestSupport.RowsProvider.put(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[] {"data4", "data1"}, new Object[] {"Bob", "bob@example.org"});
        email = Robolectric.buildActivity(EmailActivity.class).setup().get();
        email.findViewById(R.id.btn_pick_contact).performClick();
        // Without READ_CONTACTS the pick button asks for it with request code 126 instead of
        // opening the list.
        assertEquals(126, shadowOf(email).getLastRequestedPermission().requestCode);
        grant(Manifest.permission.READ_CONTACTS);
        // The permission callback is replayed by hand with result 0, PERMISSION_GRANTED, after the
        // grant, which makes the screen go on to the contact list.
        email.onRequestPermissionsResult(126, new String[] {Manifest.permission.READ_CONTACTS}, new int[] {0});
        TestSupport.clickListItem(0);
        assertEquals("mailto:bob@example.org", encoded(email));
    }

    @Test
    public void locationEncodesTypedLatLng() throws Exception {
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        location.findViewById(R.id.btn_encode).performClick();
        assertEquals("Enter Lat,Lng", ShadowToast.getTextOfLatestToast());
        // 12.5 N does not parse as a number, so the same toast appears and no intent is started.
        type(location, R.id.ed_lat, "12.5 N");
        type(location, R.id.ed_lng, "77.25");
        ShadowToast.reset();
        location.findViewById(R.id.btn_encode).performClick();
        assertEquals("Enter Lat,Lng", ShadowToast.getTextOfLatestToast());
        assertEquals(null, TestSupport.nextStarted(location));
        type(location, R.id.ed_lat, "12.5");
        location.findViewById(R.id.btn_encode).performClick();
        // The two numbers end up as geo:lat,lng, the form QrCodeEncoder builds for LOCATION_TYPE.
        assertEquals("geo:12.5,77.25", encoded(location));
    }

    /** Geocodes every address to the addresses the test gives. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Static and set by the test before the search; every lookup answers with this list.
         */
        static List<Address> found;

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            // The listener is called on the caller's thread at once, whatever the name or max.
            listener.onGeocode(found);
        }
    }

    @Test
    @Config(shadows = FixedGeocoder.class)
    public void locationFieldsFillFromPositionAddressAndContact() throws Exception {
        // Location and contacts permissions are granted up front for all three ways of filling the
        // fields.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_CONTACTS);
        Context app = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.5);
        here.setLongitude(73.75);
        // The GPS provider's last known fix is what the current-position button is expected to
        // copy into the fields.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        location.findViewById(R.id.btn_curr_pos).performClick();
        assertEquals("18.5", location.latitudeField.getText().toString());
        assertEquals("73.75", location.longitudeField.getText().toString());

        location.findViewById(R.id.btn_map).performClick();
        // The map button opens a view intent on a maps query of the current field values.
        assertEquals("http://maps.google.com/maps?q=18.5,73.75", TestSupport.nextStarted(location).getDataString());

        Address found = new Address(Locale.US);
        found.setLatitude(12.25);
        found.setLongitude(77.5);
        FixedGeocoder.found = Collections.singletonList(found);
        type(location, R.id.ed_address, "MG Road, Bengaluru");
        location.findViewById(R.id.btn_search).performClick();
        // waitFor polls until the geocoded latitude lands in the field rather than asserting right
        // after the click.
        TestSupport.waitFor(() -> location.latitudeField.getText().toString().equals("12.25"));
        assertEquals("77.5", location.longitudeField.getText().toString());

        Uri picked = Uri.parse("content://com.android.contacts/data/postals/5");
        // The picked contact URI yields _id 5, and the postal table holds one row.
        TestSupport.RowsProvider.put(picked, new String[] {"_id"}, new Object[] {"5"});
        TestSupport.RowsProvider.put(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                new String[] {"display_name", "data4", "data7", "data8", "data9", "data10", "data2"},
                new Object[] {"Ann", "1 Main St", "Pune", "MH", "411001", "India", 1});
        location.findViewById(R.id.btn_pick_contact).performClick();
        shadowOf(location).receiveResult(TestSupport.nextStarted(location), Activity.RESULT_OK, new Intent().setData(picked));
        // The expected text joins the data4, data7, data8, data9 and data10 values with single
        // spaces; display_name and data2 do not appear.
        assertEquals("1 Main St Pune MH 411001 India", location.addressField.getText().toString());
    }
}

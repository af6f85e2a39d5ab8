/*
 * Fills each row of the history_list_item layout from a HistoryItem. The title shows the decoded
 * text, and the detail shows the barcode format, two spaces, then the scan time formatted as
 * year/month/day hour:minute.
 */
package history;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Shows a history item as its text above its format and date.
 */
public class HistoryItemAdapter extends ArrayAdapter<HistoryItem> {
    public HistoryItemAdapter(Context context) {
        super(context, R.layout.history_list_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused instead of inflating a new row, and both text views are
        // set on every call, so no text from an earlier item remains.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.history_list_item, parent, false);
        HistoryItem item = getItem(position);
        ((TextView) row.findViewById(R.id.history_title)).setText(item.getDisplayText());
        ((TextView) row.findViewById(R.id.history_detail)).setText(item.result.getBarcodeFormat() + "  "
                + DateFormat.format("yyyy/MM/dd HH:mm", item.result.getTimestamp()));
        return row;
    }
}

package tools;

import android.content.DialogInterface;

import scanner.qrcodescanner.aadharcardscanner.HistoryActivity;

/**
 * The delete dialog's cancel button: closes the dialog and keeps the history.
 */
public class DeleteCancelListener implements DialogInterface.OnClickListener {
    public HistoryActivity activity;

    public DeleteCancelListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

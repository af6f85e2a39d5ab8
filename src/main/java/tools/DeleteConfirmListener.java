package tools;

import android.content.DialogInterface;

import scanner.qrcodescanner.aadharcardscanner.HistoryActivity;

/**
 * The delete dialog's confirm button: deletes the history's data and shows the emptied list.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public HistoryActivity activity;

    public DeleteConfirmListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.historyStore.clearHistory();
        activity.refreshList();
        dialog.dismiss();
    }
}

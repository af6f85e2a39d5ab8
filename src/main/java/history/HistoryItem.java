/*
 * Wraps a ZXing Result so the history list can show its decoded text.
 */
package history;

import com.google.zxing.Result;

/**
 * One recorded scan.
 */
public class HistoryItem {
    public Result result;

    public HistoryItem(Result result) {
        this.result = result;
    }

    public String getDisplayText() {
        return result.getText();
    }
}

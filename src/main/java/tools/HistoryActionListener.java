package tools;

/**
 * A screen that acts on a history item: 0 open, 1 delete, 2 share, 3 copy, 4 clear.
 */
public interface HistoryActionListener {
    void handleItemAction(int action, int position);
}

package connection;

/**
 * Marks a screen that needs a network connection for its work.
 */
public interface ConnectionListener {
}

package unnamed;

/**
 * Thrown by ResourceParser when a text file cannot be read into its target.
 */
public class ParseException extends Exception {

	public ParseException(String message) {
		super(message);
	}
}

package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads a text file line by line for ResourceParser, counting lines.
 */
public class ReaderWrapper {

	private BufferedReader reader;
	private int lineNumber = 0;

	public ReaderWrapper(Reader reader) {
		this.reader = new BufferedReader(reader);
	}

	/**
	 * @return the next line, or null at the end
	 */
	public String readLine() throws IOException {
		String line = reader.readLine();
		if (line != null)
			lineNumber++;
		return line;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public void close() {
		try {
			reader.close();
		} catch (IOException ex) {
		}
	}
}

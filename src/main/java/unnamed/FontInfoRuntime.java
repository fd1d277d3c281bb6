/*
 * Holds a loaded bitmap font, with one image region in letters for each character of letterList,
 * plus the spacing and shift settings carried over from the resource file's font entry.
 */
package unnamed;

/**
 * A loaded bitmap font: one image region per letter of letterList.
 */
public class FontInfoRuntime {
	public ImageRegion[] letters;
	public int spaceWidth;
	public int lineSpacing;
	public String name;
	public String letterList;
	public String kerningFile;
	public String shiftFile;
	public int globalShift;

	public FontInfoRuntime(ImageRegion[] letters, int spaceWidth, int lineSpacing,
			String name, String letterList, String kerningFile, String shiftFile,
			int globalShift) {
		this.letters = letters;
		this.spaceWidth = spaceWidth;
		this.lineSpacing = lineSpacing;
		this.name = name;
		this.letterList = letterList;
		this.kerningFile = kerningFile;
		this.shiftFile = shiftFile;
		this.globalShift = globalShift;
	}

	/**
	 * Only the letter array is dropped; the other fields stay set, and any code that reads letters
	 * afterwards gets null.
	 */
	public void dispose() {
		letters = null;
	}
}

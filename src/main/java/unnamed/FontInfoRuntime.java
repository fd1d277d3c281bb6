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
	 * @return the region of the letter, or null if the font does not hold it
	 */
	public ImageRegion getLetter(char c) {
		if (letters == null || letterList == null)
			return null;
		int i = letterList.indexOf(c);
		if (i < 0 || i >= letters.length)
			return null;
		return letters[i];
	}

	public void dispose() {
		letters = null;
	}
}

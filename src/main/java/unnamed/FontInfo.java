package unnamed;

/**
 * A bitmap font of a composite sheet: one image per letter of letterlist.
 */
public class FontInfo {
	public String name;
	public ImageInfo[] image;
	public String letterlist;
	public int spacewidth;
	public int linespacing;
	public String kerningfile;
	public String shiftfile;
	public int globalshift;
}

package unnamed;

/**
 * A named rectangle of a composite sheet.
 */
public class ImageInfo {
	public String name;
	public int x;
	public int y;
	public int width;
	public int height;
	public boolean hasTransparency;
}

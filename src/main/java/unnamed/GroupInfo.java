package unnamed;

/**
 * A named, ordered set of image regions of a composite sheet.
 */
public class GroupInfo {
	public String name;
	public ImageInfo[] image;
}

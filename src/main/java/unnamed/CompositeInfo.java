package unnamed;

/**
 * One composite of the resource file: a PNG sheet (name + ".png") with the
 * image regions, groups and fonts cut from it.
 */
public class CompositeInfo {
	public String name;
	public ImageInfo[] image;
	public GroupInfo[] group;
	public FontInfo[] font;
}

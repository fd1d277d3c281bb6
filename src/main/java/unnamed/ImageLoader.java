package unnamed;

/**
 * Hands out the image regions and groups of the loaded resources
 * (DeviceConfig.resourceRepo). Each call returns copies, so a page can
 * position them without moving another page's.
 */
public class ImageLoader {

	public static ImageRegion load(String name) {
		ImageRegion region = DeviceConfig.resourceRepo.getImageRegionCopy(name);
		if (region == null)
			Logger.log("ImageLoader: no image " + name, 100);
		return region;
	}

	public static ImageRegion[] loadImageGroup(String name) {
		ImageRegion[] group = DeviceConfig.resourceRepo.getGroupCopy(name);
		if (group == null)
			Logger.log("ImageLoader: no group " + name, 100);
		return group;
	}
}

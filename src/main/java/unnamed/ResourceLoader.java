package unnamed;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class ResourceLoader {

	private HashMap discResourceMap;
	private static ResourceLoader instance;

	public static ResourceLoader getInstance() {
		if (instance == null)
			instance = new ResourceLoader();
		return instance;
	}

	/**
	 * Loads and synchronously into resourceRepo, all the images.
	 * 
	 * @param filename
	 *            relative to the DeviceConfig.RESOURCES_PATH
	 */
	public void loadResourceFile(String filename) {
		// read in the resource file
		ResourceInfo res = readResourceInfo(filename);
		if (res == null)
			return;

		// Order matters: removeResourcesNotIn walks the repository's current info and nulls
		// unloaded slots there, so it must run before setResourceInfo installs the new info.
		if (DeviceConfig.resourceRepo != null) {
			ResourceInfo newRes = this.replaceResourceInfo(DeviceConfig.resourceRepo.getResourceInfo(), res);
			DeviceConfig.resourceRepo.removeResourcesNotIn(newRes);
			DeviceConfig.resourceRepo.setResourceInfo(newRes);
		} else {
			DeviceConfig.resourceRepo = new ResourceRepository(res);
		}

		// load the images
		DeviceConfig.resourceRepo.loadAllFrom(res);
	}

	/**
	 * Currently just replaces the current info with newInfo.
	 */
	private ResourceInfo replaceResourceInfo(ResourceInfo current,
			ResourceInfo newInfo) {
		return newInfo;
	}

	/**
	 * Returns null when the file is missing or cannot be read or parsed, which makes
	 * loadResourceFile do nothing. filename is appended directly to RESOURCES_PATH.
	 */
	private ResourceInfo readResourceInfo(String filename) {
		ResourceInfo resourceInfo = new ResourceInfo();
		try {
			ResourceParser.parse(new ReaderWrapper(new InputStreamReader(
					new FileInputStream(DeviceConfig.RESOURCES_PATH + filename),
					"UTF-8")), resourceInfo, "");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return resourceInfo;
	}

	/**
	 * Loads up all the resources associated with DiscID.
	 * 
	 * @param discID
	 *            the key registered with mapDiscToResource
	 */
	public void loadResourceForDisc(String discID) {
		// An unmapped disc ID only logs a warning; nothing is loaded or thrown.
		if (discResourceMap == null || !discResourceMap.containsKey(discID)) {
			Logger.log("Warning, DiscID: " + discID
					+ " has no resources file name associated with it",
					30);
		} else
			loadResourceFile((String) discResourceMap.get(discID));
	}

	/**
	 * A later mapping for the same disc ID replaces the earlier file name.
	 */
	public void mapDiscToResource(String discID, String file) {
		if (discResourceMap == null)
			discResourceMap = new HashMap();
		discResourceMap.put(discID, file);
	}

}

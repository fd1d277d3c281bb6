package unnamed;

/**
 * Paths and flags of the device the application runs on.
 */
public class DeviceConfig {

	/** Folder of the resource file, the disc data, the composite sheets and the sounds; ends with a separator. */
	public static String RESOURCES_PATH = "disc/";

	/** Id of this disc in the disc data (used when it lists several discs). */
	public static String DISC_ID = "";

	/** Sounds come from sound.bdmv (true) or from name + ".bdmv" files (false). */
	public static boolean LOAD_SOUND_BDMV = true;

	/** The repository of the loaded resources. */
	public static ResourceRepository resourceRepo;
}

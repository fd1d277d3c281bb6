package unnamed;

/**
 * One disc of the disc data, with its sounds.
 */
public class DiscEntry {
	public String id;
	/**
	 * Matched by ObjectFromBin.getDiscIndex against the requested disc id.
	 */
	public SoundEntry[] Sound;
}

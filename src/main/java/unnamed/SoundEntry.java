package unnamed;

/**
 * A sound of the disc data: its name and its index in sound.bdmv.
 */
public class SoundEntry {
	public String name;
	public short number;
}

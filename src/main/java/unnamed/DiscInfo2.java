package unnamed;

/**
 * One disc of the disc data, with its sounds.
 */
public class DiscInfo2 {
	public String id;
	public SoundEntry[] Sound;
}

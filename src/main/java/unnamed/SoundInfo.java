package unnamed;

/**
 * A sound of the resource file (played from name + ".bdmv").
 */
public class SoundInfo {
	public String name;
}

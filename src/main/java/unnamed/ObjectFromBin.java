package unnamed;

/**
 * The disc data: the discs with their sounds and the playlists. Read by ResourceParser.
 */
public class ObjectFromBin {

	/**
	 * One shared instance; Disc and PlayList stay null until the parser fills them.
	 */
	public static ObjectFromBin objFromBin = new ObjectFromBin();

	public DiscEntry[] Disc;

	public Playlist[] PlayList;

	/**
	 * @return the index in Disc of the disc with the given id, or -1
	 */
	public int getDiscIndex(String discId) {
		// No data, no id or no match all give -1; null entries are skipped.
		if (Disc == null || discId == null)
			return -1;
		for (int i = 0; i < Disc.length; i++) {
			if (Disc[i] != null && discId.equals(Disc[i].id))
				return i;
		}
		return -1;
	}
}

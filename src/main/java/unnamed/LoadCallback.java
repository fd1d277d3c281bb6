package unnamed;

/**
 * Called once a ResourceRepository has loaded its resources.
 */
public interface LoadCallback {
	/**
	 * No argument is passed; the repository itself holds what was loaded.
	 */
	public void load();
}

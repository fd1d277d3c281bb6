/*
 * An empty page: init adds nothing, and getId returns a literal string.
 */
package unnamed;

public class ThreeDErrorMenu extends MenuPage {
	@Override
	public void init() {
		
	}

	public String getId() {
		return "threeDErrorMenu";
	}

}

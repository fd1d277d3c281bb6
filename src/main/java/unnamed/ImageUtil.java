package unnamed;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/**
 * Loads and releases AWT images.
 */
public class ImageUtil {

	private static Canvas tracker = new Canvas();

	/**
	 * Loads the image file and waits until it is loaded.
	 */
	public static Image getImage(String path) {
		Image image = Toolkit.getDefaultToolkit().createImage(path);
		MediaTracker mt = new MediaTracker(tracker);
		mt.addImage(image, 0);
		try {
			mt.waitForID(0);
		} catch (InterruptedException ex) {
		}
		if (mt.isErrorID(0))
			Logger.log("ImageUtil: cannot load " + path, 100);
		mt.removeImage(image);
		return image;
	}

	public static void releaseImage(Image image) {
		if (image != null)
			image.flush();
	}
}

package unnamed;

import java.awt.Graphics;
import java.awt.Image;

/**
 * A named rectangle (srcX, srcY, width, height) of a composite sheet,
 * placed at the Element's position.
 */
public class ImageRegion extends Element implements Cloneable {
	public String name;
	public Image image;
	public int srcX;
	public int srcY;
	public boolean hasTransparency;

	public ImageRegion(String name, Image image, int srcX, int srcY, int width,
			int height, boolean hasTransparency) {
		this.name = name;
		this.image = image;
		this.srcX = srcX;
		this.srcY = srcY;
		this.width = width;
		this.height = height;
		this.hasTransparency = hasTransparency;
	}

	/** Copies the region; the sheet image is shared, not copied. */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/** Draws the region with its top-left corner at (x, y). */
	public void paint(Graphics g, int x, int y) {
		if (image == null)
			return;
		int w = getWidth();
		int h = getHeight();
		g.drawImage(image, x, y, x + w, y + h, srcX, srcY,
				srcX + w, srcY + h, null);
	}
}

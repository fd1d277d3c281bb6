/*
 * Checks that painting shows each button's focused or normal image. A page holds a 1920x200
 * container with two buttons whose normal image is red and focused image is green, and the second
 * button is selected. The whole screen is then painted into a 1920x1080 off-screen image whose
 * pixels are read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class RendererTest {

    public static class Page extends MenuPage {
        public void init() {
            MenuContainer menu = new MenuContainer("menu", 1920, 200);
            menu.addControl(new ActionButton("first", 100, 40, region(Color.red), region(Color.green)));
            menu.addControl(new ActionButton("second", 100, 40, region(Color.red), region(Color.green)));
            addControl(menu);
        }

        public String getId() {
            return "rendererTestPage";
        }
    }

    /**
     * Builds a 100x40 image filled with one colour and wraps all of it, from 0,0, as an image
     * region, so every pixel a button paints has that colour.
     */
    private static ImageRegion region(Color color) {
        BufferedImage sheet = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics g = sheet.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 100, 40);
        g.dispose();
        return new ImageRegion("img", sheet, 0, 0, 100, 40, false);
    }

    @Test
    public void focusedActionButtonShowsItsFocusedImage() {
        Page page = new Page();
        AppServices.getInstance().register(page, new EmptyScreen(), new BaseMenuController() { });
        MenuContainer menu = (MenuContainer) page.findControl("menu");
        menu.setPosition(0, 800);
        page.findControl("first").setPosition(300, 50);
        page.findControl("second").setPosition(500, 50);
        menu.selectControl(page.findControl("second"));
        page.setCurrentContainer(menu);
        page.setVisible(true);

        BufferedImage screen = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_RGB);
        Graphics g = screen.getGraphics();
        Renderer.getInstance().paint(g);
        g.dispose();
        page.setVisible(false);

        // Child positions add to the container's, so the first button spans x 300 to 400 and y 850
        // to 890. That puts 320,870 inside the first button and 520,870 inside the second.
        assertEquals(Color.red.getRGB(), screen.getRGB(320, 870));
        assertEquals(Color.green.getRGB(), screen.getRGB(520, 870));
    }
}

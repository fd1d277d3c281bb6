/*
 * Renders menus into the shared off-screen frame owned by VideoOutput and copies that frame to the
 * root container. Both repaint and paint first call render, which blacks out the clipped area of
 * VideoOutput.graphics and then paints every visible MenuPage from AppServices in list order, so
 * later pages draw over earlier ones. Controls are painted recursively; each level passes down its
 * origin and its combined opacity. show then stretches the finished frame to the root's size.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;

/**
 * Paints the visible presentations into the off-screen frame of VideoOutput (within its
 * clip) and shows the frame on the root container.
 */
public class Renderer {
    private static Renderer instance;
    private Container root;

    public static synchronized Renderer getInstance() {
        if (instance == null)
            instance = new Renderer();
        return instance;
    }

    public void setRoot(Container root) {
        this.root = root;
    }

    /** redraws the frame and shows it on the root at once (also from a blocked event thread). */
    public void repaint() {
        render();
        // With no root set, the frame is still redrawn but nothing is shown.
        if (root != null) {
            Graphics g = root.getGraphics();
            if (g != null) {
                show(g);
                g.dispose();
            }
        }
    }

    /** draws the visible presentations' controls on g (the root's paint calls it). */
    public void paint(Graphics g) {
        render();
        show(g);
    }

    private void show(Graphics g) {
        BufferedImage frame = VideoOutput.getFrame();
        int w = frame.getWidth();
        int h = frame.getHeight();
        // The root's size is used only once it has been laid out; before that the frame is drawn
        // at its own size.
        if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
            w = root.getWidth();
            h = root.getHeight();
        }
        g.drawImage(frame, 0, 0, w, h, null);
    }

    /** redraws the frame where VideoOutput.graphics' clip allows (all of it when none). */
    private synchronized void render() {
        // A copy is drawn on, so the composites and clips set while painting do not stay on
        // VideoOutput.graphics; it is disposed at the end.
        Graphics2D g = (Graphics2D) VideoOutput.graphics.create();
        g.setColor(Color.black);
        Rectangle clip = g.getClipBounds();
        // With no clip set, the whole frame is cleared.
        if (clip == null)
            clip = new Rectangle(0, 0, VideoOutput.WIDTH, VideoOutput.HEIGHT);
        g.fillRect(clip.x, clip.y, clip.width, clip.height);
        LinkedList menus = AppServices.getInstance().getMenus();
        for (int i = 0; i < menus.size(); i++) {
            MenuPage page = (MenuPage) menus.get(i);
            if (page.isVisible())
                paintControls(g, page.controls, 0, 0, 1F);
        }
        g.dispose();
    }

    private void paintControls(Graphics2D g, List controls, int ox, int oy, float alpha) {
        for (int i = 0; i < controls.size(); i++)
            paintControl(g, (MenuControl) controls.get(i), ox, oy, alpha);
    }

    private void paintControl(Graphics2D g, MenuControl c, int ox, int oy, float alpha) {
        // Opacity multiplies down the tree: a child at 0.5 inside a container at 0.5 is drawn at
        // 0.25. At zero or below, the control and all its children are skipped.
        float a = alpha * c.getOpacity();
        if (!c.isVisible() || a <= 0F)
            return;
        int x = ox + c.getX() + c.getOffsetX();
        int y = oy + c.getY() + c.getOffsetY();
        // AlphaComposite.getInstance accepts only 0 to 1, so opacities above 1 are capped.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.min(a, 1F)));
        // The first matching type decides how a control is drawn, so the order of these checks
        // matters.
        if (c instanceof MenuContainer) {
            MenuContainer m = (MenuContainer) c;
            if (m.getBackground() != null && DeviceConfig.resourceRepo != null)
                paintElement(g, DeviceConfig.resourceRepo.getImageRegion(m.getBackground()), x, y);
            Graphics2D cg = g;
            // Only Button containers clip their children to their own bounds; other containers let
            // children draw outside.
            if (c instanceof Button) {
                // lists scroll their items through their bounds
                cg = (Graphics2D) g.create();
                cg.clipRect(x, y, c.getWidth(), c.getHeight());
            }
            paintControls(cg, m.getControls(), x, y, a);
            if (cg != g)
                cg.dispose();
        } else if (c instanceof ActionButton) {
            ActionButton b = (ActionButton) c;
            paintElement(g, b.getImage(imageIndex(b)), x, y);
        } else if (c instanceof DrawableControl) {
            DrawableControl d = (DrawableControl) c;
            paintElement(g, d.getImage(), x, y);
            paintText(g, d.getText(), x, y, c.getHeight());
        } else if (c instanceof AnimatedControl) {
            paintElement(g, ((AnimatedControl) c).getCurrentImage(), x, y);
        } else if (c instanceof TextControl) {
            paintText(g, ((TextControl) c).getText(), x, y, c.getHeight());
        } else if (c instanceof ProgressBar) {
            ProgressBar p = (ProgressBar) c;
            g.setColor(Color.gray);
            g.fillRect(x, y, p.getBarWidth(), c.getHeight());
            g.setColor(Color.white);
            // The white fill covers the part done: a 200 pixel bar at progress 0.345 fills
            // round(69.0) = 69 pixels over the gray.
            g.fillRect(x, y, Math.round(p.getBarWidth() * p.getProgress()), c.getHeight());
        }
    }

    /**
     * Image of a button's state: 0 normal, 1 focused (STATE_FOCUSED, or the selected child of
     * its page's focused container), 2 active (STATE_ACTIVE), 3 checked.
     */
    private int imageIndex(ActionButton b) {
        // A checked button uses image 3 only when it has more than three images; otherwise it
        // falls back to the active image 2.
        if (b.isChecked())
            return b.getImageCount() > 3 ? 3 : 2;
        if (b.getState() == LayoutConstants.STATE_ACTIVE)
            return 2;
        if (b.getState() == LayoutConstants.STATE_FOCUSED)
            return 1;
        // A button that is not focused itself still looks focused when it is the default control
        // of a focusable parent. That parent must also be its page's current container, or the
        // page must have none.
        MenuContainer parent = b.getParentControl();
        if (parent == null || !parent.isFocusable() || parent.getDefaultControl() != b)
            return 0;
        MenuPage page = b.getOwner();
        if (page != null && page.getCurrentContainer() != null && page.getCurrentContainer() != parent)
            return 0;
        return 1;
    }

    private void paintElement(Graphics2D g, Element e, int x, int y) {
        if (e instanceof ImageRegion) {
            ((ImageRegion) e).paint(g, x, y);
        } else if (e instanceof LayerGroup) {
            List layers = ((LayerGroup) e).getLayers();
            for (int i = 0; i < layers.size(); i++) {
                Element l = (Element) layers.get(i);
                // Layer offsets are added to the group's position; null layers are skipped.
                if (l != null)
                    paintElement(g, l, x + l.getX(), y + l.getY());
            }
        }
    }

    private void paintText(Graphics2D g, String text, int x, int y, int height) {
        if (text == null)
            return;
        g.setColor(Color.white);
        // The font is two thirds of the height, but at least 12: height 30 gives 20, and height 15
        // gives 10, which is raised to 12.
        g.setFont(new Font("SansSerif", Font.PLAIN, Math.max(12, height * 2 / 3)));
        FontMetrics fm = g.getFontMetrics();
        // Adding half of (ascent minus descent) to the middle of the height centres the glyphs
        // vertically.
        g.drawString(text, x, y + (height + fm.getAscent() - fm.getDescent()) / 2);
    }
}

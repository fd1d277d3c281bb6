/* Part of the player stand-in (no BD-J class): the program that plays the Blu-ray player's part. It installs the
   bd:// device, opens a 1920x1080 window (scaled to fit the screen), hands its root container to the disc's start
   class (unnamed.DiscXlet) as an xlet, and maps keyboard keys to remote keys: arrows and Enter as they are,
   P play, Space pause, F fast forward, R rewind, M pop-up menu, Escape quits. Play, pause, fast forward
   and rewind also set the rate of the playing playlist, as a player does, before the disc sees the key.
   Arguments: [disc folder] [languages=audio,subtitle,menu] [country=XX|none] [region=1|2|4] */
package bdplayer;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.media.Player;
import javax.tv.graphics.TVContainer;
import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

public class Main {
    public static final int VK_PLAY = 415, VK_PAUSE = 19, VK_REWIND = 412, VK_FAST_FWD = 417, VK_POPUP_MENU = 461;

    public static void main(String[] args) throws Exception {
        String disc = "disc/";
        for (int i = 0; i < args.length; i++) {
            if (args[i].startsWith("languages=")) {
                String[] l = args[i].substring(10).split(",");
                Device.setLanguages(l[0], l[1], l[2]);
            } else if (args[i].startsWith("country=")) {
                String c = args[i].substring(8);
                Device.setCountry("none".equals(c) ? null : c);
            } else if (args[i].startsWith("region=")) {
                Device.setRegion(Integer.parseInt(args[i].substring(7)));
            } else {
                disc = args[i];
            }
        }
        Device.install();

        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        double scale = Math.min(1.0, Math.min(screen.width / 1920.0, screen.height / 1080.0));
        final Frame frame = new Frame("Program - Blu-ray player stand-in");
        final Panel root = new Panel();
        root.setPreferredSize(new Dimension((int) (1920 * scale), (int) (1080 * scale)));
        frame.add(root);
        frame.setUndecorated(scale < 1.0);
        frame.pack(); // the root gets its size, title bar and borders come on top
        frame.setVisible(true);

        final Xlet xlet = (Xlet) Class.forName("unnamed.DiscXlet").newInstance();
        final String[] xletArgs = new String[] { disc };
        XletContext context = new XletContext() {
            public Object getXletProperty(String key) {
                return ARGS.equals(key) ? xletArgs : null;
            }

            public void notifyDestroyed() {
                System.exit(0);
            }
        };
        TVContainer.setRootContainer(context, root);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                quit(xlet);
            }
        });
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
            public boolean dispatchKeyEvent(KeyEvent e) {
                if (e.getSource() == root)
                    return false; // a remote key on its way to the disc
                if (e.getID() == KeyEvent.KEY_PRESSED)
                    press(xlet, root, e);
                return true;
            }
        });
        xlet.initXlet(context);
        xlet.startXlet();
    }

    private static void press(Xlet xlet, Container root, KeyEvent e) {
        Player p = Device.playing; // set on other threads: read once
        int code;
        switch (e.getKeyCode()) {
        case KeyEvent.VK_UP:
        case KeyEvent.VK_DOWN:
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_ENTER:
            code = e.getKeyCode();
            break;
        case KeyEvent.VK_P:
            code = VK_PLAY;
            trickPlay(p, 1f);
            break;
        case KeyEvent.VK_SPACE:
            code = VK_PAUSE;
            trickPlay(p, p != null && p.getRate() == 0f ? 1f : 0f);
            break;
        case KeyEvent.VK_F:
            code = VK_FAST_FWD;
            trickPlay(p, p != null && p.getRate() >= 2f ? Math.min(32f, p.getRate() * 2) : 2f);
            break;
        case KeyEvent.VK_R:
            code = VK_REWIND;
            trickPlay(p, p != null && p.getRate() <= -2f ? Math.max(-32f, p.getRate() * 2) : -2f);
            break;
        case KeyEvent.VK_M:
            code = VK_POPUP_MENU;
            break;
        case KeyEvent.VK_ESCAPE:
            quit(xlet);
            return;
        default:
            return;
        }
        Device.print("remote key " + code);
        root.dispatchEvent(new KeyEvent(root, KeyEvent.KEY_PRESSED, e.getWhen(), 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    private static void trickPlay(Player p, float rate) {
        if (p != null && p.getRate() != rate)
            p.setRate(rate);
    }

    private static void quit(Xlet xlet) {
        try {
            xlet.destroyXlet(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.exit(0);
    }
}

/* Part of the player stand-in (no BD-J class): the small device that plays "bd://" locators. Device.install()
   registers its JMF handlers (bdplayer.media.protocol.bd.DataSource, bdplayer.media.content.bluray.Handler) through
   javax.media.PackageManager; it also keeps the player status registers (PSRs) that org.bluray.system.RegisterAccess
   reads, with default settings that the stand-in program can change, and prints what it does. */
package bdplayer;

import java.util.LinkedList;
import java.util.Timer;
import java.util.Vector;

import javax.media.PackageManager;

public class Device {
    public static final String PREFIX = "bdplayer";

    // PSR numbers (BD-ROM player status registers)
    public static final int PSR_AUDIO_STREAM = 1;
    public static final int PSR_SUBTITLE_STREAM = 2; // bit 31: subtitles shown
    public static final int PSR_AUDIO_LANGUAGE = 16;
    public static final int PSR_SUBTITLE_LANGUAGE = 17;
    public static final int PSR_MENU_LANGUAGE = 18;
    public static final int PSR_COUNTRY = 19;
    public static final int PSR_REGION = 20;
    public static final int COUNTRY_NOT_SET = 0xFFFF;

    private static int[] psr = new int[128];

    /** clock of the playing players. */
    public static final Timer clock = new Timer("bd-device clock", true);

    /** the playlist player started last, null once closed (the player's own trick-play keys act on it). */
    public static volatile javax.media.Player playing;

    private static LinkedList events = new LinkedList();
    private static Thread eventThread;

    static {
        psr[PSR_AUDIO_STREAM] = 1;
        psr[PSR_SUBTITLE_STREAM] = 1;
        setLanguages("eng", "eng", "eng");
        setCountry("US");
        setRegion(1);
    }

    /** Registers the device's handlers for "bd://" locators with JMF. */
    public static void install() {
        Vector list = PackageManager.getProtocolPrefixList();
        if (list.contains(PREFIX))
            return;
        list.addElement(PREFIX);
        PackageManager.setProtocolPrefixList(list);
        list = PackageManager.getContentPrefixList();
        list.addElement(PREFIX);
        PackageManager.setContentPrefixList(list);
        print("installed");
    }

    // ---- settings (registers) ----

    public static synchronized int getPSR(int num) {
        return psr[num];
    }

    public static synchronized void setPSR(int num, int value) {
        psr[num] = value;
    }

    /** Preferred languages as ISO 639-2 codes ("eng", "spa", "jpn"). */
    public static void setLanguages(String audio, String subtitle, String menu) {
        setPSR(PSR_AUDIO_LANGUAGE, pack(audio));
        setPSR(PSR_SUBTITLE_LANGUAGE, pack(subtitle));
        setPSR(PSR_MENU_LANGUAGE, pack(menu));
    }

    /** Country as ISO 3166 alpha-2 ("US"); null for none. */
    public static void setCountry(String country) {
        setPSR(PSR_COUNTRY, country == null ? COUNTRY_NOT_SET : pack(country.toLowerCase()));
    }

    /** Region: 1 (A), 2 (B) or 4 (C). */
    public static void setRegion(int region) {
        setPSR(PSR_REGION, region);
    }

    private static int pack(String code) {
        int value = 0;
        for (int i = 0; i < code.length(); i++) {
            value = (value << 8) | (code.charAt(i) & 0xFF);
        }
        return value;
    }

    // ---- events: delivered in order on one thread, as JMF does ----

    public static void post(Runnable event) {
        synchronized (events) {
            events.addLast(event);
            if (eventThread == null) {
                eventThread = new Thread("bd-device events") {
                    public void run() {
                        deliver();
                    }
                };
                eventThread.setDaemon(true);
                eventThread.start();
            }
            events.notifyAll();
        }
    }

    private static void deliver() {
        while (true) {
            Runnable next;
            synchronized (events) {
                while (events.isEmpty()) {
                    try {
                        events.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                next = (Runnable) events.removeFirst();
            }
            try {
                next.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /** What the device does, on standard output. */
    public static void print(String message) {
        System.out.println("[bd-device] " + message);
    }
}

/*
 * Checks the resource loader against the disc's resources.txt and against small files written at
 * run time. It covers image sizes and groups, a reload that drops entries, font lookup, parse
 * errors and loading from extra infos. Each test starts from a fresh load of resources.txt with
 * the shared repository reference cleared. A test that writes a temporary file moves the resource
 * path to that file's folder; the teardown restores the path and deletes the file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ResourceLoaderTest {

    // every image the pages load, with the size the page gives its button, layer or control
    private static final Object[][] IMAGES = {
        {"load_00", 160, 160}, {"bg_02", 1920, 151}, {"bg_03", 1920, 279},
        {"arrow_back", 13, 23}, {"arrow_next", 13, 23},
        {"en_aud_01_sel", 372, 43}, {"en_aud_01_ind", 372, 43}, {"en_aud_02_sel", 538, 43}, {"en_aud_02_ind", 538, 43},
        {"en_sub_01_sel", 233, 43}, {"en_sub_01_ind", 233, 43}, {"en_sub_02_sel", 148, 43}, {"en_sub_02_ind", 148, 43},
        {"en_sub_off_sel", 278, 43}, {"en_sub_off_ind", 278, 43},
        {"en_sf_01", 270, 187}, {"en_sf_02", 290, 187}, {"en_sf_03", 240, 187}, {"en_sf_04", 202, 238},
        {"SF_sel", 240, 187}, {"SF_04_sel", 202, 238}, {"ch_sel", 240, 169},
    };
    // buttons with _nor, _sel and _act images
    private static final Object[][] BUTTONS = {
        {"en_mm_play", 212, 43}, {"en_mm_ss", 127, 43}, {"en_mm_aud", 106, 43}, {"en_mm_sub", 192, 43},
        {"en_mm_sf", 343, 43}, {"en_mm_discmenu", 192, 43}, {"en_resume_resume", 126, 43},
        {"en_resume_startfrombeg", 213, 83},
    };

    /**
     * Resource path before the test, put back by the teardown.
     */
    private String savedPath;
    /**
     * Temporary resource file, if a test wrote one; it is deleted after the test.
     */
    private File tmp;

    @Before
    public void setUp() {
        savedPath = DeviceConfig.RESOURCES_PATH;
        DeviceConfig.resourceRepo = null;
        ResourceLoader.getInstance().loadResourceFile("resources.txt");
    }

    @After
    public void tearDown() {
        DeviceConfig.RESOURCES_PATH = savedPath;
        DeviceConfig.resourceRepo = null;
        if (tmp != null)
            tmp.delete();
    }

    /**
     * Loads an image by name and compares its size with the expected width and height, which come
     * as Integer objects from the tables; the name labels every failure.
     */
    private static void assertSize(String name, Object w, Object h) {
        ImageRegion r = ImageLoader.load(name);
        assertNotNull(name, r);
        assertEquals(name, ((Integer) w).intValue(), r.getWidth());
        assertEquals(name, ((Integer) h).intValue(), r.getHeight());
    }

    /**
     * The loader gets only the file name, so the resource path is set to the temporary file's
     * folder, with a trailing separator.
     */
    private String writeTmp(String text) throws Exception {
        tmp = File.createTempFile("res", ".txt");
        FileWriter w = new FileWriter(tmp);
        w.write(text);
        w.close();
        DeviceConfig.RESOURCES_PATH = tmp.getParent() + File.separator;
        return tmp.getName();
    }

    @Test
    public void discResourceFileHoldsEveryImageAndGroupThePagesLoad() {
        for (int i = 0; i < IMAGES.length; i++)
            assertSize((String) IMAGES[i][0], IMAGES[i][1], IMAGES[i][2]);
        String[] states = {"_nor", "_sel", "_act", "_nor_sdr", "_sel_sdr", "_act_sdr"};
        for (int i = 0; i < BUTTONS.length; i++) {
            // Play and disc-menu buttons also have the three _sdr states, giving six images
            // (en_mm_play_nor through en_mm_play_act_sdr); the others have three.
            int n = ((String) BUTTONS[i][0]).startsWith("en_mm_play") || ((String) BUTTONS[i][0]).startsWith("en_mm_disc") ? 6 : 3;
            for (int s = 0; s < n; s++)
                assertSize(BUTTONS[i][0] + states[s], BUTTONS[i][1], BUTTONS[i][2]);
        }
        ImageRegion[] thumbs = ImageLoader.loadImageGroup("ss_group");
        assertEquals(16, thumbs.length);
        for (int i = 0; i < 16; i++) {
            assertEquals(240, thumbs[i].getWidth());
            // Names are padded to two digits: i = 0 gives ss_01, i = 9 gives ss_10 and i = 15
            // gives ss_16.
            assertSize("ss_" + (i < 9 ? "0" : "") + (i + 1), new Integer(240), new Integer(169));
        }
        // copies: moving one does not move the next
        ImageLoader.load("SF_sel").setPosition(15, 0);
        assertEquals(0, ImageLoader.load("SF_sel").getX());
    }

    @Test
    public void reloadDropsWhatTheNewFileLacks() throws Exception {
        ResourceRepository repo = DeviceConfig.resourceRepo;
        // A file holding only the common composite with bg_02 replaces the disc file's content but
        // keeps the same repository object. The buttons, load_00, the thumbnail group and its
        // images are gone.
        ResourceLoader.getInstance().loadResourceFile(writeTmp(
                "composite {\n name = common\n image {\n  name = bg_02\n  width = 1920\n  height = 151\n }\n}\n"));
        assertSame(repo, DeviceConfig.resourceRepo);
        assertNotNull(ImageLoader.load("bg_02"));
        assertNull(ImageLoader.load("en_mm_play_nor"));
        assertNull(ImageLoader.load("load_00"));
        assertNull(ImageLoader.loadImageGroup("ss_group"));
        assertNull(ImageLoader.load("ss_01"));
    }

    @Test
    public void getFontTriesTheNameWithoutATrailingFont() throws Exception {
        ResourceInfo ri = new ResourceInfo();
        ResourceParser.parse(new ReaderWrapper(new StringReader("composite {\n name = loader\n"
                + " font {\n  name = menu\n  letterlist = A\n  image {\n   name = menu_A\n   width = 9\n  }\n }\n"
                + " font {\n  name = boldFont\n  letterlist = A\n  image {\n   name = bold_A\n   width = 12\n  }\n }\n}\n")),
                ri, "fonts");
        ResourceRepository repo = new ResourceRepository(ri);
        // The font is named menu, yet MenuFont and menuFont both find it. A trailing Font is
        // dropped, and the lookup then matches menu despite the capital M.
        assertEquals(9, repo.getFont("MenuFont").letters[0].getWidth());
        assertSame(repo.getFont("menu"), repo.getFont("menuFont"));
        assertEquals(12, repo.getFont("boldFont").letters[0].getWidth());
        // A trailing Font is only taken away, never added, so bold does not find boldFont.
        assertNull(repo.getFont("bold"));
    }

    @Test
    public void malformedFileRaisesParseExceptionAndTheLoaderKeepsTheResourcesItHas() throws Exception {
        String bad = "composite {\n name = common\n image {\n  name = bg_02\n  width = wide\n }\n}\n";
        try {
            ResourceParser.parse(new ReaderWrapper(new StringReader(bad)), new ResourceInfo(), "bad.txt");
            fail("no ParseException");
        } catch (ParseException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("bad.txt:5: "));
        }
        // Loading the malformed file leaves the resources loaded before it in place.
        ResourceLoader.getInstance().loadResourceFile(writeTmp(bad));
        assertSize("arrow_next", new Integer(13), new Integer(23));
        assertNotNull(ImageLoader.load("en_mm_play_nor"));
    }

    @Test
    public void extraResourcesLoadAndAFlushedRepositoryLoadsAgain() throws Exception {
        ResourceRepository repo = DeviceConfig.resourceRepo;
        // the extra info's composites load, not the repository's own at the same index
        ResourceInfo extra = new ResourceInfo();
        ResourceParser.parse(new ReaderWrapper(new StringReader(
                "composite {\n name = extra\n image {\n  name = extra_01\n  width = 5\n }\n}\n")), extra, "extra");
        // Loads the extra info into the same repository, after which its image is found through
        // ImageLoader like the disc's own.
        repo.startLoadingFrom(extra, false, null);
        assertEquals(5, ImageLoader.load("extra_01").getWidth());
        // the flush drops the loader's composite; the maps reset and the rest loads again
        repo.releaseUnused();
        repo.resetMaps();
        repo.loadResources();
        assertNotNull(ImageLoader.load("bg_02"));
        assertNull(ImageLoader.load("load_00"));
    }
}

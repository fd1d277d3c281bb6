/*
 * Checks the two ways of merging resource infos. Plain merging appends every composite and sound
 * of the listed infos after the first info's. The unique form keeps only the first entry of each
 * name, in order of appearance. Null, empty and non-info lists make both forms return the first
 * info itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;

import org.junit.Test;

public class ResourceInfoTest {

    private static ResourceInfo info(String[] composites, String[] sounds) {
        ResourceInfo ri = new ResourceInfo();
        ri.composite = new CompositeInfo[composites.length];
        for (int i = 0; i < composites.length; i++) {
            ri.composite[i] = new CompositeInfo();
            ri.composite[i].name = composites[i];
        }
        ri.sound = new SoundInfo[sounds.length];
        for (int i = 0; i < sounds.length; i++) {
            ri.sound[i] = new SoundInfo();
            ri.sound[i].name = sounds[i];
        }
        return ri;
    }

    /**
     * A new list is built on each call, so the two merges in one test never share infos.
     */
    private static ArrayList others() {
        ArrayList list = new ArrayList();
        list.add(info(new String[] {"menu", "scenes"}, new String[] {"focus"}));
        list.add(info(new String[] {"extras"}, new String[] {"select", "focus"}));
        return list;
    }

    @Test
    public void mergeKeepsDuplicatesWhileUniqueOnlyDropsThemByName() {
        ResourceInfo base = info(new String[] {"loader", "menu"}, new String[] {"focus"});

        // Duplicates included, there are 2 + 2 + 1 = 5 composites and 1 + 1 + 2 = 4 sounds.
        ResourceInfo all = ResourceInfo.mergeResourceInfos(base, others());
        assertEquals(5, all.composite.length);
        assertEquals(4, all.sound.length);

        // Menu repeats a base composite and focus appears three times, so 4 composites remain and
        // 2 sounds, focus then select.
        ResourceInfo unique = ResourceInfo.mergeResourceInfosUniqueOnly(base, others());
        String[] names = new String[unique.composite.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = unique.composite[i].name;
        }
        assertEquals("[loader, menu, scenes, extras]", java.util.Arrays.asList(names).toString());
        assertEquals(2, unique.sound.length);
        assertEquals("select", unique.sound[1].name);
    }

    @Test
    public void nullEmptyOrForeignListsGiveTheFirstInfoBack() {
        ResourceInfo base = info(new String[] {"loader"}, new String[0]);
        assertSame(base, ResourceInfo.mergeResourceInfos(base, null));
        assertSame(base, ResourceInfo.mergeResourceInfos(base, new ArrayList()));
        assertSame(base, ResourceInfo.mergeResourceInfosUniqueOnly(base, null));
        assertSame(base, ResourceInfo.mergeResourceInfosUniqueOnly(base, new ArrayList()));

        // A list element that is not a resource info makes both merges return the base itself.
        ArrayList foreign = new ArrayList();
        foreign.add("not a resource info");
        assertSame(base, ResourceInfo.mergeResourceInfos(base, foreign));
        assertSame(base, ResourceInfo.mergeResourceInfosUniqueOnly(base, foreign));
    }
}

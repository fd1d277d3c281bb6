package unnamed;

/**
 * Told when the chapter shown by a scene list changes.
 */
public interface ChapterIndicatorListener {

    public void updateCurrentChapterIndicator();
}

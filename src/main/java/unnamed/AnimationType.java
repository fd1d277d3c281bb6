package unnamed;

/**
 * Kinds of animation made by the AnimationManager.
 */
public class AnimationType {
    public static final int NONE = 0;
    public static final int FLIP = 1;
    public static final int FADE = 2;
    public static final int SLIDE = 3;
}

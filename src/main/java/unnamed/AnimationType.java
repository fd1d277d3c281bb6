package unnamed;

/**
 * Kinds of animation made by the AnimationManager.
 */
public class AnimationType {
    public static final int FLIP = 1;
}

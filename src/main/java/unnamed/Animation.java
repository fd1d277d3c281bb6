package unnamed;

import java.util.ArrayList;

/**
 * Tracks of key frames (opacity, position moves) played over a duration.
 * Key frame times are fractions of the duration (0..1); before the first key frame
 * a track starts from the control's value when the transaction starts.
 */
public class Animation {
    /** duration in seconds. */
    public float duration;
    /** control animated when the animation is added without a list. */
    public MenuControl target;

    /** opacity 0..1. */
    public Track opacity = new Track();
    /** position: y offset from the start position. */
    public Transform transform = new Transform();
    /** moveBy: x/y offset from the start position; setValues: shows (1) or hides (0), as opacity. */
    public Motion motion = new Motion();
    /** yMotion values: absolute y. */
    public Translation translation = new Translation();

    /**
     * Sets only the duration; every track starts empty, so apply changes nothing until key frames
     * or a move are added.
     */
    public Animation(float duration) {
        this.duration = duration;
    }

    public Animation(float duration, MenuControl target) {
        this.duration = duration;
        this.target = target;
    }

    /** moves the target down by translate pixels over the duration. */
    public Animation(float duration, float translate, MenuControl target) {
        this.duration = duration;
        this.target = target;
        // The only key frame is at fraction 1 and the track starts from 0, so the offset grows
        // linearly. For example, translate 40 at f 0.5 gives y + 20.
        transform.position.addKeyFrame(1F, translate);
    }

    /** sets the control's values at time fraction f; start is float[]{opacity, x, y} when the run began. */
    void apply(MenuControl c, float[] start, float f) {
        if (!opacity.isEmpty())
            c.setOpacity(opacity.valueAt(f, start[0]));
        // When both opacity and motion values have key frames, this later call decides the
        // opacity.
        if (!motion.values.isEmpty())
            c.setOpacity(motion.values.valueAt(f, start[0]));
        float x = start[1];
        float y = start[2];
        if (!transform.position.isEmpty())
            y += transform.position.valueAt(f, 0F);
        if (motion.isMove()) {
            // Fraction of the move done. A moveTime of 0 jumps at once. For example, moveTime 0.5,
            // f 0.25 and dx 40 give p 0.5 and x + 20.
            float p = motion.moveTime <= 0F || f >= motion.moveTime ? 1F : f / motion.moveTime;
            x += motion.dx * p;
            y += motion.dy * p;
        }
        if (!translation.yMotion.values.isEmpty())
            y = translation.yMotion.values.valueAt(f, start[2]);
        // The position is set only when some track moves it, so a control with only opacity frames
        // keeps its place.
        if (!transform.position.isEmpty() || motion.isMove() || !translation.yMotion.values.isEmpty())
            c.setPosition(Math.round(x), Math.round(y));
    }

    /**
     * Key frames: value at a time fraction; values in between are interpolated.
     */
    public static class Track {
        /** float[]{time, value} sorted by time. */
        private ArrayList frames = new ArrayList();

        public void addKeyFrame(float time, float value) {
            int i = 0;
            // Frames with equal time keep the order they were added in, because the new one goes
            // after them.
            while (i < frames.size() && ((float[]) frames.get(i))[0] <= time)
                i++;
            frames.add(i, new float[] { time, value });
        }

        public void add(float time, int value) {
            addKeyFrame(time, value);
        }

        public boolean isEmpty() {
            return frames.isEmpty();
        }

        /** value at a time fraction; before the first key frame it runs from start (at time 0). */
        public float valueAt(float time, float start) {
            float t0 = 0F;
            float v0 = start;
            for (int i = 0; i < frames.size(); i++) {
                float[] keyFrame = (float[]) frames.get(i);
                if (time <= keyFrame[0]) {
                    // A key frame at or before the previous time, such as one at 0 or a duplicate
                    // time, gives its own value and avoids a division by zero.
                    if (keyFrame[0] <= t0)
                        return keyFrame[1];
                    // For example, start 1, frame (0.5, 0) and time 0.25 give 1 + (0 - 1) * 0.25 /
                    // 0.5 = 0.5.
                    return v0 + (keyFrame[1] - v0) * (time - t0) / (keyFrame[0] - t0);
                }
                t0 = keyFrame[0];
                v0 = keyFrame[1];
            }
            // Past the last key frame its value holds; an empty track gives start.
            return v0;
        }
    }

    /**
     * Relative moves (position.add(time, yOffset)).
     */
    public static class Transform {
        public Track position = new Track();
    }

    /**
     * A move by an offset reached at a time, or values reached at times.
     */
    public static class Motion {
        /**
         * A negative value means no move; isMove tests for >= 0.
         */
        float moveTime = -1;
        int dx;
        int dy;
        Track values = new Track();

        public void moveBy(float time, int dx, int dy) {
            this.moveTime = time;
            this.dx = dx;
            this.dy = dy;
        }

        public void setValues(float time, float value) {
            values.addKeyFrame(time, value);
        }

        boolean isMove() {
            return moveTime >= 0;
        }
    }

    /**
     * Absolute moves along the y axis.
     */
    public static class Translation {
        public Motion yMotion = new Motion();
    }
}

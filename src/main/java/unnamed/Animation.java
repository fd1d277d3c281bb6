package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks of key frames (opacity, position moves) played over a duration.
 * Key frame times are fractions of the duration (0..1).
 */
public class Animation {
    /** duration in seconds. */
    public float duration;
    /** control animated when the animation is added without a list. */
    public MenuControl target;
    /** vertical translation given at creation (pixels). */
    public float translate;
    /** kind, see AnimationType. */
    public int type = AnimationType.NONE;

    public Track opacity = new Track();
    public Transform transform = new Transform();
    public Motion motion = new Motion();
    public Translation translation = new Translation();

    public Animation(float duration) {
        this.duration = duration;
    }

    public Animation(float duration, MenuControl target) {
        this.duration = duration;
        this.target = target;
    }

    public Animation(float duration, float translate, MenuControl target) {
        this.duration = duration;
        this.translate = translate;
        this.target = target;
    }

    public float getDuration() {
        return duration;
    }

    public MenuControl getTarget() {
        return target;
    }

    /**
     * Key frames: value at a time fraction; values in between are interpolated.
     */
    public static class Track {
        /** float[]{time, value} sorted by time. */
        private ArrayList frames = new ArrayList();

        public void addKeyFrame(float time, float value) {
            int i = 0;
            while (i < frames.size() && ((float[]) frames.get(i))[0] <= time)
                i++;
            frames.add(i, new float[] { time, value });
        }

        public void add(float time, int value) {
            addKeyFrame(time, value);
        }

        public List getKeyFrames() {
            return frames;
        }

        public boolean isEmpty() {
            return frames.isEmpty();
        }

        public void clear() {
            frames.clear();
        }

        /** value at a time fraction, or def when there is no key frame. */
        public float valueAt(float time, float def) {
            if (frames.isEmpty())
                return def;
            float[] first = (float[]) frames.get(0);
            if (time <= first[0])
                return first[1];
            for (int i = 1; i < frames.size(); i++) {
                float[] a = (float[]) frames.get(i - 1);
                float[] b = (float[]) frames.get(i);
                if (time <= b[0]) {
                    if (b[0] == a[0])
                        return b[1];
                    return a[1] + (b[1] - a[1]) * (time - a[0]) / (b[0] - a[0]);
                }
            }
            return ((float[]) frames.get(frames.size() - 1))[1];
        }
    }

    /**
     * Relative moves (position.add(time, yOffset)).
     */
    public static class Transform {
        public Track position = new Track();
    }

    /**
     * A move by an offset, or a value reached at a time.
     */
    public static class Motion {
        public float moveTime = -1;
        public int dx;
        public int dy;
        public Track values = new Track();

        public void moveBy(float time, int dx, int dy) {
            this.moveTime = time;
            this.dx = dx;
            this.dy = dy;
        }

        public void setValues(float time, float value) {
            values.addKeyFrame(time, value);
        }

        public boolean isMove() {
            return moveTime >= 0;
        }
    }

    /**
     * Absolute moves along one axis.
     */
    public static class Translation {
        public Motion xMotion = new Motion();
        public Motion yMotion = new Motion();
    }
}

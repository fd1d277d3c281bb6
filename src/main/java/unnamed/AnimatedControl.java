package unnamed;

// A control that shows a sequence of frames
public class AnimatedControl extends MenuControl {

    protected ImageRegion[] frames;
    protected int frameRate;
    protected int loopCount;
    // time the frames started (when shown)
    protected long startTime = System.currentTimeMillis();

    public AnimatedControl(String id, int width, int height, ImageRegion[] frames) {
        super(id, width, height);
        this.frames = frames;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setVisible(boolean visible) {
        if (visible && !this.visible)
            startTime = System.currentTimeMillis();
        super.setVisible(visible);
    }

    // frame shown now: frameRate frames a second since shown, loopCount times (0: forever), then the last one
    public ImageRegion getCurrentImage() {
        if (frames == null || frames.length == 0)
            return null;
        long frame = (System.currentTimeMillis() - startTime) * frameRate / 1000L;
        if (loopCount > 0 && frame >= (long) loopCount * frames.length)
            return frames[frames.length - 1];
        return frames[(int) (frame % frames.length)];
    }
}

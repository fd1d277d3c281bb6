package unnamed;

// A control that shows a sequence of frames
public class AnimatedControl extends MenuControl {

    protected ImageRegion[] frames;
    protected int frameRate;
    protected int loopCount;
    protected int currentFrame;

    public AnimatedControl(String id, int width, int height, ImageRegion[] frames) {
        super(id, width, height);
        this.frames = frames;
    }

    public ImageRegion[] getFrames() {
        return frames;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(int currentFrame) {
        this.currentFrame = currentFrame;
    }

    public ImageRegion getCurrentImage() {
        if (frames == null || frames.length == 0)
            return null;
        return frames[currentFrame % frames.length];
    }
}

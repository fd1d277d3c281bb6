package unnamed;

// A horizontal bar filled from the left by the progress (0..1)
public class ProgressBar extends MenuControl {

    protected float progress;

    public ProgressBar(String id, int width, int height) {
        super(id, width, height);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        if (progress < 0.0f)
            progress = 0.0f;
        if (progress > 1.0f)
            progress = 1.0f;
        this.progress = progress;
    }

    // full width of the bar in pixels
    public int getBarWidth() {
        return width;
    }
}

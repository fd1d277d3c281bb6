/*
 * Builds the loader page: one frame animation of 30 loaded images, sized to its first frame,
 * played at a frame rate of 15 with a loop count of 1.
 */
package unnamed;

// Page implementing the loader animation
public class LoaderPage extends MenuPage {

    public void init() {
        ImageRegion[] images = new ImageRegion[30];
        for (int i = 0; i < 30; i++) {

            // Pads the index to two digits: i = 5 loads load_05, i = 12 loads load_12.
            images[i] = ImageLoader.load("load_" + (i < 10 ? "0" : "") + i);

        }

        AnimatedControl foxAnim = new AnimatedControl("fox_anim", images[0]
                                                                          .getWidth(), images[0].getHeight(), images);

        foxAnim.setFrameRate(15);
        foxAnim.setLoopCount(1);

        this.addControl(foxAnim);

    }

    public String getId() {
        return "loader";
    }
}

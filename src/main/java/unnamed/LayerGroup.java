package unnamed;

import java.util.ArrayList;
import java.util.List;

// A stack of named layers drawn on top of each other (a button state image)
public class LayerGroup extends Element {

    private ArrayList layers = new ArrayList();

    public LayerGroup(int width, int height) {
        super(width, height);
    }

    // the name only labels the layer in the page code; layers are drawn in the order added
    public void addLayer(String name, Element layer) {
        layers.add(layer);
    }

    // layers in drawing order (first is bottom)
    public List getLayers() {
        return layers;
    }
}

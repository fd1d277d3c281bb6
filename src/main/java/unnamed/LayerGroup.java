package unnamed;

import java.util.ArrayList;
import java.util.List;

// A stack of named layers drawn on top of each other (a button state image)
public class LayerGroup extends Element {

    private ArrayList names = new ArrayList();
    private ArrayList layers = new ArrayList();

    public LayerGroup(int width, int height) {
        super(width, height);
    }

    public void addLayer(String name, Element layer) {
        names.add(name);
        layers.add(layer);
    }

    public Element getLayer(String name) {
        int i = names.indexOf(name);
        return i < 0 ? null : (Element) layers.get(i);
    }

    // layers in drawing order (first is bottom)
    public List getLayers() {
        return layers;
    }

    public List getLayerNames() {
        return names;
    }

    public int getLayerCount() {
        return layers.size();
    }
}

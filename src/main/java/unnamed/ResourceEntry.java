/*
 * Mutable pair associating a resource name with its path.
 */
package unnamed;

public class ResourceEntry {
    
    public String name;
    public String path;
    
    public ResourceEntry(String name, String path) {
        this.name = name;
        this.path = path;
    }
}

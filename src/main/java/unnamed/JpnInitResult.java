/*
 * Plain holder of public fields reporting an initialisation outcome: error text, readiness, path,
 * language and subtitle settings.
 */
package unnamed;

public class JpnInitResult {
    
    public String error;
    public String name;
    public boolean ready;
    public String path;
    public String language;
    public String notes;
    public boolean isJPNStreamInitDone;
    public boolean subtitleFlagSet;
    public String subtitleLanguage;
    
}

/* Stand-in for the BD-J (DAVIC) class org.davic.net.Locator: a locator in its URL form. */
package org.davic.net;

public class Locator {
    protected String url;

    public Locator(String url) {
        this.url = url;
    }

    public String toExternalForm() {
        return url;
    }
}

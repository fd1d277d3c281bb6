/* Stand-in for the BD-J (DAVIC) class org.davic.media.MediaLocator: a JMF MediaLocator made from a DAVIC Locator. */
package org.davic.media;

import org.davic.net.Locator;

public class MediaLocator extends javax.media.MediaLocator {
    public MediaLocator(Locator locator) {
        super(locator.toExternalForm());
    }
}

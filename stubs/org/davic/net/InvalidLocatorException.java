/* Stand-in for the BD-J (DAVIC) class org.davic.net.InvalidLocatorException. */
package org.davic.net;

public class InvalidLocatorException extends Exception {
    public InvalidLocatorException(String message) {
        super(message);
    }
}

/* Stand-in for the BD-J class org.bluray.media.StreamNotAvailableException: the playlist has no such stream. */
package org.bluray.media;

public class StreamNotAvailableException extends Exception {
    public StreamNotAvailableException(String message) {
        super(message);
    }
}

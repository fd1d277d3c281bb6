/* Stand-in for the disc maker's profile-6 library class com.a24.common.profile6.BugException (not obtainable). */
package com.a24.common.profile6;

public class BugException extends RuntimeException {
    public BugException(String message) {
        super(message);
    }
}

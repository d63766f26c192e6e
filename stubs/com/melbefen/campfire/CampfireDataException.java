// Stand-in for Campfire.
package com.melbefen.campfire;

public class CampfireDataException extends Exception {

    public CampfireDataException(Throwable cause) {
        super(cause);
    }
}

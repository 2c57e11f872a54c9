package org.rallevio.iceBoat;

public class ModClientState {
    /**
     * Nothing in the shown code sets or reads this flag; it stays false.
     */
    public static boolean isServerModPresent = false;
}

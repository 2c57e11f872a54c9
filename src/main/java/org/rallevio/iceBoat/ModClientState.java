package org.rallevio.iceBoat;

public class ModClientState {
    /**
     * Nothing sets or reads this flag; it stays false.
     */
    public static boolean isServerModPresent = false;
}

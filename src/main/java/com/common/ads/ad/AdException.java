package com.common.ads.ad;

/**
 * A failed load, with the network's error message.
 */
public class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }
}

// Stand-in for the Momo game SDK, which can't be had here: only what MomoChannel calls.
package com.immomo.gamesdk.exception;

public class MDKException extends Exception {
}

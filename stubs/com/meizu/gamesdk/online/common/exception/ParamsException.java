// Stand-in for the Meizu game SDK, which can't be had here: thrown for bad role parameters.
package com.meizu.gamesdk.online.common.exception;

public class ParamsException extends Exception {
}

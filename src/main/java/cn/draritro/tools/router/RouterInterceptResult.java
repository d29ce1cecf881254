/*
 * Carries an interceptor's outcome. success() returns one shared instance with code 0 and no
 * message, while failed builds a new instance with the given code and message.
 */
package cn.draritro.tools.router;

public class RouterInterceptResult {
    private boolean success;
    private int errorCode;
    private String errorMessage;

    private RouterInterceptResult(boolean success, int errorCode, String errorMessage) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Created once when the class loads, so every success() call returns this same object.
     */
    private static final RouterInterceptResult successResult = new RouterInterceptResult(true, 0, null);

    public static RouterInterceptResult failed(int errorCode, String errorMessage) {
        return new RouterInterceptResult(false, errorCode, errorMessage);
    }

    public static RouterInterceptResult success() {
        return successResult;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isFailed() {
        return !success;
    }

    public boolean isSuccess() {
        return success;
    }
}

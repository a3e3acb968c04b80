// Replacement server for the app's backend (which can't be had here): an error answer with one
// of the app's codes (NetResponseCode: 1 system, 2 logic, 3 args, 4 sign, 5 token expired ...).
package zyserver;

/** Thrown by a handler; the router turns it into {code,message} (BBS: {Code,Message}). */
public class ApiError extends Exception {
    public static final int SYSTEM = 1;
    public static final int LOGIC = 2;
    public static final int ARGS = 3;
    public static final int SIGN = 4;
    public static final int TOKEN_EXPIRE = 5;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}

// Stands in for the app's backend: an error answer, sent as HTTP 200 with result.code != 0.
package server;

/**
 * Codes the app acts on: 1013 wrong login token (forced logout), 1020 last
 * binding, 2003 name rejected. The server's own: 1002 missing or bad parameter, 1003 wrong SMS
 * code, 1004 no such record, 1005 sign-in service not available here, 1006 phone bound elsewhere, 1100 the server's own fault.
 */
public final class ApiError extends RuntimeException {
    public static final int PARAM = 1002, CODE = 1003, NOT_FOUND = 1004, UNAVAILABLE = 1005,
            PHONE_TAKEN = 1006, TOKEN = 1013, LAST_BINDING = 1020, NAME_REJECTED = 2003, SERVER = 1100;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}

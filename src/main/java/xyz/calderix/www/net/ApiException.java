/*
 * Carries an error message from a server result to subscribers, with a getter that never returns
 * null.
 */
package xyz.calderix.www.net;

import android.text.TextUtils;

public class ApiException extends RuntimeException {

    private String message;

    public ApiException(String s) {
        super(s);
        message = s;
    }

    public String getMessageOrEmpty() {
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        return message;
    }
}

/*
 * Unchecked exception carrying only a message, so throwers need no throws clause.
 */
package com.elnovio.woxiaoyun.edu.api;

public class ApiException extends RuntimeException {
    public ApiException(String message) {
        super(message);
    }
}

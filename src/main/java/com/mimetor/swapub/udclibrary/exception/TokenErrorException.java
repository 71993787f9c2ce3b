/*
 * Defines another unchecked exception, with or without a message, needing no throws clause.
 */
package com.mimetor.swapub.udclibrary.exception;

public class TokenErrorException extends RuntimeException {
    public TokenErrorException() {
        super();
    }

    public TokenErrorException(String message) {
        super(message);
    }
}

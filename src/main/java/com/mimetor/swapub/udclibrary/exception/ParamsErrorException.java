/*
 * Defines an unchecked exception, with or without a message, needing no throws clause.
 */
package com.mimetor.swapub.udclibrary.exception;

public class ParamsErrorException extends RuntimeException {
    public ParamsErrorException() {
        super();
    }

    public ParamsErrorException(String message) {
        super(message);
    }
}

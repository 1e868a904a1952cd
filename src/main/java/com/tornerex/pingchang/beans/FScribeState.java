/*
 * Wraps one success flag, false until set, and setSuccess returns this for chaining. With no
 * declared serialVersionUID, serialization uses a value computed from the class shape.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

public class FScribeState implements Serializable{

    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }

    public FScribeState setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    @Override
    public String toString() {
        return "FScribeState{" +
                "isSuccess=" + isSuccess +
                '}';
    }
}

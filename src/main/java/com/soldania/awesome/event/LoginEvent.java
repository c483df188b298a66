/*
 * Carries an int type, and setType returns the event itself so calls can chain.
 */
package com.soldania.awesome.event;

public class LoginEvent {
    private  int type;

    public int getType() {
        return type;
    }

    public LoginEvent setType(int type) {
        this.type = type;
        return this;
    }
}

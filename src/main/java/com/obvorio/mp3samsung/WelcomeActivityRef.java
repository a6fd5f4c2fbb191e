/*
 * Holds a final reference to the WelcomeActivity passed to its constructor.
 */
package com.obvorio.mp3samsung;

class WelcomeActivityRef {
    final WelcomeActivity activity;

    WelcomeActivityRef(WelcomeActivity activity) {
        this.activity = activity;
    }
}

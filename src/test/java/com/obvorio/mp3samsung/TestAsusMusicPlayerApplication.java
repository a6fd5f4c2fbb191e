/*
 * Test application class that switches SoLoader into test mode before the parent's onCreate runs.
 */
package com.obvorio.mp3samsung;

import com.facebook.soloader.SoLoader;

/** The host's part under Robolectric: Fresco's native loader runs in test mode. */
public class TestAsusMusicPlayerApplication extends AsusMusicPlayerApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}

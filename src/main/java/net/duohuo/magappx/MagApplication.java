/*
 * Sets up Fresco once at process start, before any drawee view loads an image.
 */
package net.duohuo.magappx;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class MagApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}

// Stand-in for the phone's camera (a device): Robolectric's camera takes empty pictures; this one
// takes the placeholder head picture (stubs/server/files/head.png), as a phone's camera takes one.
package com.lanvivio.stubs.phone;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {
    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        try {
            jpeg.onPictureTaken(Files.readAllBytes(Paths.get("stubs/server/files/head.png")), null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

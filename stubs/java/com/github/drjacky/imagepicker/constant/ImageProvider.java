/*
 * Stand-in for com.github.drjacky:imagepicker (published only on JitPack, not to be had here): the
 * image sources the app's editors pick from. Only the sources the app names are present.
 */
package com.github.drjacky.imagepicker.constant;

public enum ImageProvider {
    GALLERY,
    CAMERA
}

// Stand-in for RxPhoto's TypeRequest (com.github.oliveiradev, not on Maven Central): where a photo comes from.
package com.github.oliveiradev.lib.shared;

public enum TypeRequest {
    CAMERA,
    GALLERY
}

// Stand-in for PageIndicatorView's AnimationType (com.rd:pageindicatorview, not on Maven Central).
package com.rd.animation.type;

public enum AnimationType { NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN }

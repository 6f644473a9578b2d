// Stand-in for the image picker library's Params (shrunk name b.b): how many images may be taken
// with the camera and picked from the gallery.
package com.vlk.multimager.b;

import java.io.Serializable;

/**
 * Both limits default to one until set.
 */
public class b implements Serializable {

    public int captureLimit = 1;
    public int pickerLimit = 1;

    public void b(int captureLimit) {
        this.captureLimit = captureLimit;
    }

    public void a(int pickerLimit) {
        this.pickerLimit = pickerLimit;
    }
}

/*
 * Returns a new, empty Bundle on each call.
 */
package com.velvilix.util;

import android.os.Bundle;

public class BundleFactory {
    public static Bundle newBundle(){
        return new Bundle();
    }
}

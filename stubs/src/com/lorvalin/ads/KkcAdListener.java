// Stand-in for the lorvalin ads SDK (a private SDK, not served): the listener of a house ad handed over with its view.
package com.lorvalin.ads;

public interface KkcAdListener {
}

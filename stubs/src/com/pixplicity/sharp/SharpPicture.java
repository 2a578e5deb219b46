// Stand-in for Sharp's SharpPicture (com.pixplicity.sharp, not served): a read SVG document.
package com.pixplicity.sharp;

public class SharpPicture {
    private final String svg;

    SharpPicture(String svg) {
        this.svg = svg;
    }
}

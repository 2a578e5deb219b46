// Stand-in for Sharp (com.pixplicity.sharp, not served): reads an SVG file; getSharpPicture is null
// when the file cannot be read or holds no <svg> element. It draws nothing itself.
package com.pixplicity.sharp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Sharp {
    private final File file;

    private Sharp(File file) {
        this.file = file;
    }

    public static Sharp loadFile(File file) {
        return new Sharp(file);
    }

    public SharpPicture getSharpPicture() {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return text.contains("<svg") ? new SharpPicture(text) : null;
        } catch (IOException e) {
            return null;
        }
    }
}

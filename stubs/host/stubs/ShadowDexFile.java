/*
 * Host stand-in: Robolectric runs the app without an APK or dex files, so ARouter's scan of the
 * APK's dex files for its route classes gets this listing of the classes on the class path
 * instead. Registered for every Robolectric run in src/test/resources/robolectric.properties.
 */
package stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import dalvik.system.DexFile;

@Implements(DexFile.class)
public class ShadowDexFile {

    /**
     * The file name is ignored, unlike DexFile, which opens that dex file, and entries() lists
     * every class on the class path instead of one file's.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException, URISyntaxException {
        List<String> classNames = new ArrayList<>();
        for (URL root : Collections.list(ShadowDexFile.class.getClassLoader().getResources(""))) {
            if (!"file".equals(root.getProtocol())) {
                continue;
            }
            Path dir = Paths.get(root.toURI());
            try (Stream<Path> files = Files.walk(dir)) {
                files.map(file -> dir.relativize(file).toString())
                        .filter(name -> name.endsWith(".class"))
                        .forEach(name -> classNames.add(name.substring(0, name.length() - 6).replace('/', '.')));
            }
        }
        return Collections.enumeration(classNames);
    }

    @Implementation
    protected void close() {
    }
}

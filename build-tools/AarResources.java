import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven at generate-sources: puts the classes of every AAR that
 * maven-dependency-plugin copied out on the class path (main ones into target/classes, test ones
 * into target/test-classes), then has Debian's aapt make R for the app and for each library
 * package, and the resource APK that Robolectric loads.
 * Arguments: the project directory and its target directory.
 */
public class AarResources {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = Path.of(args[1]);
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        for (File aar : aars(target.resolve("aars"))) {
            try (ZipFile zip = new ZipFile(aar)) {
                unpackClasses(zip, target.resolve("classes"));
                Path res = target.resolve("aar-res").resolve(aar.getName()).resolve("res");
                // androidx 1.0.0 holds the same resources as support 28, which aapt can't merge
                // twice; its R classes still come from --extra-packages.
                if (!aar.getName().startsWith("androidx.") && unpackRes(zip, res)) {
                    command.add("-S");
                    command.add(res.toString());
                }
                packages.add(manifestPackage(zip));
            }
        }
        for (File aar : aars(target.resolve("test-aars"))) {
            try (ZipFile zip = new ZipFile(aar)) {
                unpackClasses(zip, target.resolve("test-classes"));
            }
        }
        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        command.addAll(List.of("-J", r.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", packages)));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            command.add("-A");
            command.add(assets.toString());
        }
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    static File[] aars(Path dir) {
        File[] files = dir.toFile().listFiles((d, name) -> name.endsWith(".aar"));
        return files == null ? new File[0] : files;
    }

    /** Extracts classes.jar and any libs/*.jar of the AAR into the class directory. */
    static void unpackClasses(ZipFile aar, Path classes) throws IOException {
        for (ZipEntry entry : java.util.Collections.list(aar.entries())) {
            String name = entry.getName();
            if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                try (ZipInputStream jar = new ZipInputStream(aar.getInputStream(entry))) {
                    for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                        if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                            continue;
                        }
                        Path out = classes.resolve(e.getName());
                        Files.createDirectories(out.getParent());
                        Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    /** Extracts res/ of the AAR; false when it has no resources. */
    static boolean unpackRes(ZipFile aar, Path res) throws IOException {
        boolean any = false;
        for (ZipEntry entry : java.util.Collections.list(aar.entries())) {
            if (entry.isDirectory() || !entry.getName().startsWith("res/")) {
                continue;
            }
            Path out = res.getParent().resolve(entry.getName());
            Files.createDirectories(out.getParent());
            try (InputStream in = aar.getInputStream(entry)) {
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
            any = true;
        }
        return any;
    }

    static String manifestPackage(ZipFile aar) throws IOException {
        try (InputStream in = aar.getInputStream(aar.getEntry("AndroidManifest.xml"))) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                    .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            m.find();
            return m.group(1);
        }
    }
}

/*
 * Prepares Android classes and resources for JVM tests by chaining three stages from main:
 * unpacking AARs, compiling resources with aapt, then writing the test config that points at the
 * results. The unpack stage fills two shared collections, a list of resource directories and a
 * sorted set of library package names, which the aapt stage consumes. A stamp file under aar-res
 * stores both collections so a later run can skip unpacking when the stamp is newer than pom.xml
 * and classes/androidx exists. Unpacking must finish before aapt runs, and aapt must write
 * resources.ap_ before the config referring to it is useful.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step, run by Maven (exec-maven-plugin) in generate-sources with jetifier-processor on its
 * class path: java -cp ... tools/PrepareAndroid.java BASEDIR TARGETDIR
 *
 * 1. Unpacks the classes of every AAR that maven-dependency-plugin copied to target/aar/main into
 *    target/classes, and those of target/aar/test into target/test-classes. SmartRefreshLayout is
 *    compiled against android.support, so its AARs are run through Jetifier first.
 * 2. Copies each AAR's res/ to target/aar-res, rewritten where Debian's aapt (v1) can't read what
 *    aapt2 wrote, then runs aapt over src/main/res and those copies: R.java for the app's package
 *    and for each library package into target/generated-sources/r, the binary resources into
 *    target/resources.ap_.
 * 3. Writes com/android/tools/test_config.properties, through which Robolectric finds them.
 */
public class PrepareAndroid {
    /**
     * Passed to aapt as the custom package, so the app's R class lands in this package; it is also
     * dropped from the extra packages.
     */
    static final String APP_PACKAGE = "com.qdjyjt.charge";
    /**
     * Given to aapt with -I so framework resources such as android:attr references resolve without
     * being compiled into the output.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * Expects the project base directory and the build output directory as the first two
     * arguments; relative paths are made absolute so the stamp and aapt arguments hold full paths.
     */
    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = Path.of(args[1]).toAbsolutePath();
        Path stamp = target.resolve("aar-res/.unpacked");
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        // All three conditions must hold to reuse earlier work; editing pom.xml makes its
        // timestamp newer than the stamp and forces a full unpack.
        boolean fresh = Files.exists(stamp)
                && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(base.resolve("pom.xml"))) > 0
                && Files.exists(target.resolve("classes/androidx"));
        if (fresh) {
            // Stamp lines carry a four-character prefix, so "pkg androidx.core" yields
            // androidx.core and "res /x/aar-res/foo/res" yields that path.
            for (String line : Files.readAllLines(stamp)) {
                if (line.startsWith("res ")) resDirs.add(Path.of(line.substring(4)));
                if (line.startsWith("pkg ")) packages.add(line.substring(4));
            }
        } else {
            unpack(target.resolve("aar/main"), target.resolve("classes"), target, resDirs, packages);
            // Test AARs get null collections, so only their classes are extracted and none of
            // their resources or packages reach aapt.
            unpack(target.resolve("aar/test"), target.resolve("test-classes"), target, null, null);
            StringBuilder sb = new StringBuilder();
            for (Path p : resDirs) sb.append("res ").append(p).append('\n');
            for (String p : packages) sb.append("pkg ").append(p).append('\n');
            Files.createDirectories(stamp.getParent());
            Files.writeString(stamp, sb.toString());
        }
        // Removed after the stamp is written or read, so the app package is never also listed
        // among the extra packages.
        packages.remove(APP_PACKAGE);
        runAapt(base, target, resDirs, packages);
        writeTestConfig(base, target);
    }

    /**
     * Processes every .aar in aarDir in sorted order, so when two AARs contain the same class file
     * the later one overwrites it the same way on each run.
     */
    static void unpack(Path aarDir, Path classes, Path target, List<Path> resDirs, Set<String> packages)
            throws Exception {
        if (!Files.isDirectory(aarDir)) return;
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        Files.createDirectories(classes);
        for (Path aar : aars) {
            // The name comes from the original file, e.g. "foo-1.0.aar" gives "foo-1.0", and stays
            // the same after jetify swaps in the rewritten copy.
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            if (name.startsWith("io.github.scwang90")) aar = jetify(aar, target.resolve("aar/jetified"));
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        // ZipFile reads only from a file, so each nested jar is copied out to a
                        // temporary file before its entries are extracted.
                        Path tmp = Files.createTempFile("classes", ".jar");
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, tmp, StandardCopyOption.REPLACE_EXISTING);
                        }
                        extractJar(tmp, classes);
                        Files.delete(tmp);
                    }
                }
                // With null collections, resource copying and package detection are skipped for
                // this AAR.
                if (resDirs == null) continue;
                Path res = target.resolve("aar-res").resolve(name);
                boolean hasRes = false;
                for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (!n.startsWith("res/") || e.isDirectory()) continue;
                    // Entry names start with "res/", so index 1 is the resource folder, e.g.
                    // "res/values-v31/values-v31.xml" gives "values-v31", which tooNew rejects.
                    String folder = n.split("/")[1];
                    if (tooNew(folder)) continue;
                    // Entry names keep their "res/" prefix, so files land in aar-res/<name>/res,
                    // which is the directory registered below.
                    Path out = res.resolve(n);
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                    hasRes = true;
                }
                ZipEntry rtxt = zip.getEntry("R.txt");
                ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                if (hasRes) resDirs.add(res.resolve("res"));
                // Only AARs with a non-empty R.txt and a manifest contribute a package; a size of
                // -1, meaning unknown, still passes this test.
                if (rtxt != null && rtxt.getSize() != 0 && manifest != null) {
                    String m = new String(zip.getInputStream(manifest).readAllBytes(), StandardCharsets.UTF_8);
                    Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                    if (pm.find()) packages.add(pm.group(1));
                }
            }
        }
        // Runs once after every AAR in this directory is copied, because macros defined in one
        // library's files may be used in another's.
        if (resDirs != null) rewriteForAapt(resDirs);
    }

    /**
     * Writes the jetified AAR under outDir with the same file name, overwriting any earlier
     * output, and returns its path for extraction.
     */
    static Path jetify(Path aar, Path outDir) throws IOException {
        Files.createDirectories(outDir);
        Path out = outDir.resolve(aar.getFileName());
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        processor.transform2(Set.of(new FileMapping(aar.toFile(), out.toFile())), true, false);
        return out;
    }

    static void extractJar(Path jar, Path dest) throws IOException {
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                String n = e.getName();
                // Skips META-INF and module-info.class so signatures, manifests and module
                // descriptors from many jars don't collide in one classes directory.
                if (e.isDirectory() || n.startsWith("META-INF/") || n.endsWith("module-info.class")) continue;
                Path out = dest.resolve(n);
                Files.createDirectories(out.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Folders with a -vNN qualifier above the API level of Debian's framework-res (29). */
    static boolean tooNew(String folder) {
        // The qualifier must end the name or be followed by another dash; "drawable-v31" gives 31
        // > 29 and is skipped, while "values-v21" is kept.
        Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(folder);
        return m.find() && Integer.parseInt(m.group(1)) > 29;
    }

    /** What aapt2 wrote and aapt v1 can't read, rewritten on the copies. */
    static void rewriteForAapt(List<Path> resDirs) throws IOException {
        // The first pass gathers every macro across all copied XML files; the second removes the
        // definitions and inlines their values.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        List<Path> files = new ArrayList<>();
        for (Path dir : resDirs) {
            try (Stream<Path> s = Files.walk(dir)) {
                s.filter(p -> p.toString().endsWith(".xml")).forEach(files::add);
            }
        }
        for (Path f : files) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        boolean lStarDeclared = false;
        for (Path f : files) {
            String t = Files.readString(f);
            String o = t;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            t = macro.matcher(t).replaceAll("");
            if (t.contains("@macro/")) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                t = sb.toString();
            }
            if (values) {
                // Both the self-closing and the empty-body id forms become item elements of type
                // id.
                t = t.replaceAll("<id name=(\"[^\"]+\")\\s*/>", "<item type=\"id\" name=$1/>");
                t = t.replaceAll("<id name=(\"[^\"]+\")\\s*>\\s*</id>", "<item type=\"id\" name=$1/>");
                // Attributes in the android namespace lose their format, in either attribute
                // order, since the framework already defines it.
                t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                t = t.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                // Percentage dimens such as "50%" become generic items of type dimen.
                t = t.replaceAll("<dimen name=(\"[^\"]+\")>([^<]*%)</dimen>", "<item name=$1 type=\"dimen\">$2</item>");
                // android:lStar (API 31) becomes a local attr android_lStar, so the R field that
                // androidx reads, ColorStateListItem_android_lStar, still exists.
                if (t.contains("\"android:lStar\"")) {
                    t = t.replace("\"android:lStar\"", "\"android_lStar\"");
                    // The flag spans all files so android_lStar is declared once across the merged
                    // resources, as a duplicate declaration could clash.
                    if (!lStarDeclared) {
                        t = t.replace("</resources>", "<attr name=\"android_lStar\" format=\"float\"/></resources>");
                        lStarDeclared = true;
                    }
                }
            } else {
                // In layouts and other non-values files every id reference becomes a declaration,
                // so ids not declared in any values file still exist.
                t = t.replace("\"@id/", "\"@+id/");
            }
            // Only changed files are rewritten, which leaves unchanged copies and their timestamps
            // alone.
            if (!t.equals(o)) Files.writeString(f, t);
        }
    }

    static void runAapt(Path base, Path target, List<Path> resDirs, Set<String> packages) throws Exception {
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m creates package directories under the -J output, and --auto-add-overlay lets later -S
        // directories add resources that the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK,
                "-S", base.resolve("src/main/res").toString()));
        // Library directories follow the app's own res, and aapt gives the leftmost directory
        // precedence, so app resources win on conflicts.
        for (Path p : resDirs) {
            cmd.add("-S");
            cmd.add(p.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        cmd.addAll(List.of("--custom-package", APP_PACKAGE));
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            // Packages are joined with colons, e.g. "androidx.appcompat:androidx.core", and aapt
            // writes an R class for each one.
            cmd.add(String.join(":", packages));
        }
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt output goes straight to this process's console, and a non-zero exit aborts the
        // build step.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void writeTestConfig(Path base, Path target) throws IOException {
        // Placed under a config directory so that the properties file sits at
        // com/android/tools/test_config.properties below it.
        Path props = target.resolve("generated-test-resources/config/com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        // The trailing empty string ends the file with a newline; the assets path is written even
        // when that directory does not exist.
        Files.writeString(props, String.join("\n",
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_merged_assets=" + base.resolve("src/main/assets"),
                "android_custom_package=" + APP_PACKAGE, ""));
    }
}

/*
 * Runs the Android resource side of the build as one fixed sequence in main, where each step feeds
 * the next: app sources are copied, AARs are unpacked and their classes extracted, AAR and app
 * resources are compiled, manifests are merged, and one aapt2 link emits the resource package, the
 * app R sources and a symbol table, which then supplies the ids for the library R classes. The
 * static paths base, target and android are set at the start of main and read by the helpers, so
 * no helper may run before that. Unpacking, class extraction and per-AAR compilation are skipped
 * when their stamp file or compiled zip already exists, while copied sources, app resources and
 * generated R sources are rebuilt on every run. Every external tool goes through run, which stops
 * the build on any nonzero exit.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android part of the Maven build (run by exec-maven-plugin as `java tools/AndroidBuild.java`):
 * copies the sources that are in the build, unpacks the AARs' classes, compiles and links the
 * resources with Debian's aapt2, writes the R classes, the merged manifest and Robolectric's
 * test_config.properties.
 * Arguments: project dir, framework-res.apk, min SDK, target SDK, excluded source files.
 */
public class AndroidBuild {
    /**
     * Fixed tool location; every compile and link call uses it, so the build needs aapt2 at
     * exactly this path.
     */
    static final String AAPT2 = "/usr/lib/android-sdk/build-tools/debian/aapt2";
    /**
     * Written as android_custom_package in the test config, and counted as an own package so
     * writeLibraryR does not emit a second R class for it.
     */
    static final String APP_PACKAGE = "com.garlelor.signal";
    /**
     * Colon-separated and passed unchanged to --extra-packages, so the link writes R classes for
     * these packages; writeLibraryR splits it on ':' to skip them.
     */
    static final String EXTRA_PACKAGES = "com.garlelor.base:com.garlelor.ads";
    /**
     * Compared against attribute namespace URIs, which needs the namespace-aware parser set up in
     * mergeManifests.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";

    /**
     * base is the absolute project dir, target is base/target and android is target/android; set
     * once in main.
     */
    static Path base, target, android;

    public static void main(String[] args) throws Exception {
        // Made absolute so every path derived from it, including those written into
        // test_config.properties, is absolute.
        base = Paths.get(args[0]).toAbsolutePath();
        String frameworkRes = args[1], minSdk = args[2], targetSdk = args[3];
        Set<String> excludes = new HashSet<>();
        // Each argument from index 4 may hold several whitespace-separated entries, so "a/B.java
        // c/D.java" adds two excludes; empty pieces from leading or doubled spaces are dropped.
        for (int i = 4; i < args.length; i++) {
            for (String s : args[i].trim().split("\\s+")) if (!s.isEmpty()) excludes.add(s);
        }
        target = base.resolve("target");
        android = target.resolve("android");
        Files.createDirectories(android);

        // Excludes are matched against paths relative to src/main/java with '/' separators.
        copySources(base.resolve("src/main/java"), target.resolve("generated-sources/app-src"), excludes);

        List<Path> runtimeAars = readAarList(android.resolve("aars-runtime.txt"));
        List<Path> testAars = readAarList(android.resolve("aars-test.txt"));
        // An AAR on both lists is handled only as a runtime AAR, so test-classes receives only the
        // test-only AARs.
        testAars.removeAll(runtimeAars);

        List<Path> compiled = new ArrayList<>();
        List<String[]> libraries = new ArrayList<>(); // {package, R.txt path}
        List<Path> libManifests = new ArrayList<>();
        for (Path aar : runtimeAars) {
            Path dir = unpack(aar);
            extractClasses(dir, target.resolve("classes"));
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                libManifests.add(manifest);
                Path rTxt = dir.resolve("R.txt");
                // A library is recorded for R generation only when it has both a manifest and an
                // R.txt; its package comes from the manifest.
                if (Files.exists(rTxt)) libraries.add(new String[] {packageOf(manifest), rTxt.toString()});
            }
            Path res = dir.resolve("res");
            // An empty res directory counts as no resources, so no compiled zip is added for it.
            boolean hasRes = false;
            if (Files.isDirectory(res)) {
                try (Stream<Path> s = Files.list(res)) {
                    hasRes = s.findAny().isPresent();
                }
            }
            if (hasRes) {
                Path zip = android.resolve("compiled/" + dir.getFileName() + ".zip");
                // The zip's existence is the cache key, so an AAR replaced under the same file
                // name keeps its old compiled resources until the zip is removed.
                if (!Files.exists(zip)) {
                    Path fixed = dir.resolve("res-fixed");
                    // aapt2 compiles the cleaned copy, never the AAR's own res directory.
                    fixResources(res, fixed);
                    Files.createDirectories(zip.getParent());
                    run(AAPT2, "compile", "--dir", fixed.toString(), "-o", zip.toString());
                }
                compiled.add(zip);
            }
        }
        // Test-only AARs contribute classes only; their resources are neither compiled nor linked.
        for (Path aar : testAars) extractClasses(unpack(aar), target.resolve("test-classes"));

        Path appZip = android.resolve("compiled/app.zip");
        // Removed first so the app resources are always recompiled from scratch.
        Files.deleteIfExists(appZip);
        run(AAPT2, "compile", "--dir", base.resolve("src/main/res").toString(), "-o", appZip.toString());
        compiled.add(appZip);

        Path merged = android.resolve("AndroidManifest.xml");
        // Library manifests are merged in runtime AAR order.
        mergeManifests(base.resolve("src/main/AndroidManifest.xml"), libManifests, merged);

        Path rApp = target.resolve("generated-sources/r-app");
        // Cleared so R classes from packages no longer linked do not survive.
        deleteTree(rApp);
        Files.createDirectories(rApp);
        // With --auto-add-overlay the -R inputs may add new resources, and because the app zip is
        // last in compiled, its resources override same-named library ones.
        List<String> link = new ArrayList<>(List.of(AAPT2, "link", "-I", frameworkRes,
                "--manifest", merged.toString(), "-o", android.resolve("resources.ap_").toString(),
                "--auto-add-overlay", "--min-sdk-version", minSdk, "--target-sdk-version", targetSdk,
                "--java", rApp.toString(), "--output-text-symbols", android.resolve("R.txt").toString(),
                "--extra-packages", EXTRA_PACKAGES));
        Path assets = base.resolve("src/main/assets");
        // Assets are passed only when the directory exists.
        if (Files.isDirectory(assets)) link.addAll(List.of("-A", assets.toString()));
        for (Path zip : compiled) link.addAll(List.of("-R", zip.toString()));
        run(link.toArray(new String[0]));

        // Must follow the link, since the library ids are read from the R.txt it writes.
        writeLibraryR(libraries, android.resolve("R.txt"), target.resolve("generated-sources/r-lib"));

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The three keys point the tests at the merged manifest, the linked resource package and
        // the app package.
        Files.writeString(config, "android_merged_manifest=" + merged + "\n"
                + "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Clears the destination and copies every regular file except excluded ones; e.g. an exclude
     * of "org/x/Foo.java" skips src/main/java/org/x/Foo.java, while excluding a directory name has
     * no effect.
     */
    static void copySources(Path from, Path to, Set<String> excludes) throws IOException {
        deleteTree(to);
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Separators are normalized so the same exclude strings match on every platform.
                String rel = from.relativize(p).toString().replace(File.separatorChar, '/');
                if (excludes.contains(rel)) continue;
                Path out = to.resolve(rel);
                Files.createDirectories(out.getParent());
                Files.copy(p, out);
            }
        }
    }

    /**
     * Expects the list as one string joined by the platform path separator; a missing file gives
     * an empty list and entries not ending in .aar, such as jars, are dropped.
     */
    static List<Path> readAarList(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(file)) return out;
        for (String s : Files.readString(file).trim().split(File.pathSeparator)) {
            if (s.endsWith(".aar")) out.add(Paths.get(s));
        }
        return out;
    }

    static Path unpack(Path aar) throws IOException {
        // The directory is named after the file name without .aar, so two AARs with the same file
        // name share one directory and the second is never unpacked.
        Path dir = android.resolve("aar/" + aar.getFileName().toString().replaceAll("\\.aar$", ""));
        Path stamp = dir.resolve(".unpacked");
        if (Files.exists(stamp)) return dir;
        deleteTree(dir);
        unzip(aar, dir, name -> true);
        // The stamp is written only after the whole unzip, so an interrupted unpack leaves no
        // stamp and the next run deletes and redoes the directory.
        Files.createFile(stamp);
        return dir;
    }

    static void extractClasses(Path aarDir, Path classes) throws IOException {
        // The stamp lives inside the classes tree, so deleting that tree forces re-extraction.
        Path stamp = classes.resolve(".aar-" + aarDir.getFileName());
        if (Files.exists(stamp)) return;
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) unzip(jar, classes, name -> !name.equals("META-INF/MANIFEST.MF"));
        // Ensures the directory exists so the stamp can be created even when the AAR holds no
        // jars.
        Files.createDirectories(classes);
        Files.createFile(stamp);
    }

    interface NameFilter { boolean accept(String name); }

    /**
     * Directory entries are skipped because parent directories are created per file.
     */
    static void unzip(Path zip, Path to, NameFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.accept(e.getName())) continue;
                Path out = to.resolve(e.getName()).normalize();
                // An entry whose normalized path lands outside the destination, such as one
                // starting with "../", is skipped.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** What Debian's aapt2 (API 29) can't read: -vNN folders above 29, macros, android:lStar. */
    static void fixResources(Path res, Path fixed) throws IOException {
        deleteTree(fixed);
        // Filled from all kept values* directories together, so a macro defined in one qualifier
        // applies everywhere and a later definition with the same name wins.
        Map<String, String> macros = new HashMap<>();
        // Matches only single-line macros whose body has no nested element; trailing whitespace is
        // consumed so removing the definition leaves no blank line.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.filter(d -> {
                Matcher m = Pattern.compile("-v(\\d+)$").matcher(d.getFileName().toString());
                // Only a trailing -vNN counts: values-v31 is dropped entirely, values-v29 and
                // drawable-night are kept.
                return !m.find() || Integer.parseInt(m.group(1)) <= 29;
            }).collect(Collectors.toList());
        }
        for (Path d : dirs) {
            // Macros are read only from directories whose name starts with values.
            if (!d.getFileName().toString().startsWith("values")) continue;
            try (Stream<Path> s = Files.list(d)) {
                for (Path f : (Iterable<Path>) s::iterator) {
                    Matcher m = macro.matcher(Files.readString(f));
                    while (m.find()) macros.put(m.group(1), m.group(2));
                }
            }
        }
        for (Path d : dirs) {
            try (Stream<Path> s = Files.list(d)) {
                for (Path f : (Iterable<Path>) s::iterator) {
                    Path out = fixed.resolve(d.getFileName().toString()).resolve(f.getFileName().toString());
                    Files.createDirectories(out.getParent());
                    // Non-XML files such as PNGs are copied byte for byte.
                    if (!f.toString().endsWith(".xml")) {
                        Files.copy(f, out);
                        continue;
                    }
                    // Definitions are removed and references replaced only when followed by '<'
                    // (element text) or '"' (attribute value); e.g. with macro foo = @string/bar,
                    // ">@macro/foo<" becomes ">@string/bar<".
                    String text = macro.matcher(Files.readString(f)).replaceAll("");
                    for (Map.Entry<String, String> e : macros.entrySet()) {
                        text = text.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                                .replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
                    }
                    // Only this exact self-closing declaration is rewritten, into a local float
                    // attribute under a different name.
                    text = text.replace("<attr name=\"android:lStar\"/>", "<attr format=\"float\" name=\"android_lStar\"/>");
                    Files.writeString(out, text);
                }
            }
        }
    }

    /**
     * Returns the first package attribute found by regex, or an empty string, which writeLibraryR
     * skips.
     */
    static String packageOf(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : "";
    }

    /**
     * The app manifest is the base; library entries are added only when no element with the same
     * tag and android:name exists, and top-level library elements other than permissions and
     * application are ignored.
     */
    static void mergeManifests(Path app, List<Path> libs, Path out) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getAttributeNS and getNamespaceURI to see the android
        // and tools namespaces.
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(app.toFile());
        Element root = doc.getDocumentElement();
        // The app package replaces every ${applicationId} in the serialized output, including
        // placeholders imported from libraries.
        String pkg = root.getAttribute("package");
        Element application = (Element) root.getElementsByTagName("application").item(0);
        for (Path lib : libs) {
            Element libRoot = f.newDocumentBuilder().parse(lib.toFile()).getDocumentElement();
            for (Node n = libRoot.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                Element e = (Element) n;
                // startsWith also catches variants such as uses-permission-sdk-23; imported
                // permissions go before the app's application element.
                if (e.getTagName().startsWith("uses-permission") || e.getTagName().equals("permission")) {
                    if (find(root, e) == null) root.insertBefore(doc.importNode(e, true), application);
                } else if (e.getTagName().equals("application")) {
                    NamedNodeMap attrs = e.getAttributes();
                    for (int i = 0; i < attrs.getLength(); i++) {
                        Attr a = (Attr) attrs.item(i);
                        if (ANDROID_NS.equals(a.getNamespaceURI()) && !application.hasAttributeNS(ANDROID_NS, a.getLocalName())) {
                            // A library's android: attribute is copied only when the app's
                            // application element lacks it, so app values always win.
                            application.setAttributeNS(ANDROID_NS, "android:" + a.getLocalName(), a.getValue());
                        }
                    }
                    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                        if (!(c instanceof Element)) continue;
                        Element have = find(application, (Element) c);
                        if (have == null) {
                            application.appendChild(doc.importNode(c, true));
                        } else {
                            // Merging goes one level down: for an activity already declared by the
                            // app, only the library's child elements with no match are appended,
                            // and an unnamed intent-filter matches any existing unnamed
                            // intent-filter.
                            for (Node m = c.getFirstChild(); m != null; m = m.getNextSibling()) {
                                if (m instanceof Element && find(have, (Element) m) == null) have.appendChild(doc.importNode(m, true));
                            }
                        }
                    }
                }
            }
        }
        // Runs after merging so tools attributes imported from libraries are removed too.
        stripTools(root);
        StringWriter w = new StringWriter();
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(doc), new StreamResult(w));
        Files.writeString(out, w.toString().replace("${applicationId}", pkg));
    }

    /**
     * Matches on tag and android:name; a missing name reads as an empty string, so two unnamed
     * elements of the same tag count as equal.
     */
    static Element find(Element parent, Element like) {
        String name = like.getAttributeNS(ANDROID_NS, "name");
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(like.getTagName())
                    && ((Element) n).getAttributeNS(ANDROID_NS, "name").equals(name)) return (Element) n;
        }
        return null;
    }

    static void stripTools(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        // Walks backward because removing an attribute shifts the live map's indexes.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            // The xmlns:tools declaration sits in the XMLNS namespace rather than TOOLS_NS, so it
            // is matched by its qualified name.
            if (TOOLS_NS.equals(a.getNamespaceURI()) || "xmlns:tools".equals(a.getName())) e.removeAttributeNode(a);
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) stripTools((Element) n);
        }
    }

    /** One R class per library package: the symbols of its R.txt with the ids of the linked R.txt. */
    static void writeLibraryR(List<String[]> libraries, Path linkedRTxt, Path out) throws IOException {
        deleteTree(out);
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(linkedRTxt)) {
            String[] p = line.split(" ", 4);
            // Keys are "type name"; splitting into at most four parts keeps styleable array values
            // like "{ 0x1, 0x2 }" whole.
            if (p.length == 4) ids.put(p[1] + " " + p[2], p[3]);
        }
        // Packages whose R classes the link already wrote through --java are skipped.
        Set<String> own = new HashSet<>(Arrays.asList(EXTRA_PACKAGES.split(":")));
        own.add(APP_PACKAGE);
        // TreeMaps sort packages, types and fields, so output order is stable; libraries sharing a
        // package merge into one R and a repeated symbol keeps its last line.
        Map<String, TreeMap<String, TreeMap<String, String>>> byPackage = new TreeMap<>();
        for (String[] lib : libraries) {
            if (lib[0].isEmpty() || own.contains(lib[0])) continue;
            TreeMap<String, TreeMap<String, String>> types = byPackage.computeIfAbsent(lib[0], k -> new TreeMap<>());
            for (String line : Files.readAllLines(Paths.get(lib[1]))) {
                String[] p = line.split(" ", 4);
                // Lines with fewer than three fields are skipped.
                if (p.length < 3) continue;
                boolean array = p[0].equals("int[]");
                // A symbol missing from the linked table gets 0, or an empty array for int[]; e.g.
                // "int string title 0x1" in a library becomes "int title" with the linked value
                // for "string title".
                String value = ids.getOrDefault(p[1] + " " + p[2], array ? "{ }" : "0");
                types.computeIfAbsent(p[1], k -> new TreeMap<>())
                        .put(p[2], (array ? "int[] " : "int ") + p[2] + " = " + (array ? "new int[] " : "") + value);
            }
        }
        for (Map.Entry<String, TreeMap<String, TreeMap<String, String>>> pkg : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> type : pkg.getValue().entrySet()) {
                sb.append("  public static final class ").append(type.getKey()).append(" {\n");
                // Fields are static but not final, so their values are not constants.
                for (String field : type.getValue().values()) sb.append("    public static ").append(field).append(";\n");
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path file = out.resolve(pkg.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb.toString(), StandardCharsets.UTF_8);
        }
    }

    static void run(String... cmd) throws IOException, InterruptedException {
        // inheritIO sends the tool's output straight to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("failed: " + String.join(" ", cmd));
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order deletes children before their parents; a missing directory is a
            // no-op.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}

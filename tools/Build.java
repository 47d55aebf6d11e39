// The project's build tool, run by exec-maven-plugin in generate-sources (java tools/Build.java <basedir>
// <framework-res.apk> --stub-r=<stand-ins' R packages> <excluded sources...>). Steps, each skipped when its inputs have not changed:
//  1. AARs: the classes of each AAR that Maven copied to target/aar/{main,test} go onto the class paths
//     (target/classes, target/test-classes); their res/, manifest and R.txt are kept for step 3.
//  2. Sources: target/src/main/java mirrors src/main/java and stubs/*/src (stubs/server aside, it is
//     test-only), less the first-commit files listed as not compiling yet.
//  3. Resources: Debian's aapt1 builds target/resources.ap_ and the R classes, with every symbol of the
//     committed R.java pinned to its value (and checked), an R for each AAR package and for the stand-ins
//     that read their library's R, and writes Robolectric's test_config.properties.
//  4. The Kotlin Android Extensions compiler plugin: the stock jar, turned from the embeddable compiler's
//     relocated IntelliJ classes to the plain compiler's, with the registrar of tools/KaeRegistrar.java.
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Each step reads and writes under base and target, and main runs the steps in order. resources
 * needs the Aar list that aars returns, and sources does not depend on either. Each step decides
 * for itself whether it can skip, so a later step can rebuild while an earlier one skips.
 */
public class Build {
    /**
     * These are set once at the start of main; every other method resolves its paths from them, so
     * none of them can run before main has set these.
     */
    static Path base, target;
    /**
     * This is the package of the app's own R: it is left out of the extra packages, it locates the
     * generated R.java that is checked, and it is written into the test config.
     */
    static final String APP_PACKAGE = "com.lordalor.lcbsj.cn";
    // aapt1 wants attr as type 1, the committed R.java has anim at 1 and attr at 3: aapt is given the two
    // swapped, and its outputs are swapped back.
    static final int ANIM = 0x01, ATTR = 0x03;

    /**
     * args[0] is the project dir and args[1] the framework resource apk. Each later argument is
     * either a --stub-r= list or a whitespace-separated run of excluded paths, so one argument may
     * carry many exclusions.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path frameworkRes = Paths.get(args[1]);
        Set<String> excluded = new HashSet<>();
        List<String> stubPackages = new ArrayList<>();
        for (int i = 2; i < args.length; i++) {
            // substring(9) drops the nine characters of "--stub-r=", so "--stub-r=a.b,c.d" adds
            // a.b and c.d; empty parts from a trailing comma are dropped later, when they are
            // merged into extraPackages.
            if (args[i].startsWith("--stub-r=")) stubPackages.addAll(List.of(args[i].substring(9).split(",")));
            else for (String s : args[i].trim().split("\\s+")) if (!s.isEmpty()) excluded.add(s);
        }
        // Only the main AARs come back; test AARs add classes to test-classes but no resources.
        List<Aar> aars = aars();
        sources(excluded);
        resources(aars, frameworkRes, stubPackages);
        kae();
    }

    // ---------------------------------------------------------------- 1. AARs
    static class Aar {
        String name, pkg;
        Path dir, res;
        boolean hasRes, hasRTxt;
    }

    static List<Aar> aars() throws IOException {
        // Test AARs whose names match a main AAR are skipped, so their classes are not unpacked a
        // second time into test-classes.
        List<Aar> main = unpackAars(target.resolve("aar/main"), target.resolve("classes"), null);
        Set<String> mainNames = main.stream().map(a -> a.name).collect(Collectors.toSet());
        unpackAars(target.resolve("aar/test"), target.resolve("test-classes"), mainNames);
        return main;
    }

    /**
     * Files are sorted so the AAR order, and with it the -S order and the extra package order, is
     * the same on every run. The stamp name carries the class dir name, as in ".unpacked-classes",
     * and it is written only after every unzip succeeds, so a failed unpack is redone on the next
     * run.
     */
    static List<Aar> unpackAars(Path from, Path classes, Set<String> skip) throws IOException {
        List<Aar> out = new ArrayList<>();
        if (!Files.isDirectory(from)) return out;
        List<Path> files;
        try (Stream<Path> s = Files.list(from)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path f : files) {
            String name = f.getFileName().toString().replaceAll("\\.aar$", "");
            if (skip != null && skip.contains(name)) continue;
            Aar a = new Aar();
            a.name = name;
            a.dir = target.resolve("aar-x").resolve(name);
            Path stamp = a.dir.resolve(".unpacked-" + classes.getFileName());
            if (!Files.exists(stamp)) {
                unzip(f, a.dir, null);
                Path cj = a.dir.resolve("classes.jar");
                // META-INF entries are kept out of the class dir so the manifests and signature
                // files of the jars do not pile up there.
                if (Files.exists(cj)) unzip(cj, classes, e -> !e.startsWith("META-INF/"));
                Path libs = a.dir.resolve("libs");
                if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                    for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(j, classes, e -> !e.startsWith("META-INF/"));
                }
                Files.write(stamp, new byte[0]);
            }
            // Only the first package="..." in the manifest is used; with no match pkg stays null
            // and the AAR gets no R of its own.
            Path manifest = a.dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) a.pkg = m.group(1);
            }
            a.res = a.dir.resolve("res");
            a.hasRes = Files.isDirectory(a.res) && countFiles(a.res) > 0;
            Path rtxt = a.dir.resolve("R.txt");
            a.hasRTxt = Files.exists(rtxt) && Files.size(rtxt) > 0;
            out.add(a);
        }
        return out;
    }

    /**
     * Counts regular files at any depth, so a res/ that holds only empty folders counts as no
     * resources.
     */
    static long countFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).count(); }
    }

    interface NameFilter { boolean accept(String name); }

    /**
     * A null filter takes every entry, and existing files are overwritten. An entry whose
     * normalized path leaves the destination, such as "../x", is skipped.
     */
    static void unzip(Path zip, Path to, NameFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (filter != null && !filter.accept(e.getName()))) continue;
                Path p = to.resolve(e.getName()).normalize();
                if (!p.startsWith(to)) continue;
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------------------------------------------------------------- 2. Sources
    static void sources(Set<String> excluded) throws IOException {
        Path mirror = target.resolve("src/main/java");
        deleteTree(mirror);
        List<Path> roots = new ArrayList<>();
        roots.add(base.resolve("src/main/java"));
        Path stubs = base.resolve("stubs");
        if (Files.isDirectory(stubs)) try (Stream<Path> s = Files.list(stubs)) {
            s.filter(p -> !p.getFileName().toString().equals("server")).map(p -> p.resolve("src")).filter(Files::isDirectory).sorted().forEach(roots::add);
        }
        Set<String> seen = new HashSet<>();
        for (Path root : roots) {
            List<Path> files;
            try (Stream<Path> s = Files.walk(root)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path f : files) {
                // Separators are turned to '/' so the excluded names match on any platform.
                String rel = root.relativize(f).toString().replace('\\', '/');
                if (root.equals(base.resolve("src/main/java")) && excluded.contains(rel)) continue;
                if (!seen.add(rel)) throw new IllegalStateException("two sources at " + rel);
                Path p = mirror.resolve(rel);
                Files.createDirectories(p.getParent());
                // This copy has no REPLACE_EXISTING; it cannot collide because the mirror was just
                // deleted and duplicate paths throw first.
                Files.copy(f, p);
            }
        }
    }

    /**
     * Paths are deleted in reverse sorted order, so each child goes before its parent directory.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    // ---------------------------------------------------------------- 3. Resources
    static final Pattern R_CLASS = Pattern.compile("public static final class (\\w+)");
    /**
     * Matches "name = value;" with or without the public static final int prefix, where the value
     * is decimal or 0x hex.
     */
    static final Pattern R_FIELD = Pattern.compile("(?:public static final int )?(\\w+)\\s*=\\s*(\\d+|0x[0-9a-fA-F]+);");

    /** type -> name (as in R, '.' as '_') -> value. */
    static Map<String, Map<String, Integer>> readR(String text) {
        Map<String, Map<String, Integer>> out = new TreeMap<>();
        String cls = null;
        for (String line : text.split("\n")) {
            Matcher c = R_CLASS.matcher(line);
            if (c.find()) { cls = c.group(1); continue; }
            if (cls == null || cls.equals("styleable")) continue;
            Matcher f = R_FIELD.matcher(line);
            if (f.find()) {
                String v = f.group(2);
                long value = v.startsWith("0x") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v);
                out.computeIfAbsent(cls, k -> new TreeMap<>()).put(f.group(1), (int) value);
            }
        }
        return out;
    }

    /**
     * The fingerprint covers the manifest, res, assets, the committed R.java, this file, pom.xml
     * and every AAR res. When it matches and the apk exists, only the test config is rewritten.
     * Otherwise everything under res-build and generated-sources/r is rebuilt from scratch, so the
     * R classes of packages that are gone do not linger.
     */
    static void resources(List<Aar> aars, Path frameworkRes, List<String> stubPackages) throws Exception {
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path committedR = base.resolve("src/main/java/com/lordalor/lcbsj/cn/R.java");
        Path out = target.resolve("res-build");
        Path rDir = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_");
        List<Path> inputs = new ArrayList<>(List.of(manifest, appRes, base.resolve("src/main/assets"), committedR, base.resolve("tools/Build.java"), base.resolve("pom.xml")));
        for (Aar a : aars) if (a.hasRes) inputs.add(a.res);
        String key = fingerprint(inputs);
        Path stamp = out.resolve("fingerprint");
        if (Files.exists(stamp) && Files.readString(stamp).equals(key) && Files.exists(apk)) {
            writeTestConfig(manifest, apk);
            return;
        }
        deleteTree(out);
        deleteTree(rDir);
        Files.createDirectories(out);
        Files.createDirectories(rDir);

        // AAR resources, in copies that aapt1 reads
        List<Path> libRes = new ArrayList<>();
        List<String> extraPackages = new ArrayList<>();
        for (Aar a : aars) {
            if (a.hasRes) {
                // AAR resources are copied before the values rewrite, so the extracted AAR itself
                // stays untouched and a later rebuild starts from the original files again.
                Path copy = out.resolve("lib").resolve(a.name);
                copyTree(a.res, copy);
                fixLibraryValues(copy);
                libRes.add(copy);
            }
            // A package gets its own R when the AAR has res or an R.txt. aapt writes every extra
            // package's R with the same ids as the app's R.
            if ((a.hasRes || a.hasRTxt) && a.pkg != null && !a.pkg.equals(APP_PACKAGE) && !extraPackages.contains(a.pkg)) extraPackages.add(a.pkg);
        }

        for (String s : stubPackages) if (!s.isEmpty() && !extraPackages.contains(s)) extraPackages.add(s);

        // What exists, and the pins
        List<Path> allRes = new ArrayList<>();
        // The app's res is scanned after the library values rewrite has run on the copies. This
        // lets <id> tags, already turned into <item type="id">, be seen by scanResources.
        if (Files.isDirectory(appRes)) allRes.add(appRes);
        allRes.addAll(libRes);
        Map<String, Set<String>> existing = new HashMap<>();
        Set<String> plusIds = new TreeSet<>();
        for (Path r : allRes) scanResources(r, existing, plusIds);
        // The pins are every non-styleable symbol of the committed R.java, by type and field name.
        Map<String, Map<String, Integer>> pins = readR(Files.readString(committedR));
        Path gen = out.resolve("gen");
        Files.createDirectories(gen.resolve("values"));
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // ids.xml declares every @+id and every committed id, so a pinned id that no layout
        // declares still exists for public.xml to pin.
        Set<String> declaredIds = new TreeSet<>(plusIds);
        declaredIds.addAll(pins.getOrDefault("id", Map.of()).keySet());
        for (String id : declaredIds) ids.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Map<String, Map<String, Integer>> pinned = new TreeMap<>();
        // A pinned symbol is skipped when its type has no resource by that name, but ids are
        // always kept because ids.xml declared them. pinned keeps exactly the symbols given to
        // aapt, which are the ones checked afterwards. public.xml gets the type-swapped id, so a
        // committed anim 0x7f010000 is declared to aapt as 0x7f030000.
        for (Map.Entry<String, Map<String, Integer>> t : pins.entrySet()) {
            Set<String> names = existing.getOrDefault(t.getKey(), Set.of());
            for (Map.Entry<String, Integer> e : t.getValue().entrySet()) {
                String name = resourceName(t.getKey(), e.getKey(), names);
                if (name == null && !t.getKey().equals("id")) continue;
                if (name == null) name = e.getKey();
                pinned.computeIfAbsent(t.getKey(), k -> new TreeMap<>()).put(e.getKey(), e.getValue());
                pub.append("  <public type=\"").append(t.getKey()).append("\" name=\"").append(name)
                   .append("\" id=\"0x").append(Integer.toHexString(swapType(e.getValue()))).append("\"/>\n");
            }
        }
        Files.writeString(gen.resolve("values/public.xml"), pub.append("</resources>\n"));
        Files.writeString(gen.resolve("values/ids.xml"), ids.append("</resources>\n"));

        // -m writes R.java under package folders in rDir. The generated public.xml and ids.xml dir
        // is the first -S, followed by the app res and then the library copies in AAR name order.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", frameworkRes.toString(), "-F", apk.toString(), "-J", rDir.toString(),
                "-S", gen.toString()));
        for (Path r : allRes) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
        // inheritIO sends aapt's messages to the build output, and a non-zero exit stops the build
        // before any swap.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // aapt built attr at type 1 and anim at type 3, so the apk and every generated R.java are
        // swapped back to the committed layout.
        swapApk(apk);
        try (Stream<Path> s = Files.walk(rDir)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".java")).collect(Collectors.toList())) {
                Files.writeString(f, swapHex(Files.readString(f)));
            }
        }
        // the check: every pinned symbol has its committed value
        Map<String, Map<String, Integer>> made = readR(Files.readString(rDir.resolve(APP_PACKAGE.replace('.', '/') + "/R.java")));
        List<String> wrong = new ArrayList<>();
        for (Map.Entry<String, Map<String, Integer>> t : pinned.entrySet())
            for (Map.Entry<String, Integer> e : t.getValue().entrySet()) {
                Integer v = made.getOrDefault(t.getKey(), Map.of()).get(e.getKey());
                if (!e.getValue().equals(v)) wrong.add(t.getKey() + "." + e.getKey() + " = " + v + ", committed " + e.getValue());
            }
        if (!wrong.isEmpty()) throw new IllegalStateException("resource ids differ from the committed R.java:\n" + String.join("\n", wrong));
        // The stamp is written last, so a failed check or aapt run leaves no fingerprint and the
        // next run rebuilds.
        writeTestConfig(manifest, apk);
        Files.writeString(stamp, key);
    }

    /**
     * The exact name is tried first, then any name whose dots read as underscores; the R field
     * Theme_Base matches a style named Theme.Base. null means the type has no such resource.
     */
    static String resourceName(String type, String rName, Set<String> names) {
        if (names.contains(rName)) return rName;
        for (String n : names) if (n.replace('.', '_').equals(rName)) return n;
        return null;
    }

    /**
     * Only ids whose package byte is 0x7f change. 0x7f010005 becomes 0x7f030005, and 0x7f030002
     * becomes 0x7f010002. 0x7f020001, framework ids such as 0x01010000, and 0 are returned
     * unchanged.
     */
    static int swapType(int id) {
        int t = (id >> 16) & 0xff;
        if ((id >>> 24) != 0x7f) return id;
        if (t == ANIM) return (id & 0xff00ffff) | (ATTR << 16);
        if (t == ATTR) return (id & 0xff00ffff) | (ANIM << 16);
        return id;
    }

    static String swapHex(String text) {
        // Matches lowercase 0x7f01 or 0x7f03 followed by four hex digits, so 0x7f010007 and
        // 0x7f030007 trade places; the replacement holds no '$' or '\', so appendReplacement takes
        // it literally.
        Matcher m = Pattern.compile("0x7f0([13])([0-9a-fA-F]{4})").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "3" : "1") + m.group(2));
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * The config points at the source manifest itself and at the built apk. It is written on the
     * skip path too, so a cleaned test-classes still gets it.
     */
    static void writeTestConfig(Path manifest, Path apk) throws IOException {
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Each file contributes its path, size and modification time, not its content. A missing input
     * is recorded as ":none", so an input appearing or vanishing changes the key. The key is the
     * hex hash of that text plus its length.
     */
    static String fingerprint(List<Path> inputs) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Path in : inputs) {
            if (!Files.exists(in)) { sb.append(in).append(":none\n"); continue; }
            try (Stream<Path> s = Files.walk(in)) {
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    sb.append(f).append(':').append(Files.size(f)).append(':').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
            }
        }
        return Integer.toHexString(sb.toString().hashCode()) + ":" + sb.length();
    }

    /**
     * Copies regular files only, replacing existing ones; empty folders are not recreated.
     */
    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path p = to.resolve(from.relativize(f).toString());
                Files.createDirectories(p.getParent());
                Files.copy(f, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    /**
     * Opening tags of value elements, with their attributes in group 2. Style items such as <item
     * name="colorAccent"> also match, but they carry no type= and are dropped by the item case.
     */
    static final Pattern VALUE_ELEMENT = Pattern.compile("<(string-array|integer-array|string|color|dimen|style|integer|bool|attr|item|array|plurals|fraction|declare-styleable|public)\\b([^>]*)>");
    static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    static final Pattern TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");

    /** Records the names each res dir defines (by R type) and every @+id. */
    static void scanResources(Path res, Map<String, Set<String>> existing, Set<String> plusIds) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            String type = dir.split("-")[0];
            String file = f.getFileName().toString();
            boolean xml = file.endsWith(".xml");
            if (type.equals("values")) {
                if (!xml) continue;
                String text = Files.readString(f);
                Matcher m = VALUE_ELEMENT.matcher(text);
                while (m.find()) {
                    String el = m.group(1), attrs = m.group(2);
                    Matcher n = NAME.matcher(attrs);
                    if (!n.find()) continue;
                    String name = n.group(1);
                    if (name.startsWith("android:")) continue;
                    String t;
                    switch (el) {
                        case "item": { Matcher ty = TYPE.matcher(attrs); if (!ty.find()) continue; t = ty.group(1); break; }
                        case "string-array": case "integer-array": t = "array"; break;
                        // declare-styleable gives no R type that readR keeps, and public only
                        // assigns ids, so neither defines a name.
                        case "declare-styleable": case "public": continue;
                        default: t = el;
                    }
                    existing.computeIfAbsent(t, k -> new HashSet<>()).add(name);
                }
            } else {
                String name = file.contains(".") ? file.substring(0, file.indexOf('.')) : file;
                existing.computeIfAbsent(type, k -> new HashSet<>()).add(name);
                if (xml) {
                    Matcher m = PLUS_ID.matcher(Files.readString(f));
                    while (m.find()) plusIds.add(m.group(1));
                }
            }
        }
    }

    /** Rewrites what aapt1 does not take in newer AAR values. */
    static void fixLibraryValues(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Pattern styleable = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
        Pattern androidAttr = Pattern.compile("<attr\\b[^>]*?\\bname=\"(android:[^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
        for (Path f : files) {
            String text = Files.readString(f);
            String fixed = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                               .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            Matcher m = styleable.matcher(fixed);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                Matcher a = androidAttr.matcher(m.group(2));
                StringBuilder body = new StringBuilder();
                Set<String> seen = new HashSet<>();
                while (a.find()) {
                    String r = seen.add(a.group(1)) ? "<attr name=\"" + a.group(1) + "\"/>" : "";
                    a.appendReplacement(body, Matcher.quoteReplacement(r));
                }
                a.appendTail(body);
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
            }
            m.appendTail(sb);
            fixed = sb.toString();
            if (!fixed.equals(text)) Files.writeString(f, fixed);
        }
    }

    // ---- the type swap in the built resources
    static void swapApk(Path apk) throws IOException {
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile zin = new ZipFile(apk.toFile()); ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(zin.entries())) {
                byte[] data;
                try (InputStream in = zin.getInputStream(e)) { data = in.readAllBytes(); }
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) swapTable(b);
                else if (e.getName().endsWith(".xml") && data.length >= 8 && b.getShort(0) == 0x0003) swapXml(b);
                ZipEntry o = new ZipEntry(e.getName());
                // A STORED entry must have its size and CRC set before it is written; other
                // entries are compressed again by the stream.
                if (e.getMethod() == ZipEntry.STORED) {
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(data.length);
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setCrc(crc.getValue());
                }
                zout.putNextEntry(o);
                zout.write(data);
                zout.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * dataTypes 0x01, 0x02, 0x07 and 0x08 are the reference and attribute kinds, whose data is a
     * resource id. Strings, colours and plain ints are left alone even when their bits look like
     * an id.
     */
    static void swapValue(ByteBuffer b, int at) { // Res_value at 'at': size u16, res0 u8, dataType u8, data u32
        int type = b.get(at + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) swapRef(b, at + 4);
    }

    static void swapRef(ByteBuffer b, int at) { b.putInt(at, swapType(b.getInt(at))); }

    /**
     * Walks the chunks after the table header by their sizes and touches only package chunks
     * (0x0200); the global string pool is skipped.
     */
    static void swapTable(ByteBuffer b) {
        int headerSize = b.getShort(2) & 0xffff, size = b.getInt(4);
        for (int at = headerSize; at < size; ) {
            int type = b.getShort(at) & 0xffff, chunkSize = b.getInt(at + 4);
            if (type == 0x0200) swapPackage(b, at, chunkSize);
            at += chunkSize;
        }
    }

    /**
     * The package header holds the chunk header (8 bytes), the package id (4) and a 256-byte name,
     * and the type string pool offset follows them. In that pool, string i names type i+1, so
     * swapping the first and third string offsets trades the names of types 1 and 3. Then every
     * type spec (0x0202) and type (0x0201) chunk has its id byte at +8 traded the same way.
     */
    static void swapPackage(ByteBuffer b, int pkg, int pkgSize) {
        int headerSize = b.getShort(pkg + 2) & 0xffff;
        int typeStrings = b.getInt(pkg + 8 + 4 + 256);
        // type names: swap the string offsets of the 1st and 3rd names
        int pool = pkg + typeStrings;
        int poolHeader = b.getShort(pool + 2) & 0xffff;
        int o1 = pool + poolHeader + 4 * (ANIM - 1), o3 = pool + poolHeader + 4 * (ATTR - 1);
        int s1 = b.getInt(o1);
        b.putInt(o1, b.getInt(o3));
        b.putInt(o3, s1);
        for (int at = pkg + headerSize; at < pkg + pkgSize; ) {
            int type = b.getShort(at) & 0xffff, chunkSize = b.getInt(at + 4);
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(at + 8) & 0xff;
                if (id == ANIM) b.put(at + 8, (byte) ATTR);
                else if (id == ATTR) b.put(at + 8, (byte) ANIM);
            }
            if (type == 0x0201) swapEntries(b, at);
            at += chunkSize;
        }
    }

    /**
     * Flags at +9 must have the sparse and 16-bit bits clear so the offsets after the header are
     * dense u32 values; -1 marks a missing entry. Entry flag 0x0001 means a map entry: its parent
     * id sits at +8 and its count at +12, and then come 12-byte maps of an attribute id plus a
     * Res_value. A plain entry has one Res_value right after its size-byte header.
     */
    static void swapEntries(ByteBuffer b, int chunk) {
        int headerSize = b.getShort(chunk + 2) & 0xffff;
        int flags = b.get(chunk + 9) & 0xff;
        int count = b.getInt(chunk + 12), entriesStart = b.getInt(chunk + 16);
        if ((flags & 0x03) != 0) throw new IllegalStateException("sparse or 16-bit type chunks are not expected from aapt1");
        for (int i = 0; i < count; i++) {
            int off = b.getInt(chunk + headerSize + 4 * i);
            if (off == -1) continue;
            int e = chunk + entriesStart + off;
            int size = b.getShort(e) & 0xffff, eflags = b.getShort(e + 2) & 0xffff;
            if ((eflags & 0x0001) != 0) { // map entry: parent, count, then maps of name + value
                swapRef(b, e + 8);
                int n = b.getInt(e + 12);
                for (int j = 0, m = e + size; j < n; j++, m += 12) {
                    swapRef(b, m);
                    swapValue(b, m + 4);
                }
            } else {
                swapValue(b, e + size);
            }
        }
    }

    /**
     * 0x0180 is the resource map, a run of u32 attribute ids. For 0x0102, a start element, each
     * attribute's typed value sits 12 bytes into the attribute, after its namespace, name and raw
     * value. 0x0104 is CDATA, with its typed value after the data index. Every other chunk is
     * skipped.
     */
    static void swapXml(ByteBuffer b) {
        int headerSize = b.getShort(2) & 0xffff, size = b.getInt(4);
        for (int at = headerSize; at < size; ) {
            int type = b.getShort(at) & 0xffff, chunkHeader = b.getShort(at + 2) & 0xffff, chunkSize = b.getInt(at + 4);
            if (type == 0x0180) {
                for (int i = at + chunkHeader; i < at + chunkSize; i += 4) swapRef(b, i);
            } else if (type == 0x0102) {
                int ext = at + chunkHeader;
                int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff, attrCount = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < attrCount; i++) swapValue(b, ext + attrStart + i * attrSize + 12);
            } else if (type == 0x0104) {
                swapValue(b, at + chunkHeader + 4);
            }
            at += chunkSize;
        }
    }

    // ---------------------------------------------------------------- 4. The KAE plugin jar
    static void kae() throws Exception {
        Path dir = target.resolve("kae");
        Path stock = dir.resolve("kotlin-android-extensions.jar"), compiler = dir.resolve("kotlin-compiler.jar");
        Path plugin = dir.resolve("kae-plugin.jar"), src = base.resolve("tools/KaeRegistrar.java");
        if (Files.exists(plugin) && Files.getLastModifiedTime(plugin).compareTo(Files.getLastModifiedTime(src)) > 0
                && Files.getLastModifiedTime(plugin).compareTo(Files.getLastModifiedTime(stock)) > 0) return;
        Path relocated = dir.resolve("kae-relocated.jar");
        try (ZipFile zin = new ZipFile(stock.toFile()); ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(relocated))) {
            for (ZipEntry e : Collections.list(zin.entries())) {
                // Directory entries are dropped; the jar holds only file entries.
                if (e.isDirectory()) continue;
                byte[] data;
                try (InputStream in = zin.getInputStream(e)) { data = in.readAllBytes(); }
                if (e.getName().endsWith(".class")) data = relocateClass(data);
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(data);
                zout.closeEntry();
            }
        }
        Path classes = dir.resolve("registrar");
        deleteTree(classes);
        Files.createDirectories(classes);
        javax.tools.JavaCompiler javac = javax.tools.ToolProvider.getSystemJavaCompiler();
        // Null streams mean javac uses the standard streams, and a non-zero result means it
        // reported errors.
        int rc = javac.run(null, null, null, "-nowarn", "-source", "8", "-target", "8", "-cp", relocated + File.pathSeparator + compiler,
                "-d", classes.toString(), src.toString());
        if (rc != 0) throw new IllegalStateException("KaeRegistrar did not compile");
        try (ZipFile zin = new ZipFile(relocated.toFile()); ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(plugin))) {
            for (ZipEntry e : Collections.list(zin.entries())) {
                byte[] data;
                try (InputStream in = zin.getInputStream(e)) { data = in.readAllBytes(); }
                // The stock ComponentRegistrar service file is replaced, so the compiler loads
                // only kae.KaeRegistrar from this jar.
                if (e.getName().equals("META-INF/services/org.jetbrains.kotlin.compiler.plugin.ComponentRegistrar")) data = "kae.KaeRegistrar\n".getBytes(StandardCharsets.UTF_8);
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(data);
                zout.closeEntry();
            }
            Path cls = classes.resolve("kae/KaeRegistrar.class");
            zout.putNextEntry(new ZipEntry("kae/KaeRegistrar.class"));
            zout.write(Files.readAllBytes(cls));
            zout.closeEntry();
        }
    }

    /** Rewrites org/jetbrains/kotlin/com/intellij/ (and the dotted form) to com/intellij/ in the constant pool. */
    static byte[] relocateClass(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream bout = new ByteArrayOutputStream(data.length);
        DataOutputStream out = new DataOutputStream(bout);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // The pool count is one more than the number of slots, and slot 0 is unused, so the loop
        // starts at 1.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    String s = in.readUTF();
                    out.writeUTF(s.replace("org/jetbrains/kotlin/com/intellij/", "com/intellij/").replace("org.jetbrains.kotlin.com.intellij.", "com.intellij."));
                    break;
                }
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // Long and double constants take two pool slots, so the index skips one.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // An unknown tag stops the build, because its size would be unknown and every
                // later entry would be read at the wrong offset.
                default: throw new IllegalStateException("constant pool tag " + tag);
            }
        }
        in.transferTo(out);
        out.flush();
        return bout.toByteArray();
    }
}

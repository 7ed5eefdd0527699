// Prepares unpacked AARs for a Maven build without the Android Gradle plugin.
// Run with the JDK's single-file launcher:  java AarPrep.java <options>
//   --aars DIR          main-scope .aar files (from dependency:copy-dependencies)
//   --test-aars DIR     test-scope .aar files (their classes go to --test-classes only)
//   --classes DIR       where AAR classes.jar and libs/*.jar are extracted (target/classes)
//   --test-classes DIR  where test AAR classes are extracted (target/test-classes)
//   --work DIR          scratch dir: fixed resource copies, app.ap_, R.txt
//   --gen DIR           generated R.java sources
//   --manifest FILE --res DIR  the app's manifest and resources
//   --framework FILE    framework resources to link against (framework-res.apk, or an android-all jar)
//   --aapt EXE          aapt v1 executable (default: aapt)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Works in one pass: it unpacks the AARs, rewrites each AAR's res into a copy aapt v1 accepts, and
 * extracts the classes. It then links all resources in one aapt call and writes an R class per
 * library package with the ids that link assigned.
 */
public class AarPrep {
    /**
     * Option values keyed by name without the leading dashes; main fills this once and every later
     * step reads it.
     */
    static Map<String, String> opt = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Arguments are read in pairs, so "--work w --gen g" gives {work=w, gen=g}. A repeated
        // option keeps its last value, and an unpaired trailing argument is ignored.
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        Path work = Paths.get(opt.get("work")), gen = Paths.get(opt.get("gen"));
        Path fixedRes = work.resolve("aar-res");
        // Both are cleared first, so fixed res copies and R.java files left by an earlier run
        // cannot reach the new build.
        deleteTree(fixedRes); deleteTree(gen);
        Files.createDirectories(fixedRes); Files.createDirectories(gen);

        // The directories come back sorted by name, so the -S arguments and each package's R.txt
        // list are in the same order on every run.
        List<Path> aars = unpackAll(opt.get("aars"), work.resolve("aars"));
        // Sorted by package; when several AARs share a package, their R.txt files are merged into
        // one R class.
        Map<String, List<Path>> rTxtByPackage = new TreeMap<>();
        // The app's own manifest and res come first; --auto-add-overlay lets the AAR res dirs
        // added later contribute resources the app does not define.
        List<String> aaptArgs = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "-M", opt.get("manifest"), "-S", opt.get("res")));
        for (Path aar : aars) {
            String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
            Path res = aar.resolve("res");
            // An AAR whose res dir is missing or empty gets no fixed copy and no -S argument.
            if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
                // The copy is named after the unpacked directory (the AAR file name without .aar),
                // so each AAR gets its own copy.
                Path dst = fixedRes.resolve(aar.getFileName().toString());
                fixRes(res, dst);
                aaptArgs.add("-S"); aaptArgs.add(dst.toString());
            }
            Path rTxt = aar.resolve("R.txt");
            // Only AARs whose manifest declares a package and whose R.txt has content get an R
            // class; the others still contribute resources and classes.
            if (pkg != null && Files.isRegularFile(rTxt) && Files.size(rTxt) > 0)
                rTxtByPackage.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rTxt);
            extractClasses(aar, Paths.get(opt.get("classes")));
        }
        // Test AARs add classes only; they get no linked resources and no R class.
        for (Path aar : unpackAll(opt.get("test-aars"), work.resolve("test-aars"))) extractClasses(aar, Paths.get(opt.get("test-classes")));

        if (opt.containsKey("assets") && Files.isDirectory(Paths.get(opt.get("assets")))) { aaptArgs.add("-A"); aaptArgs.add(opt.get("assets")); }
        // -J writes the app's own R.java into gen, and --output-text-symbols writes into work the
        // R.txt read back below.
        aaptArgs.addAll(List.of("-I", opt.get("framework"), "-J", gen.toString(),
                "-F", work.resolve("app.ap_").toString(), "--output-text-symbols", work.toString()));
        // The app's own -S is subtracted, so two AARs with resources plus the app's res print "2
        // AAR res dirs".
        System.out.println("AarPrep: aapt with " + (aaptArgs.stream().filter("-S"::equals).count() - 1) + " AAR res dirs, -I " + opt.get("framework"));
        Process p = new ProcessBuilder(aaptArgs).inheritIO().start();
        // A failed link stops the run before any library R class is written; the message holds the
        // full command.
        if (p.waitFor() != 0) throw new RuntimeException("aapt failed: " + String.join(" ", aaptArgs));

        // One R class per library package, holding the symbols of that library's R.txt with the app's final ids.
        Map<String, String> appSymbols = new HashMap<>();
        // An R.txt line reads "int string app_name 0x7f0a0001" (kind, type, name, value) and is
        // keyed as "string app_name". The limit of 4 keeps an int[] value such as "{ 0x7f010000,
        // 0x7f010001 }" whole in the last field.
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) appSymbols.put(f[1] + " " + f[2], line);
        }
        String appPkg = manifestPackage(Paths.get(opt.get("manifest")));
        for (Map.Entry<String, List<Path>> e : rTxtByPackage.entrySet()) {
            // aapt already wrote the app package's R.java through -J, and a library with the same
            // package would overwrite it at the same path.
            if (e.getKey().equals(appPkg)) continue;
            // Maps resource type, then symbol name, to a declaration line; both levels are sorted,
            // and a name that appears in several R.txt files of the package is declared once.
            Map<String, TreeMap<String, String>> byType = new TreeMap<>();
            List<String> missing = new ArrayList<>();
            for (Path rTxt : e.getValue())
                for (String line : Files.readAllLines(rTxt)) {
                    String[] f = line.split(" ", 4);
                    if (f.length < 4) continue;
                    // The library's own value in f[3] is dropped; only the id assigned by this
                    // link is used.
                    String app = appSymbols.get(f[1] + " " + f[2]);
                    if (app == null) { missing.add(f[1] + "/" + f[2]); continue; }
                    String[] a = app.split(" ", 4);
                    // The app's line decides the form: "int[] styleable Foo { 0x7f010000 }"
                    // becomes "int[] Foo = new int[] { 0x7f010000 }", and "int id title
                    // 0x7f080003" becomes "int title = 0x7f080003".
                    String decl = a[0].equals("int[]") ? "int[] " + a[2] + " = new int[] " + a[3] : "int " + a[2] + " = " + a[3];
                    byType.computeIfAbsent(a[1], k -> new TreeMap<>()).put(a[2], "    public static final " + decl + ";\n");
                }
            if (!missing.isEmpty())
                System.out.println("AarPrep: " + e.getKey() + ": " + missing.size() + " R.txt symbols absent from the linked resources, left out: " + missing);
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : byType.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                t.getValue().values().forEach(sb::append);
                sb.append("  }\n");
            }
            sb.append("}\n");
            // Package com.example.lib is written to gen/com/example/lib/R.java.
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
    }

    /** Unzips each DIR/*.aar into DEST/name/; returns those directories in name order. */
    static List<Path> unpackAll(String dir, Path dest) throws IOException {
        // The destination is cleared even when the source dir is absent, so AARs unpacked by an
        // earlier run never linger.
        deleteTree(dest);
        List<Path> out = new ArrayList<>();
        // A missing or unset source gives an empty list, which lets --aars and --test-aars be left
        // out.
        if (dir == null || !Files.isDirectory(Paths.get(dir))) return out;
        List<Path> aars;
        try (Stream<Path> s = Files.list(Paths.get(dir))) {
            aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            // "core-1.0.aar" unpacks into DEST/core-1.0.
            Path d = dest.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
            unzip(Files.newInputStream(aar), d, n -> true);
            out.add(d);
        }
        return out;
    }

    static void unzip(InputStream in, Path dest, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                // Normalizing before the prefix check makes a name such as "../x" resolve outside
                // dest, so that entry is skipped.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                // Directory entries are skipped above and may not be in the zip at all, so each
                // file's parent directories are created here.
                Files.createDirectories(out.getParent());
                // A later entry or jar with the same name replaces the earlier file.
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Returns the first package="..." value found by regex in the manifest's text, or null when
     * the file is missing or has no such value.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.isRegularFile(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void extractClasses(Path aar, Path dest) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.isRegularFile(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        Path libs = aar.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
            s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
        // Drops module-info.class, META-INF/versions/ and the rest of META-INF except
        // .kotlin_module files and META-INF/services/; META-INF/MANIFEST.MF goes,
        // META-INF/services/a.B stays.
        for (Path jar : jars)
            unzip(Files.newInputStream(jar), dest, n -> !n.equals("module-info.class") && !n.startsWith("META-INF/versions/")
                    && (!n.startsWith("META-INF/") || n.endsWith(".kotlin_module") || n.startsWith("META-INF/services/")));
    }

    // aapt v1 predates several constructs that AARs built by aapt2 contain; rewrite them to aapt v1 equivalents.
    static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    /**
     * Copies src to dst in two passes: the first gathers every macro defined in the values files,
     * the second rewrites each XML file and copies all other files unchanged.
     */
    static void fixRes(Path src, Path dst) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        for (Path f : files)
            if (isValues(f) && f.toString().endsWith(".xml")) {
                Matcher m = MACRO.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        // Each round expands references inside macro bodies, so five rounds resolve any chain of
        // up to five nested references; a deeper chain keeps its remaining @macro references.
        for (int i = 0; i < 5; i++) for (Map.Entry<String, String> e : macros.entrySet()) e.setValue(expandMacros(e.getValue(), macros));
        for (Path f : files) {
            // The path under src is kept, so src/values-v21/values.xml goes to
            // dst/values-v21/values.xml.
            Path out = dst.resolve(src.relativize(f).toString());
            Files.createDirectories(out.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
            String s = Files.readString(f, StandardCharsets.UTF_8);
            if (isValues(f)) {
                s = MACRO.matcher(s).replaceAll("");
                // <id name="x"/> (aapt2) -> <item type="id" name="x"/>
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // <attr name="android:x" format="..."/> inside a styleable: aapt v1 reads it as a redefinition
                s = Pattern.compile("<attr\\s[^>]*>").matcher(s).replaceAll(m -> Matcher.quoteReplacement(
                        m.group().contains("name=\"android:") ? m.group().replaceAll("\\s+format=\"[^\"]*\"", "") : m.group()));
                // <dimen>30%</dimen> -> fraction item
                s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            } else {
                // forward references to ids declared later in the same file
                s = s.replace("\"@id/", "\"@+id/");
            }
            // References are expanded in every XML file, values or not.
            if (!macros.isEmpty()) s = expandMacros(s, macros);
            Files.writeString(out, s, StandardCharsets.UTF_8);
        }
    }

    /**
     * True when the parent dir name before its first "-" is exactly "values": values and
     * values-night match, while a layout dir or the res root does not.
     */
    static boolean isValues(Path f) { return f.getParent().getFileName().toString().split("-")[0].equals("values"); }

    /**
     * A name not in macros is left as written; quoteReplacement keeps any $ or backslash in a
     * macro body literal.
     */
    static String expandMacros(String s, Map<String, String> macros) {
        return MACRO_REF.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
    }

    /**
     * Reverse order puts each path after its children, so files are deleted before their
     * directories; a missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}

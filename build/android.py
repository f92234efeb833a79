#!/usr/bin/env python3
"""Android steps of the Maven build, run by exec-maven-plugin after the AARs are copied.

1. unpacks every AAR in target/aars: its classes (classes.jar, libs/*.jar) into target/classes,
2. compiles each AAR's res/ and the app's src/main/res with aapt2 and links them, with the assets,
   against Debian's framework-res.apk into target/resources.ap_ (ids of R.java pinned),
3. fails when an id in src/main/java/alr/apps/dictionary/R.java differs from the one aapt2 gave,
4. writes an R class for each AAR package (its own symbols, with the linked ids),
5. writes com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "alr.apps.dictionary"

base, target = sys.argv[1], sys.argv[2]
aars_dir = os.path.join(target, "aars")
unpacked = os.path.join(target, "aar")
classes_out = os.path.join(target, "classes")
flat_dir = os.path.join(target, "aapt-flat")
r_sources = os.path.join(target, "generated-sources", "android-r")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
app_r = os.path.join(base, "src", "main", "java", *APP_PACKAGE.split("."), "R.java")
for d in (unpacked, classes_out, flat_dir, r_sources):
    os.makedirs(d, exist_ok=True)


def run(*cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit(f"{' '.join(cmd[:3])} failed:\n{result.stdout}{result.stderr}")


def read_symbols(path):
    """R.txt lines as {(kind, type, name): value}."""
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[0], parts[1], parts[2])] = parts[3].strip()
    return symbols


# 1. unpack the AARs
libraries = []
for aar in sorted(os.listdir(aars_dir)):
    name = aar[:-len(".aar")]
    out = os.path.join(unpacked, name)
    with zipfile.ZipFile(os.path.join(aars_dir, aar)) as z:
        z.extractall(out)
        jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
    for jar in jars:
        with zipfile.ZipFile(os.path.join(out, jar)) as z:
            z.extractall(classes_out)
    with open(os.path.join(out, "AndroidManifest.xml")) as f:
        package = re.search(r'package="([^"]+)"', f.read()).group(1)
    libraries.append((name, out, package))

# 2. compile and link the resources; R.java's ids are pinned through --stable-ids
stable_ids = os.path.join(target, "stable-ids.txt")
app_ids = {}
with open(app_r) as f:
    kind = None
    for line in f:
        m = re.search(r"class (\w+) \{", line)
        if m:
            kind = m.group(1)
        m = re.search(r"int (\w+) = (\d+);", line)
        if m and kind != "R":
            app_ids[(kind, m.group(1))] = int(m.group(2))
with open(stable_ids, "w") as f:
    for (kind, name), value in app_ids.items():
        f.write(f"{APP_PACKAGE}:{kind}/{name} = 0x{value:08x}\n")

inputs = []
for name, out, _ in libraries:
    res = os.path.join(out, "res")
    if os.path.isdir(res) and os.listdir(res):
        flat = os.path.join(flat_dir, name + ".zip")
        if not os.path.exists(flat):
            run("aapt2", "compile", "--dir", res, "-o", flat)
        inputs.append(flat)
app_flat = os.path.join(flat_dir, "app.zip")
run("aapt2", "compile", "--dir", os.path.join(base, "src", "main", "res"), "-o", app_flat)
symbols_file = os.path.join(target, "R.txt")
resource_apk = os.path.join(target, "resources.ap_")
run("aapt2", "link", "-I", FRAMEWORK, "--manifest", manifest, "--auto-add-overlay",
    "-A", os.path.join(base, "src", "main", "assets"), "--stable-ids", stable_ids,
    "--output-text-symbols", symbols_file, "-o", resource_apk, *inputs, "-R", app_flat)
linked = read_symbols(symbols_file)

# 3. R.java keeps the ids aapt2 assigned
wrong = [f"R.{kind}.{name}: R.java {value:#x}, aapt2 {linked[('int', kind, name)]}"
         for (kind, name), value in app_ids.items()
         if ("int", kind, name) in linked and int(linked[("int", kind, name)], 16) != value]
if wrong:
    sys.exit("R.java differs from the linked resources:\n" + "\n".join(wrong))

# 4. one R class per library package, with the linked values of that library's symbols
by_package = {}
for name, out, package in libraries:
    r_txt = os.path.join(out, "R.txt")
    if package != APP_PACKAGE and os.path.exists(r_txt):
        by_package.setdefault(package, set()).update(read_symbols(r_txt))
for package, keys in by_package.items():
    types = {}
    for key in sorted(keys, key=lambda k: (k[1], k[2])):
        if key in linked:
            types.setdefault(key[1], []).append((key, linked[key]))
    lines = [f"package {package};", "", "public final class R {"]
    for kind, entries in types.items():
        lines.append(f"    public static final class {kind} {{")
        for (java_type, _, name), value in entries:
            if java_type == "int[]":
                value = "{ " + value.strip("{} ") + " }"
            lines.append(f"        public static {java_type} {name} = {value};")
        lines.append("    }")
    lines.append("}")
    path = os.path.join(r_sources, *package.split("."))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, "R.java"), "w") as f:
        f.write("\n".join(lines) + "\n")

# 5. where Robolectric finds the manifest and the linked resources
config_dir = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config_dir, exist_ok=True)
with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
    f.write(f"android_merged_manifest={manifest}\n"
            f"android_resource_apk={resource_apk}\n"
            f"android_custom_package={APP_PACKAGE}\n")

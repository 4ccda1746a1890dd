#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks the AARs that Maven resolved (lists written by maven-dependency-plugin) and puts their classes.jar and
   libs/*.jar classes into target/classes (test-only AARs into target/test-classes).
2. Rewrites the unpacked copies of the libraries' resources where Debian's aapt (v1) can't read them.
3. Runs aapt on the app's resources and the libraries': R.java for com.callenor.quitweed (nested classes made
   non-final), one small R per library package whose nested classes extend the app's, and the resource package
   (.ap_) that Robolectric loads, named with the manifest in target/test-classes/.../test_config.properties.
4. Links the Kotlin sources that are built into target/kotlin-sources (the two unreached ones are left out).
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "com.callenor.quitweed"
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
# First-commit Kotlin files that nothing in the app reaches (see README): not given to kotlinc.
KOTLIN_LEFT_OUT = {"app/coroutine/ThreadContextUtils.kt", "app/flow/shared/AbstractSharedFlow.kt"}

project, build = sys.argv[1], sys.argv[2]
classes, test_classes = os.path.join(build, "classes"), os.path.join(build, "test-classes")
aar_root = os.path.join(build, "aars")
r_dir = os.path.join(build, "generated-sources", "r")


def read_list(name):
    path = os.path.join(build, name)
    text = open(path).read().strip() if os.path.exists(path) else ""
    return [p for p in text.split(os.pathsep) if p]


def unpack(aar, class_dest):
    dest = os.path.join(aar_root, os.path.basename(aar)[:-len(".aar")])
    stamp = os.path.join(dest, ".unpacked")
    fresh = not os.path.exists(stamp)
    if fresh:
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        fix_resources(os.path.join(dest, "res"))
    marker = os.path.join(class_dest, ".aars-unpacked", os.path.basename(dest))
    if not os.path.exists(marker):
        jars = [os.path.join(dest, "classes.jar")]
        libs = os.path.join(dest, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if member.endswith((".class", ".kotlin_module")) and not member.endswith("module-info.class"):
                            z.extract(member, class_dest)
        os.makedirs(os.path.dirname(marker), exist_ok=True)
        open(marker, "w").close()
    if fresh:
        open(stamp, "w").close()
    return dest


def fix_resources(res):
    """Rewrites what aapt v1 can't read (see BUILD-FACTS.md)."""
    if not os.path.isdir(res):
        return
    for folder in os.listdir(res):
        if not folder.startswith("values"):
            continue
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, name)
            text = original = open(path, encoding="utf-8").read()
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'(<attr name="android:[A-Za-z]+")\s+format="[^"]*"', r'\1', text)
            text = re.sub(r'<attr format="[^"]*" (name="android:[A-Za-z]+")', r'<attr \1', text)
            text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
            text = re.sub(r'@android:color/system_[a-z_0-9]+', '#FF808080', text)
            text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            if text != original:
                open(path, "w", encoding="utf-8").write(text)


def package_of(manifest):
    match = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return match.group(1) if match else None


main_aars = read_list("aars.txt")
test_aars = [a for a in read_list("test-aars.txt") if a not in main_aars]
lib_dirs = [unpack(a, classes) for a in main_aars]
for a in test_aars:
    unpack(a, test_classes)

# Ids used before their @+id (library layouts, nav graphs): declared once in a generated values file.
gen_res = os.path.join(build, "generated-res")
ids = set()
for lib in lib_dirs:
    r_txt = os.path.join(lib, "R.txt")
    if os.path.exists(r_txt):
        ids.update(m.group(1) for m in re.finditer(r"^int id (\w+) ", open(r_txt).read(), re.M))
app_res = os.path.join(project, "src", "main", "res")
for folder, _, files in os.walk(app_res):
    for name in files:
        if name.endswith(".xml"):
            ids.update(re.findall(r'@\+id/(\w+)', open(os.path.join(folder, name), encoding="utf-8").read()))
os.makedirs(os.path.join(gen_res, "values"), exist_ok=True)
with open(os.path.join(gen_res, "values", "ids.xml"), "w") as f:
    f.write("<resources>\n" + "".join('    <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")

manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
apk = os.path.join(build, "quitweed.ap_")
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK_RES, "-J", r_dir, "-F", apk, "-S", app_res, "-S", gen_res]
for lib in lib_dirs:
    if os.path.isdir(os.path.join(lib, "res")):
        command += ["-S", os.path.join(lib, "res")]
assets = os.path.join(project, "src", "main", "assets")
if os.path.isdir(assets):
    command += ["-A", assets]
result = subprocess.run(command, capture_output=True, text=True)
if result.returncode != 0:
    sys.stderr.write(result.stdout + result.stderr)
    sys.exit("aapt failed")

r_java = os.path.join(r_dir, *APP_PACKAGE.split("."), "R.java")
text = open(r_java).read().replace("public static final class", "public static class")
open(r_java, "w").write(text)
nested = re.findall(r"public static class (\w+) ", text)
for package in sorted({package_of(os.path.join(lib, "AndroidManifest.xml")) for lib in lib_dirs} - {None, APP_PACKAGE}):
    folder = os.path.join(r_dir, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    body = "".join("    public static final class %s extends %s.R.%s {}\n" % (n, APP_PACKAGE, n) for n in nested)
    open(os.path.join(folder, "R.java"), "w").write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))

config = os.path.join(test_classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (manifest, apk, APP_PACKAGE))

kotlin_sources = os.path.join(build, "kotlin-sources")
shutil.rmtree(kotlin_sources, ignore_errors=True)
java_root = os.path.join(project, "src", "main", "java")
for folder, _, files in os.walk(java_root):
    for name in files:
        relative = os.path.relpath(os.path.join(folder, name), java_root)
        if name.endswith(".kt") and relative not in KOTLIN_LEFT_OUT:
            link = os.path.join(kotlin_sources, relative)
            os.makedirs(os.path.dirname(link), exist_ok=True)
            os.symlink(os.path.join(folder, name), link)

#!/usr/bin/env bash
# Unpacks the AARs that Maven copied: their classes join the output directory, which both compilers
# and the tests read. Compiles the app's and the AARs' resources with Debian's aapt2 and links them:
# R.java for the app and for each library package, and the linked resources that Robolectric reads.
# Usage: prepare.sh <project dir> <build dir>
set -euo pipefail
project=$1
build=$2
framework=${ANDROID_FRAMEWORK:-$build/android-framework.jar}
classes=$build/classes
compiled=$build/res-compiled
mkdir -p "$classes" "$compiled" "$build/aar" "$build/generated-sources/r" "$build/resources-config/com/android/tools"

# This aapt2 knows no <macro> resources (Material has them): each @macro/name becomes its value.
inline_macros() {
  python3 - "$1" <<'PY'
import glob, html, re, sys
files = glob.glob(sys.argv[1] + "/**/*.xml", recursive=True)
texts = {f: open(f, encoding="utf-8").read() for f in files}
macro = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
values = {}
for f, t in texts.items():
    values.update(macro.findall(t))
use = re.compile(r"@macro/([A-Za-z0-9_.]+)")
for f, t in texts.items():
    new = macro.sub("", t)
    while use.search(new):
        new = use.sub(lambda m: values[m.group(1)].strip(), new)
    if new != t:
        open(f, "w", encoding="utf-8").write(new)
PY
}

packages=()
inputs=()
for file in "$build"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  aar=$build/aar/$name
  if [ ! -d "$aar" ]; then
    unzip -q -o "$file" -d "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$classes" > /dev/null 2>&1 || true
    done
  fi
  [ -d "$aar/res" ] || continue
  if [ ! -f "$aar/.macros-inlined" ]; then
    inline_macros "$aar/res"
    touch "$aar/.macros-inlined"
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] || continue
  zip=$compiled/$name.zip
  [ -f "$zip" ] || aapt2 compile --dir "$aar/res" -o "$zip"
  packages+=("$package")
  inputs+=(-R "$zip")
done

# A service file that several jars hold (Coil's GIF and SVG decoders) lists all their services, as an
# APK build merges them: unpacked one over another, the last jar's alone would stand.
for service in $(for jar in "$build"/aar/*/classes.jar "$build"/aar/*/libs/*.jar; do unzip -Z1 "$jar" 'META-INF/services/*' 2>/dev/null; done | grep -v '/$' | sort -u); do
  for jar in "$build"/aar/*/classes.jar "$build"/aar/*/libs/*.jar; do unzip -p "$jar" "$service" 2>/dev/null || true; echo; done | grep -v '^\s*$' | sort -u > "$classes/$service"
done

app=$compiled/app.zip
rm -f "$app"
aapt2 compile --dir "$project/src/main/res" -o "$app"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt2 link -I "$framework" --manifest "$project/src/main/AndroidManifest.xml" \
  --auto-add-overlay --no-version-vectors "${inputs[@]}" -R "$app" \
  --extra-packages "$extra" --java "$build/generated-sources/r" \
  -o "$build/resources.ap_"

cat > "$build/resources-config/com/android/tools/test_config.properties" <<CONF
android_resource_apk=$build/resources.ap_
android_merged_manifest=$project/src/main/AndroidManifest.xml
android_custom_package=com.quarerix.summit.fdroid
CONF

#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), from the project directory.
# Input : target/aars-main.txt, target/aars-all.txt (dependency:build-classpath, includeTypes=aar)
# Output: AAR classes in target/classes (test-only AARs in target/test-classes),
#         target/src-included = src/main/{java,kotlin} minus sources-exclude.txt, plus aapt's R.java files,
#         target/resources.ap_ (resource apk), test_config.properties for Robolectric.
set -euo pipefail
T=$PWD/target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# AAR classes are unzipped into target/classes: start afresh whenever the AAR set changes
if ! cmp -s "$T/aars-all.txt" "$T/aar/.set" 2>/dev/null; then rm -rf "$T/aar" "$T/classes" "$T/test-classes"; fi
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools"
cp "$T/aars-all.txt" "$T/aar/.set"

# 1. AARs: unpack once, classes.jar (+ libs/*.jar) onto the class path, collect res dirs and packages
IFS=: read -r -a main <<< "$(cat "$T/aars-main.txt")"
IFS=: read -r -a all <<< "$(cat "$T/aars-all.txt")"
res=(); pkgs=()
for f in "${all[@]}"; do
  [ -n "$f" ] || continue
  d=$T/aar/$(basename "$f" .aar)
  dest=$T/test-classes
  for m in "${main[@]}"; do [ "$m" = "$f" ] && dest=$T/classes; done
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
    done
    rm -rf "$dest/module-info.class" "$dest/META-INF/versions"
    # aapt v1 dialect: no <id name=".."/> shorthand, no format= on android: attrs in declare-styleable
    [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    # aapt links against API 29: resources for API 30+ (e.g. android:windowSplashScreen* in values-v31) can't link
    [ -d "$d/res" ] && find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    # ... and no forward @id/ references in layouts (aapt2 allows them)
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    touch "$d/.done"
  fi
  [ "$dest" = "$T/classes" ] || continue      # test-only AARs (androidx.test:monitor): classes only
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -s "$d/R.txt" ] && pkgs+=("$p")     # R.txt lists the library's R class; empty: none
done

# 2. Sources: everything under src/main/java and src/main/kotlin except sources-exclude.txt, and the stand-ins in stubs/java
#    (one glob per line, relative to the source root, e.g. sample/app/Old.kt or sample/app/legacy/*)
S=$T/src-included
rm -rf "$S"; mkdir -p "$S"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' sources-exclude.txt 2>/dev/null > "$T/exclude.txt" || true
grep -v '[][*?]' "$T/exclude.txt" > "$T/exclude-exact.txt" || true
mapfile -t globs < <(grep '[][*?]' "$T/exclude.txt" || true)
for root in src/main/java src/main/kotlin stubs/java; do
  [ -d "$root" ] || continue
  list=$(cd "$root" && find . \( -name '*.java' -o -name '*.kt' \) -printf '%P\n' | sort)
  [ "$root" = stubs/java ] || list=$(grep -vxFf "$T/exclude-exact.txt" <<< "$list" || true)
  while IFS= read -r rel; do
    [ -n "$rel" ] || continue
    skip=
    [ "$root" = stubs/java ] || for pat in "${globs[@]}"; do [[ $rel == $pat ]] && { skip=1; break; }; done
    [ -n "$skip" ] && continue
    mkdir -p "$S/$(dirname "$rel")"; ln -sf "$PWD/$root/$rel" "$S/$rel"
  done <<< "$list"
done

# 3. aapt: R.java for the app package and every library package, and the resource apk
MANIFEST=$PWD/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$S" --extra-packages "$extra" -F "$T/resources.ap_"

# 4. Robolectric build-system config (binary resources mode reads the apk)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-prep: ${#all[@]} AARs, ${#pkgs[@]} R packages, $(find "$S" -name '*.java' -o -name '*.kt' | wc -l) source files"

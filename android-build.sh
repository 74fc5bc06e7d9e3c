#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:
#   android-build.sh BASEDIR BUILD_DIR AAPT FRAMEWORK_RES_APK
# Reads BUILD_DIR/android/aar-{main,all}.txt (written by dependency:build-classpath in initialize):
#  - main AARs: classes.jar (+ libs/*.jar) unpacked into BUILD_DIR/classes; res/ and assets/ go to aapt
#  - test-only AARs (androidx.test:monitor, from Robolectric): classes into BUILD_DIR/test-classes
# Then one aapt 1 run: R.java for the app and every library package with resources, and
# BUILD_DIR/android/resources.ap_ (resources.arsc + compiled XML + assets) for Robolectric.
set -euo pipefail
base=$1 out=$2 aapt=${3:-aapt} framework=${4:-/usr/share/android-framework-res/framework-res.apk}
command -v "$aapt" >/dev/null && [ -f "$framework" ] ||
  { echo "need $aapt and $framework: apt-get install aapt android-framework-res" >&2; exit 1; }
work=$out/android
rm -rf "$work/aar" "$out/generated-sources/r"
mkdir -p "$work/aar" "$out/generated-sources/r" "$out/classes" "$out/test-classes" "$out/tmp"

main_list=$(tr -d '\n' < "$work/aar-main.txt")
IFS=: read -r -a main_aars <<< "$main_list"
IFS=: read -r -a all_aars <<< "$(tr -d '\n' < "$work/aar-all.txt")"

res_args=() asset_args=() packages=()
if [ -d "$base/src/main/assets" ]; then asset_args+=(-A "$base/src/main/assets"); fi
for aar in "${main_aars[@]}"; do
  dir=$work/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Rewrite what aapt 1 cannot read into its own dialect (same meaning):
    #  <id name="x"/> (AGP 7+ AARs)              -> <item type="id" name="x"/>
    #  <attr format=".." name="android:x"/>       -> <attr name="android:x"/> (a reference, not a redefinition)
    #  "@id/x" in layouts (forward references)    -> "@+id/x"
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
  if [ -d "$dir/assets" ]; then asset_args+=(-A "$dir/assets"); fi
done

for aar in "${all_aars[@]}"; do
  case ":$main_list:" in *":$aar:"*) continue ;; esac
  dir=$work/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out/test-classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null; fi
  done
done

include_args=(-I "$framework")

# R classes only for the library packages that library bytecode refers to (pkg/R$...): a full R per
# package with resources would be ~2.4 MB of source each (38 packages: 91 MB, javac +4 s).
used=$(for aar in "${main_aars[@]}"; do unzip -p "$work/aar/$(basename "$aar" .aar)/classes.jar" '*.class' 2>/dev/null || true
       done | { grep -aoE '[A-Za-z0-9_/]+/R\$[a-z]+' || true; } | sed 's#/R\$.*##' | tr / . | sort -u)
r_packages=()
for p in "${packages[@]}"; do if grep -qxF "$p" <<< "$used"; then r_packages+=("$p"); fi; done

# App resources first: with several -S the first one wins; --auto-add-overlay adds the others.
extra=$(IFS=:; echo "${r_packages[*]}")
"$aapt" package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
  "${include_args[@]}" \
  -J "$out/generated-sources/r" \
  ${extra:+--extra-packages "$extra"} \
  -F "$work/resources.ap_" 2>&1 | { grep -v -E 'beyond type entryCount|entry count inconsistent' || true; }
echo "aapt: ${#main_aars[@]} AARs, ${#packages[@]} with resources, R.java for the app + ${#r_packages[@]} of them"

# The native key box stand-in (stubs/native/nkb.c) -> BUILD_DIR/native/libNKB.so, on the tests' java.library.path
javac_path=$(readlink -f "$(command -v javac)")
jdk=${JAVA_HOME:-$(dirname "$(dirname "$javac_path")")}
mkdir -p "$out/native"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$out/native/libNKB.so" "$base/stubs/native/nkb.c"
echo "gcc: libNKB.so (stand-in)"

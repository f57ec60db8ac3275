#!/usr/bin/env bash
# Called by maven-antrun-plugin in phase initialize: aapt.sh <basedir> <builddir>
# AAR classes onto the class path, resources linked by Debian's aapt, library R classes, Robolectric's config.
set -euo pipefail
base=$1; build=$2
aars=$build/aars; gen=$build/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$build/test-classes/com/android/tools"
# each AAR -> target/aars/<name>/ ; its classes.jar (and libs/*.jar) -> target/classes
for a in "$aars"/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$build/classes" -x 'META-INF/MANIFEST.MF'; fi
  done
done
# aapt2-built AARs use syntax that Debian's aapt (v1) rejects:
#  <id name="x"/>                       -> <item type="id" name="x"/>
#  <attr format=".." name="android:x"/> -> <attr name="android:x"/>  (no re-declaring framework attrs)
find "$aars" -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
#  "@id/x" used before "@+id/x" in layouts (aapt2 allows it) -> "@+id/x"
find "$aars" -path '*/res/*/*.xml' ! -path '*/res/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
res=(-S "$base/src/main/res"); pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  # an R class only for libraries that declare resources (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# One full R (all merged resources) in a private package; each library package gets a thin R whose
# inner classes extend it (getstatic resolves inherited static fields), instead of one full copy per package.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --custom-package aapt.merged \
  -F "$build/resources.ap_"
full=$gen/aapt/merged/R.java
sed -i 's/public static final class/public static class/' "$full"
inner=$(sed -n 's/.*public static class \([a-z_]*\) {.*/\1/p' "$full")
for p in "${pkgs[@]}"; do
  mkdir -p "$gen/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for c in $inner; do echo "  public static final class $c extends aapt.merged.R.$c {}"; done
    echo "}"; } > "$gen/${p//.//}/R.java"
done
# The app's own R is committed with fixed ids (public.xml pins them): every field of it that names a
# resource the app has must carry the id aapt gave. aapt wrote no com.brirara.app.R (--custom-package).
flat() { # prints class.field=decimal for every int field of an R.java
  awk '/ class [A-Za-z_]+ *\{/ {c=$0; sub(/.* class /,"",c); sub(/ *\{.*/,"",c)} /static (final )?int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+)/ {
       l=$0; sub(/.*static (final )?int /,"",l); sub(/;.*/,"",l); gsub(/ /,"",l); print c "." l }' "$1" |
  while IFS== read -r k v; do echo "$k=$((v))"; done | sort
}
flat "$full" > "$build/r-merged.txt"
bad=$(flat "$base/src/main/java/com/brirara/app/R.java" | awk -F= 'NR==FNR {id[$1]=$2; next} ($1 in id) && id[$1]!=$2' "$build/r-merged.txt" -)
if [ -n "$bad" ]; then
  echo "Committed R ids that the resources apk gives other ids (fix res/values/public.xml):" >&2
  echo "$bad" >&2; exit 1
fi
cat > "$build/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=com.brirara.app
P

#!/usr/bin/env bash
# Android resources for the Maven build: unpacks the AARs that Maven copied, puts their classes on the
# class paths, links src/main/res with the AARs' resources through Debian's aapt (v1) into R.java and a
# resource package, and writes the file by which Robolectric finds manifest, resources and package.
set -euo pipefail
base=$1; target=$2
app=com.dalroria.tube.video
fw=/usr/share/android-framework-res/framework-res.apk
un=$target/aar; gen=$target/generated-sources/r
mkdir -p "$un" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

unpack() { # aar-dir class-dir
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d=$un/$(basename "$a" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d"; unzip -q -o "$a" -d "$d"
      # aapt v1 reads neither <id name=".."/> nor a format on an android: attribute in a styleable.
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<id name="([^"]*)">[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        # nor an @id that the layout defines further down.
        find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      fi
    fi
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
}
unpack "$target/aars" "$target/classes"
unpack "$target/test-aars" "$target/test-classes"

res=(-S "$base/src/main/res")
for d in "$un"/*/; do [ -d "$d/res" ] && res+=(-S "$d/res"); done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  "${res[@]}" "${assets[@]}" -J "$gen" -F "$target/resources.ap_"

# One R: the app's inner classes opened, and each library package's R extending them.
rjava=$gen/${app//.//}/R.java
sed -i 's/public static final class/public static class/' "$rjava"
types=$(grep -oE 'public static class [a-z]+' "$rjava" | awk '{print $4}')
libr() { # package [R.txt]
  local p=$1 f=$gen/${1//.//}/R.java t
  [ "$p" = "$app" ] && return
  mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do
      if [ -z "${2:-}" ] || grep -q "^int[[]*[]]* $t " "$2"; then
        echo "  public static final class $t extends $app.R.$t {}"; fi
    done; echo "}"; } > "$f"
}
for d in "$un"/*/; do
  [ -s "$d/R.txt" ] || continue
  libr "$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)" "$d/R.txt"
done
# The R classes that the stand-ins' SDKs would bring, answered from the app's resources.
for p in $(grep -v '^#' "$base/build/stub-r-packages" 2>/dev/null); do libr "$p"; done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app
P

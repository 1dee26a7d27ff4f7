#!/usr/bin/env bash
# Unpacks the AAR dependencies, makes R and the resource package with Debian's aapt,
# and writes the class path of the AARs' classes for javac and surefire.
set -euo pipefail
target="$1"; basedir="$2"; jetifier="$3"
aar="$target/aar"
rm -rf "$aar" "$target/generated-sources/r"; mkdir -p "$aar" "$target/generated-sources/r"
for f in "$target"/aar-files/*.aar; do
  d="$aar/$(basename "$f" .aar)"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
done
# The scanner library was built against the support library: Jetifier points it at AndroidX.
java -cp "$jetifier" "$basedir/build/Jetify.java" "$aar"/zxing-android-embedded-*/classes.jar
# Values written for aapt2: aapt1 wants <item type="id"> and no format on android: attrs.
grep -rlE '<id name=|<attr format="[^"]*" name="android:' "$aar" --include='*.xml' | while read -r x; do
  sed -i -E 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' "$x"
done
# aapt1 wants forward @id/ references in layouts as @+id/.
find "$aar" -path '*/res/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
res=(-S "$basedir/src/main/res"); pkgs=(); jars=()
for d in "$aar"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -f "$d/classes.jar" ] && jars+=("$d/classes.jar")
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && jars+=("$j"); done
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -nE 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M "$basedir/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/resources.ap_"
(IFS=:; echo -n "${jars[*]}") > "$target/aar.classpath"
(IFS=,; echo -n "${jars[*]}") > "$target/aar.classpath.comma"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$basedir/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.nordatec.bw.iam
P

#!/bin/sh
# AAR classes onto the class path (tests' AARs too); resources linked by Debian's aapt (v1) into R.
set -e
cd target
mkdir -p classes r-java aar
for f in aar-files/*.aar; do
  d=aar/$(basename "$f" .aar)
  rm -rf "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -e "$j" ] && unzip -qqn "$j" -x module-info.class 'META-INF/versions/*' -d classes 2>/dev/null
  done
done
# rewrite the aapt2-only values that aapt (v1) rejects
sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#(<attr\s+)format="[^"]*"\s+(name="android:[^"]*")#\1\2#g; s#(<attr\s+name="android:[^"]*")\s+format="[^"]*"#\1#g' aar/*/res/values*/*.xml
sed -i 's#"@id/#"@+id/#g' aar/*/res/layout*/*.xml
res=""; pkgs=""
for d in aar/*/res; do
  res="$res -S $d"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d%res}AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res $res --extra-packages "${pkgs#:}" -J r-java -F happytogo.ap_
javac --release 17 -nowarn -encoding UTF-8 -d classes $(find r-java -name '*.java')

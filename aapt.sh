#!/bin/sh
# Runs in generate-sources, after maven-dependency-plugin copied all AARs to target/aar.
# Unzips each AAR, puts its classes into target/classes (so javac and surefire see them),
# compiles app + AAR res/ with Debian's aapt into target/resources.ap_ (read by Robolectric)
# and compiles R for the app and every AAR package that has resources into target/classes.
set -e
cd target
rm -rf aar-x r
mkdir -p aar-x classes r
S= P=
for a in aar/*.aar; do
  d=aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d classes; fi; done
  # res/*-v31 of an AAR names API 31 attrs that framework-res.apk (API 29) lacks
  rm -rf "$d"/res/*-v31
  if [ -d "$d/res" ]; then S="$S -S $d/res"; fi
  # aapt v1 knows no <id> tag (lifecycle 2.3) and no format on android: attrs (constraintlayout 2.x)
  if [ -f "$d/res/values/values.xml" ]; then sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' "$d/res/values/values.xml"; fi
  if [ -s "$d/R.txt" ]; then P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"; fi
done
rm -rf aar # copied afresh each build, so a changed dependency leaves no stale AAR behind
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" -J r -F resources.ap_
javac -nowarn -d classes $(find r -name R.java)

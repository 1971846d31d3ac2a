#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): puts the AARs' classes on the class path, links their
# resources beside the app's with aapt, and writes R.java and the resource package.
# Arguments: aars folder, R source folder, classes folder, test classes folder, resource package.
set -euo pipefail
aars=$1 gen=$2 classes=$3 testclasses=$4 out=$5
mkdir -p "$gen" "$classes" "$testclasses"

unzip -qo "$aars/monitor.aar" -d "$aars/monitor"
unzip -qo "$aars/monitor/classes.jar" -d "$testclasses"
for a in jobqueue dropbox-android; do
  unzip -qo "$aars/$a.aar" classes.jar -d "$aars/$a"
  unzip -qo "$aars/$a/classes.jar" -d "$classes"
done

# ActionBarSherlock: its Watson reads support-v4 r7 internals; stubs/ holds the one that runs on 28.0.0.
unzip -qo "$aars/actionbarsherlock.aar" -d "$aars/actionbarsherlock"
unzip -qo "$aars/actionbarsherlock/classes.jar" -x 'android/support/v4/app/Watson*' -d "$classes"
# ABS and appcompat/design both declare these attributes: ABS's declarations become references.
perl -0pi -e '
  s{\n    <attr name="background" format="[^"]*" />}{};
  s{<attr name="(navigationMode|displayOptions|actionBarSize)"[^>/]*>.*?</attr>}{<attr name="$1" />}gs;
  s{<attr name="(background|itemBackground|windowMinWidthMajor|windowMinWidthMinor)" format="[^"]*" />}{<attr name="$1" />}g;
' "$aars/actionbarsherlock/res/values/values.xml"

res=(-S src/main/res -S "$aars/actionbarsherlock/res")
packages=com.actionbarsherlock
for aar in "$aars"/deps/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes"; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done

aapt package -f -m --auto-add-overlay --extra-packages "$packages" -M src/main/AndroidManifest.xml \
  -A src/main/assets "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$out"

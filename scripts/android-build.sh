#!/usr/bin/env bash
# Run by the pom in generate-sources: puts each AAR's classes.jar on the class path, jetifies the two
# old support-library packages, and runs Debian's aapt over the app's and every AAR's resources, making
# R for the app and each AAR package and the resources .ap_ that Robolectric reads.
# Needs ANDROID_ALL (android-all jar) and JETIFIER_CLASSPATH from the pom.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-res $T/generated-sources/r && mkdir -p $T/aar-res $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/support/work

# The old support-library packages, rewritten to androidx.
W=$T/support/work
if [ ! -f $T/aars/datetimepicker-jetified.aar ]; then
  java -cp "$JETIFIER_CLASSPATH" scripts/Jetify.java $T/support/datetimepicker.aar $T/aars/datetimepicker-jetified.aar
fi
if [ ! -f $T/aars/viewpagerindicator-jetified.aar ]; then
  rm -rf $W && mkdir -p $W/src $W/r $W/classes $W/aar
  unzip -q -o $T/support/viewpagerindicator.apklib -d $W/src
  aapt package -f -m --non-constant-id -M $W/src/AndroidManifest.xml -S $W/src/res -I $FRAMEWORK -J $W/r
  # IcsLinearLayout (and the two indicators built on it) can't override today's LinearLayout: left out.
  javac -nowarn -source 8 -target 8 -d $W/classes -cp "$ANDROID_ALL:$W/src/libs/android-support-v4.jar" \
    $(find $W/src/src $W/r -name '*.java' ! -name 'Ics*' ! -name 'TabPage*' ! -name 'IconPage*')
  rm -f $W/classes/com/viewpagerindicator/R.class $W/classes/com/viewpagerindicator/R\$*.class
  (cd $W/classes && jar cf ../aar/classes.jar .)
  cp -r $W/src/res $W/src/AndroidManifest.xml $W/aar/
  (cd $W/aar && jar cfM ../viewpagerindicator.aar .)
  java -cp "$JETIFIER_CLASSPATH" scripts/Jetify.java $W/viewpagerindicator.aar $T/aars/viewpagerindicator-jetified.aar
fi

resdirs=() packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar-res/$name
  unzip -q -o "$aar" -d "$dir"
  case $name in
    monitor-*|espresso-*) dest=$T/test-classes ;;
    *) dest=$T/classes
       [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
       packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)") ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*'
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=cat.gencat.mobi.sem
PROPS
touch $T/BUILD_READY

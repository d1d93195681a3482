#!/bin/bash
# Run by Maven before compiling: unpacks the AARs that Maven copied, puts their classes on the class
# paths, makes com.selredex.R, the libraries' R classes and the resource apk with Debian's aapt, and
# tells Robolectric where the manifest and the apk are.
set -e
T=target
rm -rf $T/aar && mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=()
packages=()
for f in $T/libs/*.aar $T/test-libs/*.aar; do
	d=$T/aar/$(basename $f .aar)
	unzip -qo $f -d $d
	out=$T/classes
	[[ $f == $T/test-libs/* ]] && out=$T/test-classes
	for j in $d/classes.jar $d/libs/*.jar; do
		[ -f $j ] && unzip -qo $j -d $out
	done
	[ -d $d/res ] && res+=(-S $d/res)
	if [ -d $d/res ] || [ -s $d/R.txt ]; then
		packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
	fi
done
for j in $T/libs/*.jar; do
	unzip -qo $j -d $T/classes
done
# aapt v1 rejects formats declared on android: attributes inside declare-styleable.
sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' $T/aar/constraintlayout-2.0.4/res/values/values.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
	--extra-packages $(IFS=:; echo "${packages[*]}") -F $T/resources.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.selredex\n' \
	"$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.apk" > $T/test-classes/com/android/tools/test_config.properties

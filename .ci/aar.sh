# AARs -> classes, R.java, resources.ap_
set -e
cd target
rm -rf aar
mkdir -p tmp aar generated-sources/r
p= s=
for a in aar-*/*.aar; do
  x=aar/$(basename $a .aar)
  unzip -qo $a -d $x
  o=classes; [[ $a = aar-test/* ]] && o=test-classes
  for j in $x/classes.jar $x/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $o; done
  [[ $o = classes && -d $x/res ]] && s+=" -S $x/res"
  [ -s $x/R.txt ] && p+=:$(grep -o 'package="[^"]*' $x/AndroidManifest.xml | cut -c10-)
done
rm -r aar-*
find aar -path '*/res/values*.xml' | xargs sed -i -E 's/<id name=/<item type="id" name=/g;s/<attr format="[^"]*" name="android:/<attr name="android:/g'
find aar -path '*/res/layout*.xml' | xargs sed -i 's|"@id/|"@+id/|g'
aapt package -f -m --auto-add-overlay --extra-packages ${p#:} -M ../src/main/AndroidManifest.xml -S ../src/main/res $s \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_

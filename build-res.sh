# Builds the Android resources for Maven (run by exec-maven-plugin at generate-sources):
# unpacks the AARs, makes R.java and target/resources.ap_ with aapt, and writes Robolectric's test config.
set -e
root=$(pwd)
res_dirs=""
for aar in target/dependency/*/*.aar; do
  [ -e "$aar" ] || continue
  dir="${aar%.aar}"
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$root/$aar")
  case "$aar" in
    target/dependency/test/*) out=target/test-classes ;;
    *) out=target/classes ;;
  esac
  mkdir -p "$out"
  if [ -f "$dir/classes.jar" ]; then (cd "$out" && jar xf "$root/$dir/classes.jar"); fi
  if [ -d "$dir/res" ]; then res_dirs="$res_dirs -S $dir/res"; fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res_dirs \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.appcompat:de.hdodenhof.circleimageview:com.lorvaria.loginlibrary \
  -J target/generated-sources/r -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/target/resources.ap_
android_custom_package=cn.lorvaria.battlegrounds
EOF

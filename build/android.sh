#!/usr/bin/env bash
# Puts the AARs' classes on the class paths (target/classes, test AARs in target/test-classes),
# builds the resources with aapt into target/resources.ap_, compiles the library R classes, checks
# that aapt gave the checked-in R.java's ids, and writes Robolectric's test config.
set -euo pipefail
T=target; A=$T/aar; GEN=$T/r-gen
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $A
tr ':' '\n' < $T/aars-main.txt | sort > $T/aars-main.lst
tr ':' '\n' < $T/aars-test.txt | sort > $T/aars-all.lst
res_args=(); pkgs=()
while read -r aar; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar); dir=$A/$name
  out=$T/classes; grep -qxF "$aar" $T/aars-main.lst || out=$T/test-classes
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # META-INF keeps the *.kotlin_module files that kotlinc needs for top-level functions.
      if [ -f "$j" ]; then unzip -qqo "$j" -d $out; fi
    done
    # aapt v1 does not know <id name=".."/> nor the API 31+ lStar attribute.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#android:lStar#lStar#g' {} + 2>/dev/null || true
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done < $T/aars-all.lst
rm -rf $GEN && mkdir -p $GEN
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I $FRAMEWORK -J $GEN -F $T/resources.ap_
# The app's R stays the checked-in one; its ids must be the ones aapt gave.
python3 - $GEN/com/example/cuan/R.java src/main/java/com/example/cuan/R.java <<'PY'
import re, sys
def ids(path):
    out, cls = {}, None
    for line in open(path):
        m = re.search(r'class (\w+)', line)
        if m: cls = m.group(1)
        m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+)', line)
        if m and cls: out[cls + '.' + m.group(1)] = int(m.group(2), 16)
    return out
gen, kept = ids(sys.argv[1]), ids(sys.argv[2])
bad = [f"{k}: R.java {v:#x}, aapt {gen.get(k, 0):#x}" for k, v in kept.items() if gen.get(k) != v]
if bad: sys.exit("resource ids differ from R.java:\n" + "\n".join(bad))
PY
rm -rf $GEN/com/example/cuan
find $GEN -name R.java > $T/r-sources.txt
javac -nowarn -d $T/classes @$T/r-sources.txt
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.example.cuan
PROPS

#!/usr/bin/env bash
# Run by the pom (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied the AARs to target/aar/<scope>/.
# 1. AAR classes (classes.jar, libs/*.jar) into target/classes (test-scope AARs into target/test-classes, androidx.fragment
#    into target/runtime-classes, off the compilers' class path), once per pom change;
#    the manifest packages of those AARs whose classes use their R go to target/aar/r-packages.txt (aapt --extra-packages).
# 2. AAR res/ into target/aar-res/<aar>/, each run; <attr> definitions already made by an earlier -S folder are dropped
#    (aapt 1 rejects an attr defined twice with different formats; inside a declare-styleable a bare <attr name=".."/> stays).
# 3. aapt 1 -> R.java for the app and those AAR packages (target/generated-sources/r) and target/resources.ap_.
# 4. target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
PKG=${1:-com.app.ganggoubao}
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

stamp=$T/aar/.unpacked
if [ ! -e $stamp ] || [ pom.xml -nt $stamp ] || [ -n "$(find $T/aar -name '*.aar' -newer $stamp)" ]; then
  rm -rf $T/classes $T/test-classes $T/runtime-classes $T/aar/r-packages.txt; touch $T/aar/r-packages.txt
  for scope_dir in $T/aar/*/; do
    scope=$(basename "$scope_dir")
    for aar in "$scope_dir"*.aar; do
      [ -e "$aar" ] || continue
      out=$T/classes; if [ "$scope" = test ]; then out=$T/test-classes; fi
      # kotlinc must not see androidx.fragment.app.Fragment: the Android Extensions plugin would then bind synthetic
      # views to AndroidX fragments instead of android.support.v4.app.Fragment; surefire adds target/runtime-classes
      case $(basename "$aar") in androidx.fragment.fragment.aar) out=$T/runtime-classes;; esac
      mkdir -p $out
      tmp=$T/aar-jars/$(basename "$aar" .aar); rm -rf "$tmp"; mkdir -p "$tmp"
      unzip -qo "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
      for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        if [ -e "$jar" ]; then unzip -qo "$jar" -d $out; fi
      done
      # an R class for the AAR's package only where its classes use one (R.java of 50 packages costs javac much time)
      p=$(unzip -p "$aar" AndroidManifest.xml | sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}')
      if [ "$scope" = compile ] && [ -n "$p" ] && [ -e "$tmp/classes.jar" ] \
         && [ "$(unzip -p "$tmp/classes.jar" | grep -caF "${p//.//}/R\$" || true)" != 0 ]; then echo "$p" >> $T/aar/r-packages.txt; fi
    done
  done
  rm -rf $T/aar-jars
  touch $stamp
fi

# AARs of the main class path: support library first, then others, AndroidX last (their duplicate attrs are dropped)
rm -rf $T/aar-res; mkdir -p $T/aar-res
aars=$(ls $T/aar/compile/*.aar 2>/dev/null | xargs -rn1 basename | sed 's/\.aar$//' \
  | awk '{print (/^(com\.android\.support|android\.arch)\./ ? 0 : /^androidx\./ ? 2 : 1), $0}' | sort | cut -d' ' -f2)
res_dirs=(src/main/res); if [ -d stubs/res ]; then res_dirs+=(stubs/res); fi
pkgs=()
for a in $aars; do
  unzip -qo $T/aar/compile/$a.aar 'res/*' -d $T/aar-res/$a 2>/dev/null || true
  if [ -d $T/aar-res/$a/res ]; then res_dirs+=($T/aar-res/$a/res); fi
done
for p in $(cat $T/aar/r-packages.txt); do
  case " ${pkgs[*]} $PKG com.oushangfeng.marqueelayout " in *" $p "*) ;; *) pkgs+=("$p");; esac
done

python3 - "${res_dirs[@]}" <<'PY'
import re, sys, glob
ATTR = re.compile(r'<attr\b([^>]*?)(?:/>|>(.*?)</attr>)', re.S)
STYLEABLE = re.compile(r'(<declare-styleable\b.*?</declare-styleable>)', re.S)
def name_of(m):
    n = re.search(r'\bname="([^"]+)"', m.group(1))
    return n.group(1) if n else None
def is_def(m):
    return 'format=' in m.group(1) or (m.group(2) or '').strip() != ''
defined = set()
for i, d in enumerate(sys.argv[1:]):
    files = glob.glob(d + '/values*/*.xml')
    if i > 0 and d.startswith('target/aar-res/'):
        for f in files:
            text = open(f, encoding='utf-8').read()
            if '<attr' not in text: continue
            def strip(block, inside):
                def sub(m):
                    n = name_of(m)
                    if n and ':' not in n and is_def(m) and n in defined:
                        return '<attr name="%s"/>' % n if inside else ''
                    return m.group(0)
                return ATTR.sub(sub, block)
            parts = STYLEABLE.split(text)
            new = ''.join(strip(p, k % 2 == 1) for k, p in enumerate(parts))
            if new != text: open(f, 'w', encoding='utf-8').write(new)
    for f in files:
        for m in ATTR.finditer(open(f, encoding='utf-8').read()):
            n = name_of(m)
            if n and ':' not in n and is_def(m): defined.add(n)
PY

rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
args=(package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_)
for d in "${res_dirs[@]}"; do args+=(-S "$d"); done
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi
if [ ${#pkgs[@]} -gt 0 ]; then args+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi
aapt "${args[@]}"

cfg=$T/test-classes/com/android/tools; mkdir -p $cfg
{
  echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$PWD/$T/resources.ap_"
  echo "android_custom_package=$PKG"
  if [ -d src/main/assets ]; then echo "android_merged_assets=$PWD/src/main/assets"; fi
} > $cfg/test_config.properties
echo "prepare.sh: ${#res_dirs[@]} res folders, ${#pkgs[@]} extra packages, R in $T/generated-sources/r"

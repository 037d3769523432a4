#!/bin/bash
# The resource step: installs the npm packages where node_modules is missing, copies src/main/res and
# the packages' files that R.java names to target/res, writes public.xml from R.java's ids, runs aapt.
set -e
r=src/main/java/com/lorviro/assumptioncoop/R.java
[ -d node_modules ] || npm ci --ignore-scripts --omit=peer
rm -rf target/res && mkdir -p target && cp -r src/main/res target/res && mkdir target/res/raw
find node_modules -name '*.ttf' -o -name '*.png' ! -name '*@*' | while read -r f; do
  n=$(echo "${f%.*}" | tr 'A-Z/' 'a-z_' | tr -cd 'a-z0-9_')
  grep -q " $n=" $r || continue
  case $f in *.ttf) cp "$f" target/res/raw/$n.ttf ;; *) cp "$f" target/res/drawable/$n.png ;; esac
done
{
  echo '<resources>'
  awk '/class .* \{/ { t = $5 } /static int/ { split($4, f, "[=;]"); if (t == "style") gsub("_", ".", f[1])
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", t, f[1], f[2] }' $r
  echo '</resources>'
} > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res \
  -I /usr/share/android-framework-res/framework-res.apk -F target/assumptioncoop.ap_

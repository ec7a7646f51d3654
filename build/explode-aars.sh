#!/usr/bin/env bash
# explode-aars.sh AAR_DIR X_DIR CLASSES_DIR: unzip every AAR_DIR/*.aar into X_DIR/<name>/,
# then its classes.jar (and libs/*.jar) into CLASSES_DIR. Needs unzip.
set -euo pipefail
A=$1; X=$2; C=$3; mkdir -p "$C" "$X"
n=0
for aar in "$A"/*.aar; do
  [ -e "$aar" ] || continue
  d="$X/$(basename "$aar" .aar)"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$C"; done
  fi
  n=$((n+1))
done
echo "explode-aars: $n AARs -> $C"

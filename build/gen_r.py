#!/usr/bin/env python3
"""aapt writes one R (the manifest's package). Every other package that the code or a library names R from gets
an R whose nested classes extend that one's, so all share the same fields and values.
usage: gen_r.py GEN_DIR R_PACKAGES_TXT AAR_X_DIR"""
import os, re, sys
gen, pkgs_txt, aarx = sys.argv[1:4]
base_file = [os.path.join(r, f) for r, _, fs in os.walk(gen) for f in fs if f == 'R.java'][0]
src = open(base_file).read()
base_pkg = re.search(r'^package ([\w.]+);', src, re.M).group(1)
src = src.replace('public static final class', 'public static class')
# fix_aar_res.py strips android:lStar (API 31), which library code still reads: it reads the app attr lStar instead
src = re.sub(r'(public static int ColorStateListItem_lStar = (\w+);)', r'\1\n    public static int ColorStateListItem_android_lStar = \2;', src)
open(base_file, 'w').write(src)
types = re.findall(r'public static class (\w+) \{', src)
pkgs = set(l.strip() for l in open(pkgs_txt) if l.strip())
for d in os.listdir(aarx):
    m = os.path.join(aarx, d, 'AndroidManifest.xml')
    if os.path.exists(m):
        p = re.search(r'package="([^"]+)"', open(m).read())
        if p: pkgs.add(p.group(1))
pkgs.discard(base_pkg)
for p in sorted(pkgs):
    path = os.path.join(gen, *p.split('.')); os.makedirs(path, exist_ok=True)
    body = ''.join(f'  public static final class {t} extends {base_pkg}.R.{t} {{}}\n' for t in types)
    if 'navigation' not in types and 'xml' in types:  # Debian's aapt has no navigation type: the graphs are res/xml
        body += f'  public static final class navigation extends {base_pkg}.R.xml {{}}\n'
    open(os.path.join(path, 'R.java'), 'w').write(f'package {p};\n\npublic final class R {{\n{body}}}\n')
print(f'gen_r: {len(pkgs)} R classes over {base_pkg}.R')

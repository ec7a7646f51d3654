#!/usr/bin/env python3
"""Copy src/main/java, less the files listed in build/excluded-sources.txt, and the outside libraries' stand-ins
(stubs/*/java, but for the backend server, which the tests start) to the build's source folder, and list the packages whose R classes the copied code names (target/r-packages.txt).
usage: prepare-sources.py BASEDIR OUT_DIR"""
import os, re, sys, shutil
base, out = sys.argv[1], sys.argv[2]
src = os.path.join(base, 'src/main/java')
excluded = set()
for line in open(os.path.join(base, 'build/excluded-sources.txt')):
    line = line.split('#')[0].strip()
    if line: excluded.add(line.split()[0])
shutil.rmtree(out, ignore_errors=True)
TYPES = 'anim|animator|array|attr|bool|color|dimen|drawable|font|fraction|id|integer|interpolator|layout|menu|mipmap|navigation|plurals|raw|string|style|styleable|transition|xml'
IMPORT = re.compile(r'^import\s+([\w.]+)\.R(?:\s+as\s+\w+)?\s*;?\s*$|^import\s+([\w.]+)\.R\.(?:' + TYPES + r')\s*;?\s*$', re.M)
QUALIFIED = re.compile(r'\b((?:[a-z]\w*\.)+)R\.(?:' + TYPES + r')\b')
BARE = re.compile(r'(?<![\w.])R\.(?:' + TYPES + r')\b')
pkgs = set(); n = 0
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), os.path.join(base))
        if rel in excluded: continue
        dst = os.path.join(out, os.path.relpath(root, src), f)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copyfile(os.path.join(root, f), dst); n += 1
        text = open(dst, encoding='utf-8', errors='replace').read()
        for a, b in IMPORT.findall(text): pkgs.add(a or b)
        for q in QUALIFIED.findall(text): pkgs.add(q.rstrip('.'))
        if BARE.search(text) and not re.search(r'^import\s+[\w.]+\.R\s*;?\s*$', text, re.M):
            m = re.search(r'^package\s+([\w.]+)', text, re.M)
            if m: pkgs.add(m.group(1))
for stub in sorted(os.listdir(os.path.join(base, 'stubs'))):
    top = os.path.join(base, 'stubs', stub, 'java')
    if stub == 'backend' or not os.path.isdir(top): continue
    shutil.copytree(top, out, dirs_exist_ok=True)
pkgs.discard('android')
own_r = {os.path.relpath(r, out).replace(os.sep, '.') for r, _, fs in os.walk(out) if 'R.java' in fs or 'R.kt' in fs}
os.makedirs(os.path.join(base, 'target'), exist_ok=True)
open(os.path.join(base, 'target/r-packages.txt'), 'w').write('\n'.join(sorted(pkgs - own_r)) + '\n')
print(f'prepare-sources: {n} files, {len(excluded)} left out, {len(pkgs - own_r)} R packages')

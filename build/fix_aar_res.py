#!/usr/bin/env python3
"""Make the AARs' res/ folders (compiled by AGP for aapt2) readable by Debian's aapt (v1), linked against
Debian's framework-res.apk (API 29): macros inlined, <id name/> rewritten, android: attr formats dropped inside
declare-styleable, percent dimens and font aliases as items, -v30 and later folders dropped, android:lStar stripped.
usage: fix_aar_res.py OUT_ROOT AAR_DIR...  -> writes OUT_ROOT/<name>/res"""
import os, re, sys, shutil
out_root, dirs = sys.argv[1], sys.argv[2:]
MAX_API = 29
macros = {}
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
ID = re.compile(r'<id\s+name="([^"]+)"\s*/>')
ANDROID_ATTR_FMT = re.compile(r'<attr\s+([^>]*?)name="(android:[^"]+)"([^>]*)>')
for d in dirs:
    for root, _, files in os.walk(os.path.join(d, 'res')):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                for n, v in MACRO.findall(open(os.path.join(root, f), encoding='utf-8').read()):
                    macros[n] = v.strip()
def unmacro(s):
    for _ in range(5):
        if '@macro/' not in s: break
        s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
    return s
def strip_fmt(m):
    pre, name, post = m.group(1), m.group(2), m.group(3)
    pre = re.sub(r'format="[^"]*"\s*', '', pre); post = re.sub(r'\s*format="[^"]*"', '', post)
    return f'<attr {pre}name="{name}"{post}>'
for d in dirs:
    src = os.path.join(d, 'res'); dst = os.path.join(out_root, os.path.basename(d.rstrip('/')), 'res')
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        m = re.search(r'-v(\d+)$', rel)
        if m and int(m.group(1)) > MAX_API: continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            sp, dp = os.path.join(root, f), os.path.join(dst, rel, f)
            if not f.endswith('.xml'):
                shutil.copyfile(sp, dp); continue
            s = open(sp, encoding='utf-8').read()
            if rel.startswith('values'):
                s = MACRO.sub('', s)
                s = ID.sub(r'<item type="id" name="\1"/>', s)
                s = ANDROID_ATTR_FMT.sub(strip_fmt, s)
                s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
                s = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item name="\1" type="font">\2</item>', s)
            s = unmacro(s)
            s = re.sub(r'\s+android:lStar="[^"]*"', '', s)
            s = re.sub(r'<attr\s+name="android:lStar"\s*/>', '', s)
            if not rel.startswith('values'): s = s.replace('"@id/', '"@+id/')
            open(dp, 'w', encoding='utf-8').write(s)
print(f"fix_aar_res: {len(dirs)} res dirs, {len(macros)} macros inlined")

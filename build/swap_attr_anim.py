#!/usr/bin/env python3
"""Swap two resource type ids of package 0x7f (default 0x01 <-> 0x04) in an aapt-built .ap_ and in R.java/R.txt.

aapt v1 insists that 'attr' is the first type (0x7f01). The app's id tables use 0x7f01 for anim and 0x7f04 for attr,
so public.xml pins attr at 0x7f01xxxx and anim at 0x7f04xxxx (same entry indices) and this script trades the two type
bytes afterwards: type-string order, typeSpec/type chunk ids, every reference/attribute value, bag keys and parents in
resources.arsc, and the resource maps and typed values of every compiled XML file.
usage: swap_attr_anim.py APK [R.java|R.txt ...]
"""
import sys, struct, zipfile, re, os, shutil
A, B = 0x01, 0x04
def sw(x):
    if (x >> 24) == 0x7f:
        t = (x >> 16) & 0xff
        if t == A: return (x & 0xff00ffff) | (B << 16)
        if t == B: return (x & 0xff00ffff) | (A << 16)
    return x
REFTYPES = (0x01, 0x02, 0x07, 0x08)
def fix_value(buf, off):  # Res_value at off: size(2) res0(1) dataType(1) data(4)
    dt = buf[off + 3]
    if dt in REFTYPES:
        struct.pack_into('<I', buf, off + 4, sw(struct.unpack_from('<I', buf, off + 4)[0]))
def fix_u32(buf, off):
    struct.pack_into('<I', buf, off, sw(struct.unpack_from('<I', buf, off)[0]))
def fix_arsc(buf):
    typ, hsz, size, npk = struct.unpack_from('<HHII', buf, 0)
    assert typ == 0x0002
    off = hsz
    while off < size:
        ctyp, chsz, csz = struct.unpack_from('<HHI', buf, off)
        if ctyp == 0x0200:
            fix_package(buf, off, chsz, csz)
        off += csz
def fix_package(buf, po, phsz, psz):
    pid = struct.unpack_from('<I', buf, po + 8)[0]
    if pid != 0x7f: return
    type_strings = struct.unpack_from('<I', buf, po + 8 + 4 + 256)[0]
    # swap string offsets A-1 and B-1 in the type string pool
    so = po + type_strings
    styp, shsz, ssz, scount = struct.unpack_from('<HHII', buf, so)
    assert styp == 0x0001 and scount >= max(A, B)
    oa, ob = so + shsz + 4 * (A - 1), so + shsz + 4 * (B - 1)
    va, vb = struct.unpack_from('<I', buf, oa)[0], struct.unpack_from('<I', buf, ob)[0]
    struct.pack_into('<I', buf, oa, vb); struct.pack_into('<I', buf, ob, va)
    off = po + phsz
    end = po + psz
    while off < end:
        ctyp, chsz, csz = struct.unpack_from('<HHI', buf, off)
        if ctyp in (0x0201, 0x0202):
            tid = buf[off + 8]
            if tid == A: buf[off + 8] = B
            elif tid == B: buf[off + 8] = A
        if ctyp == 0x0201:
            flags = buf[off + 9]
            assert not (flags & 0x01), 'sparse type chunks not handled'
            count, estart = struct.unpack_from('<II', buf, off + 12)
            for i in range(count):
                eo = struct.unpack_from('<I', buf, off + chsz + 4 * i)[0]
                if eo == 0xFFFFFFFF: continue
                e = off + estart + eo
                esz, eflags, key = struct.unpack_from('<HHI', buf, e)
                if eflags & 0x0001:  # map entry
                    fix_u32(buf, e + 8)  # parent
                    mcount = struct.unpack_from('<I', buf, e + 12)[0]
                    m = e + esz
                    for j in range(mcount):
                        fix_u32(buf, m)          # name (attr id)
                        fix_value(buf, m + 4)
                        m += 12
                else:
                    fix_value(buf, e + esz)
        off += csz
def fix_xml(buf):
    typ, hsz, size = struct.unpack_from('<HHI', buf, 0)
    if typ != 0x0003: return False
    off = hsz
    while off < size:
        ctyp, chsz, csz = struct.unpack_from('<HHI', buf, off)
        if ctyp == 0x0180:
            for o in range(off + chsz, off + csz, 4): fix_u32(buf, o)
        elif ctyp == 0x0102:
            ext = off + chsz
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                fix_value(buf, ext + astart + i * asize + 12)
        elif ctyp == 0x0104:
            fix_value(buf, off + chsz + 4)
        off += csz
    return True
def fix_apk(path):
    tmp = path + '.swap.tmp'
    with zipfile.ZipFile(path) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info.filename)
            if info.filename == 'resources.arsc':
                b = bytearray(data); fix_arsc(b); data = bytes(b)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                b = bytearray(data); fix_xml(b); data = bytes(b)
            zout.writestr(info, data, compress_type=info.compress_type)
    os.replace(tmp, path)
HEX = re.compile(r'0x7f0([14])([0-9a-fA-F]{4})\b')
def fix_text(path):
    s = open(path).read()
    s = HEX.sub(lambda m: '0x7f0%s%s' % ('4' if m.group(1) == '1' else '1', m.group(2)), s)
    open(path, 'w').write(s)
if __name__ == '__main__':
    fix_apk(sys.argv[1])
    for p in sys.argv[2:]: fix_text(p)

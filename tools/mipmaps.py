#!/usr/bin/env python3
"""Adds placeholder mipmaps (solid-colour 16x16 PNGs) for the given names, their ids pinned in res/values/public.xml
to the values the first commit's R$mipmap tables give. Keeps only mipmap entries in public.xml (other types go in files of their own). Usage: python3 tools/mipmaps.py name1 name2 ... then bash tools/prepare.sh."""
import re, sys, zlib, struct, hashlib, os, glob
import subprocess
root = subprocess.run(['git', 'rev-parse', '--show-toplevel'], capture_output=True, text=True).stdout.strip() + '/src/main'
ids = {}
for f in glob.glob(root + '/java/**/R$mipmap.java', recursive=True):
    for m in re.finditer(r'(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)', open(f).read()):
        ids[m.group(1)] = int(m.group(2), 0)
def png(path, rgb):
    w = h = 16
    raw = b''.join(b'\0' + bytes(rgb) * w for _ in range(h))
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    open(path, 'wb').write(data)
os.makedirs(root + '/res/mipmap-xxhdpi', exist_ok=True)
pub = root + '/res/values/public.xml'
entries = {}
if os.path.exists(pub):
    for m in re.finditer(r'<public type="mipmap" name="(\w+)" id="(0x[0-9a-f]+)"', open(pub).read()):
        entries[m.group(1)] = m.group(2)
for name in sys.argv[1:]:
    d = hashlib.md5(name.encode()).digest()
    png(f'{root}/res/mipmap-xxhdpi/{name}.png', (d[0] // 2 + 64, d[1] // 2 + 64, d[2] // 2 + 64))
    if name in ids:
        entries[name] = '0x%08x' % ids[name]
with open(pub, 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Mipmap ids as the first commit\'s R$mipmap tables give them -->\n<resources>\n')
    for n in sorted(entries):
        f.write(f'    <public type="mipmap" name="{n}" id="{entries[n]}" />\n')
    f.write('</resources>\n')

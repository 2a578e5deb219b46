#!/usr/bin/env python3
"""Stand-in for the app's download server: builds the packages it serves from packages.json
(beside this file) into OUTDIR: NAME.zip for each package (SQLite files with PRAGMA user_version
set to the package version; the typeface package holds a copy of a TrueType font this machine has
under each name the app reads), and skins/NAME.png (a solid colour PNG per skin).
Usage: build_packages.py OUTDIR"""
import glob, json, os, sqlite3, struct, sys, zipfile, zlib

here = os.path.dirname(os.path.abspath(__file__))
out = sys.argv[1]
os.makedirs(os.path.join(out, 'skins'), exist_ok=True)
spec = json.load(open(os.path.join(here, 'packages.json'), encoding='utf-8'))


def font():
    for pattern in ['/usr/share/fonts/truetype/dejavu/DejaVuSansMono.ttf', '/usr/share/fonts/**/*.ttf',
                    os.path.join(os.environ.get('JAVA_HOME', '/nonexistent'), 'lib/fonts/*.ttf')]:
        found = sorted(glob.glob(pattern, recursive=True))
        if found:
            return found[0]
    raise SystemExit('no TrueType font on this machine (install fonts-dejavu-core)')


def png(path, colour):
    r, g, b = (int(colour[i:i + 2], 16) for i in (1, 3, 5))
    w = h = 16
    raw = b''.join(b'\0' + bytes([r, g, b]) * w for _ in range(h))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    open(path, 'wb').write(data)


for name, p in spec.items():
    if name == 'skins':
        for skin, colour in p.items():
            png(os.path.join(out, 'skins', skin + '.png'), colour)
        continue
    zpath = os.path.join(out, name + '.zip')
    with zipfile.ZipFile(zpath + '.tmp', 'w', zipfile.ZIP_DEFLATED) as z:
        if 'sql' in p:
            db = os.path.join(out, p['file'])
            if os.path.exists(db):
                os.remove(db)
            con = sqlite3.connect(db)
            for stmt in p['sql']:
                con.execute(stmt)
            con.execute('PRAGMA user_version = %d' % p['version'])
            con.commit()
            con.close()
            z.write(db, p['file'])
            os.remove(db)
        for f in p.get('fonts', []):
            z.write(font(), f)
    os.replace(zpath + '.tmp', zpath)

#!/usr/bin/env python3
"""Builds the dictionary databases the app ships in its assets from the SQL files beside this
script: OUT/NAME.db and OUT/NAME.info (the CRC-32 of the .db as a decimal number, which the
splash screen compares with the installed copy). Usage: build_db.py OUT_DIR CLASSPATH
Text in the blob columns (zi.zhujie, zi.wys, rule.data) is stored encrypted, the form the readers
take (they decode it with DecryptUtil): EncryptBlobs.java beside this script runs the app's own
DecryptUtil.encrypt on it, with CLASSPATH (the app's compiled classes and android-all)."""
import base64, os, sqlite3, subprocess, sys, zlib

here = os.path.dirname(os.path.abspath(__file__))
out, classpath = sys.argv[1], sys.argv[2]
os.makedirs(out, exist_ok=True)

def encrypt(texts):
    lines = ''.join(base64.b64encode(t.encode('utf-8')).decode('ascii') + '\n' for t in texts)
    r = subprocess.run(['java', '-cp', classpath, os.path.join(here, 'EncryptBlobs.java')],
                       input=lines, capture_output=True, text=True)
    if r.returncode:
        sys.exit('EncryptBlobs failed: ' + r.stderr)
    return [base64.b64decode(l) for l in r.stdout.splitlines()]

for name in sorted(f[:-4] for f in os.listdir(here) if f.endswith('.sql')):
    db_path = os.path.join(out, name + '.db')
    if os.path.exists(db_path):
        os.remove(db_path)
    con = sqlite3.connect(db_path)
    con.executescript(open(os.path.join(here, name + '.sql'), encoding='utf-8').read())
    tables = {r[0] for r in con.execute("SELECT name FROM sqlite_master WHERE type='table'")}
    cells = [(table, col, rid, text)
             for table, cols in (('zi', ('zhujie', 'wys')), ('rule', ('data',))) if table in tables
             for col in cols
             for rid, text in con.execute('SELECT _id, %s FROM %s WHERE %s IS NOT NULL' % (col, table, col))]
    if cells:
        for (table, col, rid, _), b in zip(cells, encrypt([c[3] for c in cells])):
            con.execute('UPDATE %s SET %s = ? WHERE _id = ?' % (table, col), (b, rid))
    # _id of zi and bushou rows is the code point of the character
    for table, col in (('zi', 'zi'), ('bushou', 'bushou')):
        if table in tables:
            for rid, ch in con.execute('SELECT _id, %s FROM %s' % (col, table)):
                if len(ch) != 1 or ord(ch) != rid:
                    sys.exit('%s: row %d is not the code point of %r' % (table, rid, ch))
    con.execute('PRAGMA user_version = 1')
    con.commit()
    con.execute('VACUUM')
    con.close()
    with open(db_path, 'rb') as f:
        crc = zlib.crc32(f.read()) & 0xffffffff
    with open(os.path.join(out, name + '.info'), 'w') as f:
        f.write(str(crc))

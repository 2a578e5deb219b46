#!/usr/bin/env python3
"""Builds the dictionary databases the app ships in its assets from the SQL files beside this
script: OUT/NAME.db and OUT/NAME.info (the CRC-32 of the .db as a decimal number, which the
splash screen compares with the installed copy). Usage: build_db.py OUT_DIR
Text in the blob columns (zi.zhujie, zi.wys, rule.data) is stored as UTF-8 padded with NUL bytes
to whole 16-byte blocks, the form the readers take (they read whole 16-byte blocks only)."""
import os, sqlite3, sys, zlib

here = os.path.dirname(os.path.abspath(__file__))
out = sys.argv[1]
os.makedirs(out, exist_ok=True)

def blob(text):
    if text is None:
        return None
    b = text.encode('utf-8')
    return b + b'\0' * (-len(b) % 16)

for name in sorted(f[:-4] for f in os.listdir(here) if f.endswith('.sql')):
    db_path = os.path.join(out, name + '.db')
    if os.path.exists(db_path):
        os.remove(db_path)
    con = sqlite3.connect(db_path)
    con.create_function('blob16', 1, blob)
    con.executescript(open(os.path.join(here, name + '.sql'), encoding='utf-8').read())
    tables = {r[0] for r in con.execute("SELECT name FROM sqlite_master WHERE type='table'")}
    for table, cols in (('zi', ('zhujie', 'wys')), ('rule', ('data',))):
        if table in tables:
            con.execute('UPDATE %s SET %s' % (table, ', '.join('%s = blob16(%s)' % (c, c) for c in cols)))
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

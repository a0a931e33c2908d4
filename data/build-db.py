#!/usr/bin/env python3
"""Build vedham.db and pokkisham.db from data/*.sql and pack them into src/main/assets/db.zip.

Run from anywhere: python3 data/build-db.py. Output is deterministic (fixed zip timestamps,
fixed entry order). Every chapter of the 66 books (AppData.bookKeys and chapterCounts) gets a
row in bible and every book a row in books: where data/*.sql has none, a placeholder line says so.
The script also checks that every verse reference the app data uses exists.
"""
import json, os, re, sqlite3, tempfile, zipfile

DATA = os.path.dirname(os.path.abspath(__file__))
ASSETS = os.path.join(DATA, '..', 'src', 'main', 'assets')
NAMES = ('vedham', 'pokkisham')
APP_DATA = os.path.join(DATA, '..', 'src', 'main', 'java', 'app', 'bible', 'support', 'AppData.java')
MISSING = ('Tämän luvun tekstiä ei ole tämän sovelluksen aineistossa.',
           'The text of this chapter is not in this app\'s data.')


def build(tmp, name):
    path = os.path.join(tmp, name + '.db')
    con = sqlite3.connect(path)
    with open(os.path.join(DATA, name + '.sql'), encoding='utf-8') as f:
        con.executescript(f.read())
    return con, path


def fill(ved, pok):
    with open(APP_DATA, encoding='utf-8') as f:
        src = f.read()
    keys = re.findall(r'"([^"]+)"', re.search(r'bookKeys = \{(.*?)\};', src, re.S).group(1))
    counts = [int(n) for n in re.findall(r'\d+', re.search(r'chapterCounts = \{(.*?)\};', src, re.S).group(1))]
    assert len(keys) == len(counts) == 66 and sum(counts) == 1189
    for b, (key, n) in enumerate(zip(keys, counts), 1):
        for c in range(1, n + 1):
            ved.execute('insert or ignore into bible values (?, ?, ?, ?)', ('%d:%d' % (b, c), MISSING[0], MISSING[1], MISSING[1]))
        pok.execute('insert or ignore into books values (?, ?, ?)',
                    (b, key, '<b>%s</b> on Raamatun %d. kirja.<br><br>Lukuja: %d.' % (key, b, n)))
    ved.commit()
    pok.commit()


def check(ved, pok):
    chapters = {}
    for cid, *cols in ved.execute('select id, content, kjv, bbe from bible'):
        counts = {len(c.split('\n')) for c in cols}
        assert len(counts) == 1, 'line counts differ in bible ' + cid
        chapters[cid] = counts.pop()

    def exists(ref):
        b, c, v = ref.split(':')
        assert 1 <= int(v) <= chapters.get(b + ':' + c, 0), 'missing verse ' + ref

    with open(os.path.join(ASSETS, 'daily_verse.json'), encoding='utf-8') as f:
        for ref in json.load(f):
            exists(ref)
    for b, c, v in pok.execute('select b, c, v from topicsverses'):
        exists('%d:%d:%d' % (b, c, v))
    for n, occ in pok.execute('select no_of_occurances, occurances from hebrew_greek_dic'):
        refs = occ.split(',')
        assert len(refs) == n, occ
        for ref in refs:
            exists(ref)


with tempfile.TemporaryDirectory() as tmp:
    (ved, ved_path), (pok, pok_path) = build(tmp, 'vedham'), build(tmp, 'pokkisham')
    fill(ved, pok)
    check(ved, pok)
    pok.close()
    ved.close()

    with zipfile.ZipFile(os.path.join(ASSETS, 'db.zip'), 'w') as z:
        for name in NAMES:
            info = zipfile.ZipInfo(name + '.db', date_time=(1980, 1, 1, 0, 0, 0))
            info.compress_type = zipfile.ZIP_DEFLATED
            info.external_attr = 0o644 << 16
            with open(os.path.join(tmp, name + '.db'), 'rb') as f:
                z.writestr(info, f.read())
print('wrote', os.path.normpath(os.path.join(ASSETS, 'db.zip')))

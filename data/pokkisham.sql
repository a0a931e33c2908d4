-- pokkisham.db: book introductions, quiz, documents, topics and the Strong's dictionary.
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

-- books.title = the raw book key (AppData.bookKeys); description is HTML.
CREATE TABLE books (id INTEGER PRIMARY KEY, title TEXT, description TEXT);
INSERT INTO books VALUES
(1, '1 Mooseksen kirja', '<b>1 Mooseksen kirja</b> (Genesis) kertoo maailman luomisesta, ihmisen lankeemuksesta ja patriarkoista Aabrahamista, Iisakista, Jaakobista ja Joosefista.<br><br>Lukuja: 50.'),
(19, 'Psalmit', '<b>Psalmit</b> on Israelin rukous- ja laulukirja. Monet psalmeista liitetään kuningas Daavidiin.<br><br>Lukuja: 150. Pisin luku on Psalmi 119.'),
(43, 'Johannes', '<b>Johanneksen evankeliumi</b> kertoo Jeesuksesta Jumalan Poikana, jotta lukija uskoisi ja saisi elämän hänen nimessään.<br><br>Lukuja: 21.'),
(45, 'Roomalaiskirje', '<b>Roomalaiskirje</b> on apostoli Paavalin kirje Rooman seurakunnalle. Se selittää, miten ihminen tulee vanhurskaaksi uskon kautta.<br><br>Lukuja: 16.'),
(66, 'Ilmestyskirja', '<b>Ilmestyskirja</b> on Johanneksen näky Jumalan valtakunnan lopullisesta voitosta ja uudesta Jerusalemista.<br><br>Lukuja: 22.');

-- quiz: answer = 1..4 (the correct option), level = 1-based.
CREATE TABLE quiz (question TEXT, option1 TEXT, option2 TEXT, option3 TEXT, option4 TEXT, answer INTEGER, level INTEGER);
INSERT INTO quiz VALUES
('Kuka loi taivaan ja maan?', 'Jumala', 'Mooses', 'Aabraham', 'Daavid', 1, 1),
('Kuinka monta kirjaa Raamatussa on?', '39', '27', '66', '73', 3, 1),
('Mikä on Raamatun ensimmäinen kirja?', 'Psalmit', '1 Mooseksen kirja', 'Matteus', 'Ilmestyskirja', 2, 1),
('Kenen nimissä on monta psalmia?', 'Salomon', 'Paavalin', 'Pietarin', 'Daavidin', 4, 1),
('Kuka tuli yöllä Jeesuksen luo (Joh. 3)?', 'Nikodeemus', 'Sakkeus', 'Lasarus', 'Pilatus', 1, 1),
('Minä luomisen päivänä Jumala loi valon?', 'Ensimmäisenä', 'Toisena', 'Kolmantena', 'Seitsemäntenä', 1, 2),
('Mikä Herra on Psalmin 23 mukaan?', 'Kuningas', 'Paimen', 'Tuomari', 'Rakentaja', 2, 2),
('Mikä on Raamatun pisin luku?', 'Psalmi 119', 'Jesaja 53', 'Johannes 3', '1 Mooseksen kirja 1', 1, 2),
('Mistä Ilmestyskirjan 22. luku alkaa?', 'Jordan-joesta', 'Niilistä', 'Elämän veden virrasta', 'Galileanjärvestä', 3, 2),
('Kuinka monta kirjaa Uudessa testamentissa on?', '27', '39', '12', '66', 1, 2);

-- Documents (id, title, content). personalities and history are plain text; scales, snippets, sermons are HTML.
CREATE TABLE personalities (id INTEGER PRIMARY KEY, title TEXT, content TEXT);
INSERT INTO personalities VALUES
(1, 'Aabraham', 'Aabraham lähti Jumalan kutsusta Harranista Kanaaniin. Jumala lupasi tehdä hänestä suuren kansan, ja hänestä tuli uskovien isä.'),
(2, 'Mooses', 'Mooses johti Israelin kansan ulos Egyptistä. Siinain vuorella hän sai Jumalalta lain ja kymmenen käskyä.'),
(3, 'Daavid', 'Daavid oli paimenpoika Betlehemistä, josta tuli Israelin kuningas. Hänen nimissään on monta psalmia, myös Psalmi 23.');

CREATE TABLE history (id INTEGER PRIMARY KEY, title TEXT, content TEXT);
INSERT INTO history VALUES
(1, 'Esi-isien aika', 'Aabraham, Iisak ja Jaakob elivät paimentolaisina Kanaanissa. Jaakobin pojista tuli Israelin kahdentoista heimon kantaisät.'),
(2, 'Babylonian vankeus', 'Vuonna 586 eKr. Babylonia valloitti Jerusalemin ja vei kansan pakkosiirtolaisuuteen. Persian kuningas Kyyros salli paluun noin 538 eKr.'),
(3, 'Alkuseurakunta', 'Helluntaina Pyhä Henki vuodatettiin opetuslapsille Jerusalemissa. Evankeliumi levisi sieltä koko Rooman valtakuntaan.');

CREATE TABLE scales (id INTEGER PRIMARY KEY, title TEXT, content TEXT);
INSERT INTO scales VALUES
(1, 'Kyynärä', '<p><b>Kyynärä</b> on pituusmitta, kyynärpäästä sormenpäihin, noin <b>45 cm</b>.</p>'),
(2, 'Talentti', '<p><b>Talentti</b> on painomitta, noin <b>34 kg</b>. Se oli myös suuri rahasumma.</p>'),
(3, 'Denaari', '<p><b>Denaari</b> on roomalainen hopearaha, päivätyöläisen <i>päiväpalkka</i>.</p>');

CREATE TABLE snippets (id INTEGER PRIMARY KEY, title TEXT, content TEXT);
INSERT INTO snippets VALUES
(1, 'Rukous', '<p>Rukous on keskustelua Jumalan kanssa. <i>Pyytäkää, niin teille annetaan.</i></p>'),
(2, 'Armo', '<p><b>Armo</b> on Jumalan ansaitsematonta rakkautta, jota emme voi ostaa emmekä ansaita.</p>'),
(3, 'Toivo', '<p>Kristityn toivo ei perustu olosuhteisiin vaan <b>Jumalan lupauksiin</b>.</p>');

CREATE TABLE sermons (id INTEGER PRIMARY KEY, title TEXT, content TEXT);
INSERT INTO sermons VALUES
(1, 'Hyvä paimen (Ps. 23)', '<h3>Hyvä paimen</h3><p>Herra johdattaa, virvoittaa ja on kanssamme myös pimeässä laaksossa.</p><ul><li>Hän johdattaa</li><li>Hän lohduttaa</li><li>Hän pitää huolen</li></ul>'),
(2, 'Uudestisyntyminen (Joh. 3)', '<h3>Uudestisyntyminen</h3><p>Jeesus sanoi Nikodeemukselle, että ihmisen täytyy syntyä uudesti. Se on Jumalan työ, ei ihmisen.</p>'),
(3, 'Elämän virta (Ilm. 22)', '<h3>Elämän virta</h3><p>Raamattu päättyy kuvaan virrasta, joka tuo elämän ja parannuksen kansoille.</p>');

-- Topics: topicsverses (b, c, v) = 1-based book, chapter, verse; all exist in vedham.
CREATE TABLE topic_title (id INTEGER PRIMARY KEY, title TEXT);
INSERT INTO topic_title VALUES (1, 'Jumalan rakkaus'), (2, 'Lohdutus'), (3, 'Jumalan sana');

CREATE TABLE topicsverses (id INTEGER PRIMARY KEY, b INTEGER, c INTEGER, v INTEGER, topic_id INTEGER);
INSERT INTO topicsverses VALUES
(1, 43, 3, 16, 1), (2, 43, 3, 17, 1), (3, 45, 8, 1, 1),
(4, 19, 23, 1, 2), (5, 19, 23, 4, 2), (6, 66, 22, 4, 2),
(7, 19, 119, 11, 3), (8, 19, 119, 18, 3), (9, 19, 119, 9, 3);

-- Strong's dictionary. lang 'H' = Hebrew, 'G' = Greek. occurances = comma-separated "book:chapter:verse"
-- (no spaces; all in vedham); no_of_occurances = how many refs are listed.
CREATE TABLE hebrew_greek_dic (strong_no INTEGER, lang TEXT, no_of_occurances INTEGER, occurances TEXT,
  transliteration TEXT, spelling TEXT, word TEXT, description TEXT, definition TEXT, short_definition TEXT,
  origin TEXT, morphology TEXT);
INSERT INTO hebrew_greek_dic VALUES
(25, 'G', 1, '43:3:16', 'agapaō', 'ag-ap-ah''-o', 'ἀγαπάω', 'Rakastaa pyyteettömästi; sanaa käytetään Jumalan rakkaudesta maailmaa kohtaan.', 'rakastaa, pitää rakkaana', 'rakastaa (to love)', 'Kreikan verbi; vrt. ἀγάπη (G26).', 'verbi'),
(2222, 'G', 5, '43:3:15,43:3:16,45:8:2,45:8:6,66:22:1', 'zōē', 'dzo-ay''', 'ζωή', 'Elämä; Johanneksella usein iankaikkinen elämä, jonka Jumala antaa.', 'elämä, iankaikkinen elämä', 'elämä (life)', 'Kreikan verbistä ζάω, elää.', 'substantiivi, feminiini'),
(4151, 'G', 6, '43:3:5,43:3:6,43:3:8,45:8:1,45:8:2,45:8:5', 'pneuma', 'pnyoo''-mah', 'πνεῦμα', 'Henki, tuuli, hengitys; myös Pyhä Henki.', 'henki, tuuli', 'henki (spirit)', 'Kreikan verbistä πνέω, puhaltaa.', 'substantiivi, neutri'),
(430, 'H', 5, '1:1:1,1:1:2,1:1:3,1:1:4,1:1:10', 'ʾĕlōhîm', 'el-o-heem''', 'אֱלֹהִים', 'Jumala; monikkomuoto, jota käytetään Israelin ainoasta Jumalasta.', 'Jumala, jumalat', 'Jumala (God)', 'Heprean sanan אֱלוֹהַּ monikko.', 'substantiivi, maskuliini, monikko'),
(7462, 'H', 1, '19:23:1', 'rāʿâ', 'raw-aw''', 'רָעָה', 'Paimentaa, kaitsea laumaa; kuvaa Herran huolenpitoa.', 'paimentaa, kaitsea; paimen', 'paimen (shepherd)', 'Heprean verbijuuri.', 'verbi');

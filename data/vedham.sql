-- vedham.db: Bible text (one row per chapter) and praises.
-- bible.id = "<bookNo>:<chapter>" (bookNo 1-based, Genesis=1 .. Revelation=66).
-- Every text column holds one verse per line; a line may be "Heading###verse".
-- content = Finnish (own plain rendering), kjv = King James Version, bbe = own simple English.
-- content/kjv/bbe of a row always have the same number of lines.
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE bible (id TEXT PRIMARY KEY, content TEXT, kjv TEXT, bbe TEXT);

INSERT INTO bible VALUES ('1:1',
'Luominen###Alussa Jumala loi taivaan ja maan.
Maa oli autio ja tyhjä, pimeys peitti syvyyden, ja Jumalan Henki liikkui vetten yllä.
Jumala sanoi: "Tulkoon valo!" Ja valo tuli.
Jumala näki, että valo oli hyvä, ja hän erotti valon pimeydestä.
Jumala kutsui valoa päiväksi ja pimeyttä yöksi. Tuli ilta ja tuli aamu, ensimmäinen päivä.
Jumala sanoi: "Tulkoon vesien keskelle kansi, joka erottaa vedet toisistaan."
Jumala teki kannen ja erotti kannen alla olevat vedet kannen yllä olevista vesistä. Ja niin tapahtui.
Jumala kutsui kantta taivaaksi. Tuli ilta ja tuli aamu, toinen päivä.
Jumala sanoi: "Kokoontukoot taivaan alla olevat vedet yhteen paikkaan, niin että kuiva maa tulee näkyviin." Ja niin tapahtui.
Jumala kutsui kuivaa maata maaksi ja vesien kokoumaa mereksi. Ja Jumala näki, että se oli hyvä.',
'In the beginning God created the heaven and the earth.
And the earth was without form, and void; and darkness was upon the face of the deep. And the Spirit of God moved upon the face of the waters.
And God said, Let there be light: and there was light.
And God saw the light, that it was good: and God divided the light from the darkness.
And God called the light Day, and the darkness he called Night. And the evening and the morning were the first day.
And God said, Let there be a firmament in the midst of the waters, and let it divide the waters from the waters.
And God made the firmament, and divided the waters which were under the firmament from the waters which were above the firmament: and it was so.
And God called the firmament Heaven. And the evening and the morning were the second day.
And God said, Let the waters under the heaven be gathered together unto one place, and let the dry land appear: and it was so.
And God called the dry land Earth; and the gathering together of the waters called he Seas: and God saw that it was good.',
'At the start God made the heavens and the earth.
The earth had no shape and was empty, it was dark over the deep water, and the Spirit of God was moving over the waters.
God said, Let there be light; and there was light.
God saw that the light was good, and he kept the light apart from the dark.
God named the light Day and the dark Night. Evening came and morning came: the first day.
God said, Let there be a dome in the middle of the waters, to keep water apart from water.
God made the dome and put the waters under it apart from the waters over it; and so it was.
God named the dome Heaven. Evening came and morning came: the second day.
God said, Let the waters under the heaven come together in one place, and let the dry land be seen; and so it was.
God named the dry land Earth and the waters that came together Seas; and God saw that it was good.');

INSERT INTO bible VALUES ('19:23',
'Herra on paimeneni###Daavidin psalmi. Herra on minun paimeneni, minulta ei puutu mitään.
Hän vie minut vihreille niityille lepäämään ja johdattaa minut virvoittavien vesien luo.
Hän virvoittaa sieluni ja ohjaa minua oikeita polkuja nimensä tähden.
Vaikka kulkisin pimeässä laaksossa, en pelkää mitään pahaa, sillä sinä olet minun kanssani. Sinun vitsasi ja sauvasi lohduttavat minua.
Sinä katat minulle pöydän vihollisteni nähden, voitelet pääni öljyllä, ja maljani on ylitsevuotavainen.
Hyvyys ja laupeus seuraavat minua kaikkina elämäni päivinä, ja minä saan asua Herran huoneessa päivieni loppuun asti.',
'The LORD is my shepherd; I shall not want.
He maketh me to lie down in green pastures: he leadeth me beside the still waters.
He restoreth my soul: he leadeth me in the paths of righteousness for his name''s sake.
Yea, though I walk through the valley of the shadow of death, I will fear no evil: for thou art with me; thy rod and thy staff they comfort me.
Thou preparest a table before me in the presence of mine enemies: thou anointest my head with oil; my cup runneth over.
Surely goodness and mercy shall follow me all the days of my life: and I will dwell in the house of the LORD for ever.',
'The Lord takes care of me like a shepherd; I will have all I need.
He lets me rest in green fields and leads me by quiet water.
He gives new strength to my soul and guides me on right roads for the honour of his name.
Even if I go through the valley of deep darkness, I will not be afraid of evil, because you are with me; your stick and your rod give me comfort.
You make ready a meal for me while my haters look on; you put oil on my head; my cup is overflowing.
Your goodness and your love will be with me all the days of my life, and I will live in the house of the Lord for ever.');

INSERT INTO bible VALUES ('19:119',
'Alef###Autuaita ne, joiden tie on nuhteeton, jotka vaeltavat Herran laissa.
Autuaita ne, jotka pitävät hänen todistuksensa ja etsivät häntä koko sydämestään.
He eivät tee vääryyttä, vaan kulkevat hänen teitään.
Sinä olet antanut käskysi, jotta niitä tarkoin noudatettaisiin.
Kunpa tieni olisivat vakaat, niin että pitäisin sinun säädöksesi!
Silloin en joutuisi häpeään, kun katson kaikkiin sinun käskyihisi.
Minä kiitän sinua vilpittömin sydämin, kun opin sinun vanhurskaat tuomiosi.
Sinun säädöksesi minä pidän; älä koskaan hylkää minua.
Bet###Kuinka nuorukainen pitää polkunsa puhtaana? Noudattamalla sinun sanaasi.
Koko sydämestäni minä etsin sinua; älä anna minun eksyä käskyistäsi.
Minä kätken sanasi sydämeeni, etten tekisi syntiä sinua vastaan.
Kiitetty olet sinä, Herra! Opeta minulle säädöksesi.
Huulillani minä kerron kaikki sinun suusi tuomiot.
Sinun todistustesi tiestä minä iloitsen enemmän kuin kaikesta rikkaudesta.
Minä tutkistelen sinun käskyjäsi ja katselen sinun polkujasi.
Sinun säädöksistäsi minä iloitsen, en unohda sinun sanaasi.
Gimel###Tee hyvin palvelijallesi, että saisin elää ja pitää sinun sanasi.
Avaa silmäni näkemään sinun lakisi ihmeet.
Minä olen muukalainen maan päällä; älä kätke minulta käskyjäsi.
Sieluni riutuu ikävöidessään aina sinun tuomioitasi.
Sinä nuhtelet ylpeitä, kirottuja, jotka eksyvät sinun käskyistäsi.
Poista minulta häväistys ja halveksunta, sillä minä olen pitänyt sinun todistuksesi.
Vaikka ruhtinaat istuvat ja puhuvat minua vastaan, palvelijasi tutkistelee sinun säädöksiäsi.
Sinun todistuksesi ovat minun iloni ja neuvonantajani.',
'Blessed are the undefiled in the way, who walk in the law of the LORD.
Blessed are they that keep his testimonies, and that seek him with the whole heart.
They also do no iniquity: they walk in his ways.
Thou hast commanded us to keep thy precepts diligently.
O that my ways were directed to keep thy statutes!
Then shall I not be ashamed, when I have respect unto all thy commandments.
I will praise thee with uprightness of heart, when I shall have learned thy righteous judgments.
I will keep thy statutes: O forsake me not utterly.
Wherewithal shall a young man cleanse his way? by taking heed thereto according to thy word.
With my whole heart have I sought thee: O let me not wander from thy commandments.
Thy word have I hid in mine heart, that I might not sin against thee.
Blessed art thou, O LORD: teach me thy statutes.
With my lips have I declared all the judgments of thy mouth.
I have rejoiced in the way of thy testimonies, as much as in all riches.
I will meditate in thy precepts, and have respect unto thy ways.
I will delight myself in thy statutes: I will not forget thy word.
Deal bountifully with thy servant, that I may live, and keep thy word.
Open thou mine eyes, that I may behold wondrous things out of thy law.
I am a stranger in the earth: hide not thy commandments from me.
My soul breaketh for the longing that it hath unto thy judgments at all times.
Thou hast rebuked the proud that are cursed, which do err from thy commandments.
Remove from me reproach and contempt; for I have kept thy testimonies.
Princes also did sit and speak against me: but thy servant did meditate in thy statutes.
Thy testimonies also are my delight and my counsellors.',
'Happy are those whose way is without fault, who live by the law of the Lord.
Happy are those who keep what he has said and look for him with all their heart.
They do nothing wrong; they go in his ways.
You have given us your orders so that we would keep them with care.
If only my ways were fixed on keeping your rules!
Then I would not be put to shame when I look at all your orders.
I will praise you with an honest heart as I learn your right decisions.
I will keep your rules; do not ever give me up.
How can a young man keep his way clean? By living as your word says.
I have looked for you with all my heart; do not let me go away from your orders.
I have kept your word in my heart, so that I will not sin against you.
Praise be to you, O Lord; teach me your rules.
With my lips I have made known all the decisions of your mouth.
Going the way of your teaching gives me more joy than great wealth.
I will think about your orders and keep my eyes on your ways.
Your rules will be my delight; I will not forget your word.
Be good to your servant, so that I may live and keep your word.
Open my eyes so that I may see the wonders of your law.
I am a stranger on the earth; do not keep your orders hidden from me.
My soul is worn out with desire for your decisions at all times.
You speak sharply to the proud, who are cursed and turn away from your orders.
Take shame and scorn away from me, because I have kept your teaching.
Even when rulers sit and talk against me, your servant thinks about your rules.
Your teaching is my delight and gives me good advice.');

INSERT INTO bible VALUES ('43:3',
'Jeesus ja Nikodeemus###Fariseusten joukossa oli mies nimeltä Nikodeemus, juutalaisten johtomies.
Hän tuli yöllä Jeesuksen luo ja sanoi: "Rabbi, me tiedämme, että sinä olet Jumalan luota tullut opettaja, sillä kukaan ei voi tehdä niitä tunnustekoja, joita sinä teet, ellei Jumala ole hänen kanssaan."
Jeesus vastasi: "Totisesti, totisesti: joka ei synny uudesti, ei voi nähdä Jumalan valtakuntaa."
Nikodeemus kysyi: "Kuinka ihminen voi syntyä, kun hän on jo vanha? Ei kai hän voi mennä toistamiseen äitinsä kohtuun ja syntyä?"
Jeesus vastasi: "Totisesti, totisesti: joka ei synny vedestä ja Hengestä, ei voi päästä Jumalan valtakuntaan.
Mikä lihasta on syntynyt, on lihaa, ja mikä Hengestä on syntynyt, on henkeä.
Älä ihmettele, että sanoin sinulle: teidän täytyy syntyä uudesti.
Tuuli puhaltaa missä tahtoo, ja sinä kuulet sen huminan, mutta et tiedä, mistä se tulee ja minne se menee. Niin on jokaisen, joka on syntynyt Hengestä."
Nikodeemus kysyi: "Kuinka tämä on mahdollista?"
Jeesus vastasi: "Sinä olet Israelin opettaja etkä ymmärrä tätä?
Totisesti, totisesti: me puhumme sitä, minkä tiedämme, ja todistamme siitä, minkä olemme nähneet, mutta te ette ota vastaan meidän todistustamme.
Jos te ette usko, kun puhun teille maallisista asioista, kuinka uskoisitte, kun puhun taivaallisista?
Kukaan ei ole noussut taivaaseen paitsi se, joka on tullut alas taivaasta, Ihmisen Poika.
Niin kuin Mooses korotti käärmeen autiomaassa, niin täytyy Ihmisen Poika korottaa,
jotta jokaisella, joka uskoo, olisi hänessä iankaikkinen elämä.
Sillä niin on Jumala maailmaa rakastanut, että hän antoi ainoan Poikansa, jottei yksikään, joka häneen uskoo, joutuisi kadotukseen, vaan hänellä olisi iankaikkinen elämä.
Jumala ei lähettänyt Poikaansa maailmaan tuomitsemaan maailmaa, vaan jotta maailma pelastuisi hänen kauttaan."',
'There was a man of the Pharisees, named Nicodemus, a ruler of the Jews:
The same came to Jesus by night, and said unto him, Rabbi, we know that thou art a teacher come from God: for no man can do these miracles that thou doest, except God be with him.
Jesus answered and said unto him, Verily, verily, I say unto thee, Except a man be born again, he cannot see the kingdom of God.
Nicodemus saith unto him, How can a man be born when he is old? can he enter the second time into his mother''s womb, and be born?
Jesus answered, Verily, verily, I say unto thee, Except a man be born of water and of the Spirit, he cannot enter into the kingdom of God.
That which is born of the flesh is flesh; and that which is born of the Spirit is spirit.
Marvel not that I said unto thee, Ye must be born again.
The wind bloweth where it listeth, and thou hearest the sound thereof, but canst not tell whence it cometh, and whither it goeth: so is every one that is born of the Spirit.
Nicodemus answered and said unto him, How can these things be?
Jesus answered and said unto him, Art thou a master of Israel, and knowest not these things?
Verily, verily, I say unto thee, We speak that we do know, and testify that we have seen; and ye receive not our witness.
If I have told you earthly things, and ye believe not, how shall ye believe, if I tell you of heavenly things?
And no man hath ascended up to heaven, but he that came down from heaven, even the Son of man which is in heaven.
And as Moses lifted up the serpent in the wilderness, even so must the Son of man be lifted up:
That whosoever believeth in him should not perish, but have eternal life.
For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.
For God sent not his Son into the world to condemn the world; but that the world through him might be saved.',
'There was a Pharisee named Nicodemus, a leader of the Jews.
He came to Jesus at night and said, Rabbi, we know you are a teacher sent from God, because no one could do the signs you do if God were not with him.
Jesus said to him, Truly I tell you, no one can see the kingdom of God unless he is born again.
Nicodemus said, How can a man be born when he is old? Can he go back into his mother''s body and be born a second time?
Jesus said, Truly I tell you, no one can go into the kingdom of God unless he is born of water and the Spirit.
What is born of the flesh is flesh, and what is born of the Spirit is spirit.
Do not be surprised that I said, You must be born again.
The wind blows where it wants; you hear its sound, but you do not know where it comes from or where it goes. It is the same with everyone born of the Spirit.
Nicodemus said, How can this be?
Jesus said, You are a teacher of Israel and you do not understand these things?
Truly I tell you, we speak of what we know and give witness to what we have seen, but you do not accept our witness.
If you do not believe when I tell you about things on earth, how will you believe if I tell you about things in heaven?
No one has gone up into heaven except the one who came down from heaven, the Son of Man.
Just as Moses lifted up the snake in the desert, so the Son of Man has to be lifted up,
so that everyone who believes in him may have eternal life.
God loved the world so much that he gave his only Son, so that whoever believes in him will not be lost but will have eternal life.
God did not send his Son into the world to judge the world, but so that the world might be saved through him.');

INSERT INTO bible VALUES ('45:8',
'Elämä Hengessä###Nyt ei siis ole mitään kadotustuomiota niille, jotka ovat Kristuksessa Jeesuksessa.
Sillä elämän Hengen laki Kristuksessa Jeesuksessa on vapauttanut sinut synnin ja kuoleman laista.
Mihin laki ei pystynyt, koska se oli lihan tähden heikko, sen Jumala teki: hän lähetti oman Poikansa syntisen lihan kaltaisena ja synnin tähden ja tuomitsi synnin lihassa,
jotta lain vaatimus täyttyisi meissä, jotka emme vaella lihan mukaan vaan Hengen mukaan.
Ne, jotka elävät lihan mukaan, ajattelevat lihan asioita, mutta ne, jotka elävät Hengen mukaan, ajattelevat Hengen asioita.
Lihan mieli on kuolema, mutta Hengen mieli on elämä ja rauha.',
'There is therefore now no condemnation to them which are in Christ Jesus, who walk not after the flesh, but after the Spirit.
For the law of the Spirit of life in Christ Jesus hath made me free from the law of sin and death.
For what the law could not do, in that it was weak through the flesh, God sending his own Son in the likeness of sinful flesh, and for sin, condemned sin in the flesh:
That the righteousness of the law might be fulfilled in us, who walk not after the flesh, but after the Spirit.
For they that are after the flesh do mind the things of the flesh; but they that are after the Spirit the things of the Spirit.
For to be carnally minded is death; but to be spiritually minded is life and peace.',
'So now there is no punishment for those who are in Christ Jesus.
The law of the Spirit of life in Christ Jesus has set me free from the law of sin and death.
What the law could not do, because the flesh made it weak, God did: he sent his own Son in a body like our sinful bodies, as an offering for sin, and judged sin in the flesh,
so that what the law asks for might be done in us, who live not by the flesh but by the Spirit.
People who live by the flesh set their minds on the things of the flesh; people who live by the Spirit set their minds on the things of the Spirit.
A mind ruled by the flesh is death, but a mind ruled by the Spirit is life and peace.');

INSERT INTO bible VALUES ('66:22',
'Elämän veden virta###Sitten enkeli näytti minulle elämän veden virran, kirkkaan kuin kristalli. Se lähti Jumalan ja Karitsan valtaistuimelta
ja virtasi kaupungin kadun keskellä. Virran kummallakin puolella kasvoi elämän puu, joka kantaa hedelmää kaksitoista kertaa, joka kuukausi. Puun lehdet tuovat parannuksen kansoille.
Mitään kirottua ei siellä enää ole. Jumalan ja Karitsan valtaistuin on kaupungissa, ja hänen palvelijansa palvelevat häntä.
He saavat nähdä hänen kasvonsa, ja hänen nimensä on heidän otsassaan.
Yötä ei siellä enää ole, eivätkä he tarvitse lampun valoa eivätkä auringon valoa, sillä Herra Jumala loistaa heille. Ja he hallitsevat aina ja ikuisesti.',
'And he shewed me a pure river of water of life, clear as crystal, proceeding out of the throne of God and of the Lamb.
In the midst of the street of it, and on either side of the river, was there the tree of life, which bare twelve manner of fruits, and yielded her fruit every month: and the leaves of the tree were for the healing of the nations.
And there shall be no more curse: but the throne of God and of the Lamb shall be in it; and his servants shall serve him:
And they shall see his face; and his name shall be in their foreheads.
And there shall be no night there; and they need no candle, neither light of the sun; for the Lord God giveth them light: and they shall reign for ever and ever.',
'Then he showed me the river of the water of life, clear as glass, flowing from the throne of God and of the Lamb
down the middle of the street of the city. On each side of the river was the tree of life, giving twelve kinds of fruit, a new crop every month; and its leaves were for the healing of the nations.
Nothing under a curse will be there any more. The throne of God and of the Lamb will be in the city, and his servants will worship him.
They will see his face, and his name will be on their foreheads.
There will be no more night. They will not need the light of a lamp or of the sun, because the Lord God will be their light, and they will rule for ever and ever.');

-- praises: read in pages of ten (page p = ids 10p+1 .. 10p+10).
CREATE TABLE praises (id INTEGER PRIMARY KEY, content TEXT);
INSERT INTO praises VALUES
(1, 'Kiitos, Herra, sinun hyvyydestäsi, joka on uusi joka aamu.'),
(2, 'Ylistetty olkoon Jumala, taivaan ja maan Luoja.'),
(3, 'Sinä olet minun kallioni ja turvani, Herra.'),
(4, 'Kiitos, Jeesus, että annoit henkesi minun puolestani.'),
(5, 'Pyhä, pyhä, pyhä on Herra Jumala, Kaikkivaltias.'),
(6, 'Sinun armosi ulottuu taivaisiin asti.'),
(7, 'Kiitos, Pyhä Henki, että olet lohduttajani.'),
(8, 'Herra, sinun nimesi on ihmeellinen kaikessa maassa.'),
(9, 'Minä ylistän sinua koko sydämestäni.'),
(10, 'Sinä olet hyvä paimen, joka tuntee lampaasi.'),
(11, 'Kiitos anteeksiantamuksesta ja uudesta alusta.'),
(12, 'Sinun sanasi on lamppu jalkojeni edessä.'),
(13, 'Kunnia olkoon Isälle ja Pojalle ja Pyhälle Hengelle.'),
(14, 'Sinä kuulet rukoukseni ja vastaat minulle.'),
(15, 'Sinun uskollisuutesi pysyy polvesta polveen.'),
(16, 'Kiitos, että olet kanssani pimeänäkin päivänä.'),
(17, 'Sinä olet voittanut kuoleman ja haudan.'),
(18, 'Ylistetty olkoon Karitsa, joka on arvollinen.'),
(19, 'Sinä annat voimaa väsyneelle.'),
(20, 'Kiitos jokapäiväisestä leivästä ja kaikista lahjoistasi.'),
(21, 'Sinun rauhasi varjelee sydämeni.'),
(22, 'Herra on kuningas, iloitkoon maa.'),
(23, 'Sinä olet tie, totuus ja elämä.'),
(24, 'Kiitos, että kutsut minua lapseksesi.'),
(25, 'Halleluja! Kaikki, mikä henkeä vetää, ylistäköön Herraa.');

-- Genesis 2, verses 1-3 (the next page after Genesis 1, for turning the page).
INSERT INTO bible VALUES ('1:2',
'Seitsemäs päivä###Niin taivas ja maa ja kaikki niiden joukot tulivat valmiiksi.
Seitsemäntenä päivänä Jumala oli saanut työnsä valmiiksi, ja hän lepäsi seitsemäntenä päivänä kaikesta työstään, jonka hän oli tehnyt.
Jumala siunasi seitsemännen päivän ja pyhitti sen, sillä sinä päivänä hän lepäsi kaikesta luomistyöstään.',
'Thus the heavens and the earth were finished, and all the host of them.
And on the seventh day God ended his work which he had made; and he rested on the seventh day from all his work which he had made.
And God blessed the seventh day, and sanctified it: because that in it he had rested from all his work which God created and made.',
'So the heavens and the earth and all things in them were complete.
On the seventh day God came to the end of his work, and on the seventh day he took his rest from all the work he had done.
God gave his blessing to the seventh day and made it holy, because on that day he took his rest from all the work he had made.');

-- Psalm 1, verses 1-3 (chapter 1 of a second book, for the book picker).
INSERT INTO bible VALUES ('19:1',
'Kaksi tietä###Autuas se, joka ei vaella jumalattomien neuvossa, ei seiso syntisten tiellä eikä istu pilkkaajien joukossa,
vaan rakastaa Herran lakia ja tutkii sitä päivin ja öin.
Hän on kuin puu, joka on istutettu vesipurojen varrelle: se antaa hedelmänsä ajallaan, eivätkä sen lehdet lakastu. Kaikki, mitä hän tekee, menestyy.',
'Blessed is the man that walketh not in the counsel of the ungodly, nor standeth in the way of sinners, nor sitteth in the seat of the scornful.
But his delight is in the law of the LORD; and in his law doth he meditate day and night.
And he shall be like a tree planted by the rivers of water, that bringeth forth his fruit in his season; his leaf also shall not wither; and whatsoever he doeth shall prosper.',
'Happy is the man who does not go with the wicked, does not stand in the way of sinners and does not sit with those who mock.
But his joy is in the law of the Lord, and he thinks on it day and night.
He will be like a tree planted by streams of water, giving its fruit in its time; its leaf does not dry up, and all he does goes well.');

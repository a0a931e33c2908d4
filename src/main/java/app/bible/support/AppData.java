/*
 * Holds process-wide static state: the shared preferences, two database handles, and parallel
 * tables indexed by book position 0 to 65. The tables are the Finnish book keys used as database
 * names, chapter counts, short forms and English names. Every table follows the same order, so one
 * index picks the same book in all of them. For example, index 18 gives Psalmit, 150 chapters, Ps
 * and Psalms.
 */
package app.bible.support;

import android.content.SharedPreferences;

import app.db.BibleDatabase;
import app.db.PokkishamDatabase;

/**
 * Shared data: the stores MainActivity opens, and the tables of the 66 books in database order
 * (book number = index + 1).
 */
public class AppData {
    /**
     * Static, so every screen in the process reads and writes the same store through this one
     * handle.
     */
    public static SharedPreferences preferences;
    public static BibleDatabase bibleDatabase;
    public static PokkishamDatabase pokkishamDatabase;

    /**
     * Raw book names as the Bible database and the pokkisham books table name them.
     */
    public static final String[] bookKeys = {"1 Mooseksen kirja", "2 Mooseksen kirja", "3 Mooseksen kirja",
            "4 Mooseksen kirja", "5 Mooseksen kirja", "Joosua", "Tuomarien kirja", "Ruut", "1 Samuelin kirja",
            "2 Samuelin kirja", "1 Kuninkaiden kirja", "2 Kuninkaiden kirja", "1 Aikakirja", "2 Aikakirja", "Esra",
            "Nehemia", "Ester", "Job", "Psalmit", "Sananlaskut", "Saarnaaja", "Laulujen laulu", "Jesaja", "Jeremia",
            "Valitusvirret", "Hesekiel", "Daniel", "Hoosea", "Joel", "Aamos", "Obadja", "Joona", "Miika", "Nahum",
            "Habakuk", "Sefanja", "Haggai", "Sakarja", "Malakia", "Matteus", "Markus", "Luukas", "Johannes",
            "Apostolien teot", "Roomalaiskirje", "1 Korinttilaiskirje", "2 Korinttilaiskirje", "Galatalaiskirje",
            "Efesolaiskirje", "Filippiläiskirje", "Kolossalaiskirje", "1 Tessalonikalaiskirje",
            "2 Tessalonikalaiskirje", "1 Timoteuskirje", "2 Timoteuskirje", "Titus", "Filemon", "Heprealaiskirje",
            "Jaakob", "1 Pietari", "2 Pietari", "1 Johannes", "2 Johannes", "3 Johannes", "Juudas", "Ilmestyskirja"};

    /**
     * Chapters per book; 1189 in all.
     */
    public static final int[] chapterCounts = {50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36, 10, 13, 10, 42,
            150, 31, 12, 8, 66, 52, 5, 48, 12, 14, 3, 9, 1, 4, 7, 3, 3, 3, 2, 14, 4,
            28, 16, 24, 21, 28, 16, 16, 13, 6, 6, 4, 4, 5, 3, 6, 4, 3, 1, 13, 5, 5, 3, 5, 1, 1, 1, 22};

    /**
     * Same order as bookKeys, so index 42 gives Joh for Johannes.
     */
    public static final String[] bookAbbreviations = {"1 Moos", "2 Moos", "3 Moos", "4 Moos", "5 Moos", "Joos",
            "Tuom", "Ruut", "1 Sam", "2 Sam", "1 Kun", "2 Kun", "1 Aik", "2 Aik", "Esra", "Neh", "Est", "Job", "Ps",
            "Sananl", "Saarn", "Laul", "Jes", "Jer", "Valit", "Hes", "Dan", "Hoos", "Joel", "Aam", "Obad", "Joona",
            "Miika", "Nah", "Hab", "Sef", "Hagg", "Sak", "Mal", "Matt", "Mark", "Luuk", "Joh", "Apt", "Room",
            "1 Kor", "2 Kor", "Gal", "Ef", "Fil", "Kol", "1 Tess", "2 Tess", "1 Tim", "2 Tim", "Tit", "Filem", "Hepr",
            "Jaak", "1 Piet", "2 Piet", "1 Joh", "2 Joh", "3 Joh", "Juud", "Ilm"};

    /**
     * Book names of the compare (English) versions.
     */
    public static final String[] bookNames = {"Genesis", "Exodus", "Leviticus", "Numbers", "Deuteronomy", "Joshua",
            "Judges", "Ruth", "1 Samuel", "2 Samuel", "1 Kings", "2 Kings", "1 Chronicles", "2 Chronicles", "Ezra",
            "Nehemiah", "Esther", "Job", "Psalms", "Proverbs", "Ecclesiastes", "Song of Solomon", "Isaiah",
            "Jeremiah", "Lamentations", "Ezekiel", "Daniel", "Hosea", "Joel", "Amos", "Obadiah", "Jonah", "Micah",
            "Nahum", "Habakkuk", "Zephaniah", "Haggai", "Zechariah", "Malachi", "Matthew", "Mark", "Luke", "John",
            "Acts", "Romans", "1 Corinthians", "2 Corinthians", "Galatians", "Ephesians", "Philippians",
            "Colossians", "1 Thessalonians", "2 Thessalonians", "1 Timothy", "2 Timothy", "Titus", "Philemon",
            "Hebrews", "James", "1 Peter", "2 Peter", "1 John", "2 John", "3 John", "Jude", "Revelation"};

    /**
     * The English names the audio Bible speaks and shows for the English versions.
     */
    public static final String[] englishBookNames = bookNames;

    /**
     * Book name and index pairs that MainActivity copies into BibleCatalog.bookIndexByName.
     */
    public static final String[] defaultNames = bookKeys;
    /**
     * Sized from bookKeys so both have 66 entries. The static block fills it with 0 to 65, mapping
     * each name to its own position.
     */
    public static final int[] defaultValues = new int[bookKeys.length];

    static {
        // Identity mapping: defaultValues[i] == i, so the name at index 5 (Joosua) pairs with 5.
        for (int i = 0; i < defaultValues.length; i++)
            defaultValues[i] = i;
    }
}

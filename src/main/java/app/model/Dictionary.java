package app.model;

import java.io.Serializable;

/**
 * One row of hebrew_greek_dic. title is the transliteration, used as the list and screen heading;
 * originalWord may be null. Serializable, so it can travel in an intent.
 */
public class Dictionary implements Serializable {
    public int strongNumber;
    public String language;
    public int totalOccurrences;
    public String occurrences;
    public String transliteration;
    public String spelling;
    public String originalWord;
    public String description;
    public String definition;
    public String content;
    public String origin;
    public String title;

    public Dictionary(int strongNumber, String language, int totalOccurrences, String occurrences,
                      String transliteration, String spelling, String originalWord, String description,
                      String definition, String shortDefinition, String origin, String morphology) {
        this.strongNumber = strongNumber;
        this.language = language;
        this.totalOccurrences = totalOccurrences;
        this.occurrences = occurrences;
        this.transliteration = transliteration;
        this.spelling = spelling;
        this.originalWord = originalWord;
        this.description = description;
        this.definition = definition;
        this.content = shortDefinition;
        this.origin = origin;
        this.title = transliteration;
    }
}

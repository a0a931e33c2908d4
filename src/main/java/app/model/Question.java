package app.model;

/**
 * One quiz question; answer is the number (1 to 4) of the correct option.
 */
public class Question {
    public String text;
    public String option1;
    public String option2;
    public String option3;
    public String option4;
    public int answer;

    public Question(String text, String option1, String option2, String option3, String option4, int answer, int level) {
        this.text = text;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.answer = answer;
    }
}

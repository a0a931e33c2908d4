package app.bible.support;

import c.e.c.p.n0.g1;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

// Quiz Answer Saver
public final class QuizResultSaver implements c.e.c.r.p {
    public final c.e.c.p.s user;
    public final String quizAnswer;
    public final String quizId;

    /**
     * Errors are ignored and nothing is written.
     */
    @Override
    public void a(c.e.c.r.c_2 error) {
    }

    @Override
    public void b(c.e.c.r.b_2 snapshot) {
        HashMap<String, String> answerData = new HashMap<>();

        // Without a user only the quiz field is written.
        if (this.user != null) {
            answerData.put("uid", this.user.F());
            answerData.put("name", this.user.getDisplayName());
            answerData.put("email", this.user.getEmail());
            answerData.put("phone", this.user.C());

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            // The time comes from the user's A(), not the moment the answer is saved.
            String timestamp = dateFormat.format(new Date(((g1) this.user.A()).d));
            answerData.put("updated", timestamp);
        }

        // Stored even when no user is set.
        answerData.put("quiz", this.quizAnswer);

        // Write the entry to the database
        HashMap<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("/quiz/" + this.quizId, answerData);
        c.e.c.r.h_2.a().b().d(childUpdates);
    }

    public QuizResultSaver(c.e.c.p.s user, String quizAnswer, String quizId) {
        this.user = user;
        this.quizAnswer = quizAnswer;
        this.quizId = quizId;
    }
}

/*
 * Once a database read completes, it stores a quiz answer under the quiz id, together with the
 * signed-in user's details when there is a user. The user, answer and id are set in the
 * constructor, and the snapshot from the read is not consulted. The write replaces only the child
 * at that quiz id and leaves the rest of the quiz data alone.
 */
package app.bible.support;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

// Quiz Answer Saver
public final class QuizResultSaver implements ValueEventListener {
    public final FirebaseUser user;
    public final String quizAnswer;
    public final String quizId;

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        HashMap<String, String> answerData = new HashMap<>();

        // With a null user the entry holds only the quiz key, so the user details are optional.
        if (this.user != null) {
            answerData.put("uid", this.user.getUid());
            answerData.put("name", this.user.getDisplayName());
            answerData.put("email", this.user.getEmail());
            answerData.put("phone", this.user.getPhoneNumber());

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            // The time comes from the user's creation timestamp, not the moment the answer is saved.
            String timestamp = dateFormat.format(new Date(this.user.getMetadata().getCreationTimestamp()));
            answerData.put("updated", timestamp);
        }

        answerData.put("quiz", this.quizAnswer);

        // Write the entry to the database
        HashMap<String, Object> childUpdates = new HashMap<>();
        // For quizId "q1" the path is "/quiz/q1", and the whole map becomes the value of that
        // child.
        childUpdates.put("/quiz/" + this.quizId, answerData);
        FirebaseDatabase.getInstance().getReference().updateChildren(childUpdates);
    }

    public QuizResultSaver(FirebaseUser user, String quizAnswer, String quizId) {
        this.user = user;
        this.quizAnswer = quizAnswer;
        this.quizId = quizId;
    }
}

// Stand-in for the Cast framework's com.google.android.gms.cast.framework.CastSession (not served here).
// sendMessage records each (namespace, message) pair in sentMessages, where a test can read it.
package com.google.android.gms.cast.framework;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public class CastSession extends Session {
    /** Every message sent on this session, in order, each as {namespace, message}. */
    public final List<String[]> sentMessages = new ArrayList<>();

    /** Not in the real API (sessions come from devices): a session a test can hand to SessionManager.setCurrentSession. */
    public CastSession(String sessionId) {
        super(sessionId);
    }

    public PendingResult<Status> sendMessage(String namespace, String message) {
        sentMessages.add(new String[]{namespace, message});
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }
}
